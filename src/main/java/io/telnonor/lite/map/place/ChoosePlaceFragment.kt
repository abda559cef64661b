/*
 * Shows a list of places near a location or matching a search, inside a parent fragment that
 * implements IChoosePlace, and lets the user pick one or create a new local place before
 * confirming. handleData seeds ChoosePlaceViewModel with the business type and initial location
 * and starts the first search. Results come back through startSearchLiveData and
 * searchListLiveData and fill placeAdapter. viewModel.chosePosition is shared by the list, the
 * confirm button and place creation; it holds an index into placeAdapter, with -1 meaning nothing
 * is selected. On confirm, a local place may first be created through the view model, and the
 * result is then handed to the parent's confirm.
 */
package io.telnonor.lite.map.place

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.IChoosePlace
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.place.adapter.ChoosePlaceAdapter
import io.telnonor.lite.map.place.view.SkeletonScreen
import io.telnonor.lite.map.place.viewmodel.ChoosePlaceViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.singleItemClickListener
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.SizeUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.widget.SpaceItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All communication with the host goes through the parent fragment cast to IChoosePlace or
 * BaseFragment. If the parent is neither, those calls are skipped.
 */
class ChoosePlaceFragment : BaseBindFragment<MapFragmentChoosePlaceBinding>(),
    OnItemClickListener {

    // Skips the next map move caused by this fragment centering the map itself
    private var notLoadData = false

    /**
     * Created in initPlaceList, so it stays null until initView has run. It is re-shown when a
     * search starts and hidden once results are displayed.
     */
    var skeletonScreen: SkeletonScreen? = null

    val viewModel: ChoosePlaceViewModel by viewModels()

    /**
     * Null when no arguments were passed. It is copied into viewModel.searchLatLng in handleData,
     * before the first search.
     */
    private val initLatLng: LatAndLng? by lazy {
        arguments?.getParcelable(KEY_INIT_LATLNG)
    }

    /**
     * Falls back to 3 only when there are no arguments at all; a bundle without the key yields 0
     * from getInt. A value of 1 selects the smaller bottom padding in initPlaceList.
     */
    private val businessType: Int by lazy {
        arguments?.getInt(KEY_BUSINESS_TYPE) ?: 3
    }

    /**
     * This page-level source is passed to analytics and to the view model's search and create
     * events. It is different from the local from variable in the confirm handler.
     */
    val from: String by lazy {
        arguments?.getString(KEY_FROM) ?: "map"
    }

    /**
     * Defaults to true even when the key is missing. When false, a local place with a nonzero
     * categoryType is confirmed without being created first.
     */
    val needCreateSpecialPlace: Boolean by lazy {
        arguments?.getBoolean(KEY_NEED_CREATE_SPECIAL_PLACE, true) ?: true
    }

    val limitDistance: Boolean by lazy {
        arguments?.getBoolean(KEY_LIMIT_DISTANCE) ?: false
    }

    /**
     * When false, the confirm button is hidden, and selecting or creating a place triggers it
     * immediately through performClick.
     */
    private val visibleConfirmBtn: Boolean by lazy {
        arguments?.getBoolean(KEY_VISIBLE_CONFIRM_BTN) ?: true
    }

    val placeAdapter: ChoosePlaceAdapter by lazy {
        ChoosePlaceAdapter()
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_choose_place
    }

    private fun getNaviFragment(): BaseFragment? {
        return parentFragment as? BaseFragment
    }

    /**
     * Returns null when the parent does not implement IChoosePlace. Every call made through it
     * uses a safe call, so it becomes a no-op in that case.
     */
    fun getChoosePlaceFragment(): IChoosePlace? {
        return parentFragment as? IChoosePlace
    }

    /**
     * Initialisation ends by reporting the page open, tagged with the source from the arguments.
     */
    override fun initView() {
        super.initView()
        initPlaceSearch()
        initTypeFilter()
        initCreatePlace()
        initBtnConfirm()
        initPlaceList()
        Analyze.openPage("add_location", mutableMapOf("from" to from))
    }

    private fun initTypeFilter() {
    }

    private fun initPlaceSearch() {
        mBinding.layoutPlaceSearch.apply {
            setHintText(i18n("common_search_button"))
            // Focus is cleared only for a non-empty query. The search event is reported and the
            // search runs for empty text too, which brings back the nearby list.
            searchCallback = {
                if (it.isNotEmpty()) {
                    this@ChoosePlaceFragment.clearFocus()
                }
                viewModel.eventPositionSearch(from)
                viewModel.search(it)
                // A place name is pending while the search text was cleared: reset the create input
                if (mBinding.layoutCreatePlace.getPlaceName().isNotBlank() && it.isBlank()) {
                    mBinding.layoutCreatePlace.clearText()
                    this@ChoosePlaceFragment.clearFocus()
                }
            }
            // The create-place panel is visible only while the search box is empty. Any typing
            // also hides the empty-result text until new results arrive.
            textChangeCallback = {
                mBinding.layoutCreatePlace.run {
                    if (isVisible != it.isEmpty()) {
                        isVisible = it.isEmpty()
                    }
                }
                mBinding.tvEmpty.run {
                    if (isVisible) {
                        isVisible = false
                    }
                }
            }
            // Gaining focus scrolls the content back to the top, collapses the create panel and
            // asks the parent to expand.
            focusChangeCallback = {
                if (it) {
                    mBinding.layoutContent.smoothScrollTo(0, 0)
                    mBinding.layoutCreatePlace.changeLayoutCreatePlace()
                    getChoosePlaceFragment()?.expandContent()
                }
            }
        }
    }

    private fun initCreatePlace() {
        mBinding.layoutCreatePlace.apply {
            expandWholeViewCallback = {
                getChoosePlaceFragment()?.expandContent()
            }
            // Both type callbacks open the type picker with autoCreate false, so picking a type
            // does not create the place by itself.
            chooseCreatePlaceTypeCallback = {
                chooseCreatePlaceType()
            }
            selectPlaceTypeCallback = {
                chooseCreatePlaceType()
            }
            createPlaceCallback = {
                createPlace()
            }
        }
        // Keeps the create panel aware of whether the soft keyboard is showing.
        SoftKeyBoardListener.setListener(this,
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun onKeyBoardShow(height: Int) {
                    mBinding.layoutCreatePlace.setShowKeyboard(true)
                }

                override fun onKeyBoardHide() {
                    mBinding.layoutCreatePlace.setShowKeyboard(false)
                }
            })
    }

    private fun initBtnConfirm() {
        mBinding.btnConfirm.run {
            isEnabled = viewModel.canConfirm()
            val canVisible = canVisibleBtnConfirm()
            if (isVisible != canVisible) {
                isVisible = canVisible
            }
            // Lets the parent adjust the button after its initial enabled state and visibility are
            // set.
            getChoosePlaceFragment()?.dealConfirmBtn(this)
            forbidSimulateClick()
            singleClick {
                val chosePosition = viewModel.chosePosition
                // A value of -1 means no row is selected, so the click does nothing.
                if (chosePosition == -1) {
                    return@singleClick
                }
                launch {
                    // The non-null assertion depends on chosePosition being a valid index. Every
                    // new search resets it to -1, which keeps that true.
                    var placeInfo = placeAdapter.getItem(chosePosition)!!
                    if (!viewModel.validatePlaceDistance(placeInfo, limitDistance)) {
                        showLimitDistanceTips()
                        return@launch
                    }
                    // The value is "search" when a query is active and "nearby" otherwise. It
                    // becomes "new_create" once a local place has been created.
                    var from = if (viewModel.hasSearch()) "search" else "nearby"
                    // A local place is created unless it has a nonzero categoryType and
                    // needCreateSpecialPlace is false. For example, categoryType 2 with
                    // needCreateSpecialPlace false is confirmed as is, while a null categoryType
                    // counts as 0 and is created.
                    if (placeInfo.isLocalPlace() && !((placeInfo.categoryType ?: 0) != 0 && !needCreateSpecialPlace)) {
                        ViewLoading.show(requireContext())
                        val placeInfo2 = viewModel.createPlace(placeInfo)
                        // If creation returns null, the loading view is dismissed and the parent
                        // is not told anything.
                        if (placeInfo2 == null) {
                            ViewLoading.dismiss(requireContext())
                            return@launch
                        }
                        from = "new_create"
                        placeInfo = placeInfo2
                        // Reports the page source together with "new_create".
                        viewModel.locationCreateSuccess(this@ChoosePlaceFragment.from, from)
                        ViewLoading.dismiss(requireContext())
                    }
                    getChoosePlaceFragment()?.confirm(placeInfo, from)
                }
            }
        }
    }

    fun canVisibleBtnConfirm(): Boolean {
        return visibleConfirmBtn
    }

    /**
     * Shown when validatePlaceDistance fails; its only button just closes it.
     */
    fun showLimitDistanceTips() {
        TipsPopup(requireContext(), viewLifecycleOwner).apply {
            hideTitle()
            setContent(i18n("gather_distance_limit"))
            setOk(i18n("common_try_again_button"))
            setOkClick { it.dismiss() }
            showPopupWindow()
        }
    }

    private fun initPlaceList() {
        mBinding.layoutContent.init(mBinding.listPlace)
        placeAdapter.setBusinessType(businessType)
        mBinding.listPlace.layoutManager = LinearLayoutManager(context)
        mBinding.listPlace.addItemDecoration(SpaceItemDecoration.createVerticalSpace(
            SizeUtils.dp2px(12f)))
        // The skeleton observes this fragment's lifecycle.
        skeletonScreen = SkeletonScreen(mBinding.listPlace, placeAdapter, 10).apply {
            addIntoObserver(this@ChoosePlaceFragment)
        }
        (mBinding.listPlace.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Row clicks are throttled to 800 ms and routed to onItemClick.
        placeAdapter.singleItemClickListener(800L, this)
        placeAdapter.setEmptyView(R.layout.map_layout_choose_place_empty)
        // Both touch listeners return false, so scrolling and clicks still happen while focus and
        // the keyboard are dropped.
        mBinding.listPlace.setOnTouchListener { _, _ ->
            clearFocus()
            false
        }
        mBinding.layoutContent.setOnTouchListener { _, _ ->
            clearFocus()
            false
        }
        mBinding.listPlace.isNestedScrollingEnabled = true
        // Business type 1 also enables nested scrolling on the content container and uses 100 dp
        // of bottom padding; every other type uses 176 dp.
        if (businessType == 1) {
            mBinding.layoutContent.isNestedScrollingEnabled = true
            mBinding.listPlace.setPadding(0, 0, 0, 100f.toPX)
        } else {
            mBinding.listPlace.setPadding(0, 0, 0, 176f.toPX)
        }
    }

    private fun clearFocus() {
        mBinding.layoutPlaceSearch.clearFocus()
        mBinding.layoutCreatePlace.changeLayoutCreatePlace()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        mBinding.layoutCreatePlace.hideKeyboard()
    }

    /**
     * notLoadData is set before the first search so that the next moveMap call is ignored rather
     * than starting a second search. The type and location must be set before search() runs.
     */
    override suspend fun handleData() {
        super.handleData()
        viewModel.initType(businessType)
        viewModel.searchLatLng = initLatLng
        notLoadData = true
        viewModel.search()
    }

    override fun initListener() {
        super.initListener()
        initDataObserver()
    }

    private fun initDataObserver() {
        // Every new search clears the selection and disables confirm, because old indices no
        // longer match the list.
        viewModel.startSearchLiveData.observe(this) {
            skeletonScreen?.reShow()
            viewModel.chosePosition = -1
            mBinding.btnConfirm.isEnabled = false
        }
        // The list is filled only after the parent reports that its entry animation has finished,
        // polling every 100 ms.
        viewModel.searchListLiveData.observe(this) {
            launch {
                // Wait until the parent has finished its entry animation
                while (getChoosePlaceFragment()?.isInitAnimFinish() != true) {
                    delay(100)
                }
                skeletonScreen?.hide()
                viewModel.chosePosition = -1
                mBinding.btnConfirm.isEnabled = false
                mBinding.btnConfirm.run {
                    // The button is shown only when there are results and visibleConfirmBtn allows
                    // it.
                    val canVisible = it.isNotEmpty() && canVisibleBtnConfirm()
                    if (isVisible != canVisible) {
                        isVisible = canVisible
                    }
                }
                // The search key is set before the list, so rows are bound with the current query.
                placeAdapter.setSearchKey(viewModel.searchText)
                placeAdapter.setList(it)
                // On empty results the create panel is always shown. The empty text appears only
                // for a non-blank query, and that query prefills the create input: an empty search
                // for "cafe" shows the empty text and puts "cafe" in the input.
                if (it.isNullOrEmpty()) {
                    mBinding.layoutCreatePlace.run {
                        if (!isVisible) {
                            isVisible = true
                        }
                    }
                    mBinding.tvEmpty.run {
                        if (isVisible != !viewModel.searchText.isBlank()) {
                            isVisible = !viewModel.searchText.isBlank()
                        }
                    }
                    if (viewModel.searchText.isNotBlank()) {
                        mBinding.layoutCreatePlace.showEditText(viewModel.searchText)
                    }
                }
            }
        }
    }

    /**
     * A result listener is registered on the parent BaseFragment before the picker opens. A
     * returned "data_place_type" sets the type, and "autoJump" continues into createPlace.
     * autoCreate is true only when createPlace found no type.
     */
    private fun chooseCreatePlaceType(autoCreate: Boolean = false) {
        clearFocus()
        getNaviFragment()?.run {
            setFragmentResultListener {
                it.getParcelable<PlaceTypeInfo>("data_place_type")?.run {
                    mBinding.layoutCreatePlace.setCreatePlaceType(this)
                }
                if (it.getBoolean("autoJump")) {
                    createPlace()
                }
            }
            NavService.mapNav.openPlaceType(autoCreate)
        }
    }

    /**
     * The name check runs first. If it passes, a missing type opens the picker with autoCreate,
     * and an existing type creates the place at once. If it fails, the risk dialog is shown
     * instead.
     */
    private fun createPlace() {
        mBinding.layoutCreatePlace.run {
            val placeName = getPlaceName()
            viewModel.checkPlaceName(this@ChoosePlaceFragment.context, placeName) {
                if (it) {
                    val placeType = getCreatePlaceType()
                    if (placeType == null) {
                        chooseCreatePlaceType(true)
                    } else {
                        placeCreated(placeName, placeType)
                    }
                } else {
                    viewModel.showRiskDialog(this@ChoosePlaceFragment.context, viewLifecycleOwner)
                }
            }
        }
    }

    /**
     * The old selection is cleared before the new place is inserted at index 0, because the insert
     * shifts every existing row down by one. The new local place becomes chosePosition 0 and gets
     * its distance calculated from searchLatLng.
     */
    private fun placeCreated(placeName: String, placeType: PlaceTypeInfo) {
        viewModel.chosePosition.run {
            if (this != -1) {
                placeAdapter.getItem(this)!!.selected = false
                placeAdapter.notifyItemChanged(this)
            }
        }
        val placeInfo = PlaceInfo.createLocal(placeName, placeType, viewModel.searchLatLng).apply {
            nameId = viewModel.getNameId()
            selected = true
        }
        viewModel.calculateDistance(placeInfo)
        placeAdapter.addData(0, placeInfo)
        mBinding.listPlace.scrollToPosition(0)
        viewModel.chosePosition = 0
        mBinding.btnConfirm.isEnabled = viewModel.canConfirm()
        val needRequest = canVisibleBtnConfirm()
        mBinding.btnConfirm.run {
            if (isVisible != needRequest) {
                isVisible = needRequest
            }
        }
        mBinding.layoutCreatePlace.clearInfo()
        // With the button hidden, the new place is confirmed right away.
        if (!needRequest) {
            mBinding.btnConfirm.performClick()
        }
    }

    /**
     * Called when the parent's map moves. One call is skipped after this fragment moves the map
     * itself. Otherwise the location is updated, but a new search runs only when no query is
     * active; with "cafe" typed, panning changes searchLatLng without reloading.
     */
    fun moveMap(latLng: LatAndLng) {
        if (notLoadData) {
            notLoadData = false
            return
        }
        viewModel.searchLatLng = latLng
        if (!viewModel.hasSearch()) {
            viewModel.search("")
        }
    }

    /**
     * Tapping the selected row again deselects it. For example, with row 2 chosen, tapping 2 sets
     * -1 and disables confirm, while tapping 5 deselects 2, selects 5 and moves the map. Setting
     * notLoadData first stops that move from reloading the list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.chosePosition.run {
            if (this != -1) {
                placeAdapter.getItem(this)!!.selected = false
                placeAdapter.notifyItemChanged(this)
            }
            if (this == position) {
                viewModel.chosePosition = -1
                mBinding.btnConfirm.isEnabled = false
                return
            }
        }
        mBinding.btnConfirm.isEnabled = true
        viewModel.chosePosition = position
        val placeInfo = placeAdapter.getItem(position)!!
        placeInfo.selected = true
        placeAdapter.notifyItemChanged(position)
        notLoadData = true
        getChoosePlaceFragment()?.moveMap(placeInfo.latitude, placeInfo.longitude)
        if (!canVisibleBtnConfirm()) {
            mBinding.btnConfirm.performClick()
        }
    }

    companion object {
        const val KEY_BUSINESS_TYPE = "key_type"
        const val KEY_FROM = "key_from"
        const val KEY_INIT_LATLNG = "key_init_latlng"
        const val KEY_LIMIT_DISTANCE = "key_LIMIT_DISTANCE"
        const val KEY_NEED_CREATE_SPECIAL_PLACE = "KEY_NEED_CREATE_SPECIAL_PLACE"
        const val KEY_VISIBLE_CONFIRM_BTN = "KEY_VISIBLE_CONFIRM_BTN"

        /**
         * Adds a new instance to containerId with all options in its arguments. The instance is
         * returned before the transaction runs, so its view does not exist yet, and
         * commitAllowingStateLoss lets the add go through even after state has been saved.
         */
        fun bind(
            childFragmentManager: FragmentManager,
            containerId: Int,
            mineLocation: LatAndLng,
            businessType: Int,
            from: String,
            limitDistance: Boolean = false,
            needCreateSpecialPlace: Boolean = true,
            visibleConfirmBtn: Boolean = true
        ): ChoosePlaceFragment {
            val fragment = ChoosePlaceFragment()
            val transaction = childFragmentManager.beginTransaction()
            val bundle = Bundle()
            bundle.putParcelable(KEY_INIT_LATLNG, mineLocation)
            bundle.putInt(KEY_BUSINESS_TYPE, businessType)
            bundle.putString(KEY_FROM, from)
            bundle.putBoolean(KEY_LIMIT_DISTANCE, limitDistance)
            bundle.putBoolean(KEY_NEED_CREATE_SPECIAL_PLACE, needCreateSpecialPlace)
            bundle.putBoolean(KEY_VISIBLE_CONFIRM_BTN, visibleConfirmBtn)
            fragment.arguments = bundle
            transaction.add(containerId, fragment)
            transaction.commitAllowingStateLoss()
            return fragment
        }
    }

}
