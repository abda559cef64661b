/*
 * Shows the paid products of one sticker group in a two-column grid and lets the user buy one.
 * handleData asks IMRepo for the products. With results, it looks up store prices before filling
 * the adapter and moving the shared footer into the list. With no results or an error, it shows
 * the empty view and puts the footer under it instead. A product tap stores clickData and either
 * pays through Google Play at once or calls openVipPayWay(0). A channel posted later on
 * "subcribe_way" pays for that stored product. Each payment result shows a popup and logs
 * analytics, and success also posts "refresh_sticker".
 */
package io.telnonor.lite.im

import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.im.view.IMBuyStickerFooterView
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImBuyStickerBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pay.PayChannel
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.purchase.pay.TelnonorPay
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.BuildConfig
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.ProductInfo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能: 购买表情 Fragment
 */
@FragmentProvider(link = ["im/sticker/pay"])
class IMBuyStickerFragment :
    BaseBindModalFragment<FragmentImBuyStickerBinding>() {

    /**
     * FOOTER_VIEW_ID is set on footerView in initView so that showNoDataFooter can tell whether
     * the footer is already a child of llNoData.
     */
    companion object {
        //footer 的 id，用于判断是否已添加
        private const val FOOTER_VIEW_ID = 10001
    }

    /**
     * Filled from the route parameter and passed to getProductList; it stays 0 when the parameter
     * is missing.
     */
    @Param(name = "sticker_group_id")
    private var stickerGroupId: Long = 0

    /**
     * 当前点击的内购商品
     */
    private var clickData: ProductInfo? = null

    internal val mIMCommodityAdapter: IMCommodityAdapter by lazy { IMCommodityAdapter() }
    override fun getLayout(): Int = R.layout.fragment_im_buy_sticker
    override val mBaseModalStyle: Int = 3

    override var isShowRainbowView: Boolean = true


    /**
     * One footer instance is moved between llNoData and the adapter footer. A view can have only
     * one parent, so every move first detaches it from its old place.
     */
    private val footerView: IMBuyStickerFooterView by lazy {
        IMBuyStickerFooterView(requireContext())
    }

    override fun initView() {
        super.initView()

        // The span count of 2 matches the 2 given to GridSpaceItemDecoration; both spacing values
        // are 25 converted with toPX.
        binding.rvCommodity.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvCommodity.addItemDecoration(
            GridSpaceItemDecoration(2, 25f.toPX, 25f.toPX)
        )

        binding.rvCommodity.adapter = mIMCommodityAdapter
        // The id must be set before showNoDataFooter scans llNoData, or that scan would never
        // match and the footer would be added a second time.
        footerView.id = FOOTER_VIEW_ID
    }

    override fun initListener() {
        super.initListener()

        //商品点击事件
        mIMCommodityAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ProductInfo
            // Kept in a field because the "subcribe_way" observer pays for this product after a
            // channel is picked elsewhere.
            clickData = item
            if (BuildConfig.isNotCN) {
                //国际版
                pay(PayChannel.GOOGLE_PLAY, item)
            } else {
                //国内版本
                NavService.vipNav.openVipPayWay(0)
            }
        }

        //联系我们点击
        footerView.tvContactUs.apply {
            forbidSimulateClick()
            setOnClickListener(ContactUsClickListener(this))
        }


        //隐私协议点击事件
        footerView.tvProvision.apply {
            forbidSimulateClick()
            setOnClickListener(ProvisionClickListener(this))
        }

        //支付方式选择通知
        LiveEventBus.get<PayChannel>("subcribe_way").observe(viewLifecycleOwner) {
            // With no product tapped yet, nothing is paid, but the event below is still logged
            // with choice 0.
            clickData?.let { productInfo -> pay(it, productInfo) }

            // Any channel other than WCHAT, GOOGLE_PLAY included, is logged under
            // iap_click_alipay.
            if (it.channel == PayChannel.WCHAT.channel) {
                Analyze.event(
                    "iap_click_wechat",
                    mapOf("from" to from, "choice" to (clickData?.id ?: 0L))
                )
            } else {
                Analyze.event(
                    "iap_click_alipay",
                    mapOf("from" to from, "choice" to (clickData?.id ?: 0L))
                )
            }
        }


        //重试
        binding.emptyView.btnEmpty.apply {
            forbidSimulateClick()
            setOnClickListener {
                //防重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Taps closer than 800 ms apart are dropped; for example, a last click at 1000 and
                // a new one at 1500 gives 500, so nothing happens. Checkable views skip this
                // check.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // handleData is a suspend function, so the retry runs it inside a coroutine.
                    launch {
                        handleData()
                    }
                }
            }
        }

    }

    /**
     * 支付
     */
    private fun pay(payWay: PayChannel, productInfo: ProductInfo) {
        // Sends the channel, the user id, the product id as a string and the store product id; the
        // callback's second argument is the success flag that picks the popup.
        TelnonorPay(this).initiateATransaction(
            payWay,
            KVUser.getUserId(),
            productInfo.id.toString(),
            productInfo.storeProductId,
        ) { _, isSuccess ->
            Log.d("xwb", "paymentWasSuccessful-> $isSuccess")
            if (isSuccess) {
                showSucc(payWay, productInfo)
                //充值成功，刷新表情
                refreshSticker()
            } else showFail(payWay, productInfo)


        }
    }

    /**
     * The source tag shared by every analytics event in this fragment.
     */
    private val from: String ="paid_sticker_unlock"
    /**
     * 支付成功
     */
    private fun showSucc(payWay: PayChannel, productInfo: ProductInfo) {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(1)
            .apply {
                setCancelable(true)
                setTitle(i18n("treasure_hunting_product_success"))
                setContent(i18n("treasure_hunting_product_txt1"))
                setOk(i18n("common_ok_button"))
                setOkClick { it.dismiss() }
                showPopupWindow()
            }

        // This when has no else branch because these three branches cover every PayChannel. A new
        // channel needs a branch here and in showFail.
        val payWayStr = when (payWay) {
            PayChannel.GOOGLE_PLAY -> {
                "google play"
            }
            PayChannel.ALIPAY -> {
                "alipay"
            }
            PayChannel.WCHAT -> {
                "wchat"
            }
        }
        Analyze.event(
            "iap_success",
            mapOf("from" to from, "type" to payWayStr, "choice" to productInfo.id)
        )

    }

    /**
     * 支付失败
     */
    private fun showFail(payWay: PayChannel, productInfo: ProductInfo) {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(1)
            .apply {
                setCancelable(true)
                setTitle(i18n("treasure_hunting_product_fail"))
                setContent(i18n("treasure_hunting_product_txt2"))
                setOk(i18n("common_ok_button"))
                setOkClick { it.dismiss() }
                showPopupWindow()
            }
        val payWayStr = when (payWay) {
            PayChannel.GOOGLE_PLAY -> {
                "google play"
            }
            PayChannel.ALIPAY -> {
                "alipay"
            }
            PayChannel.WCHAT -> {
                "wchat"
            }
        }
        Analyze.event(
            "iap_fail",
            mapOf("from" to from, "type" to payWayStr, "choice" to productInfo.id)
        )
    }

    override suspend fun handleData() {
        super.handleData()

        // Analytics status: 0 means the request failed, 1 means no products, 2 means products
        // arrived. The event fires before the price lookup answers.
        var status=0;
        when (val result = IMRepo.api.getProductList(stickerGroupId,1)) {
            is ApiResult.Success -> {
                val listData = result.data
                if (listData.isNotEmpty()) {
                    status=2
                    binding.llNoData.visibility = View.GONE


                    // Prices arrive asynchronously, and the list is filled only in this callback
                    // on the main dispatcher. A null or empty price map still shows the list,
                    // using server amounts.
                    TelnonorPay(this).findProductPrice(
                        listData.map { it.storeProductId },
                    ) { productPrices ->
                        launch(Dispatchers.Main) {
                            //查询商品价格
                            if (!productPrices.isNullOrEmpty()) {
                                listData.forEach {
                                    // A missing price becomes "", so convert falls back to
                                    // amountUnit + amount; for example, "$" and 0.99 display as
                                    // "$0.99".
                                    val price = productPrices[it.storeProductId] ?: ""
                                    it.googleAmount = price
                                }
                            }
                            // Replaces the adapter's whole list with a copy of the server list.
                            mIMCommodityAdapter.setNewInstance(listData.toMutableList())
                            showDataFooterView()
                        }

                    }

                } else {
                    status=1
                    // isError false means the request worked but returned no products: the image
                    // is shown and there is no retry button.
                    bindUiNoData(false)
                }

            }

            else -> {
                status=0
                // Any result other than Success counts as an error, which shows the retry button
                // wired in initListener.
                bindUiNoData(true)
            }
        }
        Analyze.event(
            "iap_sticker_pop",
            mapOf("status" to status)
        )
    }


    /**
     * 获取数据后 没有商品
     */
    private fun bindUiNoData(isError: Boolean) {

        binding.llNoData.visibility = View.VISIBLE
        val tvEmpty = binding.emptyView.tvEmpty
        val ivEmpty = binding.emptyView.ivEmpty
        val tvEmptySecond = binding.emptyView.tvEmptySecond
        tvEmptySecond.visibility = View.GONE
        val btnEmpty = binding.emptyView.btnEmpty
        // Error and empty states swap which of the image and the retry button is visible.
        if (isError) {
            ivEmpty.visibility = View.GONE
            btnEmpty.visibility = View.VISIBLE
            tvEmpty.textId = "treasure_hunting_product_empty"
            btnEmpty.textView.textId = "vip_data_download_retry"
        } else {
            ivEmpty.visibility = View.VISIBLE
            tvEmpty.textId = "common_Nodata_placeholder"
            btnEmpty.visibility = View.GONE
        }
        binding.emptyView.itemLayout.setPadding(24.dp, 100.dp, 24.dp, 0)
        showNoDataFooter()
    }

    /**
     * 显示无数据时的 Footer
     */
    private fun showNoDataFooter() {
        // A retry can call bindUiNoData again, and adding a view that already has a parent throws,
        // so llNoData's children are scanned by id first.
        var isAddFooter = false
        //没有数据时，需要将footer添加到binding.llNoData中
        for (i in 0 until binding.llNoData.childCount) {
            val viewAt = binding.llNoData.getChildAt(i)
            if (viewAt.id == FOOTER_VIEW_ID) {
                isAddFooter = true
            }
        }
        if (!isAddFooter) {
            binding.llNoData.addView(footerView)
        }
    }

    //添加 footer
    internal fun showDataFooterView() {
        // removeView does nothing when the footer is not in llNoData. Removing the adapter footers
        // first keeps repeated loads from stacking the footer.
        mIMCommodityAdapter.removeAllFooterView()
        binding.llNoData.removeView(footerView)
        mIMCommodityAdapter.addFooterView(footerView)
    }

    private fun refreshSticker() {
        // Posts true on "refresh_sticker" so that observers elsewhere reload stickers after a
        // successful purchase.
        LiveEventBus.get<Boolean>("refresh_sticker").post(true)
    }


    /**
     * 商品适配器
     */
    inner class IMCommodityAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(
        R.layout.item_im_sticker_commodity
    ) {
        override fun convert(holder: BaseViewHolder, item: ProductInfo) {
            val itemTvUnitPrice = holder.getView<UTTextView>(R.id.itemTvUnitPrice)
            val tvName = holder.getView<UTTextView>(R.id.tvName)
            val ivSticker = holder.getView<ImageView>(R.id.ivSticker)

            // resourceId is converted to Int to look up the group. An unknown group gives a null
            // sticker and an empty cover URL, so the default emoji image is shown.
            val sticker =
                StickerDataManager.getStickerByGroupId(item.resourceId.toInt())
            ivSticker.load(sticker?.stickerGroupBody?.coverPic ?: "") {
                error(io.telnonor.lite.sinkmodule.R.mipmap.ic_emoji_default)
                placeholder(io.telnonor.lite.sinkmodule.R.mipmap.ic_emoji_default)
            }
            // The title gets the consumeContent time and unit as its two format arguments.
            tvName.text = i18nArgs(
                "treasure_hunting_product_tittle", item.consumeContent.time, item.consumeContent.unit
            )

            // The store price from findProductPrice wins; the server amount is shown only when it
            // is null or empty.
            itemTvUnitPrice.text = if (!item.googleAmount.isNullOrEmpty()) {
                item.googleAmount
            } else {
                item.amountUnit + item.amount
            }

        }
    }


}
