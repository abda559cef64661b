/*
 * A search bar for picking group members: a text field, a horizontal strip of chosen members, and
 * a done button whose label shows how many are chosen. Callers add or remove members through
 * addSelectUser and removeSelectUser, which change the inner adapter and then refresh the strip's
 * visibility and the button label. A tap on a member's remove button only reports that member
 * through onRemove; the member stays in the strip until the caller calls removeSelectUser. Every
 * text edit goes to onSearch and switches between the clear and close buttons. Callers set the
 * height of a keyboard placeholder through onKeyBoardShow and onKeyBoardHide.
 */
package io.cybezo.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.module.model.GroupMemberInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.CommonSelectFriendEditRootLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemSelectSelectedFirendLayoutBinding
import io.telnonor.lite.utils.ex.checkUrlIsNull
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.anim.SelectFriendsAnim
import io.cybezo.utwidget.utils.i18nArgs

/**
 * Runs [block] on click unless the previous click on this view was less than [time] ms ago.
 */
private inline fun <T : View> T.singleClick(time: Long = 800L, crossinline block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Views that implement Checkable skip the time check, so toggles respond to every tap.
        // With the default 800 ms, if the last accepted click was at t=1000, a tap at t=1500 gives
        // 500 and is dropped, while a tap at t=1900 is accepted.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            // Only accepted clicks move the timestamp, so dropped taps do not extend the wait.
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class CommonSelectEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    /**
     * Called after every text change, including when the field is cleared to blank.
     */
    var onSearch: ((keyword: String) -> Unit)? = null
    var onOk: (() -> Unit)? = null
    var onCloseSearch: (() -> Unit)? = null
    /**
     * Inflated with attachToRoot set to true, so the layout becomes a child of this view as soon
     * as it is constructed.
     */
    internal val mBinding = DataBindingUtil.inflate<CommonSelectFriendEditRootLayoutBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.common_select_friend_edit_root_layout, this, true
    )

    /**
     * The setter copies the callback into the adapter, which is what the remove buttons actually
     * call, so callers must assign it here rather than on the adapter.
     */
    var onRemove: ((GroupMemberInfo) -> Unit)? = null
        set(value) {
            field = value
            selectedFriendAdapter.onRemove = value
        }

    private val selectedFriendAdapter by lazy {
        SelectedFriendAdapter()
    }

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        mBinding.editView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        }
        mBinding.selectedFriendList.apply {
            // With first-only animation off, the item animation replays each time an item is
            // bound, not only on its first appearance.
            selectedFriendAdapter.animationEnable = true
            selectedFriendAdapter.adapterAnimation = SelectFriendsAnim()
            selectedFriendAdapter.isAnimationFirstOnly = false
            adapter = selectedFriendAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        initEvent()
    }

    /**
     * A fixed 129 dp when at least one member is selected and 0 otherwise; it does not measure the
     * strip as drawn.
     */
    val selectedRootViewHeight: Int
        get() {
            if (selectedFriendAdapter.data.isNullOrEmpty()) {
                return 0
            }
            return 129.dp
        }

    val editView: AppCompatEditText
        get() = mBinding.editView

    val selectConstraintLayout: ConstraintLayout
        get() = mBinding.selectedView

    /**
     * Must run after every change to the adapter data, because nothing else updates the visibility
     * or the count. With 3 members selected, the label is formatted from "group_done_button" with
     * the argument 3.
     */
    fun setSelectRecyclerViewVisible() {
        mBinding.selectedView.visibility =
            if (selectedFriendAdapter.data.size > 0) View.VISIBLE else View.GONE
        mBinding.addBtn.text =
            "group_done_button".i18nArgs(selectedFriendAdapter.data.size)
    }

    fun removeSelectUser(item: GroupMemberInfo) {
        selectedFriendAdapter.removeSelectUser(item)
        setSelectRecyclerViewVisible()
    }

    fun addSelectUser(item: GroupMemberInfo) {
        selectedFriendAdapter.addSelectUser(item)
        setSelectRecyclerViewVisible()
    }

    inner class SelectedFriendAdapter :
        BaseQuickAdapter<GroupMemberInfo, BaseDataBindingHolder<ItemSelectSelectedFirendLayoutBinding>>(
            R.layout.item_select_selected_firend_layout
        ) {
        var onRemove: ((GroupMemberInfo) -> Unit)? = null
        /**
         * addData appends without checking for duplicates, so adding the same member twice shows
         * it twice and counts it twice.
         */
        fun addSelectUser(userInfo: GroupMemberInfo) {
            addData(userInfo)
        }

        fun removeSelectUser(userInfo: GroupMemberInfo) {
            remove(userInfo)
        }

        override fun convert(
            holder: BaseDataBindingHolder<ItemSelectSelectedFirendLayoutBinding>,
            item: GroupMemberInfo
        ) {
            // If the item view has no data binding, the row is left unbound.
            holder.dataBinding?.let { binding ->
                binding.avatarImage.visibility = View.VISIBLE
                binding.groupAvatar.visibility = View.GONE
                // A label icon, when checkUrlIsNull yields a value, takes precedence over the
                // member's own avatar.
                binding.avatarImage.setData(
                    item.groupMember.labelIcon.checkUrlIsNull() ?: item.getAvatar(),
                    item.getNickname(),
                    10f
                )
                // The listener is set again on each bind so that it captures the item now shown in
                // this recycled row.
                binding.removeBnt.singleClick(800L) {
                    onRemove?.invoke(item)
                }
            }
        }
    }

    fun getSelectList(): List<GroupMemberInfo> = selectedFriendAdapter.data

    private fun initEvent() {
        mBinding.clearBnt.singleClick(800L) {
            mBinding.editView.setText("")
        }
        mBinding.addBtn.singleClick {
            mBinding.editView.clearFocus()
            KeyboardUtils.hideSoftInput(it)
            onOk?.invoke()
        }
        mBinding.editCloseBtn.singleClick {
            mBinding.editView.clearFocus()
            KeyboardUtils.hideSoftInput(it)
            onCloseSearch?.invoke()
        }
        mBinding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text made only of whitespace counts as blank, so the close button shows.
                // onSearch still receives the raw text, spaces included.
                if (s.isNullOrBlank()) {
                    onSearch?.invoke(s.toString())
                    mBinding.clearBnt.visibility = View.GONE
                    mBinding.editCloseBtn.visibility = View.VISIBLE
                } else {
                    onSearch?.invoke(s.toString())
                    mBinding.clearBnt.visibility = View.VISIBLE
                    mBinding.editCloseBtn.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The height is in pixels. The params are assigned back because setting the height field alone
     * does not request a new layout.
     */
    fun onKeyBoardShow(h: Int) {
        mBinding.flKeyboardPlate.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = h
            this.layoutParams = layoutParams
        }
    }

    fun onKeyBoardHide(h: Int) {
        mBinding.flKeyboardPlate.apply {
            val layoutParams = this.layoutParams
            layoutParams.height = h
            this.layoutParams = layoutParams
        }
    }
}
