/*
 * Shares through a mail app by sending a plain text SEND intent behind a system chooser whose
 * title is the localized share label. The way is always offered, since isShow returns true without
 * checking for an installed app.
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
 * Email 分享
 */
@ServiceProvider(IShareWay::class)
class EmailWay : IShareWay {

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "common_email_title",
            ShareWaySource.EMAIL.sourceName,
            R.mipmap.share_to_mail,
            5
        )
    }

    override fun share(context: Context, shareData: ShareData<*>) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "plain/text"
        intent.putExtra("android.intent.extra.SUBJECT", i18n("common_share_button"))
        // The body joins content and share path with one space, so content "Hi" and path "p/1"
        // give "Hi p/1".
        intent.putExtra("android.intent.extra.TEXT", "${shareData.content} ${shareData.sharePath}")
        context.startActivity(
            Intent.createChooser(
                intent,
                i18n("common_share_button")
            )
        )
    }

    override fun isShow(context: Context): Boolean {
        return true
    }
}
