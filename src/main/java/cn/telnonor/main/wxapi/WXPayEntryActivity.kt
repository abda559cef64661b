/*
 * Receives WeChat payment results: onCreate builds the API object from APP_ID and hands it the
 * launching intent, and onNewIntent does the same for later intents to this activity. onResp acts
 * only on pay responses, posting their errCode on the "refresh_wchat_pay" LiveEventBus channel and
 * closing the activity; other response types leave it open.
 */
package cn.telnonor.main.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 支付结果的回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
	var wxApi: IWXAPI? = null
	val APP_ID = "YOUR_WECHAT_APP_ID"
	
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// setIntent makes getIntent return this newer intent rather than the one that first
		// started the activity.
		setIntent(intent)
		wxApi?.handleIntent(intent, this)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true)
		
		wxApi?.handleIntent(intent, this)
	}
	
	override fun onReq(p0: BaseReq?) {
		Log.e("xwb", "onReq")
	}
	
	override fun onResp(req: BaseResp) {
		Log.e("xwb", "onResp")
		if (req.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
			LiveEventBus.get<Int>("refresh_wchat_pay").post(req.errCode);
			finish()
		}
	}
	
	companion object {
		const val PAY_INFO = "wchat_pay_info"
	}
	
}
