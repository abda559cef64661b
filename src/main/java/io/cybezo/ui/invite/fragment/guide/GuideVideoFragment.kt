/*
 * Plays a guide video and reports start, skip and finish events through GuideViewModel, choosing
 * the event by the video path. Builder collects the path and an optional GuideVideoListener,
 * creates the fragment and navigates to it from the given BaseFragment. On the first onResume
 * after a view is created, a runnable posted to the player view starts playback, and a coroutine
 * polls the current position every 100 ms, passing it with the captions layer to the listener.
 * When the player reports state 4, polling stops, the listener is told, the finish is logged and
 * the fragment closes; the close button instead logs a skip and closes. Pausing pauses the player,
 * and destroying the view releases it, cancels polling and clears isLoad so the next view sets up
 * again.
 */
package io.cybezo.ui.invite.fragment.guide

import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentGuideVideoBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideVideoFragment() : BaseBindFragment<FragmentGuideVideoBinding>() {

    private val binding: FragmentGuideVideoBinding get() = mBinding
    private val viewModel: GuideViewModel by lazy { ViewModelProvider(this).get(GuideViewModel::class.java) }

    /**
     * False until onResume has set up the player for the current view; later resumes only continue playback.
     */
    private var isLoad = false
    private var videoPath = ""
    private var listener: GuideVideoListener? = null
    private var job: Job? = null

    /**
     * Copies the Builder's values; a fragment recreated through the no-argument constructor keeps
     * an empty path and no listener.
     */
    constructor(builder: Builder) : this() {
        videoPath = builder.videoPath
        listener = builder.listener
    }

    override fun getLayout() = R.layout.fragment_guide_video

    override fun initView() {
        super.initView()
        viewModel.analyzeGuideStart(videoPath)
    }

    override fun initListener() {
        super.initListener()
        val ivClose = binding.ivClose
        ivClose.forbidSimulateClick()
        ivClose.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The time check is skipped for Checkable views, so those react to every tap; on a
            // plain view, taps at 1000 and 1500 ms run the action only once.
            if (currentTimeMillis - ivClose.getLastClickTime() > 800L || ivClose is Checkable) {
                ivClose.setLastClickTime(currentTimeMillis)
                viewModel.analyzeGuideSkip(videoPath)
                finish()
            }
        }
        val ivVolume = binding.ivVolume
        ivVolume.forbidSimulateClick()
        ivVolume.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivVolume.getLastClickTime() > 800L || ivVolume is Checkable) {
                ivVolume.setLastClickTime(currentTimeMillis)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) initVideo() else binding.playerView.play()
    }

    private fun initVideo() {
        val playerView = binding.playerView
        playerView.post {
            playerView.onPlaybackState = {
                // 4: playback ended
                if (it == 4) {
                    job?.cancel()
                    listener?.onPlayComplete()
                    viewModel.analyzeGuideFinish(videoPath)
                    finish()
                }
            }
            playerView.playVideo(videoPath, false)
            loopGetPosition()
        }
        isLoad = true
    }

    private fun loopGetPosition() {
        // Waits 100 ms before the first report, then reports every 100 ms; the loop has no exit of
        // its own and stops only when job is cancelled.
        job = launch {
            delay(100)
            while (true) {
                val pos = binding.playerView.currPosition
                listener?.onPlayCallback(pos, binding.captionsLayer)
                delay(100)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
        job?.cancel()
        isLoad = false
    }

    class Builder {
        var videoPath = ""
        var listener: GuideVideoListener? = null

        fun setVideoPath(videoPath: String) = apply {
            this.videoPath = videoPath
        }

        fun setVideoListener(listener: GuideVideoListener) = apply {
            this.listener = listener
        }

        /**
         * Hands the new fragment to navToFragWithAnimate on the given fragment before returning
         * it, so calling build also navigates.
         */
        fun build(baseFragment: BaseFragment): GuideVideoFragment {
            val fragment = GuideVideoFragment(this)
            baseFragment.navToFragWithAnimate(fragment)
            return fragment
        }
    }

    companion object {
    }

}
