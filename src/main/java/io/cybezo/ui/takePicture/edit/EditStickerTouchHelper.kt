/*
 * Moves a view with one finger. ACTION_DOWN records the touch point and a rotation matrix built
 * from the view's rotation. ACTION_MOVE rotates the finger's offset from that point into parent
 * axes and applies it as translation.
 */
package io.cybezo.ui.takePicture.edit

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View

class EditStickerTouchHelper(private val mView: View) {
    private var mX = 0f
    private var mY = 0f

    fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v != null && event != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    this.mX = event.x
                    this.mY = event.y
                    // M lives in the companion object, so all helpers share one matrix and each
                    // ACTION_DOWN resets it.
                    M.reset()
                    M.setRotate(v.rotation)
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // A move with more than one pointer falls through and returns false.
                    if (event.pointerCount == 1) {
                        val points =
                            floatArrayOf(event.x - this.mX, event.y - this.mY)
                        // event.x and event.y are in the rotated view's own axes. With a rotation
                        // of 90, the offset (10,0) maps to (0,10).
                        M.mapPoints(points)
                        var delta = points[0]
                        // The offset is added to mView's translation, not to v's own translation.
                        v.translationX = mView.translationX + delta
                        delta = points[1]
                        v.translationY = mView.translationY + delta
                        return true
                    }
                    event.pointerCount
                }

                else -> {}
            }
            return false
        }
        return false
    }

    private fun toLength(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val dx = (x1 - x2)
        val dy = (y1 - y2)
        return Math.sqrt(((dx * dx) + (dy * dy)).toDouble())
    }

    companion object {
        private val M = Matrix()
        private const val TAG = "IMGStickerMoveHelper"
    }
}
