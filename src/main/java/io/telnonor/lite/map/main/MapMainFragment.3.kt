package io.telnonor.lite.map.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.utils.SpUtils
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.CheersViewModel
import io.telnonor.lite.map.main.viewmodel.CoinLoadRangeViewModel
import io.telnonor.lite.map.main.viewmodel.EmojiKeyboardViewModel
import io.telnonor.lite.map.main.viewmodel.FriendWhatsUpStateHelper
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.InterPhoneViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.LocationPermissionViewModel
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapLocationFenceViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAdViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapMainBottomToolsViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.main.viewmodel.MapMainViewModel
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapOutlineDataManager
import io.telnonor.lite.map.main.viewmodel.MapTitleFuncViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.main.viewmodel.ShareLocationViewModel
import io.telnonor.lite.map.main.viewmodel.ShareViewModel
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.manager.NowReadStateManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.planet.vm.MapTitleInfoViewModel
import io.telnonor.lite.map.planet.vm.PlanetInfoViewModel
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.checkBottomStackFragmentByDiff
import io.telnonor.lite.nav.ex.initRequestTime
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.cybezo.core.log.CTLog
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.utils.DefaultPlanetInterfaceProvider
import io.cybezo.utils.SoundPoolHelper

// region 主页
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener,
    OnMarkerClickCallback, OnMapLongClickCallback {

    internal var mapHelper: MapHelper? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    private var spUtils: SpUtils? = null
    private var soundPoolHelper: SoundPoolHelper? = null
    private var mapMainPopManager: MapMainPopManager? = null
    private var mSoundHelper: SoundHelper? = null
    override fun isAnnouncementAction(): Boolean {
        return isAnnouncementAction
    }

    // 定位权限
    internal val locationPermissionViewModel by lazy {
        LocationPermissionViewModel()
    }

    // 主页
    internal val viewModel by lazy {
        MapViewModel()
    }

    // 地图主页
    internal val mapMainViewModel by lazy {
        MapMainViewModel()
    }
    internal val mapMainDataProvider by lazy {
        MapMainDataProvider()
    }

    // 地图 marker
    internal val mapMarkerManager by lazy {
        MapMarkerManager()
    }

    internal val coinLoadRangeViewModel by lazy {
        CoinLoadRangeViewModel()
    }
    internal val locationAndInfoViewModel by lazy {
        MapLocationAndInfoViewModel()
    }

    // 分享
    internal val shareViewModel by lazy {
        ShareViewModel()
    }

    private val planetInfoViewModel by lazy {
        PlanetInfoViewModel()
    }

    // 标题的Vm
    private val mapTitleInfoViewModel by lazy {
        MapTitleInfoViewModel()
    }
    private val mapTitleFuncViewModel by lazy {
        MapTitleFuncViewModel()
    }

    // 实时对讲（walkie-lokie）
    private val interPhoneViewModel by lazy {
        InterPhoneViewModel()
    }

    private val footstepInfoViewModel by lazy {
        FootstepInfoViewModel()
    }

    private val footstepSignViewModel by lazy {
        FootStepSignViewModel()
    }

    // 幽灵模式
    internal val ghostViewModel by lazy {
        GhostViewModel()
    }

    private val shareLocationViewModel by lazy {
        ShareLocationViewModel()
    }

    private val mapMainBottomToolsViewModel by lazy {
        MapMainBottomToolsViewModel()
    }

    private val mapNaviViewModel by lazy {
        MapNaviViewModel()
    }

    internal val cheersViewModel by lazy {
        CheersViewModel()
    }

    // emoji keyboard
    internal val emojiKeyboardViewModel by lazy {
        EmojiKeyboardViewModel()
    }

    // Map Ad
    private val adViewModel by lazy {
        MapMainAdViewModel()
    }
    private var isAnnouncementAction = false
    private lateinit var audioList: java.util.ArrayList<Int>

    internal val fuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }

    private val locModeUtil by lazy {
        LocModeMapCircleUtil()
    }

    internal val coinFenceViewModel by lazy {
        MapLocationFenceViewModel()
    }

    private val runningViewModel by lazy {
        RunningViewModel()
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_map_main
    }

    override fun initView() {
        super.initView()
        val layoutMapTitleInfo = mBinding.layoutMapTitleInfo
        val tvConnectState = mBinding.tvConnectState
        layoutMapTitleInfo.initMain(tvConnectState)
        MapMainAnalyzeEvent.openMapMain()
        // Restart caches are cleared before the map and markers are created below.
        dealRestartData()
        initMap()
        mBinding.statusBar.initStatusBarHeight()
        initAudio()
        initMineFootstep()
        checkStackFragment()
        initViewModel()
        mapMainPopManager = MapMainPopManager(this, runningViewModel)
        initMarkerAdapter()
        initWeatherLayout()
        robotConfig()
    }

    private fun robotConfig() {
        val moduleClass = ContactModule::class
        // A missing ContactModule registration throws and aborts initView.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val mContactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        val mRobotConfig: MutableLiveData<RobotConfig> = mContactModule.mRobotConfig
        // Bound to the fragment's lifecycle, so updates stop once it is destroyed.
        mRobotConfig.observe(this, Observer {
            // A null isActive counts as inactive, so null and false both turn the guide on.
            if (it.isActive != true) {
                KVUser.setShowGuide(true)
            }
            // Set user properties based on the A/B test group
            when (it.abTestGroup) {
                0 -> {
                    Analyze.setUserProperties("test_group", "id_a")
                }
                1 -> {
                    Analyze.setUserProperties("test_group", "id_b")
                }
                else -> {
                    // Default case, no user property is set
                }
            }
        })
    }

    private fun initViewModel() {
        // 初始化当前星球
        PlanetManager.get().initPlanetProvider(DefaultPlanetInterfaceProvider())
        // Read once and passed to both view models so they agree on which tab is shown.
        val isFriendTab = isFriendsTab()
        viewModel.setFriendTab(isFriendTab)
        locationAndInfoViewModel.setFriendTab(isFriendTab)
        mapMainViewModel.init()
        HomeIndexUtils.saveFirstOpenMapMainTime()
        mapNaviViewModel.preInit()
        FriendWhatsUpStateHelper.INSTANCE.init(this)
        interPhoneViewModel.init(mBinding.voiceLottie)
        coinLoadRangeViewModel.setCoinShowProperties(null)
    }

    private fun dealRestartData() {
        // Cached points, outlines and read state are cleared only on a restart.
        if (MapTypeStore.isRestart(false)) {
            LatLngToPointUtils.clear()
            MapOutlineDataManager.get().clear()
            NowReadStateManager.clear()
        }
    }

    private fun initMap() {
        mapHelper =
            MapHelper(mBinding.mapView, this).apply {
                setMapReadyCallback(this@MapMainFragment)
                setMapStyleChangeCallback(this@MapMainFragment)
                setCameraChangeCallback(this@MapMainFragment)
                setOnMarkerClickCallback(this@MapMainFragment)
                setOnMapLongClickCallback(this@MapMainFragment)
            }
        mBinding.layoutMapAndMarker.setMapHelper(mapHelper)
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
        // Stays null when the fragment has no context.
        spUtils = context?.let { SpUtils(it) }
        // Must follow the MapHelper assignment above, or the marker manager would receive null.
        mapMarkerManager.init(context, this, mapHelper)
    }

    private fun checkStackFragment() {
        initRequestTime()
        checkBottomStackFragmentByDiff(this::class.java) {
            // A false result means nothing is refreshed.
            if (!it) return@checkBottomStackFragmentByDiff
            // 更新之前压后台获取的二级界面的点的信息
            val currLocation = locationAndInfoViewModel.getCurrLocation()
                ?: return@checkBottomStackFragmentByDiff
            mapCameraPositionInvoke { cameraPosition ->
                if (viewModel.isFriendTab) {
                    viewModel.updateSecondaryMarkerData(currLocation, cameraPosition)
                    // 如果有从后台切回需要对一级界面数据设置是否展示
                    coinLoadRangeViewModel.checkAndLoadRangeList(cameraPosition, true)
                } else {
                    mapMainViewModel.loadNearbyCommonData()
                    mapMainViewModel.checkAndLoadNearbyData(cameraPosition, true)
                }
            }
        }
    }

    private fun initMineFootstep() {
        mBinding.layoutMapBottomFunc.initMineFootstep()
        val fragment = this@MapMainFragment
        mBinding.layoutMapBottomFunc.setMineFootstepItemClickCallback { position, list, info, srcInfo ->
            val pos = position.toInt()
            // The position must be a valid index into list, or this throws
            // IndexOutOfBoundsException.
            val footstepInfo: FootstepInfo = list[pos]

            var from = ""
            // Null counts as false here, so "map" is used only when the footstep is neither
            // unknown nor signed.
            if (footstepInfo.unknown != true &&
                footstepInfo.sign != true
            ) {
                from = "map"
            } else {
                from = "timeline"
            }

            var originalFootstepList: ArrayList<FootstepInfo>? = null
            // Only unknown footsteps get a nearby list. Otherwise null is passed on.
            if (footstepInfo.unknown == true) {
                originalFootstepList =
                    fragment.footstepInfoViewModel.getNearUnknownFootstepList(
                        footstepInfo, list
                    )
            }
            NavService.mapNav.openFootstep(
                pos,
                list,
                info,
                srcInfo,
                originalFootstepList,
                from = from
            )
        }
    }

    private fun initAudio() {
        // Guarded so a repeated initView reuses the loaded sounds instead of loading them again.
        if (soundPoolHelper == null) {
            // Reads audioList.size, so audioList must be assigned before initView reaches
            // initAudio; reading an unassigned lateinit property throws
            // UninitializedPropertyAccessException.
            soundPoolHelper = SoundPoolHelper(audioList.size)
            for (soundId in audioList) {
                val id: Int = soundId.toInt()
                // For an Int, hashCode() is the value itself, so each sound is keyed by its id as
                // a decimal string, e.g. id 7 is keyed "7".
                soundPoolHelper?.load(context, id.hashCode().toString(), id)
            }
        }

        if (mSoundHelper == null) {
            mSoundHelper = SoundHelper(this)
        }
    }

    override fun onMapReady(map: IMap) {
        mBinding.layoutMapBottomFunc.setBaiduMapLogo(map)
        //  true 代表权限和gps都是已开启的
        //  false 有可能没有权限或者gps不可用
        val permissionReady = checkPermission()
        // Outside CN, a missing permission or disabled GPS only refreshes the permission state and
        // returns, so initMapUI does not run from here.
        if (!permissionReady) {
            if (MapConstVal.isNotCN()) {
                locationPermissionViewModel.updateLocationPermission(requireContext())
            }
            return
        }
        initMapUI()
    }

    private fun checkPermission(): Boolean {
        val notCN = MapConstVal.isNotCN()
        if (notCN) {
            val hasPermission = locationPermissionViewModel.checkPermission(this)
            if (hasPermission) {
                return locationPermissionViewModel.checkGps(this)
            }
            // Always false here: outside CN, the GPS check only runs after permission is granted.
            return hasPermission
        } else {
            // A detached fragment has no context, so the check fails and nothing is initialised.
            val context = context ?: return false
            // In CN, missing location permission still builds the map UI. It returns false so
            // onMapReady does not run initMapUI a second time.
            if (!PermissionHelper.hasAllLocationPermission(context)) {
                initMapUI()
                return false
            }
            locationPermissionViewModel.setPermissionComplete(true)
            // In CN with permission granted but GPS off, this returns false and initMapUI is
            // skipped.
            return locationPermissionViewModel.checkGps(this)
        }
    }

    override fun checkGps() {
        locationPermissionViewModel.checkGps(this)
    }

    fun initMapUI() {
        if (MapConstVal.isNotCN()) {
            // Runs before the context check, so outside CN it still runs when the fragment is
            // detached.
            initLocNeedPermission()
        }
        val context = context ?: return
        locationPermissionViewModel.updateLocationPermission(context)
        dealCNPermUI()
        // A no-op while mapHelper is null, i.e. before initMap.
        mapHelper?.setTrafficEnable(HomeIndexUtils.isTrafficEnable())
        locationAndInfoViewModel.getLastLocation(context)
    }
}
// endregion 主页
