package io.telnonor.lite.map.main

import android.view.View
import androidx.fragment.app.viewModels
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.main.utils.FuzzyAccurateLocationUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.CheersViewModel
import io.telnonor.lite.map.main.viewmodel.CoinLoadRangeViewModel
import io.telnonor.lite.map.main.viewmodel.EmojiKeyboardViewModel
import io.telnonor.lite.map.main.viewmodel.GhostViewModel
import io.telnonor.lite.map.main.viewmodel.InterPhoneViewModel
import io.telnonor.lite.map.main.viewmodel.LocModeMapCircleUtil
import io.telnonor.lite.map.main.viewmodel.LocationPermissionViewModel
import io.telnonor.lite.map.main.viewmodel.MapLocationAndInfoViewModel
import io.telnonor.lite.map.main.viewmodel.MapLocationFenceViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainAdViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainBottomToolsViewModel
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import io.telnonor.lite.map.main.viewmodel.MapMainViewModel
import io.telnonor.lite.map.main.viewmodel.MapNaviViewModel
import io.telnonor.lite.map.main.viewmodel.MapTitleFuncViewModel
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.main.viewmodel.ShareLocationViewModel
import io.telnonor.lite.map.main.viewmodel.ShareViewModel
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.planet.vm.MapTitleInfoViewModel
import io.telnonor.lite.map.planet.vm.PlanetInfoViewModel
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.now.uoload.NowUploadCallBack
import io.cybezo.view.InteractiveKeyboardLayout
import kotlinx.coroutines.launch

/**
 * This fragment is reached through the route link "map/main".
 */
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private var guideView: GuideView? = null

    val locationPermissionViewModel by viewModels<LocationPermissionViewModel>()
    val viewModel by viewModels<MapViewModel>()
    val mapMainViewModel by viewModels<MapMainViewModel>()
    private val mapMainDataProvider by lazy { MapMainDataProvider() }
    val mapMarkerManager by viewModels<MapMarkerManager>()

    private val coinLoadRangeViewModel by viewModels<CoinLoadRangeViewModel>()
    val locationAndInfoViewModel by viewModels<MapLocationAndInfoViewModel>()
    val shareViewModel by viewModels<ShareViewModel>()
    val planetInfoViewModel by viewModels<PlanetInfoViewModel>()
    val mapTitleInfoViewModel by viewModels<MapTitleInfoViewModel>()
    val mapTitleFuncViewModel by viewModels<MapTitleFuncViewModel>()
    val interPhoneViewModel by viewModels<InterPhoneViewModel>()
    val footstepInfoViewModel by viewModels<FootstepInfoViewModel>()
    val footstepSignViewModel by viewModels<FootStepSignViewModel>()
    val ghostViewModel by viewModels<GhostViewModel>()
    val shareLocationViewModel by viewModels<ShareLocationViewModel>()
    val mapMainBottomToolsViewModel by viewModels<MapMainBottomToolsViewModel>()
    val mapNaviViewModel by viewModels<MapNaviViewModel>()
    val cheersViewModel by viewModels<CheersViewModel>()
    val emojiKeyboardViewModel by viewModels<EmojiKeyboardViewModel>()
    val adViewModel by viewModels<MapMainAdViewModel>()
    private val coinFenceViewModel by viewModels<MapLocationFenceViewModel>()
    val runningViewModel by viewModels<RunningViewModel>()

    private val audioList = arrayListOf(
        R.raw.paopao_01, R.raw.paopao_02, R.raw.paopao_03, R.raw.paopao_04
    )

    private val fuzzyAccurateLocationUtils by lazy {
        FuzzyAccurateLocationUtils()
    }

    private val locModeUtil by lazy {
        LocModeMapCircleUtil()
    }

    private val mNowUploadCallBack = object : NowUploadCallBack {
        override fun onStartData(nowData: NowLocationResult, planet: MapStyleInfo) {
            super.onStartData(nowData, planet)
            hideUserStateView()
            sendNow(nowData, planet)
        }

        override fun onStart(nowData: NowLocationResult) {

        }

        override fun onProgress(progress: Float) {
            // Progress is reported as a whole percent below 100, for example 0.427f becomes 42. A
            // value of 1.0f is skipped here, so 100 is only set on completion.
            if (progress < 1.0f) {
                viewModel.refreshLocalNowProgress((progress * 100).toInt())
            }
        }

        override fun onError(e: Exception, msg: Int) {
            // On failure the progress drops back to 0, and the flag passed as true marks the error
            // state instead of a fresh start.
            viewModel.refreshLocalNowProgress(0, true)
        }

        override fun onComplete(nowData: NowLocationResult?) {
            // A null result still marks the local Now progress as 100 but skips the completion
            // work that needs the data.
            if (nowData == null) {
                viewModel.refreshLocalNowProgress(100)
                return
            }
            launch {
                nowUploadOnComplete(nowData, this@MapMainFragment)
            }
        }
    }

    private val bbsUploadCallback = object : BbsReleasedListener {
        override fun onStart(bbsTask: BbsTask) {
            // With no attached activity the fragment list is null and the upload start is ignored,
            // so nothing runs before the fragment has an activity.
            val list = activity?.supportFragmentManager?.fragments?.filterIsInstance(
                BaseFragment::class.java
            ) ?: return
            if (list.size > 2) {
                //最多两个BaseFragment且在地图tab时才执行
                return
            }
            // Even with at most two BaseFragment instances, the map-side start work runs only
            // while the map tab is shown.
            if (isMapTab()) {
                launch {
                    bbsUploadOnStart(bbsTask, this@MapMainFragment)
                }
            }
        }

        override fun onProgress(bbsTask: BbsTask, progress: Float) {
            val postId = bbsTask.model.postId
            // Same rule as the Now upload: only values below 1.0f are shown, scaled to 0..99 per
            // postId, and success is handled in onSucceed.
            if (progress < 1.0f) {
                viewModel.refreshLocalChatBoardProgress(postId, (progress * 100).toInt())
            }
        }

        override fun onError(bbsTask: BbsTask, error: java.lang.Exception) {
            val postId = bbsTask.model.postId
            // On error the entry for this postId is reset to 0 and flagged.
            viewModel.refreshLocalChatBoardProgress(postId, 0, true)
        }

        override fun onRetry(bbsTask: BbsTask) {

        }

        override fun onSucceed(bbsTask: BbsTask) {
            launch {
                bbsUploadOnSucceed(bbsTask, this@MapMainFragment)
            }
        }
    }

    private val mapOffsetUtil by lazy {
        MapOffsetUtil()
    }

    /**
     * Lazy, so mBinding is read on first use rather than at construction. The same list of the map
     * and its two marker layers is returned on every call.
     */
    private val followList by lazy {
        arrayListOf(
            mBinding.mapView,
            mBinding.markerWindowLayer,
            mBinding.focusMarkerLayer
        )
    }

    private val emojiKeyboardListener = object : InteractiveKeyboardLayout.InteractiveEvent {
        override fun onAttachedToParent() {
        }

        // The current emoji data is cleared before zooming back out, so a later page change starts
        // from null.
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

        // The current data is set synchronously before the coroutine starts, so readers see the
        // new page even while emojiPageChange is still running.
        override fun pageChange(pageIndex: Int, info: FriendLocationInfoResult) {
            emojiKeyboardViewModel.changeCurrData(info)
            launch {
                emojiPageChange(this@MapMainFragment, info)
            }
        }
    }
}
