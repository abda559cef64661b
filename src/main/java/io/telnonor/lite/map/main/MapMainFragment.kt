package io.telnonor.lite.map.main

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.utils.SpUtils
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutHwPermBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.log.CTLog
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.utils.SoundPoolHelper
import kotlinx.coroutines.Job
import java.util.ArrayList

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private var centerMarkerData: MarkerDataNew? = null
    private var guideView: GuideView? = null
    private var hwPermBinding: MapLayoutHwPermBinding? = null
    private var isAnnouncementAction = false
    private var isBackground = false
    private var isGuideMapMove = false
    private var isGuideMapMoveOneMore = false
    private var isShowShareInviteBlock = false
    private var loadingPop: LoadingPop? = null
    private var mSoundHelper: SoundHelper? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mapHelper: MapHelper
    private var mapMainPopManager: MapMainPopManager? = null
    private var showMapPlanetJob: Job? = null
    private var singleTouchHelper: SingleTouchHelper? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var userStateBinding: MapLayoutUserStateBinding
    private val log = CTLog("MapMainFragment")

    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    private val viewModel by viewModels<MapMainViewModel>()
    /**
     * Scoped to the host activity, so every fragment in that activity gets the same instance and
     * its state outlives this fragment.
     */
    private val footstepInfoViewModel by activityViewModels<FootstepInfoViewModel>()

    private var clusterUserFg: ClusterUserFragment? = null
    private var userDistanceFragment: UserDistanceFragment? = null

    private var markerAdapter: MarkerAdapter? = null

    private var spUtils: SpUtils? = null

    private val audioList = arrayListOf<Int>()
    private var soundPoolHelper: SoundPoolHelper? = null

    /**
     * Built on first access, not at construction; Kotlin's default lazy is synchronized, so only
     * one instance is created.
     */
    private val fuzzyAccurateLocationUtils by lazy { FuzzyAccurateLocationUtils() }

    private val locModeUtil by lazy { LocModeUtil() }

    private val mNowUploadCallBack = MNowUploadCallBack()
    private val bbsUploadCallback = BbsUploadCallback()

    private val mapOffsetUtil by lazy { MapOffsetUtil() }

    /**
     * Created empty on first access.
     */
    private val followList by lazy { ArrayList<MapLocListBean>() }

    private val emojiKeyboardListener = EmojiKeyboardListener()

    override fun closePlaceManager() {
        // Runs the default body that IMapMain declares; the qualifier picks IMapMain's
        // implementation over that of any other supertype with the same member.
        super<IMapMain>.closePlaceManager()
    }

}
