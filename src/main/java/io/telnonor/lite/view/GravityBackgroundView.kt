/*
 * A layered background of horizontal scroll views and images that pans as the device tilts. At
 * construction, both scroll views are centered on half the screen width after a 50ms delay.
 * Attaching while visible schedules gyroscope registration 100ms later. Detaching cancels any
 * pending registration and unregisters, so registration and removal stay paired. Tilt updates move
 * the scroll views and shift the two overlay images.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.GyroscopeObserver

class GravityBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal var hsvGravity: HorizontalScrollView
    var hsvGravityOne:HorizontalScrollView
    private var ivGravity: ImageView
    internal var ivGravityHighlight: ImageView
    internal var ivGravityTwo: ImageView

    private val gyroscopeObserver = GyroscopeObserver()
    private val registerSensor = Runnable { initSensor() }

    init {
        val content = LayoutInflater.from(context).inflate(R.layout.view_gravity_bg, this)
        hsvGravity = content.findViewById(R.id.hsvGravity)
        hsvGravityOne = content.findViewById(R.id.hsvGravityOne)
        ivGravity = content.findViewById(R.id.ivGravity)
        ivGravityHighlight = content.findViewById(R.id.ivGravityHighlight)
        ivGravityTwo = content.findViewById(R.id.ivGravityTwo)
        hsvGravity.postDelayed({
            val width = ScreenUtils.getScreenWidth()
            hsvGravity.scrollTo(width/2,0)
            hsvGravityOne.scrollTo(width/2,0)
        }, 50)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (visibility == View.VISIBLE) {
            postDelayed(registerSensor, 100)
        }
    }

    /**
     * Converts the Y angle into a scroll offset. For example, on a 1080px screen forwardUnit is
     * 12, so a tilt of 10 scrolls to 540 − 120 = 420 and shifts the overlays by 120.
     */
    private fun initSensor() {
        // Local to each registration, so every new registration starts comparing from 0.
        var tempY = 0
        val screenWidth = ScreenUtils.getScreenWidth()
        val forwardUnit = screenWidth / 90 // scroll distance per degree of tilt

        gyroscopeObserver.register(
            this.context,
            object : GyroscopeObserver.UpdateProgress {
                override fun onUpdateProgress(angleX: Double, angleY: Double, angleZ: Double) {
                    val speed = angleY.toInt()
                    // The angle is truncated to whole degrees, and an unchanged value skips the
                    // update, avoiding redundant scrolls.
                    if (tempY == speed) return
                    tempY = speed
                    // Tilts beyond ±45 degrees are ignored, leaving the last position.
                    if (speed in -45..45) {
                        val destiny = screenWidth / 2 - forwardUnit * speed
                        if (destiny in 0..screenWidth) {
                            // 当前 position
                            hsvGravity.post {
                                // The second scroll view only follows the tilt while it is
                                // visible. The main one and both overlays always move.
                                if (hsvGravityOne.visibility == View.VISIBLE) {
                                    hsvGravityOne.scrollTo(destiny, 0)
                                }
                                hsvGravity.scrollTo(destiny, 0)
                                ivGravityHighlight.scrollX = speed * forwardUnit
                                ivGravityTwo.scrollX = speed * forwardUnit
                            }
                        }

                    }
                }
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A registration still waiting would otherwise run after the unregister below.
        removeCallbacks(registerSensor)
        gyroscopeObserver.unRegister()
    }

}
