/*
 * Receives WeChat callbacks for this app: onCreate hands the launching intent to WeChatHelper with
 * this activity as handler, then finishes without waiting. Responses reaching onResp are
 * republished on the "auth_wx" LiveEventBus channel as a WXAuth whose first value is 0 on success
 * with code and state, 1 when access is denied, 2 when the user cancels and 3 for any other code,
 * including a null response.
 */
package cn.telnonor.main.wxapi

import android.app.Activity
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.telnonor.lite.third.auth.WXAuth
import io.telnonor.lite.third.auth.WeChatHelper
import io.cybezo.core.log.CTLog

class WXEntryActivity : Activity(), IWXAPIEventHandler {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		WeChatHelper.handleIntent(intent, this)
		finish()
	}
	
	override fun onReq(baseReq: BaseReq?) {
		CTLog.d(TAG, "onReq-$baseReq")
	}
	
	override fun onResp(baseResp: BaseResp?) {
		CTLog.d(TAG, "onResp-errCode:${baseResp?.errCode}, errStr:${baseResp?.errStr}")
		when (baseResp?.errCode) {
			BaseResp.ErrCode.ERR_OK -> {
				// The cast assumes every successful response here is a SendAuth result; any other
				// response type with ERR_OK throws ClassCastException.
				val resp = baseResp as SendAuth.Resp
				val code: String = resp.code
				val state: String = resp.state
				LiveEventBus.get<WXAuth>("auth_wx").post(WXAuth(0, code, state))
			}
			
			BaseResp.ErrCode.ERR_AUTH_DENIED -> LiveEventBus.get<WXAuth>("auth_wx").post(WXAuth(1))
			BaseResp.ErrCode.ERR_USER_CANCEL -> LiveEventBus.get<WXAuth>("auth_wx").post(WXAuth(2))
			else -> LiveEventBus.get<WXAuth>("auth_wx").post(WXAuth(3))
		}
	}
	
	companion object {
		private const val TAG = "WXEntryActivity"
	}
}
