/*
 * Starts an in-app purchase through either WeChat Pay or Alipay and reports the outcome to a
 * caller-supplied callback. initiateATransaction stores the request, and createOrderInapp asks the
 * server for an order, then hands it to wechat or alipay depending on the channel. Each SDK result
 * comes back on the main thread, through a LiveEventBus observer for WeChat or through mHandler
 * after run() for Alipay. On success both paths call checkPaymentInformation, which polls the
 * server until the order is confirmed or the retries run out.
 */
package io.telnonor.lite.purchase.pay

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.alipay.sdk.app.EnvUtils
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.telnonor.lite.inAppPurchase.data.OrderInfoInapp
import io.telnonor.lite.inAppPurchase.data.OrderInfoWchat
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.pay.PayChannel
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

class TelnonorPay(val fr: BaseFragment) : Runnable {


    private var orderNoInfo: OrderInfoInapp? = null
    private var orderNoInfoWechat: OrderInfoWchat? = null
    private var purchaseCallBack: ((String, Boolean) -> Unit)? = null
    /**
     * Set to true just before polling starts, and passed to the callback when the server confirms
     * the order.
     */
    private var paySuc = false

    /**
     * Poll attempt counter shared by the recursive calls of checkPaymentInformation, and reset to
     * 0 whenever polling ends.
     */
    var tryCheckPaymentCount = 0
    private var payChannel: PayChannel? = null
    private var userId: Long = 0
    private var productId: String = ""
    private var thirdPartyProductId: String = ""

    /**
     * Server order number used for polling and passed to the callback; it becomes "" if the
     * response has none.
     */
    private var orderNo: String? = ""

    fun initiateATransaction(payChannel: PayChannel, userId:Long, productId:String, thirdPartyProductId:String, purchaseCallBack:((productId:String, paySuc:Boolean)->Unit)?){
        this.purchaseCallBack = purchaseCallBack
        this.productId = productId
        this.thirdPartyProductId = thirdPartyProductId
        this.userId = userId
        createOrderInapp(payChannel, userId, 0, productId)
    }

    /**
     * The loading view is shown before the request and dismissed once any result arrives. The
     * response data is cast to OrderInfoWchat for WCHAT and to OrderInfoInapp for every other
     * channel.
     */
    private fun createOrderInapp(payChannel: PayChannel, userId: Long, inAppType: Int, productId: String) {
        ViewLoading.show(fr.requireContext())
        val params = hashMapOf(
            "payChannel" to if (payChannel == PayChannel.WCHAT) 3 else 4,
            "userId" to userId, "inAppType" to 0,
            "productId" to productId
        )

        fr.launch {
            val orderNoResult = if (payChannel != PayChannel.WCHAT) PayRepo.payApi
                .createOrderInapp(
                    params
                ) else PayRepo.payApi.createOrderInappWeChat(params)
            ViewLoading.dismiss(fr.requireContext())
            if (orderNoResult is ApiResult.Success) {
                if (payChannel == PayChannel.WCHAT) {
                    // Only a non-null WeChat order starts the WeChat SDK; otherwise the flow stops
                    // here without calling the callback.
                    orderNoInfoWechat = orderNoResult.data as OrderInfoWchat
                    orderNo = orderNoInfoWechat?.orderNo ?: ""
                    if (orderNoInfoWechat != null) wechat(orderNoInfoWechat!!)
                } else {
                    // orderNoInfo must be assigned before alipay starts the thread, because run()
                    // reads its body there.
                    orderNoInfo = orderNoResult.data as OrderInfoInapp
                    orderNo = orderNoInfo?.orderNo ?: ""
                    alipay(orderNoInfo?.body ?: "")
                }
            } else {
                i18n("common_network_errorMsg").toast()
            }
        }
    }

    private fun checkPaymentInformation(){
        Log.e("xwb", "query order begin")
        // Attempts run at counts 0, 1, 2 and 3, so at most four queries are made. The fifth call
        // sees 4 and gives up.
        if (tryCheckPaymentCount <= 3){
            tryCheckPaymentCount++
            fr.requireActivity().runOnUiThread {
                fr.launch {
                    val result = PayRepo.payApi.queryOrderInapp(orderNo?:"")
                    if(result is ApiResult.Success && (result.data as Boolean)){
                        Log.e("xwb", "query order suc")
                        tryCheckPaymentCount = 0
                        ViewLoading.dismiss(fr.requireContext())
                        // The first callback argument is the order number, not the product id.
                        purchaseCallBack?.invoke(orderNo?:"", paySuc)
                    }
                    else{
                        Log.e("xwb", "query order ${tryCheckPaymentCount+1}次")
                        // Any failure or false result retries immediately, with no delay between
                        // queries.
                        checkPaymentInformation()
                    }
                }
            }
        }
        else{
            // Reports failure after the retries run out, then resets the counter so a later
            // purchase starts fresh.
            purchaseCallBack?.invoke(orderNo?:"", false)
            tryCheckPaymentCount = 0
            ViewLoading.dismiss(fr.requireContext())
        }
    }

    val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * Created and registered with APP_ID on first access, which happens in wechat.
     */
    val wxApi: IWXAPI by lazy {
        val api = WXAPIFactory.createWXAPI(BaseApplication.appContext, APP_ID, true)
        api.registerApp(APP_ID)
        api
    }

    private fun wechat(orderNo: OrderInfoWchat) {
        // 监听微信.
        LiveEventBus.get<Int>("refresh_wchat_pay").observe(fr) {
            // WeChat result codes: 0 starts polling, while -1 and -2 report failure with an empty
            // id and show a toast.
            when (it) {
                0 -> {
                    ViewLoading.show(fr.requireContext())
                    paySuc = true
                    checkPaymentInformation()
                }

                -1 -> {
                    paySuc = false
                    purchaseCallBack?.invoke("", false)
                    "支付失败，可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常原因等".toast()
                }

                -2 -> {
                    paySuc = false
                    purchaseCallBack?.invoke("", false)
                    "用户不支付了，点击取消，返回了APP".toast()
                }
            }
        }
        // Every field is copied from the server-built order body. A null body leaves them all
        // null.
        val req = PayReq()
        req.appId = orderNo.body?.appid
        req.partnerId = orderNo.body?.partnerId
        req.prepayId = orderNo.body?.prepayId
        req.packageValue = orderNo.body?.packageVal
        req.nonceStr = orderNo.body?.nonceStr
        req.timeStamp = orderNo.body?.timestamp
        req.sign = orderNo.body?.sign


        // 微信支付.
        wxApi.sendReq(req) { isSUc ->
            if (!isSUc) {
                "拉起微信支付失败".toast()
            }
        }
    }


    /**
     * Starts run() on a new thread, so the blocking PayTask.payV2 call stays off the calling
     * thread.
     */
    private fun alipay(orderNo: String) {
        val runnable = this
        val thread = Thread(runnable)
        thread.start()
    }


    val SDK_PAY_FLAG = 10089

    /**
     * Bound to the looper of the thread that built this object, or the main looper if that thread
     * has none. Results from run() are therefore handled there.
     */
    private val mHandler: Handler = object : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Results that arrive after the fragment is detached are dropped.
            if (!fr.isAdded) return
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val statusCode = msg.obj as String
                    // Only here, with resultStatus "9000", does Alipay start server polling.
                    if (statusCode.toInt() == 9000) {
                        ViewLoading.show(fr.requireContext())
                        paySuc = true
                        checkPaymentInformation()
                    }
                    return
                }

                else -> {}
            }
        }
    }

    /**
     * Runs on the background thread from alipay. Any status other than "9000" posts a failure
     * callback plus the memo text. "9000" goes to handleMessage instead.
     */
    override fun run() {
        Log.e("xwb", "开启支付")
        val task = PayTask(fr.requireActivity())

        val result = task.payV2(orderNoInfo?.body?:"", true)
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result["resultStatus"]
        if ((result["resultStatus"] ?: "") != "9000") {
            mHandler.post {
                purchaseCallBack?.invoke(orderNoInfo?.orderNo?:"", false)
                ToastUtils.showAppToast(result["memo"]?:"")
            }
        } else {
            mHandler.sendMessage(msg)
        }
    }

    /**
     * Always returns an empty map and ignores skus.
     */
    fun findProductPrice(skus: List<String>, callback: (Map<String, String>) -> Unit) {
        callback.invoke(linkedMapOf())
    }

    fun release() {

    }

    companion object {
        /**
         * Switches the Alipay SDK to its sandbox environment for PayTask calls made after this.
         */
        fun alipaySandbox() {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
        }
    }
}
