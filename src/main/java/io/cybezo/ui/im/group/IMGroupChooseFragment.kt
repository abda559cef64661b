/*
 * Shows a modal for picking a group chat from two lists: recent group sessions and saved
 * (contract) groups, both loaded for the current user from the IM modules. Tapping a row in either
 * list flips that group's checked flag in both adapters and adds it to, or removes it from, a
 * selection view pinned to the bottom of the screen. That selection view also drives search
 * filtering and removal, and its confirm action posts the first selected group on LiveEventBus and
 * closes the screen. `recentList` and `contractList` keep the full loaded data, and `setList`
 * renders either those lists or filtered copies of them. `handleData` must run first: it fills the
 * lists and calls `setList` with `init` true, and that call is the only place the selection view
 * is attached.
 */
package io.cybezo.ui.im.group

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImGroupChooseBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.data.im.IMGroupChooseBean
import io.cybezo.ui.im.adapter.IMGroupChooseAdapter
import io.cybezo.view.CommonSelectGroupEditView

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch

class IMGroupChooseFragment : BaseBindModalFragment<FragmentImGroupChooseBinding>() {

    override var isShowClose: Boolean = false

    override fun getLayout(): Int = R.layout.fragment_im_group_choose

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 4

    companion object {

        /**
         * Bundle key for the optional maximum passed to `start`.
         */
        private const val GROUP_CHOOSE_MAX_VALUE_TAG = "IIMGroupAvatarFragment_GROUP_CHOOSE_MAX_VALUE_TAG"

        /**
         * Key under which the confirmed `IMGroupChooseBean` is posted on LiveEventBus. Callers
         * observe this key to receive the chosen group.
         */
        const val EVENT_KEY_SELECT_GROUP = "IIMGroupAvatarFragment_SELECT_GROUP"

        /**
         * Navigates to a new instance of this fragment. The max-value entry is written to the
         * arguments only when `maxValue` is non-null, so omitting it leaves no key at all.
         */
        fun start(baseFragment: BaseFragment, maxValue: Int? = null) {
            baseFragment.navToFrag(
                IMGroupChooseFragment(),
                "IMGroupChooseFragment"
            ) {
                if (maxValue != null) {
                    putInt(GROUP_CHOOSE_MAX_VALUE_TAG, maxValue)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Disabling nested scrolling on both lists hands scroll gestures to their parent, so the
        // two sections scroll as one page.
        binding.rvRecent.isNestedScrollingEnabled = false
        binding.rvSaved.isNestedScrollingEnabled = false
    }

    override fun initListener() {
        super.initListener()
        val distribution = binding.btnCreate.apply {
            forbidSimulateClick()
        }
        distribution.singleClick {
            finish()
        }

        // Both item listeners share the same sequence. Invert the tapped row's flag, reapply it to
        // both adapters so a group that appears in both lists stays in sync, mirror it in the
        // selection view, then re-space the lists above that view.
        recentAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.apply {
                val data = recentAdapter.data[position]
                val isSelect = !data.checked
                updateContractList(data, isSelect)
                updateRecentList(data, isSelect)
                updateSelectList(data, isSelect)
                updateMultipleListLayoutParams()
            }
        }
        contractAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.apply {
                val data = contractAdapter.data[position]
                val isSelect = !data.checked
                updateContractList(data, isSelect)
                updateRecentList(data, isSelect)
                updateSelectList(data, isSelect)
                updateMultipleListLayoutParams()
            }
        }
    }

    /**
     * Keeps the bottom selection view in step with the adapters' checked flags.
     */
    private fun updateSelectList(data: IMGroupChooseBean, isSelect: Boolean) {
        if (isSelect) {
            mCommonSelectEditView.addSelectUser(data)
        } else {
            mCommonSelectEditView.removeSelectUser(data)
        }
    }

    private val recentAdapter = IMGroupChooseAdapter()
    private val contractAdapter = IMGroupChooseAdapter()

    // Checks only the matching group, unchecks all others; returns whether the group was found
    private fun updateContractList(data: IMGroupChooseBean, isSelect: Boolean): Boolean {
        // Each array slot holds whether that row's `groupId` equals the tapped one, and `any`
        // reduces the array to the return value. For example, if the rows' ids are A, B, C and B
        // is tapped with `isSelect` true, the rows end up unchecked/checked/unchecked and the
        // result is true.
        return updateContract {
            BooleanArray(it.data.size) { index ->
                val groupBean = it.data[index]
                val selected = if (data.groupId == groupBean.groupId) {
                    isSelect
                } else {
                    false
                }
                groupBean.checked = selected
                it.data[index] = groupBean

                data.groupId == groupBean.groupId
            }.any { it }
        }
    }

    // Checks only the matching group, unchecks all others; returns whether the group was found
    private fun updateRecentList(data: IMGroupChooseBean, isSelect: Boolean): Boolean {
        return updateRecent {
            BooleanArray(it.data.size) { index ->
                val groupBean = it.data[index]
                val selected = if (data.groupId == groupBean.groupId) {
                    isSelect
                } else {
                    false
                }
                groupBean.checked = selected
                it.data[index] = groupBean
                data.groupId == groupBean.groupId
            }.any { it }
        }
    }

    /**
     * Runs the mutation first and then refreshes the whole adapter. Because of this, every row
     * whose flag changed is redrawn, not only the tapped one.
     */
    private fun updateContract(method: (adapter: IMGroupChooseAdapter) -> Boolean): Boolean {
        return method(contractAdapter).also {
            contractAdapter.notifyDataSetChanged()
        }
    }

    private fun updateRecent(method: (adapter: IMGroupChooseAdapter) -> Boolean): Boolean {
        return method(recentAdapter).also {
            recentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created lazily, so the view is only built and attached once `initEditView` runs.
     */
    private val mCommonSelectEditView: CommonSelectGroupEditView by lazy {
        CommonSelectGroupEditView(requireContext(), null)
    }

    /**
     * Attaches the selection view to the bottom of the foreground root and wires its callbacks.
     * This must run only once, otherwise the view would be added twice; `setList` guarantees that
     * by calling it only when `init` is true.
     */
    private fun initEditView() {
        foregroundRootView.addView(mCommonSelectEditView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        })
        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
        // Confirm does nothing while the selection is empty. Otherwise only the first selected
        // group is posted, and then the screen closes.
        mCommonSelectEditView.onOk = {
            val selectList = mCommonSelectEditView.selectList
            if (!selectList.isNullOrEmpty()) {
                LiveEventBus
                    .get<IMGroupChooseBean>(EVENT_KEY_SELECT_GROUP)
                    .post(selectList[0])
                finish()
            }
        }
        mCommonSelectEditView.onCloseSearch = {
            finish()
        }
        // The search key is passed to both adapters as well as to `filterList`, so the adapters
        // and the filtering both receive the same key.
        mCommonSelectEditView.onSearch = {
            recentAdapter.setSearchKey(it)
            contractAdapter.setSearchKey(it)
            filterList(it)
        }
        // Removal from the selection view reuses the tap path with `isSelect` forced false. The
        // selection view's own visibility is then refreshed before the lists are re-spaced.
        mCommonSelectEditView.onRemove = {
            updateSelectList(it, false)
            updateContractList(it, false)
            updateRecentList(it, false)
            mCommonSelectEditView.setSelectRecyclerViewVisible()
            updateMultipleListLayoutParams()
        }
        updateMultipleListLayoutParams()
    }

    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight((this))
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()

        mCommonSelectEditView.onKeyBoardHide(navigationBarHeight)
    }

    override fun onKeyBoardShow(displayHeight: Int) {
        super.onKeyBoardShow(displayHeight)

        // The reported display height is offset by the navigation bar height, matching the offset
        // used when the keyboard hides.
        mCommonSelectEditView.onKeyBoardShow(displayHeight + navigationBarHeight)
    }

    /**
     * Pushes the lists' placeholder up by the space the bottom views cover. For example, if
     * `56.getDp()` is 112, `selectedRootViewHeight` is 0 and the navigation bar is 48, the bottom
     * margin becomes 160.
     */
    private fun updateMultipleListLayoutParams() {
        val lp = binding.placeHolder.layoutParams as LinearLayout.LayoutParams
        lp.bottomMargin = 56.getDp() +
                mCommonSelectEditView.selectedRootViewHeight + navigationBarHeight
        binding.placeHolder.layoutParams = lp
    }

    /**
     * A non-empty key keeps only groups whose name contains it, comparing both sides lower-cased
     * with `Locale.ROOT`. For example, "Team A" matches "tea", and a null `groupName` never
     * matches. An empty key restores the full lists. Either way, `setList` is called with `init`
     * false, so the selection view is not attached again.
     */
    private fun filterList(e: String) {
        if (e.isNotEmpty()) {
            val list = recentList.filter {
                it.groupName?.lowercase(Locale.ROOT)
                    ?.contains(e.lowercase(Locale.ROOT)) == true
            }
            val list1 = contractList.filter {
                it.groupName?.lowercase(Locale.ROOT)
                    ?.contains(e.lowercase(Locale.ROOT)) == true
            }
            // Checked flags are recomputed against the selection view before rendering, because
            // filtered rows are the same objects held in `recentList` and `contractList`.
            for (i in list) {
                for (j in mCommonSelectEditView.selectList) {
                    i.checked = i.groupId == j.groupId
                }
            }
            for (i in list1) {
                for (j in mCommonSelectEditView.selectList) {
                    i.checked = i.groupId == j.groupId
                }
            }
            setList(false, list, list1)
        } else {
            for (i in recentList) {
                for (j in mCommonSelectEditView.selectList) {
                    i.checked = i.groupId == j.groupId
                }
            }
            for (i in contractList) {
                for (j in mCommonSelectEditView.selectList) {
                    i.checked = i.groupId == j.groupId
                }
            }
            setList(false, recentList, contractList)
        }
    }

    /**
     * Full loaded data, replaced only by `handleData`. Filtering builds new lists and leaves these
     * two untouched.
     */
    private val recentList = arrayListOf<IMGroupChooseBean>()
    private val contractList = arrayListOf<IMGroupChooseBean>()

    private fun setList(
        init: Boolean,
        recentList: List<IMGroupChooseBean>,
        contractList: List<IMGroupChooseBean>
    ) {
        // The visibility updates below write a value only when it differs from the current one.
        // For example, a non-empty list (true) xor an already visible section (true) gives false,
        // so nothing is set; if that section were GONE, the result would be true and it becomes
        // VISIBLE.
        val isRecentNull = recentList.isEmpty()
        val isContractNull = contractList.isEmpty()
        with(binding.llRecent) {
            (!isRecentNull).xor(visibility == View.VISIBLE).let {
                if (it) {
                    visibility = if (isRecentNull) View.GONE else View.VISIBLE
                }
            }
        }
        with(binding.llSaved) {
            (!isContractNull).xor(visibility == View.VISIBLE).let {
                if (it) {
                    visibility = if (isContractNull) View.GONE else View.VISIBLE
                }
            }
        }
        // With both lists empty, the empty state replaces the list container. The create button is
        // shown only on the initial load; after a filter it is hidden.
        if (isRecentNull && isContractNull) {
            binding.llList.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            binding.frameEmpty.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            with(binding.btnCreate) {
                init.xor(visibility == View.VISIBLE).let {
                    if (it) {
                        visibility = if (init) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            if (init) {
                initEditView()
            }
            binding.llList.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            binding.frameEmpty.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            // An empty list leaves its RecyclerView's adapter and data as they were, but its
            // section was already hidden above.
            if (!isRecentNull) {
                binding.rvRecent.apply {
                    layoutManager = LinearLayoutManager(this@IMGroupChooseFragment.context)
                    adapter = recentAdapter
                }
                recentAdapter.setList(recentList)
            }
            if (!isContractNull) {
                binding.rvSaved.apply {
                    layoutManager = LinearLayoutManager(this@IMGroupChooseFragment.context)
                    adapter = contractAdapter
                }
                contractAdapter.setList(contractList)
            }
        }
    }

    /**
     * Each list is cleared before being refilled, so running this again replaces the data instead
     * of appending to it. Recent sessions are mapped with `isContract` false and saved groups with
     * true.
     */
    override suspend fun handleData() {
        super.handleData()
        launch {
            val sessionRecentList =
                IMMgr.getModule<SessionModule>().getRecentMyGroupSession(UserCenter.currUid)

            val contractGroupList =
                IMMgr.getModule<GroupModule>().getGroupContractListByUserId(UserCenter.currUid)
            recentList.clear()
            recentList.addAll(sessionRecentList.getSessionGroupList())
            contractList.clear()
            contractList.addAll(contractGroupList.getChooseList(isContract = true))
            setList(true, recentList, contractList)
        }
    }

    /**
     * A null receiver yields an empty list, which `setList` shows as a hidden section. Each
     * session's name, `groupId`, `groupAvatar` and `avatarUrl` become an unchecked bean.
     */
    private fun List<SessionEntity>?.getSessionGroupList(isContract: Boolean = false): List<IMGroupChooseBean> {
        val list: MutableList<IMGroupChooseBean> = ArrayList()
        if (this == null) {
            return list
        }
        for (item in this) {
            list.add(
                IMGroupChooseBean(
                    item.name,
                    item.groupId,
                    item.groupAvatar,
                    item.avatarUrl,
                    checked = false,
                    isContract = isContract
                )
            )
        }
        return list
    }

    /**
     * Same mapping for group entities, using `groupName` and `customAvatar`. Every row starts
     * unchecked.
     */
    private fun List<GroupEntity>?.getChooseList(isContract: Boolean = false): List<IMGroupChooseBean> {
        val list: MutableList<IMGroupChooseBean> = ArrayList()
        if (this == null) {
            return list
        }
        for (item in this) {
            list.add(
                IMGroupChooseBean(
                    item.groupName,
                    item.groupId,
                    item.groupAvatar,
                    item.customAvatar,
                    false,
                    isContract = isContract
                )
            )
        }
        return list
    }
}
