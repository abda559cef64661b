/*
 * Lets the user pick group members to @-mention in a chat, either by tapping a single member or by
 * switching to multi-select and confirming through a bottom edit bar. handleData loads members
 * from the registered GroupModule into mGroupMemberList, puts an "all members" entry first when
 * the current user's id equals ownerId, and gives that same list to both adapters. search filters
 * the list into whichever adapter the current mode shows. Selection state lives in each
 * GroupMemberInfo.selectStatus and is mirrored into the list and the edit bar. The chosen members
 * are posted on LiveEventBus under "chat_at_user_list" once the screen finishes.
 */
package io.cybezo.ui.im.view

import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.model.GroupMemberInfo
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImChatAtUserBinding
import io.telnonor.lite.sinkmodule.databinding.ItemImChatAtUserBinding
import io.telnonor.lite.utils.ex.checkUrlIsNull
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.ui.im.viewmodel.BaseChatViewModel
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.CommonSelectEditView
import io.cybezo.view.GroupLabelHelper

class ImAtSelectUserFragment : BaseBindModalFragment<FragmentImChatAtUserBinding>() {
    override var isShowRainbowView: Boolean = true

    companion object {
        val AT_SELECT_USER_RESULT_KEY = "at_select_user_result_key"
        val AT_SELECT_GROUP_ID_INTENT_KEY = "at_select_group_id_intent_key"
        val AT_SELECT_OWNER_ID_INTENT_KEY = "at_select_owner_id_intent_key"

        /**
         * The result listener registered on the caller only reads the value under
         * AT_SELECT_USER_RESULT_KEY; the selection itself reaches listeners through the
         * LiveEventBus post in sendAtSelectUserList.
         */
        fun toImAtSelectUserFragment(
            mBaseFragment: BaseFragment,
            groupId: Long,
            ownerId: Long
        ) {
            // 设置接收结果的回调
            mBaseFragment.setFragmentResultListener { bundle ->
                bundle.getSerializable(AT_SELECT_USER_RESULT_KEY)
            }

            // 跳转到新的Fragment
            mBaseFragment.navToFragWithAnimate(ImAtSelectUserFragment()) {
                putLong(AT_SELECT_GROUP_ID_INTENT_KEY, groupId)
                putLong(AT_SELECT_OWNER_ID_INTENT_KEY, ownerId)
            }
        }

        /**
         * Shared pseudo-member for "all". Its avatar field holds a mipmap resource id as text,
         * which UserAdapter.convert parses back with toInt() for rows whose userId is -1.
         */
        val allUser = GroupMembers(
            -1,
            -1,
            i18n("im_member_all_title"),
            0,
            R.mipmap.ic_im_group_at_all_user.toString()
        )
    }

    override fun getLayout(): Int = R.layout.fragment_im_chat_at_user

    override var isShowClose: Boolean = false

    /**
     * Both adapters are fed mGroupMemberList. Only the multiple adapter draws selection icons, and
     * only it gets a child-click listener.
     */
    private val mUserAdapter by lazy {
        UserAdapter()
    }

    private val mMultipleUserAdapter by lazy {
        UserAdapter(true)
    }

    /**
     * Added to every bottom margin and keyboard offset so that content clears the navigation bar.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Master member list that search filters and that selection changes are written back into; the
     * "all" entry is inserted and removed at index 0 depending on mode.
     */
    private val mGroupMemberList = mutableListOf<GroupMemberInfo>()

    private val mCommonSelectEditView by lazy {
        CommonSelectEditView(requireContext(), null)
    }

    private var groupId: Long = 0L

    /**
     * Mode flag read by search and by the single-tap listener; it is written only after the mode
     * toggle has finished its layout changes.
     */
    private var isMultiple = false

    private var ownerId: Long = 0L

    override val mBaseModalStyle: Int
        get() = 4

    override fun initView() {
        super.initView()
        groupId = arguments?.getLong(AT_SELECT_GROUP_ID_INTENT_KEY, 0L) ?: 0L
        ownerId = arguments?.getLong(AT_SELECT_OWNER_ID_INTENT_KEY, 0L) ?: 0L
        // Closes the screen only when both ids are 0; a zero groupId with a non-zero ownerId still
        // goes on to load members.
        if (groupId == 0L && ownerId == 0L) {
            CTLog.e("group id is null")
            finish()
            return
        }
        // With no item animator, notifyItemChanged on a toggled row redraws it directly, without
        // the default change animation.
        binding.rvList.itemAnimator = null
        binding.rvMultipleList.itemAnimator = null
        binding.rvList.adapter = mUserAdapter
        binding.rvMultipleList.adapter = mMultipleUserAdapter
        (binding.rvList.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Reserves 56dp for the edit bar plus the navigation bar; for example, at density 3
            // with a 48px bar the margin is 168 + 48 = 216px.
            bottomMargin = getDp(56) + navigationBarHeight
        }.also {
            binding.rvList.layoutParams = it
        }

        initEditView()
    }

    private fun initEditView() {
        // The edit bar is full width with wrap-content height (-1, -2) and is pinned to the bottom
        // of the modal's foreground layer.
        foregroundRootView.addView(
            mCommonSelectEditView,
            FrameLayout.LayoutParams(-1, -2).apply {
                gravity = Gravity.BOTTOM
            })

        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
        mCommonSelectEditView.onOk = {
            sendAtSelectUserList(getSelectListInfo())
        }
        mCommonSelectEditView.onCloseSearch = {
            finish()
        }
        mCommonSelectEditView.onSearch = {
            search(it)
        }
        // Runs when a chip is removed from the edit bar. It writes the member back into the master
        // list, clears its selectStatus on that same object and redraws its row if the row is in
        // the shown data, then resizes the list above the chip row.
        mCommonSelectEditView.onRemove = {
            setSelectListInfo(it)

            mMultipleUserAdapter.getItemPosition(it).run {
                it.selectStatus = 0
                mMultipleUserAdapter.notifyItemChanged(this)

            }

            mCommonSelectEditView.setSelectRecyclerViewVisible()
            updateMultipleListLayoutParams()
        }
        binding.rvMultipleList.isNestedScrollingEnabled = true
        binding.rvList.isNestedScrollingEnabled = true

        // The 400 ms delay lets the modal attach and lay out before the edit field is focused for
        // the keyboard.
        binding.rvList.postDelayed({
            KeyboardUtils.showKeyboard(mCommonSelectEditView.editView)
        }, 400)

    }

    /**
     * Beyond the base margin, the multi-select list must also clear the selected-chip row, whose
     * height changes as members are added or removed.
     */
    private fun updateMultipleListLayoutParams() {
        (binding.rvMultipleList.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin =
                getDp(56) + mCommonSelectEditView.selectedRootViewHeight + navigationBarHeight
        }.also {
            binding.rvMultipleList.layoutParams = it
        }
    }


    private fun removeAllUser() {
        // An iterator is used so that entries can be removed while the list is being walked,
        // without a ConcurrentModificationException.
        val iterator = mGroupMemberList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.groupMember.userId == -1L) {
                iterator.remove()
            }
        }
    }

    override fun initListener() {
        super.initListener()

        binding.rvList.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(mCommonSelectEditView.editView)
            // Returning false leaves the touch to the RecyclerView, so scrolling still works while
            // the keyboard is dismissed.
            false
        }

        binding.rvMultipleList.setOnTouchListener { v, event ->
            KeyboardUtils.hideKeyboard(mCommonSelectEditView.editView)
            false
        }

        binding.imAtUserMultiple.run {
            forbidSimulateClick(this)

            // Clicks within 800 ms of the previous one are ignored
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val curTime = System.currentTimeMillis()
                    // Clicks within 800 ms of the last accepted one are dropped unless the view is
                    // Checkable; an accepted click stores its time for the next check.
                    if ((curTime - this@run.getLastClickTime()) > 800 || this@run is Checkable) {
                        this@run.setLastClickTime(curTime)


                        // Shadows the field to hold the target mode; the field is written only
                        // after the views below have been switched.
                        val isMultiple = !isMultiple
                        // Leaving multi-select restores the single list's margin and scrolling,
                        // hides the chip area and, for the owner, puts "all" back at index 0.
                        if (!isMultiple) {
                            binding.rvList.run {
                                (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    bottomMargin = getDp(56) + navigationBarHeight
                                }.also {
                                    binding.rvList.layoutParams = it
                                }
                            }

                            binding.rvMultipleList.isNestedScrollingEnabled = false
                            binding.rvList.isNestedScrollingEnabled = true

                            binding.rvMultipleList.visibility = View.GONE
                            binding.rvList.visibility = View.VISIBLE
                            mCommonSelectEditView.selectConstraintLayout.visibility = View.GONE

                            // If context is null the right side is null and never equals ownerId,
                            // so the "all" entry is not added.
                            if (ownerId == context?.let {
                                    UserCenter.getInstance(it).currUser?.id
                                }) {
                                mGroupMemberList.add(
                                    0,
                                    GroupMemberInfo(null, allUser)
                                )
                            }
                        } else {
                            if (ownerId == context?.let {
                                    UserCenter.getInstance(it).currUser?.id
                                }) {
                                // "All" is removed in multi-select so that it cannot be combined
                                // with individual members.
                                removeAllUser()
                            }
                            binding.rvMultipleList.visibility = View.VISIBLE
                            binding.rvList.visibility = View.GONE

                            updateMultipleListLayoutParams()

                            mCommonSelectEditView.setSelectRecyclerViewVisible()

                            binding.rvMultipleList.isNestedScrollingEnabled = true
                            binding.rvList.isNestedScrollingEnabled = false

                        }

                        this@ImAtSelectUserFragment.isMultiple = isMultiple
                        binding.imAtUserMultiple.textId = (
                            i18n(if (isMultiple) "common_cancel_button" else "im_multiple_title")
                        )
                        // Re-runs the current query so that the adapter just made visible shows
                        // the same filter as the text field.
                        search(mCommonSelectEditView.editView.text.toString())
                    }
                }
            })
        }

        // In single mode a tap sends that one member at once. In multi mode taps are ignored and
        // only the select icon acts.
        mUserAdapter.setOnItemClickListener { adapter, view, position ->
            if (isMultiple) {
                return@setOnItemClickListener
            }

            val info = mUserAdapter.data[position]
            sendAtSelectUserList(listOf(info))

        }

        mMultipleUserAdapter.setOnItemChildClickListener { adapter, view, position ->
            val info = mMultipleUserAdapter.data[position]

            if (view.id == R.id.ivSelectImage) {
                // Toggles between 1 (selected) and 0, then syncs the master list and the edit bar.
                // The margin is recomputed last because adding or removing a chip can change the
                // height of the chip row.
                info.selectStatus = if (info.selectStatus == 1) 0 else 1
                mMultipleUserAdapter.data[position] = info
                mMultipleUserAdapter.notifyItemChanged(position)

                setSelectListInfo(info)

                if (info.selectStatus == 1) {
                    mCommonSelectEditView.addSelectUser(info)
                } else {
                    mCommonSelectEditView.removeSelectUser(info)
                }

                updateMultipleListLayoutParams()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // The group module has to be registered in IMMgr before it can be used
        if (!IMMgr.moduleMap.containsKey(GroupModule::class)) {
            CTLog.e("GETModule", "no module:${GroupModule::class}")
            throw RuntimeException("no module:${GroupModule::class} reg")
        }
        val contact = (IMMgr.moduleMap[GroupModule::class] as GroupModule)
            .getGroupMembers(groupId)
        // Resets the shared BaseChatViewModel.mAtUserList, refills it from getGroupMembers and
        // always appends allUser, whether or not the current user is the owner.
        BaseChatViewModel.clearAtUserList()
        if (!contact.isNullOrEmpty()) {
            BaseChatViewModel.mAtUserList = contact.toMutableList()
        }
        BaseChatViewModel.mAtUserList.add(allUser)

        if (!IMMgr.moduleMap.containsKey(GroupModule::class)) {
            CTLog.e("GETModule", "no module:${GroupModule::class}")
            throw RuntimeException("no module:${GroupModule::class} reg")
        }
        (IMMgr.moduleMap[GroupModule::class] as GroupModule).getGroupMember(groupId)?.let {
            mGroupMemberList.addAll(it)
        }


        if (ownerId == context?.let {
                UserCenter.getInstance(it).currUser?.id
            }) {
            mGroupMemberList.add(
                0,
                GroupMemberInfo(null, allUser)
            )
        }


        // Both adapters get the same list instance, so write-backs through setSelectListInfo show
        // up in either mode.
        mMultipleUserAdapter.setNewInstance(mGroupMemberList)
        mUserAdapter.setNewInstance(mGroupMemberList)
    }


    /**
     * One adapter class serves both modes; the constructor flag decides whether selection icons
     * are shown.
     */
    inner class UserAdapter(
        private val isMultiple: Boolean = false
    ) : BaseQuickAdapter<GroupMemberInfo, BaseDataBindingHolder<ItemImChatAtUserBinding>>(
        R.layout.item_im_chat_at_user
    ) {

        init {
            // Child clicks on ivSelectImage are registered for both instances, but only the
            // multiple adapter has a handler for them.
            addChildClickViewIds(R.id.ivSelectImage)
        }

        override fun convert(
            holder: BaseDataBindingHolder<ItemImChatAtUserBinding>,
            item: GroupMemberInfo
        ) {
            holder.dataBinding?.run {
                tvUserName.text = item.getShowUserName()
                // In single mode INVISIBLE rather than GONE keeps the icon's space, so row layout
                // matches between modes.
                if (isMultiple) {
                    ivSelectImage.visibility = View.VISIBLE
                    ivSelectImage.setImageResource(
                        if (item.selectStatus == 1) {
                            R.drawable.ic_select_friend_2
                        } else {
                            R.drawable.ic_select_friend_3
                        }
                    )
                } else {
                    ivSelectImage.visibility = View.INVISIBLE
                }
                // Rows with userId -1 load a local resource id from the avatar string; all other
                // rows load the avatar through setData.
                if (item.groupMember.userId == -1L) {
                    ivUserAvatar.setResImg(item.getAvatar()!!.toInt())
                } else {
                    ivUserAvatar.setData(
                        item.getAvatar(),
                        item.getNickname(),
                        12F,
                        item.contactEntity?.star ?: 0 == 1
                    )
                }
                // The label is shown only when both labelId and labelName are set. If a label icon
                // URL is present, it replaces the avatar loaded above.
                if (item.groupMember.labelId != null && item.groupMember.labelName != null) {
                    rlGroupLabel.visibility = View.VISIBLE
                    tvLabelName.text = GroupLabelHelper.getLabelName(item.groupMember.labelName)
                    GroupLabelHelper.setBackground(item.groupMember.labelColor, rlGroupLabel)

                    if (item.groupMember.labelIcon.checkUrlIsNull() != null) {
                        ivUserAvatar.setData(
                            item.groupMember.labelIcon,
                            item.getNickname(),
                            12F,
                            item.contactEntity?.star ?: 0 == 1
                        )
                    }
                } else {
                    rlGroupLabel.visibility = View.GONE
                }
            }
        }
    }


    private fun search(query: String) {
        // An empty query restores the full master list to the adapter of the current mode.
        if (query.isEmpty()) {
            if (isMultiple) {
                mMultipleUserAdapter.setNewInstance(mGroupMemberList)
            } else {
                mUserAdapter.setNewInstance(mGroupMemberList)
            }
        } else {
            // Matching is a case-insensitive substring test on the display name; for example, "an"
            // matches "Anna" and "Dan". The matches are copied into a new mutable list.
            mGroupMemberList.filter {
                it.getShowUserName().lowercase().contains(query.lowercase())
            }.let {
                if (it.isNullOrEmpty()) {
                    if (isMultiple) {
                        mMultipleUserAdapter.setNewInstance(mutableListOf())
                    } else {
                        mUserAdapter.setNewInstance(mutableListOf())
                    }
                } else {
                    if (isMultiple) {
                        mMultipleUserAdapter.setNewInstance(it.toMutableList())
                    } else {
                        mUserAdapter.setNewInstance(it.toMutableList())
                    }
                }
            }

        }
    }

    /**
     * Replaces the first entry whose userId matches; if none matches, the list is left unchanged.
     */
    private fun setSelectListInfo(inClubInfo: GroupMemberInfo) {
        for (i in 0 until mGroupMemberList.size) {
            if (mGroupMemberList[i].groupMember.userId
                == inClubInfo.groupMember.userId
            ) {
                mGroupMemberList[i] = inClubInfo
                return
            }
        }
    }

    private fun getSelectListInfo(): List<GroupMemberInfo> {
        return mCommonSelectEditView.getSelectList()
    }


    data class ATGroupMembersEvent(
        var userList: List<GroupMembers>
    )

    /**
     * Only the GroupMembers part of each entry is posted. After the keyboard is hidden, the 300 ms
     * delay runs finish before posting the event with the list.
     */
    private fun sendAtSelectUserList(userList: List<GroupMemberInfo>) {


        val result = mutableListOf<GroupMembers>()
        userList.forEach {
            result.add(it.groupMember)
        }
        KeyboardUtils.hideKeyboard(mCommonSelectEditView.editView)
        binding.rvList.postDelayed({
            finish()
            LiveEventBus.get(
                "chat_at_user_list",
                ATGroupMembersEvent::class.java
            ).post(
                ATGroupMembersEvent(result)
            )
        }, 300)

    }


    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // The edit bar is lifted by the keyboard height plus the navigation bar; on hide it is
        // offset by the navigation bar alone.
        mCommonSelectEditView.onKeyBoardShow(navigationBarHeight + height)
    }
}
