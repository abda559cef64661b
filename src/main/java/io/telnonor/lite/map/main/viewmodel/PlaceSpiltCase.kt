/*
 * Splits a network place list into sublists by markerType, with one method per type. The personal
 * and public methods also write the given zoom onto each kept item. This changes the same
 * PlaceInfo objects that netList holds. The sticky and special methods leave items untouched. Each
 * method returns null for a null input, an empty list when nothing matches, and otherwise keeps
 * input order.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.place.PlaceInfo

class PlaceSpiltCase {

	/** 查找个人点位 **/
	fun getPlacePersonal(netList: ArrayList<PlaceInfo>?, mapZoom: Float): ArrayList<PlaceInfo>? {
		if (netList == null) {
			return null
		}
		val placeList = arrayListOf<PlaceInfo>()
		for (placeInfo in netList) {
			if (placeInfo.markerType == MapMarkerType.TYPE_PLACE) {
				// The item is shared with netList, so the new mapZoom shows there too.
				placeInfo.mapZoom = mapZoom
				placeList.add(placeInfo)
			}
		}
		return placeList
	}

	/** 查找地址库位置点 **/
	fun getPlacePub(netList: ArrayList<PlaceInfo>?, mapZoom: Float): ArrayList<PlaceInfo>? {
		if (netList == null) {
			return null
		}
		val placeList = arrayListOf<PlaceInfo>()
		for (placeInfo in netList) {
			if (placeInfo.markerType == MapMarkerType.TYPE_PLACE_NORMAL) {
				placeInfo.mapZoom = mapZoom
				placeList.add(placeInfo)
			}
		}
		return placeList
	}

	/** 查找粘性点标记 **/
	fun getPlaceSticky(netList: ArrayList<PlaceInfo>?): ArrayList<PlaceInfo>? {
		if (netList == null) {
			return null
		}
		val placeList = arrayListOf<PlaceInfo>()
		for (placeInfo in netList) {
			if (placeInfo.markerType == MapMarkerType.TYPE_PLACE_STICKY) {
				placeList.add(placeInfo)
			}
		}
		return placeList
	}

	/** 查找特殊点标记 **/
	fun getPlaceSpecial(netList: ArrayList<PlaceInfo>?): ArrayList<PlaceInfo>? {
		if (netList == null) {
			return null
		}
		val placeList = arrayListOf<PlaceInfo>()
		for (placeInfo in netList) {
			if (placeInfo.markerType == MapMarkerType.TYPE_PLACE_SPECIAL) {
				placeList.add(placeInfo)
			}
		}
		return placeList
	}
}
