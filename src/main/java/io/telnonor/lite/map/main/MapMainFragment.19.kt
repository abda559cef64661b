package io.telnonor.lite.map.main

import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.guide.GuideView
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(
    link = "map/main"
)
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(), OnMapReadyCallback,
    MapHelper.OnMapStyleChangeCallback, OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener, IMapMain,
    IQuickSign, GuideListener, OnMarkerClickCallback,
    OnMapLongClickCallback {

    // 当前是否在后台
    private var isBackground = false

    /**
     * 地图辅助工具
     */
    internal var mapHelper: MapHelper? = null

    private var guideView: GuideView? = null

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so this must be touched from one thread
     * only. The first access reads mBinding, so it must come after the binding exists.
     */
    private val followListDelegate: Lazy<ArrayList<FrameLayout>> =
        lazy(LazyThreadSafetyMode.NONE) {
            arrayListOf(
                mBinding.layoutMapMainInvite.inviteBtn,
                mBinding.layoutMapMainBottom.iconFootsteps,
                mBinding.layoutMapMainBottom.reportIcon,
                mBinding.unigeniusIcon,
                mBinding.layoutMapMainBottom.iconMyPosition
            )
        }

    fun isShowEmojiKeyboard(): Boolean = emojiKeyboardViewModel.isShowEmojiKeyboard()

    private fun getFollowList(): ArrayList<FrameLayout> {
        return followListDelegate.value
    }

    private fun inviteBlock() {
        if (mBinding.layoutMapMainInvite.root.visibility != View.VISIBLE) {
            mBinding.layoutMapMainInvite.root.visibility = View.VISIBLE
        }
        val inviteBtn = mBinding.layoutMapMainInvite.inviteBtn
        val inviteLay = mBinding.layoutMapMainInvite.inviteLay
        val inviteCloseBtn: View = findViewById(R.id.invite_close_btn)


        // Returning false leaves the touch unconsumed, so the invite collapses and the event still
        // reaches the views below.
        mBinding.layoutMapMainInvite.root.setOnTouchListener { _, _ ->
            hideInviteAnim()
            false
        }

        if (inviteBtn.visibility != View.VISIBLE) {
            inviteBtn.visibility = View.VISIBLE
        }
        inviteBtn.forbidSimulateClick()
        inviteBtn.setOnClickListener(InviteBtnClickListener(inviteBtn, 800L, this, inviteBtn, inviteLay))

        inviteCloseBtn.forbidSimulateClick()
        inviteCloseBtn.setOnClickListener(InviteCloseClickListener(inviteCloseBtn,800L,this))

        // The flag is cleared before the delayed auto-click. The invite opens by itself at most
        // once, even when a guide view blocks the click.
        if (shareViewModel.getFirstInvite()) {
            shareViewModel.setFirstInvite(false)
            launch {
                delay(300L)
                if (guideView == null) {
                    inviteBtn.performClick()
                }
            }

        }
    }

    fun hideInviteAnim(delayTime: Long = 0) {
        mBinding.layoutMapTitleInfo.postDelayed({
            // Checked when the posted task runs, not when hideInviteAnim is called.
            if (shareViewModel.getMNeedHideInvite()) {
                shareViewModel.hideInviteAnim(
                    mBinding.layoutMapBottomFunc,
                    mBinding.layoutMapMainInvite.inviteBtn,
                    mBinding.layoutMapMainInvite.inviteLay
                )
            }
        }, delayTime)

    }

    override fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew) {
        viewModel.showFocusMarker(
            arrayListOf(mineMarkerData, targetMarkerData),
            mBinding.focusMarkerLayer
        )

        // Only targets with markerType 2 also hide the user state view.
        if (targetMarkerData.markerType == 2){
            hideUserStateView()
        }

        //去除所有点标记
        mapMarkerManager.onMarkerNormal()
        mapMarkerManager.hideAllMarkers()
        viewModel.getPartyManager().setVisibleCircle(false)

        // Traffic stays off while a marker is focused. clearFocusMarker restores the saved
        // setting.
        mapHelper?.setTrafficEnable(false)
        mapHelper?.moveCameraBoundByNavi(mineMarkerData.latLng, targetMarkerData.latLng) {
            // Hidden again here because this callback runs when the camera move finishes, later
            // than the hide below.
            if (mBinding.layoutMapTitleInfo.visibility == View.VISIBLE) {
                mBinding.layoutMapTitleInfo.visibility = View.GONE
            }
            // If the move succeeded, the circle is drawn. Otherwise the delayed navigation loading
            // is shown.
            if (it) {
                mapNaviViewModel.drawCircle(mapHelper?.getMap(), mineMarkerData)
            } else {
                showNaviLoading(mineMarkerData, targetMarkerData, true)
            }
        }

        if (mBinding.layoutMapTitleInfo.visibility == View.VISIBLE) {
            mBinding.layoutMapTitleInfo.visibility = View.GONE
        }
        if (mBinding.layoutMapTitleFunc.visibility == View.VISIBLE) {
            mBinding.layoutMapTitleFunc.visibility = View.GONE
        }
    }

    /** 绘制导航 Loading */
    override fun showNaviLoading(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, needDelay: Boolean) {
        mapNaviViewModel.drawNaviLoading(mBinding.naviLoading, mineMarkerData, targetMarkerData, needDelay)
    }

    /** 绘制导航线路 */
    override fun showNaviRoad(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, routeInfo: MapRouteInfo) {
        mapNaviViewModel.showNaviRoad(mapHelper?.getMap(), routeInfo) {
            // The camera fits the route only after the route has been drawn.
            mapHelper?.moveCameraShowRoute(mineMarkerData.latLng, targetMarkerData.latLng, routeInfo.polyline)
        }
    }

    override fun clearFocusMarker() {
        if (mBinding.layoutMapTitleInfo.visibility != View.VISIBLE) {
            mBinding.layoutMapTitleInfo.visibility = View.VISIBLE
        }
        if (mBinding.layoutMapTitleFunc.visibility != View.VISIBLE) {
            mBinding.layoutMapTitleFunc.visibility = View.VISIBLE
        }

        mapCameraPositionInvoke {
            loadScreenCenterAddress(it)
            viewModel.clearFocusMarker(it)
        }

        // This undoes showFocusMarker: markers, party circle, title bars and traffic all come
        // back.
        mapNaviViewModel.removeMapThings()
        mapMarkerManager.reshowAllMarkers(isFriendsTab())
        viewModel.getPartyManager().setVisibleCircle(true)
        mapNaviViewModel.dealFocusMarkerClickInvoke { markerData, clickType ->
            dealMarkerClick(markerData = markerData, clickType = clickType)
        }

        //重设地图交通模式
        mapHelper?.setTrafficEnable(HomeIndexUtils.isTrafficEnable())
    }

    override fun getZoomInUserInfo(): FriendLocationInfoResult? {
        val markerData = viewModel.getZoomInUserMarker()
        // Null when no user marker is zoomed in.
        return markerData?.userData
    }

    override fun onResume() {
        super.onResume()

        // isBackground starts false, so the first onResume after creation returns here. Only a
        // resume that follows onStop runs the refresh below. A pause without a stop, such as a
        // dialog on top, refreshes nothing.
        if (!isBackground) {
            return
        }

        // Cleared before onMarkerResume, whose guard would otherwise return early.
        isBackground = false
        onMarkerResume()

        mBinding.layoutImportantAds.onResume()
        mapTitleFuncViewModel.onResume(mBinding.layoutMapTitleFunc)

        shareViewModel.refresh()

        mapCameraPositionInvoke {
            val currLocation = locationAndInfoViewModel.getCurrLocation()
            // Ads and cache are updated only when a current location is known. With no location,
            // both stay as they were.
            if (currLocation != null) {
                viewModel.updateAdsInfo(currLocation, it)
                mapMainViewModel.clearCacheData()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Set on onStop rather than onPause, which is why the onResume refresh needs a full stop
        // first.
        isBackground = true
        onMarkerPause()

        mBinding.layoutImportantAds.onPause()
        mapTitleFuncViewModel.onPause(mBinding.layoutMapTitleFunc)
    }

    private fun onMarkerResume() {
        // The marker layers resume only while the map tab is current. Otherwise they stay paused
        // from onStop.
        if (isBackground || !isMapTab()) return

        mBinding.markerWindowLayer.onResume()
        mBinding.focusMarkerLayer.onResume()
    }

    private fun onMarkerPause() {
        mBinding.markerWindowLayer.onPause()
        mBinding.focusMarkerLayer.onPause()
    }

    private fun loadScreenCenterAddress(cameraPosition: ICameraPosition) {
        mapTitleInfoViewModel.loadScreenCenterAddress(mBinding.layoutMapTitleInfo, cameraPosition)
    }

    private fun mockMoveToZoomOut(isCloseByMove: Boolean = false) {
        // This does nothing when no user is zoomed in.
        if (viewModel.getZoomInUserMarker() == null) return
        mapCameraPositionInvoke {
            // When the close comes from a move, the simulated camera move is skipped and only the
            // address reloads.
            if (!isCloseByMove){
                viewModel.onCameraMove(0, it, true)
            }
            loadScreenCenterAddress(it)
        }

        hideUserStateView()
    }

    private fun personMarkerZoomOut() {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
        }
    }


}
