package io.telnonor.lite.webloader

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.PackageUtils
import org.json.JSONObject

/**
 * WebView with the page-to-native command bridge: the page posts an ExecMessage (cmd, params, cid) to
 * window.T2N.postMessage, the handler set for cmd answers through its callback, and the answer goes back
 * to the page as a ResultMessage under the cid. Only a page from one of [trustedHosts] is answered.
 */
@SuppressLint("SetJavaScriptEnabled")
open class UTThirdPartWebView(context: Context, attributeSet: AttributeSet?) : WebView(context, attributeSet) {
    companion object {
        val appV: String by lazy { PackageUtils.getPackageVersionName(BaseApplication.appContext) }
    }

    private val gson = Gson()
    private val cmdHandlers = HashMap<String, (JSONObject?, (Boolean, Map<String, Any?>?) -> Unit) -> Unit>()
    var inAppLinkHandler: ((String) -> Boolean)? = null
    var trustedHosts: Set<String> = emptySet()
    private var onPageFinished: ((WebView, String?) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(this, "T2N")
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                inAppLinkHandler?.invoke(request.url.toString()) ?: false

            override fun onPageFinished(view: WebView, url: String?) {
                onPageFinished?.invoke(view, url)
            }
        }
    }

    fun setCmdHandler(cmd: String, handler: (JSONObject?, (Boolean, Map<String, Any?>?) -> Unit) -> Unit) {
        cmdHandlers[cmd] = handler
    }

    @JvmName("setInAppLinkHandlerAction")
    fun setInAppLinkHandler(handler: (String) -> Boolean) {
        inAppLinkHandler = handler
    }

    fun setOnPageFinished(listener: (WebView, String?) -> Unit) {
        onPageFinished = listener
    }

    @JavascriptInterface
    fun postMessage(json: String) {
        val msg = gson.fromJson(json, ExecMessage::class.java)
        post {
            if (Uri.parse(url ?: "").host !in trustedHosts) return@post
            val handler = cmdHandlers[msg.cmd] ?: return@post reply(msg.cid, false, null)
            handler(msg.params?.let { JSONObject(it.toString()) }) { success, data -> reply(msg.cid, success, data) }
        }
    }

    private fun reply(cid: String, success: Boolean, data: Map<String, Any?>?) {
        val params = toJson(mapOf("success" to success, "data" to data))
        evaluateJavascript("window.N2T && window.N2T(${gson.toJson(ResultMessage(cid, params))})", null)
    }

    private fun toJson(map: Map<String, Any?>): JsonObject = JsonParser.parseString(gson.toJson(map)).asJsonObject
}
