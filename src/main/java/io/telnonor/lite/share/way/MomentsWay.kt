/*
 * Reuses all of WeChatWay's message building and installation check, changing only the listing
 * info and the scene. The scene targets the timeline instead of a chat session, so every message
 * type WeChatWay builds goes to Moments.
 */
package io.telnonor.lite.share.way

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareWayInfo

/**
 * 微信朋友圈分享
 */
@ServiceProvider(IShareWay::class)
class MomentsWay : WeChatWay() {

    override val scene: Int
        get() = SendMessageToWX.Req.WXSceneTimeline

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "share_wechat_moments",
            ShareWaySource.MOMENTS.sourceName,
            R.mipmap.ic_share_moments,
            11
        )
    }
}
