package io.telnonor.lite.map.marker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.anim.ShadowAvatarAnim
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewUserMarkerShadowAvatarBinding
import io.telnonor.lite.utils.ex.url

/**
 * A faint copy of a user marker that shows at a random spot of the fuzzy circle around a user
 * whose position is blurred: the avatar (or the name when there is none) on the marker
 * background, shaded while the user sleeps. start plays one appearance.
 */
class ShadowAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewUserMarkerShadowAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    private var anim: ShadowAvatarAnim? = null

    init {
        alpha = 0f
    }

    /**
     * Shows the user of the marker data and plays one appearance; onEnd runs once it has faded
     * out.
     */
    fun start(data: MarkerDataNew, onEnd: () -> Unit) {
        val user = data.userData ?: data.mineData
        user?.let {
            val hasAvatar = it.avatar.isNotEmpty()
            binding.fuzzyAvatarIv.isVisible = hasAvatar
            binding.fuzzyNicknameTv.isVisible = !hasAvatar
            if (hasAvatar) {
                binding.fuzzyAvatarIv.url(it.avatar, radius = 17f)
            } else {
                binding.fuzzyNicknameTv.text = it.nickname
            }
            val sleeping = it.sleepState == SLEEP_STATE
            binding.fuzzySleepShadeIv.isVisible = sleeping
            binding.fuzzyMarkerBg.setImageResource(
                if (sleeping) R.drawable.icon_marker_user_sleep else R.drawable.icon_marker_user
            )
        }
        anim?.stop()
        anim = ShadowAvatarAnim(this).apply {
            initAnim()
            start(onEnd)
        }
    }

    /**
     * Stops the appearance at once; the end callback does not run.
     */
    fun cancel() {
        anim?.stop()
    }

    /**
     * Stops and lets go of the animation (the marker is going away).
     */
    fun stop() {
        anim?.stop()
        anim = null
    }

    companion object {
        private const val SLEEP_STATE = 3
    }
}
