/*
 * Shares text and an optional image to the Weibo app through the Weibo SDK, and is registered as
 * an IShareWay service. The SDK client is built lazily from a lazily built AuthInfo, so the first
 * call to isShow or share triggers registration. share builds one multi-message and hands it to
 * the SDK only when an Activity can be found behind the given context.
 */
package io.telnonor.lite.share.way

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory

import com.blankj.utilcode.util.UriUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.cybezo.core.base.BaseApplication

@ServiceProvider(IShareWay::class)
class WeiboWay : IShareWay {

    private val APP_KY = "YOUR_WEIBO_APP_KEY"
    private val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    private val SCOPE = "all"

    private val authInfo: AuthInfo by lazy {
        AuthInfo(BaseApplication.appContext, APP_KY, REDIRECT_URL, SCOPE)
    }

    /**
     * Created once; registerApp runs inside also before the client is first returned, so every
     * caller gets a registered instance.
     */
    private val wbApi: IWBAPI by lazy {
        WBAPIFactory.createWBAPI(BaseApplication.appContext).also {
            it.registerApp(BaseApplication.appContext, authInfo)
        }
    }

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "share_weibo_title",
            ShareWaySource.WEIBO.sourceName,
            R.mipmap.ic_share_weibo, 16
        )
    }

    override fun isShow(context: Context): Boolean {
        return wbApi.isWBAppInstalled
    }

    override fun share(context: Context, shareData: ShareData<*>) {

        val message = WeiboMultiMessage()

        val textObject = TextObject()
        // Content and share path are joined with no separator, so "Hi" and "/p/1" give "Hi/p/1".
        textObject.text = shareData.content + shareData.sharePath
        message.textObject = textObject

        if (null != shareData.image) {
            val imageObject = ImageObject()
            val bytes: ByteArray? = UriUtils.uri2Bytes(shareData.image)
            // If the URI cannot be read, no image is attached and the message carries text only.
            if (bytes != null) {
                imageObject.setImageData(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                message.imageObject = imageObject
            }
        }

        // Walk the wrapper chain to find the hosting Activity
        var ctx: Context = context
        var activity: Activity? = null
        // Unwraps baseContext until the first Activity is found; a context that is not a
        // ContextWrapper ends the loop with activity still null.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        // Without an Activity the share is dropped, with no callback or error.
        if (activity != null) {
            wbApi.shareMessage(activity, message, true)
        }

    }
}
