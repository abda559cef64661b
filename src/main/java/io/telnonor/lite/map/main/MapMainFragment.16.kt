package io.telnonor.lite.map.main

import android.os.Parcelable
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.checkBottomStackFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.widget.IFootstepStyle
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.mine.user.UnlockWorldHelper
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback,
    OnMapLongClickCallback {

    var mapHelper: MapHelper? = null

    /**
     * 添加主要监听事件
     */
    private fun initCoinInfoObserver() {
        setFragmentResultListener("result_coin_cluster") { result ->
            val data = result.getParcelable<Parcelable>("data") as? CoinData
            val autoFrom = result.getString("autoFrom", "")
            // Any other type value is ignored.
            when (result.getString("type")) {
                "key_coin_type_again" -> {
                    data?.let {
                        THRouteUtils.routeFromClusterItem(it, autoFrom)
                    }
                }

                "key_coin_type_show" -> {
                    data?.let {
                        // Without zoomInData the marker switch is skipped.
                        getMapMarkerManager().zoomInData?.apply {
                            switchCoinMarker(it)
                        }
                    }
                }
            }
        }

        LiveEventBus.get<CoinData>("th_coin_data").observe(this) {
            // Only an explicit true triggers the fence fetch; null counts as false.
            if (it.shrinkSuccess == true) {
                getCoinFenceViewModel().fetchCoinFence(it)
            }
            launch {
                coinDataCoroutine(this@MapMainFragment, it)
            }
        }
        LiveEventBus.get<Long>("th_coin_unlock_destroy")
            .observe(this) {
                getMapMainViewModel().loadCoinDetail(it)
            }

        LiveEventBus.get<Boolean>("key_focus_detail_closed")
            .observe(this) {
                // The reshow flag is consumed once: the first close after it is set skips marker
                // recovery and clears it.
                if (getMapMarkerManager().isReshowFocusMarker) {
                    getMapMarkerManager().isReshowFocusMarker = false
                    return@observe
                }
                // Markers are restored only when this fragment is the only one left on the bottom
                // stack.
                checkBottomStackFragment(
                    this@MapMainFragment::class.java
                ) { isOnlyBase ->
                    if (isOnlyBase) {
                        recoverMapMarker()
                    }
                }
            }
        LiveEventBus.get<String>("th_coin_remove")
            .observe(this) {
                launch {
                    coinRemoveCoroutine(this@MapMainFragment, it)
                }
            }
        LiveEventBus.get<Boolean>("key_show_location_fence_change")
            .observe(this) {
                // The bottom bar is told about the change whichever value arrives.
                mBinding.layoutMapBottomFunc.changeFetchCoinFence()
                if (it) {
                    getCoinFenceViewModel().showLocationFence()
                } else {
                    getCoinFenceViewModel().hideLocationFence()
                }
            }

        LiveEventBus.get<Boolean>("key_hide_verified_change")
            .observe(this) {
                if (it) {
                    // Hiding only removes verified markers already shown; showing them again takes
                    // a forced reload of the current camera range.
                    getMapMarkerManager().hideVerifiedCoinData()
                } else {
                    mapCameraPositionInvoke {
                        getCoinLoadRangeViewModel().checkAndLoadRangeList(it, true)
                    }
                }
            }
        LiveEventBus.get<Boolean>("key_show_ready_coin_change")
            .observe(this) {
                if (it) {
                    mapCameraPositionInvoke {
                        getCoinLoadRangeViewModel().checkAndLoadRangeList(it, true)
                    }
                } else {
                    getMapMarkerManager().hideReadyCoinData()
                }

            }
        LiveEventBus.get<Boolean>("key_coin_change")
            .observe(this) {
                // The wait-throw cache is cleared before the forced reload, in the same order as
                // the RELEASE_GOLD event.
                getCoinLoadRangeViewModel().clearWaitThrowCache()
                mapCameraPositionInvoke {
                    getCoinLoadRangeViewModel().checkAndLoadRangeList(it, true)
                }
            }
        LiveEventBus.get<Any>("RELEASE_GOLD").observe(this) {
            // 清除缓存后按当前视野强制重新加载
            getCoinLoadRangeViewModel().clearWaitThrowCache()
            mapCameraPositionInvoke {
                getCoinLoadRangeViewModel().checkAndLoadRangeList(it, true)
            }
        }

        getCoinLoadRangeViewModel()
            .getMarkerListLiveData()
            .observe(this) {
                mapCameraPositionInvoke { cameraPosition ->
                    getViewModel().updateMapMainCoinList(it, cameraPosition)
                }
            }
        getCoinLoadRangeViewModel()
            .getMapCoinListLiveData()
            .observe(this) {
                mapCameraPositionInvoke { cameraPosition ->
                    getMapMarkerManager().resetDataList(1800, it)
                }
            }

        getCoinFenceViewModel().locationFenceLiveData.observe(this) {
            // The map stays null until mapHelper and its map exist, and null is passed through as
            // is.
            getCoinFenceViewModel().addLocationFence(mapHelper?.map, it)
        }
        getCoinFenceViewModel().coinFenceLiveData.observe(this) {
            getCoinFenceViewModel().addCoinFence(mapHelper?.map, it)
        }
        getCoinFenceViewModel().goldenCoinAreaLiveData.observe(this) {
            getCoinFenceViewModel().addGoldenCoinArea(mapHelper?.map, it)
        }
    }

    private fun createFootstep(view: View, viewType: Int? = null) {
        var type: Int
        // An explicit viewType wins; otherwise the view must implement IFootstepStyle, or nothing
        // opens at all.
        if (viewType == null) {
            if (view is IFootstepStyle) {
                type = view.getStyle()
            } else {
                return
            }
        } else {
            type = viewType
        }
        // With no cached user data both the location and stayId passed on are null or fallbacks,
        // but the page still opens.
        val myData = UserLocationManager.get()?.getMineCacheData()
        val myLocation = myData?.let {
            LatAndLng(it.originalLat, it.originalLng)
        }
        val srcInfo = FootstepPageAnim.Builder()
            .openViewType(type)
            .openX(FootstepPageAnim.getViewCenterLocation(view)[0])
            .openY(FootstepPageAnim.getViewCenterLocation(view)[1])
            .openFragmentName(
                MapMainFragment::class.java.name
            )
            .buildSrcInfo()

        NavService.getMapNav().openChooseNearPlaceFromMain(
            myLocation,
            srcInfo,
            myData?.stayId.let {
                // A null or zero stayId is replaced by 999, so 0 → 999, null → 999 and 42 → 42; a
                // zero id never reaches the navigator.
                if (it != null) {
                    if (it == 0L) 999L
                    else return@let it
                } else 999L
            },
            myData?.timestamp ?: System.currentTimeMillis()
        )
    }

    private fun dealWorldUnlock() {
        //查询当前的解锁时间，为-1时向服务器请求
        val unlockTime = getMapTitleFuncViewModel().getWorldUnlockTime()
        // -1 means the unlock time is not known yet, so it is re-read inside the request callback
        // before the dialog is chosen.
        if (unlockTime == -1L) {
            getMapTitleFuncViewModel().requestPersonalWorldIsUnlock(
                mBinding.layoutMapTitleFunc
            ) {
                val lockTime = getMapTitleFuncViewModel().getWorldUnlockTime()
                showCountDownDialog(lockTime)
            }
        } else {
            showCountDownDialog(unlockTime)
        }
    }

    private fun showCountDownDialog(lockTime: Long) {
        //lockTime大于0时展示倒计时弹窗，否则展示解锁完成弹窗
        if (lockTime > 0L) {
            UnlockWorldHelper.showCountdownDialog(requireContext(), this, lockTime)
        } else {
            UnlockWorldHelper.showCountdownFinishDialog(requireContext(), this)
        }
    }

    /**
     *  发现页入口
     */
    override fun chooseDiscover() {
        NavService.getMapNav().openDiscoverMain()
    }

    /**
     *  聊天入口
     */
    override fun chooseChatMsg() {
        navToFrag(
            IMConversationFragment(),
            IMConversationFragment::class.java.name
        )
    }

}
