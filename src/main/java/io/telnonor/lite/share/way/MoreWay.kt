/*
 * Hands content to the system share sheet, choosing between an image stream and a text message by
 * whether shareData.image is set. The chooser title is the localized share label, and the way is
 * always listed.
 */
package io.telnonor.lite.share.way

import android.content.Context
import android.content.Intent
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.cybezo.utwidget.utils.i18n

/**
 * 系统外部分享，不同类型数据展示不同的应用
 */
@ServiceProvider(IShareWay::class)
class MoreWay : IShareWay {

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "common_more_button",
            ShareWaySource.MORE.sourceName,
            R.mipmap.ic_share_more,
            0
        )
    }

    override fun share(context: Context, shareData: ShareData<*>) {
        // When an image is present, only the image is shared: content and sharePath are not sent,
        // and the MIME type is declared as JPEG whatever the image really is.
        if (shareData.image != null) {
            val share = Intent("android.intent.action.SEND")
            share.putExtra("android.intent.extra.STREAM", shareData.image)
            share.type = "image/jpeg"
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(
                Intent.createChooser(
                    share, i18n("common_share_button")
                )
            )
        } else {
            val share = Intent("android.intent.action.SEND")
            share.type = "text/plain"
            share.putExtra("android.intent.extra.SUBJECT", i18n("common_share_button"))
            share.putExtra("android.intent.extra.TEXT", "${shareData.content} ${shareData.sharePath}")
            // The new-task flag is set on the inner SEND intent; the chooser intent that wraps it
            // gets no flags of its own here.
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(
                Intent.createChooser(
                    share, i18n("common_share_button")
                )
            )
        }
    }

    override fun isShow(context: Context): Boolean {
        return true
    }
}
