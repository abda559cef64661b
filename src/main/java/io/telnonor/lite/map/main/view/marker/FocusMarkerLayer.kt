/*
 * Hosts marker views over the map in two modes, one zoomed-in marker or a keyed set of focus
 * markers, and always switches its own visibility opposite to markerWindowLayer's. Both modes
 * reuse existing child views by matching the integer markerType to a marker class, and only create
 * a new child through generateMarker when none fits. Focus markers are tracked in two HashMaps
 * that share keys from MarkerWindowLayer.genKey. The lifecycle state kept in isResumed is replayed
 * onto every marker fetched or created later. Clicks on any marker are forwarded to the single
 * markerClickCallback.
 */
package io.telnonor.lite.map.main.view.marker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.map.data.InterPhoneAnimData
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.BaseMarkerNew
import io.telnonor.lite.map.marker.ChatBoardMarker
import io.telnonor.lite.map.marker.ClusterUserMarker
import io.telnonor.lite.map.marker.CoinMarker
import io.telnonor.lite.map.marker.EventMarker
import io.telnonor.lite.map.marker.GroupMarker
import io.telnonor.lite.map.marker.MineMarker
import io.telnonor.lite.map.marker.NowMarker
import io.telnonor.lite.map.marker.Place3DMarker
import io.telnonor.lite.map.marker.PlaceMarker
import io.telnonor.lite.map.marker.PlaceStickersMarker
import io.telnonor.lite.map.marker.SimpleMarker
import io.telnonor.lite.map.marker.StrangerMarker
import io.telnonor.lite.map.marker.UnknownFootstepMarker
import io.telnonor.lite.map.marker.UserMarker
import io.cybezo.ui.mine.view.MoodAnimateView

/**
 * @see MarkerWindowLayer
 * 统一管理FOCUS MARKER
 */
class FocusMarkerLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Receives the data and index from whichever marker was clicked; each marker's own callback is
     * rebound to this one when it is shown, so replacing this property takes effect without
     * re-wiring the markers.
     */
    var markerClickCallback: ((MarkerDataNew, Int) -> Unit)? = null

    // 所有FocusMarker
    private val focusMarkerDataMap = HashMap<String, MarkerDataNew>()
    /**
     * Holds the view shown for each key in focusMarkerDataMap; a key can exist in the data map
     * with no entry here when its markerType has no class in generateMarker, so every lookup is
     * null-checked.
     */
    private val focusMarkerMap = HashMap<String, BaseMarkerNew>()
    /**
     * Set by showZoomInMarker and cleared by zoomOutMarker and onDetachedFromWindow; reshow does
     * nothing while it is null, and findZoomInUserMarker returns it before searching the focus
     * markers.
     */
    private var currZoomInMarker: BaseMarkerNew? = null

    /**
     * Runs on every ACTION_DOWN that reaches onTouchEvent, before the event is handled by the base
     * class.
     */
    var windowTouch: (() -> Unit)? = null
    /**
     * Starts true, so markers created before the first onPause are resumed.
     */
    private var isResumed = true
    init {
        // Lets marker children draw outside this layout's bounds instead of being clipped.
        clipChildren = false
    }
    /**
     * The other marker layer; this class hides it whenever it shows itself and shows it again on
     * zoomOutMarker and clearFocusMarkerList.
     */
    var markerWindowLayer:MarkerWindowLayer? = null
    /**
     * Lookup must come before the lifecycle sync, place flag, update and click wiring, because
     * findZoomInMarker may create the view those steps act on; it also hides all children of other
     * marker classes.
     */
    fun showZoomInMarker(markerData: MarkerDataNew) {
        markerWindowLayer?.apply {
            if (visibility == VISIBLE) {
                visibility = GONE
            }
        }
        if(visibility != VISIBLE) {
            visibility = VISIBLE
        }
        // Null for a markerType generateMarker does not know; every later step is null-safe, and
        // currZoomInMarker then becomes null.
        val zoomInMarker = findZoomInMarker(markerData)
        setMarkerIsResumed(zoomInMarker)
        currZoomInMarker = zoomInMarker
        if (MarkerDataNew.isPlace(markerData.markerType)) {
            zoomInMarker?.setInFocusMarkerLayer()
        }
        zoomInMarker?.update(markerData)
        zoomInMarker?.markerClickCallback = { data, index ->
            markerClickCallback?.invoke (data, index)
        }
    }

    /**
     * Runs the same lookup as showZoomInMarker, so it can also hide other children or add a new
     * marker as a side effect, but it does not change either layer's visibility.
     */
    fun updatePosition(markerData: MarkerDataNew) {
        val zoomInMarker = findZoomInMarker(markerData)
        zoomInMarker?.updatePosition(markerData)
    }

    fun updateUI(markerData: MarkerDataNew) {
        val zoomInMarker = findZoomInMarker(markerData)
        zoomInMarker?.updateUI(markerData)
    }

    /**
     * The destroyed marker stays a child view, so a later showZoomInMarker of the same class
     * reuses it and calls update on it again.
     */
    fun zoomOutMarker() {
        markerWindowLayer?.apply {
           if (visibility != VISIBLE) {
               visibility = VISIBLE
           }
        }
        if(visibility == VISIBLE) {
            visibility = GONE
        }
        currZoomInMarker?.onDestroy()
        currZoomInMarker = null
    }

    /**
     * markerData only selects which child to reshow; the early return means nothing is shown
     * unless showZoomInMarker ran since the last zoomOutMarker.
     */
    fun reshow(markerData: MarkerDataNew) {
        // 当前没有展开的marker
        if (currZoomInMarker == null) {
            return
        }
        markerWindowLayer?.apply {
            if (visibility == VISIBLE) {
                visibility = GONE
            }
        }
        if(visibility != VISIBLE) {
            visibility = VISIBLE
        }
        val zoomInMarker = findZoomInMarker(markerData)
        zoomInMarker?.reshow()
    }

    fun fuzzyAnim(markerData: MarkerDataNew) {
        // Acts on whatever findZoomInUserMarker returns; markerData is not read.
        val currZoomInMarker = findZoomInUserMarker() ?: return
        currZoomInMarker.fuzzyAnim()
    }

    /**
     * Plays only when the zoomed-in marker's current data has the same markerId as the incoming
     * data of type 2; any mismatch, or no current data, is ignored silently.
     */
    fun interPhonePlayAnim(markerData: MarkerDataNew, animData: InterPhoneAnimData) {
        val currZoomInMarker = findZoomInUserMarker() ?: return
        if (markerData.markerType != 2) {
            return
        }
        val currData = currZoomInMarker.currData
        if (currData == null || markerData.markerId != currData.markerId) {
            return
        }
        currZoomInMarker.interPhonePlayAnim(animData)
    }

    /**
     * Here the type check is made on the marker's own current data instead of on an incoming item,
     * and the same interPhonePlayAnim call is used for recording.
     */
    fun interPhoneRecordAnim(animData: InterPhoneAnimData) {
        val currZoomInMarker = findZoomInUserMarker() ?: return
        val currData = currZoomInMarker.currData ?: return
        if (currData.markerType != 2) {
            return
        }
        currZoomInMarker.interPhonePlayAnim(animData)
    }

    /**
     * Returns currZoomInMarker whatever its class when set; otherwise it returns the first
     * UserMarker found among the focus markers, and HashMap iteration order decides which one if
     * there are several.
     */
    fun findZoomInUserMarker(): BaseMarkerNew? {
        if (currZoomInMarker != null) {
            return currZoomInMarker
        }
        val keyIterator = focusMarkerMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val markerKey = keyIterator.next()
            val marker = focusMarkerMap[markerKey] ?: continue
            if (marker is UserMarker) {
                return marker
            }
        }
        return null
    }

    /**
     * Every child is visited, so matches are shown and all others hidden, except MoodAnimateView;
     * if several children match, all stay visible and the last one is returned. Example: children
     * [UserMarker A, PlaceMarker B, UserMarker C] with markerType 2 shows A and C, hides B,
     * returns C.
     */
    private fun findZoomInMarker(markerData: MarkerDataNew): BaseMarkerNew? {
        var zoomInMarker: BaseMarkerNew? = null
        val childCount = childCount
        val markerType = markerData.markerType
        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            // A markerType with no branch matches nothing, so children keep their current
            // visibility and generateMarker then returns null.
            when (markerType) {
                1 -> {
                    if (childView is MineMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                2 -> {
                    if (childView is UserMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                3 -> {
                    if (childView is NowMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                4 -> {
                    if (childView is PlaceMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                5 -> {
                    if (childView is Place3DMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                7 -> {
                    if (childView is PlaceStickersMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                6 -> {
                    if (childView is UnknownFootstepMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }
                
                17 -> {
                    if (childView is StrangerMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                10 -> {
                    if (childView is SimpleMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                13 -> {
                    if (childView is GroupMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                15 -> {
                    if (childView is ChatBoardMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                101 -> {
                    if (childView is ClusterUserMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                9 -> {
                    if (childView is EventMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }

                18 -> {
                    if (childView is CoinMarker) {
                        zoomInMarker = childView
                        showView(childView)
                        continue
                    }
                    hideView(childView)
                }
            }
        }
        // 没有找到相关MARKER重新新建一个
        if (zoomInMarker == null) {
            // The new child is appended after the loop, so it is left visible and the others stay
            // as the loop set them.
            zoomInMarker = generateMarker(markerType)
            zoomInMarker?.let {
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                addView(it, layoutParams)
            }
        }
        return zoomInMarker
    }

    // 隐藏子VIEW, MoodAnimateView 除外
    private fun hideView(childView: View) {
        // Leaves any MoodAnimateView child as it is, whereas genMarkerByDataList sets every child
        // to GONE directly without this exception.
        if (childView is MoodAnimateView) {
            return
        }
        childView.visibility = GONE
    }

    // 显示子VIEW
    private fun showView(childView: View) {
        childView.visibility = VISIBLE
    }

    /*
     * focus marker
     */
    fun showFocusMarker(markerList: ArrayList<MarkerDataNew>) {
        if (markerList.size == 0) {
            return
        }
        markerWindowLayer?.apply {
            if (visibility == VISIBLE) {
                visibility = GONE
            }
        }
        if(visibility != VISIBLE) {
            visibility = VISIBLE
        }
        genMarkerByDataList(markerList)
    }

    /**
     * Iterates the data map, so only keys set by genMarkerByDataList are moved; UserMarker gets a
     * full update with the stored data while other classes only get updatePosition.
     */
    fun updateFocusAllPosition() {
        if (focusMarkerDataMap.size == 0) {
            return
        }
        val keyIterator: MutableIterator<String> =
            focusMarkerDataMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val dataNew = focusMarkerDataMap.get(key) ?: continue
            val marker = focusMarkerMap.get(key)
            marker?.let {
                checkMineMarkerCollision(marker, dataNew)
            }
            if (marker is UserMarker) {
                marker.update(dataNew)
                continue
            }
            marker?.updatePosition(dataNew)
        }
    }

    /**
     * Flips the view only when its state disagrees with the flag. Visible and colliding gives
     * GONE; not visible and not colliding gives VISIBLE; the other two cases are left alone. A
     * missing mineData counts as not colliding.
     */
    private fun checkMineMarkerCollision(marker: BaseMarkerNew?, data: MarkerDataNew) {
        if (marker is MineMarker) {
            val currIsVisible = marker.visibility == View.VISIBLE
            val isCollisionMine = data.mineData?.isCollisionMine ?: false
            if (currIsVisible == isCollisionMine) {
                marker.visibility = if (isCollisionMine) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Ignores data whose key was never shown as a focus marker; the stored data in
     * focusMarkerDataMap is not replaced, so the next updateFocusAllPosition uses the older copy.
     */
    fun updateFocus(markerData: MarkerDataNew) {
        val marker = focusMarkerMap.get(MarkerWindowLayer.genKey(markerData)) ?: return
        marker.update(markerData)
    }

    /**
     * With needChangeVisible false, neither layer's visibility changes and only the maps are
     * emptied. Destroyed markers stay as child views for reuse, and currZoomInMarker is untouched.
     */
    fun clearFocusMarkerList(needChangeVisible:Boolean = true) {
        if (needChangeVisible) {
            markerWindowLayer?.apply {
                if (visibility != VISIBLE) {
                    visibility = VISIBLE
                }
            }
            if(visibility == VISIBLE) {
                visibility = GONE
            }
        }
        focusMarkerDataMap.clear()
        val keyIterator: MutableIterator<String> =
            focusMarkerMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val baseMarker = focusMarkerMap.get(key) ?: continue
            baseMarker.onDestroy()
        }
        focusMarkerMap.clear()
    }

    /**
     * Only children that existed on entry are searched; the loop bound childCount is read once
     * before any addView.
     */
    private fun genMarkerByDataList(
        markerDataList: ArrayList<MarkerDataNew>
    ) {
        val childCount = childCount
        // 先将所有的Marker vivibility设置为gone
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            childView.visibility = GONE
        }
        // Stops two data items of the same class from claiming the same child. Example: two type-2
        // items and one existing UserMarker; the first item takes it, the second finds it used and
        // creates a new UserMarker.
        val usedViews = HashSet<View>()
        for (i in 0 until markerDataList.size) {
            val markerData = markerDataList.get(i)
            // 优先在现缓存的MARKER中找
            val key = MarkerWindowLayer.genKey(markerData)
            // Stored before the view is found, so an unsupported markerType still leaves a data
            // entry; a repeated key overwrites the earlier item's data and marker.
            focusMarkerDataMap.put(key, markerData)
            // 没找到就创建
            val marker = markerData.markerType
            var markerView: View? = null
            // Only children present before this call are searched, so a marker added earlier in
            // the same loop is never matched again. When several children match, the first one not
            // yet taken in this call is used; matches are shown but non-matches are not hidden here, because every child was
            // already set to GONE above.
            for (j in 0 until childCount) {
                val childView = getChildAt(j)
                if (markerView != null || usedViews.contains(childView)) {
                    continue
                }
                when (marker) {
                    1 -> {
                        if (childView is MineMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    2 -> {
                        if (childView is UserMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    3 -> {
                        if (childView is NowMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    4 -> {
                        if (childView is PlaceMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }

                    }

                    5 -> {
                        if (childView is Place3DMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    7 -> {
                        if (childView is PlaceStickersMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    6 -> {
                        if (childView is UnknownFootstepMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    17 -> {
                        if (childView is StrangerMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    10 -> {
                        if (childView is SimpleMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    15 -> {
                        if (childView is ChatBoardMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    101 -> {
                        if (childView is ClusterUserMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    18 -> {
                        if (childView is CoinMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    13 -> {
                        if (childView is GroupMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }

                    9 -> {
                        if (childView is EventMarker) {
                            markerView = childView
                            showView(markerView)
                            continue
                        }
                    }
                }
            }
            // 当前缓存没有找到, 实例化一个
            if (markerView == null) {
                markerView = generateMarker(marker)
                markerView?.let {
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    addView(it, layoutParams)
                }
            }
            // 更新数据
            val baseMarker = markerView as BaseMarkerNew?
            baseMarker?.let {
                // Every focus marker gets this flag, while showZoomInMarker sets it only for place
                // types.
                it.setInFocusMarkerLayer()
                // 与当前的 resume 状态保持一致
                setMarkerIsResumed(it)
                // Runs before update so a MineMarker's visibility already reflects the collision
                // flag when its data is applied.
                checkMineMarkerCollision(it, markerData)
                it.update(markerData)
                focusMarkerMap[key] = it
                // Recording the view here is what lets a later item of the same class skip it in
                // the search above.
                usedViews.add(it)
                it.markerClickCallback = { data, index ->
                    markerClickCallback?.invoke(data, index)
                }
            }
        }
        // Requests a layout pass after views may have been added or had their visibility changed.
        requestLayout()
    }


    /**
     * The numbers here must match the when branches in findZoomInMarker and genMarkerByDataList; a
     * type added only here is created on every call, because the lookups never find it again.
     */
    private fun generateMarker(marker: Int): BaseMarkerNew? {
        val baseMarker = when (marker) {
            1 -> MineMarker(context)

            2 -> UserMarker(context)

            3 -> NowMarker(context)

            4 -> PlaceMarker(context)

            5 -> Place3DMarker(context)

            7 -> PlaceStickersMarker(context)

            6 -> UnknownFootstepMarker(context)

            17 -> StrangerMarker(context)

            10 -> SimpleMarker(context)

            13 -> GroupMarker(context)

            15 -> ChatBoardMarker(context)

            101 -> ClusterUserMarker(context)

            9 -> EventMarker(context)

            18 -> CoinMarker(context)

            else -> null
        }
        return baseMarker
    }

    /**
     * Drops the references only; markers are not paused or destroyed here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        markerWindowLayer = null
        currZoomInMarker = null
    }

    /**
     * Only ACTION_DOWN triggers windowTouch; the return value is left entirely to the base
     * FrameLayout handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                windowTouch?.invoke()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The zoomed-in marker is resumed before the empty check, so it resumes even with no focus
     * markers; a marker present in both roles receives onResume twice.
     */
    fun onResume() {
        isResumed = true
        currZoomInMarker?.onResume()
        if (focusMarkerDataMap.size == 0) {
            return
        }
        val keyIterator: MutableIterator<String> =
            focusMarkerDataMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val dataNew = focusMarkerDataMap.get(key) ?: continue
            val marker = focusMarkerMap.get(key)
            marker?.onResume()
        }
    }

    /**
     * Mirrors onResume: the flag is stored first so markers obtained later start paused through
     * setMarkerIsResumed.
     */
    fun onPause() {
        isResumed = false
        currZoomInMarker?.onPause()
        if (focusMarkerDataMap.size == 0) {
            return
        }
        val keyIterator: MutableIterator<String> =
            focusMarkerDataMap.keys.iterator()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val dataNew = focusMarkerDataMap.get(key) ?: continue
            val marker = focusMarkerMap.get(key)
            marker?.onPause()
        }
    }

    /**
     * Called whenever a marker is fetched or created so it matches the layer's last onResume or
     * onPause, including markers that already existed.
     */
    private fun setMarkerIsResumed(baseMarker: BaseMarkerNew?) {
        if (isResumed) {
            baseMarker?.onResume()
        } else {
            baseMarker?.onPause()
        }
    }
}
