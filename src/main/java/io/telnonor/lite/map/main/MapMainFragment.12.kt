package io.telnonor.lite.map.main

import android.view.View
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.listener.ClusterUserListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.now.uoload.UpLoadNowFragment
import io.cybezo.utils.SoundPoolHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback, MapHelper.OnMapStyleChangeCallback,
    OnCameraChangeCallback, FootstepPageAnim.IPageAnimView, SingleTouchHelper.SingleTouchListener,
    IMapMain, IQuickSign, GuideListener, OnMarkerClickCallback, OnMapLongClickCallback {

    private var clusterUserFg: ClusterUserFragment? = null

    private var loadingPop: LoadingPop? = null

    private var soundPoolHelper: SoundPoolHelper? = null

    private lateinit var userStateBinding: MapLayoutUserStateBinding

    private val audioList = ArrayList<Int>()

    // not location / not share location
    private fun showNoLocationView(markerData: MarkerDataNew) {
        val userData = markerData.userData
        if (userData != null && !userData.allowed) {
            // This must run before the lateinit userStateBinding is read below.
            initUserStateLayout()
            userStateBinding.noLocationView.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            userStateBinding.noLocationView.setText(userData.nickname)
        }
    }

    private fun hideNoLocationView() {
        // userStateBinding is lateinit, and reading it before initUserStateLayout throws. So each
        // hide returns early until the layout exists.
        if (!hasInitUserStateLayout()) {
            return
        }
        if (userStateBinding.noLocationView.visibility == View.VISIBLE) {
            userStateBinding.noLocationView.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun hideNoShareLocationView() {
        if (!hasInitUserStateLayout()) {
            return
        }
        if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
            userStateBinding.noShareLocationView.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            // The marker window layer is made visible again when the no-share view hides.
            mBinding.markerWindowLayer.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // Clearing the tag stops a later share change for the previously shown uid from
            // matching and re-opening that marker.
            userStateBinding.noShareLocationView.tag = null
            mapTitleFuncViewModel.zoomOut(
                mBinding.layoutMapTitleFunc,
                isFriendsTab(),
                mBinding.layoutMapTitleFuncTips
            )
            mapCameraPositionInvoke {
                mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
            }
        }
    }

    internal fun hideUserStateView() {
        hideNoLocationView()
        hideNoShareLocationView()
    }

    private fun changeNoShareStatus(uid: Long, shareLocationToMe: Boolean) {
        if (shareLocationToMe) {
            if (!hasInitUserStateLayout()) {
                return
            }
            if (userStateBinding.noShareLocationView.visibility == View.VISIBLE) {
                // The tag holds the uid whose no-share view is showing. Tag is untyped, so the `is
                // Long` check is needed before comparing, and only that same user's change hides
                // the view.
                val currentShowUserId = userStateBinding.noShareLocationView.tag
                if (currentShowUserId is Long && uid == currentShowUserId) {
                    launch {
                        hideNoShareLocationView()
                        viewModel.findUserMarkerData(uid)?.let {
                            userMarkerClicked(it)
                        }
                    }
                }
            }
        } else {
            // The user stopped sharing with us. Only when the zoomed-in marker is that user's
            // (type 2) is the cluster list closed and the plain friend marker shown instead.
            viewModel.zoomInUserMarker?.let { zoomInUserMarker ->
                if (zoomInUserMarker.markerType == 2) {
                    if (zoomInUserMarker.markerId == uid) {
                        closeEmojiKeyboard(false, false)
                        clusterUserFg?.interceptAndFinish { }
                        // Dropped after interceptAndFinish so no later path finishes the same
                        // fragment again.
                        clusterUserFg = null
                        showFriendMarker(uid, null)
                    }
                }
            }
        }
    }

    private fun showLoadingPop() {
        // The popup is created once and reused. On reuse only its animation is restarted before
        // showing.
        if (loadingPop == null) {
            loadingPop = LoadingPop(requireContext(), this)
        } else {
            loadingPop?.initLoadingAnim()
        }
        loadingPop?.showPopupWindow()
    }

    private fun dismissLoadingPop() {
        loadingPop?.let {
            // Dismiss is only called while the popup is showing.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun hideGhostView() {
        mBinding.ghostView.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun clusterUserGroupClicked(markerData: MarkerDataNew) {
        // Only one cluster list is kept. Any previous one is finished before a new one opens.
        clusterUserFg?.let {
            it.finish()
            clusterUserFg = null
        }
        ClusterUserFragment(object : ClusterUserListener {

            override fun showItemMarker(item: MarkerDataNew) {
                hideUserStateView()
                hideGhostView()
                if (item.markerType == 2) {
                    item.userData?.let {
                        // A user who does not share location to us closes the cluster list before
                        // the marker click is handled.
                        if (!it.shareLocationToMe) {
                            clusterUserFg?.interceptAndFinish { }
                            clusterUserFg = null
                        }
                    }
                    userMarkerClicked(item, false)
                } else {
                    viewModel.showSingleMarker(item, mBinding.focusMarkerLayer)
                }
            }

            override fun againClickMarker(item: MarkerDataNew) {
                if (item.markerType == 1) {
                    mineMarkerClicked(item)
                } else {
                    userMarkerClicked(item)
                }
            }

            override fun finish() {
                hideUserStateView()
                hideGhostView()
                // On close, the camera state is re-applied with the current position and the
                // centre address reloaded.
                mapCameraPositionInvoke {
                    viewModel.onCameraMove(
                        0,
                        it,
                        true
                    )
                    loadScreenCenterAddress(it)
                }
                clusterUserFg = null
            }
        }).also {
            // Stored before navigating so the listener's finish() and showItemMarker can reach or
            // clear it.
            clusterUserFg = it
            navToFrag(it) {
                putParcelableArrayList("bean", markerData.userDataList)
            }
        }
    }

    private fun clusterNowGroupClicked(markerData: MarkerDataNew) {
        // The event is logged before the null check, so it fires even when the marker has no now
        // data.
        MapMainAnalyzeEvent.clickNowMarker()
        val nowData = markerData.nowData ?: return
        // An id of -1 opens the upload page instead of the now feed.
        if (nowData.emotionDataId == -1L) {
            navToFrag(UpLoadNowFragment())
        } else {
            NavService.nowNav.startNowFeed(
                nowData.emotionDataId,
                nowData.latitude,
                nowData.longitude,
                !isFriendsTab()
            )
            // Int.hashCode() is the value itself, so the sound key is the id's decimal text, e.g.
            // 7 gives "7". random() throws on an empty list.
            soundPoolHelper?.play(audioList.random().hashCode().toString(), false)
        }
    }

    private fun coinMarkerZoomIn(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.coinMarkerClicked(
                mBinding.layoutMapTitleInfo,
                markerData.coinData,
                it
            )
        }
        mapTitleFuncViewModel.coinMarkerClicked(mBinding.layoutMapTitleFunc)
    }

    private fun coinMarkerZoomOut(markerData: MarkerDataNew) {
        mapCameraPositionInvoke {
            mapTitleInfoViewModel.zoomOut(mBinding.layoutMapTitleInfo, it)
        }
        mapTitleFuncViewModel.coinMarkerZoomOut(mBinding.layoutMapTitleFunc, isFriendsTab())
    }

    private fun offlineClicked(markerData: MarkerDataNew) {
        markerData.userData?.let {
            // Tips are shown only for offline users.
            if (!it.isOffline()) {
                return
            }
            // context is null once the fragment is detached, and the tip is then skipped.
            context?.let { context ->
                ghostViewModel.showOfflineTips(context, this, it)
            }
        }
    }

    private fun notLocationClick(markerData: MarkerDataNew) {
        val item = markerData.userData ?: return
        if (item.allowed) {
            return
        }
        context?.let {
            ghostViewModel.showNotLocationTips(it, this, item)
        }
    }

    private fun notShareLocationClick(markerData: MarkerDataNew) {
        val item = markerData.userData ?: return
        if (item.shareLocationToMe) {
            return
        }
        context?.let {
            ghostViewModel.showNotShareLocationTips(it, this, markerData)
        }
    }

    private fun sleepClicked(markerData: MarkerDataNew) {
        val userData = markerData.userData ?: return
        context?.let {
            SingleButtonPop(it) {
                // The event is logged before subscribing to the sleeping user's status.
                MapMainAnalyzeEvent.wakeupNotification()
                subscribeSleepStatus(userData.userId)
            }.run {
                setTitle(i18nArgs("map_sleep_toast", userData.nickname))
                setConfirm(i18n("map_sleep_button"))
                showPopupWindow()
            }
        }
    }
}
