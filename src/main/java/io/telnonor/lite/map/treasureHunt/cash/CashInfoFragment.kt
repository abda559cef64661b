/*
 * Shows the review state of one treasure-hunt coin, named by coinId, in a bottom-sheet modal, lets
 * the user attach a video or image and submit it, and for virtual coins builds a shareable video.
 * Each onResume asks THViewModel for review details, and the reviewData observer then fills the
 * coin, media and platform views, shows the countdown limit and starts video building. Uploaded
 * media are held in tempVideo and tempImage until submitReview merges them with media already on
 * the review. A floating button created for virtual coins shows the video build status and reacts
 * to scrolling and sheet dragging.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.common.data.ImageEntity
import io.telnonor.lite.common.data.VideoEntity
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.video.THVirtualUtils
import io.telnonor.lite.map.treasureHunt.view.CashMediaView
import io.telnonor.lite.map.treasureHunt.view.FloatingBtnView
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashInfoBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n
import kotlin.math.abs

@FragmentProvider(link = ["treasure-hunt-cash"])
class CashInfoFragment :
    BaseBindModalFragment<FragmentCashInfoBinding>(),
    CashMediaView.CashMediaCallback{

    /**
     * Filled from the route parameter; while it is null, loadData, the platform click and the
     * submit call do nothing.
     */
    @Param(name = "coinId")
    var coinId: Long? = null


    private val log = CTLog("CashInfoFragment -> ")
    private val viewModel by lazy {
        ViewModelProvider(this).get(THViewModel::class.java)
    }
    /**
     * Latest review result, replaced on every reviewDetail response and read by submit, expiry
     * check and share.
     */
    private var reviewData: CashReviewResult? = null
    /**
     * Set on the first review result, even for non-virtual coins, so the bitmap capture, floating
     * button and scroll listener are set up at most once per fragment instance despite reloads on
     * every resume.
     */
    private var isBuildVideo = false

    /**
     * Freshly uploaded media; when present they take precedence over the media already stored on
     * the review at submit time.
     */
    private var tempVideo: VideoEntity? = null
    private var tempImage: ImageEntity? = null

    private var lastScrollY: Int = 0
    private var isScrollIdle = true
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs 100 ms after the latest scroll event; an unchanged scrollY means no newer event moved
     * the view, so scrolling is treated as stopped.
     */
    private val scrollStoppedRunnable = Runnable {
        if (binding.scrollView.scrollY == lastScrollY) {
            onScrollStopped()
        }
    }
    /**
     * Created only by addFloatingView for virtual coins, so every use goes through a null-safe
     * call.
     */
    private var floatingBtn: FloatingBtnView? = null

    override fun getLayout(): Int {
        return R.layout.fragment_cash_info
    }

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        initData()
        // This fragment is the media view's callback, receiving selected and submitReview.
        binding.cashMediaView.initMedia(this,this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the reviewData observer runs again each time the fragment
        // returns to the foreground.
        loadData()
    }


    private fun initData() {
        // Two specific error codes get their own messages; any other value falls back to the
        // generic connection toast.
        viewModel.errorData.observe(this) {
            ViewLoading.dismiss(context)
            if (it == "review-10012") {
                i18n("treasure_hunting_other_2").toast()
            } else if (it == "review--1") {
                i18n("treasure_hunting_redeem_26").toast()
            }else {
                i18n("common_connection_failed_toast").toast()
            }
        }

        viewModel.reviewData.observe(this) {
            ViewLoading.dismiss(context)

            if(binding.contentLayout.visibility != View.VISIBLE){
                binding.contentLayout.visibility = View.VISIBLE
            }

            reviewData = it

            THAnalyzeUtils.openCashInfo(reviewData)
            it?.let {
                // Only reviewState 4 is reported as cash; any other state, or a missing
                // platformReview, is reported as non_cash.
                val type = if(it.platformReview?.reviewState == 4){
                    "cash"
                }else{
                    "non_cash"
                }
                val coinType = if(it.isVirtualCoin()){
                    "virtual_coin"
                }else{
                    "real_coin"
                }
                THAnalyzeUtils.showCoinInfo(it.coinId, autoFrom, type, coinType)
            }


            initCoinUI()

            reviewData?.let {
                binding.cashMediaView.setData(it)
            }

            reviewData?.platformReview?.let {
                binding.cashPlatformView.setData(it)
            }

            // Runs after the views are filled so the countdown reflects the same result the rest
            // of the UI shows.
            initVirtualCashLimit()

            //生成视频逻辑
            autoBuildCatchVideo()
        }

        // A null upload result only dismisses the loading indicator and keeps any earlier
        // tempVideo.
        viewModel.uploadVideo.observe(this){
            ViewLoading.dismiss(context)
            if(it == null) {
                return@observe
            }

            tempVideo = it.video
            binding.cashMediaView.checkUploadStatus()
        }

        viewModel.uploadImage.observe(this){
            ViewLoading.dismiss(context)
            if(it == null) {
                return@observe
            }
            tempImage = it.img
            binding.cashMediaView.checkUploadStatus()
        }

        // On success the countdown is hidden and the details are reloaded, which refreshes every
        // section through the reviewData observer.
        viewModel.submitData.observe(this){
            ViewLoading.dismiss(context)
            if(it == true){
                if(binding.viewCashLimit.visibility == View.VISIBLE){
                    binding.viewCashLimit.visibility = View.GONE
                }
                i18n("treasure_hunting_hide_21").toast()
                loadData()
            }
        }
    }

    private fun loadData() {
        coinId?.let { coinId ->
            viewModel.reviewDetail(coinId)
        }
    }

    private fun initCoinUI(){
        val coin = reviewData ?: return
        binding.apply {
            tvCoin.text = BusinessUtils.getCoinTitleAndNum(coin)
            //现金币
            cashAmountView.setData(coin)
        }
    }

    private fun initVirtualCashLimit() {
        val coin = reviewData ?: return

        if (!coin.isVirtualCoin()) {
            return
        }
        // The countdown is shown only for virtual coins that have no video review yet or whose
        // review state is -1.
        if (coin.videoReview != null && coin.videoReview!!.reviewState != -1) {
            return
        }

        if (binding.viewCashLimit.visibility != View.VISIBLE) {
            binding.viewCashLimit.visibility = View.VISIBLE
        }

        // When the countdown ends, the held result is flagged, which showCoinExpireToast later
        // checks through isTimeOut.
        binding.viewCashLimit.timeEnd = {
            reviewData?.submitTimeOutState = 1 //submitTimeOut
        }
        binding.viewCashLimit.setData(coin)
    }

    override fun initListener() {
        super.initListener()

        // Opens the mini-app with coinId and activityId passed as a query string.
        binding.cashPlatformView.click = setClick@{
            val coinId = coinId ?: return@setClick
            val activityId = ConfigUtil.getTreasureActivityId()
            val params = hashMapOf(
                "coinId" to coinId,
                "activityId" to activityId
            )
            context?.let {
                THAnalyzeUtils.clickShare()
                FinAppMgr.startApp(it, "YOUR_FINAPP_APP_ID", "/pages/index/index", "coinId=${coinId}&activityId=${activityId}")
            }
        }

        // Carries the outcome of a video build: a blank value counts as failure (status 3 plus a
        // toast), anything else as done (status 2); the coin's status is saved in both cases.
        LiveEventBus.get<String>("th_virtual_catch_build_video")
            .observe(this) {
                var status = 2
                if (it.isBlank()) {
                    i18n("treasure_hunting_generate_video2").toast()
                    status = 3
                }
                reviewData?.let {
                    ConfigUtil.saveVirtualCatchVideoStatus(it.coinId)
                }
                floatingBtn?.setData(status)
            }
    }

    //虚拟币生成视频
    private fun autoBuildCatchVideo(){
        if (isBuildVideo) {
            return
        }
        reviewData?.let {
            isBuildVideo = true
            if(!it.isVirtualCoin()){
                return
            }

            // The amount text is enlarged to 42sp before being captured as a bitmap for the video.
            binding.tv1.text = "+ " + it.getMoneyValue()
            binding.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F) // SP转化为PX

            context?.let { ctx->
                binding.tv3.text = BusinessUtils.getVirtualCatchSucceedText(ctx, it.getMoneyValue())
                log.d(binding.tv3.text.toString())
            }

            // The key is set up for this coin before the views are saved as bitmaps.
            THVirtualUtils.initKey(it.coinId)
            //View2Bitmap
            binding.tv1.post {
                THVirtualUtils.saveView2Bitmap(binding.tv1)
                THVirtualUtils.saveView2Bitmap(binding.tv2)
                THVirtualUtils.saveView2Bitmap(binding.tv3)

                checkBuild()
            }
            addFloatingView()
            initScrollListener()
        }

    }

    /**
     * THVirtualUtils reports back through two callbacks, mapped to floating button states 1 and 2.
     */
    private fun checkBuild(){
        reviewData?.let {
            context?.let { ctx ->
                THVirtualUtils.checkBuild(ctx, it.coinId, {
                    floatingBtn?.setData(1)
                }, {
                    floatingBtn?.setData(2)
                })
            }
        }
    }

    private fun addFloatingView(){
        context?.let {
            val floating = FloatingBtnView(it)
            // Tapping after a failure reruns the same build check.
            floating.clickFail = {
                //重新生成视频
                checkBuild()
            }
            floating.clickCompleted = {
                //打开分享界面
                NavService.mapNav.openTHVirtualVideoShare(reviewData, autoFrom)
            }
            floatingBtn = floating
            addTopView(floating)
        }
    }

    private fun initScrollListener() {
        // A scroll start is recognised on the first changed scrollY while idle; each event then
        // reschedules the stop check. Example: events at 0, 30 and 60 ms set the check for 160 ms,
        // where an equal scrollY ends the animation.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (lastScrollY != scrollY && isScrollIdle) {
                isScrollIdle = false
                onScrollStart()
            }
            lastScrollY = scrollY
            handler.removeCallbacks(scrollStoppedRunnable)
            handler.postDelayed(scrollStoppedRunnable, 100) // 0.1秒後檢查是否停止滚动
        }
    }

    private fun onScrollStart() {
        floatingBtn?.setAnim(true)
    }

    private fun onScrollStopped() {
        floatingBtn?.setAnim(false)
        isScrollIdle = true
    }

    override fun onBottomViewState(newState: Int) {
        super.onBottomViewState(newState)
        // Dragging starts the button animation, settling or collapsing stops it; other states
        // leave it unchanged.
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                floatingBtn?.setAnim(true)
            }

            BottomSheetBehavior.STATE_SETTLING -> {
                floatingBtn?.setAnim(false)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                floatingBtn?.setAnim(false)
            }

            else -> {}
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // A negative offset means the sheet is sliding below its collapsed position, so the button
        // fades with it: an offset of -0.3 gives alpha 0.7, and any offset of 0 or above keeps it
        // fully opaque.
        floatingBtn?.alpha = if(slideOffset < 0){
            1.0f - abs(slideOffset)
        }else{
            1.0f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells listeners on the bus that this detail view has closed.
        LiveEventBus.get<Boolean>("key_focus_detail_closed")
            .post(true)
    }

    override fun selected(position: Int, data: LocalMedia) {
        ViewLoading.show(context)
        // Position 0 is handled as a video upload and any other position as an image upload.
        if(position == 0){
            viewModel.uploadVideo(data)
        } else {
            viewModel.uploadImage(data)
        }
    }

    override fun submitReview() {
        // Stops before showing the loading indicator once the countdown has expired.
        if(showCoinExpireToast()){
            return
        }

        ViewLoading.show(context)
        var imgUrl = tempImage?.url
        var videoUrl = tempVideo?.url
        var coverUrl = tempVideo?.thumbnail
        // Duration defaults to 0 when neither a new nor a stored video provides one.
        var duration = tempVideo?.duration ?: 0

        // Media not uploaded in this session fall back to the first image and first video of the
        // existing review. Example: a new image plus an old video submits the new image URL
        // together with the stored video, cover and duration.
        if(tempImage == null){
            reviewData?.videoReview?.imageUrls?.firstOrNull()?.let { url ->
                imgUrl = url
            }
        }

        reviewData?.videoReview?.let { review->
            if(tempVideo == null){
                review.videos?.firstOrNull()?.let {
                    videoUrl = it.videoUrl
                    coverUrl = it.coverUrl
                    duration = it.videoTime ?: 0
                }
            }
        }


        coinId?.let { coinId ->
            THAnalyzeUtils.clickSubmitMedia()
            viewModel.submitMedia(coinId, imgUrl, videoUrl, coverUrl, duration)
        }
    }

    private fun showCoinExpireToast(): Boolean {
        // Expiry only blocks submission while the countdown view is visible.
        if(binding.viewCashLimit.visibility == View.VISIBLE) {
            reviewData?.let {
                if (it.isTimeOut()) {
                    i18n("treasure_hunting_virtual_27").toast()
                    return true
                }
            }
        }
        return false
    }

    override val mBaseModalStyle: Int
        get() = 4
}
