/*
 * A modal sheet loops a bundled guide video and offers a button that opens the VIP introduction.
 * initListener wires that button and starts playback. unLockVip navigates and then records an
 * "im_status_unlock" analytics event with the friend type, the source and the user id. The
 * ExoPlayer made in playerVideo is held in exoPlayer, then released and cleared in onDestroyView.
 */
package io.telnonor.lite.im.userStatus

import android.util.Log
import androidx.core.net.toUri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusVipGuideBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-vip-guide"])
class UserStatusVipGuideFragment : BaseBindModalFragment<FragmentUserStatusVipGuideBinding>() {

    override fun getLayout(): Int = R.layout.fragment_user_status_vip_guide
    override val mBaseModalStyle: Int = 5

    @Param("user_id")
    var userId: Long = 0

    @Param("autoFrom")
    lateinit var from: String

    override var isShowRainbowView = false


    override fun initListener() {
        super.initListener()

        binding.btnVip.singleClick {
            unLockVip()
        }

        playerVideo()
    }

    fun unLockVip() {
        launch {
            // The friend type is looked up once and reused for both the navigation call and the
            // event parameters.
            val friend_type = Analyze.getAnalyzeFriendType(userId)
            NavService.vipNav.openVipIntroduction(from, friend_type, "HISTORICAL_DYNAMICS")
            val params = hashMapOf<String, Any>()
            params["friend_type"] = friend_type
            params["from"] = from
            params["upal_id"] = userId
            Analyze.event("im_status_unlock", params)
        }
    }

    /**
     * Null before playerVideo runs and after onDestroyView.
     */
    var exoPlayer: ExoPlayer? = null

    private fun playerVideo() {
        // Any exception during player setup is logged, and the sheet stays open without video.
        try {
            exoPlayer = ExoPlayer.Builder(requireContext()).build()
            val mediaItem =
                MediaItem.fromUri("file:///android_asset/video/video_user_status_vip_guide.mp4".toUri())
            exoPlayer?.playWhenReady = true
            exoPlayer?.setMediaItem(mediaItem)
            // Passing true lets the player handle audio focus for these attributes.
            exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            exoPlayer?.setVideoTextureView(binding.player)
            // Loops the single item without end, and playWhenReady starts playback once prepare
            // finishes.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer?.prepare()
        } catch (e: Exception) {
            Log.e("xwbl", "qidong -> $e")
        }
    }

    override fun onDestroyView() {
        // Released before super so that the player stops rendering into binding.player before the
        // view is torn down.
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }
}
