/*
 * A bottom modal that lets the user pick a virtual prop from a looping banner carousel and then
 * trigger a catch of a virtual coin on the map. On attach it takes the last fragment in the
 * activity that implements IVirtualCoinCatch, using it to shift the map and to read the map's
 * centre. Props come from the cached treasure hunt config, or from VirtualPropViewModel's config
 * load, into virtualPropList; that observer builds the carousel and asks the activity-scoped
 * GiftPropViewModel for gift counts. Scrolling drives per-item lighting, Lottie alpha and capsule
 * animation, and the catch button sends the map centre and the centred prop to the view model.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.banner.BannerCallback
import io.telnonor.lite.component.banner.ViewBannerAdapter
import io.telnonor.lite.component.transformer.BannerTransformer
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.operate.IVirtualCoinCatch
import io.telnonor.lite.map.treasureHunt.adapter.PropAdapter
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.view.CapsuleView
import io.telnonor.lite.map.treasureHunt.view.LightingView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchPropBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/link_th_virtual_catch_prop"])
class VirtualCatchPropFragment : BaseBindModalFragment<FragmentVirtualCatchPropBinding>() {
    private val log = CTLog("VirtualCatchPropFragment-> ")
    /**
     * Null when no fragment implements IVirtualCoinCatch, in which case the map offset calls and
     * the whole catch request are skipped.
     */
    private var mapCallback: IVirtualCoinCatch? = null

    @Param(name = "data")
    var coinData: CoinData? = null

    @Param(name= "target_data")
    var propData: VirtualPropData? = null

    private val adapter: PropAdapter by lazy { PropAdapter() }
    /**
     * Index of the item last reported as centred; the catch button reads the adapter item at this
     * index.
     */
    private var centerPos = 0
    /**
     * Computed once on first use, so every later loadData call sees the same config snapshot.
     */
    private val thConfig: THConfigData? by lazy { ConfigUtil.getThConfig() }
    /**
     * Cancelled and cleared in onDestroyView.
     */
    private var countDownJob: Job? = null
    /**
     * Scoped to this fragment, while giftPropViewModel is shared with the rest of the activity.
     */
    private val viewModel: VirtualPropViewModel by lazy {
        ViewModelProvider(this).get(VirtualPropViewModel::class.java)
    }

    private val giftPropViewModel: GiftPropViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.supportFragmentManager?.fragments?.let {
            (it.filterIsInstance<IVirtualCoinCatch>()).let { list ->
                if (list.isNotEmpty()) {
                    // When several fragments qualify, the last one in the fragment manager's list
                    // is used, and its offset is applied as soon as it is found.
                    mapCallback = list.last().apply {
                        offsetY(0f, true)
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Resets the map offset with -1f and drops the reference, so the modal keeps no hold on
        // the map after detach.
        mapCallback?.offsetY(-1f, false)
        mapCallback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
        countDownJob = null
    }

    override val mBaseModalStyle: Int
        get() = 1

    override fun getLayout(): Int = R.layout.fragment_virtual_catch_prop

    override fun initView() {
        super.initView()
        // A transparent, non-clickable backdrop and frame leave the area around the sheet without
        // a tint and without a click handler.
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.setClickable(false)
        mBaseFlBg.setClickable(false)
        binding.btnRest.setRoundRect(12f.dp)
        binding.btnCatch.setRoundRect(12f.dp)
        // Shows the card count from coinData before any prop data has arrived.
        refreshCard()
        initData()
    }

    private fun initData() {
        // A load error swaps the skeleton for the retry layout; the checks write visibility only
        // when it actually changes.
        viewModel.errorData.observe(this){
            if (binding.skeletonLayout.isVisible){
                binding.skeletonLayout.isVisible = false
            }
            if (!binding.resetLayout.isVisible){
                binding.resetLayout.isVisible = true
            }
        }
        viewModel.virtualPropList.observe(this) {
            // The list is copied because initViewPager may append placeholders, which keeps them
            // out of the list held by the LiveData.
            initViewPager(ArrayList(it))
            // The skeleton is hidden and the content shown 100 ms after the banner receives its
            // data.
            launch {
                delay(100)
                if (binding.skeletonLayout.isVisible){
                    binding.skeletonLayout.isVisible = false
                }
               if (!binding.contentLayout.isVisible){
                   binding.contentLayout.isVisible = true
               }
            }
            // Gift counts are requested only after the props exist, so refreshGiftUI has adapter
            // items to match ids against.
            giftPropViewModel.getGiftPropList()
            giftPropViewModel.checkSendProp()
        }
        giftPropViewModel.giftPropMap.observe(this){
            refreshGiftUI(binding.bannerView.getCurrItem())
        }
    }

    private fun loadData(){
        if (binding.contentLayout.isVisible){
            // Made invisible rather than gone, so the content keeps its space while the skeleton
            // shows.
            binding.contentLayout.isInvisible = true
        }
        if (binding.resetLayout.isVisible){
            binding.resetLayout.isVisible = false
        }
        if (!binding.skeletonLayout.isVisible){
            binding.skeletonLayout.isVisible = true
        }
        // Cached config items are posted after a 300 ms delay; otherwise loading is left to
        // viewModel.loadTHConfig, whose outcome reaches the observers set in initData.
        if (!thConfig?.virtualCoinItems.isNullOrEmpty()) {
            launch {
                delay(300)
                viewModel.virtualPropList.postValue(thConfig?.virtualCoinItems)
            }
        } else {
            viewModel.loadTHConfig()
        }
    }


    /**
     * Limits the automatic load to the first onResume; later reloads come only from the retry
     * button.
     */
    private var isFirstLoad = true
    override fun onResume() {
        super.onResume()
        if (isFirstLoad){
            loadData()
            isFirstLoad = false
        }
    }

    private fun initViewPager(dataList: ArrayList<VirtualPropData>) {
        adapter.setOnItemClickListener(object : ViewBannerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a side item scrolls it to the centre.
                binding.bannerView.setCurrItem(position)
            }
        })
        binding.bannerView.setBannerCallback(object : BannerCallback<VirtualPropData> {
            override fun onCenterSelected(position: Int, centerItem: VirtualPropData) {
                // A centred item gets full lighting and Lottie alpha and a running capsule
                // animation, and its id is stored in KVUser so it is preselected next time.
                centerPos = position
                changeLighting(position, 1f)
                changeLottieAlpha(position, 1f)
                changeCapsuleAnim(position)
                refreshUI(centerItem)
                LiveEventBus.get<VirtualPropData>("th_virtual_prop").post(centerItem)
                KVUser.propId = centerItem.id
            }

            override fun onScroll(position: Int, offset: Int) {
                switchAnim(position, offset)
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // A single item is padded with placeholders and scrolling is disabled
        if (dataList.size == 1) {
            binding.bannerView.setUserEnabled(false)
            dataList.apply {
                // Placeholders have id 0 and tempData set, so a list [A] becomes [A, temp, temp].
                add(getTempData())
                add(getTempData())
            }
        }
        var itemIndex = 0
        // An id of 0 means no preselection. If several items match, the last match wins, and with
        // no match the banner starts at index 0. For example, ids [5, 7, 9] with a stored id of 7
        // give offsetPos 1.
        val itemId = propData?.id ?: KVUser.propId
        if (itemId != 0L) {
            dataList.forEachIndexed { index, item ->
                if (item.id == itemId) {
                    itemIndex = index
                }
            }
        }
        binding.bannerView.setData(data = dataList, bannerAdapter = adapter, isLoop = true,
            isAutoPlay = true, transformer = BannerTransformer(), offsetPos = itemIndex)
    }

    private fun switchAnim(position: Int, offset: Int) {
        // The item's own scale drives the effect: within 0.85..1 the lighting clip and Lottie
        // alpha follow it linearly, while outside it the lighting and Lottie are hidden and the
        // capsule animation is cancelled.
        getItemView(position)?.let { view ->
            val scaleX = view.scaleX
            if (scaleX in 0.85f .. 1f) {
                // A scale of 0.925 gives 0.5 for both the clip and the alpha.
                changeLighting(position, mapValueToRange(scaleX))
                changeLottieAlpha(position, mapValueToRange(scaleX))
            } else {
                changeLighting(position, 0f)
                changeLottieAlpha(position)
                changeCapsuleAnim(position, true)
            }
        }
    }

    private fun getItemView(position: Int): View? {
        // Null when the banner has no view for this position, which makes every helper below a
        // no-op.
        return binding.bannerView.getItemView(position)
    }

    private fun getLightingView(position: Int): LightingView? {
        return getItemView(position)?.findViewById(R.id.iv_lighting)
    }

    private fun getLottieView(position: Int): LottieAnimationView? {
        return (getItemView(position)?.findViewById(R.id.lottie_view))
    }

    private fun getCapsuleView(position: Int): CapsuleView? {
        return (getItemView(position)?.findViewById(R.id.iv_capsule))
    }

    private fun changeLighting(position: Int, value: Float) {
        getLightingView(position)?.setClipRect(value)
    }

    /**
     * The default of 0 hides the Lottie view.
     */
    private fun changeLottieAlpha(position: Int, alpha: Float = 0f) {
        getLottieView(position)?.setAlpha(alpha)
    }
    private fun changeCapsuleAnim(position: Int, cancel: Boolean = false) {
        if(cancel){
            getCapsuleView(position)?.cancel()
        }else{
            getCapsuleView(position)?.startAnim()
        }
    }

    /**
     * Exits early while the adapter is empty. Otherwise it looks up the gift count for the item's
     * id: a count of 3 shows "x3", and 0 hides the label. With cancel set, the label is hidden
     * whatever the count.
     */
    private fun refreshGiftUI(position: Int, cancel: Boolean = false) {
        if(adapter.getData().size == 0){
            return
        }
        val propId = adapter.getItem(position).id
        val count = giftPropViewModel.getPropCount(propId)
        getItemView(position)?.findViewById<UTTextView>(R.id.tv_gift_count)?.let {
            if(count > 0){
                if(!it.isVisible){
                    it.isVisible = true
                }
                it.text = "x${count}"
            }else{
                if(it.isVisible){
                    it.isVisible = false
                }
            }
            if(cancel && it.isVisible){
                it.isVisible = false
            }
        }
    }

    private fun getMockList(): ArrayList<VirtualPropData> {
        val propDataList = ArrayList<VirtualPropData>()
        repeat(3) {
            propDataList.add(VirtualPropData(it + 1L, 2, 2))
        }
        return propDataList
    }

    private fun getTempData() = VirtualPropData(0L, 0, 0, tempData = true)

    private fun refreshUI(item: VirtualPropData) {
        binding.apply {
            // The diameter is formatted as meters through MetersUnitUtils and placed into a
            // localized string.
            tvRange.text = "treasure_hunting_props_4".i18nArgs(MetersUnitUtils.getMeters(item.itemDiameterInMeters.toDouble()))
            tvCardCountCatch.text = item.virtualNeedCardStr
            tvCatch.setText("treasure_hunting_virtual_4".i18n(), TextView.BufferType.SPANNABLE)
            tvCatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // Visibility is written only when it differs from the item's isShowRecordTips.
            if (tvRecordSearchArea.isVisible != item.isShowRecordTips) {
                tvRecordSearchArea.isVisible = item.isShowRecordTips
            }
        }
    }

    private fun refreshCard() {
        // Does nothing while coinData is null.
        coinData?.let {
            binding.viewCard.setData(it.getCardCountStr())
        }
    }

    override fun initListener() {
        super.initListener()
        // The event payload is ignored; the card view is redrawn from the current coinData.
        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP").observe(this) {
            coinData?.let { coinData ->
                binding.viewCard.setData(coinData.getCardCountStr())
            }
        }
        LiveEventBus.get<CoinData>("th_refresh_card").observe(this) {
            coinData = it
            binding.viewCard.setData(it.getCardCountStr())
        }
        // Closes the modal once a catch has finished.
        LiveEventBus.get<Any>("th_catch_finished").observe(this) { finish() }
        binding.btnRest.singleClick {
            loadData()
        }
        binding.btnCatch.singleClick {
            // The analytics click is logged even when no map centre is available and nothing else
            // happens.
            coinData?.let { coinData ->
                THAnalyzeUtils.clickCatchVirtualCoin(coinData.coinId, viewModel.getCurrPropData())
            }
            // A catch is requested only when the map callback exists and reports a centre;
            // GiftPropViewModel is marked in the callback passed to clickCatch.
            mapCallback?.centerLatLng?.let {
                viewModel.updateCenterLatLng(it)
                viewModel.updateVirtualProp(
                    adapter.getItem(centerPos) as VirtualPropData
                )
                viewModel.clickCatch {
                    giftPropViewModel.setClickCatchStatus(true)
                }
            }
        }
        binding.btnCancel.singleClick {
            finish()
            finish()
        }
        binding.ivWenhao.singleClick {
        }
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Only after the opening animation has finished does the map offset follow the sheet as it
        // slides.
        if (isInitAnimationFinish()) {
            mapCallback?.offsetY(slideOffset, false)
        }
    }

    // Maps a scale in 0.85..1 onto 0..1
    private fun mapValueToRange(input: Float): Float {
        // 0.85 maps to 0, 1 maps to 1, and 0.9 maps to about 0.333.
        return 0f + (input - 0.85f) * (1f - 0f) / (1f - 0.85f)
    }
}
