/*
 * Lets the user upload a video or an image for a cash review and then submit it, using
 * CashMediaView for picking and THViewModel for the network calls. Picking a file calls
 * selected(), which shows a loading view and starts an upload. The upload observers keep the
 * result in tempVideo or tempImage. submitReview() then combines these with any media already
 * stored on reviewData. Each ViewModel observer first dismisses the loading view. A successful
 * submit changes reviewData in place and posts it on LiveEventBus. For virtual coins a countdown
 * view can block submitting once time is up.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.common.data.ImageEntity
import io.telnonor.lite.common.data.VideoEntity
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.VideoReview
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.view.CashMediaView
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralReviewBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/integral_cash_review"])
class IntegralCashReviewFragment : BaseBindFragment<FragmentCashIntegralReviewBinding>(), CashMediaView.CashMediaCallback {

    /**
     * Filled from the router parameter "data". It may be null, and most methods here then return
     * early or skip their work.
     */
    @Param(name = "data")
    var reviewData: CashReviewResult? = null

    private val binding : FragmentCashIntegralReviewBinding by lazy { mBinding }

    private val viewModel by lazy { ViewModelProvider(this).get(THViewModel::class.java) }

    /**
     * Latest uploaded media from this screen. It is null until an upload succeeds, and then takes
     * priority over the media already on reviewData when submitting.
     */
    private var tempImage : ImageEntity? = null
    private var tempVideo  : VideoEntity? = null

    override fun getLayout(): Int {
        return R.layout.fragment_cash_integral_review
    }

    override fun initView() {
        super.initView()
        // Observers are registered before the media view gets this fragment as its callback, so
        // any upload it starts has an observer for the result.
        initData()
        binding.cashMediaView.initMedia(this,this)

        reviewData?.let {
            binding.cashMediaView.setData(it)
        }
        initVirtualCashLimit()
    }

    private fun initData(){
        viewModel.errorData.observe(this)
        {
            ViewLoading.dismiss(context)
            // Only these two error codes get specific toasts; any other value, including null,
            // falls back to the generic connection-failed toast.
            when(it){
                "review-10012" -> {
                    i18n("treasure_hunting_other_2").toast()
                }
                "review--1" -> {
                    i18n("treasure_hunting_redeem_26").toast()
                }
                else -> {
                    i18n("common_connection_failed_toast").toast()
                }
            }
        }

        viewModel.uploadVideo.observe(this)
        {
            ViewLoading.dismiss(context)
            // A null result only closes the loading view; any earlier tempVideo is kept.
            if(it == null) return@observe
            this.tempVideo = it.video
            binding.cashMediaView.checkUploadStatus()
        }

        viewModel.uploadImage.observe(this)
        {
            ViewLoading.dismiss(context)
            if(it == null) return@observe
            this.tempImage = it.img
            binding.cashMediaView.checkUploadStatus()
        }

        viewModel.integralSubmitData.observe(this)
        {
            ViewLoading.dismiss(context)
            it ?: return@observe
            i18n("treasure_hunting_hide_21").toast()
            //修改积分预期值
            reviewData?.let { data ->
                data.creditsRank = it.data
                // Setting the state to 0, or creating a review with state 0, makes
                // initVirtualCashLimit() return early on a later call, because it shows the limit
                // only for a null or -1 state.
                if(data.videoReview == null){
                    data.videoReview = VideoReview(0,"","",null, null)
                }else{
                    data.videoReview?.reviewState = 0
                }
            }

            // Posts the same reviewData object that was just changed, so subscribers see the new
            // creditsRank and review state.
            LiveEventBus.get<CashReviewResult>("th_change_integral_expected_value").post(reviewData)
        }
    }

    private fun initVirtualCashLimit(){
        val data = reviewData ?: return
        if(!data.isVirtualCoin()) return

        // Worked cases: a state of null or -1 goes on to show the countdown; a state of 0 or 1
        // returns here and leaves the view as the layout set it.
        val reviewState = data.videoReview?.reviewState

        if(reviewState != null && reviewState != -1) return

        if(binding.viewCashLimit.visibility != View.VISIBLE) binding.viewCashLimit.visibility = View.VISIBLE

        // The callback is set before setData so it is in place when the countdown starts; it marks
        // the current reviewData as timed out.
        binding.viewCashLimit.timeEnd = {
            reviewData?.submitTimeOutState = 1
        }
        binding.viewCashLimit.setData(data)
    }

    override fun initListener() {
        super.initListener()

    }

    private fun showCoinExpireToast(): Boolean{
        // Submitting is blocked only while the countdown view is visible and reviewData reports a
        // timeout, so non-virtual coins are never blocked here.
        if(binding.viewCashLimit.isVisible && reviewData?.isTimeOut() == true){
            i18n("treasure_hunting_virtual_27").toast()
            return true
        }

        return false
    }

    override fun selected(position: Int, data: LocalMedia) {
        ViewLoading.show(context)
        // Position 0 is treated as the video slot, and every other position as an image.
        if(position == 0){
            viewModel.uploadVideo(data)
        }else{
            viewModel.uploadImage(data)
        }
    }

    override fun submitReview() {
        if(showCoinExpireToast()) return
        ViewLoading.show(context)

        // Starts from this screen's uploads; missing parts are filled from the first entries of
        // the existing review below, and the duration defaults to 0.
        var img = tempImage?.url
        var vid  = tempVideo?.url
        var cover = tempVideo?.thumbnail
        var time  = tempVideo?.duration ?: 0L

        if(tempImage == null){
            img = reviewData?.videoReview?.imageUrls?.firstOrNull()
        }

        val videoData  = reviewData?.videoReview

        // The video fallback needs an existing videoReview. The image fallback above uses safe
        // calls, so both can end up null.
        if(tempVideo == null&& videoData != null){
            vid = videoData.videos?.firstOrNull()?.videoUrl
            cover = videoData.videos?.firstOrNull()?.coverUrl
            time = videoData.videos?.firstOrNull()?.videoTime ?: 0L
        }

        // The analytics event and the submit request are sent only when reviewData is present; the
        // result arrives in the integralSubmitData observer.
        reviewData?.run {
            THAnalyzeUtils.clickSubmitMedia()
            viewModel.submitMedia(coinId,img,vid,cover,time,true)
        }
    }
}
