/*
 * Camera preview container that stacks a preview view made by the subclass under a black cover
 * image, and turns touches into tap, double-tap, long-press and pinch calls on a
 * CameraXTouchListener. The constructor builds the preview, then the cover, then the gesture
 * detector. onTouchEvent feeds every event to that detector, and its callbacks share the two
 * pinch-distance fields. When the preview is a PreviewView, its stream state is observed while the
 * view is attached. The cover hides only during STREAMING, and each state is also passed to the
 * onChanged callback.
 */
package io.telnonor.camera.preview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.camera.core.CameraXTouchListener
import io.cybezo.core.R
import io.cybezo.core.log.CTLog
import kotlin.math.sqrt

abstract class BaseCameraPreview<T : View> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener, Observer<PreviewView.StreamState> {

    private val TAG = javaClass.name
    lateinit var previewView: T
        private set
    /**
     * Finger spacing in pixels from the previous two-finger scroll event. A value of 0 means there
     * is no baseline yet, so the next pinch event only records one.
     */
    private var lastDistance = 0F
    private var currentDistance = 0F
    private var displayImage: AppCompatImageView? = null
    private var mCameraXTouchListener: CameraXTouchListener? = null
    var onChanged: ((PreviewView.StreamState) -> Unit)? = null

    /**
     * Order matters here. The cover is added after the preview, so FrameLayout draws it on top,
     * and the detector exists before any touch reaches onTouchEvent.
     */
    init {
        addPreview()
        addShieldView()
        addCameraXTouchListener()
    }

    private lateinit var mGestureDetector: GestureDetector

    /**
     * Needs layoutParams to be set already, such as after the view is added to a parent. On a
     * screen 1080 px wide, height becomes (1080 * 1.7777778).toInt() = 1920.
     */
    fun initHeight() {
        layoutParams.run {
            // 16:9 aspect ratio based on screen width
            height = (ScreenUtils.getScreenWidth() * 1.7777778F).toInt()
            // Reassigning the params makes the view request a new layout with the new height.
            layoutParams = this
        }
    }



    private fun addShieldView() {
        displayImage = AppCompatImageView(context).also {
            it.setBackgroundColor(context.getColor(R.color.black))
        }
        // Full-size black cover that hides the preview until onChanged sees STREAMING.
        addView(displayImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCameraXTouchListener(mCameraXTouchListener: CameraXTouchListener) {
        this.mCameraXTouchListener = mCameraXTouchListener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        //手指抬起时重置双指移动的记录参数
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            currentDistance = 0f
            lastDistance = 0f
        }
        mGestureDetector.onTouchEvent(event)
        // Returning true for every non-null event keeps this view receiving the rest of a gesture
        // after ACTION_DOWN.
        return true
    }

    private fun addCameraXTouchListener() {
        mGestureDetector = GestureDetector(context, this)
        mGestureDetector.setOnDoubleTapListener(this)
    }

    /**
     * Only a PreviewView result has its stream state observed. Other preview types never trigger
     * onChanged, so the cover stays as it is.
     */
    fun addPreview() {
        previewView = initPreview()
        (previewView as? PreviewView)?.previewStreamState?.observeForever(this)
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (previewView as? PreviewView)?.previewStreamState?.observeForever(this)
    }

    /**
     * Removes the observer before detaching, so stream-state changes stop reaching this view while
     * it is off the window. onAttachedToWindow registers it again.
     */
    override fun onDetachedFromWindow() {
        (previewView as? PreviewView)?.previewStreamState?.removeObserver(this)
        super.onDetachedFromWindow()
    }


    abstract fun initPreview(): T

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * A press, tap or fling clears the pinch baseline, so the next two-finger scroll starts
     * measuring from scratch.
     */
    override fun onShowPress(e: MotionEvent) {
        currentDistance = 0f
        lastDistance = 0f
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        currentDistance = 0f
        lastDistance = 0f
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {

        // Only moves with two or more fingers count. One-finger scrolls are ignored and leave the
        // baseline as it is.
        if (e2.pointerCount >= 2) {
            // distance between the first two fingers
            val dx = e2.getX(0) - e2.getX(1)
            val dy = e2.getY(0) - e2.getY(1)
            currentDistance = sqrt(dx * dx + dy * dy)
            if (lastDistance == 0f) {
                lastDistance = currentDistance
            } else {
                // Each event is compared only with the previous one. Going from 200 to 215 px
                // gives delta 15 and calls zoom(15). Going from 200 to 185 px gives delta -15 and
                // calls zoomOut(-15). A change of 10 px or less calls neither, but still replaces
                // the baseline.
                val delta = currentDistance - lastDistance
                if (currentDistance - lastDistance > 10) {
                    mCameraXTouchListener?.zoom(delta)
                } else if (lastDistance - currentDistance > 10) {
                    mCameraXTouchListener?.zoomOut(delta)
                }

                Log.i("UTNowCameraPreview", "onScroll===$delta")
            }
            lastDistance = currentDistance

        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        mCameraXTouchListener?.run {
            // Coordinates are relative to this view.
            longClick(e.x, e.y)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        currentDistance = 0f
        lastDistance = 0f
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    /**
     * The detector calls this only after ruling out a double tap, so a double tap never also
     * reports click.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        mCameraXTouchListener?.run {
            click(e.x, e.y)
        }
        Log.i("UTNowCameraPreview", "onSingleTapConfirmed")
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        mCameraXTouchListener?.run {
            doubleClick(e.x, e.y)
        }
        Log.i("UTNowCameraPreview", "onDoubleTap")
        return true
    }

    override fun onChanged(t: PreviewView.StreamState) {
        // The external callback runs before the cover visibility is updated.
        onChanged?.invoke(t)
        when (t) {
            PreviewView.StreamState.IDLE -> {
                displayImage?.visibility = View.VISIBLE
            }
            PreviewView.StreamState.STREAMING -> {
                displayImage?.visibility = View.GONE
            }
            else -> {
                displayImage?.visibility = View.VISIBLE
            }
        }
        CTLog.d(TAG, t.toString())
    }

    /**
     * Shows the cover during a camera switch. It stays up until the observer next sees STREAMING.
     */
    fun switchCamera() {
        displayImage?.visibility = View.VISIBLE
    }
}
