/*
 * Plays a local video file whose path arrives as the "data" route parameter, after first checking
 * that the file exists, and releases the player when the view is destroyed.
 */
package io.telnonor.lite.map.treasureHunt.cash

import com.blankj.utilcode.util.FileUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentTestVideoBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog

@FragmentProvider(link = ["map/th_test_video"])
class TestVideoFragment : BaseBindFragment<FragmentTestVideoBinding>() {
    @Param(name = "data")
    var url: String? = null
    private val binding: FragmentTestVideoBinding by lazy {
        mBinding
    }
    private val log = CTLog("TestVideoFragment-> ")
    override fun getLayout(): Int = R.layout.fragment_test_video

    override fun initView() {
        super.initView()
        initVideo()
    }

    private fun initVideo() {
        val videoUrl = url
        // A null or blank path leaves the player untouched; a path with no file behind it shows a
        // toast, logs the path and stops.
        if (!videoUrl.isNullOrBlank()) {
            val file = FileUtils.isFileExists(videoUrl)
            if (!file) {
                "视频不存在".toast()
                log.e(videoUrl)
                return
            }
            // Posting queues playback on the player view's message queue, so it starts once the
            // view is attached.
            binding.playerView.post {
                //设置播放状态监听
                binding.playerView.onPlaybackState = {
                }
                //播放本地视频
                binding.playerView.playVideo(url!!, true)

            }
        }
    }

    override fun initListener() {
        super.initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the player here keeps playback from outliving the fragment's view.
        binding.playerView.release()
    }
}
