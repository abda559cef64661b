/*
 * Toggles a history item's favorite place: it collects or cancels based on favoritePoi, and flips
 * the flag and redraws the row only when the fragment's call returns true.
 */
package io.telnonor.lite.im.userStatus

import io.cybezo.data.UserHistoryStatusBean

class CollectOrCancelAction(
		private val item: UserHistoryStatusBean,
		private val fragment: UserStatusHistoryFragment,
		private val placeId: Long,
		private val placeTypeId: String,
		private val placeName: String,
		private val position: Int
) {
	suspend fun run() {
		val flag = if (!item.favoritePoi) {
			fragment.collectPlace(placeId, placeTypeId, placeName)
		} else {
			fragment.cancelCollectPlace(placeId, placeTypeId, placeName)
		}
		if (flag == true) {
			item.favoritePoi = !item.favoritePoi
			// Header rows come before the items, so position 2 with one header refreshes adapter
			// row 3.
			fragment.adapter.notifyItemChanged(position + fragment.adapter.headerLayoutCount)
		}
	}
}
