package io.telnonor.lite.map.main

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentWithOutMapMain
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.utils.ToolsUtils

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    OnCameraChangeCallback, MapHelper.OnMapStyleChangeCallback, FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener, IMapMain, IQuickSign, GuideListener,
    OnMarkerClickCallback, OnMapLongClickCallback {
    companion object {
        /**
         * Passed to moveMap as the duration of a guide camera move; the one-more value gives a
         * near-instant move.
         */
        const val CAMERA_MOVE_TIME = 1500
        const val CAMERA_MOVE_ONE_MORE_TIME = 10
    }

    private var clusterUserFg: ClusterUserFragment? = null
    private var isGuideMapMove: Boolean = false
    internal var isGuideMapMoveOneMore: Boolean = false
    internal var mapHelper: MapHelper? = null
    //游离用户操作
    internal fun initMapMoveObserver() {

        val unit: () -> Unit = {
            if (!ToolsUtils.isFastDoubleClick(300)) {
                if (clusterUserFg?.isAdded == true) {
                    mockMoveToZoomOut()
                    clusterUserFg?.finish()
                    // Cleared after finish so a later touch does not zoom out again for a closed
                    // fragment.
                    clusterUserFg = null
                }
                closeUserDistanceFragment()
                closeEmojiKeyboard(false, true)
                recoverMapMarker()
            }
        }
        mBinding.focusMarkerLayer.setWindowTouch(unit)

        // Both layers share one handler, so touching either closes the same windows.
        mBinding.markerWindowLayer.setWindowTouch(unit)

        //中心点快速标记点操作
        viewModel.zoomInMarkerMapMoveLatLng.observe(this) {
            mapHelper?.zoomInMoveMap(it.latLng)
            viewModel.fuzzyUtils.updateCircle( mapHelper?.map,it)
            locModeUtil.updateCircle( mapHelper?.map,it)
        }

        //中心点普通标志点操作
        viewModel.markerClickMapMoveLatLng.observe(this) {
            if (isGuideMapMove || isGuideMapMoveOneMore) {
                // While a guide move is pending, marker clicks only pan the camera. The one-more
                // flag selects the short duration. Both flags clear only in the completion
                // callback, so every click before the move ends takes this branch.
                mapHelper?.moveMap(it.latLng, duration = if (isGuideMapMoveOneMore) CAMERA_MOVE_ONE_MORE_TIME else CAMERA_MOVE_TIME) {
                    isGuideMapMove = false
                    isGuideMapMoveOneMore = false
                }
            } else {
                val isPerson = MarkerDataNew.isPerson(it.markerType)
                when {
                    isPerson
                            || MarkerDataNew.isNow(it.markerType)
                            || MarkerDataNew.isSingleMarker(it.markerType) -> {
                        // Now and single markers that are not strangers always zoom to at least
                        // the third level. Person and stranger markers do so only when
                        // auto-zoomed; otherwise they go straight to the third level.
                        if ((!isPerson && !MarkerDataNew.isStranger(it.markerType)) || it.isAutoZoomIn) {
                            zoom2AtLeastThirdLevel(it.latLng)
                        } else {
                            mapHelper?.zoom2ThirdLevel(it.latLng)
                        }
                    }
                    // Cluster markers zoom only when they carry mine or user data. Empty clusters
                    // fall through to a plain move.
                    MarkerDataNew.isClusterMarker(it.markerType) && (it.mineData != null || it.userData != null) -> {
                        if (it.isAutoZoomIn) {
                            zoom2AtLeastThirdLevel(it.latLng)
                        } else {
                            mapHelper?.zoom2ThirdLevel(it.latLng)
                        }
                    }
                    else -> {
                        mapHelper?.moveMap(it.latLng)
                    }
                }
            }
        }

        //重置标志点到中心点
        viewModel.resetClusterMineMarkerMapMoveLatLng.observe(this) {
            zoom2AtLeastThirdLevel(it.latLng)
        }

        //自动快速点击事件
        viewModel.autoZoomInMarkerLiveData.observe(this) {
            context?.vibrate(30L)
            // Types other than 1, 2, 17 and 101 are ignored here.
            when (it.markerType) {
                // 足迹
                1 -> {
                    mineMarkerZoomIn(it)
                }
                // 联系人
                2 -> {
                    userMarkerZoomIn(it, true)
                }
                // 陌生人
                17 -> {
                    strangerMarkerZoomIn(it)
                }
                101 -> {
                    clusterMarkerStateChange(it)
                }
            }
        }
        //快速点击事件
        viewModel.zoomInMarkerLiveData.observe(this) {
            // A null emission is ignored and causes no vibration.
            if (it != null) {
                context?.vibrate(30L)
                when (it.markerType) {
                    // 足迹
                    1 -> {
                        mineMarkerZoomIn(it)
                    }
                    // 联系人
                    2 -> {
                        userMarkerZoomIn(it, true)
                    }
                    // 陌生人
                    17 -> {
                        strangerMarkerZoomIn(it)
                    }
                    18 -> {
                        coinMarkerZoomIn(it)
                    }
                }
            }

        }
        //    取消快速点击事件
        viewModel.zoomOutMarkerLiveData.observe(this) {
            when (it.markerType) {
                // 足迹
                1 -> {
                    mineMarkerZoomOut(it)
                }
                // 联系人
                2 -> {
                    userMarkerZoomOut(it, true)
                }
                // 陌生人
                17 -> {
                    strangerMarkerZoomOut(it)
                }
                101 -> {
                    clusterMarkerStateChange(it, false)
                }
                18 -> {
                    coinMarkerZoomOut(it)
                }
            }
        }
    }

    /**
     * 快速点击地图地图变化后需要恢复状态marker展示
     */
    private fun recoverMapMarker() {
        // Only a focused marker needs its state restored. The manager recovery below runs either
        // way.
        if (mapMarkerManager.hasMarkerInFocus()) {
            viewModel.partyManager.setVisibleCircle(true)
            val markerData = mapMarkerManager.getZoomInData()
            when (markerData) {
                is CoinData -> {
                    coinFenceViewModel.coinZoomOut()
                    // Passes needExcept false, so the navi fragment is closed as well.
                    closeTopWin(false, false)
                }
            }
            // The view model needs the current camera position, so recovery waits for it.
            mapCameraPositionInvoke {
                viewModel.recoverMapMarker(markerData, it)
            }
        }
        mapMarkerManager.recoverMapMarker(isFriendsTab())
    }


    /**
     * 足迹快速点击
     */
    override fun mineMarkerZoomIn(markerData: MarkerDataNew) {
        // Auto zoom-in only switches the marker state; a manual one runs the full zoom.
        if (markerData.isAutoZoomIn) {
            changeMineMarkerState(true)
        } else {
            mineMarkerZoom()
        }
    }

    /**
     * 取消足迹快速点击
     */
    override fun mineMarkerZoomOut(markerData: MarkerDataNew) {
        mineMarkerZoom(false)
        // While hasZoomInMarker is set, markers stay hidden and the title bar keeps its zoomed-in
        // state.
        if (!markerData.hasZoomInMarker) {
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
            personMarkerZoomOut()
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
        }
    }

    /**
     * 联系人快速点击
     */
    override fun userMarkerZoomIn(markerData: MarkerDataNew, needDrawCircle: Boolean) {
        // Circles are drawn before the auto-zoom return, so auto-zoomed contacts still get them.
        if (needDrawCircle) {
            viewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData)
            locModeUtil.addCircle(mapHelper?.map, markerData)

        }
        if (markerData.isAutoZoomIn) return
        // Without user data, only the circles are drawn; the title bar and markers stay unchanged.
        val userData = markerData.userData ?: return

        mapTitleInfoViewModel.userMarkerClicked(mBinding.layoutMapTitleInfo, userData)
        mapTitleFuncViewModel.userMarkerClicked(
            mBinding.layoutMapTitleFunc,
            isFriendsTab(),
            userData.shareLocationToMe,
            userData,
            mBinding.layoutMapTitleFuncTips
        )
        mapMainViewModel.checkTempFence(userData, mapHelper?.map)
        // These are hidden here and shown again by userMarkerZoomOut only when hasZoomInMarker is
        // false.
        mapMarkerManager.hideAllMarkers()
        mBinding.layoutMapBottomFunc.hideFloatBtn()
    }

    /**
     * 陌生人快速点击
     */
    private fun strangerMarkerZoomIn(markerData: MarkerDataNew) {
        // Stranger circles pass true here, and strangerMarkerZoomOut removes them with the same
        // flag.
        viewModel.fuzzyUtils.addCircle(mapHelper?.map, markerData, true)
        if (markerData.isAutoZoomIn) return
        val strangerData = markerData.strangerData ?: return
        mapTitleInfoViewModel.strangerMarkerClicked(mBinding.layoutMapTitleInfo, strangerData)
        mapTitleFuncViewModel.userMarkerClicked(mBinding.layoutMapTitleFunc, isFriendsTab(), false)
    }

    /**
     * 取消陌生人快速点击
     */
    private fun strangerMarkerZoomOut(markerData: MarkerDataNew) {
        ghostViewModel.hideStrangerTips(mBinding.ghostView)
        personMarkerZoomOut()
        mapTitleFuncViewModel.zoomOut(
            mBinding.layoutMapTitleFunc,
            isFriendsTab(),
            mBinding.layoutMapTitleFuncTips
        )
        viewModel.fuzzyUtils.removeCircle(markerData, true)
    }

    /**
     * 取消联系人快速点击
     */
    override fun userMarkerZoomOut(markerData: MarkerDataNew, needDrawCircle: Boolean) {
        viewModel.fuzzyUtils.removeCircle(markerData)
        locModeUtil.removeCircle()
        mapMainViewModel.clearTempFence()
        ghostViewModel.hideFenceView(mBinding.ghostView)
        if (!markerData.hasZoomInMarker) {
            personMarkerZoomOut()
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
            mapMarkerManager.reshowAllMarkers(isFriendsTab())
        }
        // Always shown again, matching the hide in userMarkerZoomIn.
        mBinding.layoutMapBottomFunc.showFloatBtn()
    }

    internal fun zoom2AtLeastThirdLevel(latLng: LatAndLng) {
        // The current zoom is read from the camera position, so the call is deferred until that is
        // available.
        mapCameraPositionInvoke {
            mapHelper?.zoom2AtLeastThirdLevel(latLng, it.zoom())
        }
    }

    override fun closeAllWin(needExcept: Boolean, closeByMove: Boolean) {
        closeTopWin(needExcept, true)
        closeEmojiKeyboard(closeByMove, true)
    }

    override fun closeTopWin(needExcept: Boolean, needChooseMap: Boolean) {
        val ansCls = RouterMap.getFragmentClz("map/navi")
        // The "map/navi" fragment is kept open only when an exception is asked for and its route
        // resolves; otherwise every fragment except the map main one is finished.
        if (needExcept && ansCls != null) {
            finishAllFragmentWithOutMapMain(arrayListOf(ansCls))
        } else {
            finishAllFragmentWithOutMapMain()
        }
    }


}
