/*
 * Shows a modal sheet with walking, bike and driving routes from the user's position to a target
 * person or place, and lets the user chat with the person or hand off to an installed map app.
 * handleData passes the launch arguments and the marker callback to MapNaviViewModel. The view
 * model then reports back through three LiveData streams: short distance, per-mode route result
 * and all-failed. Each stream replaces the skeleton placeholders with real content. Route drawing
 * goes to the IMapNavi fragment found in onAttach. currNaviType (the highlighted mode) and
 * mapAppList (the picker entries) persist between results.
 */
package io.telnonor.lite.map.main

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.dialog.ErrorMsgDialog
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentNaviBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/navi"])
class MapNaviFragment : BaseBindModalFragment<MapFragmentNaviBinding>() {

    /**
     * Backing field for isScreen; this class only stores and returns it.
     */
    private var screen = false
    private var errorMsgDialog: ErrorMsgDialog? = null


    // Both callbacks are looked up among the activity's fragments in onAttach
    private var mapMarkerCallback: IMapMarker? = null
    /**
     * Both stay null when no fragment implements the interface, so every use below goes through a
     * safe call.
     */
    private var mapNaviCallback: IMapNavi? = null

    override fun getLayout(): Int {
        return R.layout.map_fragment_navi
    }

    override var isScreen: Boolean
        get() = screen
        set(isScreen) {
            screen = isScreen
        }

    val viewModel: MapNaviViewModel by viewModels()

    @Param(name = "fromPage")
    private var fromPage = "other"

    private var currNaviType = ""

    /**
     * Filled by showNaviMap, and read by openMapNaviByList to pick between opening directly and
     * showing a picker.
     */
    private val mapAppList = arrayListOf<MenuSelectorInfo>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = context as? AppCompatActivity
            ?: return

        val frags = activity.supportFragmentManager.fragments
        // Scans from the end of the fragment list. A later match overwrites an earlier one until
        // both callbacks are set, and then the loop stops.
        for (i in frags.size - 1 downTo 0) {
            val fragment = frags[i]
            if (fragment is IMapMarker) {
                mapMarkerCallback = fragment
            }
            if (fragment is IMapNavi) {
                mapNaviCallback = fragment
            }
            if (mapMarkerCallback != null && mapNaviCallback != null) {
                break
            }
        }
    }

    override fun initView() {
        super.initView()
        initBgView()
        initAutoTextSize()
    }

    private fun initBgView() {
        // The background view shows nothing and does not take clicks itself.
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
    }

    private fun initAutoTextSize() {
        // Uniform auto-sizing lets long distance and address strings shrink to fit their boxes.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvNaviDistance,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )

        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvNaviTo,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
    }

    override fun initListener() {
        super.initListener()
        initDataObserver()
        initClickListener()
    }

    private fun initDataObserver() {
        // A short-distance result is drawn only once the view model knows the target type. Without
        // it, the person/place icons cannot be chosen.
        viewModel.shortDistanceLiveData.observe(this@MapNaviFragment) { routeInfo ->
            viewModel.targetType?.let { type ->
                showShortDistanceUI(routeInfo, type)
            }
        }

        viewModel.requestResultLiveData.observe(this@MapNaviFragment) {
            showNaviResultUI(it)
        }

        viewModel.allFailedLiveData.observe(this@MapNaviFragment) {
            showErrorNaviUI(it)
        }
    }

    private fun initClickListener() {
        // Each button blocks simulated clicks and uses singleClick to drop rapid repeats. This
        // keeps duplicate route loads, chats or map launches from stacking up.
        binding.imgContactFriend.forbidSimulateClick()
        binding.imgContactFriend.singleClick {
            openChat()
        }

        binding.layoutNaviWalk.forbidSimulateClick()
        binding.layoutNaviWalk.singleClick {
            // Selection is set by showOrHideNavi, so tapping the mode already on display does not
            // request it again.
            if (binding.layoutNaviWalk.isSelected) {
                return@singleClick
            }
            viewModel.loadOneNavi("WALK")
        }

        binding.layoutNaviBike.forbidSimulateClick()
        binding.layoutNaviBike.singleClick {
            if (binding.layoutNaviBike.isSelected) {
                return@singleClick
            }
            viewModel.loadOneNavi("BIKE")
        }

        binding.layoutNaviCar.forbidSimulateClick()
        binding.layoutNaviCar.singleClick {
            if (binding.layoutNaviCar.isSelected) {
                return@singleClick
            }
            viewModel.loadOneNavi("DRIVE")
        }

        binding.imgNaviMap.forbidSimulateClick()
        binding.imgNaviMap.singleClick {
            openMapNavi()
        }

        binding.imgNaviMapTencent.forbidSimulateClick()
        binding.imgNaviMapTencent.singleClick {
            openMapNavi(ActionInfoType.MAP_NAVI_TENCENT)
        }

        binding.imgNaviMapBaidu.forbidSimulateClick()
        binding.imgNaviMapBaidu.singleClick {
            openMapNavi(ActionInfoType.MAP_NAVI_BAIDU)
        }

        binding.btnNaviTo.forbidSimulateClick()
        binding.btnNaviTo.singleClick {
            openMapNaviByList()
        }
    }

    /**
     * Runs the open event first, then sets up the view model, then looks up focus markers. The
     * lookup needs the target set by init.
     */
    override suspend fun handleData() {
        super.handleData()
        viewModel.eventOpen(autoFrom, fromPage)

        // With no arguments bundle, all three values are null. When the bundle exists but a key is
        // missing, getLong and getInt give 0.
        val targetId = arguments?.getLong("targetId")
        val targetType = arguments?.getInt("targetType")
        val placeInfo = arguments?.getParcelable<PlaceInfo>("place_data")
        viewModel.init(targetId, targetType, placeInfo, mapMarkerCallback)

        viewModel.findFocusMarkerDataList(context, mapNaviCallback)
    }

    /**
     * Used when the target is close. Only distance and address are shown, with a chat button for a
     * person or a place icon for a place.
     */
    private fun showShortDistanceUI(routeInfo: MapRouteInfo, targetType: Int) {
        removeSkeleton()

        showDistance(routeInfo)

        showTargetInfo()

        binding.imgContactFriend.isVisible = MarkerDataNew.isPerson(targetType)

        binding.imgPlaceShortDistance.isVisible = MarkerDataNew.isPlace(targetType)
    }

    /**
     * Shown when every mode failed. The distance is still shown, but the address line holds a
     * fixed localized message and an error animation plays.
     */
    private fun showErrorNaviUI(routeInfo: MapRouteInfo) {
        removeSkeleton()

        showDistance(routeInfo)

        showTargetInfo(i18n("navigation_location_thinking"))

        binding.lottieErrorNavi.visibility = View.VISIBLE
    }

    private fun showNaviResultUI(routeInfo: MapRouteInfo) {
        // The full layout is built only for the first result with content. showNavi fills
        // currNaviType, so later results only update their mode's travel time.
        if (currNaviType.isEmpty() && routeInfo.hasContent) {
            removeSkeleton()
            showTargetInfo()
            showNavi(routeInfo)
            showNaviMap()
            binding.btnNaviTo.isVisible = true
        }

        showNaviTime(routeInfo)
    }

    private fun showNaviMap() {
        // Installed-app checks run on each call. The picker entries below are added only for a CN
        // locale.
        val hasDefaultMap = viewModel.hasDefaultMap(context)
        val hasTencentMap = viewModel.hasTencentMap(context)
        val hasBaiduMap = viewModel.hasBaiduMap(context)
        val isNotCNLocale = MapConstVal.isNotCN()

        // 地图列表弹出
        if (!isNotCNLocale) {
            if (hasDefaultMap) {
                mapAppList.add(
                    MenuSelectorInfo(
                        type = ActionInfoType.MAP_NAVI_DEFAULT,
                        menuName = i18n("navigation_map_gaode")
                    )
                )
            }

            if (hasTencentMap) {
                mapAppList.add(
                    MenuSelectorInfo(
                        type = ActionInfoType.MAP_NAVI_TENCENT,
                        menuName = i18n("navigation_map_qq")
                    )
                )
            }

            if (hasBaiduMap) {
                mapAppList.add(
                    MenuSelectorInfo(
                        type = ActionInfoType.MAP_NAVI_BAIDU,
                        menuName = i18n("navigation_map_baidu")
                    )
                )
            }
        }


        // 地图list图标
        binding.imgNaviMap.isVisible = hasDefaultMap
        // The default-map icon follows installation alone. The other two icons also need a CN
        // locale, matching the picker entries.
        binding.imgNaviMapTencent.isVisible = hasTencentMap && !isNotCNLocale
        binding.imgNaviMapBaidu.isVisible = hasBaiduMap && !isNotCNLocale

        binding.layoutScrollNavi.visibility = View.VISIBLE
    }

    private fun showNaviTime(routeInfo: MapRouteInfo) {
        // Any travelMode outside the three known strings is ignored.
        when (routeInfo.travelMode) {
            "DRIVE" -> setNaviTime(binding.tvNaviCar, binding.vCarLoading, routeInfo)
            "WALK" -> setNaviTime(binding.tvNaviWalk, binding.vWalkLoading, routeInfo)
            "BIKE" -> setNaviTime(binding.tvNaviBike, binding.vBikeLoading, routeInfo)
            else -> {}
        }
    }

    internal fun openChat() {
        // Returns silently when the target has no user data, which is the case for a place.
        val chatUser = viewModel.targetMarkerData?.userData ?: return
        launch {
            val moduleClass = SessionModule::class
            // If SessionModule is not registered, it logs and throws inside the launched
            // coroutine, and no chat opens.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            val session = module.querySingleConv(
                chatUser.userId,
                chatUser.nickname,
                chatUser.avatar
            )
            // The sheet is finished before the chat page starts. When no conversation comes back,
            // nothing happens and the sheet stays open.
            session?.let {
                finish()
                IMChatFragment.startChatFragment(it.session.sessionId, 1)
            }
        }
    }

    internal fun showNavi(routeInfo: MapRouteInfo) {
        // Returns early when the mode is already shown, so repeated results for it do not redraw
        // the route.
        if (currNaviType == routeInfo.travelMode) {
            return
        }

        // The previous mode is unhighlighted before currNaviType moves on, so only one mode row is
        // selected at a time.
        if (currNaviType.isNotEmpty()) {
            hideLastNavi(currNaviType)
        }
        currNaviType = routeInfo.travelMode
        showDistance(routeInfo)
        showOrHideNavi(routeInfo.travelMode, true)
        // Drawing on the map needs both markers. If either is missing, the row is highlighted but
        // the map is left unchanged.
        val mineMarkerData = viewModel.mineMarkerData ?: return
        val targetMarkerData = viewModel.targetMarkerData ?: return
        // With a route, the road is drawn. Without one, the callback shows a loading state between
        // the two markers instead.
        if (routeInfo.hasContent) {
            mapNaviCallback?.showNaviRoad(mineMarkerData, targetMarkerData, routeInfo)
        } else {
            mapNaviCallback?.showNaviLoading(mineMarkerData, targetMarkerData, false)
        }
    }

    private fun hideLastNavi(naviType: String) {
        showOrHideNavi(naviType, false)
    }

    /**
     * Highlights or clears one mode row: layout selection, icon, text colour and loading view.
     * When show is true, it also switches the current-mode animation.
     */
    private fun showOrHideNavi(naviType: String, show: Boolean) {
        val animUrl: String
        // Holds a colour resource id; it is resolved through resources.getColor for each row.
        val textColor: Int = if (show) {
            R.color.dark_90
        } else {
            R.color.light_100
        }

        when (naviType) {
            "WALK" -> {
                binding.layoutNaviWalk.isSelected = show
                binding.imgNaviWalk.setImageResource(if (show) R.drawable.ic_walk_selected else R.drawable.ic_walk_normal)
                binding.tvNaviWalk.setTextColor(resources.getColor(textColor))
                binding.vWalkLoading.isSelected = show
                animUrl = ANIM_WALK
            }

            "BIKE" -> {
                binding.layoutNaviBike.isSelected = show
                binding.imgNaviBike.setImageResource(if (show) R.drawable.ic_bike_selected else R.drawable.ic_bike_normal)
                binding.tvNaviBike.setTextColor(resources.getColor(textColor))
                binding.vBikeLoading.isSelected = show
                animUrl = ANIM_BIKE
            }

            "DRIVE" -> {
                binding.layoutNaviCar.isSelected = show
                binding.imgNaviCar.setImageResource(if (show) R.drawable.ic_car_selected else R.drawable.ic_car_normal)
                binding.tvNaviCar.setTextColor(resources.getColor(textColor))
                binding.vCarLoading.isSelected = show
                animUrl = ANIM_CAR
            }

            else -> {
                // An unknown mode changes no row and yields an empty animation name, so no
                // animation runs.
                animUrl = ""
            }
        }

        // Because ANIM_BIKE is empty, showing BIKE leaves both animation views as they were.
        if (show && animUrl.isNotEmpty()) {
            // DRIVE uses the lottie view. WALK (and any mode with a non-empty name) uses
            // animCurrNavi, which is restarted with the name, frame rate and cache mode set here.
            if (naviType == "DRIVE") {
                binding.animCurrNavi.visibility = View.GONE
                binding.lottieCurrNavi.visibility = View.VISIBLE
            } else {
                binding.lottieCurrNavi.visibility = View.GONE
                binding.animCurrNavi.visibility = View.VISIBLE

                binding.animCurrNavi.setAnimName(animUrl)
                binding.animCurrNavi.fps = 24
                binding.animCurrNavi.cacheMode = 0
                binding.animCurrNavi.play(1)
            }
        }
    }

    /**
     * Writes a mode's travel time into its row, hiding that row's loading view.
     */
    private fun setNaviTime(
        textView: UTTextView,
        naviLoadingView: View,
        routeInfo: MapRouteInfo
    ) {
        if (!routeInfo.hasContent) {
            return
        }

        // The text becomes visible on the first result with content, so only that first result
        // sets the time for a mode.
        if (textView.visibility == View.VISIBLE) {
            return
        }

        // A missing duration counts as 1 unit, which falls below ONE_MIN and shows as 1 minute.
        val duration = routeInfo.duration ?: 1L

        naviLoadingView.visibility = View.GONE
        textView.visibility = View.VISIBLE

        // Durations are rounded to the nearest minute
        if (duration < ONE_MIN) {
            viewModel.getMinStr(textView, 1L)
        } else if (duration < ONE_HOUR) {
            val time = duration / ONE_MIN
            val dec = duration - time * ONE_MIN
            // Rounds half up. For example, 1770 gives time 29 and dec 30, so 30 minutes. 3599
            // gives 59 plus 59, which rounds to 60 and is shown as 1 hour 0 minutes.
            val endTime = if (dec >= 30L) {
                time + 1L
            } else {
                time
            }
            if (endTime >= 60L) {
                viewModel.getHourStr(textView, 1L, 0L)
            } else {
                viewModel.getMinStr(textView, endTime)
            }
        } else {
            // For example, 5400 gives hour 1, dec 1800 and time 30, so 1 hour 30. 7170 gives hour
            // 1 and time 59 with remainder 30, so min rounds to 60 and carries over to 2 hours 0.
            val hour = duration / ONE_HOUR
            val dec = duration - hour * ONE_HOUR
            val time = dec / ONE_MIN
            val dec2 = dec - time * ONE_MIN
            val min = if (dec2 >= 30L) {
                time + 1L
            } else {
                time
            }
            viewModel.getHourStr(textView, hour + min / 60L, min % 60L)
        }
    }

    internal fun openMapNaviByList() {
        // With no entries (non-CN locale, or no app found), it goes straight to the default map.
        // The view model then decides whether that works.
        if (mapAppList.isEmpty()) {
            openMapNavi()
            return
        }

        // A single installed app opens directly without a picker.
        if (mapAppList.size == 1) {
            openMapNavi(mapAppList[0].type)
            return
        }

        val menuSelectorDialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this,
            mapAppList,
            MenuSelectorInfo(
                type = ActionInfoType.CANCEL,
                menuName = i18n("common_popup_cancel_button")
            ),
            null
        )

        // The cancel item falls into the else branch and does nothing here. Only the three map
        // types launch an app and close the dialog.
        menuSelectorDialog.setOnMenuItemClick(object :
            UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                when (info.type) {
                    ActionInfoType.MAP_NAVI_DEFAULT, ActionInfoType.MAP_NAVI_TENCENT, ActionInfoType.MAP_NAVI_BAIDU -> {
                        openMapNavi(info.type)
                        menuSelectorDialog.finish()
                    }

                    else -> {}
                }
            }


        })
    }

    /**
     * The open event is logged before the attempt, so it is counted even when the launch fails.
     * The route mode is passed with the chosen map type.
     */
    internal fun openMapNavi(naviMap: ActionInfoType = ActionInfoType.MAP_NAVI_DEFAULT) {
        viewModel.eventOpenMapNavi(autoFrom, fromPage)
        if (!viewModel.openMapNavi(context, naviMap, currNaviType)) {
            showOpenErrorDialog()
        }
    }

    private fun showOpenErrorDialog() {
        val context = context ?: return

        // The dialog is built once and reused on later failures.
        if (errorMsgDialog == null) {
            errorMsgDialog = ErrorMsgDialog(
                context,
                this,
                i18n("map_app_install")
            )
        }

        errorMsgDialog?.show()
    }

    /**
     * Both skeleton views are removed from the root layout. Each result path calls this, and calls
     * after the first leave the layout unchanged.
     */
    private fun removeSkeleton() {
        binding.layoutRootUi.removeView(binding.skeletonInfo)
        binding.layoutRootUi.removeView(binding.skeletonTitle)
    }

    /**
     * The view model formats the distance, which is then inserted into the localized distance
     * string.
     */
    private fun showDistance(routeInfo: MapRouteInfo) {
        val distance = viewModel.getShowDistance(routeInfo)
        binding.tvNaviDistance.visibility = View.VISIBLE
        binding.tvNaviDistance.text = i18nArgs("navigation_location_miles", distance)
    }

    /**
     * An empty initText means the address is loaded by the view model inside a coroutine. A
     * non-empty one is shown as it is. The view becomes visible at once either way.
     */
    private fun showTargetInfo(initText: String = "") {
        binding.tvTargetInfo.visibility = View.VISIBLE
        launch {
            if (initText.isNotEmpty()) {
                binding.tvTargetInfo.text = initText
            } else {
                binding.tvTargetInfo.text = viewModel.getAddressInfo()
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 2

    /**
     * The focus marker is cleared while the callback is still held. Both references are then
     * dropped so the detached fragment does not keep the map fragments.
     */
    override fun onDetach() {
        super.onDetach()
        mapNaviCallback?.clearFocusMarker()
        mapNaviCallback = null
        mapMarkerCallback = null
    }

    companion object {
        /**
         * Durations passed to setNaviTime are split using these two constants. ONE_HOUR equals 60
         * ONE_MIN.
         */
        const val ONE_MIN = 60

        const val ONE_HOUR = 60 * 60
        /**
         * Only the WALK and BIKE names reach animCurrNavi.setAnimName. For DRIVE, only the lottie
         * view is made visible.
         */
        const val ANIM_CAR = "lottie/navi_car.json"
        const val ANIM_WALK = "walk"
        const val ANIM_BIKE = ""
    }
}
