/*
 * Plays one video inside a fragment. getInstance stores the URL and a close flag as arguments, and
 * onResume calls lazyInit while isLoaded is false. lazyInit reads those arguments after layout,
 * attaches a loading bar and a control layer to the preview's player view, and starts playback.
 * The end-video button finishes the fragment, and the control layer's callback decides whether
 * that button is visible. Pausing the lifecycle owner releases the player and the control layer.
 */
package io.cybezo.ui.player

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.layer.TelnonorLoadingBarVIew
import io.telnonor.lite.player.layer.TelnonorViewControlView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.TestFraBinding
import io.cybezo.ui.player.view.TelnonorPlayerView

class TelnonorPlayerFragment(

): BaseTelnonorFragment<TestFraBinding>() {
    private var isLoaded = false

    private var mView: TelnonorPlayerView? =  null

    private var mloadingBar: View? = null

    private var mTelnonorViewControlView: TelnonorViewControlView? = null

    private var videoUrl: String = ""

    private var isClose = false

    override fun getLayout(): Int = R.layout.test_fra

    override fun initView() {
        super.initView()

    }

    override suspend fun handleData() {
        super.handleData()

    }


    override fun initListener() {
        mBinding.endVideo.setOnClickListener { this.finish() }
    }

    /**
     * Builds a full-size control overlay whose plug-in callback hides the end-video button when
     * status is true and shows it for false or null.
     */
    private fun controlLayer(): TelnonorViewControlView{
        return TelnonorViewControlView(requireContext()).apply {
            setPlugInAction{ status ->
                    if(status == true){
                        mBinding.endVideo.visibility = View.INVISIBLE
                    } else {
                        mBinding.endVideo.visibility = View.VISIBLE
                    }
            }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }


    private fun loadingBar(): View{
        return TelnonorLoadingBarVIew(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }



    /**
     * Runs inside a post on the end-video button, so the binding's views are laid out before the
     * arguments are used. Layers are created only when their fields are null, and addViewLayer is
     * called only together with a new control layer, so a second run on the same view just
     * restarts playback on the kept mView; an empty URL skips playback entirely.
     */
    private fun lazyInit(){
        mBinding.endVideo.post {
            videoUrl = arguments?.getString("telnonor_video_url", "") ?: ""
            isClose = arguments?.getBoolean("video_is_close", false) ?: false
            mBinding.videPreview.initView(isPhoto = false, isClose = isClose)
            if (videoUrl.isNotEmpty()) {
                if (mloadingBar == null) {
                    mloadingBar = loadingBar()
                }
                if (mTelnonorViewControlView == null) {
                    mTelnonorViewControlView = controlLayer()
                    mView = mBinding.videPreview.mTelnonorPlayerView.addViewLayer(mloadingBar!!, mTelnonorViewControlView!!)
                }
                mView?.playVideo(videoUrl)
            }
        }

    }

    companion object {
        /**
         * These argument keys must match the ones lazyInit reads.
         */
        fun getInstance(url: String, isClose: Boolean) = TelnonorPlayerFragment().apply {
            arguments = Bundle().apply {
                putString("telnonor_video_url", url)
                putBoolean("video_is_close", isClose)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyInit()
        }
    }

    /**
     * Nulling the layer fields makes the next lazyInit create new layers and attach them to the
     * new view's player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mView = null
        mloadingBar = null
        mTelnonorViewControlView = null
    }

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()
        mView?.release()
        mTelnonorViewControlView?.release()
    }

}
