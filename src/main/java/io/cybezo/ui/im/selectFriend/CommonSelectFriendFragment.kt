/*
 * Shows a bottom modal picker of sessions, both friends and groups, that the user ticks to build a
 * selection, and hands the result to a FriendSelectListener. The fragment arguments configure it.
 * initView builds a bottom overlay with a search field, a horizontal strip of chosen sessions and
 * the action buttons. It wires the main SelectFriendAdapter callbacks so that each add or remove
 * also updates selectedFriendAdapter. It then asks CommonSelectFriendViewModel to fill both
 * adapters. Typing runs the view model's search. The add and done buttons report onResult. Any
 * later teardown reports onCancel at most once, and only when nothing was sent and nothing is
 * selected.
 */
package io.cybezo.ui.im.selectFriend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonSelectFriendLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemSelectSelectedFirendLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.anim.SelectFriendsAnim
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utils.Keyboard4Utils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * isShowRainbow only sets isShowRainbowView. A null value is treated as false, so this flag alone
 * is not read from the arguments bundle.
 */
class CommonSelectFriendFragment(isShowRainbow: Boolean? = false) :
    BaseBindModalFragment<FragmentCommonSelectFriendLayoutBinding>(),
    Keyboard4Utils.KeyboardHeightListener, TextWatcher {


    /**
     * These are the argument keys that the lazy properties below read. Callers put their values
     * into the fragment arguments before the fragment is shown.
     */
    companion object {

        const val SHOW_LATELY_TAG = "CommonSelectFriendFragment_SHOW_LATELY_TAG"
        const val UN_SELECT_FRIEND_LIST_TAG =
            "CommonSelectFriendFragment_UN_SELECT_FRIEND_LIST_TAG"
        const val MAX_SELECT_FRIEND_COUNT_TAG =
            "CommonSelectFriendFragment_MAX_SELECT_FRIEND_COUNT_TAG"
        const val MAX_SELECT_HINT_TEXT =
            "CommonSelectFriendFragment_MAX_SELECT_HINT_TEXT"

        const val IS_SHOW_START_TAG = "CommonSelectFriendFragment_IS_SHOW_START_TAG"
        const val IS_SHOW_SOFT_KEYBOARD_TAG =
            "CommonSelectFriendFragment_IS_SHOW_SOFT_KEYBOARD_TAG"

        const val IS_NEED_SHOW_GROUP_TAG = "CommonSelectFriendFragment_IS_NEED_SHOW_GROUP_TAG"
        const val IS_TAG_FRIENDS = "CommonSelectFriendFragment_IS_TAG_FRIENDS"
        const val IS_ADD_BUTTON_KEY = "CommonSelectFriendFragment_IS_ADD_BUTTON_KEY"
        const val IS_SHOW_STRANGER = "CommonSelectFriendFragment_IS_SHOW_STRANGER"
        const val SELECTED_FRIEND_LIST_TAG = "CommonSelectFriendFragment_SELECTED_FRIEND_LIST_TAG"
        const val IS_SHARE_NOW_TAG = "CommonSelectFriendFragment_IS_SHARE_NOW_TAG"
        const val IS_SHOW_ITEM_NAME_TAG = "CommonSelectFriendFragment_SIS_SHOW_ITEM_NAME_TAG"
        const val TITLE_NAME_TAG = "CommonSelectFriendFragment_TITLE_NAME_TAG"

    }
    /**
     * Every lazy argument property calls requireArguments(), so the first read throws if no
     * arguments bundle was set. Bundle.getInt returns 0 for an absent key, so showLately is 0
     * unless a caller supplies it.
     */
    private val showLately: Int by lazy { requireArguments().getInt(SHOW_LATELY_TAG) }
    /**
     * These are session ids to leave out of the list. A missing array gives an empty mutable list,
     * so loadData always receives a non-null list.
     */
    private val unSelectFriendList: MutableList<Long> by lazy {
        requireArguments().getLongArray(UN_SELECT_FRIEND_LIST_TAG)?.toMutableList() ?: ArrayList()
    }


    /**
     * An absent key reads as 0. The limit check in isSelectFriend compares this number with
     * selectedFriendAdapter.data.size, so 0 makes the list count as full even when nothing is
     * selected.
     */
    private val maxSelectFriendCount: Int by lazy {
        requireArguments().getInt(MAX_SELECT_FRIEND_COUNT_TAG)
    }

    private val isShowStar: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_START_TAG)
    }

    private val isShowSoftKeyboard: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_SOFT_KEYBOARD_TAG)
    }
    private val isNeedGroup: Boolean by lazy {
        requireArguments().getBoolean(IS_NEED_SHOW_GROUP_TAG, false)
    }
    private val isTagFriends: Boolean by lazy {
        requireArguments().getBoolean(IS_TAG_FRIENDS, false)
    }
    private val addButtonKey: String by lazy {
        requireArguments().getString(IS_ADD_BUTTON_KEY, "")
    }
    /**
     * Strangers are shown by default (true) when the caller sets nothing. Group entries default to
     * hidden (false, above).
     */
    private val isShowStranger: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_STRANGER, true)
    }

    /**
     * These are ids chosen before opening. They go to loadData, and a non-empty list also stops
     * the keyboard from opening automatically and controls selectedViewDone in updateSelectedView.
     */
    private val selectedFriendList: MutableList<Long> by lazy {
        requireArguments().getLongArray(SELECTED_FRIEND_LIST_TAG)?.toMutableList() ?: ArrayList()
    }

    private val isShareNow: Boolean by lazy {
        requireArguments().getBoolean(IS_SHARE_NOW_TAG, false)
    }

    @Deprecated("")
    private val isShowItemName: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_ITEM_NAME_TAG)
    }

    private val titleName: String? by lazy {
        requireArguments().getString(TITLE_NAME_TAG)
    }

    /**
     * This text is shown when the limit is hit. When it is blank, reaching the limit still blocks
     * the tap but shows no tip.
     */
    private val maxSelectHintString: String by lazy {
        requireArguments().getString(MAX_SELECT_HINT_TEXT) ?: ""
    }

    override var isShowRainbowView = isShowRainbow ?: false
    override var isShowClose: Boolean = false

    /**
     * The height is measured once and cached. Both the initial overlay height and
     * onKeyboardHeightChanged use it.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }


    /**
     * This is the main list. isShowStar decides its star display, and initList attaches the
     * callbacks that keep it and the selected strip in step.
     */
    internal val adapter: SelectFriendAdapter by lazy {
        SelectFriendAdapter(isShowStar)
    }

    /**
     * This is the horizontal strip of sessions already chosen. Its data list is what addBtn
     * returns through onResult, and its size drives the button label and the limit check.
     */
    internal val selectedFriendAdapter: BaseBindAdapter<Session, ItemSelectSelectedFirendLayoutBinding> by lazy {
        BaseBindAdapter<Session, ItemSelectSelectedFirendLayoutBinding>(
            R.layout.item_select_selected_firend_layout, ArrayList()
        ).apply {
            onBind { binding, data ->
                when (data.session.sessionType) {
                    // For sessionType 0, the owner's avatar and display name are drawn in
                    // avatarImage and the group avatar is hidden.
                    0 -> {
                        binding.avatarImage.visibility = View.VISIBLE
                        binding.groupAvatar.visibility = View.GONE
                        binding.avatarImage.setData(
                            data.owner?.avatar,
                            data.owner?.showUserName,
                            10f
                        )
                    }
                    // For sessionType 1, the group avatar is drawn instead. Any other type leaves
                    // both views' visibility as the recycled holder had it.
                    1 -> {
                        binding.avatarImage.visibility = View.GONE
                        binding.groupAvatar.visibility = View.VISIBLE
                        binding.groupAvatar.showGroupAvatar(
                            data.session.groupAvatar,
                            data.session.avatarUrl
                        )
                    }

                }

                val removeBnt: View = binding.removeBnt
                removeBnt.forbidSimulateClick()
                removeBnt.setOnClickListener {
                    // Ignore repeated clicks within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // A Checkable view bypasses the time guard. Removing an item here only changes
                    // this strip; it does not call onRemoveFriend.
                    if (currentTimeMillis - removeBnt.lastClickTime > 800 || removeBnt is Checkable) {
                        removeBnt.lastClickTime = currentTimeMillis
                        remove(data)
                        updateSelectedView()
                    }
                }
            }
        }
    }
    /**
     * The view model is scoped to this fragment. It holds the keyword, allFriendList and the
     * search state that the adapter callbacks read.
     */
    private val viewModel: CommonSelectFriendViewModel by lazy {
        ViewModelProvider(this).get(CommonSelectFriendViewModel::class.java)
    }

    var mFriendSelectListener: FriendSelectListener? = null


    override val mBaseModalStyle: Int = 4

    override fun getLayout(): Int = R.layout.fragment_common_select_friend_layout

    /**
     * The order matters. initEditView must create selectedView before loadData receives it, and
     * initList must attach the callbacks before data arrives. The loadData callback refreshes the
     * strip once the preselected sessions are placed.
     */
    override fun initView() {
        super.initView()
        initEditView()
        initList()
        initTitle()

        viewModel.loadData(
            showLately,
            unSelectFriendList,
            selectedFriendList,
            adapter,
            selectedFriendAdapter,
            selectedView, isNeedGroup, isShowStranger
        ) {
            updateSelectedView()
        }
    }

    private fun initTitle() {
        binding.titleView.setText(titleName)
        // The title is hidden when titleName is null or empty.
        binding.titleView.isVisible = !titleName.isNullOrEmpty()
    }

    private fun initList() {
        adapter.maxSelectFriendCount = maxSelectFriendCount
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging the list hides the soft keyboard; a fling or an idle state does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(requireActivity().window)
                }
            }
        })
        // This returns true when the tapped session must not be selected. The conditions are
        // checked in this order: limit reached, account deleted (userSysStatus 1), blurred, then
        // frozen. Only the first match shows a tip, but the return value ORs all four. The blur
        // and freeze checks run only when isTagFriends is set and the session has an owner. For
        // example, with a limit of 3 and 3 selected, isFullHint is true, so the tap is refused
        // even if the hint text is blank.
        adapter.isSelectFriend = {
            val isFullHint = maxSelectFriendCount <= selectedFriendAdapter.data.size
            val isFuzzy =
                if (it.owner != null && isTagFriends) UserFuzzyManager.get()
                    .isFuzzyTo(it.owner!!.uid) else false
            val isFreeze =
                if (it.owner != null && isTagFriends) UserFuzzyManager.get()
                    .isFreezeTo(it.owner!!.uid) else false
            val ok = i18n("common_ok_button")
            if (isFullHint && maxSelectHintString.isNotBlank()) {

                showTips(maxSelectHintString, ok)

            } else if (it.owner?.userSysStatus == 1) {

                showTips(i18n("im_account_deleted_note"), ok)

            } else if (isFuzzy) {

                showTips(i18nArgs("lbs_visiable_tag_blurred", it.getShowName()), ok)

            } else if (isFreeze) {

                showTips(i18nArgs("lbs_visiable_tag_frozen", it.getShowName()), ok)

            }
            isFullHint || it.owner?.userSysStatus == 1 || isFuzzy || isFreeze
        }
        // The session is added only if it is not already in the strip. The strip then scrolls so
        // the new last item shows. Animation is turned on for adds and off for removes.
        adapter.onAddFriend = { session ->
            if (selectedFriendAdapter.data.indexOf(session) == -1) {
                selectedFriendAdapter.animationEnable = true
                selectedFriendAdapter.addData(session)
                updateSelectedView()
                selectedFriendListView?.scrollToPosition(selectedFriendAdapter.data.size - 1)
            }

            if (!viewModel.keyWord.isNullOrBlank()) {
                viewModel.allFriendList.forEach { localFriend ->
                    if (localFriend.sessionId == session.session.sessionId && localFriend.selectState == 0) {
                        localFriend.selectState = 1
                    }
                }
            }

        }
        // The entry is matched by sessionId rather than object identity. If nothing matches, the
        // strip is left unchanged, but updateSelectedView still runs.
        adapter.onRemoveFriend = { session ->
            selectedFriendAdapter.animationEnable = false
            selectedFriendAdapter.data.firstOrNull { it.session.sessionId == session.session.sessionId }
                ?.let { selectedFriendAdapter.remove(it) }
            updateSelectedView()

            if (!viewModel.keyWord.isNullOrBlank()) {
                viewModel.allFriendList.forEach { localFriend ->
                    if (localFriend.sessionId == session.session.sessionId && localFriend.selectState == 1) {
                        localFriend.selectState = 0
                    }
                }
            }
        }
        adapter.getKeyWord = {
            viewModel.keyWord
        }
        adapter.isShowRemark = {
            viewModel.isShowRemark(it!!)
        }
    }


    /**
     * Every tip uses popup type 1 with its content hidden, so it shows only the title and one OK
     * button that dismisses it.
     */
    private fun showTips(title: String, ok: String) {
        TipsPopup(requireContext(), this)
            .setType(1)
            .apply {
                setTitle(title)
                hiedContent()
                setOk(ok)
                setOkClick { it.dismiss() }
            }.showPopupWindow()
    }

    /**
     * This flag is set either by notifyCancelOnce or by the add and done buttons. Once it is true,
     * no teardown path calls onCancel.
     */
    private var isListenerNotified = false

    private fun notifyCancelOnce() {
        // The method returns early if a result or a cancel was already reported, or if the strip
        // still holds sessions.
        if (isListenerNotified || !selectedFriendAdapter.data.isNullOrEmpty()) return
        isListenerNotified = true
        mFriendSelectListener?.onCancel()
    }

    /**
     * The same teardown runs in onDestroy and onBottomViewWillHidden. Together they report
     * onCancel at most once, only when no session is selected and no result was sent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        // Clearing foregroundRootView removes the overlay that initEditView added to it.
        foregroundRootView.removeAllViews()
        notifyCancelOnce()
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        foregroundRootView.removeAllViews()
        notifyCancelOnce()
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        foregroundRootView.removeAllViews()
        notifyCancelOnce()
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * This registration is undone by every one of the three teardown paths.
     */
    override fun initListener() {
        super.initListener()
        Keyboard4Utils.registerKeyboardHeightListener(requireActivity(), this)
    }

    /**
     * The method returns immediately until initEditView has set selectedView, so calls made before
     * then are ignored.
     */
    internal fun updateSelectedView() {
        selectedView ?: return
        // The panel slides and fades in only on the change from hidden to non-empty. translationY
        // goes from 100 to 0 and alpha from 0 to 1 together over 150 ms. Later calls while the
        // panel is visible do not animate it again.
        if (!selectedFriendAdapter.data.isNullOrEmpty() && selectedView?.visibility != View.VISIBLE) {
            AnimatorSet().apply {
                selectedView!!.translationY = 100f
                selectedView!!.alpha = 0f
                selectedView!!.visibility = View.VISIBLE
                val animIn = ObjectAnimator.ofFloat(selectedView, "translationY", 100f, 0f)
                val animIn2 = ObjectAnimator.ofFloat(selectedView, "alpha", 0f, 1f)
                duration = 150
                play(animIn).with(animIn2)
            }.start()
        }
        // An empty strip hides the panel at once; there is no exit animation.
        selectedView?.visibility =
            if (selectedFriendAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (isShareNow){
            addBtn?.setText(i18nArgs("common_share_button1",selectedFriendAdapter.data.size))
        }else{
            addBtn?.setText(i18nArgs("circle_add_number",selectedFriendAdapter.data.size))
        }
        // A non-empty addButtonKey replaces the share or add label set just above, with the count
        // passed as its argument. For example, with 2 selected, the text is i18nArgs(addButtonKey,
        // 2).
        if (!TextUtils.isEmpty(addButtonKey)){
            addBtn?.setText(i18nArgs(addButtonKey, selectedFriendAdapter.data.size))
        }
        // selectedViewDone shows only when the caller preselected ids and the user has since
        // removed all of them.
        selectedViewDone?.visibility =
            if (selectedFriendList.isNullOrEmpty() || selectedFriendAdapter.data.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private var editRootView: View? = null
    private var selectedView: ConstraintLayout? = null
    private var selectedFriendListView: RecyclerView? = null
    private var addBtn: UTTextView? = null
    internal var editView: AppCompatEditText? = null
    private var doneBnt: UTTextView? = null
    private var clearBnt: AppCompatImageView? = null
    private var selectedViewDone: FrameLayout? = null
    private var editCloseBtn: AppCompatImageView? = null
    /**
     * The overlay is inflated with no parent, so its size comes from the LayoutParams given in
     * addView below. The views looked up here are nullable fields that the other methods guard
     * with safe calls.
     */
    private fun initEditView() {
        editRootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.common_select_friend_edit_root_layout, null)
        selectedView = editRootView?.findViewById(R.id.selectedView)
        selectedFriendListView = editRootView?.findViewById(R.id.selectedFriendList)
        addBtn = editRootView?.findViewById(R.id.addBtn)
        editView = editRootView?.findViewById(R.id.editView)
        editView?.hint = i18n("mark_friend_reserch")
        editCloseBtn = editRootView?.findViewById(R.id.editCloseBtn)
        selectedViewDone = editRootView?.findViewById(R.id.selectedViewDone)
        doneBnt = editRootView?.findViewById(R.id.doneBnt)
        clearBnt = editRootView?.findViewById(R.id.clearBnt)
        clearBnt?.visibility = View.GONE
        editCloseBtn?.visibility = View.VISIBLE
        editView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
            typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        }
        // isAnimationFirstOnly set to false lets SelectFriendsAnim run on every bind, not only on
        // the first.
        selectedFriendListView?.run {
            selectedFriendAdapter.animationEnable = true
            selectedFriendAdapter.adapterAnimation = SelectFriendsAnim()
            selectedFriendAdapter.isAnimationFirstOnly = false
            adapter = selectedFriendAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        // Each button ignores repeated clicks within 800 ms
        clearBnt?.let {
            val view: View = it
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800 || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    // Setting empty text makes onTextChanged take its blank branch, which clears
                    // the search and swaps clearBnt back for editCloseBtn.
                    editView?.setText("")
                }
            }
        }

        addBtn?.let {
            val view: View = it
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800 || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    editView?.let { editText ->
                        editText.clearFocus()
                        KeyboardUtils.hideSoftInput(editText)
                    }
                    // The flag is set before onResult so that the teardown callbacks started by
                    // closeModalFragment do not also report onCancel. The current strip contents
                    // are passed as a new ArrayList.
                    isListenerNotified = true
                    mFriendSelectListener?.onResult(selectedFriendAdapter.data.toArrayList())
                    foregroundRootView.removeAllViews()
                    closeModalFragment()
                }
            }
        }

        doneBnt?.let {
            val view: View = it
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800 || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    editView?.let { editText ->
                        editText.clearFocus()
                        KeyboardUtils.hideSoftInput(editText)
                    }
                    // The done button reports an empty result, not the current selection, and it
                    // also sets the flag that blocks onCancel.
                    isListenerNotified = true
                    mFriendSelectListener?.onResult(ArrayList())
                    foregroundRootView.removeAllViews()
                    closeModalFragment()
                }
            }
        }

        editView?.let {
            it.addTextChangedListener(this)

        }
        // This closes the picker without setting isListenerNotified. The teardown paths therefore
        // report onCancel if the strip is empty, and report nothing if it holds sessions.
        editCloseBtn?.let {
            val view: View = it
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800 || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    editView?.let { editText ->
                        view.clearFocus()
                        KeyboardUtils.hideSoftInput(editText)
                        foregroundRootView.removeAllViews()
                        closeModalFragment()
                    }
                }
            }

        }
        // The overlay is full width (-1) and pinned to the bottom. Its height is 56dp plus the
        // navigation bar plus 129dp for the selected panel. For example, with a 48 px bar, the
        // height is getDp(56) + 48 + getDp(129).
        foregroundRootView.addView(editRootView, FrameLayout.LayoutParams(-1, getDp(56) + navigationBarHeight + getSelectedRootViewHeight()).apply { gravity = Gravity.BOTTOM })
        // This runs 50 ms later. It focuses the field and opens the keyboard only when
        // isShowSoftKeyboard is set and no ids were preselected.
        binding.root.postDelayed({
            if (isShowSoftKeyboard && selectedFriendList.size == 0) {
                editView?.let {
                    it.requestFocus()
                    KeyboardUtils.showSoftInput(it)
                }
            }
        }, 50)
    }

    /**
     * A hidden keyboard is passed as height 0, which takes the navigation bar branch in
     * onKeyboardHeightChanged.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()

        onKeyboardHeightChanged(0)
    }

    override fun onKeyboardHeightChanged(height: Int) {
        logi(
            "height==" + height + " navigationBarHeight==" + navigationBarHeight,
            "onKeyboardHeightChanged"
        )
        // A keyboard height at or below the navigation bar height is treated as no keyboard. For
        // example, with a bar of 48, a height of 40 gives the same layout as 0, while a height of
        // 800 gives getDp(56) + 800 + getDp(129).
        val layoutParams = if (height > navigationBarHeight) {
            editRootView?.layoutParams?.apply {
                this.height = getDp(56) + height + getSelectedRootViewHeight()
            }
        } else {
            editRootView?.layoutParams?.apply {
                this.height = getDp(56) + navigationBarHeight + getSelectedRootViewHeight()
            }
        }
        // Assigning the layoutParams back triggers a new layout. If editRootView or its params are
        // null, nothing changes.
        editRootView?.layoutParams = layoutParams
    }

    private fun getSelectedRootViewHeight(): Int {
        return getDp(129)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Any non-blank text runs a search. Whitespace only counts as blank and clears the search. The
     * clear and close buttons are swapped so that only one of them is visible at a time.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrBlank()) {
            viewModel.search(s.toString(), adapter)
            clearBnt?.visibility = View.VISIBLE
            editCloseBtn?.visibility = View.GONE
        } else {
            viewModel.clearSearch(adapter)
            clearBnt?.visibility = View.GONE
            editCloseBtn?.visibility = View.VISIBLE
        }

    }


}
