/*
 * Plays a looping Lottie rain or snow animation chosen from a WeatherBean, and hides itself for
 * any other weather or for null data. The view is its own LifecycleOwner: attaching moves it to
 * ON_CREATE, and detaching stops the animation, drops the listeners and moves it to ON_DESTROY.
 * setWeatherData picks the asset and calls startAnim, which reloads and plays that asset; stopAnim
 * cancels the animation and sets the view GONE.
 */
package io.telnonor.lite.map.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.map.data.WeatherBean
import io.cybezo.core.log.CTLog

class WeatherAnimateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs), LifecycleOwner {
    private val log = CTLog(" WeatherAnimateView ->  ")
    private lateinit var lifecycleRegistry: LifecycleRegistry

    init {
        // -1 repeats the animation indefinitely.
        repeatCount = -1
        initLifecycle()
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        stopAnim()
        removeAllAnimatorListeners()
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    private fun startAnim() {
        // Cancelling first makes a switch between rain and snow start cleanly on the new asset.
        cancelAnimation()
        setAnimation(currJson)
        if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
        if (!isAnimating) playAnimation()
    }

    fun stopAnim() {
        if (isAnimating) cancelAnimation()
        if (this.visibility == View.VISIBLE) this.visibility = View.GONE
    }

    private var currJson = "lottie/weather_rain.json"
    private val cacheMap = mutableMapOf<Long, Boolean>()

    fun setWeatherData(weatherBean: WeatherBean?) {
        val weatherId = weatherBean?.weatherId
        val osmId = weatherBean?.tempOsmId
        log.d(" weatherId $weatherId    osmId $osmId")
        if (weatherBean == null) {
            stopAnim()
            return
        }
        // Rain wins when both checks hold; when neither holds, the view is hidden and the method
        // returns.
        val targetAni = if (weatherBean.isRain()) "lottie/weather_rain.json" else if (weatherBean.isSnow()) "lottie/weather_snow.json" else {
            stopAnim()
            return
        }
        // The same asset that is already playing is left running; if it was stopped, it is started
        // again.
        if (currJson == targetAni && isAnimating) return
        currJson = targetAni
        // 找到 cache
        val osmIdLong = weatherBean.tempOsmId
        // Only non-null, non-zero tempOsmId values are recorded in cacheMap.
        if (osmIdLong != null && osmIdLong != 0L) {
            cacheMap.put(osmIdLong, true)
        }
        // 显示动画
        startAnim()
    }

}
