/*
 * A modal screen where a group's label category is picked, saved or cleared. On initView the list
 * starts hidden and the save button disabled, then getTagList loads the categories, pre-checks the
 * one equal to lastSelectId along with its tags, and reveals the list. The adapter calls back into
 * this fragment to fetch a category's tags, and reports check changes that drive the save button
 * and the notice bar through setNoticeTip. Saving goes through updateLabel, sometimes after a
 * confirm dialog from showTipsDialog, while reset sends a null categoryId and closes on success.
 */
package io.telnonor.lite.im.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.adapter.GroupLabelAdapter
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelPoolLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-label-pool"])
class IMGroupLabelPoolFragment :
    BaseBindModalFragment<FragmentImGroupLabelPoolLayoutBinding>() {

    override var isShowRainbowView = true

    /**
     * Assigned in initView and read by initListener, so initView must run first or the lateinit
     * access throws.
     */
    lateinit var adapter: GroupLabelAdapter

    @Param(name = "group_id")
    private var groupId: Long? = null

    /**
     * The default -1L means no earlier selection was passed in; the save handler compares against
     * -1L to skip the change confirmation, and a successful reset sets it to null.
     */
    @Param(name = "group_label_last_select_id")
    var lastSelectId: Long? = -1L

    @LayoutRes
    private val layoutRes = R.layout.fragment_im_group_label_pool_layout

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun initView() {
        super.initView()
        setNeedInterceptRecyclerviewScroll(true)
        // Save stays disabled until a check event enables it, and the list stays invisible until
        // getTagList finishes, on success or failure.
        binding.btnSave.isEnabled = false
        if (binding.recyclerView.visibility == View.VISIBLE) {
            binding.recyclerView.visibility = View.INVISIBLE
        }
        // The adapter hands over a categoryId and a callback; the tags are passed back as a
        // mutable list only on success, otherwise the callback is never invoked and a network
        // toast is shown, while the loading view is dismissed in both cases.
        adapter = GroupLabelAdapter { categoryId, resultCallBack ->
            launch {
                ViewLoading.show(requireContext())
                when (val result = IMRepo.api.getGroupTagList(categoryId)) {
                    is ApiResult.Success -> {
                        resultCallBack.invoke(result.data.toMutableList())
                    }

                    else -> {
                        ToastUtils.showNetWorkError()
                    }
                }
                ViewLoading.dismiss(requireContext())
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The shared empty layout keeps only its non-text parts: title, subtitle and action are
        // hidden, width fills the list and the 120dp top padding pushes it down.
        val view = LayoutInflater.from(context)
            .inflate(SinkR.layout.layout_im_empty, binding.recyclerView, false).apply {
                findViewById<View>(SinkR.id.empty_tv_title).visibility = View.GONE
                findViewById<View>(SinkR.id.empty_tv_subtitle).visibility = View.GONE
                findViewById<View>(SinkR.id.empty_btn_action).visibility = View.GONE
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setPadding(24.dp, 120.dp, 24.dp, 0)
            }
        adapter.setEmptyView(view)
        // Shows the loading view and requests categories with a null lastId.
        getTagList(true)
    }

    override fun initListener() {
        super.initListener()
        val tvReset = binding.tvReset
        tvReset.forbidSimulateClick()
        tvReset.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Example: clicks at 1000 ms and 1500 ms differ by 500, not above 800, so the second
            // is dropped; a Checkable view passes whatever the gap.
            if (currentTimeMillis - tvReset.lastClickTime > 800L || tvReset is Checkable) {
                tvReset.lastClickTime = currentTimeMillis
                launch {
                    ViewLoading.show(requireContext())
                    // Clears the label by sending the groupId with a null categoryId; on success
                    // lastSelectId is cleared and the screen closes, on failure it stays open.
                    when (IMRepo.api.setGroupLabel(mapOf(Pair("groupId", groupId), Pair("categoryId", null)))) {
                        is ApiResult.Success -> {
                            lastSelectId = null
                            finish()
                        }
                        else -> {
                            ToastUtils.showNetWorkError()
                        }
                    }
                    ViewLoading.dismiss(requireContext())
                }
            }
        }
        // Save is enabled only when the new state is checked and differs from lastSelectId; with
        // lastSelectId 5, checking 5 leaves it disabled and checking 7 enables it. The userAvatar
        // flag picks the notice: false gives tip one, true tip two, null hides the bar.
        adapter.setOnCheckListener { position, categoryId, isChecked, userAvatar ->
            binding.btnSave.isEnabled = isChecked == true
            binding.recyclerView.scrollToPosition(position ?: 0)
            if (lastSelectId == categoryId) {
                binding.btnSave.isEnabled = false
            }
            if (userAvatar == false) {
                setNoticeTip(true, 0)
            } else if (userAvatar == true) {
                setNoticeTip(true, 1)
            } else {
                setNoticeTip(false, 0)
            }
        }
        val btnSave = binding.btnSave
        btnSave.forbidSimulateClick()
        btnSave.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnSave.lastClickTime > 800L || btnSave is Checkable) {
                btnSave.lastClickTime = currentTimeMillis
                // A null id means nothing is checked, so the user confirms closing the label
                // before updateLabel(null). A checked id saves directly when lastSelectId is -1L
                // or equal to it; otherwise, including a null lastSelectId, it asks to confirm the
                // change first.
                val categoryId = adapter.getCheckedData()?.categoryId
                if (categoryId == null) {
                    showTipsDialog(
                        i18n("circle_tag_close")
                    ) {
                        updateLabel(categoryId)
                    }
                } else {
                    if (lastSelectId != -1L) {
                        if (lastSelectId != categoryId) {
                            showTipsDialog(
                                i18n("circle_tag_change")
                            ) {
                                updateLabel(categoryId)
                            }
                        } else {
                            updateLabel(categoryId)
                        }
                    } else {
                        updateLabel(categoryId)
                    }

                }
            }
        }
    }

    /**
     * Success closes the screen; an ApiError with code 10016 gets its own dialog, and every other
     * failure shows the network toast.
     */
    fun updateLabel(categoryId: Long?) {
        launch {
            ViewLoading.show(requireContext())
            when (val result = IMRepo.api.setGroupLabel(mapOf(Pair("groupId", groupId), Pair("categoryId", categoryId)))) {
                is ApiResult.Success -> {
                    finish()
                }
                is ApiResult.ApiError -> {
                    when (result.code) {
                        10016 -> {
                            showGroupDialog(i18n("circle_tag_opps"))
                        }
                        else -> ToastUtils.showNetWorkError()
                    }
                }
                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
            ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * The callback runs only from the right (confirm) button, before the popup is dismissed; the
     * left button just dismisses.
     */
    fun showTipsDialog(title: String, callBack: () -> Unit) {
        TipsPopup(requireContext(), this).apply {
            setCancelable(true)
            setType(2)
            hideTitle()
            setContent(title)
            setLeftText(i18n("common_popup_cancel_button"))
            setRightText(i18n("common_popup_confirm_button"))
            setLeftClick {
                it.dismiss()
            }
            setRightClick {
                callBack.invoke()
                it.dismiss()
            }

        }.showPopupWindow()
    }

    /**
     * Ties the popup to the view lifecycle rather than the fragment, and does nothing when the
     * fragment has no context.
     */
    private fun showGroupDialog(message: String) {
        context?.let {
            TipsPopup(it, viewLifecycleOwner).setType(1).apply {
                setCancelable(true)
                hideTitle()
                setContent(message)
                setOk(i18n("common_ok_button"))
                setOkClick { tp ->
                    tp.dismiss()
                }
            }.showPopupWindow()
        }
    }

    /**
     * Categories equal to lastSelectId are checked and their tags fetched before addData, so the
     * preselected category is added already filled in. return@forEach ends only that item's block
     * and the loop goes on.
     */
    private fun getTagList(isSHowLoading: Boolean = false, lastId: Long? = null) {
        launch {
            if (isSHowLoading) ViewLoading.show(requireContext())
            when (val result = IMRepo.api.getGroupTagType(lastId)) {
                is ApiResult.Success -> {
                    result.data.forEach {
                        if (it.categoryId == lastSelectId) {
                            it.check = true
                            val data = IMRepo.api.getGroupTagList(it.categoryId)
                            if (data is ApiResult.Success) {
                                it.itemList = data.data
                            }
                            // Matches the notice the check listener shows: useAvatar true gives
                            // tip two, false gives tip one.
                            if (it.useAvatar) setNoticeTip(true, 1) else setNoticeTip(true, 0)
                            return@forEach
                        }
                    }
                    adapter.addData(result.data)
                    // The reset link is shown only when the adapter holds at least one category.
                    if (adapter.data.isNullOrEmpty()) {
                        binding.tvReset.visibility = View.GONE
                    } else {
                        binding.tvReset.visibility = View.VISIBLE
                    }
                    // After a 200 ms delay the list scrolls to the first checked index, and the
                    // labelled return stops at that first match.
                    launch {
                        delay(200)
                        // Scroll to the first checked item
                        run loop@{
                            adapter.data.forEachIndexed { index, item ->
                                if (item.check) {
                                    binding.recyclerView.scrollToPosition(index)
                                    return@loop
                                }
                            }
                        }
                    }
                }
                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
            // Reached on both success and failure, so the list hidden in initView is always
            // revealed once the request ends.
            if (binding.recyclerView.visibility != View.VISIBLE) {
                binding.recyclerView.visibility = View.VISIBLE
            }

            if (isSHowLoading) ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * Visibility is written only when it changes; type 0 picks tip one and any other value tip
     * two, and the text is set even when the bar is being hidden.
     */
    fun setNoticeTip(isShow: Boolean, type: Int = 0) {
        binding.llNotice.apply {
            if (isShow != this.isVisible) {
                isVisible = isShow
            }
        }
        if (type == 0) {
            binding.tvNotice.text =
                i18n("circle_tagtype_tips_one")
        } else {
            binding.tvNotice.text =
                i18n("circle_tagtype_tips_two")
        }

    }

    override val mBaseModalStyle: Int = 4
}
