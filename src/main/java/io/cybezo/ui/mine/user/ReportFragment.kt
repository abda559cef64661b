/*
 * Presents a modal report form in which the user picks one reason, attaches images through
 * selectImageView, writes notes and, for a FriendInfo target, may attach chat messages chosen in
 * MessageSelection. The report target arrives either as the router param "data" or as the argument
 * under REPORT_INFO_TAG. Its runtime type decides two things: whether reasons come from the fixed
 * local list or from the server, and which keys report() puts into the request map.
 * updateReportButton runs again after every change to the reason, the images or the notes. It is
 * the only place that binds the button to report(), which posts the map through
 * UserRepo.api.report. For the three board types, report() instead posts a LiveEventBus event and
 * closes.
 */
package io.cybezo.ui.mine.user

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.CommentItemData
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentReportBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.ReportContent
import io.cybezo.core.user.data.ReportMessageUser
import io.cybezo.core.user.data.ReportType
import io.cybezo.data.ReportComment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.Serializable
import kotlinx.coroutines.launch

@FragmentProvider(link = ["app/report"])
class ReportFragment : BaseBindModalFragment<FragmentReportBinding>() {
    override fun getLayout(): Int = R.layout.fragment_report

    override val mBaseModalStyle: Int = 5

    /**
     * Filled by the router from "data". When it is still null, initView falls back to the
     * REPORT_INFO_TAG argument, and later code branches on its runtime type.
     */
    @Param(name = "data")
    var serializable: Serializable? = null

    /**
     * Fixed reasons used for every target except FriendInfo, all starting unselected. setList
     * hands these same objects to the adapter, so selection flags set in the list persist here.
     */
    private val reportTypeData = arrayListOf(
        ReportType(1, i18n("rcp_violation_r1"), false),
        ReportType(2, i18n("rcp_violation_r2"), false),
        ReportType(3, i18n("rcp_violation_r3"), false),
        ReportType(4, i18n("rcp_violation_r4"), false),
        ReportType(5, i18n("rcp_violation_r5"), false),
        ReportType(0, i18n("rcp_violation_r7"), false)
    )

    private var reportTypeAdapter = ReportTypeAdapter()

    /**
     * Single-choice list of reasons whose selection state lives in each item's selected flag
     * rather than in the adapter.
     */
    inner class ReportTypeAdapter :
        BaseQuickAdapter<ReportType, BaseViewHolder>(R.layout.item_report_type) {
        // The click handler is bound again on every bind, so a recycled row always acts on the
        // item it currently shows.
        override fun convert(holder: BaseViewHolder, item: ReportType) {
            holder.getView<UTTextView>(R.id.tvType).text = item.reason
            val img = holder.getView<AppCompatImageView>(R.id.imgSelected)
            if (item.selected) {
                img.setImageResource(R.drawable.ic_language_checked)
            } else {
                img.setImageResource(R.drawable.ic_language_unchecked)
            }
            holder.itemView.singleClick {
                onSelect(item)
            }
        }

        // Marks only entries whose id equals the tapped one. For example, tapping id 3 after id 1
        // clears 1 and sets 3. The full refresh then redraws every check icon and re-checks
        // whether the button may be enabled.
        fun onSelect(item: ReportType) {
            for (type in data) {
                type.selected = type.id == item.id
            }
            notifyDataSetChanged()
            updateReportButton()
        }
    }

    override fun initView() {
        super.initView()
        // requireArguments() throws by itself if no argument bundle exists, and the explicit throw
        // covers a bundle without the tag.
        if (serializable == null) {
            if (requireArguments().getSerializable(REPORT_INFO_TAG) == null) {
                throw RuntimeException("pls add reportInfo")
            }
            serializable = this.arguments?.getSerializable(REPORT_INFO_TAG)
        }
        // Lets the list scroll as part of the outer scrollView instead of handling nested scroll
        // itself.
        binding.rvReportType.isNestedScrollingEnabled = false
        binding.rvReportType.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvReportType.adapter = reportTypeAdapter
        initNotes()
        initPicture()
        // At first no reason is selected, so this hides and disables the button.
        updateReportButton()
        // Hides the keyboard on any touch. Returning false leaves the touch unconsumed so the
        // scroll view still scrolls.
        binding.scrollView.setOnTouchListener { _, _ ->
            KeyboardUtils.hideSoftInput(binding.edtNotes)
            false
        }
    }

    /**
     * Chat messages chosen for the report. Each im_select_message event replaces the whole list,
     * and report() turns every entry into a "chat" content item.
     */
    internal val messageList = mutableListOf<Message>()
    override fun initListener() {
        super.initListener()

        // Only FriendInfo targets open the picker. The current selection is mapped to
        // MessageResult and passed along with it.
        binding.llChatContent.singleClick {
            if (serializable is FriendInfo) {
                val data = mutableListOf<MessageResult>()
                for (message in messageList) {
                    data.add(
                        MessageResult(
                            message.message.clientMsgId,
                            message.message.msgType,
                            message.message.content,
                            message.message.createAt,
                            message.message.direct
                        )
                    )
                }
                MessageSelection.start(this@ReportFragment, true, data)
            }
        }
        // The observer is tied to this fragment's lifecycle. The text shows the count, and an
        // empty selection is drawn in the dimmer color.
        LiveEventBus.get<List<Message>>("im_select_message").observe(this) {
            messageList.clear()
            messageList.addAll(it)
            context?.let { its ->
                if (it.isEmpty()) {
                    binding.tvChatContent.setTextColor(
                        ContextCompat.getColor(
                            its, R.color.light_40
                        )
                    )
                } else {
                    binding.tvChatContent.setTextColor(
                        ContextCompat.getColor(
                            its, R.color.white
                        )
                    )
                }
            }
            binding.tvChatContent.text =
                i18nArgs("report_select_chat_records_num", it.size)
        }
    }

    /**
     * Non-FriendInfo targets use the local reasons at once. For FriendInfo, the reasons are
     * fetched with argument 1 behind a loading view, which is dismissed on both branches. On
     * failure the list stays empty, so no reason can be picked and the button never appears.
     */
    override suspend fun handleData() {
        super.handleData()
        if (serializable !is FriendInfo) {
            reportTypeAdapter.setList(reportTypeData)
        } else {
            binding.llChatContent.isVisible = true
            binding.tvChatContent.text = i18nArgs("report_select_chat_records_num", 0)
            ViewLoading.show(context)
            when (val resp: ApiResult<List<ReportType>> = UserRepo.api.reportReason(1)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    reportTypeAdapter.setList(resp.data)
                }

                else -> {
                    ViewLoading.dismiss(context)
                    ToastUtils.normalErrorToast(resp, requireContext()) {}
                }
            }
        }
    }

    /**
     * Enables the button only when all of these hold: a reason is selected, at least one type 0
     * image exists, every such image has state 2, and the trimmed notes have at least 5
     * characters. For example, "  abcd " trims to 4, so the button is disabled and hidden.
     */
    private fun updateReportButton() {
        var has = false
        for (reportType in reportTypeAdapter.data) {
            if (reportType.selected) {
                has = true
                // Only entries with type 0 count as attached images here and in report().
                val images = binding.selectImageView.data.filter {
                    it.type == 0
                }
                // This exit and the return below change only isEnabled, so visibility keeps
                // whatever an earlier pass set.
                if (images.isEmpty()) {
                    binding.btnReport.isEnabled = false
                    break
                }
                images.forEach {
                    if (it.state != 2) {
                        binding.btnReport.isEnabled = false
                        return
                    }
                }
                binding.btnReport.isEnabled = binding.edtNotes.text.toString().trim().length >= 5
                if (binding.btnReport.isEnabled) {
                    binding.btnReport.isVisible = true
                } else {
                    binding.btnReport.isInvisible = true
                }
                // The click is bound only on this path, so report() becomes reachable only after a
                // reason has been selected at least once.
                binding.btnReport.singleClick {
                    report()
                }
                break
            }
        }
        // No reason is selected, so the button is both disabled and hidden.
        if (!has) {
            binding.btnReport.isEnabled = false
            binding.btnReport.isInvisible = true
        }
    }

    private fun initNotes() {
        // The 150-character cap matches the denominator shown in the tvWords counter.
        binding.edtNotes.filters = arrayOf(InputFilter.LengthFilter(150))
        binding.edtNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) = Unit


            // Updates the counter, for example "5/150" after five characters, and re-checks the
            // button because the notes length is one of its conditions.
            override fun afterTextChanged(s: Editable?) {
                val txt = s.toString()
                binding.tvWords.text = "${txt.length}/150"
                updateReportButton()
            }
        })
        binding.edtNotes.hint = i18n("report_describe_tip")
        binding.edtNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.edtNotes.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)
        binding.edtNotes.movementMethod = ScrollingMovementMethod()
        // A height of 0 means the keyboard closed, so focus is dropped. Otherwise the scroll to
        // the bottom is posted so it runs after layout and keeps the notes field in view.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
            if (it == 0) {
                binding.edtNotes.clearFocus()
            } else {
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).bottom)
                }
            }
        }
    }

    private fun initPicture() {
        binding.selectImageView.initEvent(
            this, isShowDelBnt = true
        )
        binding.selectImageView.initData()
        // Adding, removing or changing the state of an image re-checks the button.
        binding.selectImageView.viewDataChange = {
            updateReportButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(binding.edtNotes)
        // Removes the keyboard listener that initNotes registered on this activity.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * Shows a blocking tip if no type 0 image exists, although the button is normally disabled in
     * that case. Everything else runs in a coroutine.
     */
    private fun report() {
        val images = binding.selectImageView.data.filter {
            it.type == 0
        }
        if (images.isEmpty()) {
            TipsPopup(requireContext(), this).setCancelable(false).setType(1).hideTitle()
                .setContent(
                    i18n(
                        "common_report_error_toast"
                    )
                ).setOk(i18n("common_gotIt_button")).setOkClick {
                    it.dismiss()
                }.showPopupWindow()
            return
        }
        launch {
            // Takes the first selected reason id, and stays 0 if none is selected.
            var type = 0
            for (reportType in reportTypeAdapter.data) {
                if (reportType.selected) {
                    type = reportType.id
                    break
                }
            }
            val notes = binding.edtNotes.text.toString().trim()

            // Mixes image entries, the ReportComment text when present, and chat entries, each as
            // a map with "type" and "data".
            val content = mutableListOf<Any>()
            val f = binding.selectImageView.data.filter {
                it.type == 0
            }
            for (path in f) {
                content.add(mutableMapOf("type" to "image", "data" to path.url.toString()))
            }
            if (serializable is ReportComment) {
                val ret = serializable as ReportComment
                content.add(mutableMapOf("type" to "text", "data" to ret.content))
            }

            // These two keys are always sent, and the branches below add keys specific to the
            // target.
            val options = mutableMapOf<String, Any>()
            options["reportType"] = type
            options["reportOther"] = notes

            // For FriendInfo, reportReasonId repeats the reason id. Each chosen message becomes a
            // Gson JSON string, and a missing user falls back to 0 and empty strings.
            if (serializable is FriendInfo) {
                val reportInfo = serializable as FriendInfo
                options["reportedUserId"] = reportInfo.userId
                options["businessType"] = 0
                options["reportReasonId"] = type

                for (message in messageList) {
                    content.add(
                        mutableMapOf(
                            "type" to "chat", "data" to Gson().toJson(
                                ReportContent(
                                    message.message.msgType,
                                    message.message.content,
                                    message.message.createAt,
                                    ReportMessageUser(
                                        message.user?.uid ?: 0,
                                        message.user?.nickname ?: "",
                                        message.user?.avatar ?: ""
                                    )
                                )
                            )
                        )
                    )
                }
            } else if (serializable is GroupRet.GroupInfoResult) {
                // For groups, only businessId and businessType 1 are set, with no reportedUserId.
                val reportInfo = serializable as GroupRet.GroupInfoResult
                options["businessId"] = reportInfo.groupId
                options["businessType"] = 1
            } else if (serializable is ReportComment) {
                // A comment of type 1 maps to businessType 2, and any other type maps to 3.
                val reportInfo = serializable as ReportComment
                options["businessId"] = reportInfo.commentId
                options["reportedUserId"] = reportInfo.userId
                if (reportInfo.type == 1) {
                    options["businessType"] = 2
                } else {
                    options["businessType"] = 3
                }
            } else if (serializable is ChatBoardData) {
                // For board posts, no request is sent. The success toast, the postId event and
                // closing happen immediately.
                val reportInfo = serializable as ChatBoardData
                i18n("common_report_success_toast").toast()
                LiveEventBus.get<Long>("KEY_BBS_REPORT").post(reportInfo.postId)
                finish()
                return@launch
            } else if (serializable is CommentItemData) {
                // Comment items post their commentId on the shared comment report key and close
                // without a request.
                val reportInfo = serializable as CommentItemData
                i18n("common_report_success_toast").toast()
                LiveEventBus.get<Long>("KEY_BBS_COMMENT_REPORT").post(reportInfo.commentId)
                finish()
                return@launch
            } else if (serializable is CommentItemCommentData) {
                // Replies post their id on the same key as comment items.
                val reportInfo = serializable as CommentItemCommentData
                i18n("common_report_success_toast").toast()
                LiveEventBus.get<Long>("KEY_BBS_COMMENT_REPORT").post(reportInfo.id)
                finish()
                return@launch
            }

            // Attached last, so the chat entries added in the FriendInfo branch are included.
            options["content"] = content

            ViewLoading.show(context)
            val resp  = UserRepo.api.report(options)
            ViewLoading.dismiss(context)
            // Both the Success result and data.success == true are required, and a null success
            // counts as failure. On failure the form stays filled so the user can retry.
            if (resp is ApiResult.Success && resp.data.success == true) {
                i18n("common_report_success_toast").toast()
                reset()
                finish()
            } else {
                i18n("report_upload_failed_toast").toast()
            }
        }
    }

    /**
     * Clears the notes, reason flags, images and chosen messages, then re-checks the button, which
     * ends hidden because no reason remains selected.
     */
    private fun reset() {
        KeyboardUtils.hideSoftInput(binding.edtNotes)
        binding.edtNotes.setText("")
        binding.edtNotes.clearFocus()
        for (reportType in reportTypeData) {
            reportType.selected = false
        }
        binding.rvReportType.adapter?.notifyDataSetChanged()
        binding.selectImageView.resetPictureData()
        messageList.clear()
        updateReportButton()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    companion object {
        /**
         * Puts the target under REPORT_INFO_TAG, which initView reads when the router param is
         * absent.
         */
        fun start(baseFragment: BaseFragment, reportInfo: Serializable) {
            baseFragment.navToFrag(ReportFragment()) {
                putSerializable(REPORT_INFO_TAG, reportInfo)
            }
        }

        /**
         * The same key is used for every target type, not only users.
         */
        const val REPORT_INFO_TAG = "userInfo"
    }
}
