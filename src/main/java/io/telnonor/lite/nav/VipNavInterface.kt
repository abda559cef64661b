/*
 * Declares the VIP navigation entry points: each method carries a @NavFunc link taken from the
 * companion constants and names its arguments with @Param keys, so these link and key strings are
 * the contract between callers and target screens. Parameter defaults apply to any caller that
 * omits those arguments.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param

interface VipNavInterface {
    companion object {
        const val LINK_VIP_INTRODUCTION = "vip-info"
        const val FRIEND_TYPE = "friendType"
        const val WELFARE_TYPE = "WELFARE_TYPE"


        //兑换
        const val LINK_VIP_REDEMPTION = "vip-exchange"

        //二次弹窗
        const val VIP_DOUBLE_CONFIRMATION = "vip_double_confirmation"

        //vip支付方式
        const val LINK_VIP_WAY = "vip/way"

        //vip标识
        const val LINK_VIP_MARK = "vip/mark"

        //vip查找订单
        const val LINK_FIND_ORDER = "vip/find"

        //vip 视频播放
        const val LINK_VIP_VIDEO = "vip/video"
        /**
         * VIDEO_URL is the key under which openVipVideo passes its argument, even though that
         * parameter is named from.
         */
        const val VIDEO_URL = "video_url"

        //vip 访客记录
        const val LINK_VIP_VISITOR_LOG = "vip/visitor_log"

        //vip 隐藏访客记录
        const val LINK_VIP_VISITOR_HIDE = "vip/visitor_hide"

        //vip 访客地点提醒
        const val LINK_VIP_PLACE_REMINDERS = "vip/visitor_place_reminders"
    }

    /**
     * A caller passing only autoFrom and friendType gets WELFARE_TYPE set to MEMBER_DRESS_UP;
     * implementing classes cannot redefine a default declared in an interface.
     */
    @NavFunc(link = LINK_VIP_INTRODUCTION)
    fun openVipIntroduction(
        @Param(
            name = "autoFrom"
        ) from: String,
        @Param(name = FRIEND_TYPE) friendType: String,
        @Param(name = WELFARE_TYPE) welfare: String = "MEMBER_DRESS_UP"
    )

    /**
     * Both parameters default to empty strings, so openVipRedemption() with no arguments is a
     * valid call.
     */
    @NavFunc(link = LINK_VIP_REDEMPTION)
    fun openVipRedemption(
        @Param(name = "code") code: String = "",
        @Param(name = "autoFrom") from: String = "",
    )

    //vip二次弹窗
    @NavFunc(link =VIP_DOUBLE_CONFIRMATION)
    fun openDoubleConfirm(
        @Param(
            name = "autoFrom"
        ) from: String,
    )

    //vip mark
    @NavFunc(link = LINK_VIP_MARK)
    fun openVipMark()

    //vip支付方式
    @NavFunc(link = LINK_VIP_WAY)
    fun openVipPayWay(@Param(name = "type") type: Int)

    //vip查找订单
    @NavFunc(link = LINK_FIND_ORDER)
    fun openFindOrder()

    //vip 视频播放
    @NavFunc(link = LINK_VIP_VIDEO)
    fun openVipVideo(@Param(name = VIDEO_URL) from: String)

    //vip 访客记录
    @NavFunc(link = LINK_VIP_VISITOR_LOG)
    fun openVipVisitorLog()

    //vip 隐藏访客记录
    @NavFunc(link = LINK_VIP_VISITOR_HIDE)
    fun openVipVisitorHide()

    //vip 访客地点提醒
    @NavFunc(link = LINK_VIP_PLACE_REMINDERS)
    fun openVipPlaceReminders()
}
