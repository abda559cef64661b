/*
 * Lets the user pick a payment channel in a modal opened by the "vip/way" link. handleData decides
 * which channel rows are visible from ConfigUtil and the type parameter. initListener wires each
 * row so that a tap posts PayChannel.WCHAT or PayChannel.ALIPAY to the "subcribe_way" LiveEventBus
 * key and then closes the modal, while cancel closes it without posting.
 */
package io.telnonor.lite.purchase.fragment

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.purchase.R
import io.telnonor.lite.modules.purchase.databinding.VipSubscribeWayBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pay.PayChannel
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime

@FragmentProvider(link = ["vip/way"])
class VipSubscribeWayFra : BaseBindModalFragment<VipSubscribeWayBinding>() {
    /**
     * With type 0 the WeChat row is hidden and both button labels are replaced; any other value
     * keeps the config-driven layout.
     */
    @Param(name = "type")
    val type: Int = 1
    override fun getLayout(): Int {
        return R.layout.vip_subscribe_way
    }

    override var isShowRainbowView: Boolean = true
    override val mBaseModalStyle: Int = 1

    override fun initView() {
        super.initView()

    }

    override suspend fun handleData() {
        if(ConfigUtil.isShowAliPay()){
            binding.alipayWay.visibility = View.VISIBLE
        }else{
            binding.alipayWay.visibility = View.GONE
        }
        if(ConfigUtil.isShowWechatPay()){
            binding.wchatWay.visibility = View.VISIBLE
        }else{
            binding.wchatWay.visibility = View.GONE
        }
        // Runs after the config checks, so it hides WeChat even when the config would show it.
        if(type == 0){
            binding.wchatWay.visibility = View.GONE
            binding.ailipayBtn.text = "支付宝"
            binding.wechatBtn.text = "微信"
        }
    }

    override fun initListener() {
        super.initListener()
        binding.cancelWay.noDoubleClick {
            finish()
        }
        binding.wchatWay.noDoubleClick {
            // The choice is posted before finish(), so subscribers to this key receive it as the
            // modal closes.
            LiveEventBus.get<PayChannel>("subcribe_way").post(PayChannel.WCHAT)
            finish()
        }
        binding.alipayWay.noDoubleClick {
            LiveEventBus.get<PayChannel>("subcribe_way").post(PayChannel.ALIPAY)
            finish()
        }
    }

    // Ignores clicks that follow the previous one within 800 ms
    private fun View.noDoubleClick(block: () -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views always pass. Otherwise, with the last accepted click at 1000 ms and
            // a new one at 1500 ms, the gap is 500, so the click is ignored and lastClickTime
            // stays at 1000.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block()
            }
        }
    }

}
