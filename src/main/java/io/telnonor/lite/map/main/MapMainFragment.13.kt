package io.telnonor.lite.map.main

import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.kxt.isFragmentInStack
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.treasureHunt.cluster.ClusterCoinFragment
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.view.SendAddFriendView
import kotlin.Pair
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private lateinit var userStateBinding: MapLayoutUserStateBinding


    private fun coinClicked(markerData: MarkerDataNew) {
        activity?.supportFragmentManager?.let {
            // The early return applies only when an activity exists and ClusterCoinFragment is not
            // in its back stack; with no activity attached, the click is still handled.
            if (!it.isFragmentInStack(ClusterCoinFragment::class.java)) {
                return
            }
        }
        markerData.coinData?.let { switchCoinMarker(it) }
        // The marker id is still posted even when the marker has no coin data.
        LiveEventBus.get<Any>("th_cluster_again_click").post(markerData.markerId)
    }

    private fun subscribeSleepStatus(userId: Long) {
        launch {
            viewModel.subscribeSleepStatus(userId)
            SendAddFriendView.showFriendView(2)
        }
    }

    private fun initDataObserver() {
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
        LiveEventBus.get("whats_up_state_change", Int::class.java).observe(this) {
            viewModel.updateWhatsUpState(it!!)
            // userStateBinding is lateinit, so this check must come first to avoid an
            // UninitializedPropertyAccessException.
            if (hasInitUserStateLayout() && userStateBinding.noShareLocationView.isVisible) {
                userStateBinding.noShareLocationView.changeWhatsUpStatus(it)
            }
        }
        LiveEventBus.get("not_whats_up_unread_msg_num_change", Int::class.java)
            .observe(this) { num ->
                viewModel.updateHasNotWhatsUpUnreadMsg(num!!)
                // Same guard as the what's-up state handler: the lateinit binding is touched only
                // once the layout exists.
                if (hasInitUserStateLayout() && userStateBinding.noShareLocationView.isVisible) {
                    userStateBinding.noShareLocationView.updateHasNotWhatsUpUnreadMsg(num)
                }
            }
        launch {
            // Look up the registered notify module; a missing module is a setup error
            val moduleClass = NotifyModule::class
            // A missing NotifyModule throws inside the coroutine instead of leaving the unlock
            // notification unobserved.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as NotifyModule
            // collect suspends for the life of the flow, so nothing after it in this coroutine
            // would run.
            module.regFlow<Any>(NotifyType.PERSONAL_WORLD.type).collect {
                // A personal-world IM notification and the "world_unlocked" bus event both lead to
                // the same unlock handling.
                worldUnlocked()
            }
        }
        LiveEventBus.get<Any>("world_unlocked").observe(this) {
            worldUnlocked()
        }
        locationAndInfoViewModel.showReqLocErrorLiveData.observe(this) {
            // Only the value 1 sets hasGps; any other value clears it.
            mBinding.layoutMapTitleInfo.hasGps = it == 1
        }
        // Sticky delivery replays the last config event to each new observer, so the steps below
        // can run more than once.
        LiveEventBus.get("key_config_loaded", Boolean::class.java).observeSticky(this) {
            // Read the flag before setting it, so the forced range load runs only on the first
            // delivery for this view model instance.
            val hasLoadConfig = coinLoadRangeViewModel.configLoaded
            coinLoadRangeViewModel.configLoaded = true
            if (!hasLoadConfig) {
                // The range load needs the current camera position, so it waits for the callback.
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
        mapMainViewModel.thCompetitionInfoLiveData.observe(this) {
            mBinding.layoutMapTitleFunc.checkAndShowRank()
        }

        adViewModel.bottomAdsShowLiveData.observe(this) {
            mBinding.layoutMapBottomFunc.changeBottomLayoutMargin(it!!)
        }
        LiveEventBus.get("key_in_app_switched", Boolean::class.java).observe(this) {
            // The switch state is sent together with the current camera position.
            mapCameraPositionInvoke { latLng ->
                viewModel.changeMineInAppSwitchState(it!!, latLng)
            }
        }
    }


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
        locationAndInfoViewModel.setUnreadNowStateCallback {
            viewModel.updateNowReadState(it)
        }
    }

    private fun worldUnlocked() {
        context?.let {
            // The lock flag is set only if a context and every link in the user, profile and
            // config chain are non-null, but the title count below is updated either way.
            UserCenter.getInstance(it).getCurrUser()?.profile?.configData?.worldLock = 1
        }
        mapTitleFuncViewModel.setUnlockPersonalWorldCount(mBinding.layoutMapTitleFunc, false)
    }
}
