/*
 * Opens the footstep behind a status history item, choosing the path by whose history is shown.
 * For another user it looks up the contact through the registered contact module and shows the
 * footstep only when they are friends. For the user's own history it fetches the footstep details
 * unless the item's place is already signed with a nonzero id. It then either opens the footstep
 * page or shows the footstep on the map.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserRelation
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

class StatusFootstepOpener(private val fragment: UserStatusHistoryFragment,
						   private val bean: UserHistoryStatusBean,
						   private val footstepId: Long) {
	suspend fun run() {
		if (!fragment.isSelf) {
			val moduleClass = ContactModule::class
			if (!IMMgr.moduleMap.containsKey(moduleClass)) {
				CTLog.e("GETModule", "no module:$moduleClass")
				// A missing contact module ends in an exception instead of a toast or a view.
				throw RuntimeException("no module:$moduleClass reg")
			}
			val module = IMMgr.moduleMap[moduleClass] as ContactModule
			val contactEntity = module.getContactById(fragment.userId, true)
			val isFriend =
					contactEntity?.relation == UserRelation.Friend.value
			if (isFriend) {
				fragment.context?.let {
					fragment.mapService.showSingleFootstep(
						it,
						fragment.userId,
						bean.footstepId ?: 0,
						"im_status_detail"
					)
				}
			} else {
				ToastUtils.showAppToast(i18n("common_unfriend_toast"))
			}
			return
		}
		// Own history whose place is signed with a real id skips the fetch and goes straight to
		// the map view at the end.
		if (!(bean.placeInfo?.sign == true && bean.placeInfo!!.id != 0L)) {
			val detail = TelnonorRepo.api.fetchFootstepDetails(footstepId)
			// A failed fetch shows nothing.
			if (detail is ApiResult.Success) {
				// Unsigned details open the footstep page with the current user as its owner.
				// Signed details go to the map together with the fetched data.
				if (detail.data.sign != true) {
					fragment.context?.let {
						val selfSimple: FootstepSimpleUserInfo? =
								FootstepSimpleUserInfo.createSelf(it)
						if (selfSimple != null) {
							NavService.mapNav.openFootstep(
								0,
								listData = arrayListOf(detail.data),
								data = selfSimple,
								from = "im_status_detail"
							)
						}
					}
				} else {
					fragment.context?.let {
						fragment.mapService.showSingleFootstep(
							it,
							fragment.userId,
							bean.footstepId ?: 0,
							"im_status_detail",
							detail.data
						)
					}
				}
			}
			return
		}
		fragment.context?.let {
			fragment.mapService.showSingleFootstep(
				it,
				fragment.userId,
				bean.footstepId ?: 0,
				"im_status_detail"
			)
		}
	}
}
