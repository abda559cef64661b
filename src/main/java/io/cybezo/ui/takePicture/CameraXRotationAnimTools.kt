/*
 * Rotates a set of registered views so they follow how the device is held, animating each change.
 * `start` builds one `ObjectAnimator` that drives the private `setRotation` through a custom
 * `Property`. It then enables an `OrientationEventListener` that maps the sensor angle to one of
 * four Surface rotation constants kept in `targetRotation`. When that bucket changes, the animator
 * is given a from and to angle for that transition and started, and `setRotation` copies each
 * animated value onto every view in `listView`. `stop` disables the listener.
 */
package io.cybezo.ui.takePicture

import android.animation.ObjectAnimator
import android.content.Context
import android.util.Property
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View

class CameraXRotationAnimTools {

    /**
     * Last value written by the animator; the `Property`'s `get` reads it back from here.
     */
    private var rotation: Float = 0f
    /**
     * Surface rotation constant of the bucket last handled. It starts at `ROTATION_0`, so the
     * first readings in the upright range animate nothing.
     */
    internal var targetRotation = 0
    private var orientationEventListener: OrientationEventListener? = null

    /**
     * Entries may be null; `addAnimView` refuses duplicates, so a null can be added only once.
     */
    private val listView = ArrayList<View?>()

    fun addAnimView(view: View?) {
        // `indexOf` compares with `equals`, so a view already in the list is not added again and
        // keeps its current rotation.
        val indexOf = listView.indexOf(view)
        if (indexOf == -1) {
            // A new view starts at 0 whatever the current animated angle is, so a view added while
            // the device is sideways stays upright until the next bucket change.
            view?.rotation = 0f
            listView.add(view)
        }
    }

    /**
     * Removal leaves the view at the last angle it was given; it is not reset to 0.
     */
    fun removeAnimView(view: View) {
        listView.remove(view)
    }

    // Target of the "rotation" property animator, reached through its Property object
    private fun setRotation(rotation: Float) {
        this.rotation = rotation
        // Each animation frame is pushed to all registered views, so they turn in step.
        for (view in listView) {
            view?.rotation = rotation
        }
    }

    fun start(context: Context) {
        // The end value 360 set here is replaced by `setFloatValues` before every start. The
        // `Property` calls this class directly, so the name "rotation" is only a label.
        val objectAnimator = ObjectAnimator.ofFloat(this, object : Property<CameraXRotationAnimTools, Float>(Float::class.java, "rotation") {
            override fun get(target: CameraXRotationAnimTools): Float = target.rotation
            override fun set(target: CameraXRotationAnimTools, value: Float) = target.setRotation(value)
        }, 360f)
        objectAnimator.duration = 300
        // Android reports -1 when the device lies flat; -1 falls in none of the ranges below, so
        // such readings change nothing.
        orientationEventListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                var position: Int = orientation
                //手机方向的正上方为 0，然后顺时针增加，到 359 度时再变回 0。
                if ((position >= 0 && position < 46) || (position in 316..360)) { //设置竖屏
                    // This guard makes repeated readings inside one bucket no-ops, so the animator
                    // starts only when the bucket changes.
                    if (targetRotation != Surface.ROTATION_0) {
                        when (targetRotation) {
                            Surface.ROTATION_90 -> {
                                objectAnimator.setFloatValues(90f, 0f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_180 -> {
                                objectAnimator.setFloatValues(180f, 0f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_270 -> {
                                // From 270 the turn goes up to 360 rather than down to 0, a 90°
                                // move instead of 270°. 360 and 0 look the same on screen.
                                // Example: a reading of 100 followed by 40 animates 270 to 360.
                                objectAnimator.setFloatValues(270f, 360f)
                                objectAnimator.start()
                            }

                            else -> {}
                        }
                        // Set after the `when`, whichever branch ran, so the next reading is
                        // compared with the new bucket.
                        targetRotation = Surface.ROTATION_0
                    }
                }
                // 46..135 maps to `ROTATION_270`, and views are turned to 270°.
                if (position in 46..135) {//设置反向横屏
                    if (targetRotation != Surface.ROTATION_270) {
                        when (targetRotation) {
                            Surface.ROTATION_90 -> {
                                objectAnimator.setFloatValues(90f, 270f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_180 -> {
                                objectAnimator.setFloatValues(180f, 270f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_0 -> {
                                // Coming from upright, the start is 360 instead of 0, so views
                                // turn 90° down to 270 rather than 270° up.
                                objectAnimator.setFloatValues(360f, 270f)
                                objectAnimator.start()
                            }

                            else -> {}
                        }
                        targetRotation = Surface.ROTATION_270
                    }
                }
                // 136..225 is upside down, `ROTATION_180`; entering it turns views by 90° or 180°
                // depending on the previous bucket.
                if (position in 136..225) {//设置反向竖屏
                    if (targetRotation != Surface.ROTATION_180) {
                        when (targetRotation) {
                            Surface.ROTATION_270 -> {
                                objectAnimator.setFloatValues(270f, 180f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_90 -> {
                                objectAnimator.setFloatValues(90f, 180f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_0 -> {
                                objectAnimator.setFloatValues(0f, 180f)
                                objectAnimator.start()
                            }

                            else -> {}
                        }
                        targetRotation = Surface.ROTATION_180
                    }
                }
                // 226..315 maps to `ROTATION_90`, and views are turned to 90°.
                if (position in 226..315) {//设置横屏
                    if (targetRotation != Surface.ROTATION_90) {
                        when (targetRotation) {
                            Surface.ROTATION_180 -> {
                                objectAnimator.setFloatValues(180f, 90f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_270 -> {
                                objectAnimator.setFloatValues(270f, 90f)
                                objectAnimator.start()
                            }

                            Surface.ROTATION_0 -> {
                                // Views left at 360 by a 270-to-upright turn jump to 0 here, which
                                // looks identical, and then animate to 90.
                                objectAnimator.setFloatValues(0f, 90f)
                                objectAnimator.start()
                            }

                            else -> {}
                        }
                        targetRotation = Surface.ROTATION_90
                    }
                }
            }
        }
        // Without an orientation sensor the listener is never enabled, and views stay at 0.
        if (orientationEventListener?.canDetectOrientation() == true) {
            orientationEventListener?.enable()
        }
    }

    /**
     * Only stops orientation updates; views keep whatever angle they last received.
     */
    fun stop() {
        orientationEventListener?.disable()
    }

}
