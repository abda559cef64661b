package io.telnonor.lite.map.data

/**
 * One round of nearby markers for the explore tab, per kind; null when that kind was not loaded.
 */
class NearbyData(
    var strangerList: List<MarkerDataNew>? = null,
    var nowList: List<MarkerDataNew>? = null,
    var groupList: List<MarkerDataNew>? = null,
    var chatBoardList: List<MarkerDataNew>? = null
) {
    fun allEmpty(): Boolean =
        strangerList.isNullOrEmpty() && nowList.isNullOrEmpty() &&
            groupList.isNullOrEmpty() && chatBoardList.isNullOrEmpty()
}
