/*
 * Wraps the WeChat Open SDK around one shared IWXAPI that init creates and registers, so init must
 * run before login, sharing or callback handling. auth sends an OAuth request whose answer comes
 * back later through handleIntent, called by whatever component receives WeChat's result intent.
 * Each public share method builds a media object and hands it to the private share, which adds the
 * title, description and PNG thumbnail bytes, sets a timestamp transaction and picks the chat or
 * timeline scene. getWeChatUserInfo is separate: it fetches the profile over HTTP with OkHttp and
 * parses it with Gson.
 */
package io.telnonor.lite.third.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.cybezo.core.log.CTLog

import java.io.ByteArrayOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 微信api
 */
object WeChatHelper {
    /**
     * Null until init runs; every use is a safe call, so early calls log null or return false
     * instead of throwing.
     */
    private var wxApi: IWXAPI? = null

    /**
     * 微信后台申请的appid
     */
    private const val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * 分享到朋友圈时,支持的最低微信版本号
     */
    private const val TIMELINE_SUPPORTED_VERSION = 0x21020001

    private const val TAG = "WeChatHelper"

    /**
     * 初始化微信api
     */
    fun init(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true)
        wxApi?.registerApp(APP_ID)
    }

    /**
     * 微信登录授权
     *
     * @param state 用于保持请求和回调的状态
     */
    fun auth(state: String) {
        // If init has not run, the left side is null rather than true, so the not-installed branch
        // is logged.
        if (wxApi?.isWXAppInstalled == true) {
            val req = SendAuth.Req()
            // The login code is not returned here; it arrives asynchronously through handleIntent.
            req.scope = "snsapi_userinfo"
            req.state = state
            // sendReq only reports whether the request was handed to WeChat; the value is logged,
            // not returned.
            val auth = wxApi?.sendReq(req)
            CTLog.d(TAG, "auth-$auth")
        } else {
            CTLog.d(TAG, "您还未安装微信客户端")
        }
    }

    fun getWXApi() = wxApi

    /**
     * 接收微信的响应结果,处理微信回调
     */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        CTLog.d(TAG, "handleIntent-${wxApi?.handleIntent(intent, handler)}")
    }

    fun isWXAppInstalled(context: Context): Boolean {
        return try {
            // If the package manager knows the WeChat package, that counts as installed; otherwise
            // the SDK's own check decides, which is false before init.
            context.packageManager.getApplicationInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            wxApi?.isWXAppInstalled ?: false
        }
    }

    /**
     * 把当前提供的appId从微信终端注销
     */
    fun unregisterApp() {
        wxApi?.unregisterApp()
    }

    /**
     * 通过openid和access_token获取用户信息
     */
    suspend fun getWeChatUserInfo(token: String, openId: String): WeChatUserInfo? {
        try {
            // Token and openid are inserted into the query without URL encoding.
            val url = "https://api.weixin.qq.com/sns/userinfo?access_token=$token&openid=$openId"
            val requestName = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            // On a non-2xx status the response is closed and null is returned; network or JSON
            // errors are logged and also give null.
            if (requestName.isSuccessful) {
                val resultName = requestName.body?.string() ?: ""
                CTLog.d(TAG, resultName)
                // An empty body parses to null; JSON without profile keys leaves the non-null
                // Kotlin fields null.
                return Gson().fromJson(resultName, WeChatUserInfo::class.java)
            }
            requestName.close()
        } catch (e: Exception) {
            CTLog.e(TAG, e)
        }
        return null
    }

    /**
     * 分享文字
     */
    fun shareText(text: String?): Boolean {
        val textObject = WXTextObject()
        textObject.text = text

        // The same text becomes the message body and its description; null text leaves the
        // description unset.
        return share(textObject, null, null, text, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享图片
     */
    fun sharePic(bmp: Bitmap): Boolean {
        val imageObject = WXImageObject(bmp)

        // The thumbnail is scaled before bmp is recycled, so the caller must not use bmp after
        // this call.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 60, 60, true)
        bmp.recycle()

        return share(imageObject, null, thumbBmp, null, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享图片到朋友圈
     */
    fun sharePicToMoments(bmp: Bitmap): Boolean {
        // Same flow as sharePic but for the timeline scene; isSupportWX can be checked first.
        val imageObject = WXImageObject(bmp)

        val thumbBmp = Bitmap.createScaledBitmap(bmp, 60, 60, true)
        bmp.recycle()

        return share(imageObject, null, thumbBmp, null, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 分享链接
     */
    fun shareLink(text: String, path: String, img: Bitmap?): Boolean {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = path

        // The caller keeps img. If img is already 60x60, createScaledBitmap may return img itself,
        // so a copy is passed instead, since share recycles the thumbnail.
        val thumbBmp: Bitmap? = if (img == null) null
        else Bitmap.createScaledBitmap(img, 60, 60, true).let {
            if (it === img) img.copy(img.config ?: Bitmap.Config.ARGB_8888, false) else it
        }

        return share(webPage, text, thumbBmp, null, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 分享链接到朋友圈
     */
    fun shareLinkToMoments(text: String, path: String, img: Bitmap?): Boolean {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = path

        // Same thumbnail handling as shareLink, keeping the caller's img alive after share
        // recycles the thumbnail.
        val thumbBmp: Bitmap? = if (img == null) null
        else Bitmap.createScaledBitmap(img, 60, 60, true).let {
            if (it === img) img.copy(img.config ?: Bitmap.Config.ARGB_8888, false) else it
        }

        return share(webPage, text, thumbBmp, null, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * Null title, description or thumb leaves that field unset; the result is false when init has
     * not run.
     */
    private fun share(
        mediaObject: WXMediaMessage.IMediaObject, title: String?, thumb: Bitmap?, description: String?, scene: Int
    ): Boolean {
        val msg = WXMediaMessage(mediaObject)

        title?.run {
            msg.title = this
        }

        description?.run {
            msg.description = this
        }

        // 缩略图
        thumb?.run {
            // The thumbnail is recycled after encoding, so callers must pass a bitmap they no
            // longer need.
            msg.thumbData = bmpToByteArray(this, true)
        }

        val req = SendMessageToWX.Req()

        // 唯一标志
        req.transaction = System.currentTimeMillis().toString()

        req.message = msg
        req.scene = scene
        return wxApi?.sendReq(req) ?: false
    }

    /**
     * 图片转为PNG字节数组
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        // The bytes were already written by compress, so taking them after recycle is fine.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * 判断当前微信的版本是否支持分享到朋友圈
     */
    fun isSupportWX(): Boolean {
        // Before init the supported API level is treated as 0, so this returns false.
        return (wxApi?.wxAppSupportAPI ?: 0) >= TIMELINE_SUPPORTED_VERSION
    }

}
