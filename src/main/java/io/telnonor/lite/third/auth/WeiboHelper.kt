/*
 * Wraps the Weibo SDK. init builds an AuthInfo from the app key, redirect URL and scope and
 * registers the IWBAPI with it. Each share method puts an image or a text into a WeiboMultiMessage
 * and sends it. Before init, the share methods do nothing and the install check returns false.
 */
package io.telnonor.lite.third.auth

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

/**
 * 微博api
 */
object WeiboHelper {
    /**
     * 微博分享接口实例
     */
    private var wbApi: IWBAPI? = null

    private const val APP_KY = "YOUR_WEIBO_APP_KEY"
    private const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    private const val SCOPE = "all"

    private const val TAG = "WeiboHelper"

    /**
     * 初始化微博api
     */
    fun init(context: Context) {
        val authInfo = AuthInfo(context, APP_KY, REDIRECT_URL, SCOPE)
        wbApi = WBAPIFactory.createWBAPI(context)
        wbApi?.also {
            it.registerApp(context, authInfo)
        }
    }

    /**
     * 判断是否安装了新浪微博
     */
    fun isWBAppInstalled(): Boolean {
        return wbApi?.isWBAppInstalled() ?: false
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, bitmap: Bitmap) {
        val mWeiboMessage = WeiboMultiMessage()
        val imageObject = ImageObject().apply {
            setImageData(bitmap)
        }
        mWeiboMessage.imageObject = imageObject
        // The cast runs only when wbApi is set; a context that is not an Activity then throws
        // ClassCastException.
        wbApi?.shareMessage(context as Activity, mWeiboMessage, true)
    }

    /**
     * 分享文本
     */
    fun shareText(context: Context, content: String){
        val mWeiboMessage = WeiboMultiMessage()
        val textObject = TextObject().apply {
            text = content
        }
        mWeiboMessage.textObject = textObject
        // Sends text only, with the same Activity requirement as shareImage.
        wbApi?.shareMessage(context as Activity, mWeiboMessage, true)
    }
}
