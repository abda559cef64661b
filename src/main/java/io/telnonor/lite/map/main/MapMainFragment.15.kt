package io.telnonor.lite.map.main

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.mapmarker.MapMarkerManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.launch

@FragmentProvider(
    link = "map/main",
)
class MapMainFragment :
    BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IMapMain,
    IQuickSign,
    GuideListener,
    OnMarkerClickCallback,
    OnMapLongClickCallback {

    // controller
    private var mapHelper: MapHelper? = null

    private fun initFootstepObserver() {
        // Each emission of the user's footstep list is passed, with the bottom footstep views, to
        // the view model.
        footstepInfoViewModel.mineFootStepList.observe(this@MapMainFragment) { list ->
            footstepInfoViewModel.dealMineFootstep(
                mBinding.layoutMapBottomFunc.bottomFootStep,
                mBinding.layoutMapBottomFunc.vFootStepSpot,
                mBinding.layoutMapBottomFunc.listFootStep,
                mBinding.layoutMapBottomFunc.footprintBnt,
                list
            )
        }

        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this@MapMainFragment) { footstep ->
            footstepInfoViewModel.addOrUpdateMineFootstep(
                mBinding.layoutMapBottomFunc.bottomFootStep,
                mBinding.layoutMapBottomFunc.vFootStepSpot,
                mBinding.layoutMapBottomFunc.listFootStep,
                mBinding.layoutMapBottomFunc.footprintBnt,
                footstep
            )

            // Removes the non-cluster marker item that has this footstep's markerId and
            // markerType.
            mapMarkerManager.deleteNotClusterDataItem(footstep.markerId, footstep.markerType)

            checkAndUpdatePlace(footstep)
        }

        LiveEventBus.get<Long>("delete_footstep")
            .observe(this@MapMainFragment) {
                footstepInfoViewModel.deleteFootstep(
                    mBinding.layoutMapBottomFunc.bottomFootStep,
                    mBinding.layoutMapBottomFunc.vFootStepSpot,
                    mBinding.layoutMapBottomFunc.listFootStep,
                    mBinding.layoutMapBottomFunc.footprintBnt,
                    it
                )
            }

        mapMainDataProvider.unknownFootstepLiveData.observe(this@MapMainFragment) {
            focusUnknownFootstepMarker(it)
        }
    }

    private fun checkAndUpdatePlace(footstep: FootstepInfo) {
        // A footstep without a placeId, or no known current location, leaves places unchanged.
        footstep.placeId?.let { placeId ->
            val currLocation = locationAndInfoViewModel.currLocation ?: return

            launch {
                // 1200: place marker type
                val data = mapMarkerManager.getDataByIdType(
                    placeId,
                    1200
                )
                // If no place marker is loaded for this id, the view model updates places from the
                // current location and the camera position. If one is loaded, that PlaceInfo is
                // marked signed in memory. A result of any other type is left untouched.
                if (data == null) {
                    mapCameraPositionInvoke {
                        viewModel.updatePlace(currLocation, it)
                    }
                } else if (data is PlaceInfo) {
                    data.sign = true
                    data.signTime = System.currentTimeMillis()
                }
            }
        }
    }

    private fun initGroupInfoObserver() {
        LiveEventBus.get<Any>("release_group_success").observe(this) {
            launch {
                // The bus key is typed Any, so the payload is cast here. An event carrying
                // anything other than GroupRet throws ClassCastException.
                onReleaseGroupSuccess(it as GroupRet, this)
            }
        }
    }

    private fun initMapMarkerInfoObserver() {
        // Inserts and updates are drawn on the map held by mapHelper. Before that map exists, null
        // is passed to the manager. Deletes need no map.
        mapMarkerManager.setDataCallback(object : MapMarkerManager.DataCallback {
            override fun insertList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.insertMarker(mapHelper?.getMap(), list)
            }

            override fun updateList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.updateMarker(mapHelper?.getMap(), list)
            }

            override fun deleteList(list: ArrayList<IMapMarkerData>) {
                mapMarkerManager.deleteMarker(list)
            }
        })

        // Marker types: 1000 user, 1100 fence, 1300 now, 1500 group,
        // 1600 chat board, 1700 unknown footstep, 1400 ads
        viewModel.allUserListLiveData.observe(this) {
            // Each emission resets the markers of one type code, so the lists stay independent.
            mapMarkerManager.resetDataList(1000, it)
        }
        viewModel.fenceListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1100, it)
        }
        mapMainDataProvider.mapNowListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1300, it)
        }
        // Places use their own reset call rather than a type code.
        mapMainDataProvider.mapPlaceListLiveData.observe(this) {
            mapMarkerManager.resetPlaceDataList(it)
        }
        mapMainDataProvider.mapGroupListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1500, it)
        }
        mapMainDataProvider.mapChatBoardListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1600, it)
        }
        mapMainDataProvider.mapUnknownFootstepListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1700, it)
        }
        mapMainDataProvider.mapAdsListLiveData.observe(this) {
            mapMarkerManager.resetDataList(1400, it)
        }
    }
}
