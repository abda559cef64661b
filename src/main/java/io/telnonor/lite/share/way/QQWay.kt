/*
 * Shares through the QQ SDK. share builds a parameter Bundle, walks the context chain to find an
 * Activity, and passes both to shareTo, which calls Tencent.shareToQQ. buildShareParams and
 * shareTo are open, so subclasses such as QZoneWay can add keys or change the call while keeping
 * the lookup. The way is shown only when the QQ package is installed.
 */
package io.telnonor.lite.share.way

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import com.blankj.utilcode.util.UriUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.cybezo.core.base.BaseApplication

/**
 * QQ 分享
 */
@ServiceProvider(IShareWay::class)
open class QQWay : IShareWay {

    private val APP_ID = "QQ_APP_ID"

    /**
     * Created with the application context on first access rather than at construction, so listing
     * this way through isShow never builds the SDK instance.
     */
    val mTencent : Tencent by lazy {
        Tencent.createInstance(APP_ID, BaseApplication.appContext, "cn.telnonor.main.file_provider")
    }

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "share_qq_contacts",
            ShareWaySource.QQ.sourceName,
            R.mipmap.ic_share_qq,
            13
        )
    }

    open fun buildShareParams(context : Context, shareData: ShareData<*>) : Bundle {
        val params = Bundle()
        // With an image, the bundle carries the image's local file path plus the app name, and
        // content and sharePath are dropped. If converting the Uri throws, the exception is
        // printed and the bundle keeps only the keys put before the failure.
        if (shareData.image != null) {
            try {
                params.putInt("req_type", 5)
                params.putString("appName",
                    context.resources.getString(R.string.app_name)
                )
                params.putString(
                    "imageLocalUrl", UriUtils.uri2File(shareData.image).path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            params.putInt("req_type", 1)
            // Title and summary join content and path with no separator, so content "Hi" and path
            // "p/1" give "Hip/1".
            params.putString("title", shareData.content + shareData.sharePath)
            params.putString("summary", shareData.content + shareData.sharePath)
            params.putString("targetUrl", shareData.sharePath)
            params.putString("appName",
                context.resources.getString(R.string.app_name)
            )
            if (shareData.cardImage != null) {
                params.putString("imageUrl",
                    UriUtils.uri2File(shareData.cardImage).path
                )
            }
        }
        return params
    }


    override fun share(context: Context, shareData: ShareData<*>) {
        val params = buildShareParams(context, shareData)
        // 沿 ContextWrapper 链查找 Activity
        var current : Context? = context
        var activity : Activity? = null
        // Unwraps ContextWrapper layers until an Activity turns up. If the chain ends without one,
        // share returns without doing anything.
        while (current is ContextWrapper) {
            if (current is Activity) {
                activity = current
                break
            }
            current = current.baseContext
        }
        activity?.let { shareTo(it, params)  }
    }

    open fun shareTo(context: Context, params : Bundle) {
        mTencent.shareToQQ(context as Activity, params, object : IUiListener {
            override fun onComplete(p0: Any?) {

            }

            override fun onCancel() {

            }

            override fun onError(p0: UiError?) {

            }

            override fun onWarning(p0: Int) {

            }

        })
    }

    override fun isShow(context: Context): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }
}
