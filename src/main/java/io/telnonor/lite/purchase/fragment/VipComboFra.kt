/*
 * Shows the subscription plans, lets the user pick one, and pays for it through WeChat or Alipay,
 * then polls the server until the order is recorded. handleData fills the adapter from
 * productListv2, and row binds plus onItemClick keep choiceItem and oldChoiceView in step. The
 * purchase button records finalChoiceStr and opens the pay-way screen, whose "subcribe_way" event
 * creates an order and stores orderNo. WeChat results come back through the "refresh_wchat_pay"
 * event, while Alipay runs on a worker thread and reports to mHandler. Both paths end in
 * checkPaymentInformation, and from, status, finalChoiceStr and type are sent with every analytics
 * event.
 */
package io.telnonor.lite.purchase.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.postDelayed
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.SendReqCallback
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.inAppPurchase.data.ProductListItemV2
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.modules.purchase.R
import io.telnonor.lite.modules.purchase.databinding.VipComboBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pay.PayChannel
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

/**
 * Implements Runnable so that Thread(this) can run the blocking Alipay call off the main thread,
 * and OnItemClickListener so that the adapter reports plan taps here.
 */
class VipComboFra : BaseBindFragment<VipComboBinding>(), OnItemClickListener, Runnable {
    /**
     * Currently selected plan. changeChoice sets it on every row bind and onItemClick sets it on
     * taps; the purchase button, order creation and success analytics all read it.
     */
    var choiceItem: ProductListItemV2? = null
    var memberInfo: MemberInfo? = null
    /**
     * Number of order queries scheduled so far. It is reset to 0 when a query succeeds or polling
     * gives up, so that a later payment starts counting again.
     */
    var tryCheckPaymentCount = 0

    private val adapter = ComboContentItem()
    /**
     * Row view currently drawn as selected, so that the next tap can reset its inset and check
     * icon.
     */
    private var oldChoiceView: View? = null
    /**
     * Alipay order string taken from the createOrder body. run() passes it to payV2, so it must be
     * set before the thread starts.
     */
    var orderInfo = ""
    /**
     * Set by whichever channel created the order, and used by queryOrder while polling.
     */
    var orderNo = ""

    // 埋点参数
    var from = ""
    /**
     * Stays -1 when the argument is absent.
     */
    var status = -1
    var oldCombo = ""
    var finalChoiceStr = ""
    /**
     * Stays "other" until a channel is picked, then becomes "wechat" or "alipay". It is reported
     * with subscription_success.
     */
    var type = "other"
    override fun getLayout(): Int = R.layout.vip_combo

    /**
     * Reads the arguments, logs the show event and sets the header texts. When memberInfo is null,
     * both "== false" tests are false, so control reaches the last branch, and handleInfoDisplay
     * does nothing for null.
     */
    override fun initView() {
        super.initView()
        arguments?.let {
            memberInfo = it.getSerializable("telnonor_member_info") as? MemberInfo
            from = it.getString("from", "") ?: ""
            status = it.getInt("status", -1)
        }
        var pro = HashMap<String, Any>()
        pro.put("from", from)
        pro.put("status", status)

        Analyze.event("subscription_show", pro)
        // onItemClick reads this flag in the first-purchase branch to reset vipDes.
        memberInfo?.isNotOffer = true
        mBinding.policyTxt1.text = "确认"
        mBinding.policyTxt2.text = "《Example Plus服务条款》"

        if (memberInfo?.hasBought == false) {
            Log.e("xwb", "之前没有买过，走免费七天")
            mBinding.vipDes.text = i18n("subscribe_38")
            mBinding.beComeVip.textView.text = i18n("superjagat_purchase_button")
        } else if (memberInfo?.member == false) {
            mBinding.vipDes.text = i18n("subscribe_38")
            mBinding.beComeVip.textView.text = i18n("superjagat_purchase_button")
        } else {
            // Only this branch fills vipDesHint from the member's current state; the other two
            // branches set the same texts without it.
            handleInfoDisplay(memberInfo)
            mBinding.vipDes.text = i18n("subscribe_38")
            mBinding.beComeVip.textView.text = i18n("superjagat_purchase_button")
        }
        mBinding.policyTxt2.setTextViewColor(Color.parseColor("#FFB32F"), Color.parseColor("#F96ECF"))
        // Later code changes only the hint's text, never its visibility.
        mBinding.vipDesHint.setVisibility(View.INVISIBLE)
    }


    override fun initListener() {
        // Observed with the fragment itself as owner, unlike the other observers, which use
        // viewLifecycleOwner. A value of 0 shows loading and starts polling, -1 and -2 only show a
        // toast, and any other value is ignored.
        LiveEventBus.get<Int>("refresh_wchat_pay").observe(this) {
            when (it) {
                0 -> {    // 用户支付成功
                    ViewLoading.show(context)
                    checkPaymentInformation()
                }
                -1 -> {
                    toast("支付失败，可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常原因等")
                }

                -2 -> {
                    toast("用户不支付了，点击取消，返回了APP")
                }
            }
        }
        mBinding.emptyRetry.singleClick {
            finish()
        }
        mBinding.policyTxt2.singleClick {
            NavService.commonNav.openWebView("https://www.vendor.example/payClause", true)
        }
        mBinding.closeVipPage.singleClick {
            finish()
        }
        mBinding.beComeVip.singleClick {
            // Maps period to a name: 1→"month", 3→"quarter", 12→"year". A null or other period
            // gives "".
            val timeType = when (choiceItem?.period) {
                1 -> "month"
                3 -> "quarter"
                12 -> "year"
                else -> ""
            }
            // With oldCombo "" and period 3 the result is "quarter". With a non-empty oldCombo it
            // becomes "<oldCombo>_quarter".
            finalChoiceStr = if (oldCombo.isNotEmpty()) {
                 "${oldCombo}_${timeType}"
            }else{
                timeType
            }
            var pro = HashMap<String, Any>()
            pro.put("from", from)
            pro.put("status", status)
            pro.put("choice", finalChoiceStr)
            Analyze.event("subscription_click",pro)

            // Navigates only when a plan is chosen. The pay-way screen then answers with a
            // "subcribe_way" event handled below.
            if (choiceItem != null) {
                becomeVip(choiceItem)
            } else {
                ToastUtils.showAppToast("Choose a package")
            }
        }
        LiveEventBus.get<Any>("close_vip_page").observe(viewLifecycleOwner, Observer {
            finish()
        })

        // Only PayChannel names "WCHAT" and "ALIPAY" are handled; any other name does nothing.
        LiveEventBus.get<PayChannel>("subcribe_way").observe(viewLifecycleOwner, Observer {
            when (it.name) {
                "WCHAT" -> {
                    // The order is created only when the client is installed; otherwise the user
                    // is sent to its store listing.
                    if (wxApi.isWXAppInstalled) {
                        var pro = HashMap<String, Any>()
                        pro.put("from", from)
                        pro.put("status", status)
                        pro.put("choice", finalChoiceStr)
                        Analyze.event("subscription_click_wechat", pro)
                        type = "wechat"
                        ViewLoading.show(context)
                        launch {
                            // Sends channel 3 for WeChat (Alipay below uses 4) and an empty
                            // productId when no plan is set.
                            val map: HashMap<String, Any> = hashMapOf(
                                "channel" to 3,
                                "productId" to (choiceItem?.productId ?: "")
                            )
                            // On success, the PayReq is filled field by field from the response
                            // body. The payment result itself does not come back here but through
                            // "refresh_wchat_pay".
                            when (val resp = PayRepo.payApi.createOrderWChat(map)) {
                                is ApiResult.Success -> {
                                    ViewLoading.dismiss(context)
                                    Log.e("xwb", "wechat body-> " + resp)
                                    val payInfo = resp.data
                                    orderNo = payInfo.orderNo ?: ""
                                    val req = PayReq()
                                    req.appId = payInfo.body?.appid
                                    req.partnerId = payInfo.body?.partnerId
                                    req.prepayId = payInfo.body?.prepayId
                                    req.packageValue = payInfo.body?.packageVal
                                    req.nonceStr = payInfo?.body?.nonceStr
                                    req.timeStamp = payInfo?.body?.timestamp
                                    req.sign = payInfo?.body?.sign

                                    // The callback reports only whether the request reached the
                                    // client, not the outcome of the payment.
                                    wxApi.sendReq(req, object : SendReqCallback {
                                        override fun onSendFinish(suc: Boolean) {
                                            if (!suc) {
                                                toast("拉起微信支付失败")
                                            }
                                        }
                                    })
                                }
                                else -> {
                                    ViewLoading.dismiss(context)
                                    toast(i18n("common_network_errorMsg"))
                                }
                            }
                        }
                    } else {
                        toast("请安装微信客户端")
                        try {
                            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is
                            // required. Any failure to open the store, such as having no market
                            // app, is swallowed.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse("market://details?id=com.tencent.mm")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context?.applicationContext?.startActivity(intent)
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }
                }
                "ALIPAY" -> {
                    var pro = HashMap<String, Any>()
                    pro.put("from", from)
                    pro.put("status", status)
                    pro.put("choice", finalChoiceStr)
                    Analyze.event("subscription_click_alipay", pro)
                    type = "alipay"
                    Log.e("xwb", "选择渠道: " + it.name)
                    ViewLoading.show(context)
                    launch {
                        val map: HashMap<String, Any> = hashMapOf(
                            "channel" to 4,
                            "productId" to (choiceItem?.productId ?: "")
                        )
                        when (val resp = PayRepo.payApi.createOrder(map)) {
                            is ApiResult.Success -> {
                                ViewLoading.dismiss(context)
                                orderInfo = resp.data.body ?: ""
                                orderNo = resp.data.orderNo ?: ""
                                // payV2 blocks, so run() executes on a new thread. orderInfo and
                                // orderNo are assigned just before, so the thread sees them.
                                Thread(this@VipComboFra).start()
                            }
                            else -> {
                                ViewLoading.dismiss(context)
                                toast(i18n("common_network_errorMsg"))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The adapter and its click listener must be attached before productList fills the data,
     * because binding the rows sets choiceItem.
     */
    override suspend fun handleData() {
        mBinding.apply {
            comboRv.layoutManager = LinearLayoutManager(activity)
            comboRv.adapter = adapter
            adapter.setOnItemClickListener(this@VipComboFra)
            productList()
        }
    }

    /**
     * Fetches the plans with argument 4. A null list, an empty list and a failed request all show
     * emptyView. INVISIBLE keeps the button's layout space while hiding it.
     */
    fun productList() {
        ViewLoading.show(context)
        launch {
            when (val resp = PayRepo.payApi.productListv2(4)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    if (resp.data.isNullOrEmpty()) {
                        mBinding.comboRv.visibility = View.GONE
                        mBinding.emptyView.visibility = View.VISIBLE
                        mBinding.beComeVip.visibility = View.INVISIBLE
                    } else {
                        mBinding.emptyView.visibility = View.GONE
                        mBinding.comboRv.visibility = View.VISIBLE
                        // Replacing the data rebinds every row, and each bind runs changeChoice,
                        // so choiceItem is set as soon as the list appears.
                        adapter.setNewInstance(resp.data.toMutableList())
                        mBinding.beComeVip.visibility = View.VISIBLE
                    }
                }
                else -> {
                    ViewLoading.dismiss(context)
                    mBinding.comboRv.visibility = View.GONE
                    mBinding.emptyView.visibility = View.VISIBLE
                    mBinding.beComeVip.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * payInfo is only checked for null and is not passed on; the later order creation reads
     * choiceItem instead.
     */
    fun becomeVip(payInfo: ProductListItemV2?) {
        payInfo?.let {
            NavService.vipNav.openVipPayWay(1)
        }

    }

    /**
     * An inner class, so that binding can read and write the fragment's memberInfo, choiceItem and
     * oldChoiceView.
     */
    private inner class ComboContentItem : BaseQuickAdapter<ProductListItemV2, BaseViewHolder>(R.layout.item_combo) {
        override fun convert(holder: BaseViewHolder, combo: ProductListItemV2) {
            if (memberInfo != null) {
                val comboData = memberInfo?.product?.period
                // Picks the default row from the member's current plan: 1→0, 3→1, 12→2, anything
                // else 0. For example, a 12-month member starts on row 2, which assumes the list
                // is ordered month, quarter, year.
                val pos = when (comboData) {
                    1 -> 0
                    3 -> 1
                    12 -> 2
                    else -> 0
                }
                // A member who has unsubscribed starts on row 0, like a visitor with no member
                // info.
                if (memberInfo?.unsubscribe() == true) {
                    changeChoice(0, holder, combo)
                } else {
                    changeChoice(pos, holder, combo)
                }
            } else {
                changeChoice(0, holder, combo)
            }
            // An unknown period looks up i18n("") for the label.
            val fontStr = when (combo.period) {
                1 -> "superjagat_one_month"
                3 -> "superjagat_one_quarter"
                12 -> "superjagat_one_year"
                else -> ""
            }
            holder.setText(R.id.vip_time, i18n(fontStr))
            holder.setText(R.id.price, combo.priceStr ?: "")
            holder.setText(R.id.originalPrice, combo.originalPrice)
            val lineView = holder.getView<View>(R.id.delLine)
            // The strike-through line appears only when there is an original price to strike.
            if (combo.originalPrice.isNullOrEmpty()) {
                lineView.visibility = View.GONE
            } else {
                lineView.visibility = View.VISIBLE
            }
            holder.setText(R.id.dayPrice, i18nArgs("subscribe_39", combo.dayPriceStr))

            val favorableTv = holder.getView<UTTextView>(R.id.favorableFont)
            val tag = combo.tag
            // INVISIBLE rather than GONE keeps the row height the same whether or not the plan has
            // a tag.
            if (tag == null) {
                favorableTv.visibility = View.INVISIBLE
            } else {
                favorableTv.visibility = View.VISIBLE
                favorableTv.text = i18n(tag)
            }
        }

        fun changeChoice(pos: Int, holder: BaseViewHolder, combo: ProductListItemV2) {
            // Runs on every row bind. pos is used only until a plan is chosen; after that the
            // chosen plan's row stays selected when rows are rebound.
            val selPos = choiceItem?.let { adapter.data.indexOf(it) }?.takeIf { it >= 0 } ?: pos
            // Trace: with choiceItem null and pos 1, selPos is 1. If choiceItem is no longer in
            // the data, indexOf gives -1 and selPos falls back to pos. getItem needs selPos within
            // the data size.
            choiceItem = adapter.getItem(selPos)
            val bkView = holder.getView<View>(R.id.top_choice_bk)
            val check: ImageView = holder.getView(R.id.checkIm)
            // Only the selected row becomes oldChoiceView. onItemClick relies on it to clear the
            // previous highlight.
            if (holder.layoutPosition == selPos) {
                oldChoiceView = holder.itemView
                check.setImageResource(R.mipmap.vip_widget_check_on)
                memberInfo?.let {
                    if (it.subscribing()) {
                        val nextPayTime = TimeUtils.FormatYMDTime(it.nextPayTime ?: 0L)
                        val expireTime = TimeUtils.FormatYMDTime(it.expireTime ?: 0L)
                    } else if (it.hasBought) {

                    } else {

                    }
                }
            } else {
                // Rows that are not selected get zero margins, so a recycled view that was last
                // drawn selected loses its 2dp inset.
                val llp = bkView.layoutParams as ConstraintLayout.LayoutParams
                llp.setMargins(0, 0, 0, 0)
                bkView.layoutParams = llp
                check.setImageResource(R.mipmap.vip_widget_check_off)
            }
        }
    }

    /**
     * Moves the highlight from oldChoiceView to the tapped row, then rewrites the hint for the new
     * plan based on membership state. With null memberInfo, no branch changes any text.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        choiceItem = adapter.getItem(position) as? ProductListItemV2
        val bkView = view.findViewById<View>(R.id.top_choice_bk)
        val oldBK = oldChoiceView?.findViewById<View>(R.id.top_choice_bk)
        val oldImView = oldChoiceView?.findViewById<ImageView>(R.id.checkIm)
        val llp = oldBK!!.layoutParams as ConstraintLayout.LayoutParams
        llp.setMargins(0, 0, 0, 0)
        oldBK.layoutParams = llp
        oldImView?.setImageResource(R.mipmap.vip_widget_check_off)

        val llp1 = bkView.layoutParams as ConstraintLayout.LayoutParams
        val check = view.findViewById<ImageView>(R.id.checkIm)
        // The 2dp inset that marks the selected row, converted to pixels.
        val width = getDp(2f).toInt()
        llp1.setMargins(width, width, width, width)
        bkView.layoutParams = llp1
        oldChoiceView = view
        check.setImageResource(R.mipmap.vip_widget_check_on)
        // Members: subscribing members compare periods. Otherwise, channel -1 shows the price
        // hint, an unsubscribed member sees the expiry date, and everyone else gets the price hint
        // again.
        val isMember = memberInfo?.member == true
        if (isMember) { // 是会员
            if (memberInfo?.subscribing() == true) { // 续期状态
                val nextPayTime = TimeUtils.FormatYMDTime(memberInfo?.nextPayTime ?: 0L)
                val expireTime = TimeUtils.FormatYMDTime(memberInfo?.expireTime ?: 0L)
                if (memberInfo?.product?.period == choiceItem?.period) { // 切换的物品是一样的
                    continueBtnFont()
                } else { // 切换的按钮不一样，切换后
                    changeBtnFont()
                }
            } else { // 不是续期
                if (memberInfo?.channel == -1) {
                    mBinding.vipDesHint.text = i18nArgs("subscribe_34", choiceItem?.priceStr ?: "")
                } else if (memberInfo?.unsubscribe() == true) {  // 手动取消 到期
                    mBinding.vipDesHint.text = i18nArgs("subscribe_37", TimeUtils.FormatYMDTime(memberInfo?.expireTime ?: 0L))
                } else {
                    mBinding.vipDesHint.text = i18nArgs("subscribe_34", choiceItem?.priceStr ?: "")
                    continueBtnFont()
                }
            }
        } else {  //不是会员
            // Non-members who never bought see the first-purchase price hint. Earlier buyers get
            // the expired hint only when expireTime is above 0.
            if (memberInfo?.hasBought == false) {    // 看是否首次购买
                firstSubscribeFont()
                if (memberInfo?.isNotOffer == true) {
                    mBinding.vipDes.text = i18n("subscribe_38")
                }
            } else {  // 不是首次订阅
                if ((memberInfo?.expireTime ?: 0) > 0) {
                    mBinding.vipDes.text = i18n("subscribe_38")
                    expireNotSubscribedFont()
                }
            }
        }
    }

    /**
     * Chooses the hint key by period and fills in the plan price. Any other period leaves the
     * current text unchanged.
     */
    private fun firstSubscribeFont() {
        when (choiceItem?.period) {
            1 -> {
                mBinding.vipDesHint.text = i18nArgs("subscribe_34", choiceItem?.priceStr ?: "")
            }
            3 -> {
                mBinding.vipDesHint.text = i18nArgs("subscribe_35", choiceItem?.priceStr ?: "")
            }
            12 -> {
                mBinding.vipDesHint.text = i18nArgs("subscribe_36", choiceItem?.priceStr ?: "")
            }
        }
    }

    /**
     * Same period switch as firstSubscribeFont but with fixed texts; an unmatched period leaves
     * the hint as it is.
     */
    private fun expireNotSubscribedFont() {
        when (choiceItem?.period) {
            1 -> {
                mBinding.vipDesHint.text = i18n("subscribe_40")
            }
            3 -> {
                mBinding.vipDesHint.text = i18n("subscribe_41")
            }
            12 -> {
                mBinding.vipDesHint.text = i18n("subscribe_42")
            }
        }
    }

    private fun continueBtnFont() {
        when (choiceItem?.period) {
            1 -> {
            }
            3 -> {
            }
            12 -> {
            }
        }
    }

    private fun changeBtnFont() {
        when (choiceItem?.period) {
            1 -> {
            }
            3 -> {
            }
            12 -> {
            }
        }
    }

    /**
     * Called only from initView for members with known purchase state. A subscribing member sees
     * the next payment date; a member who is not subscribed or has unsubscribed sees the expiry
     * date. A missing time is formatted as 0.
     */
    private fun handleInfoDisplay(memberInfo: MemberInfo?) {
        memberInfo?.let {
            if (it.subscribing()) { // 续期状态
                val nextPayTime = TimeUtils.FormatYMDTime(it.nextPayTime ?: 0L)
                mBinding.vipDesHint.text = i18nArgs("subscribe_37", nextPayTime)
                when (it.product?.period) {
                    1 -> {

                    }
                    3 -> {

                    }
                    12 -> {

                    }
                    else -> {

                    }
                }
            } else { // 不是续期
                if (it.notSubscribed() || it.unsubscribe()) {
                    mBinding.vipDes.text = i18n("subscribe_38")
                    mBinding.vipDesHint.text = i18nArgs("subscribe_37", TimeUtils.FormatYMDTime(it.expireTime ?: 0L))
                }
            }
        }
    }

    //**********************************************   轮询查看支付信息是否记录在库了 *******************************
    fun checkPaymentInformation() {
        // Allows queries at counts 0 through 3, so at most four are made, each 2.5 s after the
        // previous call. Trace: count 0→1, 1→2, 2→3, 3→4; at 4 the check fails and polling gives
        // up after about 10 s.
        if (tryCheckPaymentCount <= 3) {
            tryCheckPaymentCount++
            mBinding.beComeVip.postDelayed(2500) {
                // Skips the query if the fragment was detached during the delay, since
                // requireActivity would throw.
                if (!isAdded) return@postDelayed
                var self = this
                requireActivity().runOnUiThread {
                    self.launch {
                        val resp = PayRepo.payApi.queryOrder(orderNo)
                        // Success needs both a successful call and data.success. Anything else
                        // calls this method again, which either schedules the next query or gives
                        // up.
                        if (resp is ApiResult.Success && resp.data.success) {
                            self.tryCheckPaymentCount = 0
                            ViewLoading.dismiss(context)
                            UTSPStore.put("current_subscription_expires",true)
                            UTSPStore.put("current_subscription_not",true)
                            Log.e("xwb", "校验成功 当前会员状态:" + memberInfo?.member)
                            LiveEventBus.get<Any>("update_user_avatar").post(true)
                            // Refreshes the profile so that other screens can pick up the new
                            // membership.
                            UserCenter.getInstance(BaseApplication.appContext).fetchProfile()
                            var pro = HashMap<String, Any>()
                            pro.put("from", from)
                            pro.put("status", status)
                            pro.put("choice", finalChoiceStr)
                            pro.put("type", type)
                            Analyze.event("subscription_success",pro)
                            // 标识选择的到底是月年季
                            val field = when (choiceItem?.period) {
                                1 -> "month"
                                3 -> "quarter"
                                12 -> "year"
                                else -> "no"
                            }
                            // memberInfo is never reassigned after initView, so this tests
                            // membership as it was before the purchase. Members get a popup;
                            // others are sent to the welcome video.
                            if (memberInfo?.member == true) {
                                context?.let { con ->
                                    LiveEventBus.get<Any>("refresh_member_info").post(true)
                                    var popTitle = ""
                                    if (memberInfo?.subscribing() == true) {
                                        Analyze.setUserProperties("vip_status", field)
                                        popTitle = i18n("superjagat_purchase_succeed")
                                    } else {
                                        popTitle = i18n("superjagat_purchase_succeed")
                                    }
                                    val popup = TipsPopup(con, viewLifecycleOwner).setType(1)
                                    popup.setCancelable(true)
                                    popup.setTitle(popTitle)
                                    if (memberInfo?.subscribing() == true) {
                                        val nextPayTime = TimeUtils.FormatYMDTime(resp.data.userMember?.nextPayTime ?: 0L)
                                        popup.setContent(i18n("superjagat_purchase_succeed"))
                                    } else {
                                        popup.hiedContent()
                                    }
                                    popup.setOk(i18n("common_ok_button"))
                                    // Closing the popup also closes this page.
                                    popup.setOkClick {
                                        it.dismiss()
                                        finish()
                                    }
                                    popup.showPopupWindow()
                                }
                            } else {
                                Analyze.event("subscription_success_video")
                                NavService.vipNav.openVipVideo("file:///android_asset/video/become_member.mp4")
                            }
                        } else {
                            checkPaymentInformation()
                        }
                    }
                }
            }
        } else {
            // Gives up after the last query, clearing the loading view and the counter.
            tryCheckPaymentCount = 0
            ViewLoading.dismiss(context)
            ToastUtils.showAppToast("校验购买凭据失败")
        }
    }

    /**
     * Runs on the worker thread started after Alipay order creation. payV2 blocks until the
     * payment UI returns. Only resultStatus "9000" goes to mHandler; any other status shows the
     * returned memo.
     */
    override fun run() {
        Log.e("xwb", "开启支付")
        val alipay = PayTask(requireActivity())
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        // obj carries the status string, which handleMessage parses back to an Int.
        msg.obj = result["resultStatus"]
        val resultStatus = result["resultStatus"]
        if (resultStatus != "9000") {
            ToastUtils.showAppToast(result["memo"] ?: "")
        } else {
            mHandler.sendMessage(msg)
        }
    }

    /**
     * what code that tells the pay-result message apart in mHandler.
     */
    val SDK_PAY_FLAG = 10089

    // 支付宝支付成功后轮询校验订单
    private val mHandler: Handler = object : Handler(
        Looper.myLooper() ?: Looper.getMainLooper()
    ) {
        // Created with the looper of the thread that constructs the fragment, or the main looper
        // if that thread has none. Results that arrive after the fragment is detached or its view
        // is gone are dropped. Otherwise a 9000 status shows loading and starts polling.
        override fun handleMessage(msg: Message) {
            if (!isAdded || view == null) return
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val resultStatus = msg.obj as String
                    val stable = resultStatus.toInt()
                    if (stable == 9000) {
                        ViewLoading.show(context)
                        checkPaymentInformation()
                    }
                }
            }
        }
    }

    /**
     * Used both to create the API object and to register the app with it.
     */
    val APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * Created on first use, which is the install check or sendReq, from the application context.
     * registerApp runs once, before the instance is returned.
     */
    val wxApi: IWXAPI by lazy {
        var xiApi = WXAPIFactory.createWXAPI(BaseApplication.appContext, APP_ID, true)
        // 将该app注册到微信
        xiApi.registerApp(APP_ID)
        xiApi
    }
}
