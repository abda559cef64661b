/*
 * Shows one footstep record: the owner's stay time, a label that cycles through the place and any
 * matched actions, the companions in a flow layout, and a time-and-street line. initView records
 * the visit and may show the VIP banner. onViewCreated builds the companions, which then calls
 * setHomeInfo to fill the place and time views and sends results to the parent through
 * setFragmentResult keys. A main-looper handler runs two timers: stay-time refresh every 60 s for
 * a live footstep, and a place flip every 6 s when there is more than one label. placeList,
 * iconList, currPlaceIndex and the lazily built flip animators are shared between these paths, and
 * onDestroyView tears down the animators and the timers.
 */
package io.telnonor.lite.map.footstep.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.EasyUser
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.footstep.utils.CustomTouchListener
import io.telnonor.lite.map.footstep.viewmodel.FootstepViewModel
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.place.viewmodel.PlaceInfo3DViewModel
import io.telnonor.lite.map.utils.ActionAppUtils
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFootstepHomeBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

//探迹首页
@FragmentProvider(link = ["map/footstep_home"])
class FootstepHomeFragment : BaseBindFragment<FragmentFootstepHomeBinding>() {
    private val log = CTLog("FootstepHomeFragment-> ")

    companion object {
        // Handler code that re-checks whether the footstep has ended and rewrites the stay time.
        const val MSG_UPDATE_TIME = 1001
        const val UPDATE_TIME = 60 * 1000L //更新停留时间间隔
        // Handler code that moves currPlaceIndex to the next entry and plays the flip animation.
        const val MSG_UPDATE_PLACE = 1002
    }

    override fun getLayout(): Int {
        return R.layout.fragment_footstep_home
    }

    /**
     * Filled from the "data" route parameter; it is lateinit, so it must be set before initView or
     * any read throws.
     */
    @Param(name = "data")
    lateinit var footstepInfo: FootstepInfo
    /**
     * Set by setTimeLocationInfo and forwarded to the parent under "result_street_info".
     */
    var streetInfo: String? = null

    internal val placeInfoViewModule by lazy {
        ViewModelProvider(this)
            .get(PlaceInfo3DViewModel::class.java)// 获取地点信息的viewmodel
    }
    internal val viewModel by lazy {
        ViewModelProvider(this).get(FootstepViewModel::class.java)
    }

    //切换的地点列表
    private val placeList = ArrayList<String>()
    /**
     * Kept parallel to placeList: the same index gives one label's name and icon, so both lists
     * are cleared and appended together.
     */
    private val iconList = ArrayList<String>()
    /**
     * Index into placeList and iconList; changePlace wraps it back to 0 past the last entry.
     */
    private var currPlaceIndex = 0//地点列表游标

    /**
     * Runs on the main looper, so updateTime and changePlace may touch views directly; every
     * pending message is dropped in onDestroyView.
     */
    internal val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_UPDATE_TIME -> updateTime()
                MSG_UPDATE_PLACE -> changePlace()
            }
        }
    }
    /**
     * Holds one marker per companion. When it is empty, the stay-time text is used and the time
     * timer can start; the list is also sent to the parent.
     */
    internal val friendsMarkerDataList = ArrayList<MarkerDataNew>()
    /**
     * Read once when the fragment is constructed: screenHeight sizes the scroll area and
     * screenWidth splits taps into halves.
     */
    private val screenHeight = ScreenUtils.getScreenHeight()
    private val screenWidth = ScreenUtils.getScreenWidth()
    internal val binding by lazy { mBinding }
    override fun initView() {
        super.initView()
        binding.statusBar.initStatusBarHeight()
        // The visit is posted only when the footstep id is non-null and the user id is positive.
        val userId = footstepInfo.simpleUser?.id
        //访客记录埋点
        footstepInfo.id?.let { footstepId ->
            if (userId != null && userId > 0) {
                viewModel.postVisit(userId, footstepId)
            }
        }
        //非会员打开非自己的探迹，展示隐身状态弹窗
        if (footstepInfo.simpleUser?.isSelf == false) {
            // If the fragment has no context, `return` leaves initView entirely and the banner is
            // not shown.
            if (!UserCenter.getInstance(context ?: return).isMember()) {
                showOrHideVipBannerPop(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置同行的人
        buildTagFriendsFlow(footstepInfo.tagUserList)
    }

    //设置标签flow布局(同行人员)
    private fun buildTagFriendsFlow(result: ArrayList<EasyUser>?) {
        // Fades the place card in only when it is fully transparent, so a visible card is not
        // re-animated.
        if (binding.layoutPlaceInfo.alpha == 0f) {
            binding.layoutPlaceInfo.animate()
                .apply {
                    alpha(1f)
                    duration = 200
                }.start()
        }
        friendsMarkerDataList.clear()
        binding.flowLayout.removeAllViews()
        launch {
            //这里只展示同行人
            result?.forEach {
                // Each companion is built with only id, nickname (empty when null) and avatar from
                // EasyUser, plus the current time and coordinates 0.0, 0.0.
                val friendInfo = FriendLocationInfoResult.createByUser(
                    fsInfo = FootstepSimpleUserInfo(
                        id = it.id,
                        nickname = it.nickname ?: "",
                        avatar = it.avatar,
                        0,
                        false,
                        false
                    ),
                    updateTime = System.currentTimeMillis(),
                    latAndLng = LatAndLng(0.0, 0.0)
                )
                val markerData = MarkerDataNew.createUserData(
                    friendInfo
                )
                friendsMarkerDataList.add(markerData)
                binding.flowLayout.addViewByTagFriends(friendInfo)//把当前同行人显示到flowlayout
                binding.flowLayout.requestLayout()
            }
            // INVISIBLE rather than GONE keeps the space reserved when there are no companions.
            binding.flowParent.visibility = if (result?.size ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            binding.shadeView.visibility = if (result?.size ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            // The old message is removed first so that repeated builds cannot stack two timers.
            if (friendsMarkerDataList.isEmpty()) {
                //没有同行用户，主人角色当前状态为停留时间
                handler.removeMessages(MSG_UPDATE_TIME)
                if (footstepInfo.isNowFootstep) {
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, UPDATE_TIME)
                }
            }
            //每次刷新数据后震动一下
            context?.vibrate()
            // Runs after the flow layout has been refilled, because the height uses
            // flowParent.top.
            resetScrollViewHeight()
            setHomeInfo()//设置停留时间
            //通知主页显示同行人的头像
            val bundle = Bundle().apply {
                putParcelableArrayList("result_friend_list", friendsMarkerDataList)
            }
            // The parent reads the companion markers under "key_show_marker".
            setFragmentResult(
                code = "key_show_marker",
                bundle = bundle
            )

        }
    }

    /**
     * The start time falls back to one second before now. The end time is now for a live footstep,
     * otherwise endTime, otherwise 0. With no companions the text is the remaining stay time;
     * otherwise it is footprint_mark_txt with an empty second argument.
     */
    internal fun setHomeInfo() {
        val info = footstepInfo
        // 地点基本信息
        setPlaceInfo(info)
        // 时间地点信息 文本
        setTimeLocationInfo(info, false)
        val startTime = (info.startTime ?: defaultStartTime)
        val finalTime = (if (info.isNowFootstep) System.currentTimeMillis() else
            info.endTime) ?: 0
        val name = info.simpleUser?.showName
        // 名字超过15个字符时截断显示
        var name2SetText: String? = if ((name?.length
                ?: 0) > 15) info.simpleUser?.showName?.substring(0, 12) + "..." else info.simpleUser?.showName
        binding.tvStayTime.text =
            if (friendsMarkerDataList.size == 0) TimeUtils.footstepRemainTime(name2SetText ?: "", startTime, finalTime) else i18nArgs(
                "footprint_mark_txt",
                name2SetText.orEmpty(),
                ""
            )
    }

    //设置位置标签图标
    internal fun setLocationIcon(isNow: Boolean) {
        // The location icon and the spacer are never visible at the same time.
        binding.imgFootStepLocation.isVisible = isNow
        binding.vSpacing.isVisible = !isNow
    }

    //------------------- 地点相关信息设置------------------------
    private fun setPlaceInfo(info: FootstepInfo) {
        // Action labels are added first and the place name last, so two matched actions give lists
        // of three with index 0 on the first action.
        placeList.clear()
        iconList.clear()
        currPlaceIndex = 0
        // Without a current action, the single action from actionName is used only when actionIcon
        // is not blank.
        if (info.getCurrAction() == null) {
            if (info.actionIcon.isNullOrBlank().not()) {
                placeList.add(PlaceUtil.getNameByLanguage(info.actionName))
                iconList.add(info.actionIcon.orEmpty())
            }
        } else {
            ActionAppUtils.mateAction(info.actions) {
                placeList.add(PlaceUtil.getNameByLanguage(it.actionName))
                iconList.add(it.actionIcon)
            }
        }
        // The place entry is always appended, so the lists have at least one item unless the fuzzy
        // branch clears them.
        placeList.add(viewModel.getPlaceName(info))
        iconList.add(viewModel.getPlaceIcon(info))

        //设置用户隐藏位置
        if (info.isFuzzy) {
            //隐藏，使用区县作为footstep信息
            placeList.clear()
            iconList.clear()

            binding.imgPlaceIcon.setImageResource(R.drawable.icon_footstep_home_fuzzy)
            // The district text arrives asynchronously from the location chosen by
            // getUserLocation.
            launch {
                val userLocation = getUserLocation(info)
                binding.tvPlace.text = viewModel.getDistrictInfo(userLocation)
            }
            // Returns with empty lists and no rotation pending, so setPlaceInfo() and changePlace
            // are not reached on this path.
            handler.removeMessages(MSG_UPDATE_PLACE)
            return
        }

        //未知地点且有最近公开地点时显示提示
        binding.tvUnknownPlaceTips.isVisible = info.unknown == true && info.latestPublicPlaceInfo != null
        //吸附POI地点不为空时，显示吸附POI地点
        binding.tvPoiPlace.isVisible = !TextUtils.isEmpty(info.suckPoiPlaceName)
        binding.tvPoiPlace.text = info.suckPoiPlaceName?:""

        // Shows entry 0 first, then schedules rotation if there is more than one entry.
        setPlaceInfo()
        delayChangePlace()
    }

    /**
     * Reads both lists at currPlaceIndex, so they must be non-empty. An empty icon string shows
     * the unknown-place drawable instead of loading it.
     */
    private fun setPlaceInfo() {
        //设置地点图标和内容
        if (iconList[currPlaceIndex].isEmpty()) {
            binding.imgPlaceIcon.setImageResource(R.drawable.ic_unknown_place_type)
        } else {
            binding.imgPlaceIcon.load(iconList[currPlaceIndex])
        }
        binding.tvPlace.text = placeList[currPlaceIndex]
    }

    internal fun changePlace() {
        // With three entries, index 2 becomes 3 and wraps to 0.
        currPlaceIndex++
        if (currPlaceIndex > placeList.size - 1) { currPlaceIndex = 0 }
        // The animators are built once and reused on every later flip.
        if (flipAnim == null) {
            flipFirstAnim = ObjectAnimator.ofFloat(binding.layoutPlaceInfo, "rotationX", 0f, 90f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    // The content is swapped when the first half ends, while the card is edge-on
                    // at 90°, and the second half rotates it back from -90° to 0°.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        setPlaceInfo()
                    }
                })
            }

            val secondAnim =
                ObjectAnimator.ofFloat(binding.layoutPlaceInfo, "rotationX", -90f, 0f)

            // The set's 200 ms duration is applied to each child, so one flip takes 400 ms.
            flipAnim = AnimatorSet().apply { duration = 200 }.apply {
                interpolator = DecelerateInterpolator()
                playSequentially(flipFirstAnim, secondAnim)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Ending the flip schedules the next one, so labels cycle every 6 s wait
                        // plus the flip for as long as messages remain.
                        delayChangePlace()
                    }
                })
            }
        }
        flipAnim?.start()
    }

    private fun delayChangePlace() {
        // Removes any pending flip first so only one is queued; a single entry never rotates.
        handler.removeMessages(MSG_UPDATE_PLACE)
        if (placeList.size > 1) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PLACE, 6000)
        }
    }

    //设置时间位置信息文本
    private fun setTimeLocationInfo(info: FootstepInfo, isUpdate: Boolean = true) {
        // isUpdate is false only when called from setHomeInfo, so onPageOpen runs once per setup
        // and not on the periodic updates from updateTime.
        launch {
            if (isUpdate.not()) {
                viewModel.onPageOpen(info, info.simpleUser?.id ?: 0, autoFrom.orEmpty())
            }

            // The block stays hidden while the street info is fetched, and is shown again once the
            // text and icon are set.
            binding.layoutTimeLocationInfo.isVisible = false
            streetInfo = placeInfoViewModule
                .getStreetInfo(LatAndLng(info.latitude, info.longitude), info.addressData)
            val startTimeStr = TimeUtils.formatChatTime(info.startTime ?: defaultStartTime)
            //时间地点描述
            var timeLocationStr =
                if (info.isFuzzy) i18nArgs("foot_staytime_toast_blurred",startTimeStr)//用户隐藏位置
                else i18nArgs("foot_staytime_toast",startTimeStr, streetInfo ?: "")
            //实时探迹加上提示语
            if (info.isNowFootstep) {
                timeLocationStr = "${i18n("common_location_stay_note3")}，$timeLocationStr"
            }
            binding.tvTimeLocationInfo.text = timeLocationStr
            setLocationIcon(info.isNowFootstep)
            binding.layoutTimeLocationInfo.isVisible = true
            //通知主页刷新街道库数据
            val bundle = Bundle().apply {
                putString("result_street_info", streetInfo)
            }
            // The parent refreshes its street data from "result_street_info".
            setFragmentResult(
                code = "key_street_info",
                bundle = bundle
            )

        }
    }

    internal fun updateTime() {
        // The callback is ignored when the footstep id has changed or is null, or when there is no
        // user. A non-null time is stored as endTime; otherwise the current time ends the span.
        viewModel.checkFootstepIsEnd(footstepInfo.id) { id, time ->
            if (id != footstepInfo.id) return@checkFootstepIsEnd
            footstepInfo.id ?: return@checkFootstepIsEnd
            val simpleUser = footstepInfo.simpleUser ?: return@checkFootstepIsEnd
            val startTime = (footstepInfo.startTime ?: defaultStartTime)
            if (time != null) footstepInfo.endTime = time
            val finalTime = time ?: System.currentTimeMillis()
            binding.tvStayTime.text =
                if (friendsMarkerDataList.size == 0) TimeUtils.footstepRemainTime(simpleUser.showName, startTime, finalTime) else i18nArgs(
                    "footprint_mark_txt",
                    simpleUser.showName,
                    ""
                )
            // Uses the default isUpdate, so onPageOpen is not called again.
            setTimeLocationInfo(footstepInfo)

            // The next update is queued only while isNowFootstep holds, and the parent is asked to
            // refresh its marker each time.
            if (footstepInfo.isNowFootstep) {
                setFragmentResult(
                    code = "key_update_marker",
                    bundle = Bundle()
                )
                //如果探迹已结束，则不需要继续设置定时器
                handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, UPDATE_TIME)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Every click handler here ignores taps within 800 ms of the last one stored on the view;
        // Checkable views skip this check.
        binding.imgClose.forbidSimulateClick()
        binding.imgClose.setOnClickListener {
            if ((System.currentTimeMillis() - binding.imgClose.getLastClickTime()) > 800 || it is Checkable) {
                binding.imgClose.setLastClickTime(System.currentTimeMillis())
                closePage()
            }
        }
        // A plain tap on the left half (x at most screenWidth / 2) posts true and the same as a
        // RIGHT swipe. A tap on the right half posts false, like a LEFT swipe.
        CustomTouchListener().apply { setTouch(binding.scrollView) { actiEnum, down ->
            when (actiEnum) {
                CustomTouchListener.ActionEnum.NORMAL -> {
                    if (down <= screenWidth / 2) {
                        LiveEventBus.get<Boolean>("footstep_switch_tab")
                            .post(true)
                    } else {
                        LiveEventBus.get<Boolean>("footstep_switch_tab")
                            .post(false)
                    }
                }
                CustomTouchListener.ActionEnum.LEFT -> LiveEventBus.get<Boolean>("footstep_switch_tab")
                    .post(false)
                CustomTouchListener.ActionEnum.RIGHT -> LiveEventBus.get<Boolean>("footstep_switch_tab")
                    .post(true)
            }

        }
        }

        binding.imgVipBannerClose.forbidSimulateClick()
        binding.imgVipBannerClose.setOnClickListener {
            if ((System.currentTimeMillis() - binding.imgVipBannerClose.getLastClickTime()) > 800 || it is Checkable) {
                binding.imgVipBannerClose.setLastClickTime(System.currentTimeMillis())
                showOrHideVipBannerPop(false)
            }
        }
        binding.layoutVipBanner.forbidSimulateClick()
        binding.layoutVipBanner.setOnClickListener {
            if ((System.currentTimeMillis() - binding.layoutVipBanner.getLastClickTime()) > 800 || it is Checkable) {
                binding.layoutVipBanner.setLastClickTime(System.currentTimeMillis())
                NavService.vipNav.openVipIntroduction("invisible_mode_pop", "", "HIDE_VISITOR_RECORDS")
            }
        }

        //点击地点信息打开地点页
        binding.layoutPlaceInfo.forbidSimulateClick()
        binding.layoutPlaceInfo.setOnClickListener {
            if ((System.currentTimeMillis() - binding.layoutPlaceInfo.getLastClickTime()) > 800 || it is Checkable) {
                binding.layoutPlaceInfo.setLastClickTime(System.currentTimeMillis())
                val isOwner = footstepInfo.simpleUser?.isSelf ?: false
                var placeId: Long? = null
                var placeType: Int? = null
                // An unknown place that has a latest public place opens that place; otherwise a
                // missing placeId or placeType makes the click do nothing.
                if (footstepInfo.unknown == true && footstepInfo.latestPublicPlaceInfo != null) {
                    //使用用户的地点信息
                    placeId = footstepInfo.latestPublicPlaceInfo!!.id
                    placeType = footstepInfo.latestPublicPlaceInfo!!.placeType
                } else {
                    placeId = footstepInfo.placeId ?: return@setOnClickListener
                    placeType = footstepInfo.placeType ?: return@setOnClickListener
                }
                // No place page opens for an invalid place or a fuzzy footstep. Non-owners also
                // get none when categoryType is positive or the place is lodging.
                if (footstepInfo.placeIsInvalid ?: false) return@setOnClickListener
                if (isOwner.not() && footstepInfo.categoryType ?: 0 > 0) return@setOnClickListener
                if (isOwner.not() && footstepInfo.lodging == true) return@setOnClickListener
                if (footstepInfo.isFuzzy) return@setOnClickListener
                NavService.mapNav.showPlace(
                    latLng = LatAndLng(footstepInfo.latitude, footstepInfo.longitude),
                    placeId = placeId,
                    placeType = placeType,
                    isOwner
                )
            }
        }
        //会员信息刷新后收起会员弹窗
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            //隐身弹窗关闭处理
            showOrHideVipBannerPop(false)
        }
    }

    //会员弹窗状态
    internal fun showOrHideVipBannerPop(isShow: Boolean) {
        // The analytics event is sent only on show; all four banner views are toggled together.
        if (isShow) Analyze.event("invisible_mode_pop")
        binding.layoutVipBanner.isVisible = isShow
        binding.imgVipBannerClose.isVisible = isShow
        binding.imgVipBannerIcon.isVisible = isShow
        binding.tvVipBannerContent.isVisible = isShow
    }

    //关闭页面
    internal fun closePage() {
        // Only posts the close event; the page itself is not removed here.
        LiveEventBus.get<Boolean>("footstep_close_page")
            .post(true)
    }

    private fun getUserLocation(footstepInfo: FootstepInfo): LatAndLng {
        // The cached global location is used only when all three hold: not self, live, and fuzzy.
        // Every other case uses the footstep coordinates.
        return if ((footstepInfo.simpleUser?.isSelf == true) ||
            footstepInfo.isNowFootstep.not() ||
            footstepInfo.isFuzzy.not()) {
            //自己全部显示，实时展示非隐藏的，以及未隐藏的非实时
            LatAndLng(footstepInfo.latitude, footstepInfo.longitude)
        } else {
            //隐藏位置，用全局位置
            val userId = footstepInfo.simpleUser?.id ?: -1L
            val result = UserLocationManager.get()?.getLocalCacheUserData(userId)
            if (result == null) {
                LatAndLng(footstepInfo.latitude, footstepInfo.longitude)
            } else {
                LatAndLng(result.latitude, result.longitude)
            }
        }
    }

    //重新设置滚动区域
    internal fun resetScrollViewHeight() {
        val lp = binding.flowParent.layoutParams

        // 卡片高度 - 其他默认固定高度以及安全距离
        // 时间信息
        val infoViewHeight = 96f.toPX
        val toLastViewsHeight = 48f.toPX

        // For example, with a 2400 px screen, toPX values of 288 and 144, and a top of 600, the
        // height is 1368.
        val height = screenHeight - infoViewHeight - binding.flowParent.top - toLastViewsHeight

        lp.height = height
        binding.flowParent.layoutParams = lp
    }

    /**
     * Computed on each read, always one second before the current time.
     */
    internal val defaultStartTime get() = System.currentTimeMillis() - 1000

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before cancel, because cancelling a set also fires onAnimationEnd,
        // which would otherwise set views or queue another flip.
        flipFirstAnim?.removeAllListeners()
        flipAnim?.removeAllListeners()
        flipAnim?.cancel()
        flipAnim = null
        flipFirstAnim = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Null until the first changePlace, and reset to null in onDestroyView so it is rebuilt for a
     * new view.
     */
    private var flipAnim: AnimatorSet? = null
    private var flipFirstAnim: ObjectAnimator? = null
}
