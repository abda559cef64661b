package io.cybezo.ui.takePicture.edit

import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Turns drags on a sticker's handle into rotation and scaling of the sticker around its centre:
 * the angle the finger turns around the centre is added to the rotation, and the change of its
 * distance from the centre scales the sticker. Every handle touch is also passed to [onTouch].
 */
class EditStickerAdjustHelper(
    private val container: BaseEditGestureView<*>,
    handle: View,
    private val onTouch: OnTouch
) : View.OnTouchListener {

    interface OnTouch {
        fun event(event: MotionEvent?)
    }

    private var lastAngle = 0f
    private var lastRadius = 0f
    private val parentLocation = IntArray(2)

    init {
        handle.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        onTouch.event(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val (dx, dy) = fromCentre(event)
                lastAngle = angle(dx, dy)
                lastRadius = radius(dx, dy)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val (dx, dy) = fromCentre(event)
                val angle = angle(dx, dy)
                val radius = radius(dx, dy)
                container.rotation = container.rotation + (angle - lastAngle)
                if (lastRadius > 0f) {
                    container.addScale(radius / lastRadius)
                }
                lastAngle = angle
                lastRadius = radius
                return true
            }
        }
        return false
    }

    /**
     * The finger's offset from the sticker's centre on screen. The centre is the pivot, which
     * rotation and scaling leave in place.
     */
    private fun fromCentre(event: MotionEvent): Pair<Float, Float> {
        val parent = container.parent as? View
        if (parent != null) {
            parent.getLocationOnScreen(parentLocation)
        } else {
            parentLocation[0] = 0
            parentLocation[1] = 0
        }
        val centreX = parentLocation[0] + container.left + container.translationX + container.pivotX
        val centreY = parentLocation[1] + container.top + container.translationY + container.pivotY
        return Pair(event.rawX - centreX, event.rawY - centreY)
    }

    private fun angle(dx: Float, dy: Float): Float =
        Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()

    private fun radius(dx: Float, dy: Float): Float = sqrt(dx * dx + dy * dy)
}
