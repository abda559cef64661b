package io.cybezo.ui.now.feed

import android.view.View
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding

/**
 * Keeps a feed row's loading animation and video surface in step with its player.
 */
internal fun playViewCallBack(vb: ItemNowFeedLayoutBinding, playView: ListPlayerView) =
    object : GSYSampleCallBack() {
        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            super.onStartPrepared(url, *objects)
            // The loading animation runs from prepare start until onPrepared stops it.
            vb.loadNowBigImage.visibility = View.VISIBLE
            vb.loadNowBigImage.playAnimation()
        }

        override fun onPrepared(url: String, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            vb.loadNowBigImage.cancelAnimation()
            vb.loadNowBigImage.visibility = View.GONE
        }

        override fun onComplete(url: String?, vararg objects: Any?) {
            super.onComplete(url, *objects)
            playView.surfaceContainer?.visibility = View.GONE
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            playView.surfaceContainer?.visibility = View.GONE
        }
    }
