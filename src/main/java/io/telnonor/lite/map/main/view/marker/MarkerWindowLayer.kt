/*
 * Shows map markers as child views and keeps them in step with a marker adapter. The adapter holds
 * the data in its items map, keyed by genKey, and forwards each change notice to this layer's
 * private observer. The observer adds, rebinds, moves or removes children and records each shown
 * marker's holder in holderList under the same key, taking holders from a MarkerRecycler and
 * returning them to it. A marker is shown only when its state is not 5 and its area lies inside a
 * margin of half the layer's width around the layer. setAdapter must be called first, because
 * every notice except delete does nothing while no adapter is set. Touch handling lets a gesture
 * reach the children only until it moves past the touch slop, or not at all while forceGiveUp is
 * set.
 */
package io.telnonor.lite.map.main.view.marker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.BaseMarkerNew
import io.cybezo.core.log.CTLog
import kotlin.math.abs

/**
 *
 * 地图marker窗口布局:
 *
 **/
class MarkerWindowLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val log = CTLog("MarkerWindowLayer")

    /**
     * marker 对象复用器
     */
    private val recycler: MarkerRecycler = MarkerRecycler()

    /**
     * marker view Holder list
     */
    private val holderList = HashMap<String, MarkerHolder>()

    /**
     * Recomputes the margin for isSafeArea on every measure, so before the first measure both the
     * margin and the layer size are 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses half the width as the margin on all four sides; for example, a width of 1080 gives
        // 540.
        offsetLimit = width / 2
    }

    /**
     * Every marker view added by the observer gets these wrap_content params, so each marker
     * measures itself.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var removeIndexList = ArrayList<View>()

    private var isResumed = true

    private var offsetLimit = 0
    /**
     * Touch slop in pixels. dispatchTouchEvent compares each axis of the drag distance against it.
     */
    private val minSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    companion object {
        /**
         * Builds the key shared by adapter.items and holderList, so one id with two types gives
         * two entries; for example, id 7 and type 2 give "7_2".
         */
        fun genKey(markerData: MarkerDataNew): String {
            return "${markerData.markerId}_${markerData.markerType}"
        }
    }

    /**
     * 远程驱动事件
     */
    private val observer = object : NotifyObserver {

        /**
         * 完全更新
         */
        override fun notifyAllChange() {

            // With no adapter set, a full refresh does nothing.
            val adapter: BaseMarkerAdapter = adapter ?: return
            // Skips the rebuild only when there is nothing to show and nothing to clear. An empty
            // adapter with children left over falls through, and those children are removed.
            if (adapter.getItemCount() == 0 && getChildCount() == 0) return

            // all remove
            removeAllViews()

            // return to recycler
            recycler.recycler(holderList)

            // Rebuilds every visible marker from scratch. Children are added with addViewInLayout
            // so that only the single requestLayout at the end triggers a pass.
            val itemMap = adapter.items

            for (l in itemMap.keys) {
                val markerData = itemMap[l] ?: continue
                if (isHideState(markerData)) {
                    removeMarker(markerData)
                    continue
                }
                val rect = adapter.getItemArea(markerData)
                if (!isSafeArea(rect)) {
                    removeMarker(markerData)
                    continue
                }
                // The recycler supplies the holder for this marker. A holder whose marker is null
                // is still stored below, so later updates rebind it instead of creating another.
                val holder = recycler.getMarkerHolder(this@MarkerWindowLayer, markerData, adapter)
                val marker = holder.marker
                if (marker != null) {
                    addViewInLayout(marker, -1, this@MarkerWindowLayer.generateDefaultLayoutParams())
                }
                holderList[genKey(markerData)] = holder
            }
            requestLayout()
        }

        /**
         * 更新，状态变化
         */
        override fun updateItems(markerDataList: List<MarkerDataNew>) {
            // Writes each item into adapter.items before any other step, so hidden and off-area
            // items stay in the data set.
            val adapter = adapter ?: return
            // Set when a child is added or removed, and it stays true once set. Plain rebinds
            // leave the child set unchanged and need no layout request.
            var hasInsert = false
            for (markerData in markerDataList) {
                if (markerData == null) continue

                adapter.items[genKey(markerData)] = markerData

                if (isHideState(markerData)) {
                    val hadRemoved = removeMarker(markerData)
                    if (!hasInsert) hasInsert = hadRemoved
                } else {
                    // The area depends on state: state 4 uses smallRect, and all other states use
                    // rect.
                    val itemRect = adapter.getItemArea(markerData)
                    if (isSafeArea(itemRect)) {
                        val holder = holderList[genKey(markerData)]
                        if (holder == null) {
                            val markerHolder = recycler.getMarkerHolder(
                                this@MarkerWindowLayer, markerData, adapter
                            )
                            val view = markerHolder.marker
                            if (view != null) {
                                addViewInLayout(
                                    view, -1, generateDefaultLayoutParams() as ViewGroup.LayoutParams
                                )
                                hasInsert = true
                            }
                            holderList[genKey(markerData)] = markerHolder
                        } else {
                            // A marker already shown is rebound in place rather than recreated.
                            adapter.onBindMarkerHolder(holder, markerData)
                        }
                    } else {
                        val hadRemoved = removeMarker(markerData)
                        if (!hasInsert) hasInsert = hadRemoved
                    }
                }
            }
            if (hasInsert) requestLayout()
        }

        /**
         * 更新，仅位置变化
         */
        override fun updateAllPosition(collisionList: List<MarkerDataNew>) {
            // Follows the same path as updateItems. The only difference is that markers already
            // shown get updatePosition instead of a full rebind.
            val adapter = adapter ?: return
            var hasInsert = false
            for (markerData in collisionList) {
                if (markerData == null) continue

                adapter.items[genKey(markerData)] = markerData

                if (isHideState(markerData)) {
                    val hadRemoved = removeMarker(markerData)
                    if (!hasInsert) hasInsert = hadRemoved
                } else {
                    val itemRect = adapter.getItemArea(markerData)
                    if (isSafeArea(itemRect)) {
                        val holder = holderList[genKey(markerData)]
                        if (holder == null) {
                            val markerHolder = recycler.getMarkerHolder(
                                this@MarkerWindowLayer, markerData, adapter
                            )
                            val view = markerHolder?.marker
                            if (view != null) {
                                addViewInLayout(
                                    view, -1, this@MarkerWindowLayer.generateDefaultLayoutParams()
                                )
                                hasInsert = true
                            }
                            holderList[genKey(markerData)] = markerHolder!!
                        } else {
                            adapter.updatePosition(holder, markerData)
                        }
                    } else {
                        val removed = removeMarker(markerData)
                        if (!hasInsert) hasInsert = removed
                    }
                }
            }
            if (hasInsert) requestLayout()
        }

        /**
         * 插入
         */
        override fun insertItems(markerDataList: List<MarkerDataNew>) {
            // Follows the same path as the update notices, but also requires isInScreen before
            // showing a marker, and always requests layout at the end.
            val adapter = adapter ?: return

            val length = markerDataList.size
            for (index in 0 until length) {
                val markerData = markerDataList.get(index) ?: continue
                val key = genKey(markerData)
                adapter.items[key] = markerData

                if (isHideState(markerData)) {
                    removeMarker(markerData)
                    continue
                }
                val itemRect = adapter.getItemArea(markerData)

                // A marker must be both inside the safe margin and flagged on screen to get a
                // view; otherwise any view it has is removed.
                if (isSafeArea(itemRect) && markerData.isInScreen) {
                    // 安全区域内
                    val holder = holderList[key]
                    if (holder == null) {
                        val markerHolder = recycler.getMarkerHolder(
                            this@MarkerWindowLayer, markerData, adapter
                        )
                        val view = markerHolder.marker
                        if (view != null) {
                            addViewInLayout(
                                view,
                                -1,
                                this@MarkerWindowLayer.generateDefaultLayoutParams()
                            )
                        }
                        holderList[key] = markerHolder
                    } else {
                        adapter.onBindMarkerHolder(holder, markerData)
                    }
                } else {
                    // not in safe area
                    removeMarker(markerData)
                }
            }
            requestLayout()
        }

        /**
         * 删除
         */
        override fun deleteItems(markerDataList: List<MarkerDataNew>) {
            // Works even without an adapter. It drops each key from the adapter's items, if
            // present, and from holderList, then removes and recycles the view.
            val length = markerDataList.size
            for (index in 0 until length) {
                val markerData = markerDataList.get(index)
                val key = genKey(markerData)

                adapter?.items?.remove(key)

                val holder = holderList.remove(key)
                val view = holder?.marker
                if (holder != null && view != null) {
                    // delete
                    removeViewInLayout(view)
                    recycler.recycler(holder)
                }
            }
            // Requests layout only when the list was not empty, even if none of its keys had a
            // view.
            if (length > 0) requestLayout()
        }
    }

    init {
        // Lets marker views draw outside their own bounds.
        clipChildren = false
    }

    /**
     * marker适配器
     */
    private var adapter: BaseMarkerAdapter? = null

    /**
     * Registers the observer before calling notifyAllChange, because that call is routed back to
     * the observer to build views from the adapter's current items.
     */
    fun setAdapter(adapter: BaseMarkerAdapter) {
        this.adapter = adapter
        adapter.setObserver(observer)
        adapter.notifyAllChange()
    }

    fun getAdapter(): BaseMarkerAdapter? {
        return adapter
    }


    /**
     * While true, dispatchTouchEvent returns false for every event, so no child receives touches.
     */
    private var forceGiveUp: Boolean = false


    fun setForceGiveUpEvent(forceGiveUp: Boolean) {
        this.forceGiveUp = forceGiveUp
    }

    private var downX = 0f
    private var downY = 0f
    private var giveUpTouch = false

    /**
     * Uses strict bounds with the margin. With a size of 1080x1920 and a margin of 540, left must
     * be above -540, right below 1620, top above -540 and bottom below 2460.
     */
    private fun isSafeArea(rect: Rect): Boolean {
        return rect.left > -offsetLimit && rect.right < width + offsetLimit && rect.top > -offsetLimit && rect.bottom < height + offsetLimit
    }

    /**
     * State 5 is the only value treated as hidden.
     */
    internal fun isHideState(markerData: MarkerDataNew): Boolean {
        return markerData.currState == 5
    }

    /**
     * Returns true only when a holder with a non-null view was shown. A holder with a null marker
     * is dropped from holderList but not recycled, and the call returns false.
     */
    internal fun removeMarker(markerData: MarkerDataNew): Boolean {
        val holder = holderList.remove(genKey(markerData))
        val marker = holder?.marker
        if (holder != null && marker != null) {
            removeViewInLayout(marker)
            recycler.recycler(holder)
            return true
        }
        return false
    }

    /**
     * A DOWN event calls windowTouch, records the start point and clears giveUpTouch. A move
     * beyond the slop on either axis sets giveUpTouch and stops the parent from intercepting. For
     * example, with a slop of 16, a drag of 20 px in x gives up the gesture. From then until the
     * next DOWN, every event returns false without reaching the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                windowTouch?.invoke()
                downX = ev.x
                downY = ev.y
                giveUpTouch = false
            }

            MotionEvent.ACTION_MOVE -> {
                // 禁止拦截事件
                val offsetX = abs(ev.x - downX)
                val offsetY = abs(ev.y - downY)
                if (offsetX > minSlop || offsetY > minSlop) {
                    giveUpTouch = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        // The DOWN event itself is still passed to the children unless forceGiveUp is set.
        if (giveUpTouch || forceGiveUp) return false
        return super.dispatchTouchEvent(ev)
    }

    /**
     * marker视图持有者
     */
    class MarkerHolder(var marker: BaseMarkerNew?) {
        /**
         * Starts at -1. reset returns the same holder unchanged.
         */
        var type: Int = -1

        fun reset(): MarkerHolder {
            return this
        }
    }

    /**
     * Implemented by both the adapter, which forwards each call, and the layer's observer, which
     * applies it to the views.
     */
    interface NotifyObserver {
        /**
         * all change
         */
        fun notifyAllChange()

        /**
         * update
         */
        fun updateItems(markerDataList: List<MarkerDataNew>)

        fun updateAllPosition(collisionList: List<MarkerDataNew>)

        /**
         * insert
         */
        fun insertItems(markerDataList: List<MarkerDataNew>)

        /**
         * delete
         */
        fun deleteItems(markerDataList: List<MarkerDataNew>)
    }

    /**
     * 适配器
     */
    abstract class BaseMarkerAdapter() : NotifyObserver {

        /**
         * The layer's observer, set by setAdapter. Until it is set, every forwarding call does
         * nothing.
         */
        private var observer: NotifyObserver? = null
        fun setObserver(observer: NotifyObserver) {
            this.observer = observer
        }

        /**
         * The data set keyed by genKey. The layer's observer also writes into and removes from
         * this map directly.
         */
        val items = HashMap<String, MarkerDataNew>()

        /**
         * Toggled by onResume and onPause, and readable by subclasses.
         */
        protected var isResumed = true

        fun onResume() {
            isResumed = true
        }

        fun onPause() {
            isResumed = false
        }

        abstract fun onCreateMarkerHolder(context: Context, type: Int): MarkerHolder

        abstract fun onBindMarkerHolder(holder: MarkerHolder, markerData: MarkerDataNew)

        abstract fun updatePosition(holder: MarkerHolder, markerData: MarkerDataNew)

        fun getItemType(markerData: MarkerDataNew): Int {
            return markerData.markerType
        }

        fun getItemArea(markerData: MarkerDataNew): Rect {
            return if (markerData.currState == 4) markerData.smallRect else markerData.rect
        }


        /**
         * Counts every stored item, including hidden and off-area ones.
         */
        fun getItemCount(): Int {
            return items.size
        }

        override fun notifyAllChange() {
            observer?.notifyAllChange()
        }

        override fun updateItems(markerDataList: List<MarkerDataNew>) {
            observer?.updateItems(markerDataList)
        }

        override fun updateAllPosition(collisionList: List<MarkerDataNew>) {
            observer?.updateAllPosition(collisionList)
        }

        override fun insertItems(markerDataList: List<MarkerDataNew>) {
            observer?.insertItems(markerDataList)
        }

        override fun deleteItems(markerDataList: List<MarkerDataNew>) {
            observer?.deleteItems(markerDataList)
        }
    }

    /**
     * Invoked on each ACTION_DOWN that reaches this layer, before any child sees the event.
     */
    var windowTouch: (() -> Unit)? = null

    /**
     * Returns null for markers without a view: hidden, outside the area, never added, or with a
     * null marker.
     */
    fun getMarkerView(markerData: MarkerDataNew): BaseMarkerNew? {
        return holderList[genKey(markerData)]?.marker
    }

    /**
     * Passes the resume on to the adapter and to each child that is a BaseMarkerNew. onPause below
     * mirrors this.
     */
    fun onResume() {
        isResumed = true
        adapter?.onResume()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is BaseMarkerNew) {
                childAt.onResume()
            }
        }
    }

    fun onPause() {
        isResumed = false
        adapter?.onPause()
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is BaseMarkerNew) {
                childAt.onPause()
            }
        }
    }
}
