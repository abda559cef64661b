/*
 * Reuses QQWay's sharing flow with its own listing info and one extra bundle entry, cflag set to
 * 1. The entry is added after the parent's parameters are built, so it appears in both the image
 * and the link bundles.
 */
package io.telnonor.lite.share.way

import android.content.Context
import android.os.Bundle
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo

/**
 * QZone 分享
 */
@ServiceProvider(IShareWay::class)
class QZoneWay : QQWay() {

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "share_qq_qzone",
            ShareWaySource.QZONE.sourceName,
            R.mipmap.ic_share_qzone,
            13
        )
    }

    override fun buildShareParams(context: Context, shareData: ShareData<*>): Bundle {
        val shareParams = super.buildShareParams(context, shareData)
        shareParams.putInt("cflag", 1)
        return shareParams
    }
}
