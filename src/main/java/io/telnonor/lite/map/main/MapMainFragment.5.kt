package io.telnonor.lite.map.main

import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.qrscanner.QRScannerHelper
import io.cybezo.ui.common.AppScoreCheck
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.now.uoload.NowUploadCallBack
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback,
    OnMapLongClickCallback {

    var mapHelper: MapHelper? = null

    private val log = CTLog("MapMainFragment")
    private var markerAdapter: MarkerAdapter? = null


    /**
     * 刷新当前位置和当前位置相关信息
     */
    private fun updatePlaceAndFence() {
        // The place update is skipped when there is no current location, but the fence list is
        // still refreshed.
        getLocationAndInfoViewModel().getCurrLocation()?.let { loc ->
            mapCameraPositionInvoke { cameraPos ->
                getViewModel().updatePlace(loc, cameraPos)
            }
        }
        getViewModel().updateFenceList()
    }

    private fun initOtherListener() {
        LiveEventBus.get<Int>("update_map_unit").observe(this) {
            getViewModel().updateAllMarker()
        }
        LiveEventBus.get<Long>("discover_click_friend").observe(this) {
            showFriendMarker(it, "im")
        }
        LiveEventBus.get<Any>("scanner").observe(this) {
            QRScannerHelper.toQRScanner(this)
        }

        LiveEventBus.get<String>("add_new_group_chat").observe(this) {
            SelectFriendManage.create(this).setFrom(it).createGroup()
        }
        LiveEventBus.get<Boolean>("CLOSE_GUIDE").observe(this@MapMainFragment) {
            // true exits the guide and logs status 4. false shows the guide again.
            if (it) {
                Analyze.event("guide_exit", mutableMapOf("status" to 4))
                onGuideExist(false)
            } else {
                Analyze.event("guide_again")
                oneMoreShowGuide()
            }
        }
        LiveEventBus.get<Boolean>("key_traffic_change").observe(this) {
            // Ignored until mapHelper is set.
            mapHelper?.setTrafficEnable(it)
        }
    }

    /**
     * Both callbacks must be assigned before initNowAndBBSUpload runs, otherwise reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mNowUploadCallBack: NowUploadCallBack
    private lateinit var bbsUploadCallback: BbsReleasedListener

    private fun initNowAndBBSUpload() {
        NowUploadManager.addCallBack(mNowUploadCallBack)
        BbsReleaseTaskManager.addListener(bbsUploadCallback, this)
    }

    /**
     * send now data
     */
    private fun sendNow(
        nowData: NowLocationResult,
        planetInfo: MapStyleInfo? = null,
    ) {
        // Without planet info the first-send dialog is shown and the map returns to the friends
        // view. With planet info the now is added as a normal marker and the planet is opened for
        // "post_now".
        if (planetInfo == null) {

            requireContext().let {
                DialogUtils.showFirstSendNowDialog(
                    it,
                    this
                )
            }
            // Runs in a coroutine so the tab switch can finish, with its 300 ms wait, before the
            // now marker is placed on focusMarkerLayer.
            launch {
                closeTopWin(false, true)
                closeEmojiKeyboard(false, false)
                mockMoveToZoomOut()
                switch2FriendTab()
                mapCameraPositionInvoke { cameraPos ->
                    getViewModel().showNowMarker(
                        nowData, cameraPos,
                        getMBinding().focusMarkerLayer,
                    )
                }
            }
        } else {
            mapCameraPositionInvoke { cameraPos ->
                getViewModel().addNow(nowData, cameraPos)
            }
            showMapPlanet(planetInfo, "post_now", nowData)
        }
    }

    private suspend fun switch2FriendTab() {
        // Waits only when the tab was actually switched, giving the switch 300 ms before the
        // caller continues. If already on the friends tab, it returns at once.
        val delay: Long = if (chooseFriendTab()) {
            300L
        } else {
            0L
        }
        if (delay != 0L) {
            delay(delay)
        }
    }

    private fun chooseFriendTab(): Boolean {
        // A missing strategy counts as "not friends tab", so this still returns true and causes
        // the 300 ms wait even though the switch call does nothing.
        if (!isFriendsTab()) {
            getMBinding().layoutMapTitleInfo.getMainNormalStrategy()?.switch2FriendsTab()
            return true
        }
        return false
    }

    private fun isFriendsTab() = getMBinding().layoutMapTitleInfo
        .getMainNormalStrategy()?.isFriendsTab() ?: false

    private fun initGhostListener() {
        getGhostViewModel().getTargetIsLowVersion().observe(this) {
            // An empty or null version string shows no popup.
            if (!TextUtils.isEmpty(it)) {
                context?.let { context ->
                    SingleButtonPop(context) { }.apply {
                        setTitle("")
                        setContent("lbs_version_low".i18nArgs(it))
                        setConfirm("common_button_ok".i18n())
                        showPopupWindow()
                    }
                }
            }
        }
    }

    private fun initLocationListener() {
        // The first emission initializes the view model with the data provider and handles the
        // first location. Later emissions update the current location and check coin fences at the
        // current zoom-in data.
        getLocationAndInfoViewModel().getMineLocationLiveData().observe(this@MapMainFragment) { loc ->
            if (!getViewModel().isInit()) {
                getViewModel().init(getMapMainDataProvider())
                launch {
                    handleFirstLocation(loc)
                }
            } else {
                mapCameraPositionInvoke { cameraPos ->
                    getViewModel().mineLocationChanged(loc, cameraPos)
                    getCoinFenceViewModel().checkAndFetchCoinFence(loc,
                        getMapMarkerManager().getZoomInData())
                }
            }
        }
    }

    private fun inviteDialogCheckShow() {
        LiveEventBus.get<Any>("friendInviteShow").observe(this@MapMainFragment) {
            getShareViewModel().retryShowInviteDialog()
        }
    }

    private var isShowShareInviteBlock = false

    fun initShareObserver() {
        getShareViewModel().getShowInviteBlock().observe(this) {
            isShowShareInviteBlock = true
            inviteBlock()
            getMBinding().layoutMapMainInvite.inviteLay.apply {
                setData(it?.toMutableList() ?: mutableListOf())
                setClickable {
                    NavService.appNav.openQrCode("mainpage_invite")
                }
            }
        }
        getShareViewModel().getHideInviteBlock().observe(this) {
            // Each of the three invite views is set to GONE only if it is currently VISIBLE.
            // INVISIBLE views are left as they are.
            isShowShareInviteBlock = false
            getMBinding().layoutMapMainInvite.root.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            getMBinding().layoutMapMainInvite.inviteBtn.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            getMBinding().layoutMapMainInvite.inviteLay.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        }
        getShareViewModel().getShowTyro().observe(this) {
            UserCenter.getInstance(BaseApplication.appContext).isTyro()
        }

        getShareViewModel().getShowInviteDialog().observe(this) {

        }

        getShareViewModel().getShowScore().observe(this) {
            // Type 1 always runs the invite score check. Type 2 runs it only when the count meets
            // the invite condition, and also starts the sign-time task when checkSignTime passes.
            // Other types do nothing.
            when (it.getCheckType()) {
                1 -> {
                    activity?.let { it1 ->
                        AppScoreCheck.checkInvite(
                            it.getCount(),
                            it1
                        )
                    }
                }
                2 -> {
                    if (AppScoreCheck.checkInviteCondition(it.getCount())) {
                        activity?.let { it1 ->
                            AppScoreCheck.checkInvite(
                                it.getCount(),
                                it1
                            )
                        }
                    }
                    if (AppScoreCheck.checkSignTime())
                        launch {
                            checkSignTimeTask()
                        }
                }
            }
        }
    }

    private fun initMarkerAdapterObserver() {
        getViewModel().getUpdateListLiveData().observe(this) {
            // ALL_POS is a sentinel: every marker is repositioned from the current collision list.
            // Any other value is the set of items that changed. Updates are dropped while
            // markerAdapter is null.
            if (it == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(getViewModel().getCurrCollisionList())
            } else {
                markerAdapter?.updateItems(it)
            }
        }
        getViewModel().getInsertListLiveData().observe(this) {
            markerAdapter?.insertItems(it)
        }
        getViewModel().getDeleteListLiveData().observe(this) {
            markerAdapter?.deleteItems(it)
        }
        getViewModel().getFocusMarkerUpdateLiveData().observe(this) {
            // An empty focus list is ignored, so the focus layer and navigation data keep their
            // previous state.
            if (it.isNotEmpty()) {
                getMBinding().focusMarkerLayer.updateFocusAllPosition()
                getMapNaviViewModel().updateFocusData(it)
            }
        }
        getViewModel().getPartyManager().getUpdateListLiveData().observe(this) {
            log.d(" party update observe $it ")
            getViewModel().getPartyManager().drawCircle(mapHelper?.getMap(), it)
        }
    }

    private fun initMapTitleListener() {
        initMapTitleInfoListener()
        initMapTitleFuncListener()
        initMapTitleDataObserver()
    }

}
