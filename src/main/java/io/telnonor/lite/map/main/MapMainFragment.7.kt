package io.telnonor.lite.map.main

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.dialog.JoinPlanetDialog
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.operate.IMapPlanet
import io.telnonor.lite.map.planet.MapPlanetFragment
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.nav.ex.finishAllFragmentWithOutMapMain
import io.telnonor.lite.nav.ex.getFragmentInFragmentManager
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.PlanetManager
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign,
    GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    var mapHelper: MapHelper? = null

    //地图星球菜单流程
    private var showMapPlanetJob: Job? = null

    // 开启时恢复缓存的金币数据，关闭时缓存并清空地图上的金币
    private fun dealTreasureSwitch(isOpenTreasure: Boolean) {
        // Nothing here runs until the camera has a position, including the fence observer below.
        mapHelper?.cameraPosition?.let {
            launch {
                coinFenceViewModel.treasureSwitched(isOpenTreasure)
                if (isOpenTreasure) {
                    val cacheCoinList = coinLoadRangeViewModel.cacheCoinList
                    val cacheCoinMarkerList = coinLoadRangeViewModel.cacheCoinMarkerList
                    // Both caches are cleared before they are used, so a second open cannot
                    // restore the same snapshot twice. The local copies keep the data for this
                    // call.
                    coinLoadRangeViewModel.cacheCoinList = null
                    coinLoadRangeViewModel.cacheCoinMarkerList = null


                    // If either cache is missing or empty, the partial cache is dropped and the
                    // visible range is loaded from scratch. The return skips the restore.
                    if (cacheCoinList.isNullOrEmpty()
                        || cacheCoinMarkerList.isNullOrEmpty()
                    ) {
                        coinLoadRangeViewModel.checkAndLoadRangeList(it, true)
                        return@launch
                    }

                    mapMarkerManager.resetDataList(
                        1800,
                        cacheCoinList
                    )
                    viewModel.updateTypeData(
                        cacheCoinMarkerList,
                        18, it
                    )
                    coinLoadRangeViewModel.checkAndLoadRangeList(
                        it,
                        true
                    )
                } else {
                    viewModel.cancelCoinListRequest()
                    coinLoadRangeViewModel.cancelLoad()
                    // Read the markers into the cache before resetDataList empties them. After the
                    // reset, getDataByType would return an empty list. A list that is not an
                    // ArrayList is cached as null.
                    coinLoadRangeViewModel.cacheCoinList =
                        (mapMarkerManager.getDataByType(1800) as? ArrayList<CoinData>)
                    mapMarkerManager.resetDataList(
                        1800,
                        arrayListOf<CoinData>()
                    )
                    // The value updateTypeData returns while clearing type 18 is what the next
                    // open restores.
                    coinLoadRangeViewModel.cacheCoinMarkerList =
                        viewModel.updateTypeData(
                            arrayListOf(),
                            18, it
                        )

                }
            }


            LiveEventBus.get<Pair<Long, String>>("key_open_user_fence")
                .observe(this, Observer<Pair<Long, String>> { result ->
                    val userId = result.first
                    val iconId = result.second
                    // The fence opens only for users whose location is cached locally. Other
                    // events are ignored.
                    UserLocationManager.get()?.getLocalCacheUserData(
                        userId
                    )?.let {
                        showFriendMarker(userId, iconId)
                        NavService.mapNav.openHomeFence(
                            userId,
                            LatAndLng(
                                it.latitude,
                                it.longitude
                            ),
                            second = iconId
                        )
                    }
                })
        }
    }


    private fun openMapShare() {
        // Falls back to 0,0 when no current location is available.
        val myPosition = LatAndLng(0.0, 0.0)
        UserLocationManager.get()?.getCurrentLocation()?.run {
            myPosition.lat = latitude
            myPosition.lng = longitude
        }
        NavService.mapNav.openShareLocation(
            myPosition,
            "from_share_map_main"
        )
    }

    private fun changeMineMarkerState(zoom: Boolean) {
        mBinding.layoutMapBottomFunc.changeMineMarkerState(zoom)
    }

    //通过planetId展示MapPlanet
    override fun showMapPlanetById(planetId: Long, from: String, hasPlanetCallback: ((MapStyleInfo?) -> Unit)?) {
        // Only one lookup runs at a time. Calls made while the job is set are dropped, not queued.
        if (showMapPlanetJob != null) {
            return
        }
        showMapPlanetJob = launch {
            val mapStyleInfo = getPlanetInfoById(planetId)
            // The callback runs even when the lookup finds nothing, and it receives null.
            hasPlanetCallback?.invoke(mapStyleInfo)
            if (mapStyleInfo == null) {
                // The job must be cleared on every exit, or later calls would always be dropped.
                showMapPlanetJob = null
                return@launch
            }
            //星球弹窗
            showMapPlanet(mapStyleInfo, from)
            showMapPlanetJob = null
        }
    }

    /**
     * 申请并跳转星球地图
     * [planetId]        星球Id
     * [from]            打点字段
     * [isShowJoinDialog]是否展示进入或申请弹窗
     */
    override fun joinAndShowPlanet(planetId: Long, from: String, isShowJoinDialog: Boolean) {
        launch {
            // An unknown or unavailable planet ends the call silently.
            val mapStyleInfo = getPlanetInfoById(planetId) ?: return@launch
            if (isShowJoinDialog) {
                //展示进入或申请弹窗
                showAddPlanetDialog(mapStyleInfo, from)
            } else {
                //直接申请进入
                joinPlanet(mapStyleInfo, from)
            }
        }
    }

    //通过planetId获取MapStyleInfo
    suspend fun getPlanetInfoById(planetId: Long): MapStyleInfo? {
        return planetInfoViewModel.checkPlanetStatusAndCallback(planetId, context, this)
    }

    /**
     * 显示加入星球弹窗
     * [planetInfo] 加入星球信息展示
     * [from] 来源
     */
    private fun showAddPlanetDialog(planetInfo: MapStyleInfo, from: String) {
        JoinPlanetDialog(requireContext(), this, planetInfo) {
            // On confirm, a planet that is already joined is shown without joining again.
            if (planetInfo.joined) {
                showMapPlanet(planetInfo, from)
            } else {
                joinPlanet(planetInfo, from)
            }
        }.showPopupWindow()
    }

    //加入星球的地方均调用此方法
    private fun joinPlanet(
        planetInfo: MapStyleInfo?,
        from: String? = null,
        callback: (() -> Unit)? = null
    ) {
        planetInfo ?: return
        launch {
            PlanetManager.get()
                .joinPlanet(
                    this@MapMainFragment, planetInfo,
                    from ?: "icon", true,
                ) {
                    callback?.invoke()
                }
        }
    }

    /**
     * 星球展示
     * [mapStyleInfo] 加入星球信息展示
     * [from] 来源
     * [nowData] 此参数用于从动态进入星球中。进入时需要focus到这条动态
     */
    fun showMapPlanet(
        mapStyleInfo: MapStyleInfo,
        from: String,
        nowData: NowLocationResult? = null
    ) {
        val upLoadNowFragment =
            getFragmentInFragmentManager(UpLoadNowFragment::class.java)
        val mapPlanetFragment = MapPlanetFragment.getMapPlanetFragment(this)
        // An open UpLoadNowFragment takes priority and is kept. Only fragments above it are
        // closed.
        if (upLoadNowFragment != null) {
            finishAllFragmentAbove(upLoadNowFragment)
        } else if (mapPlanetFragment != null) {
            finishAllFragmentAbove(mapPlanetFragment)
        } else {
            finishAllFragmentWithOutMapMain()
        }
        // The lookup from before the closing is reused. An existing planet fragment only switches
        // style or focus, and a new one is shown only when none existed.
        if (mapPlanetFragment != null) {
            if (nowData == null) {
                //切换地图
                MapPlanetFragment.changeMapStyle(this, mapStyleInfo, from)
            } else {
                //聚焦到动态并切换地图
                MapPlanetFragment.focusNowOrSelfAndChangeMapStyle(
                    this,
                    mapStyleInfo,
                    from,
                    nowData
                )
            }
        } else {
            //展示地图
            MapPlanetFragment.show(this, mapStyleInfo, from, nowData)
        }
    }

    //地图区域检查相机停止
    override fun onPlanetCameraIdle(cameraPosition: ICameraPosition) {
        loadScreenCenterAddress(cameraPosition)
    }

    //获取展示中的MapPlanet
    override fun getMapPlanet(): IMapPlanet? {
        return MapPlanetFragment.getMapPlanetFragment(this)
    }



}
