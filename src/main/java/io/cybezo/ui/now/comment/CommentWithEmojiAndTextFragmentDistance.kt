/*
 * Fills a comment row's distance label from the commenter's cached location and this device's last
 * known position. The label is hidden when no location is cached for the commenter or when the
 * comment is the current user's own. A missing device position still shows the label, with a null
 * distance.
 */
package io.cybezo.ui.now.comment

import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.CommentInfoList

internal suspend fun CommentWithEmojiAndTextFragment.initDistance(
    info: CommentInfoList,
    itemBinding: ItemNowCommentLayoutBinding
) {
    val moduleClass = ContactModule::class
    // ContactModule must be registered in IMMgr.moduleMap before this runs; otherwise it logs and
    // throws RuntimeException, which the suspend caller must handle.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
    val friendUserInfo = contactModule.getLocalLocationData(info.comment.userId)
    if (friendUserInfo == null) {
        itemBinding.distanceTv.isGone = true
        return
    }

    if (info.comment.userId == KVUser.getUserId()) {
        itemBinding.distanceTv.isGone = true
        return
    }
    // Reached only for another user's comment whose location is cached.
    val lastLoc = LocationManage.getInstance(requireContext()).lastLoc
    if (lastLoc == null) {
        MetersUnitUtils.showDistance(itemBinding.distanceTv, null)
        itemBinding.distanceTv.isVisible = true
        logi("greatCircleDistance =null", "greatCircleDistance")
        return
    }

    // The great-circle distance between commenter and device is passed unchanged to showDistance
    // for display.
    val greatCircleDistance = MapUtil.getGreatCircleDistance(
        LatAndLng(friendUserInfo.latitude, friendUserInfo.longitude),
        LatAndLng(lastLoc.latitude, lastLoc.longitude)
    )

    itemBinding.distanceTv.isVisible = true
    MetersUnitUtils.showDistance(itemBinding.distanceTv, greatCircleDistance)
    logi("greatCircleDistance =$greatCircleDistance", "greatCircleDistance")
}
