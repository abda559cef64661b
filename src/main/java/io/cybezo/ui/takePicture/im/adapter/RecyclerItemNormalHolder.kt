/*
 * ViewHolder for one media preview page. Each bind loads the item's path into the image view. For
 * a video it then hides the image and configures the player. The player is set up through a
 * builder that the holder keeps and reuses, so each video bind sets every option again before
 * build(player) applies them. TAG and the adapter position are passed as play tag and play
 * position, which identify this item to the player. The callbacks only log completion events.
 */
package io.cybezo.ui.takePicture.im.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.isVideo
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType

class RecyclerItemNormalHolder : RecyclerItemBaseHolder {

    protected var context: Context

    var player: SampleCoverVideo
    var imageView: ImageView

    /**
     * The casts throw if the inflated layout's views with these ids are not of the expected types.
     */
    constructor(context: Context, v: View) : super(v) {
        this.context = context
        player = v.findViewById<View>(R.id.mUTBasicPlayer) as SampleCoverVideo
        imageView = v.findViewById<View>(R.id.imageView) as ImageView
    }

    /**
     * This builder is created once per holder and reused across binds.
     */
    var gsyVideoOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()

    fun onBind(position: Int, data: LocalMedia) {
        // The image is loaded even for videos; in that case it is hidden straight after.
        imageView.url(
            loadUrl = data.path,
            imageScaleType = ImageScaleType.FitCenter,
        )
        if (data.isVideo) {
            imageView.visibility = View.GONE
            player.visibility = View.VISIBLE

            // Touch is disabled and playback loops without caching while playing.
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(data.path)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLooping(true)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setGSYVideoProgressListener { _, _, _, _ -> }
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                    }

                    // Completion events are only logged, under a tag that differs from this
                    // holder's TAG.
                    override fun onComplete(url: String?, vararg objects: Any) {
                        super.onComplete(url, *objects)
                        logi("onComplete", tag = "IMSelectMediaPreviewFragment")
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any) {
                        super.onAutoComplete(url, *objects)
                        logi("onAutoComplete", tag = "IMSelectMediaPreviewFragment")
                    }

                })
                .build(player)
        } else {
            // For non-video media only the visibility changes, and the player is left as
            // configured.
            player.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "RecyclerView2List"
    }

}
