package io.telnonor.lite.map.main

import android.graphics.Bitmap
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.mine.social.JoinGroupFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private lateinit var userStateBinding: MapLayoutUserStateBinding

    var mapHelper:MapHelper? = null

    /**
     * Returns true only when this method takes over the click by opening the unread now list; on
     * false the caller handles the marker as usual.
     */
    private fun showUnreadNowList(markerData: MarkerDataNew): Boolean {
        markerData.userData?.let { userInfo ->
            if (userInfo.whatsUpState == WhatsUpState.UNREAD) {
                return false
            }
            // A null hasUnReadImgNow is treated the same as false.
            if (userInfo.hasUnReadImgNow != true) {
                return false
            }
            // A friend who shares location with me keeps the normal click unless the emoji
            // keyboard is showing.
            if (isShowEmojiKeyboard().not() && userInfo.shareLocationToMe) {
                return false
            }
            // The friend list query needs the current position, so without a known location no
            // preview is opened.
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
                        previewFrom = "friend_list"
                    )
                }
            }
            return true
        }
        return false
    }

    private fun nowMarkerClicked(markerData: MarkerDataNew) {
        MapMainAnalyzeEvent.clickNowMarker()
        // The camera zooms to the marker only on the friend tab; the now flow below starts on
        // every tab.
        if (viewModel.isFriendTab()) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        // A marker id of -1 is the placeholder marker for posting a new now
        if (markerData.markerId == -1L) {
            NavService.nowNav.startNowUpload()
        } else {
            markerData.nowData?.let {
                NavService.nowNav.startNowFeed(
                    pin = it.emotionDataId,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    needLoadMapNowsData = !isFriendsTab()
                )
            }
        }
    }

    fun placeMarkerClicked(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            viewModel.markerZoomIn(markerData, it)
        }
        markerData.placeData?.let {
            // A null categoryType counts as 0, so only lodging or a positive category goes to
            // analytics, and every other place goes to the marker manager.
            if (it.lodging == true || (it.categoryType ?: 0) > 0) {
                MapMainAnalyzeEvent.specialPlaceClicked("map_main", it.eventType)
            } else {
                mapMarkerManager.onMarkerClicked(mapHelper?.map, it)
            }
        }
    }

    private fun placeMarker3DClickedSetting(markerData: MarkerDataNew) {
        NavService.mapNav.openPlaceInfo3D(markerData.placeData)
    }

    private fun placeMarker3DClickedRoute(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            NavService.mapNav.openNavi(it.id, 4, it.eventType, "map_main")
        }
    }

    private fun placeMarker3DClickedShare(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            snapshot { _, path ->
                NavService.imNav.openIMShareSelectSendMessageFragment(it, path)
            }
        }
    }

    private fun placeMarker3DClickedFence(markerData: MarkerDataNew) {
        markerData.placeData?.let {
            // Fence fields are copied only when fenceRes exists; otherwise FenceData keeps its
            // defaults.
            val fenceData = FenceData()
            it.fenceRes?.let {fence->
                fenceData.id = fence.id
                fenceData.distance = fence.distance
                fenceData.highlighted = fence.highlighted
            }
            fenceData.placeRes = it
            val center = LatAndLng(it.latitude, it.longitude)
            NavService.mapNav.openChoosePlaceFenceMapFragment(fenceData, center, from = "map")
        }
    }

    /**
     * Markers are hidden before the capture and shown again before the callback runs, so the image
     * has no markers and the map is restored by the time the caller gets the path.
     */
    override fun snapshot(callback: (Bitmap?, String) -> Unit) {
        launch {
            checkAndHideMapMarker()
            mapHelper?.snapshotPath { bitmap, filePath ->
                checkAndReshowMapMarker()
                callback(bitmap, filePath)
            }
        }
    }

    /**
     * Hides markers only on the friends tab and only while no marker is in focus.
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
     * Reshows only when no marker is in focus, using the current tab to decide which markers
     * return.
     */
    private fun checkAndReshowMapMarker() {
        if (mapMarkerManager.hasMarkerInFocus().not()) {
            viewModel.partyManager.setVisibleCircle(true)
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
        }
    }

    private fun unknownFootstepMarkerClicked(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            viewModel.markerZoomIn(markerData, it)
        }
        markerData.unknownFootstepData?.let {
            openFootstepSign(it)
        }
    }

    private fun openFootstepSign(footstepInfo: FootstepInfo) {
        launch {
            // The cast relies on the data stored for this type being a list of FootstepInfo.
            val unknowFootstepList =
                (mapMarkerManager.getDataByType(1700)
                        as MutableList<FootstepInfo>)
            val footstepUserCardInfo =
                context?.let { FootstepSimpleUserInfo.createSelf(it) }
            // If the fragment has no context, no footstep page is opened.
            if (footstepUserCardInfo != null) {
                NavService.mapNav.openFootstep(
                    from = 0,
                    footstepList = arrayListOf(footstepInfo),
                    userCardInfo = footstepUserCardInfo,
                    unknownFootstepList = footstepInfoViewModel.getNearUnknownFootstepList(
                        footstepInfo,
                        unknowFootstepList
                    ),
                    previewFrom = "question_mark_marker"
                )
            }
        }
    }

    private fun groupMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab()) {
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

    private fun chatBoardMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab()) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        markerData.chatBoardInfo?.also { chatBoardItem ->
            if (chatBoardItem.postId < 0){
                NavService.nowNav.startReleaseChatBoard(chatBoardItem)
            }else{
                // Without a current location, 0.0 is passed for both coordinates.
                val currentLocation = UserLocationManager.get()?.currentLocation
                NavService.nowNav.startChatBoardDetails(
                    chatBoardItem.postId,
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    chatBoardItem,
                    from = "map"
                )
            }
        }
    }

    private fun adsMarkerClicked(markerData: MarkerDataNew) {
        if (viewModel.isFriendTab()) {
            mapCameraPositionInvoke {
                viewModel.markerZoomIn(markerData, it)
            }
        }
        markerData.adsInfo?.also { ads ->
            MapMainAnalyzeEvent.adsMarkerClicked(ads)
            JumpPageManager.handleJumpPageData(ads.jumpPage, ads.jumpType)
        }
    }

    private fun hasInitUserStateLayout(): Boolean {
        // Checking the property reference avoids the exception that reading an unset lateinit
        // would throw.
        return ::userStateBinding.isInitialized
    }

    private fun initUserStateLayout() {
        // The stub is inflated at most once, and its view is added to followList only on that
        // first inflation.
        if (hasInitUserStateLayout().not()) {
            mBinding.otherLayout.viewStub?.inflate()?.also {
                userStateBinding = MapLayoutUserStateBinding.bind(it)
                followList.add(userStateBinding.otherLayout)
            }
        }
    }
}
