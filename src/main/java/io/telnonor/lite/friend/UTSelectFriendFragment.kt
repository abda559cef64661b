/*
 * Runs a modal friend picker: a sectioned main list, a relation list and a horizontal strip of
 * chosen entries, with a bottom panel holding the search field and the OK, done and close buttons.
 * initView first closes the picker if no FriendSelect argument arrived. Otherwise it builds the
 * panel, wires the adapter callbacks and, after 300 ms, asks the view model to load the lists.
 * Each callback copies selectState between the two lists (by sessionId, or groupId for groups) and
 * then calls updateSelectedView to refresh the strip, the count label and the select-all headers.
 * The result is posted under "FRIEND_SELECT_RESULT", either as the strip's entries or as an empty
 * list.
 */
package io.telnonor.lite.friend

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Editable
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
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.module.model.SelectFiendData
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentUtFriendSelectLayoutBinding
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utils.Keyboard4Utils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.cybezo.anim.SelectFriendsAnim
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

@FragmentProvider(
    link = ["friend_select_link"]
)
/**
 * Acts as its own TextWatcher for the search field and as the keyboard height listener, which is
 * registered in initListener and unregistered in each teardown hook.
 */
class UTSelectFriendFragment
    : BaseBindModalFragment<CommonFragmentUtFriendSelectLayoutBinding>(),
    TextWatcher,
    Keyboard4Utils.KeyboardHeightListener {
    override var isShowClose: Boolean = false
    override val mBaseModalStyle: Int
        get() = 4

    // Resolved once, then used both for the resting panel height and as the threshold that tells a
    // real keyboard apart in onKeyboardHeightChanged.
    private val navigationBarHeight: Int by lazy { ImmersionBar.getNavigationBarHeight(this) }

    // Scoped to this fragment, so it keeps the loaded lists and keyWord for the fragment's
    // lifetime.
    private val viewModel: CommonSelectFriendViewModel by lazy {
        ViewModelProvider(this).get(CommonSelectFriendViewModel::class.java)
    }

    // The strip's data is what every limit check counts and what the OK button returns.
    internal val selectedFriendAdapter: SelectedFriendAdapter by lazy { SelectedFriendAdapter() }

    // Main list of HEAD and ITEM rows grouped by type; when it has a header layout, adapter
    // positions are one greater than data indices.
    private val adapter: SelectDataAdapter by lazy { SelectDataAdapter() }

    // Relation list; onHeadSelectAll toggles only its items with type -1.
    private val mRelationFriendAdapter: RelationFriendAdapter by lazy { RelationFriendAdapter() }

    // All panel views stay null until initEditView inflates them, so every access to them is
    // null-safe.
    private var selectedView: ConstraintLayout? = null
    private var selectedFriendListView: RecyclerView? = null

    private var editRootView: View? = null
    private var editView: AppCompatEditText? = null

    private var addBtn: UTTextView? = null
    private var doneBnt: UTTextView? = null

    private var clearBnt: AppCompatImageView? = null
    private var editCloseBtn: AppCompatImageView? = null
    // Injected from the "FRIEND_SELECT_DATA" router parameter; initView closes the picker when it
    // is null, and the code after that reads it with !!.
    @Param(name = "FRIEND_SELECT_DATA")
    var data: FriendSelect? = null

    override fun getLayout() = R.layout.common_fragment_ut_friend_select_layout

    override fun initView() {
        super.initView()
        // Must run before the helpers below, because they all read data!!.
        if (null == data) {
            finish()
            return
        }
        // The panel must exist before any loadData callback runs, since updateSelectedView returns
        // early while selectedView is null.
        initEditView()
        initSelectAdapterEvent()
        // Loading is posted 300 ms later; the first callback runs onHeadSelectAll and the second
        // runs updateSelectedView.
        binding.root.postDelayed({
            viewModel.loadData(binding, adapter, data,
                mRelationFriendAdapter, selectedFriendAdapter, {
                    onHeadSelectAll()
                }, {
                    updateSelectedView()
                })
        }, 300)

    }

    // Toggles every type -1 relation item as a group, after a limit check that adds the unselected
    // type -1 items to the strip size. Example: max 5, strip 3 and 3 such items unselected gives 6
    // > 5, so a toast is shown and nothing changes. A negative max turns the check off. Each
    // change goes through the relation adapter's onAddFriend or onRemoveFriend, so the main list
    // and the strip follow.
    private fun onHeadSelectAll() {
        val mRelationFriendAdapterNotSelectCount = mRelationFriendAdapter.data.count {
            it.type == -1
                    && it.selectState == 0
        }
        // This flag looks at every relation item, whatever its type: if none is unselected, the
        // loop below deselects; otherwise it selects.
        var mRelationFriendAdapterItemIsAllSelect: Boolean = true
        mRelationFriendAdapter.data.forEach {
            if (it.selectState == 0) {
                mRelationFriendAdapterItemIsAllSelect = false
            }
        }
        val currentSelectedCount =
            selectedFriendAdapter.data.size + mRelationFriendAdapterNotSelectCount
        if (currentSelectedCount > data!!.maxSelectCount && data!!.maxSelectCount >= 0) {
            // With a blank maxSelectHint the "common_select_max" key is used; otherwise the hint
            // itself is the i18n key, and the max count is its argument.
            if (data!!.maxSelectHint.isBlank())
                toast(i18nArgs("common_select_max", data!!.maxSelectCount))
            else toast(i18nArgs(data!!.maxSelectHint, data!!.maxSelectCount))
            return
        }

        mRelationFriendAdapter.data.forEachIndexed { index, item ->
            if (item.type == -1) {
                if (mRelationFriendAdapterItemIsAllSelect) {
                    if (item.selectState == 1) {
                        item.selectState = 0
                        // The non-null payload asks for a partial rebind of that row instead of a
                        // full one.
                        mRelationFriendAdapter.notifyItemChanged(index, "")
                        mRelationFriendAdapter.onRemoveFriend?.invoke(item)
                    }
                } else {
                    if (item.selectState == 0) {
                        item.selectState = 1
                        mRelationFriendAdapter.notifyItemChanged(index, "")
                        mRelationFriendAdapter.onAddFriend?.invoke(item)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initSelectAdapterEvent() {

        // Both lists read the same single-selection flag, so they agree on whether a tap adds an
        // entry or replaces the strip.
        adapter.isSingleSelection = data!!.isSingleSelection
        mRelationFriendAdapter.isSingleSelection = data!!.isSingleSelection
        // Touching the main list hides the keyboard.
        binding.mRecyclerView.setOnTouchEventCallBack {
            KeyboardUtils.hideSoftInput(activity)
        }
        // Runs when a section header asks to toggle its section; it receives the header row and
        // matches the other rows by its type. The limit check counts only unselected ITEM rows of
        // that type, as in onHeadSelectAll.
        adapter.selectAll = selectAll@{
            val curType = it.type
            val curSelectAll = it.isSelectAll
            val notSelectCount = adapter.data.count {
                it.type == curType
                        && it.itemType == SelectFiendData.ITEM
                        && it.selectState == 0
            }
            val currentSelectedCount =
                selectedFriendAdapter.data.size + notSelectCount
            if (currentSelectedCount > data!!.maxSelectCount && data!!.maxSelectCount >= 0) {
                if (data!!.maxSelectHint.isBlank())
                    toast(i18nArgs("common_select_max", data!!.maxSelectCount))
                else toast(i18nArgs(data!!.maxSelectHint, data!!.maxSelectCount))
                return@selectAll
            }
            // Rows are toggled through adapter.onClick, the same path as a tap, not by setting
            // selectState directly.
            adapter.data.forEach {
                if (it.type == curType) {
                    if (curSelectAll) {
                        if (it.selectState == 1) {
                            adapter.onClick(it)
                        }
                    } else {
                        if (it.selectState == 0) {
                            adapter.onClick(it)
                        }
                    }

                }
            }
        }
        // Veto hook called before one addition; returning false blocks it. Example: max 3 and a
        // strip of 3 gives 3 + 1 = 4 > 3, so a toast is shown and false is returned. The check
        // only applies when maxSelectCount is above 0.
        adapter.onAddFriendBefore = onAddFriendBefore@{
            val currentSelectedCount = selectedFriendAdapter.data.size + 1
            if (data!!.maxSelectCount > 0 && currentSelectedCount > (data?.maxSelectCount
                    ?: Int.MAX_VALUE)
            ) {
                if (data!!.maxSelectHint.isBlank())
                    toast(i18nArgs("common_select_max", data!!.maxSelectCount))
                else toast(i18nArgs(data!!.maxSelectHint, data!!.maxSelectCount))
                return@onAddFriendBefore false
            }
            return@onAddFriendBefore true
        }
        // The same gate for additions from the relation list, so both lists share one limit.
        mRelationFriendAdapter.onAddFriendBefore = onAddFriendBefore@{
            val currentSelectedCount = selectedFriendAdapter.data.size + 1
            if (data!!.maxSelectCount > 0 && currentSelectedCount > (data?.maxSelectCount
                    ?: Int.MAX_VALUE)
            ) {
                if (data!!.maxSelectHint.isBlank())
                    toast(i18nArgs("common_select_max", data!!.maxSelectCount))
                else toast(i18nArgs(data!!.maxSelectHint, data!!.maxSelectCount))
                return@onAddFriendBefore false
            }
            return@onAddFriendBefore true
        }
        // After the view model records the addition, the matching relation item is marked by
        // sessionId. Relation positions equal data indices, so no header offset is added here.
        adapter.onAddFriend = {
            viewModel.addFriend(it, mRelationFriendAdapter, adapter, selectedFriendAdapter)
            mRelationFriendAdapter.data.forEachIndexed { hisIndex, hisData ->
                val index = hisIndex
                // Only rows whose state actually changes are rebound, which avoids needless
                // redraws.
                if (hisData.sessionId == it.sessionId) {
                    if (hisData.selectState == 0) {
                        hisData.selectState = 1
                        mRelationFriendAdapter.notifyItemChanged(index, "")
                    }
                }
            }
            updateSelectedView()
        }
        // Mirror of onAddFriend for removals: it clears the matching relation item and refreshes
        // the strip area.
        adapter.onRemoveFriend = {
            viewModel.removeFriend(it, mRelationFriendAdapter, adapter, selectedFriendAdapter)
            mRelationFriendAdapter.data.forEachIndexed { hisIndex, hisData ->
                val index = hisIndex
                if (hisData.sessionId == it.sessionId) {
                    if (hisData.selectState == 1) {
                        hisData.selectState = 0
                        mRelationFriendAdapter.notifyItemChanged(index, "")
                    }
                }
            }
            updateSelectedView()
        }

        // The main adapter reads the current search keyword from the view model each time it needs
        // it.
        adapter.getKeyWord = {
            viewModel.keyWord
        }
        // An addition from the relation list is mirrored into the main list by sessionId.
        mRelationFriendAdapter.onAddFriend = {
            viewModel.addFriend(
                it, mRelationFriendAdapter, adapter, selectedFriendAdapter
            )
            adapter.data.forEachIndexed { index, item ->
                if (item.sessionId == it.sessionId) {
                    if (item.selectState == 0) {
                        item.selectState = 1
                        // A header layout shifts positions by one: the row at data index 4 is
                        // adapter position 5.
                        if (adapter.hasHeaderLayout()) {
                            adapter.notifyItemChanged(index + 1, "")
                        } else {
                            adapter.notifyItemChanged(index, "")
                        }
                    }
                }
            }
            updateSelectedView()
        }
        // Mirror of the relation onAddFriend for removals.
        mRelationFriendAdapter.onRemoveFriend = {
            viewModel.removeFriend(
                it, mRelationFriendAdapter, adapter, selectedFriendAdapter
            )
            adapter.data.forEachIndexed { index, item ->
                if (item.sessionId == it.sessionId) {
                    if (item.selectState == 1) {
                        item.selectState = 0
                        if (adapter.hasHeaderLayout()) {
                            adapter.notifyItemChanged(index + 1, "")
                        } else {
                            adapter.notifyItemChanged(index, "")
                        }
                    }
                }
            }
            updateSelectedView()
        }

        // Runs when an entry is removed from the strip; no view model call is made here. Group
        // entries are cleared only in the main list, matched by groupId; other entries are cleared
        // in both lists by sessionId.
        selectedFriendAdapter.onRemoveFriend = {
            if (null != it.group) {
                adapter.data.forEachIndexed { index, item ->
                    if (item.group != null && item.group?.groupId == it.group?.groupId) {
                        if (item.selectState == 1) {
                            item.selectState = 0
                            if (adapter.hasHeaderLayout()) {
                                adapter.notifyItemChanged(index + 1, "")
                            } else {
                                adapter.notifyItemChanged(index, "")
                            }
                        }
                    }
                }
            } else {
                mRelationFriendAdapter.data.forEachIndexed { index, item ->
                    if (it.sessionId == item.sessionId) {
                        if (item.selectState == 1) {
                            item.selectState = 0
                            mRelationFriendAdapter.notifyItemChanged(index, "")
                        }
                    }
                }
                adapter.data.forEachIndexed { index, item ->
                    if (it.sessionId == item.sessionId) {
                        if (item.selectState == 1) {
                            item.selectState = 0
                            if (adapter.hasHeaderLayout()) {
                                adapter.notifyItemChanged(index + 1, "")
                            } else {
                                adapter.notifyItemChanged(index, "")
                            }
                        }
                    }
                }

            }
            updateSelectedView()

        }

        // Single-selection path: the strip is replaced by this one entry, every selected relation
        // item is cleared, and the match is set. A match that was already selected is cleared by
        // the first check and set again by the second, so it ends up selected.
        adapter.onAddSingleFriend = {
            selectedFriendAdapter.setList(arrayListOf(it))
            mRelationFriendAdapter.data.forEachIndexed { index, item ->
                if (item.selectState == 1) {
                    item.selectState = 0
                    mRelationFriendAdapter.notifyItemChanged(index, "")
                }
                if (item.sessionId == it.sessionId) {
                    if (item.selectState == 0) {
                        item.selectState = 1
                        mRelationFriendAdapter.notifyItemChanged(index, "")
                    }
                }
            }
            updateSelectedView()
        }
        // The same replace-and-mark step, run on the main list with the header offset.
        mRelationFriendAdapter.onAddSingleFriend = {
            selectedFriendAdapter.setList(arrayListOf(it))
            adapter.data.forEachIndexed { index, item ->
                if (item.selectState == 1) {
                    item.selectState = 0
                    if (adapter.hasHeaderLayout()) {
                        adapter.notifyItemChanged(index + 1, "")
                    } else {
                        adapter.notifyItemChanged(index, "")
                    }
                }
                if (item.sessionId == it.sessionId) {
                    if (item.selectState == 0) {
                        item.selectState = 1
                        if (adapter.hasHeaderLayout()) {
                            adapter.notifyItemChanged(index + 1, "")
                        } else {
                            adapter.notifyItemChanged(index, "")
                        }
                    }
                }
            }
            updateSelectedView()
        }

    }


    // Brings the panel's strip, the OK label and all select-all headers in line with the current
    // selection; it does nothing before initEditView has run.
    @SuppressLint("RestrictedApi", "SetTextI18n")
    private fun updateSelectedView() {
         val svView=selectedView?:return
        if (!selectedFriendAdapter.data.isNullOrEmpty()) {
            // The animation only plays when the strip goes from hidden to shown: it slides up from
            // 100 px and fades in over 150 ms.
            if (svView.visibility != View.VISIBLE) {
                val animatorSet = AnimatorSet()
                svView.translationY = 100f
                svView.alpha = 0f
                svView.visibility = View.VISIBLE
                val translationY =
                    ObjectAnimator.ofFloat(svView, "translationY", 100f, 0f)
                val alpha = ObjectAnimator.ofFloat(svView, "alpha", 0f, 1f)
                animatorSet.duration = 150L
                animatorSet.play(translationY).with(alpha)
                animatorSet.start()
            }
        }
        // This sets the final visibility on every call, so an empty strip is hidden without
        // animation.
        svView.visibility = if (selectedFriendAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        // In multi-selection the count is appended: 3 entries give the OK text followed by "(3)".
        // Single selection never shows a count.
        if (selectedFriendAdapter.data.isNotEmpty() && !data!!.isSingleSelection) {
            addBtn?.text =
                ""+ i18n("common_only_ok_button") + "(" + selectedFriendAdapter.data.size + ")"
        } else addBtn?.text = i18n("common_only_ok_button")
        // The header layout shows the deselect text only when no relation item at all is
        // unselected.
        var mRelationFriendAdapterItemIsAllSelect: Boolean = true
        mRelationFriendAdapter.data.forEach {
            if (it.selectState == 0) {
                mRelationFriendAdapterItemIsAllSelect = false
            }
        }
        adapter.headerLayout?.let {
            if (mRelationFriendAdapterItemIsAllSelect) it.findViewById<UTTextView>(R.id.selectAll)
                .text =
                ""+ i18n("common_notchoose_button")
            else it.findViewById<UTTextView>(R.id.selectAll)
                .text = ""+ i18n("common_button_selectall")
        }
        // One flag each for sections of type 0, 1 and 2; a section without any unselected ITEM
        // rows, including an empty section, counts as all selected.
        var isCloudSelectAll = true
        var isUnCloudSelectAll = true
        var isRelationSelectAll = true
        adapter.data.forEach {
            if (it.type == 0 && it.itemType == SelectFiendData.ITEM && it.selectState == 0) {
                isCloudSelectAll = false
            }
            if (it.type == 1 && it.itemType == SelectFiendData.ITEM && it.selectState == 0) {
                isUnCloudSelectAll = false
            }
            if (it.type == 2 && it.itemType == SelectFiendData.ITEM && it.selectState == 0) {
                isRelationSelectAll = false
            }
        }
        // Every HEAD row of these types gets its flag and a rebind on each call, even if the flag
        // did not change.
        adapter.data.forEachIndexed { index, item ->
            if (item.itemType == SelectFiendData.HEAD && item.type == 0) {
                item.isSelectAll = isCloudSelectAll
                if (adapter.hasHeaderLayout()) {
                    adapter.notifyItemChanged(index + 1, "")
                } else {
                    adapter.notifyItemChanged(index, "")
                }
            }
            if (item.itemType == SelectFiendData.HEAD && item.type == 1) {
                item.isSelectAll = isUnCloudSelectAll
                if (adapter.hasHeaderLayout()) {
                    adapter.notifyItemChanged(index + 1, "")
                } else {
                    adapter.notifyItemChanged(index, "")
                }
            }
            if (item.itemType == SelectFiendData.HEAD && item.type == 2) {
                item.isSelectAll = isRelationSelectAll
                if (adapter.hasHeaderLayout()) {
                    adapter.notifyItemChanged(index + 1, "")
                } else {
                    adapter.notifyItemChanged(index, "")
                }
            }
        }
    }

    // The fixed height reserved for the strip, added to every panel height.
    private val selectedRootViewHeight: Int
        get() = (getDp(129))

    // Ignores repeated clicks within 800 ms; checkable views always pass through.
    private inline fun <T : View> T.clickNoRepeat(crossinline block: (T) -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: after a click accepted at t = 1000, a click at 1500 is ignored (500 ≤ 800),
            // while one at 1900 passes (900 > 800). Only accepted clicks move lastClickTime.
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged", "RestrictedApi")
    private fun initEditView() {
        // Inflated with no parent; its size comes from the FrameLayout params built below, when it
        // is added to foregroundRootView.
        editRootView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.common_select_friend_edit_root_commen_layout, null)
        selectedView =
            editRootView?.findViewById(R.id.selectedView) as ConstraintLayout?
        selectedFriendListView = editRootView?.findViewById(R.id.selectedFriendList) as RecyclerView?
        addBtn = editRootView?.findViewById(R.id.addBtn) as UTTextView?
        editView = editRootView?.findViewById(R.id.editView) as AppCompatEditText?
        editView?.hint = i18n("mark_friend_reserch")
        editCloseBtn = editRootView?.findViewById(R.id.editCloseBtn) as AppCompatImageView?
        doneBnt = editRootView?.findViewById(R.id.doneBnt) as UTTextView?
        clearBnt = editRootView?.findViewById(R.id.clearBnt) as AppCompatImageView?

        clearBnt?.visibility = View.GONE
        // At rest the close icon is shown; onTextChanged swaps it with the clear icon while there
        // is a keyword.
        editCloseBtn?.visibility = View.VISIBLE
        editView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = this.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)

        }
        // The strip scrolls horizontally and runs SelectFriendsAnim on every bind, not only the
        // first, because isAnimationFirstOnly is false.
        selectedFriendListView?.apply {
            selectedFriendAdapter.animationEnable=true
            selectedFriendAdapter.adapterAnimation = SelectFriendsAnim()
            selectedFriendAdapter.isAnimationFirstOnly = false

            adapter = selectedFriendAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        }
        clearBnt?.clickNoRepeat {
            editView?.setText("")
        }
        // OK hides the keyboard, posts the strip's entries as an ArrayList under
        // "FRIEND_SELECT_RESULT_DATA", removes the panel and closes the modal.
        addBtn?.clickNoRepeat {
            editView?.let {
                it.clearFocus()
                KeyboardUtils.hideSoftInput(it)
            }
            setFragmentResult(
                bundleOf(
                    "FRIEND_SELECT_RESULT_DATA" to selectedFriendAdapter.data.toArrayList()
                ), "FRIEND_SELECT_RESULT"
            )
            foregroundRootView.removeAllViews()
            closeModalFragment()
        }
        // This button posts an empty list, so the caller receives no selection, just as when the
        // picker is closed with an empty strip.
        doneBnt?.clickNoRepeat {
            editView?.let {
                it.clearFocus()
                KeyboardUtils.hideSoftInput(it)
            }
            setFragmentResult(
                bundleOf(
                    "FRIEND_SELECT_RESULT_DATA" to arrayListOf<SelectFiendData>()
                ), "FRIEND_SELECT_RESULT"
            )
            foregroundRootView.removeAllViews()
            closeModalFragment()
        }
        editView?.addTextChangedListener(this)
        // Close posts no result itself; the teardown hooks post an empty one when the strip is
        // empty. It acts only when editView exists.
        editCloseBtn?.clickNoRepeat { closeBtn ->
            editView?.let {
                closeBtn.clearFocus()
                KeyboardUtils.hideSoftInput(it)
                foregroundRootView.removeAllViews()
                closeModalFragment()
            }
        }

        // Resting height is 56 dp, plus the navigation bar in pixels, plus 129 dp for the strip;
        // the panel sits at the bottom.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            getDp(56) + navigationBarHeight + selectedRootViewHeight
        )
        layoutParams.gravity = Gravity.BOTTOM
        foregroundRootView.addView(editRootView, layoutParams)
        // When isShowSoftKeyboard is true, focus and the keyboard are requested after the same 300
        // ms delay used for loading.
        binding.root.postDelayed({
            if (data?.isShowSoftKeyboard == true) {
                editView?.let {
                    it.requestFocus()
                    KeyboardUtils.showSoftInput(it)
                }
            }
        }, 300)
    }

    // A keyword that is null, empty or only whitespace counts as blank; it clears the search,
    // passing the current strip entries, and restores the close icon.
    override fun onTextChanged(keyWord: CharSequence?, start: Int, before: Int, count: Int) {
        if (!keyWord.isNullOrBlank()) {
            viewModel.search(keyWord.toString(), adapter)
            clearBnt?.visibility = View.VISIBLE
            editCloseBtn?.visibility = View.GONE
        } else {
            viewModel.clearSearch(adapter, selectedFriendAdapter.data)
            clearBnt?.visibility = View.GONE
            editCloseBtn?.visibility = View.VISIBLE
        }
    }

    // Hiding the keyboard is treated as height 0, which gives the resting panel height.
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        onKeyboardHeightChanged(0)
    }

    // Heights at or below the navigation bar are not treated as a keyboard. Example: with a nav
    // bar of 100 px, a height of 800 makes the panel 56 dp + 800 + 129 dp, while a height of 80
    // keeps the resting height.
    override fun onKeyboardHeightChanged(height: Int) {
        logi(
            "height==" + height + " navigationBarHeight==" + navigationBarHeight,
            "onKeyboardHeightChanged"
        )
        if (height > navigationBarHeight) {
            val layoutParams = editRootView?.layoutParams
            layoutParams?.height = getDp(56) + height + selectedRootViewHeight
            editRootView?.layoutParams = layoutParams
        } else {
            val layoutParams = editRootView?.layoutParams
            layoutParams?.height = getDp(56) + navigationBarHeight + selectedRootViewHeight
            editRootView?.layoutParams = layoutParams
        }
    }

    // Teardown when the modal starts hiding. The empty result is posted only when the strip is
    // empty, so a list already posted by OK with entries is not replaced.
    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        foregroundRootView.removeAllViews()
        if (selectedFriendAdapter.data.isNullOrEmpty()) {
            setFragmentResult(
                bundleOf(
                    "FRIEND_SELECT_RESULT_DATA" to arrayListOf<SelectFiendData>()
                ), "FRIEND_SELECT_RESULT"
            )
        }
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    override fun initListener() {
        super.initListener()
        // Paired with the unregister calls in onBottomViewWillHidden, onDestroyView and onDestroy.
        Keyboard4Utils.registerKeyboardHeightListener(requireActivity(), this)
    }

    // Repeats the teardown, so the listener removal and, with an empty strip, the empty result can
    // run more than once.
    override fun onDestroyView() {
        super.onDestroyView()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        foregroundRootView.removeAllViews()
        if (selectedFriendAdapter.data.isNullOrEmpty()) {
            setFragmentResult(
                bundleOf(
                    "FRIEND_SELECT_RESULT_DATA" to arrayListOf<SelectFiendData>()
                ), "FRIEND_SELECT_RESULT"
            )
        }
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    // The same teardown once more, at fragment destruction.
    override fun onDestroy() {
        super.onDestroy()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        editView?.removeTextChangedListener(this)
        foregroundRootView.removeAllViews()
        if (selectedFriendAdapter.data.isNullOrEmpty()) {
            setFragmentResult(
                bundleOf(
                    "FRIEND_SELECT_RESULT_DATA" to arrayListOf<SelectFiendData>()
                ), "FRIEND_SELECT_RESULT"
            )
        }
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    // Required by TextWatcher; only onTextChanged reacts to input.
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

}
