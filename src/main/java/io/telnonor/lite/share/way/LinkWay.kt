/*
 * Copies the share link to the clipboard and confirms with a localized toast. It is always listed
 * because isShow returns true.
 */
package io.telnonor.lite.share.way

import android.content.Context
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.utwidget.utils.i18n

/**
 * 复制链接分享
 */
@ServiceProvider(IShareWay::class)
class LinkWay : IShareWay {

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "common_link_title",
            ShareWaySource.LINK.sourceName,
            R.mipmap.share_to_link,
            20
        )
    }

    override fun share(context: Context, shareData: ShareData<*>) {
        // Only sharePath is copied; shareData.content is left out, unlike the email and system
        // share ways, which send the content together with the link.
        ClipboardHelper.getInstance(context).copyText(ClipboardHelper.TABLE_PREFS, (shareData.sharePath))
        ToastUtils.showAppToast(i18n("common_copied_notice"))
    }

    override fun isShow(context: Context): Boolean {
        return true
    }
}
