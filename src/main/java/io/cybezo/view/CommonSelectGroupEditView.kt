/*
 * Combines a search field with a horizontal strip of chosen groups and a done button. Each edit of
 * the field is passed to onSearch and switches between the clear and close buttons. Chosen groups
 * live in the inner adapter. Its list size decides whether the strip is shown, what count the done
 * button shows and what selectedRootViewHeight returns, so every list change is followed by
 * setSelectRecyclerViewVisible. The host sets the keyboard spacer height through onKeyBoardShow
 * and onKeyBoardHide.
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
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.CommonSelectFriendEditRootLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemSelectSelectedFirendLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.anim.SelectFriendsAnim
import io.cybezo.data.im.IMGroupChooseBean
import io.cybezo.utwidget.utils.i18nArgs

// Ignores repeated clicks within [time] ms; checkable views always pass through.
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The check uses the default of 800 ms. After a click at 500, a click at 1000 is dropped
        // because 500 is not more than 800, and a click at 1400 runs. The timestamp is only
        // updated when the block runs, so dropped clicks do not stretch the window.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

class CommonSelectGroupEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseView(context, attrs) {
    /**
     * Built lazily on first use, which can be the onRemove setter if the host assigns it before
     * init runs the list setup.
     */
    private val selectedFriendAdapter by lazy { SelectedFriendAdapter() }
    internal val mBinding: CommonSelectFriendEditRootLayoutBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.common_select_friend_edit_root_layout,
            this,
            true
        )
    /**
     * Called with the raw field text on every edit, including blank text.
     */
    var onSearch: ((String) -> Unit)? = null
    var onOk: (() -> Unit)? = null
    var onCloseSearch: (() -> Unit)? = null
    /**
     * The setter passes the handler on to the adapter, so a row's remove button calls it directly.
     * Neither this view nor the adapter removes the item itself. The host has to call
     * removeSelectUser.
     */
    var onRemove: ((IMGroupChooseBean) -> Unit)? = null
        set(value) {
            field = value
            selectedFriendAdapter.onRemove = value
        }
    /**
     * A fixed value of 129dp whenever at least one group is chosen, otherwise 0. It is not read
     * from the measured layout.
     */
    val selectedRootViewHeight: Int
        get() {
            return if (selectedFriendAdapter.data.size > 0) {
                129.dp
            } else {
                0
            }

        }

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        mBinding.editView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = this.resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        }
        mBinding.selectedFriendList.apply {
            selectedFriendAdapter.animationEnable = true
            selectedFriendAdapter.adapterAnimation = SelectFriendsAnim()
            selectedFriendAdapter.isAnimationFirstOnly = false
            adapter = selectedFriendAdapter
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        initEvent()
    }

    val editView: AppCompatEditText
        get() = mBinding.editView

    val selectConstraintLayout: ConstraintLayout
        get() = mBinding.selectedView

    /**
     * With one group chosen, the strip is shown and the button text comes from group_done_button
     * with argument 1.
     */
    fun setSelectRecyclerViewVisible() {
        mBinding.selectedView.visibility =
            if (selectedFriendAdapter.data.size > 0) VISIBLE else GONE
        mBinding.addBtn.text = i18nArgs("group_done_button", selectedFriendAdapter.data.size)
    }

    fun removeSelectUser(item: IMGroupChooseBean) {
        // Matches on groupId rather than on the object itself, then removes the adapter's own
        // instance so that remove finds it in the list.
        selectedFriendAdapter.data.find { it.groupId == item.groupId }?.let {
            selectedFriendAdapter.removeSelectUser(it)
            setSelectRecyclerViewVisible()
        }
    }

    /**
     * Setting a new empty list also makes selectList return that new list.
     */
    fun removeAll() {
        selectedFriendAdapter.setList(mutableListOf())
        setSelectRecyclerViewVisible()
    }

    fun addSelectUser(item: IMGroupChooseBean) {
        // An item whose groupId is already chosen is ignored. Otherwise the list is cleared first,
        // so the strip holds at most one group: adding B while A is chosen replaces A.
        if (selectedFriendAdapter.data.find { it.groupId == item.groupId } == null) {
            selectedFriendAdapter.setList(mutableListOf())
            selectedFriendAdapter.addSelectUser(item)
            setSelectRecyclerViewVisible()
        }
    }

    val selectList: MutableList<IMGroupChooseBean>
        get() = selectedFriendAdapter.data

    private fun initEvent() {
        mBinding.clearBnt.forbidSimulateClick()
        mBinding.clearBnt.singleClick {
            // setText also fires the text watcher below, which calls onSearch with empty text and
            // sets the same button visibility.
            mBinding.editView.setText("")
            onSearch?.invoke("")
            mBinding.clearBnt.visibility = View.GONE
            mBinding.editCloseBtn.visibility = View.VISIBLE
        }
        mBinding.addBtn.forbidSimulateClick()
        mBinding.addBtn.singleClick {
            // Focus is cleared before the keyboard is hidden, so the field does not keep focus
            // once the keyboard is gone.
            mBinding.editView.clearFocus()
            KeyboardUtils.hideSoftInput(it)
            onOk?.invoke()
        }
        mBinding.editCloseBtn.forbidSimulateClick()
        mBinding.editCloseBtn.singleClick {
            mBinding.editView.clearFocus()
            KeyboardUtils.hideSoftInput(it)
            onCloseSearch?.invoke()
        }
        mBinding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text made only of spaces counts as empty for the buttons. onSearch still gets
                // the text unchanged, spaces included.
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
     * h is a height in pixels for the spacer under the content. Assigning layoutParams again makes
     * the new height take effect.
     */
    fun onKeyBoardShow(h: Int) {
        mBinding.flKeyboardPlate.apply {
            val params = layoutParams
            params.height = h
            layoutParams = params
        }
    }

    /**
     * Does the same as onKeyBoardShow. The caller passes the height to keep after the keyboard
     * closes.
     */
    fun onKeyBoardHide(h: Int) {
        mBinding.flKeyboardPlate.apply {
            val params = layoutParams
            params.height = h
            layoutParams = params
        }
    }

    inner class SelectedFriendAdapter :
        BaseQuickAdapter<IMGroupChooseBean, BaseDataBindingHolder<ItemSelectSelectedFirendLayoutBinding>>(
            R.layout.item_select_selected_firend_layout
        ) {
        var onRemove: ((IMGroupChooseBean) -> Unit)? = null
        fun addSelectUser(userInfo: IMGroupChooseBean) {
            addData(userInfo)
        }

        fun removeSelectUser(userInfo: IMGroupChooseBean) {
            remove(userInfo)
        }

        override fun convert(
            holder: BaseDataBindingHolder<ItemSelectSelectedFirendLayoutBinding>,
            item: IMGroupChooseBean
        ) {
            // Each row hides the single-user avatar and shows the group avatar built from both of
            // the item's avatar fields.
            holder.dataBinding?.apply {
                this.avatarImage.visibility = View.GONE
                this.groupAvatar.visibility = View.VISIBLE
                this.groupAvatar.showGroupAvatar(item.groupAvatar, item.customAvatar)
                this.removeBnt.forbidSimulateClick()
                // The listener is set again on every bind, so a recycled row removes the item it
                // currently shows.
                this.removeBnt.singleClick {
                    onRemove?.invoke(item)
                }
            }
        }
    }
}
