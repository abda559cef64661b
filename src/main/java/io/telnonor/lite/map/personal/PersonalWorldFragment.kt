package io.telnonor.lite.map.personal

import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.view.FootstepQuickSignLayout
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapOutlineViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.personal.viewmodel.PersonalFootstepTileProvider
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldViewModel
import io.telnonor.lite.map.running.viewmodel.PersonalWorldRunningViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.user.VisitorUploadManager
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.setTouchView
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.mapnew.util.UnityUtils
import io.cybezo.utils.SoundPoolHelper
import kotlinx.coroutines.Job

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IQuickSign, IMapMarker, IMapNavi, IMapOffset,
    OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    /**界面地图相关*/
    @Param(name = "param_is_show_place_manager")
    private var showPlaceManager = false

    @Param(name = "param_is_show_perm")
    private var needShowPermissionDialog = false
    var mapHelper: MapHelper? = null
    private var centerMarkerData: MarkerDataNew? = null
    private var isMapReady = false
    private var lifeJob: Job? = null
    private var markerAdapter: MarkerAdapter? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    private var soundPoolHelper: SoundPoolHelper? = null
    /**
     * Scoped to this fragment, not its activity, so none of these is shared with other screens;
     * each is created on first access.
     */
    internal val mapMarkerManager: MapMarkerManager by viewModels()
    internal val mapViewModel: MapViewModel by viewModels()
    internal val locationAndInfoViewModel: MapLocationAndInfoViewModel by viewModels()
    internal val footstepInfoViewModel: FootstepInfoViewModel by viewModels()
    private val footstepSignViewModelProvider: FootStepSignViewModel by viewModels()
    private val mapOutlineViewModel: MapOutlineViewModel by viewModels()
    private val ghostViewModel: GhostViewModel by viewModels()
    private val mapNaviViewModel: MapNaviViewModel by viewModels()
    private val runningViewModel: PersonalWorldRunningViewModel by viewModels()
    private val audioList = arrayListOf(R.raw.paopao_01, R.raw.paopao_02, R.raw.paopao_03, R.raw.paopao_04)
    private val unityUtils: UnityUtils by lazy {
        UnityUtils()
    }

    internal val fuzzyAccurateLocationUtils: FuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_personal_world
    }

    override var sceneType: BaseSceneFragment.SceneType = BaseSceneFragment.SceneType.FullScreenAnimate

    @Param(name = "param_is_stranger")
    private var isStranger = false
    private val locModeUtil: LocModeMapCircleUtil by lazy {
        LocModeMapCircleUtil()
    }

    internal val viewModel: PersonalWorldViewModel by viewModels()

    /**页面传来的参数*/
    @Param(name = "param_life_footstep_info")
    private var lifeFootstepMsgBean: LifeFootstepMsgBean? = null

    /**
     * Stays null when no "id" argument is passed; that null is passed on as is to viewModel.init
     * and VisitorUploadManager.upload.
     */
    @Param(name = "id")
    private var userId: Long? = null

    @Param(name = "param_is_need_sign")
    var needSign = false
    private var tileOverlay: IUTTileOverlay? = null
    private val tileProvider: PersonalFootstepTileProvider by lazy {
        PersonalFootstepTileProvider()
    }
    private val mapOffsetUtil: MapOffsetUtil by lazy {
        MapOffsetUtil()
    }
    /**
     * Lazy so mBinding is read only on first use, after the binding exists; reading it earlier
     * would fail.
     */
    private val followMoveViews: List<FrameLayout> by lazy {
        listOf<FrameLayout>(mBinding.mapView, mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer, mBinding.footstepMapLayer)
    }

    private var layoutQuickSign: FootstepQuickSignLayout? = null

    override fun initView() {
        super.initView()
        // Runs first, before any map or list setup below, with the raw userId and isStranger
        // arguments.
        viewModel.init(userId, isStranger)
        mBinding.layoutUi.mStatusBar.initStatusBarHeight()

        if (MapConstVal.useBaidu) {
            // Baidu map layer type
            mBinding.footstepMapLayer.changeType(2)
        } else {
            // On the non-Baidu map the footstep layer starts hidden instead of getting a layer
            // type.
            mBinding.footstepMapLayer.showOrHideFootstep(false)
        }

        // Cached before the init calls below, so the field is already set when they run.
        layoutQuickSign = mBinding.layoutUi.layoutQuickSign
        initMap()
        initAudio()
        initStreetInfo()
        initFootstepList()
        initMarkerAdapter()
        setTouchView(false)
        initLifeFootstep()
        // Called on every initView, so a view that is recreated uploads again, and a null userId
        // is uploaded as null.
        VisitorUploadManager.upload(userId, 1)
    }
}
