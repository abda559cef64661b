/*
 * Shows treasure-hunt card bundles in a two-column grid, looks up their store prices and runs a
 * purchase when a bundle is tapped. loadData fetches the list from TelnonorRepo, asks a
 * TelnonorPay instance for prices keyed by storeProductId, writes them into each item's
 * googleAmount, then hands the list to the adapter and shows the placeholder only when the list is
 * empty. A tap goes through purchaseCard: non-CN builds pay through Google Play at once, while CN
 * builds keep the item in onClickData and open a pay-way chooser whose answer arrives on the
 * "subcribe_way" bus and calls pay. A successful payment posts update events and reloads the list,
 * and onDestroy posts "th_card_not_buy" when nothing was bought.
 */
package io.telnonor.lite.map.treasureHunt.treasureHuntCard

import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.StickerDataManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapItemThcBuyLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapThcBuyLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pay.PayChannel
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.purchase.pay.TelnonorPay
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.core.BuildConfig
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntCardBuy
import io.cybezo.data.TreasureHuntCardMainData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TreasureHuntCardBuyFragment : BaseTelnonorFragment<MapThcBuyLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Set only in pay's success callback; onDestroy reads it to decide whether to post
     * "th_card_not_buy".
     */
    private var buySucceed = false

    /**
     * Replaced with a new instance on each successful loadData and used only for the price lookup;
     * onDestroy releases it and clears the field.
     */
    var telnonorPay: TelnonorPay? = null

    /**
     * Holds the item tapped in a CN build so the pay channel that comes later on the
     * "subcribe_way" bus can be matched to a product; it is not cleared after payment.
     */
    private var onClickData: TreasureHuntCardBuy? = null

    /**
     * Gives each grid cell a bottom gap plus a gap on the side facing the other column, so two
     * neighbouring cells are separated by twice the space.
     */
    inner class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = space
            // For a view that has no adapter position this is -1, and -1 % 2 is -1 in Kotlin, so
            // such a view is treated like a right-column cell.
            val position = parent.getChildAdapterPosition(view)
            // In the two-span grid, odd positions sit in the right column: position 3 gets left =
            // space and position 2 gets right = space, so with 8.dp the columns are 16dp apart.
            if (position % 2 != 0) {
                outRect.left = space
            } else {
                outRect.right = space
            }
        }
    }

    /**
     * Intentionally empty; registered in initView and removed in onDestroy.
     */
    override fun onBackStackChanged() {

    }

    /**
     * Starts with an empty list and is filled only by setNewInstance in loadData.
     */
    internal val adapter: BaseBindAdapter<TreasureHuntCardBuy, MapItemThcBuyLayoutBinding> by lazy {
        BaseBindAdapter<TreasureHuntCardBuy, MapItemThcBuyLayoutBinding>(
            R.layout.map_item_thc_buy_layout,
            arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                val tag = data.tagColor
                // "yellow" picks item_2 and "red" picks item_3; "blue", any other value, null and
                // empty all fall back to item_1.
                if (!tag.isNullOrEmpty()) {
                    when (tag) {
                        "blue" -> {
                            itemBinding.tagView.setBackgroundResource(R.drawable.map_bg_thc_buy_item_1)
                        }
                        "yellow" -> {
                            itemBinding.tagView.setBackgroundResource(R.drawable.map_bg_thc_buy_item_2)
                        }
                        "red" -> {
                            itemBinding.tagView.setBackgroundResource(R.drawable.map_bg_thc_buy_item_3)
                        }
                        else -> {
                            itemBinding.tagView.setBackgroundResource(R.drawable.map_bg_thc_buy_item_1)
                        }
                    }

                } else {
                    itemBinding.tagView.setBackgroundResource(R.drawable.map_bg_thc_buy_item_1)
                }
                itemBinding.tagView.text = data.tagText
                // The tag is shown only for a first purchase that has non-blank tag text.
                itemBinding.tagView.isVisible = !data.tagText.isNullOrBlank() && data.firstBuy
                itemBinding.cardNumber.text = data.cardNum.toString()
                itemBinding.titleView.text =
                    "treasure_hunting_product_tittle".i18nArgs(
                        data.productInfo.consumeContent.time,
                        data.productInfo.consumeContent.unit
                    )
                // Prefers the store price fetched in loadData; if it is null or empty, the unit
                // and amount are joined, e.g. unit "¥" and amount 6 give "¥6".
                itemBinding.moneyTv.text =
                    if (data.productInfo.googleAmount.isNullOrEmpty()) data.productInfo.amountUnit + data.productInfo.amount else data.productInfo.googleAmount
                // resourceId is turned into an Int and used as a sticker group id; a missing
                // sticker passes a null cover URL to the image loader.
                val sticker =
                    StickerDataManager.getStickerByGroupId(data.productInfo.resourceId.toInt())
                itemBinding.imageView.url(
                    sticker?.stickerGroupBody?.coverPic,
                    scaleType = ImageScaleType.FitCenter
                )
                val root = itemBinding.root
                root.forbidSimulateClick()
                root.setOnClickListener {
                    // ignore repeated taps within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // A tap counts only if more than 800 ms have passed since the last accepted
                    // one (Checkable views skip the check): taps at t, t+500 and t+900 ms start
                    // purchases at t and t+900 only.
                    if (currentTimeMillis - root.getLastClickTime() > 800L || root is Checkable) {
                        root.setLastClickTime(currentTimeMillis)
                        purchaseCard(data)
                    }
                }
            }
        }
    }
    private val headView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_thc_buy_head_layout, null)
    }
    /**
     * Empty-or-error placeholder whose retry button reruns loadData in a coroutine, with the same
     * 800 ms tap throttle.
     */
    internal val defView: View by lazy {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.map_thc_buy_def_layout, null)
        val bnt: View = view.findViewById<UTButton>(R.id.tautologyBnt)
        bnt.forbidSimulateClick()
        bnt.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - bnt.getLastClickTime() > 800L || bnt is Checkable) {
                bnt.setLastClickTime(currentTimeMillis)
                launch {
                    loadData()
                }
            }
        }
        view
    }

    override fun getLayout(): Int {
        return R.layout.map_thc_buy_layout
    }

    override fun initView() {
        super.initView()
        if (BuildConfig.isNotCN) {
        }
        // Paired with the removal in onDestroy; the callback itself does nothing.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        mBinding.listView.adapter = adapter
        mBinding.listView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.listView.addItemDecoration(SpaceItemDecoration(8.dp))
        // The placeholder gets a fixed height of 400dp inside its container.
        mBinding.defView.addView(
            defView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                400.dp
            )
        )
        mBinding.complaintView.setFrom("iap_sticker_pop")
        // Builds a two-part agreement line, with the first part in a more transparent white than
        // the second.
        SpanUtils.with(mBinding.agreementTv)
            .append("treasure_hunting_safe_3".i18n())
            .setForegroundColor(Color.parseColor("#66FFFFFF"))
            .append("common_policy_cn_p1".i18n())
            .setForegroundColor(Color.parseColor("#CCFFFFFF"))
            .create()
        val agreementTv: View = mBinding.agreementTv
        agreementTv.forbidSimulateClick()
        agreementTv.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - agreementTv.getLastClickTime() > 800L || agreementTv is Checkable) {
                agreementTv.setLastClickTime(currentTimeMillis)
            }
        }
    }

    /**
     * Runs the first list load once the base fragment asks for data.
     */
    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    override fun initListener() {
        super.initListener()
        // Each PayChannel posted on "subcribe_way" pays for the item stored in onClickData; if no
        // item has been tapped yet, nothing happens.
        LiveEventBus.get<PayChannel>("subcribe_way").observeForever { c ->
            onClickData?.let {
                pay(c, it)
            }
        }
        val vipRootView: View = mBinding.vipRootView
        vipRootView.forbidSimulateClick()
        vipRootView.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - vipRootView.getLastClickTime() > 800L || vipRootView is Checkable) {
                vipRootView.setLastClickTime(currentTimeMillis)
                // Opens the VIP introduction with "iap_treasure_card" as its source tag.
                NavService.vipNav.openVipIntroduction("iap_treasure_card", "")
            }
        }
    }

    fun updateData(data: TreasureHuntCardMainData) {
    }

    suspend fun loadData() {
        // Returns early when there is no binding, because the retry button and the post-purchase
        // reload can call this without a view.
        if (!isBindingInitialized()) return
        val result =
            TelnonorRepo.api.getTreasureHuntCardBuyList(ConfigUtil.getTreasureActivityId())
        withContext(Dispatchers.Main) {
            // The API result is checked on the main thread because both branches touch views.
            if (result is ApiResult.Success) {
                //查询谷歌商品价格
                telnonorPay = TelnonorPay(this@TreasureHuntCardBuyFragment)
                telnonorPay?.run {
                    // The product id list keeps the same order as result.data.
                    val list = result.data.map {
                        it.productInfo.storeProductId
                    }
                    findProductPrice(list) { it ->
                        Log.e("ThcBuy", "suc->   " + Thread.currentThread())
                        // The callback map is keyed by storeProductId; a null or empty map leaves
                        // googleAmount unchanged, and a missing key sets "", so the bound row
                        // falls back to unit plus amount.
                        if (!it.isNullOrEmpty()) {
                            result.data.forEach { item ->
                                item.productInfo.googleAmount =
                                    it[item.productInfo.storeProductId] ?: ""
                            }
                        }
                        // The list and views are updated in a new main-thread coroutine, so the
                        // callback's own thread does not matter.
                        this@TreasureHuntCardBuyFragment.launch(Dispatchers.Main) {

                            adapter.setNewInstance(result.data)
                            // Keeps the placeholder visible exactly when the list is empty,
                            // writing the flag only when it changes.
                            if (defView.isVisible != adapter.data.isEmpty()) {
                                defView.isVisible = adapter.data.isEmpty()
                            }
                            //判断是否为会员
                            if (KVUser.isMember()) {
                                // The title text id depends on the user's membership state at load
                                // time.
                                mBinding.vipTitleView.textId = "treasure_hunting_product_4"
                            } else {
                                mBinding.vipTitleView.textId = "treasure_hunting_product_3"
                            }
                        }
                    }
                }
            } else {
                // On failure the placeholder is shown so the user can retry; adapter data already
                // shown stays as it was.
                if (!defView.isVisible) {
                    defView.isVisible = true
                }
            }
        }

    }

    /**
     * Logs the click, then chooses the payment path by build flavour.
     */
    internal fun purchaseCard(data: TreasureHuntCardBuy) {
        analyze(data)
        if (BuildConfig.isNotCN) {
            pay(PayChannel.GOOGLE_PLAY, data)
        } else {
            onClickData = data
            NavService.vipNav.openVipPayWay(0)
        }
    }

    private fun pay(payChannel: PayChannel, data: TreasureHuntCardBuy) {
        // Status is 1 for a first purchase and 2 otherwise, and every analytics event for this
        // payment uses it.
        val status = if (data.firstBuy) 1 else 2
        // Only WeChat and Alipay log a click event here; Google Play payments go straight to the
        // transaction.
        if (payChannel == PayChannel.WCHAT) {
            Analyze.event(
                "iap_click_wechat",
                mapOf(
                    "from" to "coin_treasure_card",
                    "choice" to data.productInfo.id,
                    "status" to status.toString()
                )
            )
        } else if (payChannel == PayChannel.ALIPAY) {
            Analyze.event(
                "iap_click_alipay",
                mapOf(
                    "from" to "coin_treasure_card",
                    "choice" to data.productInfo.id,
                    "status" to status.toString()
                )
            )
        }

        // This TelnonorPay is a separate instance from the one in the telnonorPay field.
        TelnonorPay(this).initiateATransaction(
            payChannel,
            KVUser.getUserId(),
            data.productInfo.id.toString(),
            data.productInfo.storeProductId
        ) { _, paymentWasSuccessful ->
            Log.e("ThcBuy", "paymentWasSuccessful-> " + paymentWasSuccessful)
            //上传数据
            analyzePay(
                payChannel,
                status.toString(),
                data.productInfo.id,
                paymentWasSuccessful
            )
            // On success, marks the fragment as having sold a card, shows the popup, tells other
            // screens the card count changed, and reloads the list so firstBuy flags and prices
            // are refreshed.
            if (paymentWasSuccessful) {
                buySucceed = true
                showSuccessPop()
                LiveEventBus.get<String>("TREASURE_HUNT_CARD_UPDATE_NUMBER").post("")
                // The payload is the bundle's card count.
                LiveEventBus.get<Any>("GET_TREASURE_HUNT_CARD_BY_VIP").post(data.cardNum)
                launch {
                    loadData()
                }
            } else {
                // A failed or cancelled payment only shows the failure popup; buySucceed is left
                // unchanged.
                showFail()
            }
        }
    }

    private fun showSuccessPop() {
        // The success popup appears only in CN builds.
        if (BuildConfig.isNotCN) return
        TipsPopup(requireContext(), viewLifecycleOwner).setType(1).run {
            setCancelable(true)
            setTitle("treasure_hunting_product_success".i18n())
            setContent("treasure_hunting_product_txt1".i18n())
            setOk("common_ok_button".i18n())
            setOkClick {
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    private fun showFail() {
        // The failure popup, like the success popup, appears only in CN builds.
        if (BuildConfig.isNotCN) return
        TipsPopup(requireContext(), viewLifecycleOwner).setType(1).run {
            setCancelable(true)
            setTitle("treasure_hunting_product_fail".i18n())
            setContent("treasure_hunting_product_txt2".i18n())
            setOk("common_ok_button".i18n())
            setOkClick {
                it.dismiss()
            }
            showPopupWindow()
        }
    }

    private fun analyzePay(
        payType: PayChannel,
        status: String,
        itemId: Long,
        paymentWasSuccessful: Boolean
    ) {
        //上报支付结果
        val event = if (paymentWasSuccessful) "iap_success" else "iap_fail"
        // Stays empty for any channel other than Google Play, WeChat or Alipay.
        var type = ""
        when (payType) {
            PayChannel.GOOGLE_PLAY -> type = "google play"
            PayChannel.WCHAT -> type = "wechat"
            PayChannel.ALIPAY -> type = "alipay"
            else -> {}
        }
        // The event name depends on the result: "iap_success" when the payment succeeded,
        // "iap_fail" otherwise.
        Analyze.event(
            event, mapOf(
                "from" to "coin_treasure_card",
                "status" to status,
                "type" to type,
                "choice" to itemId
            )
        )
    }

    private fun analyze(data: TreasureHuntCardBuy) {
        // Logs the tap with the product id before any payment starts.
        Analyze.clickBtn(
            "iap_coin_treasure_card",
            "coin_treasure_card",
            mapOf("choice" to data.productInfo.id.toString())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initView.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        // Releases the price-lookup instance created in loadData.
        telnonorPay?.release()
        telnonorPay = null
        // Posts when the fragment is destroyed without any successful payment during its life.
        if (!buySucceed) {
            LiveEventBus.get<Boolean>("th_card_not_buy").post(true)
        }
    }
}
