/*
 * Drives a list item's video UI from player callbacks. While preparing, the item shows a loading
 * animation. Once prepared, it hides the animation, marks the load complete and applies the
 * fragment's mute setting to the shared GSYVideoManager. When playback ends, by a manual or an
 * automatic finish, the video surface is hidden.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding

class MediaPlayCallBack(private val itemBinding: ItemNowPerviewLayoutBinding,
                        private val fragment: PlanetPreviewFragment,
                        private val gsyVideoPlayer: ListPlayerView
) : GSYSampleCallBack() {

    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        itemBinding.loadNowBigImage.visibility = View.VISIBLE
        itemBinding.loadNowBigImage.playAnimation()
    }
    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // isLoadComplete is set only here, after a successful prepare.
        itemBinding.isLoadComplete = true
        itemBinding.loadNowBigImage.cancelAnimation()
        itemBinding.loadNowBigImage.visibility = View.GONE
        // The fragment's preference is copied into the global manager on each prepare, so one
        // setting covers every item. The sound icon then follows the value read back from the
        // manager.
        GSYVideoManager.instance().isNeedMute = fragment.isNeedMute
        if (GSYVideoManager.instance().isNeedMute) {
            itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
        } else {
            itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
        }
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
        super.onComplete(url, *objects)
        // Both completion paths hide the surface container, and a null container is skipped.
        gsyVideoPlayer.surfaceContainer?.visibility = View.GONE
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        gsyVideoPlayer.surfaceContainer?.visibility = View.GONE
    }
}
