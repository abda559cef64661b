package io.telnonor.lite.map.main

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.permissions.PermissionChecker
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutHwPermBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.initRequestTime
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 地图主界面
 */
@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener,
    IMapMain,
    IQuickSign,
    GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private var clusterUserFg: ClusterUserFragment? = null

    private var hwPermBinding: MapLayoutHwPermBinding? = null

    var mapHelper: MapHelper? = null

    private var markerAdapter: MarkerAdapter? = null

    /**
     * CN 下未获得全部定位权限时显示权限提示。
     * */
    private fun dealCNPermUI() {
        // This permission tip applies only to CN.
        if (MapConstVal.isNotCN()) return
        val mContext = this.context ?: return
        if (PermissionHelper.hasAllLocationPermission(mContext)) {
            // 已授权，隐藏提示
            cnLocationGranted(mContext)
            return
        }
        // The tip layout is inflated and bound only once. Later calls without permission reuse it,
        // so the observers and click handler below are registered only on the first inflation.
        if (hwPermBinding == null) {
            mBinding.layoutPermissionTips.viewStub?.inflate()?.apply {
                hwPermBinding = MapLayoutHwPermBinding.bind(this)
                if (hwPermBinding?.layoutPermissionTips?.isVisible == false)
                    hwPermBinding?.layoutPermissionTips?.visibility = View.VISIBLE
                // The tips dialog is shown at most once, guarded by the view model flag that is
                // set right after showing it.
                if (!locationPermissionViewModel.hasShowHWPermissionTips()) {
                    DialogUtils.showHWPermTips(mContext, this@MapMainFragment) {
                        initLocNeedPermission()
                    }
                    locationPermissionViewModel.setShowHWPermissionTips()
                }
                // Clicking the tip requests permission and closes windows without intercepting the
                // friend list exit or auto-closing the friend panel. The key_cn_perm_req event
                // does the same in the opposite order.
                hwPermBinding!!.layoutPermissionTips.apply {
                    forbidSimulateClick()
                    singleClick {
                        locationPermissionViewModel.checkPermission(this@MapMainFragment)
                        closeAllWin(needInterceptFriendListExit = false, autoCloseFriendPanel = false)
                    }
                }

                // 监听事件
                LiveEventBus.get<Boolean>("key_cn_perm_granted")
                    .observe(this@MapMainFragment) {
                        cnLocationGranted(mContext)
                    }
                // 监听权限请求事件
                LiveEventBus.get<Any>("key_cn_perm_req").observe(this@MapMainFragment) {
                    closeAllWin(needInterceptFriendListExit = false, autoCloseFriendPanel = false)
                    locationPermissionViewModel.checkPermission(this@MapMainFragment)
                }
            }
        }
    }

    private fun cnLocationGranted(context: Context) {
        // Nothing to hide when the tip layout was never inflated.
        val binding = this.hwPermBinding ?: return
        if (binding.layoutPermissionTips.isVisible) {
            binding.layoutPermissionTips.visibility = View.GONE
        }
    }

    /**
     * Resolves to true below API 33, where POST_NOTIFICATIONS needs no runtime request, and to
     * true when it is already granted. Otherwise it resolves to the allGranted result of the
     * PermissionX request.
     */
    private suspend fun checkAndReqNotifyPermission(): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            val context = context ?: return@suspendCancellableCoroutine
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
     * The Boolean result of the notification request is not used here.
     */
    private fun initLocNeedPermission() {
        launch {
            checkAndReqNotifyPermission()
        }
    }

    private fun initMarkerAdapter() {
        mBinding.focusMarkerLayer.setMarkerWindowLayer(mBinding.markerWindowLayer)

        markerAdapter = MarkerAdapter()
        markerAdapter?.setMarkerClickCallback { markerData, clickType ->
            dealMarkerClick(markerData, clickType)
        }
        mBinding.markerWindowLayer.setAdapter(markerAdapter as MarkerWindowLayer.BaseMarkerAdapter)

        // Clicks on the focus layer first decide whether to enter focus mode. Only types 1, 2, 4,
        // 6 and 7 run that check, so every other type goes straight to dealMarkerClick below.
        mBinding.focusMarkerLayer.setMarkerClickCallback { markerData, clickType ->
            var needShowFullInfo = false
            //判断是否需要显示详情页面
            when (clickType) {
                1 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = getViewModel().checkIsFocusMarker(markerData)
                    if (!needShowFullInfo) {
                        // Navigation happens only while no cluster user fragment is held.
                        if (clusterUserFg == null) {
                            NavService.appNav.startMe("map")
                        }
                    }
                }
                2 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = getViewModel().checkIsFocusMarker(markerData)
                    //判断是否需要显示详情页面
                    if (!needShowFullInfo) {
                        // A double click first tries the unread list. The user page opens only
                        // when showUnreadNowList returns false and no cluster user fragment is
                        // held.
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
                    needShowFullInfo = getViewModel().checkIsFocusMarker(markerData)
                }
                6, 7 -> {
                    // 判断是否满足进入聚焦模式
                    needShowFullInfo = getViewModel().checkIsFocusMarker(markerData)
                }
                // Type 18 opens the user page here and, because needShowFullInfo stays false, is
                // also passed on to dealMarkerClick.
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
            // Entering focus mode closes all windows with autoCloseFriendPanel true and clears
            // distance markers before the focus click info is stored. Otherwise the same click
            // falls through to the regular handler.
            if (needShowFullInfo) {
                // 进入聚焦模式
                closeAllWin(needInterceptFriendListExit = false, autoCloseFriendPanel = true)
                clearShowDistanceMarker()
                mapNaviViewModel.setFocusMarkerClickInfo(markerData, clickType)
            } else {
                dealMarkerClick(markerData, clickType)
            }
        }
    }

    private fun dealMarkerClick(markerData: MarkerDataNew, clickType: Int) {
        // Every click restores the map markers before the type-specific handler runs. Types not
        // listed below get only that restore.
        recoverMapMarker()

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

    override fun initListener() {
        super.initListener()
        initLocationListener()
        initMarkerAdapterObserver()
        initMapTitleListener()
        initMapBottomListener()
        inviteDialogCheckShow()
        initGhostListener()
        initNowAndBBSUpload()
        initOtherListener()
        initPlaceFenceListener()
        initWakeUpObserver()
        initInterPhoneListener()
    }

    private fun initWakeUpObserver() {
        ghostViewModel.refreshMarker.observe(this) {
            // 刷新唤醒 marker
            getViewModel().refreshWakeUpMarker(it)
        }

        // The marker update runs in a coroutine launched per emitted value.
        ghostViewModel.refreshNotShareMarker.observe(this) {
            // 更新不分享位置的marker位置
            launch { updateNotShareMarker(this@MapMainFragment, it) }
        }

    }

    private fun initInterPhoneListener() {
        LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
            .observe(this) {
                interPhoneViewModel.changeBluetooth(mBinding.voiceLottie, it)
            }

        LiveEventBus.get<Message>("im_voice_auto_play_state_start")
            .observe(this) {
                CTLog.d(
                    "InterPhoneViewModel-> ",
                    "play voice start"
                )
                showInterPhoneAnim(it)
            }

        // The end of playback always passes false to interPhonePlayAnim, while the start passes
        // the current interPhoneSwitch.
        LiveEventBus.get<Message>("im_voice_auto_play_state_end")
            .observe(this) {
                CTLog.d(
                    "InterPhoneViewModel-> ",
                    "play voice end"
                )
                getViewModel().interPhonePlayAnim(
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
            getViewModel().interPhoneRecordAnim(mBinding.focusMarkerLayer, it)
        }
    }

    /**
     * The playback animation follows interPhoneSwitch at the moment playback starts, and the
     * volume is checked after the animation is set.
     */
    private fun showInterPhoneAnim(it: Message) {
        getViewModel().interPhonePlayAnim(
            mBinding.focusMarkerLayer,
            it,
            interPhoneViewModel.interPhoneSwitch
        )
        interPhoneViewModel.checkVolume()
    }

    private fun initPlaceFenceListener() {
        // 围栏状态变化后更新ui
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE").observe(this) {
            // A fence change updates the map immediately only on the friends tab. On other tabs
            // only hasUpdateFence is set, so the change is recorded without touching the map now.
            if (isFriendsTab()) {
                initRequestTime()
                getViewModel().updatePlaceFence(it)
                launch {
                    placeFenceUpdate(it, this@MapMainFragment)
                }
            } else {
                // 标记围栏有更新
                mapMainDataProvider.hasUpdateFence = true
            }
        }

        //删除围栏数据
        LiveEventBus.get<Long>("KEY_FENCE_DELETE").observe(this) {
            mapMarkerManager.deleteNotClusterDataItem(it, 1100)
        }

        // 临时围栏数据变化时检查是否显示围栏
        mapMainViewModel.tempFenceData.observe(this) {
            ghostViewModel.checkShowFence(
                getViewModel().zoomInUserMarker?.userData,
                it,
                mBinding.ghostView,
                mapHelper?.map
            )
        }
    }

}
