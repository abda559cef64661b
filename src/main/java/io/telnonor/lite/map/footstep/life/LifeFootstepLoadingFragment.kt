/*
 * Plays a full-screen intro video from the app's assets and closes itself when the video ends or
 * when the close or skip button is tapped. initView makes the system bars transparent with light
 * status-bar text and starts playback. onDestroyView puts dark status-bar text back and stops the
 * player. Other fragments open this page through the companion open, which navigates with an
 * animation.
 */
package io.telnonor.lite.map.footstep.life

import androidx.media3.common.Player
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepLoadingBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment

class LifeFootstepLoadingFragment : BaseBindFragment<FragmentLifeFootstepLoadingBinding>() {

    /**
     * The lazy delegate reads mBinding on first access and keeps that value, so a later change to
     * mBinding in the base class is not seen here.
     */
    private val binding: FragmentLifeFootstepLoadingBinding by lazy { mBinding }

    private val earthUrl = "asset:///video/life_footstep.mp4"

    override fun getLayout(): Int {
        return R.layout.fragment_life_footstep_loading
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()
        initVideo()
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.singleClick {
            finish()
        }
        binding.tvSkip.singleClick {
            finish()
        }
    }

    private fun initVideo() {
        binding.videoEarth.onDetachedFromWindowIsRelease = false
        // The end-of-video listener is added only when the view already has a player; with a null
        // player the video is still asked to play, but the page will not close by itself.
        binding.videoEarth.player?.let { player ->
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Leave the page once the intro video has finished playing
                    if (playbackState == Player.STATE_ENDED) {
                        finish()
                    }
                }
            })
        }
        binding.videoEarth.play(earthUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets status-bar text back to dark for the page shown next, because initView switched it
        // to light.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
        binding.videoEarth.stop()
    }

    companion object {
        fun open(fragment: BaseFragment) {
            fragment.navToFragWithAnimate(LifeFootstepLoadingFragment())
        }
    }
}
