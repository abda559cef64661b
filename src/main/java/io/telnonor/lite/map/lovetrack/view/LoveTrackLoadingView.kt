package io.telnonor.lite.map.lovetrack.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.databinding.MapLayoutLoveTrackLoadingBinding

/**
 * The cover over the love-track map while its footsteps load: the user's and the lover's avatars
 * with a turning earth between them. [remove] fades it out and takes it off the screen.
 */
class LoveTrackLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MapLayoutLoveTrackLoadingBinding.inflate(LayoutInflater.from(context), this)
    private var earthAnim: ObjectAnimator? = null

    /** Shows both avatars from the cached location data and starts the earth turning. */
    fun initData(loverId: Long) {
        UserLocationManager.get()?.getMineCacheData()?.let {
            binding.imgAvatarSelf.setData(it.avatar, it.nickname)
        }
        UserLocationManager.get()?.getLocalCacheUserData(loverId)?.let {
            binding.imgAvatarLover.setData(it.avatar, it.nickname)
        }
        earthAnim?.cancel()
        earthAnim = ObjectAnimator.ofFloat(binding.imgEarth, View.ROTATION, 0f, 360f).apply {
            duration = 4000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    /** Fades the cover out, then stops the earth and detaches the view from its parent. */
    fun remove() {
        animate().alpha(0f).setDuration(300).withEndAction {
            earthAnim?.cancel()
            earthAnim = null
            (parent as? ViewGroup)?.removeView(this)
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        earthAnim?.cancel()
    }
}
