/*
 * Parses a login completion response as JSON into QQAuthData, stores its openid and access token
 * on QQHelper's instance, then passes the data to the registered callback.
 */
package io.cybezo.third.auth

import com.google.gson.Gson
import io.telnonor.lite.third.auth.BaseUiListener
import io.telnonor.lite.third.auth.QQAuthData
import io.telnonor.lite.third.auth.QQHelper
import io.cybezo.core.log.CTLog

object QQAuthListener : BaseUiListener() {

    private const val TAG: String = "QQAuthListener"
    /**
     * One callback serves the whole singleton, and setCallBack replaces it.
     */
    private var callback: ((QQAuthData) -> Unit)? = null
    override fun onComplete(response: Any?) {
        super.onComplete(response)
        try {
            val data =
                Gson().fromJson<QQAuthData>(response.toString(), QQAuthData::class.java)
            // Without an openid, or on any exception below, nothing is stored and the callback
            // does not run.
            if (data.openid.isNullOrEmpty()) {
                CTLog.e(TAG, "openid.isNullOrEmpty")
                return
            } else {
                QQHelper.getTencent()?.openId = data.openid
                QQHelper.getTencent()?.setAccessToken(data.access_token, "${data.expires_in}")
                callback?.invoke(data)
            }
        } catch (e: Exception) {
            CTLog.e(TAG, "Exception:$e")
        }
    }

    fun setCallBack(callback: ((QQAuthData) -> Unit)?) {
        this.callback = callback
    }

}
