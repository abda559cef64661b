package io.telnonor.lite.map.personal

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.utils.SoundPoolHelper
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IQuickSign,
    IMapMarker,
    IMapNavi,
    IMapOffset,
    OnMarkerClickCallback,
    IMapSnapshot, IPlaceManagerProvider, FootstepDataManager.IFootstepDataCallback {

    @Param(name = "param_is_stranger")
    private var isStranger = false
    var mapHelper: MapHelper? = null
    private var soundPoolHelper: SoundPoolHelper? = null
    private val audioList = ArrayList<Int>()

    private fun openFootstepSign(footstepInfo: FootstepInfo) {
        // Only the viewer's own world goes to the signing list; any other world opens the footstep
        // page.
        if (viewModel.isSelfWorld()) {
            signUnknownFootstep(footstepInfo)
            return
        }
        launch {
            // With no user info resolved, the footstep page is not opened.
            val userInfoSimple = FootstepSimpleUserInfo.create(findUserInfo()) ?: return@launch
            val adapter = mBinding.layoutUi.listFootStep.adapter as? FootstepAdapter
            val list = adapter?.data as? ArrayList<FootstepInfo>
            // Stays 0 when the adapter is missing or the clicked footstep isn't in its list; if
            // ids repeat, the last match wins.
            var pos = 0
            list?.forEachIndexed { index, info ->
                if (info.id == footstepInfo.id) {
                    pos = index
                }
            }
            NavService.mapNav.openFootstep(
                footstepClickPosition = pos,
                footstepList = list,
                userInfo = userInfoSimple,
                null,
                enter = "myworld"
            )
        }
    }

    private fun groupMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        markerData.groupInfo?.let {
            Analyze.event("group_marker_click")
            JoinGroupFragment.startJoinCircleFragment(this@PersonalWorldFragment, it.groupId, 0L, enter = "marker")
        }
    }

    private fun chatBoardMarkerClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        markerData.chatBoardInfo?.let { chatBoardInfo ->
            val location = UserLocationManager.get()?.currentLocation
            // Without a current location, 0.0 is passed for both latitude and longitude.
            NavService.nowNav.startChatBoardDetails(chatBoardInfo.postId,
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0, chatBoardInfo,
                enter = "map")

        }
    }

    private fun signUnknownFootstep(footstepInfo: FootstepInfo) {
        launch {
            val adapter = mBinding.layoutUi.listFootStep.adapter as? FootstepAdapter
            val list = adapter?.data
            // Moves the clicked footstep to the front of the unknown list and drops its other
            // copies, so it is listed once and shown first.
            val filterList = footstepInfoViewModel.getUnknownFootstepList(list) as ArrayList<FootstepInfo>
            filterList.removeIf { it.id == footstepInfo.id }
            filterList.add(0, footstepInfo)
            showNeedSignInfo(filterList)
        }
    }

    suspend fun findUserInfo(): FriendLocationInfoResult? {
        val userId = viewModel.userId
        // Looks up live marker data first, then the cache, then falls back to the location held by
        // the view model.
        return (mapViewModel.findUserMarkerData(userId) ?: findMarkerFromCache(userId, 2))?.userData ?: viewModel.userLocation
    }

    private suspend fun findMineInfo(): FriendLocationInfoResult? {
        val userId = viewModel.userId
        // Same lookup as findUserInfo, but reads mineData and passes a different cache argument.
        return (mapViewModel.findUserMarkerData(userId) ?: findMarkerFromCache(userId, 1))?.mineData ?: viewModel.userLocation
    }

    /**
     * Unlike clusterNowClicked, this doesn't zoom the camera before opening the feed.
     */
    private fun clusterNowGroupClicked(markerData: MarkerDataNew) {
        routeFeedNow(markerData)
        // The sound key is the chosen Int as a decimal string, since an Int's hashCode is its own
        // value.
        soundPoolHelper?.play(audioList.random().hashCode().toString(), false)
    }

    private fun clusterNowClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
        routeFeedNow(markerData)
    }

    private fun routeFeedNow(markerData: MarkerDataNew? = null) {
        val emotionDataId = markerData?.nowData?.emotionDataId
        NavService.nowNav.startNowFeed(userId = viewModel.userId, enter = "myworld", emotionId = emotionDataId)
    }

    private fun clusterUserClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
    }

    private fun clusterMineClicked(markerData: MarkerDataNew) {
        markerZoomIn(markerData)
    }

    private fun markerZoomIn(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapViewModel.markerZoomIn(markerData, it)
        }
    }

    /**
     * Does nothing while the map helper or its camera position is still null.
     */
    fun mapCameraPositionInvoke(callback: (cameraPosition: ICameraPosition) -> Unit) {
        mapHelper?.apply {
            cameraPosition?.let { callback.invoke(it) }
        }
    }

    fun showFilterFragment() {
        // Registered before the filter page opens, so its result is received when that page
        // closes.
        setFragmentResultListener("result_personal_world_filter") { result ->
            choose(result.getInt("totalType"), result.getInt("currType"))
        }
        // -1 means no filter has been chosen yet
        if (viewModel.chooseType == -1) {
            viewModel.chooseType = PersonalWorldFilterType.defaultChoose(viewModel.isStranger(), viewModel.isSelfWorld())
        }
        NavService.mapNav.openPersonalWorldFilter(viewModel.isSelfWorld(), viewModel.isStranger(), viewModel.chooseType)
    }
}
