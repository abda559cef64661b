/*
 * Lets the user confirm ("sign") a footstep at a chosen place, optionally with tagged friends, and
 * reports the outcome to the host screen. onViewCreated loads the place from the arguments and
 * fills the place, stay-time and street texts. Debounced click listeners route to place picking,
 * friend tagging or signing, and the picker results come back through fragment-result listeners.
 * Signing runs sign → optional batch page for unknown footsteps → realSign → newSign →
 * viewModel.addFootstep, and isSigning blocks re-entry for the whole request. Success and close
 * are announced over LiveEventBus keys, and the tagged friends are passed out via the
 * "key_show_marker" fragment result.
 */
package io.telnonor.lite.map.footstep.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.dialog.ErrorMsgDialog
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.footstep.EasyUser
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.anim.SignAnimUtils
import io.telnonor.lite.map.footstep.utils.CustomTouchListener
import io.telnonor.lite.map.footstep.viewmodel.FootStepSignViewModel
import io.telnonor.lite.modules.map.databinding.FragmentFootstepSignBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.footsetp.viewmodel.FootstepInfoViewModel
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * Reached through the route "map/footstep_sign"; initPlaceInfo also reads "place_data" and
 * "location_source" straight from the fragment arguments.
 */
@FragmentProvider(link = ["map/footstep_sign"])
class FootStepSignFragment : BaseBindFragment<FragmentFootstepSignBinding>() {

    /**
     * Must be set before any of the lazy properties startTime, endTime, signLocation or stayId is
     * first read, since each of them dereferences it once and caches the value.
     */
    @Param(name = "data")
    lateinit var footstepInfo: FootstepInfo

    /* 保存用户修改后的PlaceInfo */
    @Param(name = "place_data")
    lateinit var placeInfo: PlaceInfo
    /**
     * Non-null only after the user picks a place with non-zero categoryType while placeInfo is a
     * lodging. It is shown instead of placeInfo, and at sign time it is either bound via
     * bindSpecialInfo (local place) or copied into placeInfo.
     */
    private var editTargetPlace: PlaceInfo? = null
    /**
     * Name of the displayed place, taken from editTargetPlace or placeInfo; sent to onPageOpen,
     * onSignClicked and addFootstep.
     */
    var place: String? = null
    /**
     * True from realSign until addFootstep calls back or bindSpecialInfo fails; sign() returns
     * early and flow-layout taps are ignored while it is set.
     */
    var isSigning = false

    /* 从unknownList还是夹心签到*/
    @Param(name = "sign_from")
    var isFromUnknown: Boolean = true

    /**
     * Overwritten in initPlaceInfo with the bundle's "location_source", or an empty string when
     * the key is absent.
     */
    @Param(name = "location_source")
    var locationSource: String? = null

    /* unknown签到时一些停留afk的足迹列表，要一起签到 */
    @Param(name = "unknown_list")
    var unknownFootstepList: ArrayList<FootstepInfo>? = null

    /**
     * Set together when, on a lodging place, a picked place has categoryType 0; both go to
     * addFootstep and are cleared once bindSpecialInfo succeeds.
     */
    private var suckPoiId: Long? = null
    private var suckPlaceType: Int? = null

    /**
     * Starts as whether the footstep already has a latestPublicPlaceInfo and is cleared after any
     * place pick; drives tvUnknownPlaceTips only when isFromUnknown is true.
     */
    private var unknownFootstepHasPlace: Boolean = false

    internal val viewModel: FootStepSignViewModel by lazy {
        ViewModelProvider(this)[FootStepSignViewModel::class.java]
    }

    internal val infoViewModel: FootstepInfoViewModel by lazy {
        ViewModelProvider(this)[FootstepInfoViewModel::class.java]
    }

    /**
     * Without a start time, falls back to one second before first access; being lazy, that value
     * then stays fixed for the page.
     */
    internal val startTime: Long by lazy {
        footstepInfo.startTime ?: (System.currentTimeMillis() - 1000)
    }
    /**
     * 0 stands for "no end time"; setRemainTime then measures up to now instead.
     */
    private val endTime: Long by lazy {
        footstepInfo.endTime ?: 0L
    }

    private val signLocation by lazy {
        LatAndLng(footstepInfo.latitude, footstepInfo.longitude)
    }

    /**
     * Passed to place picking and sign reporting; "map" is used whenever autoFrom is null.
     */
    internal val from by lazy {
        autoFrom ?: "map"
    }

    private val stayId: Long by lazy {
        footstepInfo.getPlaceStayIdValue()
    }

    private val isShowStartTime = true

    override var sceneType: BaseSceneFragment.SceneType = BaseSceneFragment.SceneType.FullScreenAnimate

    private var signErrorDialog: ErrorMsgDialog? = null

    /**
     * Tagged friends as map markers, rebuilt wholesale in buildTagFriendsFlow. Its emptiness
     * decides the stay-time text, tag-button visibility, vibration in showInfo and the tagged flag
     * sent to onSignClicked.
     */
    val friendsMarkerDataList = ArrayList<MarkerDataNew>()
    private val log = CTLog("${this::class.java.simpleName}-> ")

    /**
     * Aliases mBinding; lazy, so the instance seen on first access is the one kept.
     */
    internal val binding: FragmentFootstepSignBinding by lazy {
        mBinding
    }

    override fun getLayout(): Int {
        return io.telnonor.lite.modules.map.R.layout.fragment_footstep_sign
    }

    override fun initView() {
        super.initView()
        binding.statusBar.initStatusBarHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initPlaceInfo, because setPlaceInfo reads this flag to show or hide the
        // unknown-place tip.
        unknownFootstepHasPlace = footstepInfo.latestPublicPlaceInfo != null
        initPlaceInfo(arguments)
        updateTimeLocationInfo()
        if (isFromUnknown && 
            !footstepInfo.isNowFootstep
        ) {
            // A past footstep opened from the unknown list shows the "mark old" button text
            binding.btnSign.textId = i18n("foot_markold_button")
        }

        showMarker()
        setSignBtnStatus()
    }

    /**
     * isInit is true only for the first call; later calls come from the place picker. Example:
     * placeInfo is a lodging and the pick has categoryType 0 → only the suck name, id and type
     * change; categoryType 3 → the pick becomes editTargetPlace and the suck name is cleared.
     * Otherwise a non-null pick replaces placeInfo.
     */
    private fun initPlaceInfo(bundle: Bundle?, isInit: Boolean = true) {
        // Reset on every call, so a previous non-lodging pick is dropped before the new bundle is
        // applied.
        editTargetPlace = null
        val data: PlaceInfo? = bundle?.getParcelable("place_data")
        val type = data?.categoryType ?: 0
        if (placeInfo.lodging == true && !isInit) {
            // 当前地点是住宿地点时：categoryType为0的选中地点只更新placeInfo中的poiName，否则作为待编辑的目标地点
            data?.apply {
                if (type == 0) {
                    placeInfo.suckPoiPlaceName = placeName
                    suckPoiId = id
                    suckPlaceType = placeType
                } else {
                    editTargetPlace = this
                    placeInfo.suckPoiPlaceName = null
                }
            }
        } else {
            data?.apply {
                placeInfo = data
            }
        }

        locationSource = bundle?.getString("location_source") ?: ""

        // The pending target place, if any, takes display priority over the stored placeInfo.
        val temp = editTargetPlace ?: placeInfo
        place = temp.placeName
        setPlaceInfo(temp.icon, place, temp.suckPoiPlaceName)
    }

    /**
     * An empty icon shows the unknown-place drawable, and a null name shows the placeholder text.
     * The POI row is hidden when poiName is null or empty.
     */
    private fun setPlaceInfo(icon: String, name: String?, poiName: String?) {
        if (icon.isEmpty()) {
            binding.imgPlaceIcon.setImageResource(io.telnonor.lite.modules.map.R.drawable.ic_unknown_place_type)
        } else {
            binding.imgPlaceIcon.load(icon)
        }
        binding.apply {
            tvPlace.text =
                name ?: i18n("now_location_unknown_placeholder")
            tvUnknownPlaceTips.visibility =
                if (isFromUnknown && unknownFootstepHasPlace) View.VISIBLE else View.GONE
            val isEmpty = TextUtils.isEmpty(poiName)
            tvPoiPlace.visibility = if (isEmpty) View.GONE else View.VISIBLE
            tvPoiPlace.text = poiName ?: ""
        }
    }

    /**
     * The remaining time is set at once, while the street name needs a suspending lookup. The text
     * is the stay-time format with start time and street, prefixed by note3 for a current
     * footstep. onPageOpen is reported only after the lookup returns.
     */
    private fun updateTimeLocationInfo() {
        setRemainTime()
        launch {
            val streetName = viewModel.getStreetInfo(signLocation)
            var info: String
            if (isShowStartTime) {
                info =
                    i18nArgs("foot_staytime_toast", TimeUtils.formatChatTime(startTime), streetName)
                if (footstepInfo.isNowFootstep) {
                    info = "${i18n("common_location_stay_note3")}，$info"
                }
            } else {
                info = "${i18n("common_location_stay_note3")}，$streetName"
            }
            binding.tvTimeLocationInfo.text = info
            binding.imgFootStepLocation.visibility =
                if (footstepInfo.isNowFootstep) View.VISIBLE else View.GONE
            binding.vSpacing.visibility = if (footstepInfo.isNowFootstep) View.GONE else View.VISIBLE
            viewModel.onPageOpen(startTime, place, placeInfo, null)
        }
    }

    /**
     * Uses the footstep's own end time only for an unknown-list footstep with a non-zero end,
     * otherwise now. Once friends are tagged, the duration text is replaced by the mark text with
     * an empty second argument.
     */
    private fun setRemainTime() {
        val userCenter = UserCenter.getInstance(requireContext())
        val name = userCenter.currUser?.profile?.nickname ?: ""
        val time = if (isFromUnknown && endTime != 0L) {
            endTime
        } else {
            System.currentTimeMillis()
        }
        binding.tvStayTime.text = if (friendsMarkerDataList.size == 0) {
            TimeUtils.footstepRemainTime(name, startTime, time)
        } else {
            i18nArgs("footprint_mark_txt", name, "")
        }
    }

    /**
     * Signing is allowed only once placeInfo has a non-zero id. The tag button disappears after
     * friends are tagged, because the flow layout takes over editing them.
     */
    private fun setSignBtnStatus() {
        val noPlace = placeInfo.id == 0L
        binding.apply {
            btnSign.isEnabled = !noPlace
            btnMarkPlace.visibility = View.VISIBLE
            btnTagFriends.visibility =
                if (friendsMarkerDataList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        // Each click is ignored if it comes within 800 ms of the previous one on the same view
        val closeView: View = binding.imgClose
        binding.imgClose.forbidSimulateClick()
        binding.imgClose.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A Checkable view bypasses the 800 ms window. Otherwise, for example, clicks at 1000
            // and 1500 ms run only the first, and one at 1900 ms runs again.
            if (currentTime - closeView.lastClickTime > 800 || closeView is Checkable) {
                closeView.lastClickTime = currentTime
                closePage()
            }
        }

        val placeContentView: View = binding.layoutPlaceInfoContent
        binding.layoutPlaceInfoContent.forbidSimulateClick()
        binding.layoutPlaceInfoContent.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - placeContentView.lastClickTime > 800 || placeContentView is Checkable) {
                placeContentView.lastClickTime = currentTime
                // The place row calls analyzeEditPlace with its default argument and the mark
                // button passes false, so the two entry points are reported separately while both
                // open the same picker.
                viewModel.analyzeEditPlace()
                editPlace()
            }
        }
        val markPlaceView: View = binding.btnMarkPlace
        binding.btnMarkPlace.forbidSimulateClick()
        binding.btnMarkPlace.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - markPlaceView.lastClickTime > 800 || markPlaceView is Checkable) {
                markPlaceView.lastClickTime = currentTime
                viewModel.analyzeEditPlace(false)
                editPlace()
            }
        }
        val tagFriendsView: View = binding.btnTagFriends
        binding.btnTagFriends.forbidSimulateClick()
        binding.btnTagFriends.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - tagFriendsView.lastClickTime > 800 || tagFriendsView is Checkable) {
                tagFriendsView.lastClickTime = currentTime
                viewModel.tagFriends()
                tagFriends()
            }
        }
        val flowView: View = binding.flowLayout
        binding.flowLayout.forbidSimulateClick()
        binding.flowLayout.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - flowView.lastClickTime > 800 || flowView is Checkable) {
                flowView.lastClickTime = currentTime
                // Blocks editing the tagged set while a sign request is in flight, since
                // getTagUserIds is read when addFootstep starts.
                if (!isSigning) {
                    tagFriends()
                }
            }
        }

        val signView: View = binding.btnSign
        binding.btnSign.forbidSimulateClick()
        binding.btnSign.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - signView.lastClickTime > 800 || signView is Checkable) {
                signView.lastClickTime = currentTime
                // Reported on every debounced click, even when sign() then returns early because
                // isSigning is already true.
                viewModel.onSignClicked(
                    startTime, place, placeInfo, null,
                    friendsMarkerDataList.isNotEmpty(), from, locationSource,
                )
                sign()
            }
        }

        // Brings back the stay-time and location rows hidden by hideInfo once the host signals its
        // list was updated.
        LiveEventBus.get<Boolean>("footstep_update_items").observe(this) {
            showInfo()
        }

        val customTouchListener = CustomTouchListener()
        // A plain tap counts as "right" when x is in the left half. With a 1080 px width, x = 400
        // posts true and x = 700 posts false. Explicit LEFT and RIGHT swipes post false and true,
        // and other types post nothing.
        customTouchListener.setTouch(binding.scrollView) { type, x ->
            val isRight = when (type) {
                CustomTouchListener.NORMAL -> {
                    x <= screenWidth / 2
                }

                CustomTouchListener.RIGHT -> {
                    true
                }

                CustomTouchListener.LEFT -> {
                    false
                }

                else -> return@setTouch
            }
            LiveEventBus.get<Boolean>("footstep_switch_tab").post(isRight)
        }
    }

    /**
     * Only posts the close event; the host listening on "footstep_close_page" performs the actual
     * close.
     */
    private fun closePage(isNew: Boolean = false, footstepInfo: FootstepInfo? = null) {
        LiveEventBus.get<Boolean>("footstep_close_page").post(true)
    }

    internal fun tagFriends() {
        // Pre-checks the already tagged friends so reopening the selector edits the current set
        // instead of starting empty.
        val checkedList = arrayListOf<Long>().apply {
            friendsMarkerDataList.forEach {
                add(it.markerId)
            }
        }

        SelectFriendManage.create(this)
            .setTitleName("")
            .setShowLatelyCount(3)
            .isTagFriends(true)
            .setUnSelectFriend(arrayListOf())
            .setMaxSelectFriendCount(Int.MAX_VALUE)
            .setSelectedFriendList(checkedList)
            .startSelect(object : FriendSelectListener {
                override fun onCancel() {
                    super.onCancel()
                }

                // An empty result restores the tag button and makes the friend strip and shade
                // INVISIBLE, which keeps their layout space, then rebuilds the list.
                override fun onResult(result: ArrayList<Session>) {
                    binding.btnTagFriends.visibility = if (result.size == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.scrollView.visibility =
                        if (result.size > 0) View.VISIBLE else View.INVISIBLE
                    binding.shadeView.visibility =
                        if (result.size > 0) View.VISIBLE else View.INVISIBLE
                    val selectFriend = arrayListOf<EasyUser>()
                    result.forEach {
                        selectFriend.add(
                            EasyUser(
                                it.owner!!.uid,
                                it.owner!!.showUserName,
                                it.owner!!.avatar
                            )
                        )
                    }

                    buildTagFriendsFlow(selectFriend)
                }
            })
    }

    /**
     * The list and views are cleared synchronously, and the rebuild runs in a coroutine. Each
     * friend becomes a location result at (0, 0) stamped with the current time. showMarker then
     * hands the new list to the host.
     */
    private fun buildTagFriendsFlow(result: ArrayList<EasyUser>) {
        friendsMarkerDataList.clear()
        binding.flowLayout.removeAllViews()
        launch {
            result.forEach {
                val user = FootstepSimpleUserInfo(it.id, it.nickname ?: "", it.avatar, 0, false, false)
                val data = FriendLocationInfoResult.createByUser(
                    user,
                    System.currentTimeMillis(),
                    LatAndLng(0.0, 0.0)
                )
                friendsMarkerDataList.add(MarkerDataNew.createUserData(data))
                binding.flowLayout.addViewByTagFriends(data)
            }
            binding.flowLayout.requestLayout()
            showMarker()
        }
    }

    /**
     * The listener is registered before navigating so the picker's "key_result_place_list" result
     * is received. The picker is told to exclude lodging choices unless the current place is a
     * lodging.
     */
    internal fun editPlace() {
        setFragmentResultListener("key_result_place_list") {
            this.unknownFootstepHasPlace = false
            initPlaceInfo(it, false)
            setSignBtnStatus()
        }
        NavService.mapNav.openChooseNearPlace(signLocation, from, placeInfo.lodging != true)
    }

    /**
     * With a non-empty unknown list, signing waits for the batch page; realSign then runs from its
     * result with the list the user confirmed.
     */
    internal fun sign() {
        if (isSigning) return
        unknownFootstepList?.let {
            if (it.isNotEmpty()) {
                showUnknownFootstepList(it)
                return
            }
        }
        realSign()
    }

    /**
     * Marker ids of the tagged friends minus the current user's id. Without a context, the self id
     * is not removed.
     */
    private fun getTagUserIds(): ArrayList<Long> {
        val result = arrayListOf<Long>().apply {
            friendsMarkerDataList.forEach {
                add(it.markerId)
            }
        }
        context?.let { ctx ->
            UserCenter.getInstance(ctx).currUser?.let { user ->
                result.remove(user.id)
            }
        }
        return result
    }

    // Opens the batch page for the unknown footsteps and signs the list it returns
    private fun showUnknownFootstepList(list: ArrayList<FootstepInfo>) {
        // The batch page's list arrives under "key_batch_unknown_footstep" and may be null, in
        // which case realSign passes null on.
        setFragmentResultListener {
            realSign(it.getParcelableArrayList("key_batch_unknown_footstep"))
        }
        BatchUnknownFootstepSignFragment.start(this, list)
        hideInfo()
    }

    /**
     * Three paths. A local editTargetPlace is bound via bindSpecialInfo: success clears the suck
     * ids and signs, failure undoes the loading state and shows the error dialog. A non-local
     * target replaces placeInfo. No target signs at once.
     */
    private fun realSign(needSignList: ArrayList<FootstepInfo>? = null) {
        isSigning = true
        ViewLoading.show(requireContext())
        editTargetPlace?.let {
            if (it.isLocalPlace()) {
                launch {
                    viewModel.bindSpecialInfo(placeInfo, it)?.run {
                        suckPoiId = null
                        suckPlaceType = null
                        newSign(needSignList)
                    } ?: run {
                        ViewLoading.dismiss(context)
                        isSigning = false
                        showErrorDialog()
                    }
                }
            } else {
                placeInfo = it
                newSign(needSignList)
            }
        } ?: run {
            newSign(needSignList)
        }
    }

    /**
     * In the callback, loading ends and isSigning is reset first. focusView stays visible while
     * the outcome is handled. On success, newPlace is read and cleared before posting, the batch
     * ids are attached, the place row is disabled and the animation plays. A null result hides
     * focusView and shows the error dialog.
     */
    private fun newSign(needSignList: ArrayList<FootstepInfo>? = null) {
        launch {
            viewModel.addFootstep(
                signLocation,
                null,
                placeInfo,
                place,
                footstepInfo.getUnknownId(),
                null,
                needSignList,
                stayId,
                getTagUserIds(),
                suckPoiId,
                suckPlaceType,
            ) { info ->
                ViewLoading.dismiss(context)
                isSigning = false

                if (binding.focusView.visibility != View.VISIBLE) {
                    binding.focusView.visibility = View.VISIBLE
                }
                info?.let {
                    launch {
                        val newPlace = it.newPlace ?: false
                        it.newPlace = null

                        it.batchIds = getBatchIds(needSignList)

                        // Runs before the update is posted, so listeners of "update_footstep_list"
                        // receive the info after this call has finished.
                        infoViewModel.getSingleTagFriends(it)
                        LiveEventBus.get<FootstepInfo>("update_footstep_list").post(it)
                        binding.layoutPlaceInfoContent.isEnabled = false
                        // "footstep_show_and_hide" is posted and focusView hidden only after the
                        // success animation completes.
                        signAnim.playSuccessAnim(this@FootStepSignFragment, binding, newPlace) {
                            LiveEventBus.get<FootstepInfo>("footstep_show_and_hide").post(it)
                            if (binding.focusView.visibility == View.VISIBLE) {
                                binding.focusView.visibility = View.GONE
                            }
                        }
                    }
                } ?: run {
                    if (binding.focusView.visibility == View.VISIBLE) {
                        binding.focusView.visibility = View.GONE
                    }
                    showErrorDialog()
                }
            }
        }
    }

    /**
     * Null input gives null, and an empty list gives an empty list. Entries without an id are
     * skipped, e.g. ids 5, null, 9 give [5, 9].
     */
    internal fun getBatchIds(needSignList: ArrayList<FootstepInfo>?): List<Long>? {
        if (needSignList == null) return null
        return mutableListOf<Long>().apply {
            needSignList.forEach {
                if (it.id == null) return@forEach
                add(it.id!!)
            }
        }
    }

    /**
     * Shrinks the markers and hides the time rows while the batch page is open;
     * "footstep_insert_items" lets the host insert that page's items.
     */
    private fun hideInfo() {
        LiveEventBus.get<Boolean>("footstep_zoom_out_marker").post(true)
        binding.tvStayTime.visibility = View.GONE
        binding.layoutTimeLocationInfo.visibility = View.GONE
        LiveEventBus.get<Boolean>("footstep_insert_items").post(true)
    }

    /**
     * Returns early when the rows are already visible, so repeated update events do not vibrate
     * again. The vibration happens only when no friends are tagged.
     */
    private fun showInfo() {
        if (binding.tvStayTime.visibility == View.VISIBLE) return
        launch {
            if (friendsMarkerDataList.isEmpty()) {
                context?.vibrate()
            }
            binding.tvStayTime.visibility = View.VISIBLE
            binding.layoutTimeLocationInfo.visibility = View.VISIBLE
        }

    }

    /**
     * One dialog is created lazily and reused for every failure, and confirming it closes the
     * page.
     */
    private fun showErrorDialog() {
        if (signErrorDialog == null) {
            signErrorDialog = ErrorMsgDialog(requireContext(), viewLifecycleOwner)
        }
        signErrorDialog?.confirmCallback = {
            closePage()
        }
        signErrorDialog?.show()
    }

    /**
     * Screen size is read once when the fragment is constructed, and only the width is used by the
     * tap split.
     */
    private val screenHeight = ScreenUtils.getScreenHeight()
    private val screenWidth = ScreenUtils.getScreenWidth()

    /**
     * Vibrates on every call, including the first call from onViewCreated. It refreshes the stay
     * text and strip height, then hands the tagged friends to the host under "key_show_marker".
     */
    internal fun showMarker() {
        context?.vibrate()
        setRemainTime()
        resetScrollViewHeight()
        val bundle = Bundle()
        bundle.putParcelableArrayList("result_friend_list", friendsMarkerDataList)
        setFragmentResult(bundle, "key_show_marker")
    }

    /**
     * Fixed height of 2.5 times 40F.toPX, truncated to Int; if toPX returned 120, the strip would
     * be 300 px tall.
     */
    private fun resetScrollViewHeight() {
        val layoutParams = binding.scrollView.layoutParams
        val textHeight = 2.5F * 40F.toPX
        layoutParams.height = (textHeight).toInt()
        binding.scrollView.layoutParams = layoutParams
    }

    internal val signAnim: SignAnimUtils by lazy {
        SignAnimUtils()
    }

    /**
     * Animation resources are released before the view is torn down, as its completion callback
     * touches binding views.
     */
    override fun onDestroyView() {
        signAnim.onCleared()
        super.onDestroyView()
    }
}
