package io.telnonor.lite.map.personal

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.ex.checkTopStackFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener,
    IQuickSign, IMapMarker, IMapNavi, IMapOffset,
    OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider,
    FootstepDataManager.IFootstepDataCallback {

    @Param(name = "param_is_stranger")
    private var isStranger: Boolean = false

    @Param(name = "id")
    private var userId: Long? = null

    private fun initFriendInfoObserver() {
        // Strangers get no live friend updates. Every observer and callback below is registered
        // only for a non-stranger world.
        if (viewModel.isStranger) return
        //更新 用户路径
        locationAndInfoViewModel.userLocationLiveData.observe(this) { userLocation ->
            mapCameraPositionInvoke {
                // The location stream carries every user. Only the user shown in this world
                // changes the path, and only once a camera position is handed to the block.
                if (userLocation.userId == viewModel.userId) mapViewModel.userPathChanged(userLocation, it)
            }
        }
        locationAndInfoViewModel.stayIdCallback = { userId, locationRemarkInfo ->
            mapViewModel.stayIdChanged(userId, locationRemarkInfo)
        }
        locationAndInfoViewModel.moveEffectCallback = { userId, timestamps ->
            mapViewModel.moveEffectChanged(userId, timestamps)
        }
        locationAndInfoViewModel.positionAllowCallback = { userId, positionAllow ->
            mapViewModel.positionAllowChanged(userId, positionAllow)
        }
        locationAndInfoViewModel.sleepStateCallback = { userId, sleepState ->
            mapViewModel.sleepStateChanged(userId, sleepState)
        }
        //模糊位置的change
        locationAndInfoViewModel.fuzzyMeChangedLiveData.observe(this) { userId ->
            mapCameraPositionInvoke {
                // Fuzzy-location changes are not filtered by viewModel.userId, so any user's
                // change is applied. The map model is updated first, then fuzzyUtils, then
                // locModeUtil.
                mapViewModel.fuzzyMeChange(userId, it)
                mapViewModel.fuzzyUtils.fuzzyChange(userId)
                locModeUtil.stateChange(userId)
            }
        }
        locationAndInfoViewModel.userStatusChangeLiveData.observe(this) { userStatus ->
            //更新 地图信息
            mapCameraPositionInvoke {
                if (userStatus.userId == viewModel.userId) mapViewModel.updateFriendStatus(userStatus, it)
            }
        }
        locationAndInfoViewModel.userFreezeStateChangeLiveData.observe(this) { freezeState ->
            if (freezeState.userId == viewModel.userId) mapViewModel.updateFriendFreezeState(freezeState)
        }
        locationAndInfoViewModel.userInfoChangeLiveData.observe(this) { userInfo ->
            userInfo.userId?.takeIf { it == viewModel.userId }?.let {
                mapViewModel.updateFriendInfo(userInfo)
            }
        }
        //足迹更新
        locationAndInfoViewModel.footprintUpdateCallback = { userId, activeText ->
            if (userId == viewModel.userId) {
                mapViewModel.updateFootPrint(userId, activeText)
            }
        }
        //定位模式更新
        locationAndInfoViewModel.locModeChangeCallback = { userId, locMode ->
            mapViewModel.updateLocMode(userId, locMode)
        }
        //跑步定位模式更新
        locationAndInfoViewModel.runningStateChangeCallback = { userId, state ->
            mapViewModel.updateRunningState(userId, state)
        }
        locationAndInfoViewModel.inAppSwitchStateChangeCallback = { userId, state ->
            mapViewModel.updateInAppSwitchState(userId, state)
        }
        //刷新用户名字
        LiveEventBus.get<Remark>("update_user_remark").observe(this) {
            // A remark change is applied to both the user data and the "now" data, so each shows
            // the new name.
            mapViewModel.updateRemarkInUser(it)
            mapViewModel.updateRemarkInNow(it)
        }
    }

    private fun initPlaceInfoObserver() {

        //删除 Location
        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) {
            // A place that is still bookmarked keeps its marker and only loses its sign state. A
            // place that is not bookmarked is removed through unbookmarkPlace in a coroutine.
            if (it.bookmark) {
                //更新 地图上的 Location 打卡状态
                mapViewModel.updatePlaceSign(it)
                mapMarkerManager.updatePlaceSign(it.markerId, false)
            } else {
                //删除 地图上的 Location
                launch {
                    unbookmarkPlace(it)
                }
            }
        }
        //收藏 Location
        LiveEventBus.get<PlaceInfo>("collect_place_change").observe(this) {
            // A signed place updates its bookmark state on the marker. An unsigned, unbookmarked
            // place loses both its map marker and its data item. An unsigned place that is still
            // bookmarked is left unchanged.
            if (it.sign == true) {
                //更新 地图上的 Location 打卡状态
                mapViewModel.updatePlaceCollect(it)
                mapMarkerManager.updatePlaceBookmark(it)
            } else if (!it.bookmark) {
                //更新 地图上的 Location 收藏状态
                mapCameraPositionInvoke { cameraPosition ->
                    mapViewModel.removePlaceMarker(it, cameraPosition)
                }

                //更新 数据源的 Location 收藏状态
                mapMarkerManager.deleteDataItem(it)
            }
        }
        //更换地址，更换打卡，
        LiveEventBus.get<ArrayList<PlaceInfo>>("change_place").observe(this) {
            mapViewModel.placeChange(it)
        }
        //更新Location
        LiveEventBus.get<PlaceInfo>("update_place").observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                mapViewModel.updatePlaceInfo(it, cameraPosition)
            }
        }

        //从focusDetailFrag返回刷新地图Marker
        LiveEventBus.get<Any>("key_focus_detail_closed").observe(this) {
            (this as BaseFragment).checkTopStackFragment(javaClass) { isTopStack ->
                if (isTopStack) recoverMapMarker()
            }
        }
    }

    // region Observer 地图里的足迹布局
    private fun initFootstepObserver() {
        footstepInfoViewModel.footStepList.observe(this) {

            mBinding.layoutUi.apply {
                //设定可见
                if (layoutFootstep.visibility != View.VISIBLE) {
                    layoutFootstep.visibility = View.VISIBLE
                }

                //List 否为空
                var isEmpty = true
                // With no adapter attached yet, the list counts as empty.
                listFootStep.adapter?.let { a ->
                    isEmpty = a.itemCount == 0
                }

                //处理 好友足迹数据
                footstepInfoViewModel.dealFriendFootstep(
                    listFootStep, it, isEmpty, layoutFootstep
                )
                //处理地图上的数据
                launch { onFootstepListLoaded(it) }
            }

        }
        //新签到足迹
        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this) {
            footstepSignSuccess(it)
        }
        //删除足迹
        LiveEventBus.get<Long>("delete_footstep").observe(this) {
            // The event carries only the footstep's Long id, and removal is done against the shown
            // list.
            footstepInfoViewModel.deleteFootstep(mBinding.layoutUi.listFootStep, it)
        }
    }

    /**
     * 签到成功，添加足迹list数据
     *
     * 更新地图中的足迹集群 ；更新 Marker 状态；
     */
    private fun footstepSignSuccess(signResult: FootstepInfo) {
        mBinding.layoutUi.listFootStep.let { listFootstep ->
            //添加新足迹
            footstepInfoViewModel.addAndUpdateFootstep(listFootstep, signResult)
            //更新地图中足迹状态
            mapMarkerManager.deleteNotClusterDataItem(signResult.markerId, signResult.markerType)
            //更新地点签到状态
            checkAndUpdatePlace(signResult)
            //忽略
            if (signResult.isQuickSign != true) {
                // Quick-sign footsteps skip ignoreItem. Every other footstep passes false.
                ignoreItem(signResult, false)
            }
        }
    }

    /**
     * 更新足迹所在地点的签到状态
     */
    private fun checkAndUpdatePlace(it: FootstepInfo) {
        // Nothing happens unless the footstep has a placeId and a current location is known.
        it.placeId?.let { placeId ->
            locationAndInfoViewModel.currLocation?.let { currLocation ->
                launch {
                    // If no item of type 1200 exists for this place, a signed place is added at
                    // the current location. If one exists and is a PlaceInfo, it is marked signed
                    // in place with the current time in epoch milliseconds.
                    val data = mapMarkerManager.getDataByIdType(placeId, 1200)
                    if (data == null) {
                        mapCameraPositionInvoke { cameraPosition ->
                            //地图添加一个 已签到地点
                            mapViewModel.updatePlace(currLocation, cameraPosition)
                        }
                    } else {
                        (data as? PlaceInfo)?.apply {
                            sign = true
                            signTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Observer 地图上的 区域OutLine
    private fun initMapOutlineObserver() {
        // Arrived-country outlines are only drawn in the user's own world. Other worlds never
        // subscribe to the list.
        if (!viewModel.isSelfWorld) return
        LiveEventBus.get<List<String>>("key_arrived_country_list")
            .observe(this) {
                mapOutlineViewModel.updateOutline(it)
            }
    }
    // endregion

}
