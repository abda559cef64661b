/*
 * Plays a bundled treasure-hunt guide video and, once playback reports state 4, closes this screen
 * and passes the received coin data to THRouteUtils.routeGuide. Playback follows the fragment
 * lifecycle: it plays on resume, pauses on pause, and the player is released when the view is
 * destroyed.
 */
package io.telnonor.lite.map.treasureHunt.guide

import androidx.activity.addCallback
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThVideoBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser

@FragmentProvider(link = ["map/th_video"])
class THVideoFragment : BaseBindFragment<FragmentThVideoBinding>() {

    @Param(name = "data")
    var coinData: CoinData? = null

    @Param(name = "show")
    var needBindIntimacy: Boolean? = false

    private val binding by lazy {
        mBinding
    }

    override fun getLayout(): Int {
        return R.layout.fragment_th_video
    }

    override fun initView() {
        super.initView()
        // Set before playback starts, so the flag is stored even if the user leaves mid-video.
        KVUser.showThGuideVideo = true
        initVideo()
    }

    private fun initVideo() {
        binding.playerView.let { playerView ->
            playerView.post {
                playerView.onPlaybackState = {
                    // State 4: the guide video is over, close and continue to the guide route
                    if (it == 4) {
                        finish()
                        // Without coin data the screen still closes, but no guide route opens.
                        coinData?.let {
                            THRouteUtils.routeGuide(
                                it, needBindIntimacy ?: false,
                                autoFrom ?: ""
                            )
                        }
                    }
                }

                // Regions other than CN get the English asset; CN gets the Chinese one.
                val url = if (MapConstVal.isNotCN()) {
                    "file:///android_asset/video/th_guide_video_en.mp4"
                } else {
                    "file:///android_asset/video/th_guide_video_cn.mp4"
                }
                playerView.playVideo(url, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.play()
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
    }

    override fun initListener() {
        super.initListener()
        // Registered with enabled set to false, so this callback does not take over back presses.
        activity?.onBackPressedDispatcher?.addCallback(this, false) {

        }
    }
}
