package io.telnonor.lite.map.main

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.CheersUserManager
import io.telnonor.lite.map.manager.NowReadStateManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.ex.initRequestTime
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.logi
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback,
    OnMapLongClickCallback {

    private fun initFriendInfoObserver() {
        // observe(this) binds each observer to the fragment's lifecycle, so updates stop once it
        // is destroyed.
        locationAndInfoViewModel.userLocationLiveData.observe(this) { path ->
            mapCameraPositionInvoke {
                viewModel.userPathChanged(path, it)
            }
        }

        // Each callback assignment replaces any earlier one, so only this fragment's handler
        // receives these events.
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
                // Runs after the fuzzy state and location mode are updated. A null zoomed-in
                // marker passes null user data.
                mapMainViewModel.updateTempFence(viewModel.getZoomInUserMarker()?.userData, uid)
            }
        }

        locationAndInfoViewModel.shareLocationToMeLiveData.observe(this) { (uid, bool) ->
            mapCameraPositionInvoke {
                viewModel.changeShareLocationToMe(uid.toLong(), bool, it)

                changeNoShareStatus(uid.toLong(), bool)

                // The location mode is refreshed only when sharing is turned off. Turning it on
                // only updates the marker and the no-share status.
                if (!bool) locModeUtil.stateChange(uid.toLong())
            }
        }

        locationAndInfoViewModel.shareLocationInviteTimeCallback = { uid, result ->
            mapCameraPositionInvoke {
                viewModel.changeShareLocationInviteTime(uid, result)
            }
        }

        locationAndInfoViewModel.syncContactCallback.observe(this) {
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.syncFriendList(
                    it.updateFriendIds, it.addFriendIds, it.deleteFriendIds,
                    cameraPosition,
                )
            }
        }

        // Skipped when there is no UserLocationManager or no cached data for this uid.
        locationAndInfoViewModel.friendOnlineLiveData.observe(this) { uid ->
            mapCameraPositionInvoke { cameraPosition ->
                UserLocationManager.get()?.getLocalCacheUserData(uid)?.let { userData ->
                    viewModel.updateOnline(userData, cameraPosition)
                }
            }
        }

        // A null emotion or a null userId is ignored.
        locationAndInfoViewModel.userMoodCodeLiveData.observe(this) { emotion ->
            emotion?.userId?.let {
                viewModel.updateUserMood(emotion)
            }
        }

        locationAndInfoViewModel.refreshAllUsers = { userList ->
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.replaceUsers(userList, cameraPosition)
            }
        }

        locationAndInfoViewModel.newFriendLiveData.observe(this) { result ->
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.addFriend(result, cameraPosition)

                // The "now" data is refreshed only when a current location exists. Otherwise only
                // the new friend is added.
                locationAndInfoViewModel.getCurrLocation()?.let { currLoc ->
                    viewModel.updateNow(currLoc, cameraPosition, true)
                }
            }
        }

        // The unread state is reset at once, outside mapCameraPositionInvoke, so it does not wait
        // for a camera position.
        locationAndInfoViewModel.deleteFriendLiveData.observe(this) { uid ->

            NowReadStateManager.setUnReadState(uid, false)
            // Order matters: the camera move runs and the emoji keyboard closes before
            // deleteFriend, and the distance marker and open windows are cleared only when
            // deleteFriend returns true.
            mapCameraPositionInvoke { cameraPosition ->
                viewModel.onCameraMove(0, cameraPosition, true)

                closeEmojiKeyboard(true, true)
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

        // The generic type must match what posters send under this key, or the cast fails when an
        // event arrives.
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

        // The remark is written to both the user data and the "now" data so the two stay in sync.
        LiveEventBus.get<Pair<Long, String>>("update_user_remark").observe(this) {
            viewModel.updateRemarkInUser(it)
            viewModel.updateRemarkInNow(it)
        }

        // init is called before changeCheerUserLiveData is observed.
        CheersUserManager.init(this)
        CheersUserManager.changeCheerUserLiveData.observe(this) {
            viewModel.updateNeedCheerMarker(it)
            logi("摇一摇刷新=====${it}", "CheersUserManager")
        }
    }

    private fun initPlaceInfoObserver() {
        LiveEventBus.get<PlaceInfo>("delete_place").observe(
            this
        ) {
            // handlePlaceDelete is launched as a coroutine and is not awaited, so the footstep
            // list update below may run before it finishes.
            launch {
                handlePlaceDelete(it, this@MapMainFragment)
            }

            // Marker type 1 edits the bottom panel footstep list and type 2 edits the emoji
            // keyboard list. Any other type, or no zoomed-in marker, leaves both lists unchanged.
            viewModel.getZoomInUserMarker()?.let { marker ->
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

        LiveEventBus.get<PlaceInfo>("collect_place_change").observe(this) {

            launch { handleCollectPlaceChange(this@MapMainFragment, it) }

        }

        LiveEventBus.get<List<PlaceInfo>>("change_place").observe(
            this
        ) {

            viewModel.placeChange(it)
        }

        LiveEventBus.get<PlaceInfo>(
            "update_place"
        ).observe(this) {

            // initRequestTime runs first and does not wait for the camera position.
            initRequestTime()

            mapCameraPositionInvoke { cameraPosition ->
                viewModel.updatePlaceInfo(it, cameraPosition)
            }
        }
    }


}
