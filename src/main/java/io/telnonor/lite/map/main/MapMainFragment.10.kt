package io.telnonor.lite.map.main

import android.util.Log
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.listener.IQuickSign
import io.telnonor.lite.map.guide.GuideListener
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.MapOffsetUtil
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.main.viewmodel.MapMainAnalyzeEvent
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutUserStateBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.pop.SingleButtonPop
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.user.VisitorUploadManager
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.user.data.UserType
import io.cybezo.ui.footsetp.utils.FootstepPageAnim
import io.cybezo.ui.mapnew.util.SoundHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Calendar
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/main"])
class MapMainFragment : BaseBindFragment<MapFragmentMapMainBinding>(),
    OnMapReadyCallback,
    OnCameraChangeCallback,
    FootstepPageAnim.IPageAnimView,
    SingleTouchHelper.SingleTouchListener,
    MapHelper.OnMapStyleChangeCallback,
    IMapMain,
    IQuickSign,
    GuideListener,
    OnMarkerClickCallback,
    OnMapLongClickCallback {

    var mapHelper: MapHelper? = null
    lateinit var userStateBinding: MapLayoutUserStateBinding
    private var userDistanceFragment: UserDistanceFragment? = null
    private var clusterUserFg: ClusterUserFragment? = null

    private var mSoundHelper: SoundHelper? = null

    private fun userMarkerClicked(
        markerData: MarkerDataNew,
        isShowEmoji: Boolean = true,
        clickType: String = "",
        switch: Boolean
    ) {
        Log.e("xwb", "userMarkerClicked")
        if (clickType == "widgets") {
            hideUserStateView()
        }
        val userData = markerData.userData
        // A marker without userData still goes through the calls below with userId 0.
        val userId = userData?.userId ?: 0L
        mapMainViewModel.clickFriend(userId)
        MapMainAnalyzeEvent.clickUserMarker(clickType, userId, markerData)
        mapMainViewModel.completeLookLocationBonus(userId)
        //获取状态
        mapMainViewModel.loadMood(userId)
        showNoLocationView(markerData)

        if (userData != null) {
            // Ghost view appears unless the marker is in state 1, but an auto-zoom-in click shows
            // it even in state 1.
            if (markerData.currState != 1 || markerData.isAutoZoomIn) {
                ghostViewModel.showGhostView(this, userData, mBinding.ghostView)
            }
            if (!userData.shareLocationToMe) {
                closeEmojiKeyboard(false, false)
                val moveListener = {
                    mapTitleFuncViewModel.userMarkerClicked(mBinding.layoutMapTitleFunc, isFriendsTab(), false)
                }
                // Not allowed: focus this one marker and centre the map on it. Allowed: zoom back
                // out, hide both marker layers and re-run the move on the current camera centre.
                if (!userData.allowed) {
                    //是否同意约见
                    viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
                    mapHelper?.moveMap(markerData.latLng, 0f, 0, moveListener)
                } else {
                    viewModel.mockZoomOut()
                    if (mBinding.markerWindowLayer.isVisible) {
                        mBinding.markerWindowLayer.isVisible = false
                    }
                    if (mBinding.focusMarkerLayer.isVisible) {
                        mBinding.focusMarkerLayer.isVisible = false
                    }
                    mapCameraPositionInvoke {
                        mapHelper?.moveMap(it.centerLatLng(), 0f, 0, moveListener)
                    }
                }

                mapTitleInfoViewModel.userMarkerClicked(
                    mBinding.layoutMapTitleInfo,
                    userData
                )
                initUserStateLayout()
                // initUserStateLayout must run first because userStateBinding is lateinit.
                val content = userStateBinding
                shareLocationViewModel.showNoShareLocationView(
                    markerData,
                    content.noShareLocationView
                ) {
                    // 21: the button inside the no-share view was tapped
                    if (it.toInt() == 21) {
                        notShareLocationClick(markerData)
                    } else {
                        // Any other action opens the profile only if showUnreadNowList handled
                        // nothing and no cluster list is open.
                        if (!showUnreadNowList(
                                markerData
                            ) && clusterUserFg == null
                        ) {
                            NavService.userNav.openUserInfo(
                                "map_upal_double_click",
                                markerData.markerId,
                                "",
                                "map_upal_double_click"
                            )
                        }
                    }
                }
                // Returning here skips the focused marker, the intercom animation, the emoji panel
                // and the snow ad for users who do not share their location with us.
                return
            }
        }
        //打开效果
        viewModel.showUserMarker(markerData, mBinding.focusMarkerLayer)

        val startPlay = AutoPlayScheduler.instance.autoPlayingMessage
        if (startPlay != null) {
            showInterPhoneAnim(startPlay)
        }
        if (isShowEmoji) {
            //记录访客次数
            VisitorUploadManager.upload(userId, 2)
            // The cluster list is finished and dropped before the emoji panel opens, so the two
            // never show together.
            clusterUserFg?.interceptAndFinish {}
            clusterUserFg = null
            //显示用户状态相关信息
            emojiKeyboardViewModel.showEmoji(
                this,
                mBinding.emojiLayout,
                emojiKeyboardListener,
                mSoundHelper,
                locationAndInfoViewModel.currLocation,
                markerData,
                0,
                clickType,
                switch
            ) {
                // Without a current location, 0.0/0.0 is sent as the coordinates.
                viewModel.getAllFriendList(
                    userId,
                    locationAndInfoViewModel.currLocation?.latitude ?: 0.0,
                    locationAndInfoViewModel.currLocation?.longitude ?: 0.0,true
                )
            }
        }
        showSnowAD()
    }

    /**
     * The day is tracked as Calendar.DATE, the day of the month (1–31). A stored 5 blocks the ad
     * on any date whose day is 5.
     */
    private fun showSnowAD() {
        val snowTime: Int = ConfigUtil.snowAdTime
        if (snowTime != Calendar.getInstance().get(Calendar.DATE)) {
            // A missing adStormConfig or a null show flag counts as allowed; only an explicit
            // false hides it.
            if (ConfigUtil.showSnowAd && ConfigUtil.config?.adStormConfig?.show != false) {
                val snowAdShowCount: Int = ConfigUtil.blizzardAdShowCount
                // A missing time limit becomes 0, so the count is never below it and the else
                // branch runs.
                if (snowAdShowCount < (ConfigUtil.config?.adStormConfig?.time ?: 0)) {
                    NavService.appNav.openSnowstormAd("map_main")
                    // Clearing the flag stops a second open until something sets it again; this
                    // method never increments the show count.
                    ConfigUtil.showSnowAd = false
                } else {
                    val cal = Calendar.getInstance()
                    val date: Int = cal.get(Calendar.DATE)
                    // The limit is reached, so today's day is stored and the count reset, which
                    // suppresses the ad for the rest of this day.
                    ConfigUtil.snowAdTime = date
                    ConfigUtil.blizzardAdShowCount = 0
                }
            }
        }
    }

    private fun showInterPhoneGuide(user: FriendLocationInfoResult) {
        // Robots never get the guide, and it is skipped once the stored status is set.
        if (user.userType == UserType.ROBOT.value || KVUser.showInterPhoneGuideStatus) {
            return
        }
        NavService.imNav.openInterPhoneGuide("")
    }

    private fun strangerMarkerClicked(markerData: MarkerDataNew) {
        ghostViewModel.showStrangerTips(mBinding.ghostView)
        viewModel.showSingleMarker(markerData, mBinding.focusMarkerLayer)
        showFriendDistance(markerData.markerId)
    }

    /**
     * 打开一个判断与陌生人的距离的fragment
     */
    private fun showFriendDistance(
        userId: Long = 0L,
    ) {
        // Only one distance fragment per activity; if one already exists nothing opens and
        // userDistanceFragment keeps its old value.
        if (activity?.supportFragmentManager?.fragments?.filterIsInstance<UserDistanceFragment>()
                .isNullOrEmpty().not()
        ) return
        userDistanceFragment = UserDistanceFragment.open(this, userId, false, true)
        userDistanceFragment?.setCallback(this, this)
    }

    private fun closeUserDistanceFragment() {
        // Only an attached fragment is closed; the map zooms out first, and the reference is
        // cleared so a later click can reopen it.
        if (userDistanceFragment != null && userDistanceFragment?.isAdded == true) {
            mockMoveToZoomOut()
            userDistanceFragment?.finish()
            userDistanceFragment = null
        }
    }

    override fun clearShowDistanceMarker() {
        viewModel.mockZoomOut()
    }

    /**
     * Lazy, so userStateBinding is read on the first offsetY call; it must be initialised by then
     * or the lateinit access throws.
     */
    private val mapOffsetUtil: MapOffsetUtil by lazy { MapOffsetUtil(mBinding, userStateBinding) }

    /**
     * 地图在缩放以及移动的过程中平移
     * @param offset 0到最底部位置的偏移量
     */
    override fun offsetY(offset: Float, isStart: Boolean) {
        mapOffsetUtil.mapMove(offset, isStart, emojiKeyboardListener.followTheMove())
    }

    private fun userMarkerFuzzyClicked(markerData: MarkerDataNew) {
        context?.let {
            var pop: SingleButtonPop?
            if (fuzzyAccurateLocationUtils.isFrequentlyRequest(markerData.markerId)) {
                pop = SingleButtonPop(it) {
                    launch {
                        requestFuzzyLocation(this@MapMainFragment, markerData)
                    }
                }
                pop.setContent(
                    i18nArgs(
                        "lbs_ghost_blurred_remind",
                        BusinessUtils.getUserName(
                            markerData.userData?.nickname ?: "",
                            markerData.userData?.remark
                        )
                    )
                )
                pop.setConfirm(i18n("lbs_precise_request_button"))
            } else {
                pop = SingleButtonPop(it) {}
                pop.setContent(
                    i18nArgs(
                        "lbs_ghost_blurred_remind",
                        BusinessUtils.getUserName(
                            markerData.userData?.nickname ?: "",
                            markerData.userData?.remark
                        )
                    )
                )
                pop.setConfirm(i18n("common_request_sent"))
            }
            pop.setTitle("")
            pop.showPopupWindow()
            Analyze.event("blurred_locationt_pop_up")
        }
    }

    fun showPreciseRequestPop() {
        context?.let {
            val pop = SingleButtonPop(it) {}
            pop.setContent(i18n("lbs_precise_request_label"))
            pop.setConfirm(i18n("common_ok_button"))
            pop.setTitle("")
            pop.showPopupWindow()
        }
    }

}
