package io.telnonor.lite.map.personal

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.map.data.place.FenceData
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
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 当前页面为个人世界的展示页面。
 */
@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment : BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IQuickSign, IMapMarker,
    IMapNavi, IMapOffset, OnMarkerClickCallback, IMapSnapshot, IPlaceManagerProvider,
    FootstepDataManager.IFootstepDataCallback {

    @Param(name = "id")
    private var userId: Long? = null

    @Param(name = "param_life_footstep_info")
    private var lifeFootstepMsgBean: LifeFootstepMsgBean? = null

    private var lifeJob: Job? = null

    private fun initLifeFootstep() {
        lifeFootstepMsgBean?.let {
            // The job runs in lifecycleScope, so it ends with the fragment's lifecycle. The
            // reference is kept in lifeJob.
            lifeJob = lifecycleScope.launch {
                lifeFootstepBlock(it, this@PersonalWorldFragment)
            }
        }
        // This runs even when no life-footstep bean was passed, so the share data needed by
        // jumpShareFootstep is requested on every entry.
        footstepInfoViewModel.getShareFootstep()
    }

    //显示生命足迹 导入第三方 弹框
    fun showLifeFootstepImportDialog(bean: LifeFootstepMsgBean) {
        TipsPopup(requireContext(), this).setCancelable(false).setType(1)
            .setTitle(i18n("lifetime_footprints_name"))
            .setContent(i18nArgs("footprint_upload_notice", bean.addFootStepPoints))
            .setOk(
                i18n("common_button_ok")
            ).hideRainbowView().setOkClick {
                // The popup is dismissed before the share page opens, so it does not stay behind
                // it.
                it.dismiss()
                jumpShareFootstep(bean)
            }.showPopupWindow()
    }

    //显示生命足迹 导入第三方 成功通知
    fun showLifeFootstepImportSucceedDialog(bean: LifeFootstepMsgBean) {
        TipsPopup(requireContext(), this).setCancelable(false).setType(1)
            .setTitle(i18n("lifetime_footprints_name"))
            .setContent(
                i18nArgs(
                    "footprint_success_notice",
                    bean.succeedCount,
                    bean.cityCount,
                    bean.percentValue,
                    bean.getTitleValue()
                )
            )
            .setOk(i18n("common_button_ok")).hideRainbowView().setOkClick {
                it.dismiss()
                jumpShareFootstep(bean)
            }.showPopupWindow()
    }

    private fun jumpShareFootstep(bean: LifeFootstepMsgBean? = null) {
        val shareFootstepMsgBean =
            footstepInfoViewModel.footstepShareData.value
        // This writes into the object held by footstepShareData, so the stored value keeps the new
        // type. A call without a bean resets the type to 0. If no share data has loaded yet,
        // nothing is opened.
        shareFootstepMsgBean?.type = bean?.type ?: 0
        shareFootstepMsgBean?.apply {
            NavService.mapNav.openSharePersonal(
                shareFootstepMsgBean,
                "from_share_map_personal_world"
            )
        }
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus.get<Int>("choseStateCallback").observe(this) {
            // These are two separate launches, so the refresh does not wait for choseStateBlock to
            // finish.
            launch {
                choseStateBlock(it, this@PersonalWorldFragment)
            }
            launch {
                choseStateRefreshBlock(this@PersonalWorldFragment)
            }
        }
        val imgFilter = getMBinding().layoutUi.imgFilter
        // These click handlers are attached only when isTouchView() is false. imgSelfPlace below
        // is always wired.
        if (!isTouchView()) {
            imgFilter.forbidSimulateClick()
            imgFilter.setOnClickListener {
                // This uses the default "myworld", so both entry buttons pass the same source.
                openSelfPlace()
            }
        }
        val imgSelfPlace = getMBinding().layoutUi.imgSelfPlace
        imgSelfPlace.forbidSimulateClick()
        imgSelfPlace.setOnClickListener {
            openSelfPlace("myworld")
        }
        // 只有自己的世界才展示分享和地点入口
        val mapShare = getMBinding().layoutUi.mapShare
        val selfWorld = viewModel.isSelfWorld()
        // The view is written only when its visibility differs from selfWorld. When hidden it is
        // GONE, so it takes no layout space.
        if (selfWorld != (mapShare.visibility == View.VISIBLE)) {
            mapShare.visibility = if (selfWorld) View.VISIBLE else View.GONE
        }
        val selfWorld1 = viewModel.isSelfWorld()
        if (selfWorld1 != (imgSelfPlace.visibility == View.VISIBLE)) {
            imgSelfPlace.visibility = if (selfWorld1) View.VISIBLE else View.GONE
        }
        if (!isTouchView()) {
            mapShare.forbidSimulateClick()
            mapShare.setOnClickListener {
                // The world type is checked again at click time. If avatarInfo or friendInfo is
                // null, the click does nothing.
                if (viewModel.isSelfWorld()) {
                    avatarInfo?.let { info ->
                        NavService.sign.openShareLocation(
                            info.avatarInfoToString(),
                            appSource = NavService.mapNav.appSource
                        )
                    }
                } else {
                    friendInfo?.let { info ->
                        NavService.sign.openShareFriendWorld(
                            info.toString(), NavService.mapNav.appSource
                        )
                    }
                }
            }
        }
        val imgClose = getMBinding().layoutUi.imgClose
        if (!isTouchView()) {
            imgClose.forbidSimulateClick()
            imgClose.setOnClickListener {
                activity?.finish()
            }
        }
        val mapTitleView = getMBinding().layoutUi.mapTitleView
        val selfWorld2 = viewModel.isSelfWorld()
        if (!isTouchView()) {
            mapTitleView.forbidSimulateClick()
            mapTitleView.setOnClickListener {
                // selfWorld2 is read once when the listener is set. Unlike the share button, the
                // click does not re-check it.
                if (selfWorld2) {
                    openSelfFootstep()
                }
            }
        }
        val cardStatusHistory = getMBinding().layoutUi.cardStatusHistory
        if (!isTouchView()) {
            cardStatusHistory.forbidSimulateClick()
            cardStatusHistory.setOnClickListener {
                NavService.mapNav.openWhatsUp()
            }
        }

        initMarkerAdapterObserver()
        initGhostListener()
        initPlaceFenceListener()
    }

    private fun openSelfPlace(from: String = "myworld") {
        NavService.mapNav.openPlaceManager(from)
        hideMapFuncBtn()
        hideOtherMarker()
    }

    fun focusUser() {
        launch {
            // If no marker exists for this user, nothing is zoomed.
            mapViewModel.findUserMarkerData(viewModel.userId)?.let {
                markerZoomIn(it)
            }
        }
    }

    //地理围栏的监听
    private fun initPlaceFenceListener() {
        LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE")
            .observe(this) { fenceData ->
                mapViewModel.updatePlaceFence(fenceData)
                launch {
                    placeFenceBlock(fenceData, this@PersonalWorldFragment)
                }
            }
        LiveEventBus.get<Long>("KEY_FENCE_DELETE").observe(this) {
            // The id received with the delete event is used as the item to remove.
            mapMarkerManager.deleteNotClusterDataItem(it, 1100)
        }
    }

    private fun initGhostListener() {
        ghostViewModel.targetIsLowVersion.observe(this) { version ->
            if (!TextUtils.isEmpty(version)) {
                context?.let {
                    SingleButtonPop(it) {}.apply {
                        setTitle("")
                        setContent(i18nArgs("lbs_version_low", version))
                        setConfirm(i18n("common_button_ok"))
                    }.showPopupWindow()
                }
            }
        }
    }

    private fun initDataObserver() {
        // The observers are registered in this order. Mine info starts location and info loading
        // before any other observer.
        initMineInfoObserver()
        initFriendInfoObserver()
        initNowInfoObserver()
        initPlaceInfoObserver()
        initFootstepObserver()
        initMapOutlineObserver()
        initMapMarkerInfoObserver()
    }

    private fun initMineInfoObserver() {
        // Location and info updates start for every world. All observers below are registered only
        // for the user's own world.
        locationAndInfoViewModel.startLocationAndInfo()
        if (!viewModel.isSelfWorld()) return
        // 监听电量变化
        LiveEventBus.get<Pair<*, *>>("battery_change").observe(this) {
            mapViewModel.updateBattery(it)
        }
        locationAndInfoViewModel.mineLocationLiveData.observe(this) { location ->
            mapCameraPositionInvoke {
                // The location is combined with the value that mapCameraPositionInvoke passes to
                // its block.
                mapViewModel.mineLocationChanged(location, it)
            }
        }
        // whats up 状态变化
        LiveEventBus.get<Boolean>(
            "whats_up_state_change"
        ).observe(this) {
            mapViewModel.updateWhatsUpState(it)
        }
        // 未读的 whats up 动态 数量
        LiveEventBus.get<Int>(
            "not_whats_up_unread_msg_num_change"
        ).observe(this) {
            mapViewModel.updateHasNotWhatsUpUnreadMsg(it)
        }
        // 剩余时间重新计算
        locationAndInfoViewModel.remainTimeRecalculateLiveData.observe(this) {
            mapViewModel.updateRemainTime()
        }
        // 更新头像
        locationAndInfoViewModel.mineAvatarChangeLiveData.observe(this) {
            mapViewModel.updateAvatar(it)
        }
        // 更新昵称
        locationAndInfoViewModel.mineNicknameChangeLiveData.observe(this) {
            mapViewModel.updateNickname(it)
        }
    }

    // Now 动态发布消息
    private fun initNowInfoObserver() {
        LiveEventBus.get<NowLocationResult>("release_dynamic_succeed")
            .observe(this) {
                // If there is no current location yet, the Now update is dropped.
                locationAndInfoViewModel.currLocation?.let { latLng ->
                    mapCameraPositionInvoke {
                        mapViewModel.updateNow(latLng, it)
                    }
                }
            }

        // 动态删除
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(this) {
            launch {
                delDynamicBlock(this@PersonalWorldFragment, it)
            }
        }
    }

}
