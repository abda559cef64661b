/*
 * Shows the result screen for a found virtual coin, using the coin and coupon passed in as route
 * params. initView first picks what to show: a default animation when there is no template URL,
 * cached files when VirtualCoinResultResManager already has them, or else it observes
 * resultResLoadSuccessLiveData until this coin's files arrive. The image or zip animation and the
 * optional audio are shown together, and then the tip text and points label are filled.
 * soundPlayer is shared by playAudio and the lifecycle callbacks: it is created on first use,
 * paused and resumed with the fragment, and released when the view is destroyed.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.view.View
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.viewmodel.VirtualCoinResultResManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentVirtualCoinSuccessResultBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.cybezo.utils.ImageDownloadManage
import io.cybezo.utwidget.utils.i18n
import java.io.File

@FragmentProvider(link = ["map/thCoinSuccessResult"])
class VirtualCoinSuccessResultFragment :
    BaseBindFragment<MapFragmentVirtualCoinSuccessResultBinding>() {

    /**
     * Most of the screen depends on this value: with it null, the default animation is shown, the
     * receive button does nothing and saving is skipped.
     */
    @Param(name = "data")
    var coinData: CoinData? = null
        private set

    @Param(name = "target_data")
    var couponData: CouponData? = null
        private set

    /**
     * Set on every pause and never cleared, so onResume restarts playback only after the fragment
     * has been paused at least once.
     */
    private var isPause = false
    /**
     * Stays null until playAudio gets a cached audio file.
     */
    private var soundPlayer: SoundPlayer? = null

    override fun getLayout(): Int {
        return R.layout.map_fragment_virtual_coin_success_result
    }

    override fun initView() {
        super.initView()
        mBinding.statusBar.initStatusBarHeight()
        checkAndShowRes()
        setDescAndIntegral()
    }

    private fun checkAndShowRes() {
        val imgUrl = coinData?.coinVirtualTemplateUrl
        val audioUrl = coinData?.coinVirtualTemplateAudio
        if (imgUrl.isNullOrEmpty()) { // 无虚拟资源，用默认图
            setDefaultResult()
            return
        }

        // getCacheFile returning null means not cached yet; only the image decides the path taken,
        // because a missing audio file is simply skipped by playAudio.
        val file = VirtualCoinResultResManager.getCacheFile(imgUrl)
        val audioFile = VirtualCoinResultResManager.getCacheFile(audioUrl)
        if (file != null) {
            setResult(file, isZip(imgUrl))
            playAudio(audioFile)
            return
        }
        // Resources are still downloading; show them once this coin's files are cached
        VirtualCoinResultResManager.resultResLoadSuccessLiveData.observe(this) { id ->
            if (id == coinData?.coinId) {
                // The cache is read again because the first lookup missed; if the image is still
                // absent, the loading animation stays visible.
                val imgFile = VirtualCoinResultResManager.getCacheFile(imgUrl)
                val audioFile = VirtualCoinResultResManager.getCacheFile(audioUrl)
                if (imgFile != null) {
                    setResult(imgFile, isZip(imgUrl))
                    playAudio(audioFile)
                }
            }
        }
    }

    /**
     * Replaces the loading animation with the lighter animation and the download button, then
     * shows the file: a zip is played once as a frame folder in animResult, and anything else is
     * loaded into imgResult.
     */
    private fun setResult(imgFile: File, isZip: Boolean) {
        if (mBinding.animLoading.visibility == View.VISIBLE) {
            mBinding.animLoading.visibility = View.GONE
        }
        if (mBinding.animLighter.visibility != View.VISIBLE) {
            mBinding.animLighter.visibility = View.VISIBLE
        }
        if (mBinding.imgDownload.visibility != View.VISIBLE) {
            mBinding.imgDownload.visibility = View.VISIBLE
        }
        mBinding.animLighter.playAnimation()
        val path = imgFile.absolutePath
        if (isZip) {
            if (mBinding.animResult.visibility != View.VISIBLE) {
                mBinding.animResult.visibility = View.VISIBLE
            }
            mBinding.animResult.setFolder(path)
            mBinding.animResult.play(1)
        } else {
            if (mBinding.imgResult.visibility != View.VISIBLE) {
                mBinding.imgResult.visibility = View.VISIBLE
            }
            mBinding.imgResult.url(path)
        }
    }

    /**
     * Plays the bundled animation once and leaves imgDownload at its layout visibility.
     */
    private fun setDefaultResult() {
        if (mBinding.animLoading.visibility == View.VISIBLE) {
            mBinding.animLoading.visibility = View.GONE
        }
        if (mBinding.animLighter.visibility != View.VISIBLE) {
            mBinding.animLighter.visibility = View.VISIBLE
        }
        mBinding.animLighter.playAnimation()
        if (mBinding.animResult.visibility != View.VISIBLE) {
            mBinding.animResult.visibility = View.VISIBLE
        }
        mBinding.animResult.setAnimName("virtual_coin_success_anim")
        mBinding.animResult.play(1)
    }


    private fun playAudio(audioFile: File?) {
        if (audioFile == null) {
            return
        }
        // A single player is reused for the fragment's lifetime.
        if (soundPlayer == null) {
            soundPlayer = SoundPlayer(context)
        }
        soundPlayer?.play(audioFile.absolutePath)
    }

    private fun isZip(imgUrl: String): Boolean {
        return VirtualCoinResultResManager.isZip(imgUrl)
    }

    private fun setDescAndIntegral() {
        // Only a null URL gets the localized congratulation; any other URL, even an empty one,
        // shows the template description or an empty string.
        mBinding.tvResultTips.text = if (coinData?.coinVirtualTemplateUrl == null) {
            i18n("points_hunting_congratulation")
        } else {
            coinData?.coinVirtualTemplateDesc ?: ""
        }

        // With an integral value of 50, the label reads "+50".
        mBinding.tvVirtualCoinIntegrate.text = "+${coinData?.getIntegralValue()}"
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnReceive.forbidSimulateClick()
        mBinding.btnReceive.singleClick {
            // The screen is closed first and the cash flow opens with the coin id, the coupon,
            // true and autoFrom.
            coinData?.let { data ->
                finish()
                NavService.mapNav.openIntegralCashLoad(
                    data.coinId,
                    couponData,
                    true,
                    autoFrom
                )
            }
        }

        mBinding.imgDownload.forbidSimulateClick()
        mBinding.imgDownload.singleClick {
            downloadCoverImage()
        }
    }

    /**
     * Saves the image the user sees; a zip URL is not a single image, so the template cover URL is
     * saved instead.
     */
    private fun downloadCoverImage() {
        val activity =  context ?: return
        val coinData = coinData ?: return
        var url = coinData.coinVirtualTemplateUrl ?: return
        if (isZip(url)) {
            url = coinData.coinVirtualTemplateCover ?: return
            // url is already non-null here, so this only rejects an empty cover URL.
            if (url.isNullOrEmpty()) return
        }

        // A blank saved URL from the callback is treated as a failed save.
        ImageDownloadManage.downloadImageWithSave(activity, url) { savedUrl ->
            if (savedUrl.isBlank()) {
                i18n("im_download_fail_toast").toast()
            } else {
                i18n("im_image_saved_toast").toast()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            soundPlayer?.resume()
            // Only the views that are visible are restarted, mirroring onPause.
            if (mBinding.animLoading.visibility == View.VISIBLE) {
                mBinding.animLoading.playAnimation()
            }
            if (mBinding.animLighter.visibility == View.VISIBLE) {
                mBinding.animLighter.playAnimation()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Audio is paused on every pause, whether or not any audio was started.
        soundPlayer?.pauseAll()
        if (mBinding.animLoading.visibility == View.VISIBLE) {
            mBinding.animLoading.pauseAnimation()
        }
        if (mBinding.animLighter.visibility == View.VISIBLE) {
            mBinding.animLighter.pauseAnimation()
        }
        isPause = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view and nulled, so a recreated view gets a fresh player.
        soundPlayer?.release()
        soundPlayer = null
    }

}
