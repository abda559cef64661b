package io.telnonor.lite.map.personal

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.view.marker.MarkerAdapter
import io.telnonor.lite.map.main.viewmodel.MapViewModel
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.operate.IMapSnapshot
import io.telnonor.lite.map.operate.IPlaceManagerProvider
import io.telnonor.lite.map.personal.viewmodel.FootstepDataManager
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.cybezo.ui.footsetp.adapter.FootstepAdapter
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.footsetp.widget.FootstepLayoutManager
import io.cybezo.utils.SoundPoolHelper
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/personalWorld"])
class PersonalWorldFragment :
    BaseBindFragment<MapFragmentPersonalWorldBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IQuickSign,
    IMapMarker,
    IMapNavi,
    IMapOffset,
    OnMarkerClickCallback,
    IMapSnapshot,
    IPlaceManagerProvider,
    FootstepDataManager.IFootstepDataCallback {

    //地图是否已经准备好
    private var isMapReady = false

    //地图处理相关Kt
    var mapHelper: MapHelper? = null

    //标点列表
    private var markerAdapter: MarkerAdapter? = null

    @Param(name = "param_is_show_perm")
    private var needShowPermissionDialog: Boolean = false

    //音效
    private var soundPoolHelper: SoundPoolHelper? = null
    private val audioList = arrayListOf<Int>()

    //屏幕事件分发
    private var singleTouchHelper: SingleTouchHelper? = null

    private fun initMap() {
        // The loading view is shown before the map is created and stays until hideLoadingView is
        // called.
        showLoadingView()//显示缺省图
        mapHelper = MapHelper(
            mBinding.mapView as IMapView,
            this as LifecycleOwner
        ).apply {
            setMapReadyCallback(this@PersonalWorldFragment) //准备监听
        }
        mapHelper?.setMapStyleChangeCallback(this)
        mapHelper?.setCameraChangeCallback(this)
        //地图标点点击
        mapHelper?.setOnMarkerClickCallback(this)
        // 初始化点位
        mapViewModel.init(viewModel, 2)
        mapMarkerManager.init(context, this, mapHelper, 2)
        singleTouchHelper = SingleTouchHelper(mBinding.touchView, this)
        runningViewModel.init(context)
    }

    private fun showLoadingView() {
        mBinding.layoutUi.mapLoadingView.show()
    }

    fun hideLoadingView() {
        mBinding.layoutUi.mapLoadingView.hide()
    }

    private fun initAudio() {
        // Built only once. The pool size equals the number of sounds, and each key is the resource
        // id as a string, since an Int's hashCode is its own value.
        if (soundPoolHelper == null) {
            soundPoolHelper = SoundPoolHelper(audioList.size).apply {
                audioList.forEach {
                    load(context, it.hashCode().toString(), it)
                }
            }
        }
    }

    private fun initStreetInfo() {
        mBinding.layoutUi.mapTitleView.paint.apply {
            // Assigning flags replaces every paint flag with the underline, so anti-aliasing must
            // be set again after it.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
    }

    private fun updatePlace() {
        // No known location means the place is not updated.
        val currLocation = locationAndInfoViewModel.currLocation ?: return
        mapCameraPositionInvoke { cameraPosition ->
            mapViewModel.updatePlace(currLocation, cameraPosition)
        }
    }

    private fun initFootstepList() {
        // Hides the footstep layout if it is visible before the list is set up.
        mBinding.layoutUi.layoutFootstep.takeIf {
            it.visibility == View.VISIBLE
        }?.apply {
            visibility = View.GONE
        }
        // Shows 4 head items when the layout manager's maxCount is 5, otherwise 3.
        val headCount = if (FootstepLayoutManager.maxCount == 5) 4 else 3
        val layoutManager = FootstepLayoutManager(requireContext(), headCount)
        mBinding.layoutUi.listFootStep.layoutManager = layoutManager
        FootstepAdapter().also {
            mBinding.layoutUi.listFootStep.adapter = it
            it.singleItemClickListener { adapter, view, position ->
                if (adapter is FootstepAdapter) {
                    // Copies the adapter's items into a new list, so the list handed to navigation
                    // is not the adapter's own list.
                    val footstepList = arrayListOf<FootstepInfo>()
                    footstepList.addAll(adapter.data)

                    val currentItem = footstepList[position]
                    val (openX, openY) = FootstepPageAnim.getViewCenterLocation(view)
                    val srcInfo = FootstepPageAnim.Builder()
                        .openX(openX)
                        .openY(openY)
                        .footstepInfo(currentItem)
                        .openViewType(adapter.getItemViewType(position) + 4)
                        .index(mBinding.layoutUi.listFootStep.indexOfChild(view))
                        .openFragmentName(this@PersonalWorldFragment::class.java.name)
                        .buildSrcInfo()
                    if (viewModel.isSelfWorld()) {
                        // Without self info the click is dropped and nothing opens.
                        val simpleUserInfo = FootstepSimpleUserInfo.createSelf(requireContext()) ?: return@singleItemClickListener
                        // Compared with true because the flag is nullable; null falls through to
                        // the sign check.
                        if (currentItem.unknown == true) {
                            // 未知地点
                            NavService.mapNav.openFootstep(
                                selectIndex = 0,
                                list = arrayListOf(currentItem),
                                simpleUserInfo = simpleUserInfo,
                                srcInfo = srcInfo,
                                nearUnknownFootStep = footstepInfoViewModel.getNearUnknownFootstepList(
                                    currentItem,
                                    footstepList
                                ),
                                eventScene = "timeline"
                            )
                        } else if (currentItem.sign == false) {
                            // 未打卡
                            NavService.mapNav.openFootstep(
                                selectIndex = 0,
                                list = arrayListOf(currentItem),
                                simpleUserInfo = simpleUserInfo,
                                srcInfo = srcInfo,
                                eventScene = "timeline"
                            )
                        } else {
                            // 有打卡足迹，进入足迹详情
                            NavService.mapNav.openFootstep(
                                selectIndex = position,
                                list = footstepList,
                                simpleUserInfo = simpleUserInfo,
                                srcInfo = srcInfo,
                                eventScene = "myworld"
                            )
                        }
                    } else {
                        // Opening another user's footstep is a suspend call, so it runs in a
                        // coroutine.
                        launch {
                            openOtherWorldFootstep(
                                footStepPosition = position,
                                footSteps = footstepList,
                                srcInfo = srcInfo
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initMarkerAdapter() {
        mBinding.focusMarkerLayer.setMarkerWindowLayer(mBinding.markerWindowLayer)
        val adapter = MarkerAdapter().apply {
            setMarkerClickCallback { markerData, clickType ->
                dealMarkerClick(markerData, clickType)
            }
        }
        markerAdapter = adapter
        mBinding.markerWindowLayer.setAdapter(adapter)
        mBinding.focusMarkerLayer.setMarkerClickCallback { markerData, clickType ->
            if (clickType == 1) {
                mapHelper?.moveMap(markerData.latLng)
            } else if ((clickType == 2 ||
                    clickType == 4 ||
                    clickType == 6 ||
                    clickType == 7) && mapViewModel.checkIsFocusMarker(markerData)
            ) {
                // Types 2, 4, 6 and 7 on a focus marker close open top windows and go to the
                // navigation model. Other focus clicks use the normal handler.
                closeAllTopWin()
                mapNaviViewModel.setFocusMarkerClickInfo(markerData, clickType)
            } else {
                dealMarkerClick(markerData, clickType)
            }
        }
    }

    private fun dealMarkerClick(markerData: MarkerDataNew, clickType: Int) {
        // Markers are reset before dispatch, so an unlisted click type only resets them.
        mapMarkerManager.onMarkerNormal()
        when (clickType) {
            1 -> mineMarkerClicked(markerData)
            2 -> userMarkerClicked(markerData)
            8 -> userMarkerFuzzyClicked(markerData)
            3 -> nowMarkerClicked(markerData)
            102 -> sleepClicked(markerData)
            4, 6, 7 -> placeMarkerClicked(
                markerData
            )
            5 -> unknownFootstepMarkerClicked(markerData)
            14 -> groupMarkerClicked(markerData)
            103 -> placeMarker3DClickedSetting(markerData)
            108 -> placeMarker3DClickedFence(markerData)
            104 -> placeMarker3DClickedRoute(markerData)
            105 -> placeMarker3DClickedFriendHome(markerData)
            16 -> chatBoardMarkerClicked(markerData)
            202 -> clusterNowGroupClicked(markerData)
            203 -> clusterNowClicked(markerData)
            204 -> clusterUserClicked(markerData)
            205 -> clusterMineClicked(markerData)
        }
    }

    private fun initMarkerAdapterObserver() {
        mapViewModel.updateListLiveData.observe(this) {
            // ALL_POS means refresh every position from the current collision list instead of the
            // given items.
            if (it == MapViewModel.ALL_POS) {
                markerAdapter?.updateAllPosition(mapViewModel.currCollisionList)
            } else {
                markerAdapter?.updateItems(it)
            }
        }
        mapViewModel.insertListLiveData.observe(this) {
            markerAdapter?.insertItems(it)
        }
        mapViewModel.deleteListLiveData.observe(this) {
            markerAdapter?.deleteItems(it)
        }
        mapViewModel.focusMarkerUpdateLiveData.observe(this) {
            // An empty focus update is ignored, and the layer is not refreshed.
            if (it.isNotEmpty()) {
                mBinding.focusMarkerLayer.updateFocusAllPosition()
                mapNaviViewModel.updateFocusData(it)
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        checkIsFirstInPersonalWorld()
        // Defaults the entry source to "personal_center" when none was passed.
        viewModel.eventEnter(autoFrom ?: "personal_center")
        viewModel.fetchUserLocation {
            // A location that arrives before the map is ready does not move the camera here.
            if (isMapReady) {
                moveToUserLocation()
            }
        }
    }

    private fun checkIsFirstInPersonalWorld() {
        // The permission dialog and announcement are only checked in the user's own world.
        if (!viewModel.isSelfWorld()) return
        showPersonalWorldPermissionDialog()
    }

    private fun showPersonalWorldPermissionDialog() {
        // When no dialog is needed the announcement is shown instead. The dialog path does not
        // show it here.
        if (!needShowPermissionDialog) {
            announcementAction()
            return
        }
        NavService.userNav.opePersonalWorldChoseFr("", 1)
    }

}
