/*
 * Fills a comment row's distance label. It looks up the ContactModule registered in IMMgr and
 * reads the commenter's locally stored location. The label is hidden when there is no stored
 * location or when the commenter is the current user. Otherwise it measures the great-circle
 * distance from the device's last known location and formats it into the label; when no device
 * location is known, it passes a null distance instead.
 */
package io.cybezo.ui.now.comment

import android.view.View
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.CommentInfoList

internal suspend fun initDistance(
    data: CommentInfoList,
    itemBinding: ItemNowCommentLayoutBinding,
    fragment: CommentFragment,
) {
    val moduleClass = ContactModule::class
    // A missing ContactModule is treated as a setup error: it is logged and a RuntimeException is
    // thrown to the suspending caller.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val locationEntity: UserLocationEntity? =
        ((IMMgr.moduleMap[moduleClass] as ContactModule)
            .getLocalLocationData(data.comment.userId))
    if (locationEntity == null) {
        itemBinding.distanceTv.visibility = View.GONE
    } else {
        if (data.comment.userId == KVUser.getUserId()) {
            itemBinding.distanceTv.visibility = View.GONE
        } else {
            val location = LocationManage.getInstance(fragment.requireContext()).lastLoc
            var distance: Double? = null
            var curLat: Double = 0.0
            var curLng: Double = 0.0
            // Without a device location, distance stays null and showDistance receives null, yet
            // the label is still made visible.
            if (location == null) {
                MetersUnitUtils.showDistance(itemBinding.distanceTv, distance)
                itemBinding.distanceTv.visibility = View.VISIBLE
                logi("greatCircleDistance =$distance", "greatCircleDistance")
            } else {
                curLat = location.latitude
                curLng = location.longitude
                // The commenter's stored location is the first point and the device's last
                // location is the second.
                distance = MapUtil.getGreatCircleDistance(
                    LatAndLng(locationEntity.latitude, locationEntity.longitude),
                    LatAndLng(curLat, curLng)
                )
                itemBinding.distanceTv.visibility = View.VISIBLE
                MetersUnitUtils.showDistance(itemBinding.distanceTv, distance)
                logi("greatCircleDistance =$distance", "greatCircleDistance")
            }
        }
    }
}
