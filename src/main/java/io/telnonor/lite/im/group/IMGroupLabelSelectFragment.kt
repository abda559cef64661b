/*
 * Lets the current member choose a label from the group's tag category and save it to the server.
 * initView looks up the member's current label (lastSelectTag) and member record, reads the
 * localized category name and fetches the tag list. It then shows either an image grid with a
 * preview header or a plain text list, chosen by tagCategory.useAvatar. Without a category it
 * shows an empty view whose text depends on whether the user owns the group. The selection
 * handlers enable saving only when the chosen tag differs from lastSelectTag, and saving goes
 * through setSelfLabel, which posts the choice and finishes the screen on success.
 */
package io.telnonor.lite.im.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.GroupLabelSelectImgAdapter
import io.telnonor.lite.im.adapter.GroupLabelSelectTextAdapter
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.model.GroupMemberInfo
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelSelectLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.im.GroupTagItem
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.GroupLabelHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-label-select"])
class IMGroupLabelSelectFragment : BaseBindModalFragment<FragmentImGroupLabelSelectLayoutBinding>() {

    override val mBaseModalStyle: Int
        get() = 4

    override fun getLayout(): Int = R.layout.fragment_im_group_label_select_layout

    override var isShowRainbowView: Boolean = true

    /**
     * Injected by the router under "group_info"; it is lateinit, so any read before injection,
     * including through isOwner, throws UninitializedPropertyAccessException.
     */
    @Param(name = "group_info")
    private lateinit var groupInfo: GroupRet.GroupInfoResult

    /**
     * The label the member had on opening, and the baseline for the save button. For example, with
     * tagId 5 here, selecting 5 leaves save disabled and selecting 7 enables it.
     */
    private var lastSelectTag: GroupRet.UserTagInfo? = null

    /**
     * Stays null if the lookup finds nothing; the avatar and nickname preview in image mode is
     * then skipped.
     */
    private var user: GroupMemberInfo? = null

    /**
     * Lazy, so ownerId is compared only on first read, which happens only in the no-category
     * branch.
     */
    private val isOwner by lazy { KVUser.getUserId() == groupInfo.ownerId }

    private val textAdapter by lazy { GroupLabelSelectTextAdapter() }

    private val imgAdapter by lazy { GroupLabelSelectImgAdapter() }

    // Looks up the registered group module and fails when it is missing
    private fun groupModule(): GroupModule {
        val moduleClass = GroupModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as GroupModule
    }

    override fun initView() {
        super.initView()
        setNeedInterceptRecyclerviewScroll(true)
        launch {
            // Both lookups finish inside the coroutine before any list is filled, so lastSelectTag
            // is set by the time the matching item is marked selected.
            val groupMembers = groupModule().getGroupMember(groupInfo.groupId)
            user = groupModule().getGroupMemberByUserId(
                groupInfo.groupId,
                UserCenter.currUid
            )
            // If the member list is null or lacks the current user, lastSelectTag stays null and
            // no item starts selected.
            groupMembers
                ?.firstOrNull { it.groupMember.userId == UserCenter.currUid }
                ?.also {
                    lastSelectTag = GroupRet.UserTagInfo(
                        it.groupMember.labelCategoryId,
                        it.groupMember.labelId,
                        it.groupMember.labelName,
                        it.groupMember.labelIcon,
                        it.groupMember.labelColor
                    )
                }
            // Save starts disabled; only setSelectTextLabel and setSelectImgLabel turn it on.
            binding.btnSave.isEnabled = false
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            if (groupInfo.tagCategory?.categoryId != null) {
                groupInfo.tagCategory?.apply {
                    val json = categoryName
                    // categoryName holds a JSON object of language code to name. With
                    // {"en":"Rank","fr":"Rang"} and currLang "fr" the title is "Rang"; a missing
                    // or empty entry falls back to "en".
                    val map: HashMap<String, String> = Gson().fromJson(json, object :
                        TypeToken<HashMap<String, String>>() {}.type)
                    var name = map.get(LanguageMgr.currLang)
                    if (name.isNullOrEmpty()) {
                        name = map.get("en")
                    }
                    binding.tvLabelName.text = name
                    binding.tvLabelName.isGone = false
                    // The overlay covers the tag request and is dismissed after the when, whatever
                    // the result. Any non-success result leaves the list unfilled.
                    ViewLoading.show(requireContext())
                    val res: ApiResult<List<GroupTagItem>> =
                        IMRepo.api.getGroupTagList(categoryId!!)
                    when (res) {
                        is ApiResult.Success -> {
                            binding.btnSave.isGone = false
                            // useAvatar selects the image grid with a preview header; otherwise
                            // the text list is used.
                            if (groupInfo.tagCategory?.useAvatar == true) {
                                user?.let { user ->
                                    Glide.with(requireContext())
                                        .load(user.groupMember.avatar)
                                        .apply(
                                            RequestOptions().transform(
                                                GlideRoundTransform(
                                                    19.0f.toPX
                                                )
                                            )
                                        )
                                        .into(binding.imgLabel)
                                    binding.tvSelectLabelName.text =
                                        user.groupMember.nickname ?: ""
                                    binding.tvSelectLabelName.isGone = false
                                }
                                // Example: tags with ids [3, 5, 9] and a current tagId of 5 give
                                // position 1. That item is flagged before setList, so it is drawn
                                // selected; no match leaves -1.
                                var lastSelectTagPosition = -1
                                lastSelectTag?.let { tag ->
                                    lastSelectTagPosition =
                                        res.data.indexOfFirst { it.tagId == tag.tagId }
                                    if (lastSelectTagPosition != -1) {
                                        res.data[lastSelectTagPosition].isSelect = true
                                    }
                                }
                                binding.tvReset.isGone = true
                                binding.llPic.isGone = false
                                binding.recyclerView.adapter = imgAdapter
                                binding.recyclerView.layoutManager =
                                    GridLayoutManager(context, 4)
                                imgAdapter.setList(res.data)
                                if (lastSelectTagPosition != -1) {
                                    // Fills the preview header with the preselected tag. This also
                                    // runs the save-button comparison, which stays disabled
                                    // because the ids match.
                                    setSelectImgLabel(imgAdapter.getItem(lastSelectTagPosition))
                                }
                                imgAdapter.setSelectListener {
                                    setSelectImgLabel(it)
                                }
                                // Clearing goes back to no tag, shows the avatar again and hides
                                // the notice.
                                binding.imgClear.singleClick {
                                    setSelectImgLabel(null)
                                }
                                // A position of -1 is ignored by scrollToPosition.
                                scrollToPosition(lastSelectTagPosition)
                            } else {
                                binding.tvReset.isGone = false
                                binding.llPic.isGone = true
                                binding.recyclerView.adapter = textAdapter
                                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                                var lastSelectTagPosition = -1
                                lastSelectTag?.let { tag ->
                                    lastSelectTagPosition =
                                        res.data.indexOfFirst { it.tagId == tag.tagId }
                                    if (lastSelectTagPosition != -1) {
                                        res.data[lastSelectTagPosition].isSelect = true
                                    }
                                }
                                textAdapter.setList(res.data)
                                scrollToPosition(lastSelectTagPosition)
                                // In text mode, reset sends a null tag straight to setSelfLabel
                                // and bypasses the save button.
                                binding.tvReset.singleClick {
                                    setSelfLabel(null)
                                }
                                textAdapter.setSelectListener {
                                    setSelectTextLabel(it)
                                }
                            }
                        }

                        else -> {}
                    }
                    ViewLoading.dismiss(requireContext())
                }

            } else {
                // With no category there is nothing to pick, so reset, save and the preview header
                // are hidden and only the empty view is shown.
                binding.tvReset.isGone = true
                binding.btnSave.isGone = true
                binding.llPic.isGone = true
                binding.recyclerView.adapter = textAdapter
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                val view = LayoutInflater.from(context)
                    .inflate(
                        io.telnonor.lite.sinkmodule.R.layout.layout_im_empty,
                        binding.recyclerView,
                        false
                    )
                // Owners and ordinary members get different empty-state text.
                val desc =
                    if (isOwner) i18n("circle_no_tag_textone") else i18n("circle_no_tag_texttwo")
                view.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.empty_tv_title).text =
                    desc
                view.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.empty_tv_subtitle).isGone =
                    true
                view.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.empty_btn_action).isGone =
                    true
                val layoutParams = view.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = layoutParams
                view.setPadding(24.dp, 120.dp, 24.dp, 0)
                textAdapter.setEmptyView(view)
            }
        }

    }


    /**
     * Negative indexes do nothing. Otherwise the scroll runs 200 ms later in its own coroutine,
     * after the adapter data set just before the call.
     */
    private fun scrollToPosition(index: Int) {
        if (index >= 0) {
            launch {
                delay(200)
                binding.recyclerView.scrollToPosition(index)
            }
        }
    }

    /**
     * The result comes from the isSelect flags in textAdapter.data, not from the argument; if
     * several items are flagged, the last one wins.
     */
    private fun setSelectTextLabel(item: GroupTagItem) {
        var selectTagId: Int? = null
        textAdapter.data.forEachIndexed { index, groupTagItem ->
            if (groupTagItem.isSelect) {
                selectTagId = groupTagItem.tagId
            }
        }
        binding.btnSave.isEnabled = selectTagId != lastSelectTag?.tagId
        // The click listener is replaced on every selection, so it captures the tag id chosen at
        // that moment.
        binding.btnSave.singleClick {
            setSelfLabel(selectTagId)
        }
    }

    /**
     * A null item clears every flag and restores the avatar preview. A non-null item shows its
     * icon, name and colour and reveals the clear button and notice.
     */
    private fun setSelectImgLabel(item: GroupTagItem?) {
        if (item == null) {
            imgAdapter.data.forEach { it.isSelect = false }
            imgAdapter.notifyDataSetChanged()
            binding.imgClear.isGone = true
            binding.tvNewSelectLabelTag.isGone = true
            binding.imgLabel.load(user?.groupMember?.avatar) {
                placeholder(R.drawable.bg_3b3b3b_r19)
                transform(GlideRoundTransform(19.0f.toPX))
                error(R.drawable.bg_3b3b3b_r19)
            }
            showNotice(false, i18n("circle_special_tag_tips"))
        } else {
            Glide.with(requireContext())
                .load(item.icon)
                .apply(RequestOptions().transform(GlideRoundTransform(19.0f.toPX)))
                .into(binding.imgLabel)
            binding.tvNewSelectLabelTag.text = GroupLabelHelper.getLabelName(item.tagName)
            binding.tvNewSelectLabelTag.isGone = false
            binding.tvNewSelectLabelTag.background = null
            binding.imgClear.isGone = false
            GroupLabelHelper.setBackground(item.color, binding.tvNewSelectLabelTag)
            showNotice(true, i18n("circle_special_tag_tips"))
        }
        // Read back from the adapter flags. After a clear this is null, so save is enabled only if
        // the member had a label before.
        val selectTagId =
            imgAdapter.data.find { it.isSelect }?.tagId
        binding.btnSave.isEnabled = selectTagId != lastSelectTag?.tagId
        binding.btnSave.singleClick {
            setSelfLabel(selectTagId)
        }
    }

    /**
     * labelId is sent unchanged; the reset and clear paths pass null.
     */
    private fun setSelfLabel(labelId: Int?) {
        launch {
            // A missing category shows a dialog whose OK closes the screen, and no request is
            // sent.
            if (groupInfo.tagCategory == null) {
                showGroupDialog(i18n("circle_tag_opps"))
                return@launch
            }
            ViewLoading.show(requireContext())
            val res = IMRepo.api.setGroupMemberLabel(
                mapOf(
                    "groupId" to groupInfo.groupId,
                    "categoryId" to groupInfo.tagCategory!!.categoryId,
                    "tagId" to labelId
                )
            )
            when (res) {
                is ApiResult.Success -> {
                    //成功
                    finish()
                }

                is ApiResult.ApiError -> {
                    //失败
                    if (res.code == 10012 || res.code == 10016) {

                        showGroupDialog(i18n("circle_tag_opps"))

                    } else {
                        ToastUtils.showNetWorkError()
                    }
                }

                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
            // Dismissal runs after every branch, including after finish() has been requested on
            // success.
            ViewLoading.dismiss(requireContext())
        }

    }

    private fun showGroupDialog(title: String) {
        // Nothing is shown when the fragment has no context.
        context?.let { context ->
            val popup = TipsPopup(context, viewLifecycleOwner).setType(1)
            popup.setCancelable(true)
            popup.hideTitle()
            popup.setContent(title)
            popup.setOk(i18n("common_ok_button"))
            popup.setOkClick {
                it.dismiss()
                this@IMGroupLabelSelectFragment.finish()
            }
            popup.showPopupWindow()
        }
    }


    private fun showNotice(boolean: Boolean, text: String) {
        // Visibility is written only when it differs from the requested state, while the text is
        // updated on every call.
        if (boolean != (binding.llNotice.visibility == View.VISIBLE)) {
            binding.llNotice.visibility = if (boolean) View.VISIBLE else View.GONE
        }
        binding.tvNotice.text = text
    }

}
