package io.telnonor.lite.map.main

import android.content.Context
import android.location.Location
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.FileUtils
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.ui.now.takeNow.TakeNowPreviewFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener,
    IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private val log = CTLog("MapMainFragment")

    private var mapMainPopManager: MapMainPopManager? = null

    private var clusterUserFg: ClusterUserFragment? = null

    internal fun initData(location: Location?) {
        // Returns early when the data is not ready. The callback added in checkDataReady calls
        // initData again later.
        if (!checkDataReady(location)) return
        getMapMainBottomToolsViewModel().init(context, this, mBinding.layoutMapBottomFunc)
        //获取地图中心点位置，加载可视区域内头像数据
        mapCameraPositionInvoke {
            // The first-load event is posted only when the map type is not restarting.
            if (!MapTypeStore.isRestart(false))
                LiveEventBus.get("map_data_first_loading_finish")
                    .post(true)
            getMapTitleInfoViewModel().init()
            getMapTitleInfoViewModel().initWelcome()
            getMapTitleFuncViewModel().init(mBinding.layoutMapTitleFunc)
            getMapTitleFuncViewModel().initImportantAds(mBinding.layoutImportantAds)
            mBinding.layoutMapTitleInfo.getMainNormalStrategy()?.setReviewOrTeenState()
            mBinding.layoutLoading.remove()
            mBinding.mapView.let { mapView ->
                //初始化经纬度和屏幕位置的投影
                getMapMarkerManager().initMapProjection(
                    it, mapView.width, mapView.height, resources
                )
                getViewModel().initMapProjection(
                    it, mapView.width, mapView.height, resources
                )
                //请求加载用户头像数据
                getViewModel().fetchMarkerData(location, it) {launch { initDataLoad() } }
                if (!getViewModel().isFriendTab()) {
                    getMapMainViewModel().loadNearbyCommonData()
                    getMapMainViewModel().checkAndLoadNearbyData(it)
                } else {
                    getCoinLoadRangeViewModel().checkAndLoadRangeList(it)
                }
                getAdViewModel().getMapAds(
                    mBinding.adLayout,
                    mBinding.layoutMapBottomFunc.getBottomAdsLayout(),
                    this@MapMainFragment
                )
            }
        }
        mapMainPopManager?.execute()
        mapMainPopManager?.showCodeFragment()
        mapMainPopManager?.showNoFriendsPop(
            context,
            callback = {
                //监测可用内存，每周弹窗提醒一次
                if (it.not())
                    context?.let { context -> checkPhoneAvailableMemory(context) }
            }
        )
        launch {
            // The friends animation starts one second after initData, not right away.
            delay(1000)
            mBinding.layoutMapBottomFunc.playFriendsAnim()
        }
    }

    private fun checkPhoneAvailableMemory(context: Context) {
        // 604800000 ms is 7 × 24 × 3600 × 1000, so this popup can show at most once every seven
        // days.
        if (System.currentTimeMillis() - UserCenter.showPhoneAvailableMemoryPopTime >= 604800000L) {
            // Integer division by 2^30 truncates, so a value just under 11 × 2^30 still counts as
            // 10 and shows the popup.
            if (FileUtils.getAvailableInternalMemorySize() / 1073741824 <= 10) {
                // The time is saved before the popup opens, so the seven-day wait starts even if
                // the user closes it or ignores it.
                UserCenter.showPhoneAvailableMemoryPopTime = System.currentTimeMillis()
                Analyze.event("cache_clean_pop")
                TipsPopup(context, this)
                    .setType(3)
                    .setContent(i18n("cache_hint_word"))
                    .setContentColor(resources.getColor(R.color.light_100))
                    .setOk(i18n("cache_hint_button"))
                    .setDoubleCancelText(i18n("common_popup_cancel_button"))
                    .setDoubleCancelClick {tips->
                        Analyze.event("cache_clean_pop_action", mapOf(
                            "action" to "close"
                        ))
                        tips.dismiss()
                    }
                    .setOkClick {tips->
                        Analyze.event("cache_clean_pop_action", mapOf(
                            "action" to "go_clean"
                        ))
                        tips.dismiss()
                        NavService.getUserNav().openStorageSetting("cache_clean_pop")
                    }
                    .showPopupWindow()
            }
        }
    }

    fun showYuki() {
        activity?.let {
            // This check keeps lastOrNull from running on a null or empty list. A list that holds
            // no BaseFragment still gives null and shows nothing.
            if (!it.supportFragmentManager.fragments.isNullOrEmpty()) {
                val appStackList: List<BaseFragment> =
                    it.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                val firstFragment = appStackList.lastOrNull()
                // Only the last BaseFragment in the manager counts here, so Yuki shows only when
                // this map fragment is on top.
                if (firstFragment is MapMainFragment)
                    mapMainPopManager?.showYuki(this)
            }
        }
    }

    private fun checkDataReady(location: Location?): Boolean {
        if (UserLocationManager.get()?.isInitDataFinish() == true) {
            log.d("initData: data is ready")
            return true
        }
        // initData runs again with the same location once the data is ready. Each call made before
        // that adds one more callback.
        UserLocationManager.get()?.initDataCb?.add {
            initData(location)
        }
        log.d("initData: data is not ready")
        return false
    }

    internal fun showNowUpdateTips() {
        // Without a context, requireContext below would throw, so detached fragments stop here.
        context ?: return
        if (MapTypeStore.isRestart()) return
        // The draft is read before the upload state is cleared, so the confirm button still opens
        // the preview with it.
        val now = NowDraftManage.getLastSendingNow() ?: return
        MapMainAnalyzeEvent.showDraftPop()
        TipsPopup(requireContext(), this)
            .setType(2)
            .setTitle(i18n("now_post_fail_title"))
            .setContent(i18n("now_post_fail_note"))
            .setLeftText(i18n("common_cancel_title"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick { tips ->
                MapMainAnalyzeEvent.draftPopAction(false)
                // Both buttons clear the upload state, so this popup does not come back for the
                // same draft.
                NowDraftManage.clearAllUploadState()
                tips.dismiss()
            }.setRightClick {
                MapMainAnalyzeEvent.draftPopAction(true)
                NowDraftManage.clearAllUploadState()
                it.dismiss()
                TakeNowPreviewFragment.start(this, now, "failure_popup")
            }
            .showPopupWindow()
    }

    internal fun showRestartTips() {
        val con = context ?: return
        if (MapTypeStore.isRestart())
            ToastUtils.showRestartToast(con, MapTypeStore.currMapName)
    }

    private fun mineMarkerClicked(markerData: MarkerDataNew) {
        Log.e("MapMain", "mineMarkerClicked");
        getViewModel().showSingleMarker(markerData, mBinding.focusMarkerLayer)
        // The cluster fragment is finished and its reference dropped, so a later marker click
        // never finishes it twice.
        clusterUserFg?.interceptAndFinish {}
        clusterUserFg = null
        getMapMainViewModel().showHWPermBoot()
        getMapMainViewModel().loadMood(markerData.markerId)
        getLocationAndInfoViewModel().getCurrentLoc(context)
        showSnowAD()
    }
}
