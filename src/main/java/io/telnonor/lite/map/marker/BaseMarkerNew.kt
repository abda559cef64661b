package io.telnonor.lite.map.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ScreenUtils

import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.InterPhoneAnimData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isChatBoard
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isEvent
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isGroup
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isNow
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isPerson
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isPersonMoving
import io.telnonor.lite.map.data.MarkerDataNew.Companion.isStranger
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.marker.anim.MarkerMoveAnimNew
import io.telnonor.lite.map.marker.anim.ScaleAnim
import io.telnonor.lite.map.marker.anim.ValueAnim
import io.cybezo.core.log.CTLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Base class for all map marker views with lifecycle awareness.
 * Handles marker positioning, animations, scaling, and state management.
 *
 * @param context The context in which the view is running
 * @param attrs The attributes of the XML tag that is inflating the view
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style
 *        resource that supplies default values for the view
 */
abstract class BaseMarkerNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleOwner,
    CoroutineScope {

    /**
     * Global flag enabling the jump effect for the next scale animation
     */
    companion object {
        /**
         * Shared by every marker; the next finished scale animation resets it to false.
         */
        var isMarkerJump = false
    }

    /**
     * Whether the marker is shown in the focus marker layer
     */
    var isInFocusMarkerLayer = false
        /**
         * Only onDestroy clears this again.
         */
        private set

    /**
     * When set, scale animations are skipped and the UI is shown directly
     */
    var isEffect: Boolean = false
    fun setInFocusMarkerLayer() {
        isInFocusMarkerLayer = true
    }

    /**
     * Lifecycle management for the marker
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Indicates whether the marker is currently resumed
     */
    var isResume: Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Data model containing marker information
     */
    var currData: MarkerDataNew? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Callback for marker click events
     */
    var markerClickCallback: ((markerData: MarkerDataNew, currState: Int) -> Unit)? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Reports a click of the given type (ViewMarkerClickType) with the marker's current data
     */
    fun onMarkerClick(type: Int) {
        currData?.let { markerClickCallback?.invoke(it, type) }
    }

    /**
     * User view shown by the marker, if any
     */
    open val userView: View? = null

    /**
     * Scale animation for marker transitions
     */
    private var scaleAnim: ScaleAnim? = null

    /**
     * Animation for marker movement
     */
    private var markerMoveAnim: MarkerMoveAnimNew? = null

    /**
     * Value animation for marker effects
     */
    private var valueAnim: ValueAnim? = null

    /**
     * Gets the coroutine context for this view
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext + errHandler

    /**
     * Initializes the view by setting up lifecycle and loading content view
     */
    private fun init() {
        initLifecycle()
        loadContentView()
    }

    /**
     * Loads the content view layout
     */
    abstract fun loadContentView()

    /**
     * Sets up the lifecycle registry and resume state
     */
    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
        // Every new registry also marks the marker resumed; onDestroy sets it back to false.
        isResume = true
    }

    /**
     * Updates the marker's data and UI
     *
     * @param markerData New marker data to display
     */
    fun update(markerData: MarkerDataNew) {
        // Must run first so the lifecycle is alive before the UI and animations are touched.
        resetLifecycle()
        currData = markerData
        // State 4 is raised above state 5; other states stack by their weight.
        this.z = if (markerData.currState == 4) {
            1f
        } else if (markerData.currState == 5) {
            0f
        } else {
            markerData.weight.toFloat()
        }
        visibleUI()
        scaleAnim()
        updateUI(markerData)
        // Positioning runs last; it reads the current width and height, and onLayout repeats it
        // once the size changes.
        updatePosition(markerData)
    }

    /**
     * Updates the UI elements of the marker
     *
     * @param markerData New marker data to display
     */
    abstract fun updateUI(markerData: MarkerDataNew)

    /*****************************************************Emoji*****************************************************/

    /**
     * Hook for the emoji dance animation; does nothing by default
     */
    open fun emojiDanceAnim() {

    }

    /**
     * Hook for the fuzzy animation effect; does nothing by default
     */
    open fun fuzzyAnim() {

    }

    /*****************************************************CallBack*****************************************************/

    /**
     * Lifecycle callback when view is attached to window
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onCreated()
    }

    /**
     * Lifecycle callback when view is detached from window
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * Called when the view layout is changed
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Position depends on width and height, so pivot and translation are redone only when the
        // bounds actually changed.
        if (!changed) {
            return
        }
        currData?.let {
            updatePivot()
            updatePosition(it)
        }
    }

    /*****************************************************Position*****************************************************/

    /**
     * Updates the pivot point of the view for scaling and rotation
     */
    open fun updatePivot() {
        // Pivot at bottom-centre keeps the anchor point fixed while scaling; width 101 gives
        // pivotX 50 by integer division.
        pivotY = this.height.toFloat()
        pivotX = (this.width / 2).toFloat()
    }

    /**
     * Point object for coordinate calculations
     */
    private val point = PointD()

    /**
     * Updates the view's position based on lat/lng coordinates
     *
     * @param data Marker data containing position information
     * @param isMoving Flag indicating if the marker is in motion
     */
    open fun updatePosition(data: MarkerDataNew, isMoving: Boolean = false) {
        var isSafeArea = false
        // A zero in either coordinate counts as "no animated position yet", so the marker starts
        // from its real lat/lng.
        if (data.moveLatLng.lat == 0.0 || data.moveLatLng.lng == 0.0f.toDouble()) {
            data.moveLatLng.lat = data.latLng.lat
            data.moveLatLng.lng = data.latLng.lng
        }
        // Only a moving person whose current translation is still in the safe area is animated;
        // anything else snaps straight to its point below.
        if (isPersonMoving(data) && isSafeArea(translationX, translationY)) {
            // isMoving is true when called from the move listener, so animation frames never
            // restart the animation, and the same data timestamp is never animated twice.
            if (!isMoving && lastTimestamp != data.imDataTime) {
                updateLatLng(data)
            }
            LatLngToPointUtils.latLngToPoint(data.mapType, data.moveLatLng, point)
            isSafeArea = isSafeArea(point.x.toFloat(), point.y.toFloat())
        }
        // Fall back to the real position and its point from the data when not animating or when
        // the animated point would leave the safe area.
        if (!isSafeArea) {
            data.moveLatLng.lat = data.latLng.lat
            data.moveLatLng.lng = data.latLng.lng
            point.x = data.point.x
            point.y = data.point.y
        }
        // Anchors the bottom-centre of the view on the point: point (500, 800) with a 100x120 view
        // gives translation (450, 680) before the state offsets.
        val moveX: Float = (point.x.toInt() - (this.width) / 2).toFloat() + getOffsetX(data.currState)
        val moveY: Float = (point.y.toInt() - this.height).toFloat() + getOffsetY(data.currState)
        translationX = moveX
        translationY = moveY
        currData = data
    }

    /**
     * Updates the marker's latitude and longitude position with animation
     *
     * @param data Marker data containing position information
     */
    private fun updateLatLng(data: MarkerDataNew) {
        // Created once and reused for later updates; onDestroy clears it.
        if (markerMoveAnim == null) {
            markerMoveAnim = MarkerMoveAnimNew(data, object : MarkerMoveAnimNew.MarkerMoveListener {
                override fun onMoveUpdate(latLng: LatAndLng) {
                    val latest = currData ?: return
                    latest.moveLatLng = latLng
                    updatePosition(latest, true)
                }
            })
        }

        val duration = getMoveAnimDuration(data)
        // A negative duration means the new data is older than the last animated one; it is
        // skipped and lastTimestamp is kept.
        if (duration < 0) {
            return
        }
        // Recorded before starting so the next duration is measured from this update.
        lastTimestamp = data.imDataTime
        markerMoveAnim?.start(data, duration)
    }

    /**
     * Stored timestamp for animation calculations
     */
    private var lastTimestamp: Long = -1;

    /**
     * Calculates the duration for marker movement animation
     *
     * @param data Marker data containing position information
     * @return Duration in milliseconds for the animation
     */
    private fun getMoveAnimDuration(data: MarkerDataNew): Long {
        // Arguments go longitude first, then latitude.
        val distance: Double =
            LocationTools.getGreatCircleDistance(
                data.moveLatLng.lng,
                data.moveLatLng.lat,
                data.latLng.lng,
                data.latLng.lat
            )
        // With no earlier update the move takes 100 ms; later moves last as long as the gap
        // between data times, e.g. 10000 then 12500 gives 2500.
        var current: Long = 100
        if (lastTimestamp != -1L) {
            current = (data.imDataTime - lastTimestamp)
        }
        // Long jumps always take a fixed 1000 regardless of the time gap.
        if (distance > 500f) {
            return 1000
        }
        return current
    }

    /**
     * Screen dimensions and offset for visibility calculations
     */
    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val screenHeight: Int = ScreenUtils.getScreenHeight()
    /**
     * Half the screen width pads every edge, vertical ones too: on a 1080x2340 screen x must be in
     * (-540, 1620] and y in (-540, 2880].
     */
    private val offset: Int = screenWidth / 2

    /**
     * Checks if the given translation values are within the safe area
     *
     * @param transX X translation value
     * @param transY Y translation value
     * @return true if the values are within the safe area, false otherwise
     */
    private fun isSafeArea(transX: Float, transY: Float): Boolean {
        return transX > (0 - offset)
                && transX <= screenWidth + offset
                && transY > (0 - offset)
                && transY <= screenHeight + offset
    }

    /*****************************************************Lifecycle*****************************************************/

    /**
     * Sets up lifecycle for the marker when it's created
     */
    open fun onCreated() {
        // A destroyed registry cannot move back to CREATED, so re-attaching after a detach builds
        // a fresh one.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            initLifecycle()
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Resets lifecycle if needed when updating the marker
     */
    open fun resetLifecycle() {
        // Lets update() revive a detached marker so lifecycleScope work launched from updateUI has
        // a live scope.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            initLifecycle()
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    /**
     * Resumes the marker if not already resumed
     */
    fun onResume() {
        if (!isResume) {
            isResume = true
            onResumeChanged()
        }
    }

    /**
     * Called when the resume state changes
     */
    open fun onResumeChanged() {

    }

    /**
     * Pauses the marker if currently resumed
     */
    fun onPause() {
        if (isResume) {
            isResume = false
            onResumeChanged()
        }
    }

    /**
     * Cleans up resources when the marker is destroyed
     */
    open fun onDestroy() {
        // ON_DESTROY cancels coroutines started in lifecycleScope.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        scaleAnim?.stop()
        scaleAnim = null
        markerMoveAnim?.stop()
        markerMoveAnim = null
        currData = null
        markerClickCallback = null
        valueAnim?.stop()
        valueAnim = null
        // Resetting makes the next move after reuse take the 100 default.
        lastTimestamp = -1
        isInFocusMarkerLayer = false
        isResume = false
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /*****************************************************Animate*****************************************************/

    /**
     * Handles scaling animation based on marker state changes
     *
     * @param force If true, forces the animation regardless of current state
     */
    open fun scaleAnim(force: Boolean = false) {
        // Effect markers skip all scaling and just show their content.
        if (isEffect) {
            visibleUI()
            return
        }
        currData?.let { data ->
            val lastCurrState = data.lastState
            val targetCurrState = data.currState
            val smallView = getSmallView()
            // smallIUI may have scaled the small view by 10; undo that before any new animation.
            if (smallView.scaleX != 1f || smallView.scaleY != 1f) {
                smallView.scaleX = 1f
                smallView.scaleY = 1f
            }
            // Any change into or out of states 4 or 5 brings back the full content and hides the
            // small view.
            if (lastCurrState == 4 ||
                lastCurrState == 5 ||
                targetCurrState == 4 ||
                targetCurrState == 5
            ) {
                if (smallView.visibility == View.VISIBLE) {
                    smallView.visibility = View.GONE
                }
                for (visibleChangeView in getVisibleChangeViews()) {
                    if (visibleChangeView.visibility != View.VISIBLE) {
                        visibleChangeView.visibility = View.VISIBLE
                    }
                }
            }
            // Lower state numbers mean larger scales (1 up to 1.3, 4 down to 0.1), so a drop in
            // the number means growing.
            val isSmallToBig = lastCurrState > targetCurrState
            val value = getScaleValue(targetCurrState, data.markerType)
            val scale = floatArrayOf(
                getLastScaleValue(
                    lastCurrState,
                    data.markerType,
                    value,
                    isSmallToBig,
                    force
                ), value
            )
            if (scaleAnim == null) {
                scaleAnim =
                    ScaleAnim(
                        this,
                        scaleX = scale,
                        scaleY = scale,
                        isJump = isJumpAnim()
                    )
            } else if (scaleAnim?.isRunning == true && scale.last() == scaleAnim?.scaleY?.last()) {
                visibleUI()
                return
            } else {
                scaleAnim?.let { anim ->
                    anim.view = this
                    anim.scaleX = scale
                    anim.scaleY = scale
                    anim.isJump = isJumpAnim()
                    anim.onEnd = null
                    anim.initAnim()
                }
            }
            updatePivot()
            // The end callback clears the shared jump flag, so only one animation jumps per
            // setting, then applies the final scale and UI.
            scaleAnim?.start(data, force) {
                isMarkerJump = false
                setVisible()
            }
        }
    }

    /**
     * Jumps only happen in states 1, 2 or 3, or in the focus layer, and only while the shared flag
     * is set.
     */
    private fun isJumpAnim() =
        isMarkerJump && (isZoomIn() || isZoomOut() || isMid())

    /**
     * Forces a scale animation to refresh the marker display
     */
    fun reshow() {
        scaleAnim(true)
    }

    /**
     * Gets the scale value to animate from based on the current and target states
     *
     * @param lastCurrState Last state of the marker
     * @param markerType Type of marker
     * @param targetValue Target scale value
     * @param isSmallToBig Flag indicating if animation is from small to big
     * @param force Flag indicating if animation should be forced
     * @return Scale value to start animation from
     */
    private fun getLastScaleValue(
        lastCurrState: Int,
        markerType: Int,
        targetValue: Float,
        isSmallToBig: Boolean,
        force: Boolean
    ): Float {
        val lastValue = when (getNewStateByFocus(lastCurrState)) {
            1 -> {
                if (isPerson(markerType) || isNow(markerType) || isEvent(markerType) || isGroup(markerType) || isStranger(markerType)) 1.3f else getDefaultScaleValue()
            }

            2 -> getDefaultScaleValue()
            3 -> 0.7f
            4 -> 0.1f
            else -> 0f
        }
        // Resume from the current scale when it already lies between the start and target values
        return if (force) lastValue else
            if (isSmallToBig) {
                // Example: growing from 0.7 to 1.0 while already at 0.85 resumes from 0.8, the
                // current scale cut to one decimal.
                if (scaleX <= targetValue) {
                    if (scaleX > lastValue) {
                        (scaleX * 10).toInt() / 10f
                    } else {
                        lastValue
                    }
                } else {
                    lastValue
                }
            } else {
                // Example: shrinking from 0.7 to 0.1 while at 0.45 resumes from 0.4; outside the
                // range it starts from the state's own value.
                if (scaleX >= targetValue) {
                    if (scaleX < lastValue) {
                        (scaleX * 10).toInt() / 10f
                    } else {
                        lastValue
                    }
                } else {
                    lastValue
                }
            }
    }

    /**
     * Gets the appropriate scale value based on marker state and type
     *
     * @param currCurrState Current state of the marker
     * @param markerType Type of marker
     * @return Scale value for the given state and type
     */
    private fun getScaleValue(currCurrState: Int, markerType: Int): Float {
        return when (getNewStateByFocus(currCurrState)) {
            1 -> {
                val value =
                    if (isPerson(markerType) || isNow(markerType) || isGroup(markerType) || isChatBoard(markerType) || isStranger(markerType)) 1.3f else getDefaultScaleValue()
                value
            }
            2 -> getDefaultScaleValue()
            3 -> 0.7f
            4 -> 0.1f
            else -> 0f
        }
    }

    /**
     * Gets the default scale value for the marker
     *
     * @return Default scale value
     */
    private fun getDefaultScaleValue(): Float {
        // The focus layer always uses 1; elsewhere the data's scale, or 1 with no data.
        return if (isInFocusMarkerLayer) 1f else currData?.scale ?: 1f
    }

    /**
     * Adjusts state based on focus layer
     * (states: 1 zoom in, 2 zoom out, 3 mid, 4 small)
     *
     * @param state Original state
     * @return Modified state based on focus layer
     */
    fun getNewStateByFocus(state: Int) = if(state != 1 && isInFocusMarkerLayer){
        2
    }else{
        state
    }

    /**
     * Sets visibility of UI elements based on marker state
     */
    private fun setVisible() {
        currData?.let { data ->
            this.scaleX = getScaleValue(data.currState, data.markerType)
            this.scaleY = this.scaleX
            when (data.currState) {
                1,
                2 -> {
                    visibleUI()
                }

                // In the focus layer states 3, 4 and 5 leave the visible content unchanged.
                3,
                5 -> {
                    if (!isInFocusMarkerLayer) {
                        visibleUI()
                    }
                }
                4 -> {
                    if (!isInFocusMarkerLayer) {
                        smallIUI()
                    }
                }
            }
        }
    }
    /**
     * Sets UI visibility when in visible state
     */
    open fun visibleUI() {}

    /**
     * Shows only the small view of each child layout
     */
    private fun smallIUI() {
        // Only one level deep: the direct children of each ConstraintLayout child are switched.
        for (view in children) {
            if (view is ConstraintLayout) {
                for (item in 0 until  view.childCount) {
                    val childView = view.getChildAt(item)
                    val isSameView = childView == getSmallView()
                    // At marker scale 0.1 or less the small view is scaled by 10 so it still shows
                    // at about normal size (0.1 x 10 = 1).
                    if (isSameView && scaleX <= 0.1f) {
                        childView.scaleX = 10f
                        childView.scaleY = 10f
                    } else {
                        childView.scaleX = 1f
                        childView.scaleY = 1f
                    }
                    // Visibility is written only when it differs, leaving only the small view
                    // shown.
                    if (isSameView != (childView.visibility == View.VISIBLE)) {
                        childView.visibility = if (isSameView) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Gets the small size view for visible state
     *
     * @return Small size view
     */
    abstract fun getSmallView(): View

    /*****************************************************State*****************************************************/

    /**
     * Checks if state is automatic zoom
     *
     * @return true if state is automatic zoom
     */
    fun isAutoZoomIn() : Boolean{
        return currData?.currState == 1 && currData?.isAutoZoomIn == true
    }

    /**
     * Checks if state is manual zoom
     *
     * @return true if state is manual zoom
     */
    fun isClickZoomIn() : Boolean{
        // Any state-1 marker not marked auto zoom-in counts as a manual zoom.
        return currData?.currState == 1 && currData?.isAutoZoomIn != true
    }

    /**
     * Checks if the marker is in ZOOM_IN state
     *
     * @return true if the marker is in ZOOM_IN state, false otherwise
     */
    fun isZoomIn() = currData?.currState == 1

    /**
     * Checks if the marker is in ZOOM_OUT state
     *
     * @return true if the marker is in ZOOM_OUT state, false otherwise
     */
    fun isZoomOut() =
        currData?.currState == 2 || isInFocusMarkerLayer

    fun isStateZoomOut() =
        currData?.currState == 2

    /**
     * Checks if the marker is in SMALL state
     *
     * @return true if the marker is in SMALL state, false otherwise
     */
    fun isSmall() =
        currData?.currState == 4 && !isInFocusMarkerLayer

    /**
     * Checks if the marker is in MID state
     *
     * @return true if the marker is in MID state, false otherwise
     */
    fun isMid() =
        currData?.currState == 3 && !isInFocusMarkerLayer

    /**
     * Checks if the marker's zoom level is at least III
     *
     * @return true if the marker's zoom level is at least III
     */
    fun inZoomLevelIII(): Boolean {
        // Without data the zoom counts as 0.
        return (currData?.mapZoom ?: 0f) >= MapLevel.zoomIII(getCurrShowMapType(currData?.mapType))
    }

    /**
     * get currently showing MapType
     */

    fun getCurrShowMapType(mapType: Int?): String {
        // The argument is not read; the map type always comes from MapTypeStore.
        return MapTypeStore.getCurrMapType()
    }





    /**
     * Checks if the marker's zoom level is at least II
     *
     * @return true if the marker's zoom level is at least II
     */
    fun isZoomLevelII(): Boolean {
        return (currData?.mapZoom ?: 0f) >= MapLevel.zoomII(getCurrShowMapType(currData?.mapType))
    }

    fun isRankMap() = currData?.mapType == MapType.MAP_FOOTSTEP_RANK

    fun isFootStepMap() = currData?.mapType == MapType.MAP_FOOTSTEP

    fun isPlanetMap() = currData?.mapType == MapType.MAP_PLANET

    /*****************************************************get()*****************************************************/

    /**
     * Gets the horizontal offset for positioning based on marker state
     *
     * @param currState Current state of the marker
     * @return Horizontal offset value
     */
    open fun getOffsetX(currState: Int): Int {
        return 0
    }

    /**
     * Gets the vertical offset for positioning based on marker state
     *
     * @param currState Current state of the marker
     * @return Vertical offset value
     */
    open fun getOffsetY(currState: Int): Int {
        return 0
    }

    /*****************************************************view set*****************************************************/

    /**
     * Gets views that should be visible in certain marker states
     *
     * @return Array of views that change visibility with state
     */
    abstract fun getVisibleChangeViews(): Array<View>


    /*****************************************************draw*****************************************************/

    /**
     * Custom drawing over the default view
     *
     * @param canvas The canvas on which to draw
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Draws the marker's rectangle for debugging
     *
     * @param canvas The canvas on which to draw
     */
    private fun drawRect(canvas: Canvas) {
        currData?.let { data ->
            canvas.save()
            // The rects hold map coordinates; shifting back by the translation draws them in place
            // inside this view.
            canvas.translate(-translationX, -translationY)
            canvas.drawRect(data.rect, getPaint())
            canvas.restore()
        }
    }

    /**
     * Draws the marker's mid rectangle for debugging
     *
     * @param canvas The canvas on which to draw
     */
    private fun drawMidRect(canvas: Canvas) {
        currData?.let { data ->
            canvas.save()
            canvas.translate(-translationX, -translationY)
            canvas.drawRect(data.midRect, getPaint("#00ff00"))
            canvas.restore()
        }
    }

    /**
     * Draws the marker's small rectangle for debugging
     *
     * @param canvas The canvas on which to draw
     */
    private fun drawSmallRect(canvas: Canvas) {
        currData?.let { data ->
            canvas.save()
            canvas.translate(-translationX, -translationY)
            canvas.drawRect(data.smallRect, getPaint("#ff0000"))
            canvas.restore()
        }
    }

    /**
     * Creates a paint object for drawing
     *
     * @param colorStr Color string in hexadecimal format
     * @return Configured Paint object
     */
    private fun getPaint(colorStr: String = "#0099ff"): Paint {
        val paint = Paint()
        paint.setColor(Color.parseColor(colorStr));
        paint.setAntiAlias(true);
        paint.strokeWidth = 3f
        paint.style = Paint.Style.STROKE
        return paint
    }



    /*****************************************************privat*****************************************************/

    /**
     * Error handler for coroutines within this view
     */
    private val errHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Coroutine failures are only logged, tagged with the concrete marker class name.
            CTLog.e(this@BaseMarkerNew::class.java.simpleName, exception.toString(), exception);
        }
    }

    private val log = CTLog("nova BaseMarkerNew->")

    /**
     * Keep this block after the properties above: Kotlin runs initializers in order, and init()
     * needs them set.
     */
    init {
        clipChildren = false
        // Starts at scale 0 so the first scale animation grows the marker from nothing.
        scaleX = 0f
        scaleY = 0f
        // loadContentView runs inside this constructor, before any subclass property initializers.
        init()
    }

    open fun interPhonePlayAnim(animData: InterPhoneAnimData){

    }
}
