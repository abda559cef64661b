/*
 * Drives a screen for editing one place fence: a seek bar in a header view sets the radius, a list
 * holds the users the fence follows, and buttons save or delete it. The fragment talks to its
 * parent only through the IChoosePlace and IChoosePlaceFence casts, pushing radius, circle color,
 * place and user changes up to it. FenceViewModel runs the requests and keeps cached bind ids, and
 * its LiveData results come back through observers set up in initData, which rebuild the seek bar
 * and list through initFence. When the passed fence has an id but is not yet initialized, onResume
 * loads it once and list setup waits for that result.
 */
package io.telnonor.lite.map.fence.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.FenceUserData
import io.telnonor.lite.map.data.place.IChoosePlace
import io.telnonor.lite.map.data.place.IChoosePlaceFence
import io.telnonor.lite.map.fence.adapter.FenceManagerAdapter
import io.telnonor.lite.map.fence.listener.FenceSwitchListener
import io.telnonor.lite.map.fence.viewmodel.FenceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentFenceManageBinding
import io.telnonor.lite.modules.map.databinding.ViewFenceSeekBarBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/fenceManage"])
class FenceManagerFragment : BaseBindFragment<FragmentFenceManageBinding>(), FenceSwitchListener {
    @Param(name = "id")
    var userId: Long? = null

    @Param(name = "data")
    var fenceData: FenceData? = null

    /**
     * Read lazily, so it must not be touched before the base class has created mBinding.
     */
    private val binding by lazy { mBinding }
    private val screenWidth by lazy { ScreenUtils.getScreenWidth() }
    private val adapter by lazy { FenceManagerAdapter(this) }
    /**
     * Assigned in initUI, which initView runs before initSeekBar; any header access before that
     * throws.
     */
    private lateinit var headerBinding: ViewFenceSeekBarBinding
    /**
     * Last radius shown by the seek bar, in meters; saveFence sends it truncated to Int.
     */
    private var currDistance = 0.0
    /**
     * Set in onResume so the fence is fetched at most once per fragment instance, even across
     * later resumes.
     */
    private var firstRequest = false
    val viewModel: FenceViewModel by lazy { ViewModelProvider(this)[FenceViewModel::class.java] }

    override fun getLayout(): Int = R.layout.fragment_fence_manage

    /**
     * Order matters: initUI creates headerBinding, which initSeekBar needs. The list is built here
     * only when no fetch is pending; otherwise the fenceData observer builds it once the result
     * arrives.
     */
    override fun initView() {
        super.initView()
        initUI()
        initSeekBar()
        if (!isNeedRequest()) initList()
        if (binding.layoutBtn.visibility != View.VISIBLE) {
            binding.layoutBtn.visibility = View.VISIBLE
        }
        // Visibility is written only when it differs from the wanted state: shown for a fence that
        // already has an id, gone for a new one.
        if ((fenceData?.id != null) != (binding.btnDelete.visibility == View.VISIBLE)) {
            binding.btnDelete.visibility =
                if (fenceData?.id != null) View.VISIBLE else View.GONE
        }
        getChooseInterface()?.dealConfirmBtn(binding.layoutBtn)
        initData()
        analysisOpenPage()
    }

    private fun analysisOpenPage() {
        Analyze.openPage(
            "focus_location_set",
            mutableMapOf("from" to getFrom())
        )
    }

    private fun getFrom(): String {
        // A friend's uid wins; otherwise the inherited autoFrom is used, falling back to the fixed
        // default.
        return when {
            isFromFriend() -> "cb_upal"
            else -> autoFrom ?: "view_location"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after initView, so the loading view shows while the list is still unbuilt; the
        // fenceData observer dismisses it.
        if (isNeedRequest()) {
            firstRequest = true
            ViewLoading.show(context)
            loadData()
        }
    }

    private fun isNeedRequest(): Boolean {
        // True only for a non-null fence with a positive id that is not yet initialized and before
        // the first request; a null fenceData gives false.
        return fenceData?.run {
            getFenceId() > 0 && !isInitData() && !firstRequest
        } ?: false
    }

    private fun initUI() {
        headerBinding = ViewFenceSeekBarBinding.inflate(LayoutInflater.from(requireContext()))
        getChoosePlaceFenceInterface()?.insertHeaderView(headerBinding.root)
        setPlaceUI()
    }

    private fun setPlaceUI() {
        // Tint, icon, title and address all come from placeRes; with no place nothing on the card
        // changes.
        fenceData?.placeRes?.run {
            binding.ivCover.whiteTint(discoloration)
            binding.ivCover.url(icon)
            binding.tvTitle.text = placeName
            val address = addressData?.formattedAddress ?: ""
            // The address line is hidden when the formatted address is null or blank, and shown
            // otherwise.
            if (address.isNotBlank() != (binding.tvAddress.visibility == View.VISIBLE)) {
                binding.tvAddress.visibility =
                    if (address.isNotBlank()) View.VISIBLE else View.GONE
            }
            binding.tvAddress.text = address
        }
    }

    /**
     * Called again after every fenceData result, so the seek bar listener and list are rebuilt
     * from the new fence.
     */
    internal fun initFence() {
        initSeekBar()
        initList()
    }

    private fun initSeekBar() {
        headerBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Whatever BusinessUtils returns for this progress is treated as meters, so the
                // label, tip position, thumb color and parent circle all follow the same step.
                val meter = BusinessUtils.getMeterByProgress(progress).toDouble()
                initSeekTips(meter)
                transSeekTips(progress)
                changeColor(progress, meter)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewModel.updateUserBehavior()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Must match the 90 divisor in getThumbX, or the tip would drift away from the thumb.
        headerBinding.seekBar.max = 90
        // A missing fence starts at 350 meters, which is turned back into a progress step for the
        // initial thumb position.
        val distance = fenceData?.getDistanceValue() ?: 350
        val progress = BusinessUtils.getProgressByMeter(distance)
        headerBinding.seekBar.progress = progress
        transSeekTips(progress)
        initSeekTips(distance.toDouble())
        changeColor(progress, distance.toDouble())
    }

    private fun initSeekTips(meter: Double) {
        currDistance = meter
        headerBinding.tvMeter.text = MetersUnitUtils.getShowDistanceValue(meter)
        headerBinding.tvMeterUnit.text = MetersUnitUtils.getShowDistanceUnit(meter)
    }

    private fun transSeekTips(progress: Int = 0) {
        // Centers the tip bubble on the thumb by shifting it 27 dp left of the thumb's x position.
        headerBinding.rlTips.translationX = (getThumbX(progress) - 27f.toPX).toFloat()
    }

    private fun changeColor(progress: Int = 0, meter: Double) {
        val fenceColor = BusinessUtils.getFenceColorByProgress(progress)
        (headerBinding.seekBar.thumb as? GradientDrawable)?.apply {
            setColor(fenceColor)
            setStroke(4f.toPX, Color.WHITE)
            headerBinding.seekBar.thumb = this
        }
        val circleColor = BusinessUtils.getFenceCircleColorByProgress(progress)
        getChoosePlaceFenceInterface()?.updateCircle(meter, circleColor)
    }

    /**
     * Spreads progress 0 to 90 over the screen width minus a 33 dp margin each side. If 33f.toPX
     * gave 99 on a 1080 px screen, progress 45 gives 45/90 × 882 + 99 = 540, the screen center.
     */
    private fun getThumbX(progress: Int = 0): Int {
        val thumbSpace = 33f.toPX
        val displaySize = screenWidth - thumbSpace * 2
        return (progress.toFloat() / 90 * displaySize + thumbSpace).toInt()
    }

    private fun initList() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {

                R.id.focus_view -> {
                    routeSelectFriends()
                }

                R.id.iv_delete -> {
                    deleteFriend(item, position)
                }
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FenceManagerFragment.adapter
        }
        // When users is non-null this is the fence's own list, so insertUser's additions also
        // change fenceData.users.
        val data = fenceData?.users ?: arrayListOf()
        fenceData?.id?.run {
            // Caches the fence's current users against its id so saveFence can look up each user's
            // bind id later.
            viewModel.cacheBindId(this, data)
        }
        insertUser(data)
    }

    private fun isFromFriend(): Boolean {
        return userId != null && userId != 0L && userId != UserCenter.currUid
    }

    /**
     * Runs in a coroutine because the contact lookup may suspend; the adapter gets the list only
     * after any friend and the add placeholder are in place.
     */
    private fun insertUser(list: ArrayList<FenceUserData>) {
        launch {
            if (isFromFriend()) {
                val uid = userId!!
                val user = list.firstOrNull { it.userId == uid }
                if (user == null) {
                    // A friend who would push the list past the limit is not added; a tip is shown
                    // instead.
                    if (list.size >= viewModel.getCurrNumLimit()) {
                        showPeopleLimitTips()
                    } else {
                        // 好友不在列表中，拉取其联系人数据
                        val moduleClass = ContactModule::class
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val contact = (IMMgr.moduleMap[moduleClass] as ContactModule)
                            .getContact(uid)
                        if (contact != null) {
                            // The friend goes first in the list and counts as a user change.
                            list.add(0, viewModel.getDefaultUserData(contact))
                            viewModel.updateUserBehavior()
                        }
                    }
                }
            }

            // The add placeholder, when the view model asks for it, always goes last.
            if (viewModel.isNeedInsertAdd(list.size)) {
                list.add(viewModel.getAddFenceUserData())
            }
            adapter.setNewInstance(list)
        }
    }

    private fun routeSelectFriends() {
        // 已添加的用户
        val alreadyUserId = arrayListOf<Long>()
        // Placeholder rows are skipped so they neither count against the limit nor show as
        // preselected.
        adapter.data.forEach { item ->
            if (!item.isAddItem) {
                alreadyUserId.add(item.userId)
            }
        }
        // 还能添加的数量 maxSelectCount = currNumLimit - alreadyUserId.size，
        // 已添加的用户放入 selectedFriendListUnCancel
        val friendSelect = FriendSelect.Builder()
            .hasAffinity(true)
            .hasConversation(false)
            .hasFriend(true)
            .hasGroup(false)
            .isShowSoftKeyboard(false)
            .maxSelectCount(viewModel.getCurrNumLimit() - alreadyUserId.size)
            .selectedFriendList(arrayListOf())
            .selectedFriendListUnCancel(alreadyUserId)
            .notOptionalList(arrayListOf())
            .maxSelectHint(
                i18nArgs(
                    "map_rail_no_max_note",
                    viewModel.getCurrNumLimit()
                )
            )
            .build()
        // The selection comes back through the FRIEND_SELECT_RESULT listener set in initData, not
        // from this call.
        NavService.commonNav
            .openFriendSelect(friendSelect)
    }

    private fun deleteFriend(item: FenceUserData, position: Int) {
        // After a removal the add placeholder may be missing while there is room again, so it is
        // appended when needed and not already present.
        adapter.removeAt(position)
        val lastItem = adapter.data.firstOrNull { it.isAddItem }
        if (viewModel.isNeedInsertAdd(adapter.data.size) && lastItem == null) {
            adapter.addData(viewModel.getAddFenceUserData())
        }
        updateFocusUsers()
        viewModel.updateUserBehavior()
    }

    private fun updateFocusUsers() {
        launch {
            // Runs in a coroutine because getFocusUserIdList is called from one; a null result is
            // passed up as an empty list.
            val userIds = viewModel.getFocusUserIdList(adapter.data)
            getChoosePlaceFenceInterface()?.focusUserChanged(userIds ?: arrayListOf())
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivHint.forbidSimulateClick()
        binding.ivHint.setSingleClickListener {
            context?.let { DialogUtils.showFenceHintTips(it, this@FenceManagerFragment) }
        }

        binding.btnConfirm.forbidSimulateClick()
        binding.btnConfirm.setSingleClickListener {
            saveFence()
        }

        binding.btnDelete.forbidSimulateClick()
        binding.btnDelete.setSingleClickListener {
            removeFenceTips(fenceData!!)
        }

        binding.imgEditPlace.forbidSimulateClick()
        binding.imgEditPlace.setSingleClickListener {
            choosePlace()
        }
    }

    // 800ms 内的重复点击会被忽略，Checkable 控件除外
    private fun View.setSingleClickListener(action: () -> Unit) {
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Example: a click at 1000 ms then another at 1500 ms is ignored, since 500 is not
            // over 800; Checkable views always pass. lastClickTime is read and written through the
            // imported extension.
            if (currentTime - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTime
                action()
            }
        }
    }

    internal fun choosePlace() {
        // The result listener is registered before navigating so the chosen place is caught; it
        // updates fenceData, the card and the parent's fence place.
        setFragmentResultListener("result_choose_place") { bundle ->
            (bundle.getParcelable<ChoosePlaceResult>("key_place"))?.run {
                val data = this.placeInfo
                fenceData?.placeRes = data
                setPlaceUI()
                getChoosePlaceFenceInterface()?.changeFencePlace(data)
            }
        }
        val position = fenceData?.placeRes?.run {
            LatAndLng(latitude, longitude)
        }
        NavService.mapNav
            .openChoosePlaceFenceMapFragment(fenceData, position, null, autoFrom, isCreate = false, isFromFence = true)
    }

    internal fun removeFenceTips(data: FenceData) {
        // A fence with no id still shows the dialog, but confirming it sends no request.
        Analyze.clickBtn("delete_location", "", mutableMapOf("type" to data.getFencePlaceType()))
        context?.let { ctx ->
            DialogUtils.showDeleteFenceTips(ctx, this, {
                data.id?.run {
                    ViewLoading.show(ctx)
                    viewModel.deleteFenceById(this)
                }
            }, {})
        }
    }

    @Suppress("NestedBlockDepth")
    internal fun saveFence() {
        fenceData?.run {
            val users = arrayListOf<FenceUserData>()
            // Placeholder rows are dropped. Each user's id becomes the cached bind id for this
            // fence, or null when the fence has no id yet.
            adapter.data.forEach {
                if (!it.isAddItem) {
                    it.id = this.id?.let { fenceId -> viewModel.getBindId(fenceId, it.userId) }
                    users.add(it)
                }
            }
            ViewLoading.show(context)
            // A null fenceId goes with a new fence; a missing place falls back to id 0 and type 2.
            viewModel.createFence(
                fenceId = this.id,
                placeId = this.placeRes?.id ?: 0L,
                placeType = this.placeRes?.placeType ?: 2,
                distance = currDistance.toInt(),
                users = users
            )
        }
    }

    private fun initData() {
        viewModel.userBehavior.observe(this) {
        }

        setFragmentResultListener("FRIEND_SELECT_RESULT") { bundle ->
            (bundle.get("FRIEND_SELECT_RESULT_DATA") as? ArrayList<SelectFiendData>)?.run {
                this.forEach {
                    it.session?.owner?.run {
                        adapter.data.add(0, viewModel.getDefaultUserData(this))
                    }
                }
            }
            // When the list exceeds the limit, one trailing row is dropped, which is the add
            // placeholder when one was appended. Example: limit 5, three users plus placeholder,
            // two friends chosen gives 6 rows, then 5 users.
            if (adapter.data.size > viewModel.getCurrNumLimit()) {
                adapter.data.removeLastOrNull()
            }
            adapter.notifyDataSetChanged()
            updateFocusUsers()
            viewModel.updateUserBehavior()
            // Scrolls back to the top so the rows just added at the top are visible.
            binding.layoutContent.scrollTo(0, 0)
        }

        viewModel.fenceData.observe(this) {
            launch {
                // Waits half a second before closing the loading view and rebuilding the list.
                delay(500)
                ViewLoading.dismiss(context)
                // No fence came back for the place, so the screen switches to creating a new fence
                // on the same place and hides delete.
                if (it == null) {
                    fenceData = FenceData(placeRes = fenceData?.placeRes)
                    binding.btnDelete.visibility = View.GONE
                    initFence()
                    return@launch
                }
                // When the result has users the local fence lacks, the parent gets the new focus
                // ids first; both branches then take the result and rebuild.
                if (viewModel.checkHasNewUser(fenceData, it)) {
                    val userIds = viewModel.getFocusUserIdList(it.users)
                    getChoosePlaceFenceInterface()?.focusUserChanged(userIds ?: arrayListOf())
                    fenceData = it
                    initFence()
                } else {
                    fenceData = it
                    initFence()
                }
            }
        }

        viewModel.createFence.observe(this) {
            ViewLoading.dismiss(context)
            fenceData?.run {
                Analyze.event(
                    "focus_location_add_success",
                    mutableMapOf(
                        "type" to this.getFencePlaceType(),
                        "from" to getFrom()
                    )
                )
            }
            // Other screens learn of the saved fence through the bus before the parent is told to
            // confirm.
            LiveEventBus.get<FenceData>("KEY_FENCE_STATUS_CHANGE").post(it)
            getChoosePlaceFenceInterface()?.fenceConfirm()
        }

        viewModel.errorCode.observe(this) { code ->
            context?.run {
                viewModel.handleErrorCode(this, code, this@FenceManagerFragment)
            }
        }

        viewModel.deleteFence.observe(this) {
            ViewLoading.dismiss(context)
            // The id is posted and its cached bind ids are dropped in every case; only a positive
            // id closes the screen, otherwise a limit message is shown.
            LiveEventBus.get<Long>("KEY_FENCE_DELETE").post(it)
            viewModel.unBindId(it)
            if (it > 0) {
                finish()
            } else {
                i18n("map_rail_location_max_note").toast()
            }
        }
    }

    private fun showPeopleLimitTips() {
        context?.let {
            DialogUtils.showFencePeopleLimitTips(it, this, viewModel.getCurrNumLimit())
        }
    }

    private fun loadData() {
        // Fetches by the place id, not the fence id; the result arrives in the fenceData observer.
        fenceData?.placeRes?.run { viewModel.getFenceByPlaceId(this.id) }
    }

    private fun getChooseInterface(): IChoosePlace? {
        // Null when the parent lacks the interface, so every call through it is skipped.
        return parentFragment as? IChoosePlace
    }

    internal fun getChoosePlaceFenceInterface(): IChoosePlaceFence? {
        return parentFragment as? IChoosePlaceFence
    }

    /**
     * Any switch in the list counts as a user change, whatever view, type or state it reports.
     */
    override fun onSwitch(viewId: Int, type: Int, enabled: Boolean) {
        viewModel.updateUserBehavior()
    }
}
