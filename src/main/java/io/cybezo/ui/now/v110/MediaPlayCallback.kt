/*
 * Player callback that ties one preview item's loading indicator, sound icon and surface to
 * playback events. The loading animation shows when preparing starts and hides once the media is
 * prepared. On prepare, the fragment's mute choice is applied to the shared manager, and the
 * surface container hides when playback ends, whether normally or automatically.
 */
package io.cybezo.ui.now.v110

import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding

class MediaPlayCallback(
    private val itemBinding: ItemNowPerviewLayoutBinding,
    private val fragment: NowPreviewFragmentV110,
    private val gsyVideoPlayer: ListPlayerView
) : GSYSampleCallBack() {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        itemBinding.loadNowBigImage.visibility = View.VISIBLE
        itemBinding.loadNowBigImage.playAnimation()
    }

    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // The binding is marked loaded before the loader animation is stopped and hidden.
        itemBinding.isLoadComplete = true
        itemBinding.loadNowBigImage.cancelAnimation()
        itemBinding.loadNowBigImage.visibility = View.GONE
        // Copies the fragment's mute flag into the shared GSYVideoManager instance. The icon is
        // then picked by reading that same flag back, so icon and sound state agree.
        GSYVideoManager.instance().isNeedMute = fragment.isNeedMute
        if (GSYVideoManager.instance().isNeedMute) {
            itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
        } else {
            itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
        }
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
        super.onComplete(url, *objects)
        // The safe call skips hiding when the player has no surface container; onAutoComplete does
        // the same.
        gsyVideoPlayer.surfaceContainer?.visibility = View.GONE
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        gsyVideoPlayer.surfaceContainer?.visibility = View.GONE
    }
}
