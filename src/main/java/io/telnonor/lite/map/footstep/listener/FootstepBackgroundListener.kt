/*
 * Callbacks a footstep view sends to its host when the user messages, shares or opens more on a
 * footstep, plus a suspending visitor lookup by user id and VIP banner toggling.
 */
package io.telnonor.lite.map.footstep.listener

import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.data.footstep.FootstepInfo

interface FootstepBackgroundListener {

    /**
     * 看看这些地方的人
     */
    suspend fun getVisitInfo(userId: Long): List<VisitUserInfo>

    /**
     * 发送信息
     */
    fun sendMsg(footstep: FootstepInfo)

    /**
     * 分享
     */
    fun clickShare(footstep: FootstepInfo)

    /**
     * 点击了更多按钮
     */
    fun clickMore(footstep: FootstepInfo)

    fun showOrHideVipBannerPop(show: Boolean)
}
