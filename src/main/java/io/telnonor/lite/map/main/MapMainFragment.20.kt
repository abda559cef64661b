package io.telnonor.lite.map.main

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.LatLngToPointUtils
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainPopManager
import io.telnonor.lite.map.main.viewmodel.MapOutlineDataManager
import io.telnonor.lite.map.manager.NowReadStateManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PlanetManager
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.utils.SoundPoolHelper
import io.cybezo.utwidget.UTFrameAnimView
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    IMapMain, IQuickSign, GuideListener,
    OnMarkerClickCallback, OnMapLongClickCallback {


    var mapHelper: MapHelper? = null
    private var mapMainPopManager: MapMainPopManager? = null
    private var soundPoolHelper: SoundPoolHelper? = null
    private var guideView: GuideView? = null


    /**
     * Marker found nearest to the screen center by the last single touch; when set,
     * the next single touch centers the camera on it.
     */
    private var centerMarkerData: MarkerDataNew? = null
    override fun onSingleTouch(
        zoom: Float,
        cameraPosition: ICameraPosition?,
        before: Boolean
    ) {
        // Without a given camera position the current one and its zoom are used instead
        val cp = cameraPosition ?: mapHelper?.getCameraPosition()
        // With no given position the current camera's zoom is used, or -1f if there is no camera
        // position at all; otherwise the passed zoom wins.
        val z = if (cameraPosition == null) cp?.zoom() ?: -1f else zoom
        if (before) {
            closeEmojiKeyboard(true, true)
            hideUserStateView()
            closeAllWin(true, false)
            recoverMapMarker()
            launch {
                val mdn = viewModel.findNearestToCenterMarkerBySingleTouch(cp)
                val mockMarker = viewModel.getZoomInMarkerData()
                // Zoom out only when another marker is zoomed in than the one nearest the center.
                // A null on either side leaves the zoom alone.
                if (mdn != null && mockMarker != null && !mockMarker.simpleEquals(mdn)) {
                    viewModel.mockZoomOut()
                }
                centerMarkerData = mdn
            }
        }

        // This reads the marker stored by an earlier touch. The coroutine above may still be
        // running, so the marker it finds only affects the next touch.
        val mdn = centerMarkerData
        if (mdn == null) {
            mapHelper?.moveCameraZoomTo(z)
            if (MapConstVal.useBaidu) {
                cp?.let {
                    loadScreenCenterAddress(it)
                }
            } else {
                // At the zoom limits the marker manager is given the camera position directly.
                if ((z == MapLevel.MAX_ZOOM || z == MapLevel.MIN_ZOOM)) {
                    cp?.run {
                        mapMarkerManager.onCameraIdle(this)
                    }
                }
            }
        } else {
            mapHelper?.moveCamera(mdn.latLng, z)
            // Cleared so that the following touch falls back to a plain zoom unless a new marker
            // has been found by then.
            centerMarkerData = null
        }
    }

    override fun move(location: LatAndLng) {
        launch {
            // The raw location goes through MapUtils.getShowLatAndLng before the camera moves.
            mapHelper?.moveCamera(MapUtils.getShowLatAndLng(location.lat, location.lng))
        }
    }

    private fun focusUnknownFootstepMarker(list: List<FootstepInfo>) {
        if (list.isEmpty()) {
            return
        }
        showQuickSign(list)
        mapMainPopManager?.showQuickSign = false
    }

    private fun showQuickSign(list: List<FootstepInfo>) {
        mapTitleInfoViewModel.showQuickSign(mBinding.layoutMapTitleInfo)
        // Hidden only when visible. INVISIBLE keeps its layout space, so the title area does not
        // shift.
        mBinding.layoutMapTitleFunc.isVisible.takeIf {
            it
        }?.run {
            mBinding.layoutMapTitleFunc.visibility = View.INVISIBLE
        }
        mBinding.layoutQuickSign.showQuickSignFragment(this@MapMainFragment, list, "map_remind")
        mapMarkerManager.hideAllMarkers()
    }

    override fun centerFootstep(footstepInfo: FootstepInfo) {
        launch {
            centerFootstep(footstepInfo, this@MapMainFragment)
        }
    }


    override fun ignoreItem(footstepInfo: FootstepInfo, isIgnore: Boolean) {
        mBinding.layoutQuickSign.ignoreItem(this, footstepInfo, isIgnore)?.also { t ->
            if (isIgnore) {
                // Only ignoring deletes the footstep, and only when it has an id. Un-ignoring
                // keeps it.
                t.id?.let { id ->
                    footstepInfoViewModel.deleteFootstep(id) {
                    }
                }
            }
        }
    }

    override fun getAllUnknownFootstep(): ArrayList<FootstepInfo> {
        val list = mBinding.layoutQuickSign.unknownFootstepList
        return list
    }

    override fun signSuccess(footstepInfo: FootstepInfo, callback: () -> Unit) {
        context?.let { ctx ->
            val animView = UTFrameAnimView(ctx)
            // Index 0 puts the animation beneath the existing children of layoutAnim.
            mBinding.layoutQuickSign.layoutAnim.addView(
                animView,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            footstepSignViewModel.playSignSuccessAnim(
                mBinding.layoutQuickSign.tvSignSuccess,
                animView,
                footstepInfo.newPlace ?: false
            ) {
                // The view is detached before the caller's callback runs. A null parent means it
                // is already gone.
                val parentView = animView.parent as? ViewGroup
                parentView?.removeView(animView)
                callback()
            }
        }

    }

    override fun closeQuickSign() {
        mBinding.layoutQuickSign.closeQuickSign()
        mapTitleInfoViewModel.closeQuickSign(mBinding.layoutMapTitleInfo)
        // Restored only if it was hidden.
        mBinding.layoutMapTitleFunc.isVisible.not().takeIf {
            it
        }?.run {
            mBinding.layoutMapTitleFunc.visibility = View.VISIBLE
        }
        mapCameraPositionInvoke { cameraPosition ->
            viewModel.mockZoomOut()
            viewModel.recalculate(false, cameraPosition)
        }
        mapMarkerManager.reshowAllMarkers(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detachWeatherLayout()
        soundPoolHelper?.release()
        PlanetManager.get().onDestroy()
        UserStatusManager.getInstance().onDestroy()
        // The shared caches are kept when MapTypeStore reports a restart, so the recreated view
        // can reuse them.
        if (MapTypeStore.isRestart(false).not()) {
            LatLngToPointUtils.clear()
            MapOutlineDataManager.get().clear()
            NowReadStateManager.clear()
        }
        NowUploadManager.removeCallBack(mNowUploadCallBack)
        mBinding.voiceLottie.removeAllAnimatorListeners()
        mBinding.voiceLottie.cancelAnimation()
        THRouteUtils.onDestroy()
        mapMainPopManager?.onDestroy()
        // Nulled so that later calls through the safe-call operator do nothing after the view is
        // destroyed.
        mapMainPopManager = null
    }

    /**
     * Shows the guide for [robotUser]; with [isOneMore] the guide is replayed
     * instead of started.
     */
    fun startGuide(robotUser: FriendLocationInfoResult, isOneMore: Boolean = false) {
        chooseFriendTab()
        KVUser.setShowGuide(true)
        context?.let { ctx ->
            if (mBinding.root is ConstraintLayout) {
                val layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // One GuideView is created and reused across calls.
                if (guideView == null) {
                    guideView = GuideView(ctx)
                    guideView?.apply {
                        setListener(this@MapMainFragment)
                        (mBinding.root as ConstraintLayout).addView(guideView, layoutParams)
                    }
                }
                // Posted so that start or oneMore runs after the newly added view is attached.
                guideView!!.post {
                    if (isOneMore) {
                        guideView!!.oneMore(robotUser)
                    } else {
                        guideView!!.start(robotUser)
                    }
                }
            }

        }
    }

    override fun hasGuideView(): Boolean {
        // True from the first guide shown onward; no code here resets it.
        return guideView != null
    }

    /**
     * Closes the open windows, replays the guide for the robot user
     * and focuses its marker.
     */
    private fun oneMoreShowGuide() {
        launch {
            closeTopWin(true, true)
            closeEmojiKeyboard(false, false)
            // If no robot is found, the windows are still closed but no guide starts.
            val result = UserLocationManager.get()?.findRobot()
            result?.run {
                startGuide(this, true)
                mapMainViewModel.focusMarker(oneMoreFocusCallback(this))
            }
        }
    }
}
