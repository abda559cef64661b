package io.telnonor.lite.map.main

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.permissions.PermissionChecker
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.component.kxt.isFragmentInStack
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.dialog.JoinPlanetDialog
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.utils.SpUtils
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.centerFootstep as centerFootstepOnMap
import io.telnonor.lite.map.main.listener.ClusterUserListener
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.MapTitleFuncLayout
import io.telnonor.lite.map.main.view.VisitorTipsLayout
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer
import io.telnonor.lite.map.main.viewmodel.CheersUserManager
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
import io.telnonor.lite.map.main.viewmodel.updateNeedCheerMarker
import io.telnonor.lite.map.main.viewmodel.updateRemarkInNow
import io.telnonor.lite.map.main.viewmodel.updateRemarkInUser
import io.telnonor.lite.map.main.viewmodel.ShareLocationViewModel
import io.telnonor.lite.map.main.viewmodel.ShareViewModel
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.manager.NowReadStateManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.operate.IMapPlanet
import io.telnonor.lite.map.planet.MapPlanetFragment
import io.telnonor.lite.map.planet.vm.MapTitleInfoViewModel
import io.telnonor.lite.map.planet.vm.PlanetInfoViewModel
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.map.treasureHunt.cluster.ClusterCoinFragment
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.utils.AtlasTitleStore
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutHwPermBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.checkBottomStackFragment
import io.telnonor.lite.nav.ex.checkBottomStackFragmentByDiff
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.nav.ex.finishAllFragmentWithOutMapMain
import io.telnonor.lite.nav.ex.getFragmentInFragmentManager
import io.telnonor.lite.nav.ex.initRequestTime
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.school.data.School
import io.telnonor.lite.user.VisitorUploadManager
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.PlanetManager
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setGuideTouch
import io.telnonor.lite.utils.ex.setTouchView
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserType
import io.cybezo.core.utils.FileUtils
import io.cybezo.core.utils.ext.phoneCall
import io.cybezo.manager.JumpPageManager
import io.cybezo.qrscanner.QRScannerHelper
import io.cybezo.ui.common.AppScoreCheck
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.footsetp.widget.IFootstepStyle
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.ui.mine.user.UnlockWorldHelper
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.ui.now.takeNow.TakeNowPreviewFragment
import io.cybezo.ui.now.uoload.NowUploadCallBack
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.ui.planet.certificate.AuthenticationFragment
import io.cybezo.utils.DefaultPlanetInterfaceProvider
import io.cybezo.utils.SoundPoolHelper
import io.cybezo.utils.ToolsUtils
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.InteractiveKeyboardLayout
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.Calendar
import kotlin.Pair
import kotlin.coroutines.resume

/**
 * The class acts as the map's ready, style-change, camera, marker-click and long-click callback,
 * and initMap hands it to MapHelper for all five roles. It also serves as the page-animation,
 * single-touch, quick-sign and guide listener, so the footstep animation, SingleTouchHelper, the
 * quick-sign layout and GuideView all call back into it.
 */
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    /**
     * Marker found nearest to the screen center by the last single touch; when set,
     * the next single touch centers the camera on it.
     */
    private var centerMarkerData: MarkerDataNew? = null
    /**
     * Created and added to the root only by startGuide and removed by onGuideExist, which also
     * sets it back to null. hasGuideView reports whether it is non-null, and inviteBlock skips its
     * automatic first click while a guide is on screen.
     */
    private var guideView: GuideView? = null
    /**
     * Filled only the first time dealCNPermUI inflates the permission-tips stub, so null means the
     * tips were never shown. cnLocationGranted hides the tips through it, and onCameraIdle reads
     * it to decide whether a user drag should raise the permission toast.
     */
    private var hwPermBinding: MapLayoutHwPermBinding? = null
    override var isAnnouncementAction = false
    // 当前是否在后台
    private var isBackground = false
    /**
     * Set by onGuideStartTouch just before it focuses the robot marker. The
     * markerClickMapMoveLatLng observer then uses the slow guide move with CAMERA_MOVE_TIME and
     * clears this flag and isGuideMapMoveOneMore in the move's completion callback.
     */
    private var isGuideMapMove = false
    /**
     * When set, the guide move in the markerClickMapMoveLatLng observer uses
     * CAMERA_MOVE_ONE_MORE_TIME instead of CAMERA_MOVE_TIME; the observer clears it after that
     * move completes.
     */
    internal var isGuideMapMoveOneMore = false
    /**
     * Records whether the share view model last asked for the invite block to be shown (true) or
     * hidden (false); only the two share observers write it.
     */
    private var isShowShareInviteBlock = false
    /**
     * Built on the first showLoadingPop call and reused afterwards, with its animation restarted
     * through initLoadingAnim instead of creating a new popup.
     */
    private var loadingPop: LoadingPop? = null
    /**
     * Created once in initAudio. mineMarkerZoom stores the zoomed-in marker in its
     * needPlaySoundMarker, and a user-driven camera move clears that value again.
     */
    private var mSoundHelper: SoundHelper? = null
    /**
     * Built in initView after initMapUI-independent setup and given runningViewModel.
     * onDestroyView destroys it and sets it to null, and every call goes through ?. so pop
     * requests arriving after that do nothing.
     */
    private var mapMainPopManager: MapMainPopManager? = null
    //地图星球菜单流程
    private var showMapPlanetJob: Job? = null
    /**
     * Attached to the touch view in initMap. The camera callbacks feed it the current zoom, and it
     * reports taps back through onSingleTouch.
     */
    private var singleTouchHelper: SingleTouchHelper? = null
    private val log = CTLog("MapMainFragment")

    /**
     * Taken from the activity through activityViewModels, so the footstep lists and deletions it
     * holds are shared with other fragments of the same activity rather than kept per fragment.
     */
    private val footstepInfoViewModel by activityViewModels<FootstepInfoViewModel>()

    /**
     * Holds the ClusterUserFragment opened by clusterUserGroupClicked. Several click paths open
     * the me page or a user page only while this is null, and every path that finishes the
     * fragment also sets this back to null.
     */
    private var clusterUserFg: ClusterUserFragment? = null
    /**
     * Set by showFriendDistance and cleared by closeUserDistanceFragment once that fragment is
     * finished.
     */
    private var userDistanceFragment: UserDistanceFragment? = null

    /**
     * Adapter of the marker window layer. initMarkerAdapter creates it, and the MapViewModel list
     * observers push insert, update and delete batches into it.
     */
    private var markerAdapter: MarkerAdapter? = null

    private var spUtils: SpUtils? = null

    /**
     * Loaded in initAudio and released and nulled in onDestroyView; sounds are stored under string
     * keys built from their raw resource ids.
     */
    private var soundPoolHelper: SoundPoolHelper? = null




    /**
     * Created on first use by offsetY, which moves the map layers while the emoji keyboard slides.
     */
    private val mapOffsetUtil by lazy { MapOffsetUtil() }



    /**
     * Runs the default closePlaceManager body that IMapMain supplies, selected explicitly with
     * super<IMapMain>.
     */
    override fun closePlaceManager() {
        super<IMapMain>.closePlaceManager()
    }

    /**
     * These view models are scoped to this fragment through viewModels, unlike
     * footstepInfoViewModel, so they live as long as the fragment and are not shared with other
     * fragments.
     */
    val locationPermissionViewModel by viewModels<LocationPermissionViewModel>()
    val viewModel by viewModels<MapViewModel>()
    val mapMainViewModel by viewModels<MapMainViewModel>()
    val mapMarkerManager by viewModels<MapMarkerManager>()

    val coinLoadRangeViewModel by viewModels<CoinLoadRangeViewModel>()
    val locationAndInfoViewModel by viewModels<MapLocationAndInfoViewModel>()
    val shareViewModel by viewModels<ShareViewModel>()
    val planetInfoViewModel by viewModels<PlanetInfoViewModel>()
    val mapTitleInfoViewModel by viewModels<MapTitleInfoViewModel>()
    val mapTitleFuncViewModel by viewModels<MapTitleFuncViewModel>()
    val interPhoneViewModel by viewModels<InterPhoneViewModel>()
    val footstepSignViewModel by viewModels<FootStepSignViewModel>()
    val ghostViewModel by viewModels<GhostViewModel>()
    val shareLocationViewModel by viewModels<ShareLocationViewModel>()
    val mapMainBottomToolsViewModel by viewModels<MapMainBottomToolsViewModel>()
    val mapNaviViewModel by viewModels<MapNaviViewModel>()
    val cheersViewModel by viewModels<CheersViewModel>()
    val emojiKeyboardViewModel by viewModels<EmojiKeyboardViewModel>()
    val adViewModel by viewModels<MapMainAdViewModel>()
    val coinFenceViewModel by viewModels<MapLocationFenceViewModel>()
    val runningViewModel by viewModels<RunningViewModel>()

    /**
     * The four sounds played at random when a clustered now marker is opened. Each is stored and
     * played under the string of its Int id's hashCode, which for an Int is the value itself, so
     * initAudio and clusterNowGroupClicked build the same key for the same sound.
     */
    private val audioList = arrayListOf(
        R.raw.paopao_01, R.raw.paopao_02, R.raw.paopao_03, R.raw.paopao_04
    )

    /**
     * Created on first use; it draws and removes the location-mode circle around a zoomed-in
     * friend marker and is updated on tab switches and friend state changes.
     */
    private val locModeUtil by lazy {
        LocModeMapCircleUtil()
    }

    /**
     * Registered with NowUploadManager in initNowAndBBSUpload and removed again in onDestroyView,
     * so upload progress reaches the map only while the view exists.
     */
    private val mNowUploadCallBack = object : NowUploadCallBack {
        // When an upload starts with its data, the no-location and no-share views are hidden first
        // and the now is then placed on the map through sendNow, with or without a planet.
        override fun onStartData(nowData: NowLocationResult, planet: MapStyleInfo?) {
            super.onStartData(nowData, planet)
            hideUserStateView()
            sendNow(nowData, planet)
        }

        override fun onStart(nowData: NowLocationResult) {

        }

        // Progress arrives as a fraction from 0 to 1 and is passed on as a whole percent,
        // truncated by toInt: 0.456 becomes 45. A value of 1.0 is skipped here, so the local
        // marker reaches 100 only through onComplete.
        override fun onProgress(progress: Float) {
            if (progress < 1.0f) {
                viewModel.refreshLocalNowProgress((progress * 100).toInt())
            }
        }

        // Any upload error resets the local progress to 0 and passes true as the error flag.
        override fun onError(e: Exception, msg: Int) {
            viewModel.refreshLocalNowProgress(0, true)
        }

        // A null result still completes the local progress at 100 and stops there; a real result
        // is added as a marker in a coroutine, since addNowMarker suspends.
        override fun onComplete(nowData: NowLocationResult?) {
            if (nowData == null) {
                viewModel.refreshLocalNowProgress(100)
                return
            }
            launch {
                addNowMarker(nowData)
            }
        }
    }

    /**
     * Receives post-release progress for chat-board posts. It is handed to BbsReleaseTaskManager
     * together with this fragment in initNowAndBBSUpload.
     */
    private val bbsUploadCallback = object : BbsReleasedListener {
        override fun onStart(bbsTask: BbsTask) {
            // Counts the BaseFragment instances in the activity's fragment manager. If the
            // activity or its manager is gone, the start event is dropped.
            val list = activity?.supportFragmentManager?.fragments?.filterIsInstance(
                BaseFragment::class.java
            ) ?: return
            // With more than two BaseFragment instances present, other pages sit above the map, so
            // the start handling is skipped; it also runs only while the bottom bar is on the map
            // tab.
            if (list.size > 2) {
                //最多两个BaseFragment且在地图tab时才执行
                return
            }
            if (isMapTab()) {
                launch {
                    bbsUploadOnStart(bbsTask)
                }
            }
        }

        // Progress for one post, keyed by its postId, is turned into a whole percent the same way
        // as for nows; the final 1.0 value is not sent.
        override fun onProgress(bbsTask: BbsTask, progress: Float) {
            val postId = bbsTask.model.postId
            if (progress < 1.0f) {
                viewModel.refreshLocalChatBoardProgress(postId, (progress * 100).toInt())
            }
        }

        // A failed release resets that post's local progress to 0 and marks it with the error
        // flag.
        override fun onError(bbsTask: BbsTask, error: java.lang.Exception) {
            val postId = bbsTask.model.postId
            viewModel.refreshLocalChatBoardProgress(postId, 0, true)
        }

        override fun onRetry(bbsTask: BbsTask) {

        }

        // Success is handled in a coroutine because bbsUploadOnSucceed suspends.
        override fun onSucceed(bbsTask: BbsTask) {
            launch {
                bbsUploadOnSucceed(bbsTask)
            }
        }
    }

    /**
     * Views moved together with the map while the emoji keyboard slides. It is a mutable list
     * created on first use, and initUserStateLayout later adds the user-state layout to it, so
     * both followTheMove and offsetY see that view once it has been inflated.
     */
    private val followList by lazy {
        arrayListOf(
            mBinding.mapView,
            mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer
        )
    }

    /**
     * Bridges the emoji keyboard and the map: it clears the current keyboard data on close, hands
     * over the views to move, the view to fade and the footstep render hook for the guide, and
     * turns page swipes into the next friend's data.
     */
    private val emojiKeyboardListener = object : InteractiveKeyboardLayout.InteractiveEvent {
        override fun onAttachedToParent() {
        }

        // On close the current keyboard data is cleared first, then mockMoveToZoomOut runs; when
        // the keyboard closed because the map moved, the simulated camera move is skipped and only
        // the address and user-state views are refreshed.
        override fun onDetachedFromParent(isCloseByMove: Boolean) {
            emojiKeyboardViewModel.changeCurrData(null)
            mockMoveToZoomOut(isCloseByMove)
        }

        override fun followTheMove(): List<View> {
            return followList
        }

        override fun alphaView(): View {
            return emojiKeyboardViewModel.emojiFootstepLayout
        }

        override fun footstepRender(view: View) {
            guideView?.onFootstepRequestFinish(view)
        }

        // Swiping to another friend's page stores that friend as the current data, then runs
        // emojiKeyboardPageChange in a coroutine.
        override fun pageChange(pageIndex: Int, info: FriendLocationInfoResult) {
            emojiKeyboardViewModel.changeCurrData(info)
            launch {
                emojiKeyboardPageChange(info)
            }
        }
    }

// region 主页
    /**
     * 地图辅助工具
     */
    internal var mapHelper: MapHelper? = null

    /**
     * Created on first use; handed to MapViewModel.init when the first own location arrives and
     * also carries list LiveData that initMapMarkerInfoObserver forwards to MapMarkerManager.
     */
    internal val mapMainDataProvider by lazy {
        MapMainDataProvider()
    }

    /**
     * Created on first use; userMarkerFuzzyClicked asks it whether the same marker id has been
     * requested too often.
     */
    internal val fuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }


    override fun getLayout(): Int {
        return R.layout.map_fragment_map_main
    }

    /**
     * Runs once per view. dealRestartData clears cached projection, outline and read-state data
     * before initMap builds MapHelper and the marker manager on top of them, and MapMainPopManager
     * is created only after the view models have been set up.
     */
    override fun initView() {
        super.initView()
        val layoutMapTitleInfo = mBinding.layoutMapTitleInfo
        val tvConnectState = mBinding.tvConnectState
        layoutMapTitleInfo.initMain(tvConnectState)
        MapMainAnalyzeEvent.openMapMain()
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

    /**
     * Looks up the ContactModule registered in IMMgr.moduleMap and throws a RuntimeException when
     * it is absent, so the page stops at once if the IM module was never registered, instead of
     * failing later on a null cast.
     */
    private fun robotConfig() {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val mContactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        val mRobotConfig: MutableLiveData<RobotConfig> = mContactModule.mRobotConfig
        mRobotConfig.observe(this, Observer {
            // A null isActive result counts as inactive here, so both false and null turn the
            // guide flag on.
            if (it.isActive() != true) {
                KVUser.isShowGuide = true
            }
            // Set user properties based on the A/B test group
            when (it.getAbTestGroup()) {
                // Only groups 0 and 1 set the test_group user property; every other value leaves
                // it untouched.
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

    /**
     * Copies the current tab into both MapViewModel and MapLocationAndInfoViewModel so they start
     * out agreeing; the onTabSwitched observer keeps them in step afterwards.
     */
    private fun initViewModel() {
        // 初始化当前星球
        PlanetManager.get().initPlanetProvider(DefaultPlanetInterfaceProvider())
        // isFriendsTab returns false when the title layout has no main strategy yet, so the page
        // starts in the non-friend mode in that case.
        val isFriendTab = isFriendsTab()
        viewModel.setFriendTab(isFriendTab)
        locationAndInfoViewModel.isFriendTab = isFriendTab
        mapMainViewModel.init()
        HomeIndexUtils.saveFirstOpenMapMainTime()
        mapNaviViewModel.preInit()
        FriendWhatsUpStateHelper.INSTANCE.init(this)
        interPhoneViewModel.init(mBinding.voiceLottie)
        coinLoadRangeViewModel.setCoinShowProperties(null)
    }

    /**
     * Clears the projection, outline and read-state caches when MapTypeStore.isRestart(false)
     * reports a restart; onDestroyView clears the same three caches in the opposite case.
     */
    private fun dealRestartData() {
        if (MapTypeStore.isRestart(false)) {
            LatLngToPointUtils.clear()
            MapOutlineDataManager.get().clear()
            NowReadStateManager.clear()
        }
    }

    /**
     * Builds one MapHelper for the map view and registers this fragment for all five callbacks;
     * the same instance is handed to the map-and-marker layout and the marker manager, so all
     * three drive one map.
     */
    private fun initMap() {
        mapHelper =
            MapHelper(mBinding.mapView, this).apply {
                mapReadyCallback = this@MapMainFragment
                mapStyleChangeCallback = this@MapMainFragment
                cameraChangeCallback = this@MapMainFragment
                onMarkerClickCallback = this@MapMainFragment
                onMapLongClickCallback = this@MapMainFragment
            }
        mBinding.layoutMapAndMarker.mapHelper = mapHelper
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
        // Left null when the fragment has no context at this point.
        spUtils = context?.let { SpUtils(it) }
        mapMarkerManager.init(context, this, mapHelper)
    }

    /**
     * After initRequestTime, registers a check on the fragments stacked below. When the check
     * reports true and both the current location and the camera position are known, the friend tab
     * refreshes secondary markers and force-loads the coin range, and the other tab reloads the
     * nearby data with the force flag.
     */
    private fun checkStackFragment() {
        initRequestTime()
        checkBottomStackFragmentByDiff(this::class.java) {
            if (!it) return@checkBottomStackFragmentByDiff
            // 更新之前压后台获取的二级界面的点的信息
            val currLocation = locationAndInfoViewModel.currLocation
                ?: return@checkBottomStackFragmentByDiff
            // Passing true as the second argument forces the range or nearby reload even if the
            // camera has not left the area already loaded.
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

    /**
     * Sets up the user's own footstep strip and opens the footstep page for the tapped item,
     * passing the whole list so the page can page through it.
     */
    private fun initMineFootstep() {
        mBinding.layoutMapBottomFunc.initMineFootstep()
        val fragment = this@MapMainFragment
        mBinding.layoutMapBottomFunc.mineFootstepItemClickCallback = { position, list, info, srcInfo ->
            val pos = position.toInt()
            val footstepInfo: FootstepInfo = list[pos]

            var from = ""
            if (footstepInfo.unknown != true &&
                footstepInfo.sign != true
            ) {
                // The source tag is "map" only when neither unknown nor sign is true; an item with
                // sign set to true, or unknown set to true, is tagged "timeline" instead, while
                // null in both counts as "map".
                from = "map"
            } else {
                from = "timeline"
            }

            var originalFootstepList: ArrayList<FootstepInfo>? = null
            if (footstepInfo.unknown == true) {
                // Only unknown footsteps get the nearby unknown list, which FootstepInfoViewModel
                // builds around the tapped item from the same list.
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

    /**
     * Fills SoundPoolHelper with one slot per sound; SoundHelper is built separately and also only
     * once.
     */
    private fun initAudio() {
        // Guarded so sounds are loaded only while no helper is held; onDestroyView clears it.
        if (soundPoolHelper == null) {
            soundPoolHelper = SoundPoolHelper(audioList.size)
            // Each raw id is loaded under its own value as a string, for example an id of
            // 2131755010 is stored under "2131755010".
            for (soundId in audioList) {
                val id: Int = soundId.toInt()
                soundPoolHelper?.load(context, id.hashCode().toString(), id)
            }
        }

        if (mSoundHelper == null) {
            mSoundHelper = SoundHelper(this)
        }
    }

    /**
     * Places the map logo, then asks checkPermission whether both permission and GPS are ready;
     * only then does it build the location UI through initMapUI.
     */
    override fun onMapReady(map: IMap) {
        mBinding.layoutMapBottomFunc.setBaiduMapLogo(map)
        //  true 代表权限和gps都是已开启的
        //  false 有可能没有权限或者gps不可用
        val permissionReady = checkPermission()
        // Outside CN a missing permission or GPS only refreshes the permission state here; in CN
        // checkPermission has already called initMapUI itself when permissions were missing.
        if (!permissionReady) {
            if (MapConstVal.isNotCN()) {
                locationPermissionViewModel.updateLocationPermission(requireContext())
            }
            return
        }
        initMapUI()
    }

    /**
     * Returns true only when the location permission is granted and the GPS check passes.
     */
    private fun checkPermission(): Boolean {
        val notCN = MapConstVal.isNotCN()
        // Outside CN the permission check runs first, and only a granted permission goes on to the
        // GPS check; a refusal returns false as is.
        if (notCN) {
            val hasPermission = locationPermissionViewModel.checkPermission(this)
            if (hasPermission) {
                return locationPermissionViewModel.checkGps(this)
            }
            return hasPermission
        } else {
            // In CN a detached fragment returns false; with permissions missing the map UI is
            // still built, showing the permission tips, and false is returned so onMapReady does
            // not build it again.
            val context = context ?: return false
            if (!PermissionHelper.hasAllLocationPermission(context)) {
                initMapUI()
                return false
            }
            // Marks the permission step as done in CN before the GPS check, so the view model
            // knows permissions are no longer the blocker.
            locationPermissionViewModel.permissionComplete = true
            return locationPermissionViewModel.checkGps(this)
        }
    }

    override fun checkGps() {
        locationPermissionViewModel.checkGps(this)
    }

    /**
     * Builds the parts of the map UI that depend on location. Outside CN it first requests
     * notification permission, then it refreshes the permission state, shows or hides the CN tips,
     * applies the saved traffic setting and fetches the last location.
     */
    fun initMapUI() {
        if (MapConstVal.isNotCN()) {
            initLocNeedPermission()
        }
        // Everything below needs a context, so a detached fragment stops here.
        val context = context ?: return
        locationPermissionViewModel.updateLocationPermission(context)
        dealCNPermUI()
        mapHelper?.setTrafficEnable(HomeIndexUtils.isTrafficEnable())
        locationAndInfoViewModel.getLastLocation(context)
    }
// endregion 主页

/**
 * 地图主界面
 */

    /**
     * CN 下未获得全部定位权限时显示权限提示。
     * */
    private fun dealCNPermUI() {
        // Outside CN there are never any tips, so nothing is done.
        if (MapConstVal.isNotCN()) return
        val mContext = this.context ?: return
        if (PermissionHelper.hasAllLocationPermission(mContext)) {
            // 已授权，隐藏提示
            cnLocationGranted(mContext)
            return
        }
        // The stub is inflated once; the tip dialog, the click handler and both bus observers are
        // registered only during that inflation, so repeated calls do not add them twice.
        if (hwPermBinding == null) {
            mBinding.layoutPermissionTips.viewStub?.inflate()?.apply {
                hwPermBinding = MapLayoutHwPermBinding.bind(this)
                if (hwPermBinding?.layoutPermissionTips?.isVisible == false)
                    hwPermBinding?.layoutPermissionTips?.visibility = View.VISIBLE
                // The explanation dialog appears only the first time ever; setShowHWPermissionTips
                // records that it was shown, and its action requests notification permission.
                if (!locationPermissionViewModel.hasShowHWPermissionTips()) {
                    DialogUtils.showHWPermTips(mContext, this@MapMainFragment) {
                        initLocNeedPermission()
                    }
                    locationPermissionViewModel.setShowHWPermissionTips()
                }
                // Tapping the tips asks for permission again and closes all open windows without
                // excepting the navigation page.
                hwPermBinding!!.layoutPermissionTips.apply {
                    forbidSimulateClick()
                    singleClick {
                        locationPermissionViewModel.checkPermission(this@MapMainFragment)
                        closeAllWin(needExcept = false, closeByMove = false)
                    }
                }

                // 监听事件
                LiveEventBus.get<Boolean>("key_cn_perm_granted")
                    .observe(this@MapMainFragment) {
                        cnLocationGranted(mContext)
                    }
                // 监听权限请求事件
                LiveEventBus.get<Any>("key_cn_perm_req").observe(this@MapMainFragment) {
                    // The place title, navigation, footprint, location and status buttons of this
                    // page post key_cn_perm_req when permission is missing, so every such request
                    // ends here, closing the windows first and then running the permission check.
                    closeAllWin(needExcept = false, closeByMove = false)
                    locationPermissionViewModel.checkPermission(this@MapMainFragment)
                }
            }
        }
    }

    /**
     * Hides the CN tips if they were ever inflated and are visible; with no binding it does
     * nothing.
     */
    private fun cnLocationGranted(context: Context) {
        val binding = this.hwPermBinding ?: return
        if (binding.layoutPermissionTips.isVisible) {
            binding.layoutPermissionTips.visibility = View.GONE
        }
    }

    /**
     * Suspends until the notification-permission question has an answer. From API 33 (TIRAMISU)
     * POST_NOTIFICATIONS is a runtime permission, so it resumes with true when already granted or
     * with PermissionX's allGranted after the request; below 33 it resumes with true at once.
     */
    private suspend fun checkAndReqNotifyPermission(): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            val context = context ?: return@suspendCancellableCoroutine
            // The permission_notice_pop_up event is sent before the check, and a second time after
            // a request has been started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Analyze.event("permission_notice_pop_up")
                if (PermissionChecker.checkSelfPermission(
                        context, arrayOf(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                ) {
                    cont.resume(true)
                } else {
                    val permissionRequest = PermissionX.init(this@MapMainFragment)
                        .permissions(
                            arrayListOf(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        )
                    // The continuation resumes from PermissionX's result callback, so the
                    // coroutine stays suspended while the system dialog is open.
                    permissionRequest.request { allGranted, _, _ ->
                        cont.resume(allGranted)
                    }
                    Analyze.event("permission_notice_pop_up")
                }
            } else {
                // 低于33直接过了
                cont.resume(true)
            }
        }

    /**
     * Starts the notification check in a coroutine and ignores the granted result.
     */
    private fun initLocNeedPermission() {
        launch {
            checkAndReqNotifyPermission()
        }
    }

    /**
     * Links the focus layer to the window layer and routes clicks: the window layer's adapter
     * sends taps straight to dealMarkerClick, while the focus layer first checks whether the tap
     * should enter focus mode.
     */
    private fun initMarkerAdapter() {
        mBinding.focusMarkerLayer.markerWindowLayer = mBinding.markerWindowLayer

        markerAdapter = MarkerAdapter()
        markerAdapter?.markerClickCallback = { markerData, clickType ->
            dealMarkerClick(markerData, clickType)
        }
        mBinding.markerWindowLayer.setAdapter(markerAdapter as MarkerWindowLayer.BaseMarkerAdapter)

        // Click types 1, 2, 4, 6 and 7 ask checkIsFocusMarker whether the tap enters focus mode;
        // type 18 opens the stranger's user page; other types only fall through to
        // dealMarkerClick.
        mBinding.focusMarkerLayer.markerClickCallback = { markerData, clickType ->
            var needShowFullInfo = false
            //判断是否需要显示详情页面
            when (clickType) {
                // For type 1 outside focus mode the me page opens only when no cluster fragment is
                // open; dealMarkerClick still runs afterwards, so the own-marker handling happens
                // as well.
                1 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = viewModel.checkIsFocusMarker(markerData)
                    if (!needShowFullInfo) {
                        if (clusterUserFg == null) {
                            NavService.appNav.startMe("map")
                        }
                    }
                }
                // For type 2 outside focus mode the unread now list wins; if it does not open and
                // no cluster fragment is open, the friend's user page opens instead, and
                // dealMarkerClick runs in any case.
                2 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = viewModel.checkIsFocusMarker(markerData)
                    //判断是否需要显示详情页面
                    if (!needShowFullInfo) {
                        if (!showUnreadNowList(markerData)) {
                            if (clusterUserFg == null) {
                                NavService.userNav.openUserInfo(
                                    "map_upal_double_click",
                                    markerData.markerId,
                                    "",
                                    "map_upal_double_click"
                                )
                            }
                        }
                    }
                }
                4 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = viewModel.checkIsFocusMarker(markerData)
                }
                6, 7 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = viewModel.checkIsFocusMarker(markerData)
                }
                // A type 18 tap opens the user page and then, because needShowFullInfo stays
                // false, also runs strangerMarkerClicked through dealMarkerClick.
                18 -> {
                    NavService.userNav.openUserInfo(
                        "map_stranger_marker",
                        markerData.markerId,
                        "",
                        "map_stranger_marker"
                    )
                }
                else -> {
                    //无视
                }
            }
            if (needShowFullInfo) {
                // 进入聚焦模式
                closeAllWin(needExcept = false, closeByMove = true)
                // Entering focus mode closes every window, drops the distance marker through a
                // mock zoom-out, and hands the marker and its click type to the navigation view
                // model.
                clearShowDistanceMarker()
                mapNaviViewModel.setFocusMarkerClickInfo(markerData, clickType)
            } else {
                // Every tap that does not enter focus mode, including unknown types, is handled by
                // the same router the window layer uses.
                dealMarkerClick(markerData, clickType)
            }
        }
    }

    /**
     * Restores any map marker held in focus before handling the new tap, so only one marker is
     * ever focused; then it picks the handler by click type, and a type with no branch only gets
     * that restore.
     */
    private fun dealMarkerClick(markerData: MarkerDataNew, clickType: Int) {
        recoverMapMarker()

        // Types 4, 6 and 7 share the place handler; types 103 to 108 go to the 3D place actions
        // (settings, route, friend home, share, fence); 201 and 202 open cluster lists.
        when (clickType) {
            2 -> {
                userMarkerClicked(markerData)
            }

            14 -> {
                groupMarkerClicked(markerData)
            }

            8 -> {
                userMarkerFuzzyClicked(markerData)
            }

            4, 6, 7 -> {
                placeMarkerClicked(markerData)
            }

            1 -> {
                mineMarkerClicked(markerData)
            }

            17 -> {
                adsMarkerClicked(markerData)
            }

            19 -> {
                coinClicked(markerData)
            }

            101 -> {
                offlineClicked(markerData)
            }

            21 -> {
                notShareLocationClick(markerData)
            }

            20 -> {
                notLocationClick(markerData)
            }

            102 -> {
                sleepClicked(markerData)
            }

            103 -> {
                placeMarker3DClickedSetting(markerData)
            }

            104 -> {
                placeMarker3DClickedRoute(markerData)
            }

            105 -> {
                placeMarker3DClickedFriendHome(markerData)
            }

            106 -> {
                placeMarker3DClickedShare(markerData)
            }

            16 -> {
                chatBoardMarkerClicked(markerData)
            }

            3 -> {
                nowMarkerClicked(markerData)
            }

            5 -> {
                unknownFootstepMarkerClicked(markerData)
            }

            18 -> {
                strangerMarkerClicked(markerData)
            }

            201 -> {
                clusterUserGroupClicked(markerData)
            }

            202 -> {
                clusterNowGroupClicked(markerData)
            }

            108 -> {
                placeMarker3DClickedFence(markerData)
            }
        }
    }

    /**
     * Registers every listener once the view is built; each group below uses this fragment as
     * lifecycle owner, so the observers stop with the view.
     */
    override fun initListener() {
        super.initListener()
        initLocationListener()
        initMarkerAdapterObserver()
        initMapTitleListener()
        initMapBottomListener()
        inviteDialogCheckShow()
        initShareObserver()
        initGhostListener()
        initNowAndBBSUpload()
        initOtherListener()
        initPlaceFenceListener()
        initWakeUpObserver()
        initInterPhoneListener()
    }

    /**
     * Wake-up markers are refreshed from ghostViewModel; the not-share markers are moved in a
     * coroutine because wakeUpObserver suspends.
     */
    private fun initWakeUpObserver() {
        ghostViewModel.refreshMarker.observe(this) {
            // 刷新唤醒 marker
            viewModel.refreshWakeUpMarker(it)
        }

        ghostViewModel.refreshNotShareMarker.observe(this) {
            // 更新不分享位置的marker位置
            launch { wakeUpObserver(it) }
        }

    }

    /**
     * Connects the walkie-talkie state to the map: bluetooth state changes the voice animation,
     * and the play and record events start or stop the animation on the focused marker.
     */
    private fun initInterPhoneListener() {
        LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
            .observe(this) {
                interPhoneViewModel.changeBluetooth(mBinding.voiceLottie, it)
            }

        // The start event plays the animation according to interPhoneViewModel.interPhoneSwitch
        // and then checks the volume, both through showInterPhoneAnim.
        LiveEventBus.get<Message>("im_voice_auto_play_state_start")
            .observe(this) {
                CTLog.d(
                    "InterPhoneViewModel-> ",
                    "play voice start"
                )
                showInterPhoneAnim(it)
            }

        LiveEventBus.get<Message>("im_voice_auto_play_state_end")
            .observe(this) {
                CTLog.d(
                    "InterPhoneViewModel-> ",
                    "play voice end"
                )
                viewModel.interPhonePlayAnim(
                    mBinding.focusMarkerLayer,
                    it,
                    false
                )
            }

        LiveEventBus.get<Boolean>("key_inter_phone_recording").observe(this) {
            CTLog.d(
                "InterPhoneViewModel-> ",
                "record voice status:$it"
            )
            viewModel.interPhoneRecordAnim(mBinding.focusMarkerLayer, it)
        }
    }

    /**
     * Also used by userMarkerClicked when a voice message is already auto-playing, so the focused
     * marker shows the animation straight away.
     */
    private fun showInterPhoneAnim(it: Message) {
        viewModel.interPhonePlayAnim(
            mBinding.focusMarkerLayer,
            it,
            interPhoneViewModel.interPhoneSwitch
        )
        interPhoneViewModel.checkVolume()
    }

    /**
     * A changed fence is applied at once only on the friend tab, after refreshing the request
     * time; on the other tab only mapMainDataProvider.hasUpdateFence is set.
     */
    private fun initPlaceFenceListener() {
        // 围栏状态变化后更新ui
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE").observe(this) {
            if (isFriendsTab()) {
                initRequestTime()
                viewModel.updatePlaceFence(it)
                launch {
                    placeFenceListener(it)
                }
            } else {
                // 标记围栏有更新
                mapMainDataProvider.hasUpdateFence = true
            }
        }

        //删除围栏数据
        LiveEventBus.get<Long>("KEY_FENCE_DELETE").observe(this) {
            // A deleted fence is removed from the non-cluster marker data by its id and the fence
            // marker type.
            mapMarkerManager.deleteNotClusterDataItem(it, MapMarkerType.TYPE_FENCE)
        }

        // The pair carries a user id and an icon id string. Nothing happens unless
        // UserLocationManager has cached data for that user; then the friend's marker is focused
        // and the home-fence page opens at the cached coordinates, with the icon id passed as the
        // source.
        LiveEventBus.get<Pair<Long, String>>("key_open_user_fence")
            .observe(this, Observer<Pair<Long, String>> { result ->
                val userId = result.first
                val iconId = result.second
                UserLocationManager.get()?.getLocalCacheUserData(
                    userId
                )?.let {
                    showFriendMarker(userId, iconId)
                    NavService.mapNav.openHomeFence(
                        userId,
                        LatAndLng(
                            it.latitude,
                            it.longitude
                        ),
                        from = iconId
                    )
                }
            })

        // 临时围栏数据变化时检查是否显示围栏
        mapMainViewModel.tempFenceData.observe(this) {
            // Re-evaluates the fence shown over the ghost view for the zoomed-in friend whenever
            // the temporary fence data changes.
            ghostViewModel.checkShowFence(
                viewModel.zoomInUserMarker?.userData,
                it,
                mBinding.ghostView,
                mapHelper?.map
            )
        }
    }

    /**
     * 刷新当前位置和当前位置相关信息
     */
    private fun updatePlaceAndFence() {
        // The place refresh needs both the current location and a camera position and is skipped
        // without either; the fence list is refreshed regardless.
        locationAndInfoViewModel.currLocation?.let { loc ->
            mapCameraPositionInvoke { cameraPos ->
                viewModel.updatePlace(loc, cameraPos)
            }
        }
        viewModel.updateFenceList()
    }

    /**
     * Wires app-wide bus events: the unit change redraws every marker, discover taps focus a
     * friend, and the scanner and group events open their pages.
     */
    private fun initOtherListener() {
        LiveEventBus.get<Int>("update_map_unit").observe(this) {
            viewModel.updateAllMarker()
        }
        LiveEventBus.get<Long>("discover_click_friend").observe(this) {
            showFriendMarker(it, "im")
        }
        LiveEventBus.get<Any>("scanner").observe(this) {
            QRScannerHelper.toQRScanner(this)
        }

        LiveEventBus.get<String>("add_new_group_chat").observe(this) {
            SelectFriendManage.create(this).setFrom(it).createGroup()
        }
        // true exits the guide with status 4 in the guide_exit event, without showing the own
        // marker; false replays the guide through oneMoreShowGuide.
        LiveEventBus.get<Boolean>("CLOSE_GUIDE").observe(this@MapMainFragment) {
            if (it) {
                Analyze.event("guide_exit", mutableMapOf("status" to 4))
                onGuideExist(false)
            } else {
                Analyze.event("guide_again")
                oneMoreShowGuide()
            }
        }
        LiveEventBus.get<Boolean>("key_traffic_change").observe(this) {
            mapHelper?.setTrafficEnable(it)
        }
    }


    /**
     * Both uploaders report back into the two callbacks declared above; the now callback is
     * removed in onDestroyView.
     */
    private fun initNowAndBBSUpload() {
        NowUploadManager.addCallBack(mNowUploadCallBack)
        BbsReleaseTaskManager.addListener(bbsUploadCallback, this)
    }

    /**
     * send now data
     */
    private fun sendNow(
        nowData: NowLocationResult,
        planetInfo: MapStyleInfo? = null,
    ) {
        // Without a planet the now is shown on the normal map: the first-send dialog opens,
        // windows and the keyboard close, the tab switches to friends, and the marker is shown in
        // the focus layer. With a planet it is added to the data and the planet view opens focused
        // on it.
        if (planetInfo == null) {

            requireContext().let {
                DialogUtils.showFirstSendNowDialog(
                    it,
                    this
                )
            }
            // switch2FriendTab suspends 300 ms after an actual tab switch, so the now marker is
            // placed only after the switch.
            launch {
                closeTopWin(false, true)
                closeEmojiKeyboard(false, false)
                mockMoveToZoomOut()
                switch2FriendTab()
                mapCameraPositionInvoke { cameraPos ->
                    viewModel.showNowMarker(
                        nowData, cameraPos,
                        mBinding.focusMarkerLayer,
                    )
                }
            }
        } else {
            // The planet path adds the now without a focus animation, then shows it in the planet
            // view under the "post_now" source.
            mapCameraPositionInvoke { cameraPos ->
                viewModel.addNow(nowData, cameraPos)
            }
            showMapPlanet(planetInfo, "post_now", nowData)
        }
    }

    /**
     * Returns at once when already on the friend tab; after switching it suspends 300 ms before
     * returning.
     */
    internal suspend fun switch2FriendTab() {
        val delay: Long = if (chooseFriendTab()) {
            300L
        } else {
            0L
        }
        // A delay of 0 means no switch happened, so the call is skipped.
        if (delay != 0L) {
            delay(delay)
        }
    }

    /**
     * Returns true when it asked for a switch. With no title strategy isFriendsTab is false, so it
     * still returns true though the ?. call does nothing.
     */
    private fun chooseFriendTab(): Boolean {
        if (!isFriendsTab()) {
            mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.switch2FriendsTab()
            return true
        }
        return false
    }

    /**
     * Reads the tab from the title layout's main strategy and falls back to false while no
     * strategy exists.
     */
    private fun isFriendsTab() = mBinding.layoutMapTitleInfo
        .getMainNormalStrategy()?.isFriendsTab() ?: false

    /**
     * Shows the low-version notice only for a non-empty version string, which is formatted into
     * the lbs_version_low text.
     */
    private fun initGhostListener() {
        ghostViewModel.targetIsLowVersion.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                context?.let { context ->
                    SingleButtonPop(context) { }.apply {
                        setTitle("")
                        setContent("lbs_version_low".i18nArgs(it))
                        setConfirm("common_button_ok".i18n())
                        showPopupWindow()
                    }
                }
            }
        }
    }

    /**
     * The first own location initializes MapViewModel with the data provider and moves the camera
     * there; later locations update the own marker and the coin fence, but only while the camera
     * has a position.
     */
    private fun initLocationListener() {
        locationAndInfoViewModel.mineLocationLiveData.observe(this@MapMainFragment) { loc ->
            if (!viewModel.isInit()) {
                viewModel.init(mapMainDataProvider)
                launch {
                    moveToLocation(loc)
                }
            } else {
                mapCameraPositionInvoke { cameraPos ->
                    viewModel.mineLocationChanged(loc, cameraPos)
                    coinFenceViewModel.checkAndFetchCoinFence(loc,
                        mapMarkerManager.zoomInData)
                }
            }
        }
    }

    /**
     * A friendInviteShow event asks the share view model to try the invite dialog again.
     */
    private fun inviteDialogCheckShow() {
        LiveEventBus.get<Any>("friendInviteShow").observe(this@MapMainFragment) {
            shareViewModel.retryShowInviteDialog()
        }
    }

    /**
     * Shows or hides the invite block from the share view model. A null friend list shows the
     * block with an empty list, and tapping it opens the QR-code page.
     */
    fun initShareObserver() {
        shareViewModel.showInviteBlock.observe(this) {
            isShowShareInviteBlock = true
            inviteBlock()
            mBinding.layoutMapMainInvite.inviteLay.apply {
                setData(it?.toMutableList() ?: mutableListOf())
                clickable = {
                    NavService.appNav.openQrCode("mainpage_invite")
                }
            }
        }
        shareViewModel.hideInviteBlock.observe(this) {
            isShowShareInviteBlock = false
            mBinding.layoutMapMainInvite.root.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            mBinding.layoutMapMainInvite.inviteBtn.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            mBinding.layoutMapMainInvite.inviteLay.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }
        shareViewModel.showTyro.observe(this) {
            UserCenter.getInstance(BaseApplication.appContext).isTyro()
        }

        shareViewModel.showInviteDialog.observe(this) {

        }

        // checkType 1 checks the invite score prompt unconditionally; checkType 2 checks it only
        // when checkInviteCondition passes and then also starts the sign-time check.
        shareViewModel.showScore.observe(this) {
            when (it.checkType) {
                1 -> {
                    activity?.let { it1 ->
                        AppScoreCheck.checkInvite(
                            it.count,
                            it1
                        )
                    }
                }
                // checkSignTime decides whether the sign-time prompt task is started at all.
                2 -> {
                    if (AppScoreCheck.checkInviteCondition(it.count)) {
                        activity?.let { it1 ->
                            AppScoreCheck.checkInvite(
                                it.count,
                                it1
                            )
                        }
                    }
                    // The task runs in a coroutine since checkSignTimeTask suspends.
                    if (AppScoreCheck.checkSignTime())
                        launch {
                            checkSignTimeTask()
                        }
                }
            }
        }
    }

    /**
     * Pushes MapViewModel's collision results into the window layer: ALL_POS means every position
     * changed and is redrawn from currCollisionList, any other value is a set of items to update.
     */
    private fun initMarkerAdapterObserver() {
        viewModel.updateListLiveData.observe(this) {
            // ALL_POS is compared as a sentinel; it is never passed on to the adapter.
            if (it == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(viewModel.currCollisionList)
            } else {
                markerAdapter?.updateItems(it)
            }
            // The tapped one stands in the focus layer over the hidden window layer: it is drawn again there, as focus markers are.
            viewModel.zoomInUserMarker?.let { md -> mBinding.focusMarkerLayer.findZoomInUserMarker()?.takeIf { m -> m.currData?.simpleEquals(md) == true }?.update(md) }
        }
        viewModel.insertListLiveData.observe(this) {
            markerAdapter?.insertItems(it)
        }
        viewModel.deleteListLiveData.observe(this) {
            markerAdapter?.deleteItems(it)
        }
        viewModel.focusMarkerUpdateLiveData.observe(this) {
            if (it.isNotEmpty()) {
                mBinding.focusMarkerLayer.updateFocusAllPosition()
                mapNaviViewModel.updateFocusData(it)
            }
        }
        // Each party update redraws the party circles on the current map; with no map the null is
        // passed on.
        viewModel.partyManager.updateListLiveData.observe(this) {
            log.d(" party update observe $it ")
            viewModel.partyManager.drawCircle(mapHelper?.map, it)
        }
    }

    private fun initMapTitleListener() {
        initMapTitleInfoListener()
        initMapTitleFuncListener()
        initMapTitleDataObserver()
    }

// This file is one part of the fragment class. It holds the listener setup for the map title,
// tab switching, planet events and share, plus the helpers those listeners call.
// Members used here but declared in other parts:
//   val viewModel: MapViewModel
//   val mapMainViewModel: MapMainViewModel
//   val locationAndInfoViewModel: MapLocationAndInfoViewModel
//   private val mapTitleInfoViewModel: MapTitleInfoViewModel
//   private val mapTitleFuncViewModel: MapTitleFuncViewModel
//   val ghostViewModel: GhostViewModel
//   private val locModeUtil: LocModeMapCircleUtil
//   private fun isFriendsTab(): Boolean
//   private fun dealTreasureSwitch(isOpenTreasure: Boolean)
//   private fun openMapShare()
//   fun showMapPlanet(info: MapStyleInfo, s: String, result: NowLocationResult? = null)
//   private fun navToMeOrUserFragment()
//   private fun showOrHideMarker(type: Int, hasType: Boolean)
//   fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean)
//   fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean)
//   fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit)
//   private fun mockMoveToZoomOut(isCloseByMove: Boolean)
//   private fun loadScreenCenterAddress(cameraPosition: ICameraPosition)
    private fun initMapTitleInfoListener() {

        // Resets everything tied to the old tab before loading the new one: the zoomed marker, the
        // circles, the temporary and ghost fences; the filter button shows only off the friend
        // tab, and both view models get the new tab.
        mBinding.layoutMapTitleInfo.onTabSwitched.observe(this) {
            // 数据的切换
            val isFriendTab: Boolean = isFriendsTab()
            mockMoveToZoomOut(false)
            locModeUtil.removeCircle()
            mBinding.layoutMapBottomFunc.showFilter(!isFriendTab)
            locationAndInfoViewModel.isFriendTab = isFriendTab
            viewModel.setFriendTab(isFriendTab)
            viewModel.fuzzyUtils.clearCircle()
            mapMainViewModel.clearTempFence()
            ghostViewModel.hideFenceView(mBinding.ghostView)
            // The stranger config is checked only when switching away from the friend tab.
            if (!isFriendTab)
                mapMainViewModel.checkNeedShowStrangerConfig()
            mBinding.layoutMapTitleFunc.checkAndShowTreasure(isFriendTab)
            MapMainAnalyzeEvent.mapModeSwitch(isFriendTab,mapMainViewModel.isShowNearbySwitch)
            launch {
                switchMapTab(isFriendTab)
            }
        }

        // With CN permission missing, the tap posts a permission request and stops. Otherwise it
        // needs the current location and a camera position and opens the rank map at the camera
        // centre and zoom, with the user's own position.
        mBinding.layoutMapTitleInfo.onPlaceTitleClick.observe(this) {
            if (PermissionHelper.isCNAndNoPerm(requireContext())) {
                LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                return@observe
            }
            MapMainAnalyzeEvent.clickPlace()
            val currLoc = locationAndInfoViewModel.currLocation ?: return@observe
            // The camera centre, not the user's position, becomes the rank map's centre.
            mapCameraPositionInvoke {
                val center = it.centerLatLng()
                NavService.mapNav.openRankMap(
                    latLng = LatAndLng(center.lat, center.lng),
                    mineLatLng = LatAndLng(currLoc.latitude, currLoc.longitude),
                    zoomLevel = it.zoom()
                )
            }
        }

        /**
         * 即将切换的星球
         */
        LiveEventBus.get<MapStyleInfo>("key_switch_planet").observe(this) {
            // 关闭之前的显示
            if (it == null) {
                // Otherwise the planet is shown under the "planet_list_new" source.
                closeTopWin(false, true)
            } else {
                showMapPlanet(it, "planet_list_new")
            }
        }

        // Dialogs appear only when showJoinDialog is set: a passed authentication shows the joined
        // dialog, anything else shows the authentication dialog.
        LiveEventBus.get("key_planet_join", JoinPlanetData::class.java).observe(this) {
            MapMainAnalyzeEvent.analyzeJoinPlanet(it.from, it.planetInfo)
            if (it.showJoinDialog) {
                if (it.authPass) {
                    DialogUtils.showPlanetJoinedSucceedDialog(requireContext(), this)
                } else {
                    showAuthDialog(it.planetInfo)
                }
            }
        }

        LiveEventBus.get("key_planet_quit", Long::class.java).observe(this) {
            // Leaving a planet saves false for that planet id in AtlasTitleStore.
            AtlasTitleStore.get().save(it, false)
        }

        // Switches the title to the first tab in four steps on the main strategy: animation,
        // selected tab, tab text, then the switch; all are skipped with no strategy.
        LiveEventBus.get<Boolean>("home_is_friends").observe(this) {
            mBinding.layoutMapTitleInfo.hideWelcome()
            // 切换tab
            val titleStrategy = mBinding.layoutMapTitleInfo.getMainNormalStrategy()
            titleStrategy?.showChangeTabAnim(mBinding.animSwitchTab)
            titleStrategy?.changeSelectTab()
            titleStrategy?.changeTabText()
            titleStrategy?.switch2Tab0()
        }
    }

    /**
     * Confirming the dialog opens authentication for the planet's school. A missing schoolId
     * becomes 0 and a missing school name becomes an empty string.
     */
    private fun showAuthDialog(planetInfo: MapStyleInfo) {
        DialogUtils.showPlanetJoinAuthDialog(requireContext(), this) {
            val schoolInfo = School().apply {
                // schoolId is converted with toInt before it is stored in School.
                schoolId = planetInfo.schoolId?.toInt() ?: 0
                schoolName = planetInfo.schoolName ?: ""
            }
            AuthenticationFragment.open(this, schoolInfo, "join_planet")
        }
    }

    /**
     * Feeds title data and nearby results into the map; nearby data, places and ads are all placed
     * relative to the current camera position.
     */
    private fun initMapTitleDataObserver() {
        mapTitleInfoViewModel.welcomeLiveData.observe(this) {
            mapTitleInfoViewModel.showWelcome(this, mBinding.layoutMapTitleInfo, it)
        }

        mapTitleInfoViewModel.loadScreenCenterAddressLiveData.observe(this) {
            mapCameraPositionInvoke {
                loadScreenCenterAddress(it)
            }
        }

        // The nearby loading indicator is hidden before the data is shown, and stays hidden even
        // if there is no camera position yet.
        mapMainViewModel.nearbyDataLiveData.observe(this) {
            mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.hideNearbyLoading()
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyData(it, cameraPosition)
            }
        }

        mapMainViewModel.nearbyPlaceLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyPlace(it, cameraPosition)
            }
        }

        mapMainViewModel.cacheAdsLiveData.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.showNearbyAds(it, cameraPosition)
            }
        }

        LiveEventBus.get("IS_SHARE_STRANGER", Boolean::class.java).observe(this) {
            shareStrangerChanged(it, "map")
        }

        LiveEventBus.get("IS_SHARE_STRANGER_SETTING", Boolean::class.java).observe(this) {
            shareStrangerChanged(it, "setting")
        }

        LiveEventBus.get("SYNC_IS_SHARE_STRANGER", Boolean::class.java).observe(this) {
            shareStrangerChanged(it, from = "setting", needCallApi = false)
        }
    }


    /**
     * Acts only when the new value differs from the current one, so a repeated event does nothing.
     * needCallApi false is used for the sync event. Marker filter type 2 is shown or hidden only
     * off the friend tab.
     */
    private fun shareStrangerChanged(isOpen: Boolean, from: String, needCallApi: Boolean = true) {
        if (mapMainViewModel.isShareStranger != isOpen) {
            mapMainViewModel.changeNearbyStranger(isOpen, from, needCallApi)
            if (!isFriendsTab()) {
                showOrHideMarker(2, isOpen)
            }
        }
    }

    /**
     * Registers all title-function clicks and returns the title layout itself through apply.
     */
    private fun initMapTitleFuncListener(): MapTitleFuncLayout =
        mBinding.layoutMapTitleFunc.apply {

            onUserClick.observe(this@MapMainFragment) {
                navToMeOrUserFragment()
            }

            onMapShareClick.observe(this@MapMainFragment) {
                MapMainAnalyzeEvent.clickShare()
                openMapShare()
            }

            onTreasureSwitchClick.observe(this@MapMainFragment) {
                dealTreasureSwitch(it)
            }

            onTreasureIconClick.observe(this@MapMainFragment) {
                NavService.mapNav.openTreasureHuntActivityNaim(
                    ConfigUtil.getTreasureActivityId(),
                    from = "setting"
                )
            }

            onTreasureRankClick.observe(this@MapMainFragment) {
                ConfigUtil.getThCompetitionInfo()?.id?.let {
                    Analyze.clickBtn("coin_point_map", "")
                    NavService.mapNav.openTreasureHuntIntegralMain(it, "")
                }
            }

            onLocationSettingClick.observe(this@MapMainFragment) {
                Analyze.clickBtn("positioning", "")
                NavService.commonNav.openPowerMode("map")
            }

            // Opens the home fence of the zoomed-in marker: the user's own marker passes no
            // location, a friend's marker passes that friend's coordinates.
            onFenceClick.observe(this@MapMainFragment) {
                viewModel.zoomInUserMarker?.let { zoomInUserMarker ->
                    // marker type 1 is the current user's own marker
                    val selfData = zoomInUserMarker.markerType == 1
                    // The own marker keeps its data in mineData, a friend's in userData; when the
                    // chosen one is null nothing opens.
                    val locData = if (selfData) zoomInUserMarker.mineData else zoomInUserMarker.userData
                    locData?.let {
                        NavService.mapNav.openHomeFence(
                            userId = it.userId,
                            latAndLng = if (selfData) null else it.let { it1 -> LatAndLng(it1.latitude, it1.longitude) }
                        )
                    }
                }
            }

            // Navigation first needs CN permission; it then closes windows and the keyboard before
            // leaving focus.
            onNaviUserClick.observe(this@MapMainFragment) {
                if (PermissionHelper.isCNAndNoPerm(requireContext())) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                closeTopWin(false, false)
                closeEmojiKeyboard(false, false)
                // The zoomed-in marker is read before clearUserMarker, so navigation still gets
                // its id and type after the marker is cleared.
                val focusUserInfo = viewModel.zoomInUserMarker
                viewModel.clearUserMarker(mBinding.focusMarkerLayer)
                focusUserInfo?.let {
                    NavService.mapNav.openNavi(it.markerId, it.markerType, "friend", "map_main")
                }
            }

            // Calls the number from the title view model, and does nothing when it has none.
            onPhoneUserClick.observe(this@MapMainFragment) {
                MapMainAnalyzeEvent.phoneCall()
                mapTitleFuncViewModel.getCurrPhoneNum()?.let {
                    it.phoneCall()
                }
            }
        }

    // 开启时恢复缓存的金币数据，关闭时缓存并清空地图上的金币
    private fun dealTreasureSwitch(isOpenTreasure: Boolean) {
        // Nothing here runs until the camera has a position.
        mapHelper?.cameraPosition?.let {
            // Turning treasure on takes both cached lists and sets the cache to null, so a cache
            // is restored once at most. If either cached list is null or empty, a forced range
            // load runs instead; otherwise both are restored and a forced load follows.
            launch {
                coinFenceViewModel.treasureSwitched(isOpenTreasure)
                if (isOpenTreasure) {
                    // Both lists are read before being cleared; the order matters, because the
                    // restore below uses these local copies.
                    val cacheCoinList = coinLoadRangeViewModel.cacheCoinList
                    val cacheCoinMarkerList = coinLoadRangeViewModel.cacheCoinMarkerList
                    coinLoadRangeViewModel.cacheCoinList = null
                    coinLoadRangeViewModel.cacheCoinMarkerList = null


                    // One empty half of the cache is enough to skip the restore; for example 10
                    // coins with no marker list gives only the forced load.
                    if (cacheCoinList.isNullOrEmpty()
                        || cacheCoinMarkerList.isNullOrEmpty()
                    ) {
                        coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                        return@launch
                    }

                    // The coin data is restored in the marker manager and the coin markers in
                    // MapViewModel under type 18, at the current camera position.
                    mapMarkerManager.resetDataList(
                        MapMarkerType.TYPE_COIN,
                        cacheCoinList
                    )
                    viewModel.updateTypeData(
                        cacheCoinMarkerList,
                        18, it
                    )
                    coinLoadRangeViewModel.checkAndLoadRangeList(
                        it,
                        true
                    )
                } else {
                    // Turning treasure off first cancels pending coin requests and loads, so no
                    // late result puts coins back.
                    viewModel.cancelCoinListRequest()
                    coinLoadRangeViewModel.cancelLoad()
                    // The current coin data is cached; if it is not an ArrayList of CoinData the
                    // cache becomes null, and turning treasure on then falls back to a fresh load.
                    coinLoadRangeViewModel.cacheCoinList =
                        (mapMarkerManager.getDataByType(MapMarkerType.TYPE_COIN) as? ArrayList<CoinData>)
                    mapMarkerManager.resetDataList(
                        MapMarkerType.TYPE_COIN,
                        arrayListOf<CoinData>()
                    )
                    // The coin markers are cached from the value updateTypeData returns while it
                    // is given an empty list, and that empty list is what removes them from the
                    // map.
                    coinLoadRangeViewModel.cacheCoinMarkerList =
                        viewModel.updateTypeData(
                            arrayListOf(),
                            18, it
                        )

                }
            }

        }
    }


    /**
     * Starts from 0,0 and overwrites both values only when UserLocationManager has a current
     * location, so the share page gets 0,0 without one.
     */
    private fun openMapShare() {
        val myPosition = LatAndLng(0.0, 0.0)
        UserLocationManager.get()?.getCurrentLocation()?.run {
            myPosition.lat = latitude
            myPosition.lng = longitude
        }
        NavService.mapNav.openShareLocation(
            myPosition,
            "from_share_map_main"
        )
    }

    private fun changeMineMarkerState(zoom: Boolean) {
        mBinding.layoutMapBottomFunc.changeMineMarkerState(zoom)
    }

    //通过planetId展示MapPlanet
    override fun showMapPlanetById(planetId: Long, from: String, hasPlanetCallback: ((MapStyleInfo?) -> Unit)?) {
        // The hasPlanetCallback runs with the lookup result even when it is null, and only a found
        // planet is then shown.
        if (showMapPlanetJob != null) {
            return
        }
        showMapPlanetJob = launch {
            val mapStyleInfo = getPlanetInfoById(planetId)
            hasPlanetCallback?.invoke(mapStyleInfo)
            if (mapStyleInfo == null) {
                showMapPlanetJob = null
                return@launch
            }
            //星球弹窗
            showMapPlanet(mapStyleInfo, from)
            showMapPlanetJob = null
        }
    }

    /**
     * 申请并跳转星球地图
     * [planetId]        星球Id
     * [from]            打点字段
     * [isShowJoinDialog]是否展示进入或申请弹窗
     */
    override fun joinAndShowPlanet(planetId: Long, from: String, isShowJoinDialog: Boolean) {
        // A planet that cannot be found stops here; with isShowJoinDialog the dialog decides,
        // otherwise it joins directly.
        launch {
            val mapStyleInfo = getPlanetInfoById(planetId) ?: return@launch
            if (isShowJoinDialog) {
                //展示进入或申请弹窗
                showAddPlanetDialog(mapStyleInfo, from)
            } else {
                //直接申请进入
                joinPlanet(mapStyleInfo, from)
            }
        }
    }

    //通过planetId获取MapStyleInfo
    suspend fun getPlanetInfoById(planetId: Long): MapStyleInfo? {
        // The planet view model both checks the planet status and returns its style info, or null.
        return planetInfoViewModel.checkPlanetStatusAndCallback(planetId, context, this)
    }

    /**
     * 显示加入星球弹窗
     * [planetInfo] 加入星球信息展示
     * [from] 来源
     */
    private fun showAddPlanetDialog(planetInfo: MapStyleInfo, from: String) {
        // The dialog's action shows a planet already joined and joins one that is not.
        JoinPlanetDialog(requireContext(), this, planetInfo) {
            if (planetInfo.joined) {
                showMapPlanet(planetInfo, from)
            } else {
                joinPlanet(planetInfo, from)
            }
        }.showPopupWindow()
    }

    //加入星球的地方均调用此方法
    private fun joinPlanet(
        planetInfo: MapStyleInfo?,
        from: String? = null,
        callback: (() -> Unit)? = null
    ) {
        // A null planet does nothing; a null source is sent as "icon", and the optional callback
        // runs after PlanetManager reports the join.
        planetInfo ?: return
        launch {
            PlanetManager.get()
                .joinPlanet(
                    this@MapMainFragment, planetInfo,
                    from ?: "icon", true,
                ) {
                    callback?.invoke()
                }
        }
    }

    /**
     * 星球展示
     * [mapStyleInfo] 加入星球信息展示
     * [from] 来源
     * [nowData] 此参数用于从动态进入星球中。进入时需要focus到这条动态
     */
    fun showMapPlanet(
        mapStyleInfo: MapStyleInfo,
        from: String,
        nowData: NowLocationResult? = null
    ) {
        // Both fragments are looked up before the stack is trimmed. Pages above the upload page
        // are closed first, else pages above an existing planet page, else every page except the
        // map main page.
        val upLoadNowFragment =
            getFragmentInFragmentManager(UpLoadNowFragment::class.java)
        val mapPlanetFragment = MapPlanetFragment.getMapPlanetFragment(this)
        if (upLoadNowFragment != null) {
            finishAllFragmentAbove(upLoadNowFragment)
        } else if (mapPlanetFragment != null) {
            finishAllFragmentAbove(mapPlanetFragment)
        } else {
            finishAllFragmentWithOutMapMain()
        }
        if (mapPlanetFragment != null) {
            if (nowData == null) {
                //切换地图
                MapPlanetFragment.changeMapStyle(this, mapStyleInfo, from)
            } else {
                //聚焦到动态并切换地图
                MapPlanetFragment.focusNowOrSelfAndChangeMapStyle(
                    this,
                    mapStyleInfo,
                    from,
                    nowData
                )
            }
        } else {
            //展示地图
            MapPlanetFragment.show(this, mapStyleInfo, from, nowData)
        }
    }

    //地图区域检查相机停止
    override fun onPlanetCameraIdle(cameraPosition: ICameraPosition) {
        // A planet camera stop refreshes the screen-centre address in the title, the same as a
        // stop on the main map.
        loadScreenCenterAddress(cameraPosition)
    }

    //获取展示中的MapPlanet
    override val mapPlanet: IMapPlanet?
        get() = MapPlanetFragment.getMapPlanetFragment(this)

    /**
     * When the no-share view is visible, the tap opens the user page of the id stored in its tag
     * and returns, even when no Long is stored there.
     */
    private fun navToMeOrUserFragment() {
        if (hasInitUserStateLayout()) {
            if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
                (userStateBinding.noShareLocationView.tag as? Long)?.let {
                    NavService.userNav.openUserInfo("", it, "", "")
                }
                return
            }
        }
        // A friend or stranger marker zoomed in by hand (type 2 or 17, not auto zoom) opens that
        // user's page; every other case opens the me page.
        val zoomInUserMarker = viewModel.zoomInUserMarker
        if (zoomInUserMarker != null && !zoomInUserMarker.isAutoZoomIn && (zoomInUserMarker.markerType == 2 || zoomInUserMarker.markerType == 17)) {
            NavService.userNav.openUserInfo("map_upal_right_cornor", zoomInUserMarker.markerId, "", "map_upal_right_cornor")
        } else {
            MapMainAnalyzeEvent.clickPersonalCenter()
            NavService.appNav.startMe("map_upal_right_cornor")
        }
    }

    /**
     * Registers all bottom-bar clicks; the tab is read once here, for the analytics event and the
     * filter button state at setup time.
     */
    private fun initMapBottomListener() {
        mBinding.layoutMapBottomFunc.apply {
            var isFriendsTab = isFriendsTab()
            MapMainAnalyzeEvent.mapModeSwitch(isFriendsTab, mapMainViewModel.isShowNearbySwitch)
            showFilter(!isFriendsTab)
            onContactClick.observe(this@MapMainFragment) {
                chooseChatMsg()
            }
            onExploreClick.observe(this@MapMainFragment) {
                chooseDiscover()
            }
            onFriendsClick.observe(this@MapMainFragment) {
                NavService.discoverFriendsNav.openDiscoverFr("map_main", "")
            }
            onExploreDoubleClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                tabDoubleClicked()
            }
            // Review or teen mode opens the release-now page; otherwise the common post page
            // opens.
            onSendNowClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                if(PermissionHelper.isReviewModeOrTeen()){
                    NavService.appNav.startReleaseNow(0L, "map")
                }else{
                    NavService.appNav.startCommonPost("map", 1)
                }
            }
            // Missing CN permission posts a request and stops. Otherwise the own marker is shown,
            // its mood loaded, and the footstep page opens with view type 1 forced.
            onFootPrintClick.observe(this@MapMainFragment) {view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                viewModel.showMineMarker(mBinding.focusMarkerLayer)
                mapMainViewModel.loadMood(UserCenter.currUid)
                MapMainAnalyzeEvent.clickFootPrint()
                createFootstep(view, 1)
            }
            onMapLocationClick.observe(this@MapMainFragment) {view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                mapMainViewModel.showHWPermBoot()
                MapMainAnalyzeEvent.clickFocusSelf()
                recoverMapMarker()
                focusMineMarker()
            }
            // This footprint button passes no view type, so createFootstep takes the style from
            // the view, or does nothing when it has none.
            onFootPrintClick1.observe(this@MapMainFragment) { view ->
                if(PermissionHelper.isCNAndNoPerm(context)){
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                MapMainAnalyzeEvent.clickFootPrint1()
                createFootstep(view)
            }
            onFilterClick.observe(this@MapMainFragment) {
                hideInviteAnim()
                // Nearby 筛选点击
                MapMainAnalyzeEvent.nearbyFilterClicked()
                openNearbyDayaFilter()
            }
            onMineStatusHistoryClick.observe(this@MapMainFragment) {
                if(PermissionHelper.isCNAndNoPerm(context)) {
                    LiveEventBus.get<Boolean>("key_cn_perm_req").post(true)
                    return@observe
                }
                hideInviteAnim()
                Analyze.clickBtn("im_status_map", "map")
                UserLocationManager.get()?.mineCacheData?.let {
                    NavService.imNav.openUserHistoryStatusFragment(
                        "map_status",
                        it.userId,
                        it.nickname
                    )
                }
            }
            // Fetching the coin fence runs only after the user confirms the tips dialog.
            onFetchCoinFenceClick.observe(this@MapMainFragment) {
                DialogUtils.showFetchLocationFenceTips(context, this@MapMainFragment) {
                    coinFenceViewModel.fetchLocationFence()
                }
            }
            // Users who have filled in running info go to the running page; others are sent to
            // edit their health info first.
            onRunningClick.observe(this@MapMainFragment) {
                RunningAnalyzeUtils.clickMapEntry()
                if (KVUser.isEditRunningInfo) {
                    NavService.mapNav.openRunningMain("", true)
                } else {
                    NavService.userNav.openUserHealthInfoEdit(true, "map_main")
                }
            }
        }
    }

    /**
     * Hides the invite animation and user-state views, resets the markers around the user's own
     * marker, and asks for a fresh location.
     */
    private fun focusMineMarker() {
        hideInviteAnim()
        hideUserStateView()
        mapCameraPositionInvoke {
            viewModel.resetMarkerWithMine(it)
        }
        locationAndInfoViewModel.getCurrentLoc(context)
    }

    /**
     * The result listener is registered before the filter page opens, so its result under
     * result_nearby_filter reaches setFilterType.
     */
    private fun openNearbyDayaFilter() {
        setFragmentResultListener("result_nearby_filter") {
            setFilterType(it.getInt("totalType"), it.getInt("currType"))
        }
        NavService.mapNav.openNearbyDataFilter(
            mapMainViewModel.chooseType,
            mapMainViewModel.isShowNearbySwitch,
            mapMainViewModel.isShareStranger
        )
    }

    /**
     * Stores the full type set, then toggles only the type that changed; type 16 is the place
     * filter and goes through the place path.
     */
    private fun setFilterType(totalType: Int, currType: Int) {
        mapMainViewModel.chooseType = totalType
        // hasType tells whether the changed type is still in the full set, which means show it or
        // hide it.
        val showOrHide = NearbyDataFilterFragment.hasType(totalType, currType)
        if (currType == 16) {
            showOrHidePlaceMarker(showOrHide)
        } else {
            showOrHideMarker(currType, showOrHide)
        }
    }

    /**
     * Both toggles look up the marker type for the filter type and stop when there is none; the
     * update then runs in a coroutine at the current camera position.
     */
    private fun showOrHidePlaceMarker(show: Boolean) {
        val type = mapMainViewModel.getMarkerTypeByFilterType(16) ?: return
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                show?.let {
                    showOrHidePlaceMarkerData(it, type, cameraPosition, 16)
                }
            }
        }
    }

    private fun showOrHideMarker(type: Int, show: Boolean) {
        val markerType = mapMainViewModel.getMarkerTypeByFilterType(type) ?: return
        mapCameraPositionInvoke { cameraPosition ->
            launch {
                show?.let {
                    updateMarkerByType(it, type, cameraPosition, markerType)
                }
            }
        }
    }

    /**
     * Tells other screens which bottom tab was double-tapped.
     */
    private fun tabDoubleClicked() {
        val currentTabIndex = mBinding.layoutMapBottomFunc.tabIndex
        LiveEventBus.get<Int>("event_main_tab_double_clicked").post(currentTabIndex)
    }

    /**
     * Draws the first data. It returns early until UserLocationManager is ready; checkDataReady
     * then queues a retry with the same location.
     */
    internal fun initData(location: Location?) {
        if (!checkDataReady(location)) return
        mapMainBottomToolsViewModel.init(context, this, mBinding.layoutMapBottomFunc)
        //获取地图中心点位置，加载可视区域内头像数据
        mapCameraPositionInvoke {
            // The first-load event is posted only when this is not a restart.
            if (!MapTypeStore.isRestart(false))
                LiveEventBus.get<Boolean>("map_data_first_loading_finish")
                    .post(true)
            mapTitleInfoViewModel.init()
            mapTitleInfoViewModel.initWelcome()
            mapTitleFuncViewModel.init(mBinding.layoutMapTitleFunc)
            mapTitleFuncViewModel.initImportantAds(mBinding.layoutImportantAds)
            mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.setReviewOrTeenState()
            mBinding.layoutLoading.remove()
            mBinding.mapView.let { mapView ->
                //初始化经纬度和屏幕位置的投影
                mapMarkerManager.initMapProjection(
                    it, mapView.width, mapView.height, resources
                )
                viewModel.initMapProjection(
                    it, mapView.width, mapView.height, resources
                )
                //请求加载用户头像数据
                viewModel.fetchMarkerData(location, it) { initDataAfterSetup() }
                // Off the friend tab the nearby data is loaded, on it the coin range; the ads load
                // in both cases.
                if (!viewModel.isFriendTab) {
                    mapMainViewModel.loadNearbyCommonData()
                    mapMainViewModel.checkAndLoadNearbyData(it)
                } else {
                    coinLoadRangeViewModel.checkAndLoadRangeList(it)
                }
                adViewModel.getMapAds(
                    mBinding.adLayout,
                    mBinding.layoutMapBottomFunc.bottomAdsLayout,
                    this@MapMainFragment
                )
            }
        }
        // Pop-ups are started after the camera work, and the no-friends pop may hand over to the
        // memory check.
        mapMainPopManager?.execute()
        mapMainPopManager?.showCodeFragment()
        // When the no-friends pop passes false to its skip callback, the memory check runs.
        mapMainPopManager?.showNoFriendsPop(
            context,
            skipCallBack = {
                //监测可用内存，每周弹窗提醒一次
                if (it.not())
                    context?.let { context -> checkPhoneAvailableMemory(context) }
            }
        )
        // The friends animation plays one second after setup.
        launch {
            delay(1000)
            mBinding.layoutMapBottomFunc.playFriendsAnim()
        }
    }

    /**
     * Shows the cache-clean prompt at most once every 604800000 ms, which is 7 days.
     */
    private fun checkPhoneAvailableMemory(context: Context) {
        if (System.currentTimeMillis() - UserCenter.showPhoneAvailableMemoryPopTime >= 604800000L) {
            // Integer division by 1073741824 (2^30) keeps only whole units; for example
            // 11500000000 gives 10, which is at most 10, so the prompt shows.
            if (FileUtils.getAvailableInternalMemorySize() / 1073741824 <= 10) {
                // The time is saved only when the prompt is actually shown, so a later check
                // within 7 days returns early.
                UserCenter.showPhoneAvailableMemoryPopTime = System.currentTimeMillis()
                Analyze.event("cache_clean_pop")
                TipsPopup(context, this)
                    .setType(3)
                    .setContent(i18n("cache_hint_word"))
                    .setContentColor(resources.getColor(R.color.light_100))
                    .setOk(i18n("cache_hint_button"))
                    .setDoubleCancelText(i18n("common_popup_cancel_button"))
                    .setDoubleCancelClick {tips->
                        Analyze.event("cache_clean_pop_action", mapOf(
                            "action" to "close"
                        ))
                        tips.dismiss()
                    }
                    .setOkClick {tips->
                        Analyze.event("cache_clean_pop_action", mapOf(
                            "action" to "go_clean"
                        ))
                        tips.dismiss()
                        NavService.userNav.openStorageSetting("cache_clean_pop")
                    }
                    .showPopupWindow()
            }
        }
    }

    /**
     * The Yuki pop is shown only when the last BaseFragment in the activity's manager is this map
     * page, that is, nothing else is stacked on top.
     */
    fun showYuki() {
        activity?.let {
            if (!it.supportFragmentManager.fragments.isNullOrEmpty()) {
                val appStackList: List<BaseFragment> =
                    it.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                // lastOrNull returns null for an empty filtered list, and the is-check then fails.
                val firstFragment = appStackList.lastOrNull()
                if (firstFragment is MapMainFragment)
                    mapMainPopManager?.showYuki(this)
            }
        }
    }

    /**
     * Returns true when UserLocationManager reports its data finished. Otherwise it queues
     * initData with the same location on initDataCb and returns false; with no manager nothing is
     * queued.
     */
    private fun checkDataReady(location: Location?): Boolean {
        if (UserLocationManager.get()?.isInitDataFinish() == true) {
            log.d("initData: data is ready")
            return true
        }
        // The queued callback calls initData again, which repeats this check before drawing.
        UserLocationManager.get()?.initDataCb?.add {
            initData(location)
        }
        log.d("initData: data is not ready")
        return false
    }

    /**
     * Offers to resume the last now that failed to send. Nothing shows without a context, on a
     * restart, or without a sending draft; both buttons clear all upload states, and confirming
     * opens the preview with that draft.
     */
    internal fun showNowUpdateTips() {
        context ?: return
        if (MapTypeStore.isRestart()) return
        val now = NowDraftManage.getLastSendingNow() ?: return
        MapMainAnalyzeEvent.showDraftPop()
        TipsPopup(requireContext(), this)
            .setType(2)
            .setTitle(i18n("now_post_fail_title"))
            .setContent(i18n("now_post_fail_note"))
            .setLeftText(i18n("common_cancel_title"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick { tips ->
                MapMainAnalyzeEvent.draftPopAction(false)
                NowDraftManage.clearAllUploadState()
                tips.dismiss()
            }.setRightClick {
                MapMainAnalyzeEvent.draftPopAction(true)
                NowDraftManage.clearAllUploadState()
                it.dismiss()
                TakeNowPreviewFragment.start(this, now, "failure_popup")
            }
            .showPopupWindow()
    }

    /**
     * Shows the restart toast with the current map name only when MapTypeStore reports a restart.
     */
    internal fun showRestartTips() {
        val con = context ?: return
        if (MapTypeStore.isRestart())
            ToastUtils.showRestartToast(con, MapTypeStore.getCurrMapName())
    }

    /**
     * Focuses the user's own marker, finishes any open cluster fragment, shows the permission
     * boot, loads the own mood, asks for a new location and checks the snow ad.
     */
    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        Log.e("MapMain", "mineMarkerClicked");
        viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        clusterUserFg?.interceptAndFinish {}
        clusterUserFg = null
        mapMainViewModel.showHWPermBoot()
        mapMainViewModel.loadMood(markerData.markerId)
        locationAndInfoViewModel.getCurrentLoc(context)
        showSnowAD()
    }

    /**
     * Inflated on demand by initUserStateLayout; every reader checks hasInitUserStateLayout first,
     * since reading it before inflation throws.
     */
    lateinit var userStateBinding: MapLayoutUserStateBinding

    /**
     * Opens a friend's marker. A friend who does not share location with the user gets the
     * no-share view and the method returns; otherwise the marker is focused and, when isShowEmoji
     * is set, the emoji keyboard opens.
     */
    internal fun userMarkerClicked(
        markerData: MarkerDataNew,
        isShowEmoji: Boolean = true,
        clickType: String = "",
        switch: Boolean = false
    ) {
        Log.e("xwb", "userMarkerClicked")
        // A tap coming from widgets hides the user-state views first.
        if (clickType == "widgets") {
            hideUserStateView()
        }
        val userData = markerData.userData
        // Without user data the id is 0, and the click, bonus and mood calls run with 0.
        val userId = userData?.userId ?: 0L
        mapMainViewModel.clickFriend(userId)
        MapMainAnalyzeEvent.clickUserMarker(clickType, userId, markerData)
        mapMainViewModel.completeLookLocationBonus(userId)
        //获取状态
        mapMainViewModel.loadMood(userId)
        showNoLocationView(markerData)

        // The ghost view is shown unless the marker's currState is 1 and it was tapped by hand; an
        // auto zoom shows it in every state.
        if (userData != null) {
            if (markerData.currState != 1 || markerData.isAutoZoomIn) {
                ghostViewModel.showGhostView(this, userData, mBinding.ghostView)
            }
            // For a friend not sharing location, the keyboard closes and the camera moves. Without
            // the meeting permission the single marker is shown at the marker's position; with it
            // the layers are hidden and the camera stays at the current centre.
            if (!userData.shareLocationToMe) {
                closeEmojiKeyboard(false, false)
                val moveListener = {
                    mapTitleFuncViewModel.userMarkerClicked(mBinding.layoutMapTitleFunc, isFriendsTab(), false)
                }
                // moveListener updates the title functions once the move finishes, with
                // shareLocationToMe set to false.
                if (!userData.allowed) {
                    //是否同意约见
                    viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
                    mapHelper?.moveMap(markerData.latLng, 0f, 0, moveListener)
                } else {
                    // Both drawn layers are hidden here; hideNoShareLocationView shows the window
                    // layer again later.
                    viewModel.mockZoomOut()
                    if (mBinding.markerWindowLayer.isVisible) {
                        mBinding.markerWindowLayer.isVisible = false
                    }
                    if (mBinding.focusMarkerLayer.isVisible) {
                        mBinding.focusMarkerLayer.isVisible = false
                    }
                    mapCameraPositionInvoke {
                        mapHelper?.moveMap(it.centerLatLng(), 0f, 0, moveListener)
                    }
                }

                mapTitleInfoViewModel.userMarkerClicked(
                    mBinding.layoutMapTitleInfo,
                    userData
                )
                // The user-state layout is inflated now, if needed, because the no-share view
                // lives in it.
                initUserStateLayout()
                val content = userStateBinding
                shareLocationViewModel.showNoShareLocationView(
                    markerData,
                    content.noShareLocationView
                ) {
                    // 21: the button inside the no-share view was tapped
                    if (it == 21) {
                        notShareLocationClick(markerData)
                    } else {
                        // Any other action opens the unread now list; if that does not open and no
                        // cluster fragment is open, the friend's user page opens.
                        if (!showUnreadNowList(
                                markerData
                            ) && clusterUserFg == null
                        ) {
                            NavService.userNav.openUserInfo(
                                "map_upal_double_click",
                                markerData.markerId,
                                "",
                                "map_upal_double_click"
                            )
                        }
                    }
                }
                // Returning here skips the focus, voice animation, emoji keyboard and guide below.
                return
            }
        }
        //打开效果
        viewModel.showUserMarker(markerData, mBinding.focusMarkerLayer)

        // A voice message already playing makes the newly focused marker show the walkie-talkie
        // animation at once.
        val startPlay = AutoPlayScheduler.instance.getAutoPlayingMessage()
        if (startPlay != null) {
            showInterPhoneAnim(startPlay)
        }
        // Only with isShowEmoji is the visit recorded, the cluster fragment finished and the
        // keyboard opened; cluster items pass false and keep the cluster list open.
        if (isShowEmoji) {
            //记录访客次数
            VisitorUploadManager.upload(userId, 2)
            clusterUserFg?.interceptAndFinish {}
            clusterUserFg = null
            //显示用户状态相关信息
            emojiKeyboardViewModel.showEmoji(
                this,
                mBinding.emojiLayout,
                emojiKeyboardListener,
                mSoundHelper,
                locationAndInfoViewModel.currLocation,
                markerData,
                0,
                clickType,
                switch
            ) {
                viewModel.getAllFriendList(
                    userId,
                    locationAndInfoViewModel.currLocation?.latitude ?: 0.0,
                    locationAndInfoViewModel.currLocation?.longitude ?: 0.0,true
                )
            }
        }
        // The first tap on a friend brings the walkie-talkie's guide.
        userData?.let { showInterPhoneGuide(it) }
        showSnowAD()
    }

    /**
     * Shows the snow ad at most once per day of the month. When the stored day differs from today
     * and the ad is enabled, the ad opens while the show count is below the configured time;
     * otherwise today is stored and the count reset to 0.
     */
    private fun showSnowAD() {
        val snowTime: Int = ConfigUtil.getSnowAdTime()
        // Only the day of the month is compared, so a stored 5 also matches the 5th of the next
        // month.
        if (snowTime != Calendar.getInstance().get(Calendar.DATE)) {
            if (ConfigUtil.showSnowAd && ConfigUtil.config?.adStormConfig?.show != false) {
                val snowAdShowCount: Int = ConfigUtil.getBlizzardAdShowCount()
                // A missing config gives a limit of 0, so no count is below it and the branch that
                // stores today runs; with a limit of 3 and a count of 3 the same happens.
                if (snowAdShowCount < (ConfigUtil.config?.adStormConfig?.time ?: 0)) {
                    NavService.appNav.openSnowstormAd("map_main")
                    ConfigUtil.showSnowAd = false
                } else {
                    // The date is read again from a new Calendar instance and saved together with
                    // a count of 0.
                    val cal = Calendar.getInstance()
                    val date: Int = cal.get(Calendar.DATE)
                    ConfigUtil.setSnowAdTime(date)
                    ConfigUtil.setBlizzardAdShowCount(0)
                }
            }
        }
    }

    /**
     * Robot users and users who have already seen the guide skip it.
     */
    private fun showInterPhoneGuide(user: FriendLocationInfoResult) {
        if (user.userType == UserType.ROBOT.value || KVUser.showInterPhoneGuideStatus) {
            return
        }
        NavService.imNav.openInterPhoneGuide("")
    }

    /**
     * Shows the stranger tips over the ghost view, focuses the stranger's marker and opens the
     * distance page for that user.
     */
    private fun strangerMarkerClicked(markerData: MarkerDataNew) {
        ghostViewModel.showStrangerTips(mBinding.ghostView)
        viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        showFriendDistance(markerData.markerId)
    }

    /**
     * 打开一个判断与陌生人的距离的fragment
     */
    private fun showFriendDistance(
        userId: Long = 0L,
    ) {
        // Only one distance page is open at a time; a second tap while one exists does nothing.
        if (activity?.supportFragmentManager?.fragments?.filterIsInstance<UserDistanceFragment>()
                .isNullOrEmpty().not()
        ) return
        // The fragment is both the parent and the callback target of the distance page.
        userDistanceFragment = UserDistanceFragment.open(this, userId, false, true)
        userDistanceFragment?.setCallback(this, this)
    }

    /**
     * Finishes the distance page only when it is still added, after a mock zoom-out, and forgets
     * it.
     */
    private fun closeUserDistanceFragment() {
        if (userDistanceFragment != null && userDistanceFragment?.isAdded == true) {
            mockMoveToZoomOut()
            userDistanceFragment?.finish()
            userDistanceFragment = null
        }
    }

    /**
     * Leaving the distance view only needs the view model's mock zoom-out.
     */
    override fun clearShowDistanceMarker() {
        viewModel.mockZoomOut()
    }


    /**
     * 地图在缩放以及移动的过程中平移
     * @param offset 0到最底部位置的偏移量
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        // The map layers listed by the keyboard listener are shifted by the offset from the bottom
        // position.
        mapOffsetUtil.mapMove(offset, isStart, emojiKeyboardListener.followTheMove())
    }

    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        context?.let {
            var pop: SingleButtonPop?
            if (fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)) {
                // When fuzzyAccurateLocationUtils.isFrequentlyRequest returns true, the confirm
                // button runs userMarkerFuzzyClickedAction in a coroutine.
                pop = SingleButtonPop(it) {
                    launch {
                        userMarkerFuzzyClickedAction(markerData)
                    }
                }
                pop.setContent(
                    i18nArgs(
                        "lbs_ghost_blurred_remind",
                        BusinessUtils.getUserName(
                            markerData.userData?.nickname ?: "",
                            markerData.userData?.remark
                        )
                    )
                )
                pop.setConfirm(i18n("lbs_precise_request_button"))
            } else {
                pop = SingleButtonPop(it) {}
                pop.setContent(
                    i18nArgs(
                        "lbs_ghost_blurred_remind",
                        BusinessUtils.getUserName(
                            markerData.userData?.nickname ?: "",
                            markerData.userData?.remark
                        )
                    )
                )
                pop.setConfirm(i18n("common_request_sent"))
            }
            pop.setTitle("")
            pop.showPopupWindow()
            Analyze.event("blurred_locationt_pop_up")
        }
    }

    /**
     * A notice about precise-location requests with a single OK button and no action.
     */
    fun showPreciseRequestPop() {
        context?.let {
            val pop = SingleButtonPop(it) {}
            pop.setContent(i18n("lbs_precise_request_label"))
            pop.setConfirm(i18n("common_ok_button"))
            pop.setTitle("")
            pop.showPopupWindow()
        }
    }


    /**
     * Opens the list of unread picture nows for a friend and returns true when it handles the tap;
     * callers open the user page only on false.
     */
    private fun showUnreadNowList(markerData: MarkerDataNew): Boolean {
        markerData.userData?.let { userInfo ->
            if (userInfo.whatsUpState == WhatsUpState.UNREAD) {
                // A friend whose whatsUpState is UNREAD, one without an unread picture now, or one
                // who shares location while the keyboard is closed all return false.
                return false
            }
            if (userInfo.hasUnReadImgNow != true) {
                return false
            }
            // isShowEmojiKeyboard().not() is true while the keyboard is closed.
            if (isShowEmojiKeyboard().not() && userInfo.shareLocationToMe) {
                return false
            }
            // The list is fetched around the current location in a coroutine, and starts at the
            // first item.
            locationAndInfoViewModel.currLocation?.let { location ->
                launch {
                    val unreadNowIdList = viewModel.getAllHasUnreadNowFriendIdList(
                        userInfo.userId,
                        location.latitude,
                        location.longitude
                    )
                    NowPreviewFragmentV110.preview(
                        this@MapMainFragment,
                        PreViewType.LIST,
                        unreadNowIdList,
                        Pair(0, 0),
                        true,
                        false,
                        false,
                        true,
                        form = "friend_list"
                    )
                }
            }
            // true is returned without waiting for the list to load.
            return true
        }
        return false
    }

    /**
     * On the friend tab the marker is zoomed in first. A marker id of -1 opens the now upload
     * page; any other id opens the feed at that now, in radar mode when not on the friend tab.
     */
    private fun nowMarkerClicked(markerData: MarkerDataNew) {
        MapMainAnalyzeEvent.clickNowMarker()
        if (viewModel.isFriendTab) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        // A marker id of -1 is the placeholder marker for posting a new now
        if (markerData.markerId == -1L) {
            // The now's own coordinates, not the marker's, centre the feed.
            NavService.nowNav.startNowUpload()
        } else {
            markerData.nowData?.let {
                NavService.nowNav.startNowFeed(
                    nowId = it.emotionDataId,
                    lat = it.latitude,
                    lng = it.longitude,
                    radar = !isFriendsTab()
                )
            }
        }
    }

    /**
     * Zooms in on the place. Lodging places and places with a categoryType above 0 only send the
     * special-place event; all others are passed to the marker manager.
     */
    fun placeMarkerClicked(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            viewModel.markerZoomIn(markerData, it)
        }
        markerData.placeData?.let {
            // A null categoryType counts as 0, so it is not special on that account.
            if (it.lodging == true || (it.categoryType ?: 0) > 0) {
                MapMainAnalyzeEvent.specialPlaceClicked("map_main", it.eventType)
            } else {
                mapMarkerManager.onMarkerClicked(mapHelper?.map, it)
            }
        }
    }

    /**
     * Opens the 3D place info page for the marker's place.
     */
    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        NavService.mapNav.openPlaceInfo3D(markerData.placeData!!)
    }

    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            NavService.mapNav.openNavi(it.id, 4, it.eventType, "map_main")
        }
    }

    /**
     * Takes a map snapshot and shares the place together with the snapshot's file path.
     */
    private fun placeMarker3DClickedShare(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            snapshot { _, path ->
                NavService.imNav.openIMShareSelectSendMessageFragment(it, path!!)
            }
        }
    }

    /**
     * Builds the fence data for the place page: the fence id, distance and highlighted state come
     * from fenceRes when present, and the place always becomes placeRes and the centre.
     */
    private fun placeMarker3DClickedFence(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            // A fresh FenceData keeps its default values when the place has no fence.
            val fenceData = FenceData()
            it.fenceRes?.let {fence->
                fenceData.id = fence.id
                fenceData.distance = fence.distance
                fenceData.highlighted = fence.highlighted
            }
            fenceData.placeRes = it
            val center = LatAndLng(it.latitude, it.longitude)
            NavService.mapNav.openChoosePlaceFenceMapFragment(fenceData, center, autoFrom = "map")
        }
    }

    /**
     * Hides markers when needed, takes the map snapshot, shows the markers again, and only then
     * hands the bitmap and path to the caller.
     */
    override fun snapshot(callback: (Bitmap?, String?) -> Unit) {
        launch {
            checkAndHideMapMarker()
            mapHelper?.snapshotPath { bitmap, filePath ->
                checkAndReshowMapMarker()
                callback(bitmap, filePath)
            }
        }
    }

    /**
     * Markers are hidden only on the friend tab while no marker is in focus; party circles go too,
     * then it waits 50 ms.
     */
    private suspend fun checkAndHideMapMarker() {
        if (isFriendsTab()
            && mapMarkerManager.hasMarkerInFocus().not()
        ) {
            viewModel.partyManager.setVisibleCircle(false)
            mapMarkerManager.hideAllMarkers()
            // Give the hidden markers time to leave the map before the snapshot
            delay(50)
        }
    }

    /**
     * Markers come back whenever nothing is in focus; the tab decides which set reshowAllMarkers
     * shows.
     */
    private fun checkAndReshowMapMarker() {
        if (mapMarkerManager.hasMarkerInFocus().not()) {
            viewModel.partyManager.setVisibleCircle(true)
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
        }
    }

    /**
     * Zooms in on the unknown footstep, then opens its sign page.
     */
    private fun unknownFootstepMarkerClicked(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            viewModel.markerZoomIn(markerData, it)
        }
        markerData.unknownFootstepData?.let {
            openFootstepSign(it)
        }
    }

    /**
     * Opens the sign page for one footstep, together with the nearby unknown footsteps taken from
     * the marker manager, and starts at position 0.
     */
    private fun openFootstepSign(footstepInfo: FootstepInfo) {
        launch {
            val unknowFootstepList =
                (mapMarkerManager.getDataByType(MapMarkerType.TYPE_UNKNOWN_FOOTSTEP)
                        as MutableList<FootstepInfo>)
            // The self card needs a context; without one nothing opens.
            val footstepUserCardInfo =
                context?.let { FootstepSimpleUserInfo.createSelf(it) }
            if (footstepUserCardInfo != null) {
                NavService.mapNav.openFootstep(
                    position = 0,
                    listData = arrayListOf(footstepInfo),
                    data = footstepUserCardInfo,
                    unknownList = footstepInfoViewModel.getNearUnknownFootstepList(
                        footstepInfo,
                        unknowFootstepList
                    ),
                    from = "question_mark_marker"
                )
            }
        }
    }

    /**
     * On the friend tab the group marker is zoomed in before the join page opens; a marker without
     * group info only zooms.
     */
    private fun groupMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        markerData.groupInfo?.let {
            Analyze.event("group_marker_click")
            JoinGroupFragment.startJoinCircleFragment(
                this,
                it.groupId,
                0L,
                from = "marker"
            )
        }
    }

    /**
     * Zooms on the friend tab, then a post without an id yet opens the release page and a posted
     * one opens its details.
     */
    private fun chatBoardMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        markerData.chatBoardInfo?.also { chatBoardItem ->
            if (chatBoardItem.postId < 0){
                // A postId below 0 marks a post not yet published, so it is edited rather than
                // viewed.
                NavService.nowNav.startReleaseChatBoard(chatBoardItem)
            }else{
                // Without a current location the details open with 0.0 for both coordinates.
                val currentLocation = UserLocationManager.get()?.currentLocation
                NavService.nowNav.startChatBoardDetails(
                    chatBoardItem.postId,
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    chatBoardItem,
                    autoFrom = "map"
                )
            }
        }
    }

    /**
     * Zooms on the friend tab, sends the ad click event and follows the ad's jump page and type.
     */
    private fun adsMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        markerData.adsInfo?.also { ads ->
            MapMainAnalyzeEvent.adsMarkerClicked(ads)
            JumpPageManager.handleJumpPageData(ads.jumpPage, ads.jumpType)
        }
    }

    /**
     * lateinit properties throw when read before assignment, so this isInitialized check guards
     * every use of userStateBinding.
     */
    private fun hasInitUserStateLayout(): Boolean {
        return ::userStateBinding.isInitialized
    }

    /**
     * Inflates the user-state stub once; when the stub has already been used the binding stays
     * unset.
     */
    private fun initUserStateLayout() {
        if (hasInitUserStateLayout().not()) {
            mBinding.otherLayout.viewStub?.inflate()?.also {
                userStateBinding = MapLayoutUserStateBinding.bind(it)
                // The layout joins followList so the emoji keyboard slides it with the map.
                followList.add(userStateBinding.otherLayout)
            }
        }
    }


    // not location / not share location
    private fun showNoLocationView(markerData: MarkerDataNew) {
        // Shows the no-location view with the friend's nickname only when the friend has not
        // allowed location.
        val userData = markerData.userData
        if (userData != null && !userData.allowed) {
            initUserStateLayout()
            userStateBinding.noLocationView.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            userStateBinding.noLocationView.setText(userData.nickname)
        }
    }

    /**
     * Hides the no-location view if the layout exists and the view is visible.
     */
    private fun hideNoLocationView() {
        if (!hasInitUserStateLayout()) {
            return
        }
        if (userStateBinding.noLocationView.visibility == View.VISIBLE) {
            userStateBinding.noLocationView.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Undoes the no-share state when that view is visible: hides it, shows the window layer again,
     * clears the stored user id and zooms the title bars out.
     */
    private fun hideNoShareLocationView() {
        if (!hasInitUserStateLayout()) {
            return
        }
        if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
            userStateBinding.noShareLocationView.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            // The window layer was hidden by userMarkerClicked for non-sharing friends, so it is
            // shown again here.
            mBinding.markerWindowLayer.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // Clearing the tag keeps navToMeOrUserFragment from opening an old user later.
            userStateBinding.noShareLocationView.tag = null
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
            mapCameraPositionInvoke {
                mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
            }
        }
    }

    /**
     * Hides both user-state views; each one checks the inflation itself.
     */
    internal fun hideUserStateView() {
        hideNoLocationView()
        hideNoShareLocationView()
    }

    /**
     * Follows a friend's share switch. When the no-share view shows the friend who started
     * sharing, it is hidden and the friend's marker is opened normally.
     */
    private fun changeNoShareStatus(uid: Long, shareLocationToMe: Boolean) {
        if (shareLocationToMe) {
            if (!hasInitUserStateLayout()) {
                return
            }
            if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
                val currentShowUserId = userStateBinding.noShareLocationView.tag
                // The tag holds the id of the user shown in the no-share view, so only a matching
                // Long id reacts.
                if (currentShowUserId is Long && uid == currentShowUserId) {
                    launch {
                        hideNoShareLocationView()
                        viewModel.findUserMarkerData(uid)?.let {
                            userMarkerClicked(it)
                        }
                    }
                }
            }
        } else {
            // When the zoomed-in friend (type 2) stops sharing, the keyboard and cluster fragment
            // close and showFriendMarker reopens the marker, which then takes the no-share path in
            // userMarkerClicked.
            viewModel.zoomInUserMarker?.let { zoomInUserMarker ->
                if (zoomInUserMarker.markerType == 2) {
                    if (zoomInUserMarker.markerId == uid) {
                        closeEmojiKeyboard(false, false)
                        clusterUserFg?.interceptAndFinish { }
                        clusterUserFg = null
                        showFriendMarker(uid, null)
                    }
                }
            }
        }
    }

    /**
     * Builds the popup once and restarts its animation on later calls before showing it.
     */
    private fun showLoadingPop() {
        if (loadingPop == null) {
            loadingPop = LoadingPop(requireContext(), this)
        } else {
            loadingPop?.initLoadingAnim()
        }
        loadingPop?.showPopupWindow()
    }

    /**
     * Dismisses only a popup that exists and is showing.
     */
    private fun dismissLoadingPop() {
        loadingPop?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Hides the ghost view if it is visible.
     */
    private fun hideGhostView() {
        mBinding.ghostView.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Replaces any open cluster list with a new one for this marker's users, passed under the
     * "bean" key.
     */
    private fun clusterUserGroupClicked(markerData: MarkerDataNew) {
        clusterUserFg?.let {
            it.finish()
            clusterUserFg = null
        }
        // The listener ties the list back to the map: picking an item focuses it, picking it again
        // opens it, and closing restores the map.
        ClusterUserFragment(object : ClusterUserListener {

            // Picking a friend who does not share location closes the list first; friends go
            // through userMarkerClicked without the keyboard, other types are focused as single
            // markers.
            override fun showItemMarker(item: MarkerDataNew) {
                hideUserStateView()
                hideGhostView()
                if (item.markerType == 2) {
                    item.userData?.let {
                        if (!it.shareLocationToMe) {
                            clusterUserFg?.interceptAndFinish { }
                            clusterUserFg = null
                        }
                    }
                    userMarkerClicked(item, false)
                } else {
                    viewModel.showSingleMarker(item, mBinding.focusMarkerLayer)
                }
            }

            // A second tap opens the own marker for type 1 and treats every other type as a
            // friend.
            override fun againClickMarker(item: MarkerDataNew) {
                if (item.markerType == 1) {
                    mineMarkerClicked(item)
                } else {
                    userMarkerClicked(item)
                }
            }

            // Closing the list simulates a camera move of reason 0 to release the focus, refreshes
            // the address and forgets the fragment.
            override fun finish() {
                hideUserStateView()
                hideGhostView()
                mapCameraPositionInvoke {
                    viewModel.onCameraMove(
                        0,
                        it,
                        true
                    )
                    loadScreenCenterAddress(it)
                }
                clusterUserFg = null
            }
        }).also {
            clusterUserFg = it
            navToFrag(it) {
                putParcelableArrayList("bean", markerData.userDataList)
            }
        }
    }

    /**
     * A now id of -1 opens the upload page; any other id opens the feed at that now and plays one
     * of the four sounds at random.
     */
    private fun clusterNowGroupClicked(markerData: MarkerDataNew) {
        MapMainAnalyzeEvent.clickNowMarker()
        val nowData = markerData.nowData ?: return
        // A marker without now data stops before the event is even used.
        if (nowData.emotionDataId == -1L) {
            navToFrag(UpLoadNowFragment())
        } else {
            NavService.nowNav.startNowFeed(
                nowData.emotionDataId,
                nowData.latitude,
                nowData.longitude,
                !isFriendsTab()
            )
            // The random pick uses the same hashCode key as initAudio, so it plays a loaded sound.
            soundPoolHelper?.play(audioList.random().hashCode().toString(), false)
        }
    }

    /**
     * Updates both title bars for the focused coin; the info bar needs the camera position.
     */
    private fun coinMarkerZoomIn(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.coinMarkerClicked(
                mBinding.layoutMapTitleInfo,
                markerData.coinData,
                it
            )
        }
        mapTitleFuncViewModel.coinMarkerClicked(mBinding.layoutMapTitleFunc)
    }

    /**
     * Returns both title bars to their normal state when the coin leaves focus.
     */
    private fun coinMarkerZoomOut(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
        }
        mapTitleFuncViewModel.coinMarkerZoomOut(mBinding.layoutMapTitleFunc, isFriendsTab())
    }

    /**
     * Only a user marked offline gets the offline tips; a marker without user data does nothing.
     */
    private fun offlineClicked(markerData: MarkerDataNew) {
        markerData.userData?.let {
            if (!it.offline) {
                return
            }
            context?.let { context ->
                ghostViewModel.showOfflineTips(context, this, it)
            }
        }
    }

    /**
     * Tips for a friend who has not allowed location; an allowed friend or a missing user does
     * nothing.
     */
    private fun notLocationClick(markerData: MarkerDataNew) {
        val item = markerData.userData ?: return
        if (item.allowed) {
            return
        }
        context?.let {
            ghostViewModel.showNotLocationTips(it, this, item)
        }
    }

    /**
     * Tips for a friend who does not share location with the user; a sharing friend does nothing.
     */
    private fun notShareLocationClick(markerData: MarkerDataNew) {
        val item = markerData.userData ?: return
        if (item.shareLocationToMe) {
            return
        }
        context?.let {
            ghostViewModel.showNotShareLocationTips(it, this, markerData)
        }
    }

    /**
     * Asks whether to be told when the sleeping friend wakes; confirming subscribes to that user's
     * sleep state.
     */
    private fun sleepClicked(markerData: MarkerDataNew) {
        val userData = markerData.userData ?: return
        context?.let {
            SingleButtonPop(it) {
                MapMainAnalyzeEvent.wakeupNotification()
                subscribeSleepStatus(userData.userId)
            }.run {
                setTitle(i18nArgs("map_sleep_toast", userData.nickname))
                setConfirm(i18n("map_sleep_button"))
                showPopupWindow()
            }
        }
    }

    /**
     * Without a ClusterCoinFragment in the stack the tap is ignored. When the activity is gone the
     * check is skipped and the tap is handled.
     */
    private fun coinClicked(markerData: MarkerDataNew) {
        activity?.supportFragmentManager?.let {
            if (!it.isFragmentInStack(ClusterCoinFragment::class.java)) {
                return
            }
        }
        // Focuses the tapped coin and tells the cluster page which coin was tapped again.
        markerData.coinData?.let { switchCoinMarker(it) }
        LiveEventBus.get<Any>("th_cluster_again_click").post(markerData.markerId)
    }

    /**
     * Subscribes in a coroutine, then shows the add-friend view with type 2.
     */
    private fun subscribeSleepStatus(userId: Long) {
        launch {
            viewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    /**
     * Registers the data observers in one place; it starts the user-status events first so the
     * observers below get them.
     */
    internal fun initDataObserver() {
        UserStatusManager.getInstance().initUserInfoStatusEvent()
        initMineInfoObserver()
        initNowInfoObserver()
        initFriendInfoObserver()
        initPlaceInfoObserver()
        initFootstepObserver()
        initMapOutlineObserver()
        initGroupInfoObserver()
        initMapMarkerInfoObserver()
        initCoinInfoObserver()
    }

    /**
     * Feeds the user's own data changes into the markers: battery, avatar, nickname, mood,
     * remaining time, effect, status and unread counts.
     */
    private fun initMineInfoObserver() {
        //user info obs
        LiveEventBus.get("battery_change", Pair::class.java)
            .observe(this) {
                viewModel.updateBattery(it!!)
            }
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            viewModel.updateAvatar(it!!)
        }
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            viewModel.updateNickname(it!!)
        }
        locationAndInfoViewModel.mineMoodCodeLiveData.observe(this) {
            viewModel.updateMood(it)
        }
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            viewModel.updateRemainTime()
        }
        LiveEventBus.get("update_user_effect", Int::class.java).observe(this) {
            viewModel.updateMineEffect(it!!)
        }
        // A status change also updates the no-share view while it is showing.
        LiveEventBus.get("whats_up_state_change", UserWhatsUpState::class.java).observe(this) {
            viewModel.updateWhatsUpState(it!!)
            if (hasInitUserStateLayout() && userStateBinding.noShareLocationView.isVisible) {
                userStateBinding.noShareLocationView.changeWhatsUpStatus(it)
            }
        }
        LiveEventBus.get("not_whats_up_unread_msg_num_change", UserNotWhatsUpUnreadMsg::class.java)
            .observe(this) { num ->
                viewModel.updateHasNotWhatsUpUnreadMsg(num!!)
                if (hasInitUserStateLayout() && userStateBinding.noShareLocationView.isVisible) {
                    userStateBinding.noShareLocationView.updateHasNotWhatsUpUnreadMsg(num)
                }
            }
        // Collects the PERSONAL_WORLD notifications of the NotifyModule for as long as the
        // fragment's scope lives; a missing module throws, as in robotConfig.
        launch {
            // Look up the registered notify module; a missing module is a setup error
            val moduleClass = NotifyModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            // The cast is checked by the containsKey test above.
            val module = IMMgr.moduleMap[moduleClass] as NotifyModule
            module.regFlow<Any>(NotifyType.PERSONAL_WORLD.type).collect {
                worldUnlocked()
            }
        }
        LiveEventBus.get<Any>("world_unlocked").observe(this) {
            worldUnlocked()
        }
        locationAndInfoViewModel.showReqLocErrorLiveData.observe(this) {
            mBinding.layoutMapTitleInfo.setHasGps(it == 1)
        }
        // observeSticky also delivers a config loaded before this observer was registered.
        // configLoaded makes the forced coin load run only on the first delivery; the coin switch,
        // bottom buttons and treasure config refresh every time.
        LiveEventBus.get("key_config_loaded", Boolean::class.java).observeSticky(this) {
            val hasLoadConfig = coinLoadRangeViewModel.configLoaded
            coinLoadRangeViewModel.configLoaded = true
            // hasLoadConfig holds the value from before this delivery, so only the first one loads
            // coins.
            if (!hasLoadConfig) {
                mapCameraPositionInvoke { last ->
                    coinLoadRangeViewModel.checkAndLoadRangeList(last, true)
                }
            }
            //check show coin
            mapTitleFuncViewModel.checkCoinSwitch(
                mBinding.layoutMapTitleFunc,
                isFriendsTab()
            )
            mBinding.layoutMapBottomFunc.changeFetchCoinFence()
            mBinding.layoutMapBottomFunc.setShowRunning()
            mapMainViewModel.loadTHConfig()
            mapMainViewModel.loadThCompetitionInfo()

            coinFenceViewModel.fetchGoldenCoinArea()
        }
        // The rank button is rechecked whenever competition info arrives.
        mapMainViewModel.thCompetitionInfoLiveData.observe(this) {
            mBinding.layoutMapTitleFunc.checkAndShowRank()
        }
        // The new visitors' bubble over the map, added as the guide's view is; it opens the visitor list.
        mapMainViewModel.newVisitorsLiveData.observe(this) {
            // Each emission adds a new full-size bubble to the root; the data is set in post,
            // after the view has been added.
            VisitorTipsLayout(requireContext()).also { v -> (mBinding.root as ViewGroup).addView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
                .apply { post { setVisitorInfo(it) } }
        }

        // The bottom margin follows whether the bottom ads are shown.
        adViewModel.bottomAdsShowLiveData.observe(this) {
            mBinding.layoutMapBottomFunc.changeBottomLayoutMargin(it!!)
        }
        // The app-switch state of the own marker is updated at the current camera position.
        LiveEventBus.get("key_in_app_switched", Boolean::class.java).observe(this) {
            mapCameraPositionInvoke { latLng ->
                viewModel.changeMineInAppSwitchState(it!!, latLng)
            }
        }
    }


    /**
     * Keeps now markers in step with nows deleted, previewed, read or jumped to elsewhere.
     */
    private fun initNowInfoObserver() {
        LiveEventBus.get("DEL_DYNAMIC", Long::class.java)
            .observe(this) {
                launch {
                    viewModel.deleteNow(it)
                }
            }
        LiveEventBus.get("NOW_PREVIEW_CHANG", Long::class.java).observe(this) {
            launch {
                viewModel.updateNowPreview(it)
            }
        }
        LiveEventBus.get("ack_now", Long::class.java).observe(this) {
            viewModel.updateNowReadState(it!!)
        }
        LiveEventBus.get<Any>("jump_planet").observe(this) {
            launch {
                viewModel.jumpPlanet(it)
            }
        }
        // The location view model reports read-state changes through this callback instead of
        // LiveData.
        locationAndInfoViewModel.unreadNowStateCallback = {
            viewModel.updateNowReadState(it)
        }
    }

    /**
     * Marks the current user's world as unlocked with worldLock 1 and updates the unlock count in
     * the title.
     */
    internal fun worldUnlocked() {
        context?.let {
            UserCenter.getInstance(it).currUser?.profile?.configData?.worldLock = 1
        }
        mapTitleFuncViewModel.setUnlockPersonalWorldCount(mBinding.layoutMapTitleFunc, false)
    }

    /**
     * Turns friend data updates into marker updates. Most wait for a camera position through
     * mapCameraPositionInvoke, so updates that arrive before the map has one are not applied.
     */
    private fun initFriendInfoObserver() {
        // A friend's new path moves the marker along it.
        locationAndInfoViewModel.userLocationLiveData.observe(this) { path ->
            mapCameraPositionInvoke {
                viewModel.userPathChanged(path, it)
            }
        }

        locationAndInfoViewModel.stayIdCallback = { uid, idx ->
            viewModel.stayIdChanged(uid, idx)
        }

        locationAndInfoViewModel.moveEffectCallback = { uid, meCur ->
            viewModel.moveEffectChanged(uid, meCur)
        }
        locationAndInfoViewModel.positionAllowCallback = { uid, positionAllow ->
            viewModel.positionAllowChanged(uid, positionAllow)
        }
        locationAndInfoViewModel.sleepStateCallback = { uid, sleepState ->
            viewModel.sleepStateChanged(uid, sleepState)
        }
        // The full list of friends blurring their location updates both the markers and the
        // location-mode circles.
        locationAndInfoViewModel.allFuzzyMeLiveData.observe(this) { uidList ->
            mapCameraPositionInvoke {
                viewModel.allFuzzyMe(uidList, it)

                locModeUtil.stateChange(uidList)
            }
        }

        locationAndInfoViewModel.fuzzyMeChangedLiveData.observe(this) { uid ->
            mapCameraPositionInvoke {
                viewModel.fuzzyMeChange(uid, it)
                viewModel.fuzzyUtils.fuzzyChange(uid)
                locModeUtil.stateChange(uid.toLong())
                mapMainViewModel.updateTempFence(viewModel.zoomInUserMarker?.userData, uid)
            }
        }

        // The pair is the user id and whether that user now shares location with the current user;
        // a false value also updates that user's location-mode circle.
        locationAndInfoViewModel.shareLocationToMeLiveData.observe(this) { (uid, bool) ->
            mapCameraPositionInvoke {
                viewModel.changeShareLocationToMe(uid, bool, it)

                changeNoShareStatus(uid, bool)

                if (!bool) locModeUtil.stateChange(uid)
            }
        }

        // Share-invite times are set on the friend's marker.
        locationAndInfoViewModel.shareLocationInviteTimeCallback = { uid, result ->
            mapCameraPositionInvoke {
                viewModel.changeShareLocationInviteTime(uid, result)
            }
        }

        // Contact sync passes updated, added and deleted ids together.
        locationAndInfoViewModel.syncContactCallback.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.syncFriendList(
                    it.updateFriendIds, it.addFriendIds, it.deleteFriendIds,
                    cameraPosition,
                )
            }
        }

        // Coming online uses the cached data of that friend; without it nothing changes.
        locationAndInfoViewModel.friendOnlineLiveData.observe(this) { uid ->
            mapCameraPositionInvoke { cameraPosition ->
                UserLocationManager.get()?.getLocalCacheUserData(uid)?.let { userData ->
                    viewModel.updateOnline(userData, cameraPosition)
                }
            }
        }

        locationAndInfoViewModel.userMoodCodeLiveData.observe(this) { emotion ->
            emotion?.userId?.let {
                viewModel.updateUserMood(emotion)
            }
        }

        // Replaces all friend markers at once.
        locationAndInfoViewModel.refreshAllUsers = { userList ->
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.replaceUsers(userList, cameraPosition)
            }
        }

        // A new friend is added and the nows around the current location are refreshed.
        locationAndInfoViewModel.newFriendLiveData.observe(this) { result ->
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.addFriend(result, cameraPosition)

                locationAndInfoViewModel.currLocation?.let { currLoc ->
                    viewModel.updateNow(currLoc, cameraPosition, true)
                }
            }
        }

        // A deleted friend loses the unread state first; the focus is released and the keyboard
        // closed.
        locationAndInfoViewModel.deleteFriendLiveData.observe(this) { uid ->

            NowReadStateManager.setUnReadState(uid, false)
            // A camera move of reason 0 with true simulates leaving the focus before the friend is
            // removed.
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.onCameraMove(0, cameraPosition, true)

                closeEmojiKeyboard(true, true)
                // When deleteFriend returns true the distance marker and windows are cleared as
                // well.
                if (viewModel.deleteFriend(uid, cameraPosition)) {

                    clearShowDistanceMarker()
                    closeAllWin(closeByMove = true, needExcept = false)

                }
            }
        }

        locationAndInfoViewModel.userStatusChangeLiveData.observe(this) { body ->
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.updateFriendStatus(body, cameraPosition)
            }
        }

        locationAndInfoViewModel.userFreezeStateChangeLiveData.observe(this) { body ->
            viewModel.updateFriendFreezeState(body)
        }

        locationAndInfoViewModel.userInfoChangeLiveData.observe(this) { userInfo ->
            viewModel.updateFriendInfo(userInfo)
        }

        LiveEventBus.get<Pair<Long, Boolean>>("update_user_star").observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.updateFriendStar(it, cameraPosition)
            }
        }

        locationAndInfoViewModel.footprintUpdateCallback = { uid ,state ->
            viewModel.updateFootPrint(uid, state)
        }
        locationAndInfoViewModel.locModeChangeCallback = { uid, mode ->
            viewModel.updateLocMode(uid, mode)
        }

        locationAndInfoViewModel.runningStateChangeCallback = { uid, stayInfo ->
            viewModel.updateRunningState(uid ,stayInfo)
        }

        locationAndInfoViewModel.inAppSwitchStateChangeCallback = { uid, state ->
            viewModel.updateInAppSwitchState(uid, state)
        }

        locationAndInfoViewModel.friendLogOffChanged = { uid, remainTime ->
            viewModel.updateUserSysStatus(uid, remainTime)
        }

        LiveEventBus.get<io.cybezo.core.user.data.FriendInfo>("update_user_remark").observe(this) {
            launch {
                viewModel.updateRemarkInUser(it)
                viewModel.updateRemarkInNow(it)
            }
        }

        // CheersUserManager is bound to this fragment before its LiveData is observed.
        CheersUserManager.init(this)
        CheersUserManager.changeCheerUserLiveData.observe(this) {
            launch { viewModel.updateNeedCheerMarker(it) }
            logi("摇一摇刷新=====${it}", "CheersUserManager")
        }
    }

    /**
     * A deleted place is removed from the markers and from the footstep list of the zoomed-in
     * marker: the own list for type 1, the friend's emoji list for type 2.
     */
    private fun initPlaceInfoObserver() {
        LiveEventBus.get<PlaceInfo>("delete_place").observe(
            this
        ) {
            launch {
                placeInfoDelete(it)
            }

            viewModel.zoomInUserMarker?.let { marker ->
                if (marker.markerType == 1) {
                    footstepInfoViewModel.dealPlaceDelete(
                        mBinding.layoutMapBottomFunc.listFootStep,
                        it.id
                    )
                } else if (marker.markerType == 2) {
                    footstepInfoViewModel.dealPlaceDelete(
                        emojiKeyboardViewModel.emojiFootstepList,
                        it.id
                    )
                }
            }
        }

        // Bookmarking a place updates its marker.
        LiveEventBus.get<PlaceInfo>("collect_place_change").observe(this) {

            placeInfoBookmark(it)

        }

        // Changed places are replaced in the view model.
        LiveEventBus.get<List<PlaceInfo>>("change_place").observe(
            this
        ) {

            viewModel.placeChange(it)
        }

        // An updated place refreshes the request time, then its marker at the current camera
        // position.
        LiveEventBus.get<PlaceInfo>(
            "update_place"
        ).observe(this) {

            initRequestTime()

            mapCameraPositionInvoke { cameraPosition ->
                viewModel.updatePlaceInfo(it, cameraPosition)
            }
        }
    }


    /**
     * Keeps the own footstep strip and the unknown-footstep focus in step with footstep changes.
     */
    private fun initFootstepObserver() {
        footstepInfoViewModel.mineFootStepList.observe(this@MapMainFragment) { list ->
            footstepInfoViewModel.dealMineFootstep(
                mBinding.layoutMapBottomFunc.bottomFootStep,
                mBinding.layoutMapBottomFunc.vFootStepSpot,
                mBinding.layoutMapBottomFunc.listFootStep,
                mBinding.layoutMapBottomFunc.footprintBnt,
                list!!
            )
        }

        // A new or changed footstep updates the strip, removes its own non-cluster marker and then
        // refreshes the matching place.
        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this@MapMainFragment) { footstep ->
            footstepInfoViewModel.addOrUpdateMineFootstep(
                mBinding.layoutMapBottomFunc.bottomFootStep,
                mBinding.layoutMapBottomFunc.vFootStepSpot,
                mBinding.layoutMapBottomFunc.listFootStep,
                mBinding.layoutMapBottomFunc.footprintBnt,
                footstep
            )

            mapMarkerManager.deleteNotClusterDataItem(footstep.markerId, footstep.markerType)

            checkAndUpdatePlace(footstep)
        }

        LiveEventBus.get<Long>("delete_footstep")
            .observe(this@MapMainFragment) {
                footstepInfoViewModel.deleteFootstep(
                    mBinding.layoutMapBottomFunc.bottomFootStep,
                    mBinding.layoutMapBottomFunc.vFootStepSpot,
                    mBinding.layoutMapBottomFunc.listFootStep,
                    mBinding.layoutMapBottomFunc.footprintBnt,
                    it
                )
            }

        // A non-empty list of unknown footsteps opens the quick-sign view.
        mapMainDataProvider.unknownFootstepLiveData.observe(this@MapMainFragment) {
            focusUnknownFootstepMarker(it)
        }
    }

    /**
     * Marks the footstep's place as signed. A footstep without a place, or a missing current
     * location, changes nothing.
     */
    private fun checkAndUpdatePlace(footstep: FootstepInfo) {
        footstep.placeId?.let { placeId ->
            val currLocation = locationAndInfoViewModel.currLocation ?: return

            launch {
                // 1200: place marker type
                val data = mapMarkerManager.getDataByIdType(
                    placeId,
                    MapMarkerType.TYPE_PLACE
                )
                // A place unknown to the marker manager makes the places reload; a known one is
                // marked signed now.
                if (data == null) {
                    mapCameraPositionInvoke {
                        viewModel.updatePlace(currLocation, it)
                    }
                } else if (data is PlaceInfo) {
                    // The existing PlaceInfo object is changed in place and the time set to the
                    // current clock.
                    data.sign = true
                    data.signTime = System.currentTimeMillis()
                }
            }
        }
    }

    /** The registration-time score prompt: shown once three days have passed since sign-up. */
    private suspend fun checkSignTimeTask() {
        activity?.let { AppScoreCheck.checkSign(it) }
    }

    /**
     * A released group is handled in a coroutine with this scope passed along.
     */
    private fun initGroupInfoObserver() {
        LiveEventBus.get<Any>("release_group_success").observe(this) {
            launch {
                // The bus key is typed Any, so the payload is cast here. An event carrying
                // anything other than GroupRet.GroupInfoResult throws ClassCastException.
                onReleaseGroupSuccess(it as GroupRet.GroupInfoResult, this)
            }
        }
    }

    /**
     * Wires MapMarkerManager's changes to the map and each data list to its marker type. Insert
     * and update need the map; with no map the null is passed on.
     */
    private fun initMapMarkerInfoObserver() {
        // The manager reports insert, update and delete batches, and each batch is applied to the
        // map right away.
        mapMarkerManager.dataCallback = object : MapMarkerManager.DataCallback {
            override fun insertList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.insertMarker(mapHelper?.map, list)
            }

            override fun updateList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.updateMarker(mapHelper?.map, list)
            }

            override fun deleteList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.deleteMarker(list)
            }
        }

        // Marker types: 1000 user, 1100 fence, 1300 now, 1500 group,
        // 1600 chat board, 1700 unknown footstep, 1400 ads
        viewModel.allUserListLiveData.observe(this) {
            // Each LiveData emission replaces the whole list for its type; places use
            // resetPlaceDataList instead.
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_USER, it)
        }
        viewModel.fenceListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_FENCE, it)
        }
        mapMainDataProvider.mapNowListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_NOW, it)
        }
        mapMainDataProvider.mapPlaceListLiveData.observe(this) {
            mapMarkerManager.resetPlaceDataList(it)
        }
        mapMainDataProvider.mapGroupListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_GROUP, it)
        }
        mapMainDataProvider.mapChatBoardListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_CHAT_BOARD, it)
        }
        mapMainDataProvider.mapUnknownFootstepListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_UNKNOWN_FOOTSTEP, it)
        }
        mapMainDataProvider.mapAdsListLiveData.observe(this) {
            mapMarkerManager.resetDataList(MapMarkerType.TYPE_ADS, it)
        }
    }

    /**
     * 添加主要监听事件
     */
    private fun initCoinInfoObserver() {
        // Handles the coin cluster page's result: "key_coin_type_again" routes to the coin,
        // "key_coin_type_show" focuses it when a marker is already in focus.
        setFragmentResultListener("result_coin_cluster") { result ->
            val data = result.getParcelable<Parcelable>("data") as? CoinData
            val autoFrom = result.getString("autoFrom", "")
            // A missing autoFrom defaults to an empty string; an unknown type is ignored.
            when (result.getString("type")) {
                "key_coin_type_again" -> {
                    data?.let {
                        THRouteUtils.routeFromClusterItem(it, autoFrom)
                    }
                }

                "key_coin_type_show" -> {
                    data?.let {
                        mapMarkerManager.zoomInData?.apply {
                            switchCoinMarker(it)
                        }
                    }
                }
            }
        }

        // A coin whose shrinkSuccess is true fetches its fence first, then the coin info updates
        // in a coroutine.
        LiveEventBus.get<CoinData>("th_coin_data").observe(this) {
            if (it.shrinkSuccess == true) {
                coinFenceViewModel.fetchCoinFence(it)
            }
            launch {
                coinInfoUpdate(it)
            }
        }
        // When a coin unlock closes, the coin's details are loaded again.
        LiveEventBus.get<Long>("th_coin_unlock_destroy")
            .observe(this) {
                mapMainViewModel.loadCoinDetail(it)
            }

        // Closing the focus details restores the markers only when no page other than the base
        // remains.
        LiveEventBus.get<Boolean>("key_focus_detail_closed")
            .observe(this) {
                // showCoinMarker sets isReshowFocusMarker, so the next close event is skipped once
                // and the flag cleared.
                if (mapMarkerManager.isReshowFocusMarker) {
                    mapMarkerManager.isReshowFocusMarker = false
                    return@observe
                }
                checkBottomStackFragment(
                    this@MapMainFragment::class.java
                ) { isOnlyBase ->
                    if (isOnlyBase) {
                        recoverMapMarker()
                    }
                }
            }
        LiveEventBus.get<String>("th_coin_remove")
            .observe(this) {
                launch {
                    coinRemoved(it)
                }
            }
        // The fetch button is refreshed, then the location fence is shown or hidden.
        LiveEventBus.get<Boolean>("key_show_location_fence_change")
            .observe(this) {
                mBinding.layoutMapBottomFunc.changeFetchCoinFence()
                if (it) {
                    coinFenceViewModel.showLocationFence()
                } else {
                    coinFenceViewModel.hideLocationFence()
                }
            }

        // Hiding verified coins is applied directly; showing them again needs a forced range load.
        LiveEventBus.get<Boolean>("key_hide_verified_change")
            .observe(this) {
                if (it) {
                    mapMarkerManager.hideVerifiedCoinData()
                } else {
                    mapCameraPositionInvoke {
                        coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                    }
                }
            }
        // Showing ready coins needs a forced load; hiding them is applied directly.
        LiveEventBus.get<Boolean>("key_show_ready_coin_change")
            .observe(this) {
                if (it) {
                    mapCameraPositionInvoke {
                        coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                    }
                } else {
                    mapMarkerManager.hideReadyCoinData()
                }

            }
        // A coin change clears the waiting-throw cache, then force-loads the range.
        LiveEventBus.get<Boolean>("key_coin_change")
            .observe(this) {
                coinLoadRangeViewModel.clearWaitThrowCache()
                mapCameraPositionInvoke {
                    coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                }
            }
        LiveEventBus.get<Any>("RELEASE_GOLD").observe(this) {
            // 清除缓存后按当前视野强制重新加载
            coinLoadRangeViewModel.clearWaitThrowCache()
            mapCameraPositionInvoke {
                coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
            }
        }

        // Coin markers from the range load are placed at the current camera position.
        coinLoadRangeViewModel
            .markerListLiveData
            .observe(this) {
                mapCameraPositionInvoke { cameraPosition ->
                    viewModel.updateMapMainCoinList(it, cameraPosition)
                }
            }
        // Coin data replaces the manager's coin list, but only while the camera has a position.
        coinLoadRangeViewModel
            .mapCoinListLiveData
            .observe(this) {
                mapCameraPositionInvoke { cameraPosition ->
                    mapMarkerManager.resetDataList(MapMarkerType.TYPE_COIN, it)
                }
            }

        // The fence and area results are drawn on the current map.
        coinFenceViewModel.locationFenceLiveData.observe(this) {
            coinFenceViewModel.addLocationFence(mapHelper?.map, it)
        }
        coinFenceViewModel.coinFenceLiveData.observe(this) {
            coinFenceViewModel.addCoinFence(mapHelper?.map, it)
        }
        coinFenceViewModel.goldenCoinAreaLiveData.observe(this) {
            coinFenceViewModel.addGoldenCoinArea(mapHelper?.map, it)
        }
    }

    /**
     * Opens the near-place page for a new footstep from the tapped view. The type comes from the
     * argument or, if none, from the view's style; a view without a style does nothing.
     */
    private fun createFootstep(view: View, viewType: Int? = null) {
        var type: Int
        // viewType 1 from the footprint button skips the style lookup.
        if (viewType == null) {
            if (view is IFootstepStyle) {
                type = view.getStyle()
            } else {
                return
            }
        } else {
            type = viewType
        }
        // The page gets the user's original coordinates and stayId; with no cached data the
        // location is null.
        val myData = UserLocationManager.get()?.getMineCacheData()
        val myLocation = myData?.let {
            LatAndLng(it.originalLat, it.originalLng)
        }
        val srcInfo = FootstepPageAnim.Builder()
            .openViewType(type)
            .openX(FootstepPageAnim.getViewCenterLocation(view)[0])
            .openY(FootstepPageAnim.getViewCenterLocation(view)[1])
            .openFragmentName(
                MapMainFragment::class.java.name
            )
            .buildSrcInfo()

        // The opening animation starts at the view's centre.
        NavService.mapNav.openChooseNearPlaceFromMain(
            myLocation,
            srcInfo,
            myData?.stayId.let {
                if (it != null) {
                    // A null or 0 stayId becomes 999; any other id is passed on, for example 0
                    // gives 999 and 42 gives 42.
                    if (it == 0L) 999L
                    else return@let it
                } else 999L
            },
            myData?.timestamp ?: System.currentTimeMillis()
        )
    }

    /**
     * An unlock time of -1 means unknown; it is requested first and the dialog shown afterwards.
     */
    private fun dealWorldUnlock() {
        //查询当前的解锁时间，为-1时向服务器请求
        val unlockTime = mapTitleFuncViewModel.getWorldUnlockTime()
        // The callback reads the time again after the request.
        if (unlockTime == -1L) {
            mapTitleFuncViewModel.requestPersonalWorldIsUnlock(
                mBinding.layoutMapTitleFunc
            ) {
                val lockTime = mapTitleFuncViewModel.getWorldUnlockTime()
                showCountDownDialog(lockTime)
            }
        } else {
            showCountDownDialog(unlockTime)
        }
    }

    /**
     * A time above 0 shows the countdown; 0 or less shows the finished dialog.
     */
    private fun showCountDownDialog(lockTime: Long) {
        //lockTime大于0时展示倒计时弹窗，否则展示解锁完成弹窗
        if (lockTime > 0L) {
            UnlockWorldHelper.showCountdownDialog(requireContext(), this, lockTime)
        } else {
            UnlockWorldHelper.showCountdownFinishDialog(requireContext(), this)
        }
    }

    /**
     *  发现页入口
     */
    override fun chooseDiscover() {
        // Opens the discover page.
        NavService.mapNav.openDiscoverMain()
    }

    /**
     *  聊天入口
     */
    override fun chooseChatMsg() {
        // Opens the conversation list, tagged with its class name.
        navToFrag(
            IMConversationFragment(),
            IMConversationFragment::class.java.name
        )
    }

    /**
     * The status row of the chat list: opens my status history, as the map's status card does.
     */
    override fun clickStatusInfo() {
        UserLocationManager.get()?.mineCacheData?.let {
            NavService.imNav.openUserHistoryStatusFragment(
                "im_conversation",
                it.userId,
                it.nickname
            )
        }
    }

    /**
     * Duration arguments for the guide move in the markerClickMapMoveLatLng observer:
     * CAMERA_MOVE_TIME for the first guide move, CAMERA_MOVE_ONE_MORE_TIME when the guide is
     * replayed.
     */
    companion object {
        const val CAMERA_MOVE_TIME = 1500
        const val CAMERA_MOVE_ONE_MORE_TIME = 10
    }
    //游离用户操作
    internal fun initMapMoveObserver() {

        // Runs on a tap on either marker layer's window: unless it comes within 300 ms of the
        // previous one, it closes the cluster list, distance page and keyboard, and restores the
        // markers.
        val unit: () -> Unit = {
            if (!ToolsUtils.isFastDoubleClick(300)) {
                // The cluster list is finished only when still added, after a mock zoom-out.
                if (clusterUserFg?.isAdded == true) {
                    mockMoveToZoomOut()
                    clusterUserFg?.finish()
                    clusterUserFg = null
                }
                closeUserDistanceFragment()
                closeEmojiKeyboard(false, true)
                recoverMapMarker()
            }
        }
        // Both layers share the same handler.
        mBinding.focusMarkerLayer.windowTouch = unit

        mBinding.markerWindowLayer.windowTouch = unit

        //中心点快速标记点操作
        viewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            // A quick-tap camera move also moves the fuzzy and location-mode circles to the new
            // point.
            mapHelper?.zoomInMoveMap(it.latLng)
            viewModel.fuzzyUtils.updateCircle( mapHelper?.map,it)
            locModeUtil.updateCircle( mapHelper?.map,it)
        }

        //中心点普通标志点操作
        viewModel.markerClickMapMoveLatLng.observe(this) {
            // During the guide the camera moves with the guide duration, and both flags are
            // cleared when the move finishes.
            if (isGuideMapMove || isGuideMapMoveOneMore) {
                mapHelper?.moveMap(it.latLng, time = if (isGuideMapMoveOneMore) CAMERA_MOVE_ONE_MORE_TIME else CAMERA_MOVE_TIME) {
                    isGuideMapMove = false
                    isGuideMapMoveOneMore = false
                }
            } else {
                // Persons, nows and single markers zoom in; clusters holding users do as well;
                // everything else only moves.
                val isPerson = MarkerDataNew.isPerson(it.markerType)
                when {
                    isPerson
                            || MarkerDataNew.isNow(it.markerType)
                            || MarkerDataNew.isSingleMarker(it.markerType) -> {
                        // Non-person, non-stranger markers and any auto-zoom keep a deeper zoom
                        // through zoom2AtLeastThirdLevel; a hand-tapped person or stranger goes to
                        // zoom2ThirdLevel.
                        if ((!isPerson && !MarkerDataNew.isStranger(it.markerType)) || it.isAutoZoomIn) {
                            zoom2AtLeastThirdLevel(it.latLng)
                        } else {
                            mapHelper?.zoom2ThirdLevel(it.latLng)
                        }
                    }
                    // A cluster with own or friend data zooms the same way: keep a deeper zoom on
                    // auto-zoom, otherwise zoom2ThirdLevel.
                    MarkerDataNew.isClusterMarker(it.markerType) && (it.mineData != null || it.userData != null) -> {
                        if (it.isAutoZoomIn) {
                            zoom2AtLeastThirdLevel(it.latLng)
                        } else {
                            mapHelper?.zoom2ThirdLevel(it.latLng)
                        }
                    }
                    else -> {
                        // Other markers only move, without changing the zoom.
                        mapHelper?.moveMap(it.latLng)
                    }
                }
            }
        }

        //重置标志点到中心点
        viewModel.resetClusterMineMarkerMapMoveLatLng.observe(this) {
            // Resetting to the own cluster keeps a deeper zoom.
            zoom2AtLeastThirdLevel(it.latLng)
        }

        //自动快速点击事件
        viewModel.autoZoomInMarkerLiveData.observe(this) {
            // Auto-zoom vibrates 30 ms and handles types 1, 2, 17 and 101; other types only
            // vibrate.
            context?.vibrate(30L)
            when (it.markerType) {
                // 足迹
                1 -> {
                    mineMarkerZoomIn(it)
                }
                // 联系人
                2 -> {
                    userMarkerZoomIn(it, true)
                }
                // 陌生人
                17 -> {
                    strangerMarkerZoomIn(it)
                }
                101 -> {
                    clusterMarkerStateChange(it)
                }
            }
        }
        //快速点击事件
        viewModel.zoomInMarkerLiveData.observe(this) {
            // A null value is ignored; quick taps handle types 1, 2, 17 and 18 but not clusters.
            if (it != null) {
                context?.vibrate(30L)
                when (it.markerType) {
                    // 足迹
                    1 -> {
                        mineMarkerZoomIn(it)
                    }
                    // 联系人
                    2 -> {
                        userMarkerZoomIn(it, true)
                    }
                    // 陌生人
                    17 -> {
                        strangerMarkerZoomIn(it)
                    }
                    18 -> {
                        coinMarkerZoomIn(it)
                    }
                }
            }

        }
        //    取消快速点击事件
        viewModel.zoomOutMarkerLiveData.observe(this) {
            // Zoom-out handles 1, 2, 17, 101 and 18; 101 passes false to clear the own-cluster
            // state.
            when (it.markerType) {
                // 足迹
                1 -> {
                    mineMarkerZoomOut(it)
                }
                // 联系人
                2 -> {
                    userMarkerZoomOut(it, true)
                }
                // 陌生人
                17 -> {
                    strangerMarkerZoomOut(it)
                }
                101 -> {
                    clusterMarkerStateChange(it, false)
                }
                18 -> {
                    coinMarkerZoomOut(it)
                }
            }
        }
    }

    /**
     * 快速点击地图地图变化后需要恢复状态marker展示
     */
    private fun recoverMapMarker() {
        // Only a marker in focus is restored: party circles come back, a coin also zooms its fence
        // out and closes top windows, and the view model restores it at the camera position.
        if (mapMarkerManager.hasMarkerInFocus()) {
            viewModel.partyManager.setVisibleCircle(true)
            // zoomInData is read before the restore, which is what the view model gets.
            val markerData = mapMarkerManager.zoomInData
            when (markerData) {
                is CoinData -> {
                    coinFenceViewModel.coinZoomOut()
                    closeTopWin(false, false)
                }
            }
            mapCameraPositionInvoke {
                viewModel.recoverMapMarker(markerData, it)
            }
        }
        // The manager's own restore runs even when nothing is in focus.
        mapMarkerManager.recoverMapMarker(isFriendsTab())
    }


    /**
     * 足迹快速点击
     */
    override fun mineMarkerZoomIn(markerData: MarkerDataNew) {
        // Auto-zoom only changes the own marker's state; a tap runs the whole zoom.
        if (markerData.isAutoZoomIn) {
            changeMineMarkerState(true)
        } else {
            mineMarkerZoom()
        }
    }

    /**
     * 取消足迹快速点击
     */
    override fun mineMarkerZoomOut(markerData: MarkerDataNew) {
        // Zooming out clears the own state; when no other marker is zoomed in, markers and title
        // bars come back.
        mineMarkerZoom(false)
        if (!markerData.hasZoomInMarker) {
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
            personMarkerZoomOut()
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
        }
    }

    /**
     * 联系人快速点击
     */
    override fun userMarkerZoomIn(markerData: MarkerDataNew, needDrawCircle: Boolean) {
        // The fuzzy and location-mode circles are drawn even for an auto-zoom.
        if (needDrawCircle) {
            viewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData)
            locModeUtil.addCircle(mapHelper?.map, markerData)

        }
        // Auto-zoom stops after the circles; the title bars, temporary fence and hidden markers
        // are for a tap only.
        if (markerData.isAutoZoomIn) return
        val userData = markerData.userData ?: return

        mapTitleInfoViewModel.userMarkerClicked(mBinding.layoutMapTitleInfo, userData)
        mapTitleFuncViewModel.userMarkerClicked(
            mBinding.layoutMapTitleFunc,
            isFriendsTab(),
            userData.shareLocationToMe,
            userData,
            mBinding.layoutMapTitleFuncTips
        )
        // The temporary fence is checked on the current map before the other markers are hidden.
        mapMainViewModel.checkTempFence(userData, mapHelper?.map)
        mapMarkerManager.hideAllMarkers()
        mBinding.layoutMapBottomFunc.hideFloatBtn()
    }

    /**
     * 陌生人快速点击
     */
    private fun strangerMarkerZoomIn(markerData: MarkerDataNew) {
        // The stranger circle is drawn even for auto-zoom; the title bars change only on a tap.
        viewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData, true)
        if (markerData.isAutoZoomIn) return
        val strangerData = markerData.strangerData ?: return
        mapTitleInfoViewModel.strangerMarkerClicked(mBinding.layoutMapTitleInfo, strangerData)
        mapTitleFuncViewModel.userMarkerClicked(mBinding.layoutMapTitleFunc, isFriendsTab(), false)
    }

    /**
     * 取消陌生人快速点击
     */
    private fun strangerMarkerZoomOut(markerData: MarkerDataNew) {
        // Undoes the stranger zoom: tips, title bars and the stranger circle.
        ghostViewModel.hideStrangerTips(mBinding.ghostView)
        personMarkerZoomOut()
        mapTitleFuncViewModel.zoomOut(
            mBinding.layoutMapTitleFunc,
            isFriendsTab(),
            mBinding.layoutMapTitleFuncTips
        )
        viewModel.fuzzyUtils.removeCircle(markerData, true)
    }

    /**
     * 取消联系人快速点击
     */
    override fun userMarkerZoomOut(markerData: MarkerDataNew, needDrawCircle: Boolean) {
        // Circles and fences are always removed; title bars and markers come back only when no
        // other marker is zoomed in, and the float buttons always reappear.
        viewModel.fuzzyUtils.removeCircle(markerData)
        locModeUtil.removeCircle()
        mapMainViewModel.clearTempFence()
        ghostViewModel.hideFenceView(mBinding.ghostView)
        // hasZoomInMarker set means another marker is still in focus, so the normal view is not
        // restored yet.
        if (!markerData.hasZoomInMarker) {
            personMarkerZoomOut()
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
        }
        mBinding.layoutMapBottomFunc.showFloatBtn()
    }

    /**
     * Passes the current zoom so MapHelper can keep a zoom already deeper than the third level;
     * nothing happens without a camera position.
     */
    internal fun zoom2AtLeastThirdLevel(latLng: LatAndLng) {
        mapCameraPositionInvoke {
            mapHelper?.zoom2AtLeastThirdLevel(latLng, it.zoom())
        }
    }

    /**
     * Closes the pages above the map, then the emoji keyboard, passing closeByMove and asking for
     * the callback.
     */
    override fun closeAllWin(needExcept: Boolean, closeByMove: Boolean) {
        closeTopWin(needExcept, true)
        closeEmojiKeyboard(closeByMove, true)
    }

    /**
     * needExcept keeps the page registered as "map/navi" open when that class is known; otherwise
     * all pages above the map are closed.
     */
    override fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean) {
        val ansCls = RouterMap.getFragmentClz("map/navi")
        if (needExcept && ansCls != null) {
            finishAllFragmentWithOutMapMain(arrayListOf(ansCls))
        } else {
            finishAllFragmentWithOutMapMain()
        }
    }

/*
 * This part of the MapMainFragment class holds the map camera callbacks,
 * marker lookup and selection, and the quick-sign and mine-marker actions.
 * The members below are declared in other parts and are used here:
 *
 * val viewModel: MapViewModel
 * val mapMainViewModel: MapMainViewModel
 * val mapMainDataProvider: MapMainDataProvider
 * val mapMarkerManager: MapMarkerManager
 * val coinLoadRangeViewModel: CoinLoadRangeViewModel
 * val locationAndInfoViewModel: MapLocationAndInfoViewModel
 * private val mapTitleInfoViewModel: MapTitleInfoViewModel
 * private val mapTitleFuncViewModel: MapTitleFuncViewModel
 * private val footstepInfoViewModel: FootstepInfoViewModel
 * val emojiKeyboardViewModel: EmojiKeyboardViewModel
 * private fun chooseFriendTab(): Boolean
 * private fun isFriendsTab(): Boolean
 * private fun changeMineMarkerState(zoom: Boolean)
 * private fun mineMarkerClicked(markerData: MarkerDataNew)
 * private fun userMarkerClicked(markerData: MarkerDataNew, zoom: Boolean = ..., from: String, needChoose: Boolean = ...)
 * fun hideUserStateView()
 * private fun hideGhostView()
 * private fun recoverMapMarker()
 * fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean)
 * fun hideInviteAnim(delay: Long = ...)
 * private fun mockMoveToZoomOut(needAnim: Boolean = ...)
 * private fun loadScreenCenterAddress(cameraPosition: ICameraPosition)
 * fun foldFuncByMapMove(cameraPosition: ICameraPosition)
 */

    override fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean) {
        // The emoji view model closes the keyboard as for a map move.
        emojiKeyboardViewModel.onMapMove(closeByMove, needCallback)
    }

    /**
     * Prepares the quick-sign focus: windows close, the footstep id is stored on the data
     * provider, and the unknown footsteps are refreshed.
     */
    override fun showQuickSignFootstep(footstepId: Long) {
        closeEmojiKeyboard(false, false)
        mockMoveToZoomOut()
        closeTopWin(false, true)
        mapMainPopManager?.isShowQuickSign = true
        mapMainDataProvider.needFocusUnknownFootstepId = footstepId
        // On the friend tab the unknown footsteps reload at the current location; elsewhere the
        // cache is cleared and the tab switched.
        if (isFriendsTab()) {
            locationAndInfoViewModel.currLocation?.let { location ->
                mapCameraPositionInvoke {
                    viewModel.updateUnknownFootstep(location, it)
                }
            }
        } else {
            //清空地球数据，重新加载
            mapMainViewModel.clearCacheData()
            chooseFriendTab()
        }
    }

    /**
     * The map tab is bottom tab index 1.
     */
    fun isMapTab(): Boolean = mBinding.layoutMapBottomFunc.tabIndex == 1

    /**
     * false only resets the bottom bar and state; true also updates the title bars, sends the
     * click event, loads own footsteps and hides other markers.
     */
    private fun mineMarkerZoom(isZoom: Boolean = true) {
        mBinding.layoutMapBottomFunc.mineMarkerClicked(isZoom)
        changeMineMarkerState(isZoom)
        if (isZoom) {
            mapCameraPositionInvoke {
                mapTitleInfoViewModel.mineMarkerClicked(
                    mBinding.layoutMapTitleInfo,
                    it
                )
            }
            mapTitleFuncViewModel.mineMarkerClicked(
                mBinding.layoutMapTitleFunc,
                isFriendsTab()
            )
            MapMainAnalyzeEvent.clickUserMarker(
                "map_main",
                UserCenter.currUid
            )
            footstepInfoViewModel.fetchMineFootsteps(mBinding.layoutMapBottomFunc.bottomFootStep)
            // The sound helper keeps the zoomed marker until a user camera move clears it.
            mSoundHelper?.needPlaySoundMarker = viewModel.zoomInUserMarker
            mapMarkerManager.hideAllMarkers()
        }
    }

    /**
     * Only a cluster containing the own marker changes the own state.
     */
    private fun clusterMarkerStateChange(userMarkerData: MarkerDataNew, zoomIn: Boolean = true) {
        if (userMarkerData.mineData != null) {
            changeMineMarkerState(zoomIn)
        }
    }

    /**
     * A start is handled exactly like a move.
     */
    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    /**
     * Each move updates the zoom, the view model and the manager; a user move or a touch restores
     * the focus, and a user move also closes the keyboard and hides the user-state and ghost
     * views.
     */
    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        viewModel.onCameraMove(reason, cameraPosition)
        // isTouchView also counts moves during a touch that are not reported as user moves.
        if (reason == IMap.CAMERA_MOVE_REASON_USER || isTouchView) {
            recoverMapMarker()
        }
        mapMarkerManager.onCameraMove(cameraPosition)
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            closeEmojiKeyboard(true, true)
            if (mSoundHelper?.needPlaySoundMarker != null) {
                mSoundHelper?.needPlaySoundMarker = null
            }
            hideUserStateView()
            hideGhostView()
        }
        // Lets the title fold its functions while the map moves.
        foldFuncByMapMove(cameraPosition)
    }

    /**
     * A stop updates the zoom, the view model, the address and the data: nearby data off the
     * friend tab, the coin range on it.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper?.setCurrentZoom(cameraPosition)
        viewModel.onCameraIdle(reason, cameraPosition)
        // The manager's idle handling runs only after a touch has ended or when
        // MapConstVal.useBaidu is set.
        if (singleTouchHelper?.isTouchUp == true || MapConstVal.useBaidu) {
            mapMarkerManager.onCameraIdle(cameraPosition)
        }
        loadScreenCenterAddress(cameraPosition)

        // The touch flag is reset after each stop.
        setTouchView(false)

        val friend = viewModel.isFriendTab
        if (!friend) {
            mapMainViewModel.checkAndLoadNearbyData(cameraPosition)
        } else {
            coinLoadRangeViewModel.checkAndLoadRangeList(cameraPosition)
        }
        // A user move ending while the permission tips are showing raises a toast, but only when
        // PermissionHelper.isHwOrHonor() is true.
        if (reason == IMap.CAMERA_MOVE_REASON_USER) {
            if (PermissionHelper.isHwOrHonor()) {
                hwPermBinding?.let { hwPermBinding ->
                    hwPermBinding.apply {
                        if (layoutPermissionTips.visibility == View.VISIBLE) {
                            ToastUtils.showAppToast(i18n("huawei_permissions_toast"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the callback synchronously with the current camera position, or not at all when there
     * is none.
     */
    fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit) {
        mapHelper?.cameraPosition?.let {
            callback.invoke(it)
        }
    }

    /**
     * Returns the view that the footstep page animates from or to: nothing for type 3, a footstep
     * list item for 4 to 7, the footprint button for all others.
     */
    override fun getPageAnimView(viewType: Int, index: Int, isSelf: Boolean): View? {
        return when (viewType) {
            3 -> null
            4, 5, 6, 7 -> {
                // isSelf chooses the own strip; otherwise the friend's emoji footstep list is
                // used.
                val rvFootSteps = if (isSelf) {
                    mBinding.layoutMapBottomFunc.listFootStep
                } else {
                    emojiKeyboardViewModel.emojiFootstepList
                }
                if (rvFootSteps?.childCount ?: -1 >= index) {
                    rvFootSteps?.getChildAt(index)
                } else {
                    null
                }
            }
            else -> mBinding.layoutMapBottomFunc.footprintBnt
        }
    }

    override fun findZoomInMarkerByUserId(userId: Long): View? {
        return mBinding.focusMarkerLayer.findZoomInUserMarker()
    }

    /**
     * Looks up a user's marker in MapViewModel.
     */
    override suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew? {
        return viewModel.findUserMarkerData(userId)
    }

    override suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        // Falls back to the place data held by the marker manager
        return viewModel.findMarkerDataByIdType(markerId, markerType) ?: run {
            (mapMarkerManager.getDataByIdType(markerId, MapMarkerType.TYPE_PLACE) ?: return null).let {
                // Place data from the manager is turned into a marker for the main map; other data
                // gives null.
                if (it is PlaceInfo) {
                    MarkerDataNew.createPlaceData(it, it.latLng)?.apply {
                        mapType = MapType.MAP_MAIN
                        // A place with iconType 1 becomes marker type 7.
                        if (it.iconType == 1) {
                            this.markerType = 7
                        }
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun showMarkerByMarkerData(
        markerData: MarkerDataNew,
        from: String?
    ) {
        // A missing source is sent as "map_main".
        userMarkerClicked(markerData, clickType = from ?: "map_main")
    }

    /**
     * Opens the friend and place search page over the map.
     */
    override fun startLocationQuery(from: String) {
        // Nothing opens when RouterMap returns no fragment for the route.
        RouterMap.getFragment("friends_loc_search") { putString("autoFrom", from) }?.let { navToFrag(it) }
    }

    /**
     * Clears the view, closes pages and switches to the friend tab before focusing the friend's
     * marker.
     */
    override fun showFriendMarker(userId: Long, from: String?) {
        hideUserStateView()
        closeTopWin(false, true)
        chooseFriendTab()
        // focusMarker runs the lookup, and a user without a marker is not shown.
        launch {
            mapMainViewModel.focusMarker {
                findMarkerDataByUserId(userId)?.let { showMarkerByMarkerData(it, from) }
            }
        }
    }

    /**
     * Closes everything and zooms out before focusing the own marker.
     */
    override fun showMineMarker() {
        hideInviteAnim()
        closeTopWin(false, true)
        closeEmojiKeyboard(false, false)
        mockMoveToZoomOut()
        launch {
            viewModel.findUserMarkerData(UserCenter.currUid)?.let { data ->
                mineMarkerClicked(data)
            }
        }
    }

    /**
     * Asks the emoji view model whether the keyboard is showing.
     */
    fun isShowEmojiKeyboard(): Boolean = emojiKeyboardViewModel.isShowEmojiKeyboard()

    /**
     * Shows the invite block and wires its buttons; on the first invite it opens the invite panel
     * by itself after 300 ms.
     */
    private fun inviteBlock() {
        if (mBinding.layoutMapMainInvite.root.visibility != View.VISIBLE) {
            mBinding.layoutMapMainInvite.root.visibility = View.VISIBLE
        }
        val inviteBtn = mBinding.layoutMapMainInvite.inviteBtn
        val inviteLay = mBinding.layoutMapMainInvite.inviteLay
        // The close button is looked up by id rather than through the binding.
        val inviteCloseBtn: View = findViewById(R.id.invite_close_btn)


        // The listener returns false, so touches still reach the block's children.
        mBinding.layoutMapMainInvite.root.setOnTouchListener { _, _ ->
            hideInviteAnim()
            false
        }

        // Both buttons are protected against simulated clicks and use an 800 ms click interval.
        if (inviteBtn.visibility != View.VISIBLE) {
            inviteBtn.visibility = View.VISIBLE
        }
        inviteBtn.forbidSimulateClick()
        inviteBtn.setOnClickListener(InviteBlockSingleClickListener(inviteBtn, 800L, this, inviteBtn, inviteLay))

        inviteCloseBtn.forbidSimulateClick()
        inviteCloseBtn.setOnClickListener(HideInviteAnimClickListener(inviteCloseBtn,800L,this))

        // firstInvite is cleared before the delay, so the automatic click happens once.
        if (shareViewModel.firstInvite) {
            shareViewModel.firstInvite = false
            launch {
                delay(300L)
                // The click is skipped while a guide is on screen.
                if (guideView == null) {
                    inviteBtn.performClick()
                }
            }

        }
    }

    /**
     * Hides the invite animation after delayTime milliseconds, posted on the title layout, and
     * only when the share view model asks for it.
     */
    fun hideInviteAnim(delayTime: Long = 0) {
        mBinding.layoutMapTitleInfo.postDelayed({
            if (shareViewModel.mNeedHideInvite) {
                shareViewModel.hideInviteAnim(
                    mBinding.layoutMapBottomFunc,
                    mBinding.layoutMapMainInvite.inviteBtn,
                    mBinding.layoutMapMainInvite.inviteLay
                )
            }
        }, delayTime)

    }

    /**
     * Enters the navigation focus: both markers in the focus layer, every other marker and circle
     * hidden, traffic off, and the camera fitted to both points.
     */
    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        viewModel.showFocusMarker(
            arrayListOf(mineMarkerData, targetMarkerData),
            mBinding.focusMarkerLayer
        )

        // A friend target (type 2) also hides the user-state views.
        if (targetMarkerData.markerType == 2){
            hideUserStateView()
        }

        //去除所有点标记
        mapMarkerManager.onMarkerNormal()
        mapMarkerManager.hideAllMarkers()
        viewModel.partyManager.setVisibleCircle(false)

        mapHelper?.setTrafficEnable(false)
        // true from the camera fit draws the own circle; false shows the loading line between both
        // markers.
        mapHelper?.moveCameraBoundByNavi(mineMarkerData.latLng, targetMarkerData.latLng) {
            if (mBinding.layoutMapTitleInfo.visibility == View.VISIBLE) {
                mBinding.layoutMapTitleInfo.visibility = View.GONE
            }
            if (it) {
                mapNaviViewModel.drawCircle(mapHelper?.map, mineMarkerData)
            } else {
                showNaviLoading(mineMarkerData, targetMarkerData, true)
            }
        }

        // The title bars are hidden right away and again when the camera fit finishes.
        if (mBinding.layoutMapTitleInfo.visibility == View.VISIBLE) {
            mBinding.layoutMapTitleInfo.visibility = View.GONE
        }
        if (mBinding.layoutMapTitleFunc.visibility == View.VISIBLE) {
            mBinding.layoutMapTitleFunc.visibility = View.GONE
        }
    }

    /** 绘制导航 Loading */
    override fun showNaviLoading(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, needDelay: Boolean) {
        mapNaviViewModel.drawNaviLoading(mBinding.naviLoading, mineMarkerData, targetMarkerData, needDelay)
    }

    /** 绘制导航线路 */
    override fun showNaviRoad(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, routeInfo: MapRouteInfo) {
        mapNaviViewModel.showNaviRoad(mapHelper?.map, routeInfo) {
            mapHelper?.moveCameraShowRoute(mineMarkerData.latLng, targetMarkerData.latLng, routeInfo.polyline)
        }
    }

    /**
     * Leaves the navigation focus: shows the title bars, clears the focus, removes the navigation
     * drawings and shows the markers and circles again.
     */
    override fun clearFocusMarker() {
        if (mBinding.layoutMapTitleInfo.visibility != View.VISIBLE) {
            mBinding.layoutMapTitleInfo.visibility = View.VISIBLE
        }
        if (mBinding.layoutMapTitleFunc.visibility != View.VISIBLE) {
            mBinding.layoutMapTitleFunc.visibility = View.VISIBLE
        }

        // The address and focus are cleared at the current camera position.
        mapCameraPositionInvoke {
            loadScreenCenterAddress(it)
            viewModel.clearFocusMarker(it)
        }

        mapNaviViewModel.removeMapThings()
        mapMarkerManager.reshowAllMarkers(isFriendsTab())
        viewModel.partyManager.setVisibleCircle(true)
        // The tap that started the focus is now handled through dealMarkerClick.
        mapNaviViewModel.dealFocusMarkerClickInvoke { markerData, clickType ->
            dealMarkerClick(markerData = markerData, clickType = clickType)
        }

        //重设地图交通模式
        mapHelper?.setTrafficEnable(HomeIndexUtils.isTrafficEnable())
    }

    /**
     * The user data of the zoomed-in marker, or null.
     */
    override val zoomInUserInfo: FriendLocationInfoResult?
        get() = viewModel.zoomInUserMarker?.userData

    override fun onResume() {
        super.onResume()

        // A resume without a prior onStop does nothing more.
        if (!isBackground) {
            return
        }

        // The flag is cleared before onMarkerResume, which checks it.
        isBackground = false
        onMarkerResume()

        mBinding.layoutImportantAds.onResume()
        mapTitleFuncViewModel.onResume(mBinding.layoutMapTitleFunc)

        shareViewModel.refresh()

        // With a current location the ads are updated and the nearby cache cleared, so the next
        // load fetches fresh data.
        mapCameraPositionInvoke {
            val currLocation = locationAndInfoViewModel.currLocation
            if (currLocation != null) {
                viewModel.updateAdsInfo(currLocation, it)
                mapMainViewModel.clearCacheData()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Set before the layers pause, so onMarkerResume works only after onResume clears it.
        isBackground = true
        onMarkerPause()

        mBinding.layoutImportantAds.onPause()
        mapTitleFuncViewModel.onPause(mBinding.layoutMapTitleFunc)
    }

    private fun onMarkerResume() {
        // Layers resume only while in the foreground and on the map tab.
        if (isBackground || !isMapTab()) return

        mBinding.markerWindowLayer.onResume()
        mBinding.focusMarkerLayer.onResume()
    }

    /**
     * Both layers pause together.
     */
    private fun onMarkerPause() {
        mBinding.markerWindowLayer.onPause()
        mBinding.focusMarkerLayer.onPause()
    }

    /**
     * The title shows the address of the camera centre.
     */
    private fun loadScreenCenterAddress(cameraPosition: ICameraPosition) {
        mapTitleInfoViewModel.loadScreenCenterAddress(mBinding.layoutMapTitleInfo, cameraPosition)
    }

    /**
     * Acts only while a user marker is zoomed in. Without isCloseByMove it simulates a camera move
     * of reason 0 to release that zoom; the address and user-state views are refreshed in either
     * case.
     */
    internal fun mockMoveToZoomOut(isCloseByMove: Boolean = false) {
        if (viewModel.zoomInUserMarker == null) return
        mapCameraPositionInvoke {
            if (!isCloseByMove){
                viewModel.onCameraMove(0, it, true)
            }
            loadScreenCenterAddress(it)
        }

        hideUserStateView()
    }

    /**
     * Returns the info title to its normal state at the camera position.
     */
    private fun personMarkerZoomOut() {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
        }
    }

    /**
     * Handles a single tap. With before set it clears the view and looks for the marker nearest
     * the centre in a coroutine; the zoom part then either centres on the stored marker or changes
     * the zoom.
     */
    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        // Without a given camera position the current one and its zoom are used instead
        val cp = cameraPosition ?: mapHelper?.getCameraPosition()
        // With an explicit camera position the given zoom is used; otherwise the current zoom, or
        // -1 without a camera.
        val z = if (cameraPosition == null) cp?.zoom() ?: -1f else zoom
        if (before) {
            closeEmojiKeyboard(true, true)
            hideUserStateView()
            closeAllWin(true, false)
            recoverMapMarker()
            // The search runs in a coroutine, so centerMarkerData may be set after the check
            // below.
            launch {
                val mdn = viewModel.findNearestToCenterMarkerBySingleTouch(cp)
                val mockMarker = viewModel.zoomInMarkerData
                // A different marker found while another one is zoomed in zooms that one out.
                if (mdn != null && mockMarker != null && !mockMarker.simpleEquals(mdn)) {
                    viewModel.mockZoomOut()
                }
                centerMarkerData = mdn
            }
        }

        // With no stored marker only the zoom changes.
        val mdn = centerMarkerData
        if (mdn == null) {
            mapHelper?.moveCameraZoomTo(z)
            if (MapConstVal.useBaidu) {
                cp?.let {
                    loadScreenCenterAddress(it)
                }
            } else {
                // Without MapConstVal.useBaidu, a zoom at MapLevel.MAX_ZOOM or MIN_ZOOM runs the
                // manager's idle handling directly.
                if ((z == MapLevel.MAX_ZOOM || z == MapLevel.MIN_ZOOM)) {
                    cp?.run {
                        mapMarkerManager.onCameraIdle(this)
                    }
                }
            }
        } else {
            // The stored marker is centred at the new zoom and then forgotten.
            mapHelper?.moveCamera(mdn.latLng, z)
            centerMarkerData = null
        }
    }

    /**
     * Moves the camera to the shown coordinates MapUtils derives from the location.
     */
    override fun move(location: LatAndLng) {
        launch {
            mapHelper?.moveCamera(MapUtils.getShowLatAndLng(location.lat, location.lng))
        }
    }

    /**
     * An empty list does nothing; otherwise the quick sign opens and the pop manager's quick-sign
     * flag is cleared.
     */
    private fun focusUnknownFootstepMarker(list: List<FootstepInfo>) {
        if (list.isEmpty()) {
            return
        }
        showQuickSign(list)
        mapMainPopManager?.isShowQuickSign = false
    }

    /**
     * Switches the title to quick sign, hides the title functions if visible, opens the quick-sign
     * view and hides markers.
     */
    private fun showQuickSign(list: List<FootstepInfo>) {
        mapTitleInfoViewModel.showQuickSign(mBinding.layoutMapTitleInfo)
        // INVISIBLE keeps the title function layout's space.
        mBinding.layoutMapTitleFunc.isVisible.takeIf {
            it
        }?.run {
            mBinding.layoutMapTitleFunc.visibility = View.INVISIBLE
        }
        mBinding.layoutQuickSign.showQuickSignFragment(this@MapMainFragment, list, "map_remind")
        mapMarkerManager.hideAllMarkers()
    }

    /**
     * Centres the footstep in a coroutine through the imported centerFootstepOnMap.
     */
    override fun centerFootstep(footstepInfo: FootstepInfo) {
        launch {
            this@MapMainFragment.centerFootstepOnMap(footstepInfo)
        }
    }


    /**
     * The quick-sign layout updates the item; only an ignored item with an id is deleted.
     */
    override fun ignoreItem(footstepInfo: FootstepInfo, isIgnore: Boolean) {
        mBinding.layoutQuickSign.ignoreItem(this, footstepInfo, isIgnore)?.also { t ->
            if (isIgnore) {
                t.id?.let { id ->
                    footstepInfoViewModel.deleteFootstep(id) {
                    }
                }
            }
        }
    }

    /**
     * The unknown footsteps held by the quick-sign layout.
     */
    override fun getAllUnknownFootstep(): ArrayList<FootstepInfo> {
        val list = mBinding.layoutQuickSign.unknownFootstepList
        return list
    }

    /**
     * Plays the sign animation in a new full-size view inserted at index 0, removes it afterwards
     * and calls the callback; without a context neither happens.
     */
    override fun signSuccess(footstepInfo: FootstepInfo, callback: () -> Unit) {
        context?.let { ctx ->
            val animView = UTFrameAnimView(ctx)
            mBinding.layoutQuickSign.layoutAnim.addView(
                animView,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // A null newPlace counts as false.
            footstepSignViewModel.playSignSuccessAnim(
                mBinding.layoutQuickSign.tvSignSuccess,
                animView,
                footstepInfo.newPlace ?: false
            ) {
                val parentView = animView.parent as? ViewGroup
                parentView?.removeView(animView)
                callback()
            }
        }

    }

    /**
     * Undoes showQuickSign: closes the view, restores the title and its functions, and
     * recalculates the markers.
     */
    override fun closeQuickSign() {
        mBinding.layoutQuickSign.closeQuickSign()
        mapTitleInfoViewModel.closeQuickSign(mBinding.layoutMapTitleInfo)
        mBinding.layoutMapTitleFunc.isVisible.not().takeIf {
            it
        }?.run {
            mBinding.layoutMapTitleFunc.visibility = View.VISIBLE
        }
        // The focus is released and the markers recalculated in a coroutine.
        mapCameraPositionInvoke { cameraPosition ->
            viewModel.mockZoomOut()
            launch { viewModel.recalculate(false, cameraPosition) }
        }
        // Shows the markers with true as the tab argument.
        mapMarkerManager.reshowAllMarkers(true)
    }

    /**
     * Releases what the view created: sound, planet and status managers, upload callback, voice
     * animation, route utils and the pop manager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        detachWeatherLayout()
        soundPoolHelper?.release()
        soundPoolHelper = null
        PlanetManager.get().onDestroy()
        UserStatusManager.getInstance().onDestroy()
        // The caches are cleared only without a restart, opposite to dealRestartData.
        if (MapTypeStore.isRestart(false).not()) {
            LatLngToPointUtils.clear()
            MapOutlineDataManager.get().clear()
            NowReadStateManager.clear()
        }
        // The callback is removed so later uploads do not reach this destroyed view.
        NowUploadManager.removeCallBack(mNowUploadCallBack)
        mBinding.voiceLottie.removeAllAnimatorListeners()
        mBinding.voiceLottie.cancelAnimation()
        THRouteUtils.onDestroy()
        mapMainPopManager?.onDestroy()
        mapMainPopManager = null
    }

    /**
     * Shows the guide for [robotUser]; with [isOneMore] the guide is replayed
     * instead of started.
     */
    fun startGuide(robotUser: FriendLocationInfoResult, isOneMore: Boolean = false) {
        // Switches to the friend tab and marks the guide as shown before the guide view is built.
        chooseFriendTab()
        KVUser.isShowGuide = true
        context?.let { ctx ->
            if (mBinding.root is ConstraintLayout) {
                // The guide is added only when the root is a ConstraintLayout.
                val layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // The guide view is created and added once, and reused for a replay.
                if (guideView == null) {
                    guideView = GuideView(ctx)
                    guideView?.apply {
                        setListener(this@MapMainFragment)
                        (mBinding.root as ConstraintLayout).addView(guideView, layoutParams)
                    }
                }
                // Starting or replaying is posted to the guide view's queue, so it runs after the
                // view has been added.
                guideView!!.post {
                    if (isOneMore) {
                        guideView!!.oneMore(robotUser)
                    } else {
                        guideView!!.start(robotUser)
                    }
                }
            }

        }
    }

    /**
     * True while a guide view exists.
     */
    override fun hasGuideView(): Boolean {
        return guideView != null
    }

    /**
     * Closes the open windows, replays the guide for the robot user
     * and focuses its marker.
     */
    private fun oneMoreShowGuide() {
        // Closes pages, keeping the navigation page, closes the keyboard, then replays the guide
        // for the robot user and focuses its marker.
        launch {
            closeTopWin(true, true)
            closeEmojiKeyboard(false, false)
            val result = UserLocationManager.get()?.findRobot()
            result?.run {
                startGuide(this, true)
                mapMainViewModel.focusMarker(oneMoreFocusCallback(this))
            }
        }
    }

// This file holds one part of the fragment that drives the map main page: guide
// callbacks, marker click routing and place or coin marker focusing. The members
// below belong to other parts and are only used here:
//   fun viewModel: MapViewModel
//   fun mapMainViewModel: MapMainViewModel
//   fun mapMarkerManager: MapMarkerManager
//   fun emojiKeyboardViewModel: EmojiKeyboardViewModel
//   fun coinFenceViewModel: MapLocationFenceViewModel
//   private fun chooseFriendTab(): Boolean
//   private fun openFootstepSign(footstepInfo: FootstepInfo)
//   fun zoom2AtLeastThirdLevel(latLng: LatAndLng)
//   fun closeAllWin(needExcept: Boolean, closeByMove: Boolean)
//   fun closeEmojiKeyboard(closeByMove: Boolean, needCallback: Boolean)
//   fun mapCameraPositionInvoke(callback: (ICameraPosition) -> Unit)
//   suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew?
//   suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew?
//   fun userMarkerClicked(mdn: MarkerDataNew, ..., close: Boolean)
    // Guide related methods

    override fun onGuideExist(start: Boolean) {
        // The guide flag is set even if no guide view existed.
        KVUser.isShowGuide = true

        // Only an existing guide view is removed and advances the pop manager to the next pop.
        guideView?.let {
            (mBinding.root as ConstraintLayout).removeView(it)
            mapMainPopManager?.setAppGuideFinish()
            mapMainPopManager?.next()
        }
        guideView = null

        // With start set, the keyboard closes and the own marker is focused.
        if (start) {
            closeEmojiKeyboard(false, needCallback = false)
            launch {
                val markerData = findMarkerDataByUserId(UserCenter.currUid)
                markerData?.let {
                    viewModel.showSingleMarker(it, mBinding.focusMarkerLayer, true)
                }
            }
        }
    }

    override fun onGuideStartTouch() {
        // Plays the guide's touch: a simulated touch, focusing the robot's marker with the slow
        // move, showing the touch image for 2000 ms, then ending the touch after 300 ms.
        launch {
            singleTouchHelper?.guideTouch()

            // Without a robot user or its marker the sequence stops early.
            val robotInfo = UserLocationManager.get()?.findRobot() ?: return@launch
            val markerData = findMarkerDataByIdType(robotInfo.userId, 2) ?: return@launch

            // Set before the focus so the camera move observer uses the guide move.
            isGuideMapMove = true
            viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer, true)

            mapCameraPositionInvoke {
                guideView?.showAngelTouchImg(
                    it.centerLatLng(), LatAndLng(robotInfo.latitude, robotInfo.longitude)
                )
            }

            // The touch image stays for 2000 ms.
            delay(2000)
            guideView?.hideAngelTouchImg()

            // The guide touch flag is on only while guideTouch(false) runs.
            setGuideTouch(true)
            singleTouchHelper?.guideTouch(false)
            setGuideTouch(false)

            // The guide is told the touch ended 300 ms later.
            delay(300)
            guideView?.onTouchEnd()
        }
    }

    /**
     * Opens the robot's marker with switch true; nothing happens without a robot or its marker.
     */
    override fun onGuideClickMarker() {
        launch {
            val robotInfo = UserLocationManager.get()?.findRobot() ?: return@launch
            val markerData = findMarkerDataByIdType(robotInfo.userId, 2)
            markerData?.let {
                userMarkerClicked(it, switch = true)
            }
        }
    }

    override fun onGuideClickEmoji(isLongClick: Boolean) {
        // The emoji view model sends or cancels the guide's emoji and opens the input.
        emojiKeyboardViewModel.sendGuideEmoji(isLongClick)
    }

    override fun onGuideCancelEmoji() {
        emojiKeyboardViewModel.cancelGuideEmoji()
    }

    override fun onGuideClickInput() {
        Analyze.event("guide_finish")
        emojiKeyboardViewModel.clickInputView()
    }

    // MARK: marker click related

    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        // An unknown marker id returns false, so the map's default click handling runs;
        // transparent types return true and do nothing.
        val iData = mapMarkerManager.getMarkerData(markerId) ?: return false
        // Transparent markers return true, so their tap is consumed without action.
        if (MapMarkerType.isTransparent(iData.markerType)) {
            return true
        }

        onMapMarkerClicked(iData)

        return true
    }

    /**
     * Resets the manager's markers and any mock zoom first, then either a special handler takes
     * the tap or the manager focuses it.
     */
    private fun onMapMarkerClicked(data: IMapMarkerData) {
        mapMarkerManager.apply {
            onMarkerNormal()
            viewModel.mockZoomOut()

            // dealMapMarkerClicked returns true only for a footstep, which opens its sign page
            // instead.
            if (dealMapMarkerClicked(data)) {
                return
            }

            onMarkerClicked(mapHelper?.map, data)
        }
    }

    // MARK: focus related

    private fun switchCoinMarker(data: IMapMarkerData) {
        // Same as a map tap, but ends with onMarkerZoomIn and false instead of onMarkerClicked.
        mapMarkerManager.apply {
            onMarkerNormal()
            viewModel.mockZoomOut()

            if (dealMapMarkerClicked(data)) {
                return
            }

            // false is passed as the third argument of onMarkerZoomIn.
            onMarkerZoomIn(mapHelper?.map, data, false)
        }
    }

    /**
     * Handles the data type before the manager does; returns true only for a footstep, which takes
     * the tap.
     */
    private fun dealMapMarkerClicked(data: IMapMarkerData): Boolean {
        // Places and coins hide every marker and circle and move into the focus layer; coins also
        // zoom, show their circle and fetch their fence.
        when (data) {
            is PlaceInfo -> {
                viewModel.partyManager.setVisibleCircle(false)
                mapMarkerManager.hideAllMarkers()
                viewModel.showPlaceMarkerInFocus(data, mBinding.focusMarkerLayer)
            }

            is CoinData -> {
                viewModel.partyManager.setVisibleCircle(false)
                mapMarkerManager.hideAllMarkers()
                mapMarkerManager.showZoomInCoinCircle(data)
                viewModel.showCoinMarkerInFocus(data, mBinding.focusMarkerLayer)

                zoom2AtLeastThirdLevel(data.latLng)
                coinFenceViewModel.fetchCoinFence(data)
            }
            is FootstepInfo -> {
                // Footsteps zoom and open their sign page.
                zoom2AtLeastThirdLevel(data.latLng)

                openFootstepSign(data)
                return true
            }

            else -> {
                zoom2AtLeastThirdLevel(data.latLng)
            }
        }

        // Any other type only zooms.
        return false
    }

    // MARK: Map long click listener
    override fun onMapLongClicked(lat: Double, lng: Double) {
        // A long press opens the place pin at the pressed point with the current zoom; nothing
        // opens without a camera position.
        mapCameraPositionInvoke {
            NavService.mapNav.openPlacePin(LatAndLng(lat, lng), it.zoom())
        }
    }

    // MARK: Map task related

    override suspend fun getPlaceList(): ArrayList<PlaceInfo> {
        // The place data held by the marker manager.
        return mapMarkerManager.getPlaceData()
    }

    override suspend fun showAllPlaceMarker(placeList: MutableList<PlaceInfo>) {
    }

    /**
     * Closes windows, switches to the friend tab with a 300 ms wait if needed, then focuses the
     * place.
     */
    override fun zoomInPlaceMarker(placeInfo: PlaceInfo) {
        launch {
            closeAllWin(false, false)
            // The wait runs only when the tab really switched.
            if (chooseFriendTab()) {
                delay(300)
            }
            // A special place goes to the focus layer directly; other places go through the map
            // tap path.
            if (placeInfo.markerType == MapMarkerType.TYPE_PLACE_SPECIAL) {
                mapMarkerManager.onMarkerNormal()
                mapMainViewModel.focusMarker {
                    viewModel.showPlaceMarkerInFocus(placeInfo, mBinding.focusMarkerLayer)
                }
                return@launch
            }
            onMapMarkerClicked(placeInfo)
        }
    }

    override fun showCoinMarker(coinData: CoinData) {
        // A marker already in focus is restored first, and the next focus-closed event is skipped.
        if (mapMarkerManager.hasMarkerInFocus()) {
            mapMarkerManager.isReshowFocusMarker = true
            mapCameraPositionInvoke {
                viewModel.recoverMapMarker(mapMarkerManager.zoomInData, it)
            }
        }
        closeAllWin(false, false)
        onMapMarkerClicked(coinData)
    }

    override fun showCoinMarkerById(coinId: Long) {
        // Looks up the coin by id; a missing coin only closes the windows.
        launch {
            // 1800 is the marker type used to look up coin data
            val data = mapMarkerManager.getDataByIdType(coinId, MapMarkerType.TYPE_COIN)
            // Data that is not a CoinData does nothing.
            if (data == null) {
                closeAllWin(false, false)
                return@launch
            }
            if (data is CoinData) {
                showCoinMarker(data)
            }
        }
    }

    private fun initMapOutlineObserver() {
    }

    private fun initWeatherLayout() {
    }

    private fun detachWeatherLayout() {
    }

    override fun foldFuncByMapMove(cameraPosition: ICameraPosition) {
    }

    private fun placeMarker3DClickedFriendHome(markerData: MarkerDataNew?) {
    }

    override fun onMapStyleChanged() {
    }
}
