/*
 * Plays a bundled asset video once media permission is granted, then switches to a second asset
 * video and reveals the receiveVip button. Denying permission or tapping receiveVip posts
 * close_vip_page and refresh_member_info events and finishes the fragment. isLoad ensures
 * initVideo runs once; later permission completions only resume playback. onResume, onPause and
 * onDestroyView drive play, pause and release on the player.
 */
package io.telnonor.lite.vip.fragment

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.FragmentVipBecomMemberVideoBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["vip/video"])
class BecomeMemberVideoFra : BaseBindFragment<FragmentVipBecomMemberVideoBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_vip_becom_member_video
    }

    /**
     * Read only when the posted block in initVideo runs, so any change must be made before then.
     */
    var videoPath = "file:///android_asset/video/become_member.mp4"

    private val binding by lazy { mBinding }
    override fun initView() {
        super.initView()
        // Kept invisible, but still taking up layout space, until the first video reaches playback
        // state 4.
        binding.receiveVip.visibility = View.INVISIBLE
        // Posting defers the permission request until after initView has returned.
        binding.receiveVip.post {
            MediaPermissionManage.requestPermission(this@BecomeMemberVideoFra,
                arrayListOf(
                    MediaPermissionManage.PermissionType.MEDIA
                ),
                object : PermissionCallBack {
                    override fun onComplete() {
                        if (!isLoad) {
                            initVideo()
                        } else {
                            binding.playerView.play()
                        }
                    }

                    override fun onFault() {
                        super.onFault()
                        LiveEventBus.get<Boolean>("close_vip_page").post(true)
                        LiveEventBus.get<Boolean>("refresh_member_info").post(true)
                        finish()
                    }

                })
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.play()
    }

    private var isLoad = false
    private fun initVideo() {
        binding.playerView.post {
            binding.playerView.onPlaybackState = {
                // 4: playback ended
                if (it == 4) {
                    // Passes true here, unlike the first playVideo call, which passes false.
                    binding.playerView.playVideo("file:///android_asset/video/subscribe_success.mp4", true)
                    binding.receiveVip.visibility = View.VISIBLE
                }
            }
            binding.playerView.playVideo(videoPath, false)
            loopGetPosition()
        }
        // Set right after scheduling and before the posted block runs, so a repeated onComplete
        // does not schedule a second setup.
        isLoad = true
    }

    private fun loopGetPosition() {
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
        // Sends the same two events as onFault, so both exits refresh member info and close the
        // VIP page.
        binding.receiveVip.setOnClickListener {
            LiveEventBus.get<Boolean>("close_vip_page").post(true)
            LiveEventBus.get<Boolean>("refresh_member_info").post(true)
            finish()
        }
    }
}
