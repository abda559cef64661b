/*
 * Backs a footstep detail screen: it asks the server whether a footstep has ended, fetches and
 * deletes footsteps, loads visitor lists, derives display values (place name, icon, end time) and
 * sends analytics events for page views, shares and visitor views. getVisitInfo must run before
 * getVisitAvatarList or getVisitNames, because both read the visitUsers it stores and return null
 * or an empty string without it. The callback methods call their lambda in the success,
 * non-success and error branches of launchOnUiTryCatch. A map of fragments keyed by footstep id is
 * kept for reuse by the caller.
 */
package io.telnonor.lite.map.footstep.viewmodel

import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.user.VisitorUploadManager
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FootstepViewModel : BaseViewModel() {

    /**
     * Holds the last list a successful getVisitInfo call returned; a failed fetch leaves the
     * earlier value in place.
     */
    var visitUsers: List<VisitUserInfo>? = null
        private set

    val manager: FootStepMapManager by lazy { FootStepMapManager() }

    /**
     * Plain HashMap keyed by footstep id; fragments stay referenced here until removeCachePage is
     * called.
     */
    private val cachePage = HashMap<Long, Fragment>()


    /**
     * Records the visit through VisitorUploadManager first, then sends the POST in a coroutine
     * whose result is ignored.
     */
    fun postVisit(userId: Long, footstepId: Long) {
        VisitorUploadManager.upload(userId, 3)
        launch {
            val params = mutableMapOf(
                "userId" to userId,
                "footstepId" to footstepId
            )
            TelnonorRepo.api.postVisit(params)
        }
    }

    /**
     * A null id answers (null, null) with no network call; otherwise the id is echoed back and the
     * end time is null on any failure or exception.
     */
    fun checkFootstepIsEnd(footstepId : Long?, response : (Long?, Long?) -> Unit) {
        if (footstepId == null) {
            response(null, null)
            return
        }
        launchOnUiTryCatch({
            val result = TelnonorRepo.api.footstepIsEnd(footstepId)
            if (result is ApiResult.Success) {
                response(footstepId, result.data.endTime)
            } else {
                response(footstepId, null)
            }
        }, {
            response(footstepId, null)
        })
    }


    /**
     * Unknown footsteps show the latest public place name or a localized placeholder; placeType 1
     * uses the language-specific name, any other type the user's path name or "".
     */
    fun getPlaceName(footstepInfo: FootstepInfo) : String {
        if (footstepInfo.unknown == true) {
            val latestPublicPlaceInfo = footstepInfo.latestPublicPlaceInfo
            return latestPublicPlaceInfo?.placeName
                ?: i18n("now_location_unknown_placeholder")
        }
        return when(footstepInfo.placeType) {
            1 -> {
                PlaceUtil.getNameByLanguage(footstepInfo.name)
            }
            else -> {
                footstepInfo.userPathName ?: ""
            }
        }
    }


    fun getPlaceIcon(footstepInfo: FootstepInfo) : String {
        if (footstepInfo.unknown == true) {
            return footstepInfo.latestPublicPlaceInfo?.icon ?: ""
        }
        return footstepInfo.icon ?: ""
    }

    /**
     * Null means no end time is shown: for the current footstep, or when the end time is missing
     * or 0.
     */
    fun getShowEndTime(footstepInfo: FootstepInfo, isNow:Boolean) : Long? {
        val endTime = footstepInfo.endTime
        return if (isNow || endTime == null || endTime == 0L) {
            null
        } else {
            endTime
        }
    }

    /**
     * On failure this returns the previously cached list, which may be null.
     */
    suspend fun getVisitInfo(userId: Long, footstepId: Long) : List<VisitUserInfo>? {
        val result = TelnonorRepo.api.getVisitUserInfo(userId, footstepId)
        if (result is ApiResult.Success) {
            visitUsers = result.data
        }
        return visitUsers
    }


    /**
     * Duration is whole minutes, floored at 1. A missing end time counts as now and a missing
     * start as one second ago, giving 0 and then 1. Example: 179000 ms / 60000 = 2.
     */
    fun onPageOpen(footstepInfo: FootstepInfo,uid:Long, from :String) {
        val now = System.currentTimeMillis()
        val endTime = footstepInfo.endTime ?: now

        val startTime = footstepInfo.startTime ?: (now - 1000)
        var duration = (endTime - startTime) / 60000
        if (duration < 1L) {
            duration = 1L
        }
        val categoryId = footstepInfo.categoryId ?: ""
        // Every placeType except 2, null included, is reported as public.
        val locationType = when(footstepInfo.placeType) {
            2 -> "private"
            else -> "public"
        }
        Analyze.event("view_foot", mapOf(
            "page_name" to "foot_location_card",
            "duration_foot" to duration.toString(),
            "location_sort" to categoryId.toString(),
            "location_type" to locationType,
            "upal_id" to uid,
            "from" to from
        ))
    }


    /**
     * Uses the same duration and location rules as onPageOpen, under a different event and page
     * name.
     */
    fun onShareClicked(footstepInfo: FootstepInfo, uid: Long, from: String) {
        val now = System.currentTimeMillis()
        val endTime = footstepInfo.endTime ?: now

        val startTime = footstepInfo.startTime ?: (now - 1000)
        var duration = (endTime - startTime) / 60000
        if (duration < 1L) {
            duration = 1L
        }
        val categoryId = footstepInfo.categoryId ?: ""
        val locationType = when (footstepInfo.placeType) {
            2 -> "private"
            else -> "public"
        }

        Analyze.event("foot_share", mapOf(
            "page_name" to "foot_location_me",
            "duration_foot" to duration.toString(),
            "location_sort" to categoryId.toString(),
            "location_type" to locationType,
            "upal_id" to uid,
            "from" to from
        ))
    }

    /**
     * Returns null until getVisitInfo has stored a list; the mapping runs on Dispatchers.Default.
     */
    suspend fun getVisitAvatarList(): ArrayList<GroupAvatarEntity>? {
        val users = visitUsers ?: return null
        return withContext(Dispatchers.Default) {
            val list = ArrayList<GroupAvatarEntity>()
            users.forEach {
                val showName = BusinessUtils.getUserName(it.nickname, it.remark)
                list.add(GroupAvatarEntity(it.userId, it.avatar,showName))
            }
            list
        }
    }

    suspend fun getVisitNames():String {
        val users = visitUsers ?: return ""
        return withContext(Dispatchers.Default) {
            val sb = StringBuilder()
            users.forEach {
                val name = BusinessUtils.getUserName(it.nickname, it.remark)
                // Names are joined with "、", so three users give "A、B、C" once the last separator
                // is removed below.
                sb.append(name).append("、")
            }
            // drop the trailing separator
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }
            return@withContext sb.toString()
        }
    }

    fun showVisitEvent(userId: Long, from: String, count: Int, sign: Boolean) {
        Analyze.event(
            "view_foot_visitor", mapOf(
                "page_name" to "foot_location_card",
                "upal_id" to userId,
                "from" to from,
                "choice" to count,
                "type" to if (sign) "yes" else "no"
            )
        )
    }

    fun cachePage(footstepId: Long, fragment: Fragment) {
        cachePage[footstepId] = fragment
    }

    /**
     * Id 0 always misses, even though cachePage will store a fragment under 0.
     */
    fun getCachePage(footstepId: Long) : Fragment? {
        if (footstepId == 0L) return null
        return cachePage[footstepId]
    }

    fun removeCachePage(footstepId: Long) {
        cachePage.remove(footstepId)
    }

    /**
     * Returns "" when there is no UserLocationManager instance or the lookup gives no district.
     */
    suspend fun getDistrictInfo(latLng : LatAndLng) : String {
        val userLocationManager = UserLocationManager.get() ?: return ""
        val locationAddressBean = userLocationManager.locationAddress(latLng.lat, latLng.lng, 0)
        return locationAddressBean?.address?.district ?: ""
    }

    fun deleteFootstep(id: Long, response: (Boolean) -> Unit) {
        launchOnUiTryCatch({
            val result = TelnonorRepo.api.deleteFootstep(id)
            // Deletion counts as done only when the call succeeds and the returned result flag is
            // true.
            if (result is ApiResult.Success && result.data.result) {
                response(true)
            } else {
                response(false)
            }
        }, {
            response(false)
        })
    }


}
