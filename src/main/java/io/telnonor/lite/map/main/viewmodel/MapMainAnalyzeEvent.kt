/*
 * Turns user actions on the map screens into analytics calls and keeps no state, so the methods
 * can be called in any order. Most methods pass a fixed event or button name, usually with the
 * page "map_main", to Analyze, and some add parameters taken from their arguments. clickUserMarker
 * works out a status code from the tapped marker's user data, using getFuzzyMine for one of its
 * inputs. currMap instead sets a Firebase user property from the stored map type.
 */
package io.telnonor.lite.map.main.viewmodel

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerAdsInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.manager.UserFuzzyManager

object MapMainAnalyzeEvent {

    /**
     * True sends "open_radar" and false sends "close_radar".
     */
    fun openOrCloseRadar(isExplore: Boolean) {
        if (isExplore) {
            Analyze.event("open_radar")
        } else {
            Analyze.event("close_radar")
        }
    }

    /**
     * Always sends the "upal" click with from and upal_id. "status" is added only when both
     * markerData and its userData are non-null. It starts as "2" if the user is not allowed,
     * otherwise "0", and each later assignment overrides the one before: "3" for allowed but not
     * sharing location to me, "4" for partyFeature, then "1" for offline 48 hours while allowed,
     * not over-zoom and not party. Example: allowed, sharing, offline 48 hours, not party gives
     * "1".
     */
    fun clickUserMarker(from: String, userId: Long, markerData: MarkerDataNew? = null) {
        val map = hashMapOf<String, Any>("from" to from, "upal_id" to userId)
        markerData?.let {
            it.userData?.let { userInfo ->
                val mapZoom = it.mapZoom
                val mapZoomInfo = MapLevel.zoomIII(MapTypeStore.getCurrMapType())
                val inApprove: Boolean = userInfo.isInApp
                val allowApprove = userInfo.allowed
                var staus = if (!allowApprove) "2" else "0"

                val isOverZoom: Boolean = !userInfo.shareLocationToMe && allowApprove
                staus = if (isOverZoom) "3" else staus

                // Speed is multiplied by 3.6 and truncated before the comparison. A speed of 1.5
                // gives 5.4, which becomes 5 and does not pass; 1.7 gives 6.12, which becomes 6
                // and does. An isMove of true also counts as over speed, while null or false does
                // not.
                val isOverSpeed: Boolean = run {
                    val manualOffline = userInfo.isMove == true
                    (userInfo.speed * 3.6).toInt() > 5 || manualOffline
                }
                // True only for a fast or moving user who is not in the app, is allowed and is not
                // frozen.
                val offlineInFuzzySpeed = isOverSpeed && !inApprove && allowApprove && !userInfo.freeze

                val freezePartyFeature = !userInfo.freeze
                        && userInfo.allowed
                        && !userInfo.isSleep
                        && ( (!userInfo.isOffline && userInfo.isInApp) || !offlineInFuzzySpeed )
                        && userInfo.isShowStayTime
                        && !inApprove

                // Because it requires !freezePartyFeature, this and freezePartyFeature are never
                // both true. Only this one can raise the status to "4".
                val partyFeature = !offlineInFuzzySpeed
                        && getFuzzyMine(it)
                        && allowApprove
                        && !userInfo.isSleep
                        && !userInfo.isOffline
                        && !freezePartyFeature
                        && userInfo.shareLocationToMe

                staus = if (partyFeature) "4" else staus
                staus = if (userInfo.offline48Hour()
                    && allowApprove
                    && !isOverZoom
                    && !partyFeature
                ) "1" else staus
                map["status"] = staus
            }
        }
        Analyze.clickBtn("upal", "map_main", map)
    }

    /**
     * A non-null fuzzyMine from the server wins. Otherwise UserFuzzyManager is asked about this
     * userId. The inner return leaves the function directly, and a null userData yields false.
     */
    private fun getFuzzyMine(markerData: MarkerDataNew): Boolean {
        return markerData.userData?.let {
            val fuzzyInServer: Boolean? = it.fuzzyMine
            val isFuzzyMe =
                if (fuzzyInServer != null) fuzzyInServer else UserFuzzyManager.get()
                    .isFuzzyMe(it.userId)
            return isFuzzyMe
        } ?: false
    }

    fun clickNowMarker() {
        Analyze.clickBtn("view_now", "map_main")
    }

    fun clickRecommendFiends(planetId: String) {
        Analyze.clickBtn(
            "search", "map_main", mutableMapOf("planet_id" to planetId)
        )
    }

    fun clickPersonalCenter() {
        Analyze.clickBtn("personal_center", "map_main")
    }

    fun clickSetting() {
        Analyze.clickBtn("set", "map_main")
    }

    fun clickAddFriends() {
        Analyze.clickBtn("add_upal", "map_main")
    }

    fun clickFootPrint() {
        Analyze.event("click_creat_foot_icon1", mapOf("page_name" to "map_main"))
    }

    fun clickFootPrint1() {
        Analyze.event("click_creat_foot_icon2", mapOf("page_name" to "map_main"))

    }

    fun clickIM() {
        Analyze.clickBtn("message_upal", "map_main")
    }

    fun clickShare() {
        Analyze.clickBtn("location_share", "map_main")
    }

    fun inviteFriend() {
        Analyze.clickBtn("notice", "map_main")
    }

    fun clickFriends(tabIndex: Int) {

    }

    fun openMapMain() {

    }

    fun clickPlace() {
        Analyze.event("rank_clicked", mapOf("from" to "map_main"))
    }

    fun wakeupNotification() {
        Analyze.event("wakeup_notification")
    }

    /**
     * With a null context nothing is recorded. Map types other than the three listed set
     * "map_used" to an empty value.
     */
    fun currMap(context: Context?) {
        context ?: return
        val key =
            when (val key = MapTypeStore.getCurrMapType()) {
                "google" -> "google_map"
                "mapbox" -> "mapbox"
                "baidu" -> "baidu_map"
                else -> ""
            }
        FirebaseAnalytics.getInstance(context).setUserProperty("map_used", key)
    }

    fun createEventAndNow(tabIndex: Int) {
        Analyze.clickBtn("map_photo", getPageNameByTabIndex(tabIndex))
    }

    fun clickMessageUpal(tabIndex: Int) {
        Analyze.clickBtn("message_upal", getPageNameByTabIndex(tabIndex))
    }

    fun clickDiscover(tabIndex: Int) {
        Analyze.clickBtn("search", getPageNameByTabIndex(tabIndex))
    }

    fun clickMapMain(tabIndex: Int) {
        Analyze.clickBtn("map_main", getPageNameByTabIndex(tabIndex))
    }

    fun clickFocusSelf() {
        Analyze.clickBtn("focus_me", "map_main")
    }

    /**
     * Index 0 gives "discover" and 2 gives "message". Index 1 and any other index, including
     * negatives, give "map_main", so the four tab click methods above never fail on an unknown
     * index.
     */
    private fun getPageNameByTabIndex(index: Int): String {
        return when (index) {
            0 -> {
                "discover"
            }

            1 -> {
                "map_main"
            }

            2 -> {
                "message"
            }

            else -> "map_main"
        }
    }

    /**
     * A null or zero schoolId is sent as an empty string, and any other value as its decimal text,
     * for example 42 becomes "42".
     */
    fun analyzeJoinPlanet(from: String, planetInfo: MapStyleInfo) {
        val schoolId: Long = planetInfo.schoolId ?: 0
        Analyze.event("planet_join", mutableMapOf(
            "from" to from,
           "school_id" to if (schoolId == 0L) "" else "$schoolId",
           "planet_id" to planetInfo.plantId
        ))
    }

    fun analyzePlanetSwitchClick() {
        Analyze.event("planet_switch_click")
    }

    fun showDraftPop() {
        Analyze.event("now_draft_popup")
    }

    /**
     * True records "confirm" and false records "cancel" as the action.
     */
    fun draftPopAction(isConform: Boolean) {
        val action = if (isConform) "confirm" else "cancel"
        Analyze.event("now_draft_popup_confirm", mapOf("action" to action))
    }

    /**
     * A userId of 0 is sent as an empty string rather than "0".
     */
    fun analyzeInviteShareLocation(userId: Long) {
        Analyze.event("invite_friend_join", mutableMapOf(
            "upal_id" to if (userId == 0L) "" else "$userId"
        ))
    }

    fun adsMarkerClicked(adsInfo: MarkerAdsInfo) {
        Analyze.event("ad_marker_click", mapOf("id" to adsInfo.id))
    }

    /**
     * On the friend tab the parameters are only action "friend_type". Otherwise they are action
     * "nearby" with choice "1" when strangers are shown and "0" when not.
     */
    fun mapModeSwitch(isFriendTab: Boolean, needShowStranger: Boolean) {
        if (isFriendTab) {
            hashMapOf<String, String>(
                "action" to "friend_type"
            )
        } else {
            val choice = if (needShowStranger) "1" else "0"
            hashMapOf<String, String>(
                "action" to "nearby",
                "choice" to choice
            )
        }
    }

    fun nearbyFilterClicked() {
        Analyze.event("map_filter_click")
    }

    fun showReqLocError() {
        Analyze.event("latest_location_pop")
    }

    fun specialPlaceClicked(fromPage: String, type: String) {
        Analyze.event("special_location_click", hashMapOf("page_name" to fromPage, "type" to type))
    }

    fun clickMapSetting() {
        Analyze.clickBtn("map_set", "map")
    }

    /**
     * The status is "open" when isOpen is true and "close" otherwise.
     */
    fun coinStatusSwitch(isOpen: Boolean) {
        Analyze.event("coin_status_switch", mapOf("status" to if (isOpen) "open" else "close"))
    }

    fun phoneCall() {
        Analyze.clickBtn("map_call", "map")
    }
}
