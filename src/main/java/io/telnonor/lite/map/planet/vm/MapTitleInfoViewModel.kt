/*
 * Coordinates the map's title info panel. The panel's integer `state` selects what it shows, and
 * `pendingState` records what the IM connection last reported. `showWelcome` registers an observer
 * on `IMMgr.msgHub.connectingState` and can show a welcome message. After that, connection changes
 * overwrite the state only while the panel is in state 1, 2 or 3. The marker-click methods switch
 * the panel into address, place or weather states and fill it from suspend lookups that run in
 * coroutines. `zoomOut` and `closeQuickSign` return the panel to `pendingState`.
 * `loadScreenCenterAddress` only works after `init` has run and only while the state counts as
 * normal for the current map type.
 */
package io.telnonor.lite.map.planet.vm

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.discover.RecommendFriendResult
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.WelcomeString
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.map.main.viewmodel.MapWeatherCase
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.databinding.MapLayoutMapPlanetUiBinding
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

//管理TitleInfo状态
class MapTitleInfoViewModel : BaseViewModel() {
    /**
     * Holds the fetched welcome text, or null whenever the request does not return
     * `ApiResult.Success`.
     */
    val welcomeLiveData = MutableLiveData<WelcomeString?>()
    /**
     * Gets `true` each time `setStateAndCheckIsNormal` lands on the normal state for this map
     * type, so the observer can reload the screen-centre address.
     */
    val loadScreenCenterAddressLiveData = MutableLiveData<Boolean>()

    /**
     * Holds the last name shown from the screen centre or a coin marker. It becomes empty when the
     * lookup finds no place.
     */
    var lastMinePlaceName = ""
    /**
     * Until `init` sets this, `loadScreenCenterAddress` returns without doing anything.
     */
    private var isInit = false
    /**
     * Picks which state counts as normal (7 on the planet map, 1 otherwise) and whether street
     * lookups pass `closeToUser`.
     */
    private var mapType = 1

    internal val mapWeatherCase by lazy { MapWeatherCase() }

    fun init(mapType: Int = 1) {
        this.mapType = mapType
        isInit = true
    }

    fun initWelcome() {
        launch {
            val result = TelnonorRepo.api.getWelcomeString()
            if (result is ApiResult.Success) {
                welcomeLiveData.value = result.data
            }else{
                welcomeLiveData.value = null
            }
        }
    }

    /**
     * Registers the connection observer on every call. The welcome logic runs only when the panel
     * is in state 1.
     */
    fun showWelcome(
        lifecycleOwner: LifecycleOwner,
        layoutTitleInfo: MapTitleInfoLayout,
        welcome: WelcomeString?
    ) {
        initMQTTConnectObserver(lifecycleOwner, layoutTitleInfo)
        if (layoutTitleInfo.state == 1) {
            if (welcome == null) {
                // With no welcome text, the panel goes straight to the last connection-derived
                // state.
                setStateAndCheckIsNormal(layoutTitleInfo, layoutTitleInfo.pendingState)
            } else {
                // State 0 keeps the connection observer from replacing the welcome, but the
                // observer still updates `pendingState` meanwhile.
                layoutTitleInfo.state = 0
                layoutTitleInfo.showWelcome(welcome)
                layoutTitleInfo.hideWelcomeCallback = {
                    // When the welcome hides and the state is still 0, the state returns to 1
                    // unless the connection is down or connecting. Otherwise, the last
                    // connection-derived pendingState is used instead.
                    val leftState =
                        if (layoutTitleInfo.state == 0 && layoutTitleInfo.pendingState !in 2..3) 1
                        else layoutTitleInfo.pendingState
                    setStateAndCheckIsNormal(
                        layoutTitleInfo,
                        leftState
                    )
                }
            }
        }
    }

    /**
     * Sets the state and posts the reload signal only if that state is normal. For example, with
     * `mapType` `MAP_PLANET`, state 1 is set but nothing is posted.
     */
    private fun setStateAndCheckIsNormal(layoutTitleInfo: MapTitleInfoLayout, state: Int) {
        layoutTitleInfo.state = state
        if (isStateNormal(state)) {
            loadScreenCenterAddressLiveData.postValue(true)
        }
    }

    private fun initMQTTConnectObserver(
        lifecycleOwner: LifecycleOwner,
        layoutTitleInfo: MapTitleInfoLayout
    ) {
        IMMgr.msgHub.connectingState.observe(lifecycleOwner) { mqttState ->
            val canHideWelcome = layoutTitleInfo.state == 1
                    || layoutTitleInfo.state == 3
                    || layoutTitleInfo.state == 2
            // Connection events change the visible state only when it is 1, 2 or 3, so welcome,
            // marker and quick-sign states are left alone. Example: while the welcome shows (state
            // 0), a disconnect sets `pendingState` to 3, and the hide callback later picks 3.
            when (mqttState) {
                // disconnected
                0 -> {
                    layoutTitleInfo.pendingState = 3
                    if (canHideWelcome) layoutTitleInfo.state = 3
                }

                // connecting or disconnecting
                1, 2 -> {
                    layoutTitleInfo.pendingState = 2
                    if (canHideWelcome) layoutTitleInfo.state = 2
                }

                // connected
                3 -> {
                    layoutTitleInfo.pendingState = 1
                    if (canHideWelcome) {
                        // This is the only connection path that can post the reload signal, and
                        // only when the visible state could be replaced.
                        setStateAndCheckIsNormal(layoutTitleInfo, 1)
                    }
                    // Runs on every connected event, so the lookups below repeat after each
                    // reconnect.
                    initUserFuzzyManager()
                }
            }
        }
    }

    /**
     * Starts three independent coroutines with no order between them. A failure of the fuzzy-list
     * request simply skips `UserFuzzyManager` init.
     */
    private fun initUserFuzzyManager() {
        launch {
            val result = TelnonorRepo.api.getFuzzyList()
            if (result is ApiResult.Success) {
                UserFuzzyManager.get().init(result.data)
            }
        }
        launch {
            UserFuzzyManager.get().initShareLocationToList()
        }
        //当MQTT连接成功后，尽快把不共享位置给我的用户列表放到缓存
        launch {
            val moduleClass = ContactModule::class
            // If `ContactModule` is not registered, this logs and throws inside the coroutine
            // instead of updating the cache.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            module.updateNotShareLocationToMeUserData()
        }

    }
    fun mineMarkerClicked(
        layoutTitleInfo: MapTitleInfoLayout,
        cameraPosition: ICameraPosition
    ) {
        // The state change and the ask prompt happen at once. The weather fills in later from the
        // coroutine.
        layoutTitleInfo.state = 5
        layoutTitleInfo.getAskWeatherStrategy()?.showAsk()
        launch {
            val cacheData = UserLocationManager.get()?.getMineCacheData()
            // With no cached own location, weather is requested for 0.0, 0.0.
            val mineLat = cacheData?.originalLat ?: 0.0
            val mineLng = cacheData?.originalLng ?: 0.0
            // The place at the screen centre supplies only the `osmId`. The weather coordinates
            // are the user's own.
            val mapPlaceBean = mapWeatherCase.getScreenCenterMapPlace(cameraPosition, true)
            val weather = mapWeatherCase.getWeatherData(mineLat, mineLng, mapPlaceBean?.osmId)
            weather?.let {
                layoutTitleInfo.getAskWeatherStrategy()?.showAskWeather(it)
            }
        }
    }

    fun userMarkerClicked(layoutTitleInfo: MapTitleInfoLayout, user: FriendLocationInfoResult) {
        launch {
            // A null `shareLocationToMe` counts as not sharing, and the panel is hidden instead of
            // updated.
            if (user.shareLocationToMe != true) {
                if (layoutTitleInfo.isVisible) {
                    layoutTitleInfo.visibility = View.GONE
                }
                return@launch
            }
            val fuzzyMe = UserFuzzyManager.get().isFuzzyMe(user.userId)
            // A missing `placeInfo` counts as unknown, so that user takes the address-only branch.
            val isUnknown = user.placeInfo?.unknown ?: true
            // If any of these is true, only the street address and weather are shown, never the
            // named place.
            if (isUnknown || user.freeze || !user.allowed || fuzzyMe) {
                layoutTitleInfo.state = 9
                layoutTitleInfo.state = 4
                val streetBean = getStreetInfo(user.originalLat, user.originalLng, MapLevel.zoomIII())
                layoutTitleInfo.getAddressWeatherStrategy()?.showUserAddress(streetBean?.placeName ?: "")
                val mapPlaceBean =
                    mapWeatherCase.getUserWeatherPlace(user.originalLat, user.originalLng)
                val weather =
                    mapWeatherCase.getWeatherData(user.originalLat, user.originalLng, mapPlaceBean?.osmId)
                weather?.let {
                    layoutTitleInfo.getAddressWeatherStrategy()?.showAddressWeather(
                        it,
                        user.zoneId,
                    )
                }
                return@launch
            }
            layoutTitleInfo.state = 9
            // Keeps the original `placeInfo`, because `checkPlaceName` may replace
            // `user.placeInfo` with a cached value, possibly null. `showPlace` falls back to this
            // copy.
            val placeInfo = user.placeInfo ?: return@launch
            checkPlaceName(user)
            layoutTitleInfo.state = 6
            layoutTitleInfo.getPlaceAddressWeatherStrategy()?.showPlace(user.placeInfo ?: placeInfo)

            // The street name always comes from the fixed zoom `MapLevel.zoomIII()`, whatever the
            // camera zoom is.
            val streetBean = getStreetInfo(user.originalLat, user.originalLng, MapLevel.zoomIII())
            layoutTitleInfo.getPlaceAddressWeatherStrategy()?.showPlaceAddress(
                streetBean?.placeName ?: ""
            )

            val mapPlaceBean =
                mapWeatherCase.getUserWeatherPlace(user.originalLat, user.originalLng)
            val weather =
                mapWeatherCase.getWeatherData(user.originalLat, user.originalLng, mapPlaceBean?.osmId)
            weather?.let {
                layoutTitleInfo.getPlaceAddressWeatherStrategy()?.showPlaceWeather(it, user)
            }
        }

    }

    fun strangerMarkerClicked(layoutTitleInfo: MapTitleInfoLayout, user: RecommendFriendResult) {
        launch {
            layoutTitleInfo.state = 4
            // A missing `userPath` sends lookups to 0.0, 0.0.
            val lat = user.userPath?.latitude ?: 0.0
            val lng = user.userPath?.longitude ?: 0.0
            val streetBean = getStreetInfo(lat,lng, MapLevel.zoomIII())
            layoutTitleInfo.getAddressWeatherStrategy()?.showUserAddress(streetBean?.placeName ?: "")
            val mapPlaceBean = mapWeatherCase.getUserWeatherPlace(lat, lng)
            val weather = mapWeatherCase.getWeatherData(lat, lng, mapPlaceBean?.osmId)
            weather?.let {
                layoutTitleInfo.getAddressWeatherStrategy()?.showAddressWeather(it)
            }
        }

    }

    fun coinMarkerClicked(
        layoutTitleInfo: MapTitleInfoLayout,
        coinData: CoinData?,
        cameraPosition: ICameraPosition
    ) {
        // A null coin is ignored before any state change.
        if (coinData == null) return
        val lat = coinData.latLng.lat
        val lng = coinData.latLng.lng
        launch {
            layoutTitleInfo.state = 4
            // Unlike the user markers, this uses the current camera zoom, so the detail of the
            // name follows the zoom level.
            val placeName =
                getStreetInfo(lat, lng, cameraPosition.zoom())?.placeName ?: ""
            lastMinePlaceName = placeName
            layoutTitleInfo.getAddressWeatherStrategy()?.showUserAddress(lastMinePlaceName)
        }

    }

    /**
     * Undoes the hiding done by `userMarkerClicked` and restores `pendingState`. Example: on the
     * main map, a `pendingState` of 1 triggers an address reload, while on the planet map a value
     * of 1 does not, because normal there is 7.
     */
    fun zoomOut(layoutTitleInfo: MapTitleInfoLayout, cameraPosition: ICameraPosition) {
        if (!layoutTitleInfo.isVisible) {
            layoutTitleInfo.visibility = View.VISIBLE
        }
        val pendingState = layoutTitleInfo.pendingState
        layoutTitleInfo.state = pendingState
        if (isStateNormal(pendingState)) {
            loadScreenCenterAddress(layoutTitleInfo, cameraPosition)
        }
    }

    private fun isStateNormal(state: Int): Boolean {
        return if (mapType == MapType.MAP_PLANET) {
            state == 7
        } else {
            state == 1
        }
    }


    //屏幕中心点位地址
    fun loadScreenCenterAddress(
        layoutTitleInfo: MapTitleInfoLayout,
        cameraPosition: ICameraPosition
    ) {
        // Callers before `init` get no address and no weather.
        if (!isInit) {
            return
        }
        launch {
            // Checks the state when the coroutine runs, so a marker click that happened in between
            // stops the reload.
            if (!isStateNormal(layoutTitleInfo.state)) return@launch
            val centerPlace = mapWeatherCase.getScreenCenterMapPlace(cameraPosition)
            lastMinePlaceName = centerPlace?.placeName ?: ""
            layoutTitleInfo.showSmallAddress(lastMinePlaceName)
            // A second lookup with the flag set decides whether weather is shown. A level below 3
            // (a null bean counts as 0) hides the weather.
            val mapPlaceBean = mapWeatherCase.getScreenCenterMapPlace(cameraPosition, true)
            if ((mapPlaceBean?.level ?: 0) < 3) {
                layoutTitleInfo.getMainNormalStrategy()?.hideWeather()
                return@launch
            }
            // The weather uses the camera centre, with the `osmId` taken from the flagged lookup.
            val weather = mapWeatherCase.getWeatherData(
                cameraPosition.centerLatLng().lat,
                cameraPosition.centerLatLng().lng,
                mapPlaceBean?.osmId
            )
            weather?.let {
                layoutTitleInfo.getMainNormalStrategy()?.showSmallWeather(it, mapPlaceBean)
            }
        }

    }

    /**
     * Changes `user.placeInfo` in place when it has no name. It takes the cached value even if
     * that is null, and asks `fetchPlaceName` only when the cached info exists but still has no
     * name.
     */
    private suspend fun checkPlaceName(user: FriendLocationInfoResult) {
        if (user.placeInfo?.name.isNullOrEmpty()) {
            val cacheUser =
                UserLocationManager.get()?.getLocalCacheUserData(user.userId)
            val cachePlaceInfo = cacheUser?.placeInfo
            user.placeInfo = cachePlaceInfo
            if (user.placeInfo?.name.isNullOrEmpty()) {
                cachePlaceInfo?.let {
                    UserLocationManager.get()?.fetchPlaceName(it)
                }
            }
        }
    }

    /**
     * `closeToUser` is true only for `MAP_MAIN`. Every caller passes 0 as the fourth argument.
     */
    private suspend fun getStreetInfo(lat: Double, lng: Double, zoom: Float): MapPlaceBean? {
        val isCloseToUser = mapType == MapType.MAP_MAIN
        return UserLocationManager.get()?.getPlaceName(
            lat,
            lng,
            zoom,
            0,
            closeToUser = isCloseToUser
        )
    }

    fun initMineAvatar(mapMine: AvatarOnlineImageView) {
        mapMine.setAvatarPadding(0)
        mapMine.setAvatarMargin(0, 0, 0, 0)
        changeAvatar(mapMine)
    }

    fun changeAvatar(mapMine: AvatarOnlineImageView){
        // Without a current user or profile, the avatar is left unchanged.
        UserCenter.getInstance(mapMine.context).currUser?.profile?.let { profile ->
            mapMine.setData(profile.imgData?.avatar, profile.nickname)
        }
    }

    /**
     * The three planet methods switch the same three views: the own marker shows `mapMine` and
     * `mapShare`, a user marker shows only `mapUser`, and zooming out shows only `mapMine`.
     */
    fun planetMineMarkerClick(layoutUi: MapLayoutMapPlanetUiBinding) {
        if (!layoutUi.mapMine.isVisible) {
            layoutUi.mapMine.visibility = View.VISIBLE
        }
        if (layoutUi.mapUser.isVisible) {
            layoutUi.mapUser.visibility = View.GONE
        }
        if (!layoutUi.mapShare.isVisible){
            layoutUi.mapShare.visibility = View.VISIBLE
        }
    }

    fun planetUserMarkerClick(layoutUi: MapLayoutMapPlanetUiBinding) {
        if (layoutUi.mapMine.isVisible) {
            layoutUi.mapMine.visibility = View.GONE
        }
        if (!layoutUi.mapUser.isVisible) {
            layoutUi.mapUser.visibility = View.VISIBLE
        }
        if (layoutUi.mapShare.isVisible){
            layoutUi.mapShare.visibility = View.GONE
        }
    }

    fun planetMarkerZoomOut(layoutUi: MapLayoutMapPlanetUiBinding) {
        if (!layoutUi.mapMine.isVisible) {
            layoutUi.mapMine.visibility = View.VISIBLE
        }
        if (layoutUi.mapUser.isVisible) {
            layoutUi.mapUser.visibility = View.GONE
        }
        if (layoutUi.mapShare.isVisible) {
            layoutUi.mapShare.visibility = View.GONE
        }
    }

    fun showQuickSign(layoutMapTitleInfo: MapTitleInfoLayout) {
        // The welcome is hidden before state 8 is set, and `closeQuickSign` later returns to
        // `pendingState`.
        layoutMapTitleInfo.hideWelcome()
        layoutMapTitleInfo.state = 8
    }

    fun closeQuickSign(layoutMapTitleInfo: MapTitleInfoLayout) {
        setStateAndCheckIsNormal(layoutMapTitleInfo, layoutMapTitleInfo.pendingState)
    }
}
