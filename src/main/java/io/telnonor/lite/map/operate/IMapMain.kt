/*
 * Declares the contract for the main map screen. It joins the marker, move, navigation, planet,
 * snapshot, distance, offset and place-manager interfaces. It adds members for GPS checks, closing
 * windows and the emoji keyboard, chat or discovery choices and a location query.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.data.FriendLocationInfoResult

/**
 * 地图主界面的功能操作
 */
interface IMapMain : IMapMarker, IMapMove, IMapNavi, IMapPlanetOperate, IMapSnapshot,
    IUserDistance, IMapOffset, IPlaceManagerProvider {
    /**
     * Nullable, so callers must handle the case where no user info is held.
     */
    val zoomInUserInfo: FriendLocationInfoResult?
    
    fun checkGps()
    fun closeAllWin(
        needExcept: Boolean,
        closeByMove: Boolean
    )
    
    fun closeTopWin(
        needExcept: Boolean,
        needChooseMap: Boolean
    )
    
    fun closeEmojiKeyboard(
        closeByMove: Boolean,
        needCallback: Boolean
    )
    
    fun chooseChatMsg()
    fun clickStatusInfo()
    fun chooseDiscover()
    fun startLocationQuery(from: String)
    
    fun showQuickSignFootstep(footstepId: Long)
    fun hasGuideView(): Boolean
}
