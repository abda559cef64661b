/*
 * Shows a post's comments in a bottom modal with a text bar pinned to its bottom, and keeps drafts
 * of unsent text for each reply target across openings of the sheet. The companion start call
 * packs the post id and options into arguments, and lazy properties read them back. initView
 * builds the edit bar, hands the adapter to the view model to load pages, and observes post info.
 * Tapping a comment or a child reply sets the reply target in the view model; the keyboard
 * callbacks then restore that target's draft, shift the list and size a spacer under the bar.
 * Event-bus messages keep the title count and child replies in step with adds and deletes.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.setOnTouchEventCallBack
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.kxt.ellipsizeText
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentWithEmojjiAndTextLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.replaceBlank
import io.telnonor.lite.utils.ex.setNowBntStyle
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.data.ReplyComment
import io.cybezo.data.ReportComment
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.mine.user.ReportFragment
import io.cybezo.utils.Keyboard4Utils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPx
import kotlinx.coroutines.launch

/**
 * Implements the keyboard height listener so it gets raw height changes as well as the base
 * modal's show and hide callbacks. The listener is registered in initListener and removed in
 * onDestroy.
 */
class CommentWithEmojiAndTextFragment : BaseBindModalFragment<FragmentCommentWithEmojjiAndTextLayoutBinding>(),
    Keyboard4Utils.KeyboardHeightListener {
    /**
     * The constants are argument keys for start. The draft map and draftNowId live here, so drafts
     * outlive any single fragment instance.
     */
    companion object {
        private const val NOTICES_JUMP_ID = "CommentFragment_NOW_ID_TAG_NOTICES_JAUP_ID"
        private const val NOW_ID_TAG = "CommentFragment_NOW_ID_TAG"
        private const val FROM = "CommentFragment_FROM"
        private const val IS_COMMENT = "CommentWithEmojiAndTextFragment_IS_COMMENT"
        private const val IS_SHOW_KEY_BOARD = "CommentWithEmojiAndTextFragment_IS_SHOW_KEY_BOARD"
        // Unsent input per reply target; key -1 holds the top-level comment input
        var surname = mutableMapOf<Long, String>()
        // The post whose top-level draft is currently held under -1.
        private var draftNowId: Long? = null
        /**
         * noticeJumpId and both flags are optional. isShowKeyBoard only acts when the loaded post
         * has no comments; see the nowInfo observer in initView.
         */
        fun start(baseFragment: BaseFragment,nowId:Long,from:String, noticeJumpId: Long = -1, isComment: Boolean = false,isShowKeyBoard:Boolean = true) {
            baseFragment.navToFrag(CommentWithEmojiAndTextFragment()) {
                putLong(NOW_ID_TAG, nowId)
                putString(FROM, from)
                putBoolean(IS_COMMENT, isComment)
                putBoolean(IS_SHOW_KEY_BOARD, isShowKeyBoard)
                // Only ids above 0 are stored. Passing 0 reads back as the -1 default in
                // noticeJumpId, the same as passing nothing.
                if (noticeJumpId > 0) {
                    putLong(NOTICES_JUMP_ID, noticeJumpId)
                }
            }
        }
    }

    /**
     * These lazy properties read the bundle on first access. requireArguments throws if the
     * fragment has no arguments.
     */
    val isComment by lazy {
        requireArguments().getBoolean(IS_COMMENT)
    }

    private val isShowKeyBoard by lazy {
        requireArguments().getBoolean(IS_SHOW_KEY_BOARD)
    }
    internal val nowId by lazy {
        requireArguments().getLong(NOW_ID_TAG)
    }
    private val noticeJumpId by lazy {
        requireArguments().getLong(NOTICES_JUMP_ID, -1)
    }
    internal val from by lazy {
        requireArguments().getString(FROM)
    }
    /**
     * Scoped to this fragment, so the reply target, hint and counts held there belong to this
     * sheet only.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this)[CommentFragmentViewModel::class.java]
    }
    /**
     * Width in pixels given to the hint text: screen width minus 128 converted by toPx.
     * showEditView ellipsizes its fallback hint to this width.
     */
    private val contentW = ScreenUtils.getScreenWidth() - 128.toPx
    /**
     * Highlight-reset runnables posted on binding.root, kept so onDestroyView and onDestroy can
     * remove any still pending.
     */
    private val highlightResets = mutableListOf<Runnable>()
    internal val adapter by lazy {
        BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>(
            R.layout.item_now_comment_layout, arrayListOf()
        ).apply {
            // Clears isPreloading before asking for the next page, and passes the adapter itself
            // for the view model to append into.
            onPreload = {
                isPreloading = false
                viewModel.loadMoreComment(this)
            }
            // replyComment1 is built from replyComment only on the first bind and reused after
            // that. The DEL_CHILD_COMMENT handler decrements the count on both copies.
            onBind { itemBinding, data ->
                if (data.replyComment1 == null) {
                    data.replyComment1 = ReplyComment.new(data.replyComment)
                }
                initAdapterUI(itemBinding, data)
                initAdapterEvent(itemBinding, data)
                initDistance(itemBinding, data)
            }
        }
    }

    /**
     * Calls the initDistance overload that takes data first, inside launch. Every bind of a row,
     * including rebinds of a recycled row, starts a new coroutine.
     */
    private fun initDistance(itemBinding: ItemNowCommentLayoutBinding, data: CommentInfoList) {
        launch {
            this@CommentWithEmojiAndTextFragment.initDistance(data, itemBinding)
        }
    }

    private fun initAdapterUI(itemBinding: ItemNowCommentLayoutBinding, data: CommentInfoList) {
        // isTop is cleared at once, so only the first bind of that item is highlighted. Later
        // rebinds take the transparent branch.
        if (data.isTop) {
            data.isTop = false
            itemBinding.rootView.setBackgroundColor(requireActivity().getColor(R.color.light_10))
            // Resets the highlight after 3 seconds. onDestroyView and onDestroy drop the resets
            // still pending on the root. The activity check covers a run after detach.
            val reset = Runnable {
                if(activity != null) {
                    itemBinding.rootView.setBackgroundColor(requireActivity().getColor(R.color.transparent))
                }
            }
            highlightResets.add(reset)
            binding.root.postDelayed(reset, 3000)
        } else {
            itemBinding.rootView.setBackgroundColor(requireActivity().getColor(R.color.transparent))
        }

        itemBinding.nameTv.showLottie(data.comment.userMember?.isMember() ?: false)
        itemBinding.avatarImage.setData(data.comment.avatar, data.comment.getShowName(), 6f)
        itemBinding.nameTv.text = data.comment.getShowName()
        // The author check runs first. When the signed-in user wrote the post, their own comments
        // show the author badge, not the me badge.
        if (viewModel.nowInfo != null && data.comment.userId == viewModel.nowInfo!!.userId) {
            itemBinding.userTypeTv.setNowBntStyle(
                intArrayOf(Color.parseColor("#FFD600"), Color.parseColor("#F1201F"), Color.parseColor("#F302D0")),
                3f.dp
            )
            itemBinding.userTypeTv.visibility = VISIBLE
            itemBinding.userTypeTv.text = i18n("now_comments_author")
        } else if (data.comment.userId == KVUser.getUserId()) {
            itemBinding.userTypeTv.setNowBntStyle(
                intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")),
                3f.dp,
                GradientDrawable.Orientation.TOP_BOTTOM
            )
            itemBinding.userTypeTv.visibility = VISIBLE
            itemBinding.userTypeTv.text = i18n("now_comments_me")
        } else {
            itemBinding.userTypeTv.visibility = GONE
        }
        itemBinding.contentTv.text = data.comment.content
        itemBinding.timeTv.text = TimeUtils.formatNowCommentTime(data.comment.createTime)

        // Comments with id -1 get no reply action, and the long-press handler below ignores them
        // as well.
        itemBinding.ReplyTv.visibility = if (data.comment.id != -1L) VISIBLE else GONE
        itemBinding.childCommentRoot.setComment(
            data.replyComment,
            viewModel.nowInfo!!.userId,
            adapter,
            nowId,
            data.comment.id,
            this@CommentWithEmojiAndTextFragment
        )
        // Example: replyCount 5 and showCount 2 show the more row with 3 in its text, and the hide
        // row shows because showCount is above 1. With replyCount 2 and showCount 2, the more row
        // is hidden.
        itemBinding.moreRoot.visibility =
            if ((data.replyComment?.replyCount ?: 0L) > itemBinding.childCommentRoot.showCount) VISIBLE else GONE
        itemBinding.hideRoot.visibility =
            if (itemBinding.childCommentRoot.showCount <= 1) GONE else VISIBLE
        itemBinding.moreCountView.text = i18nArgs(
            "now_comments_more",
            (data.replyComment?.replyCount
                ?: 0L) - itemBinding.childCommentRoot.showCount
        )
    }

    /**
     * Each tappable view gets forbidSimulateClick plus a listener built with a number (800 or
     * 1000), this fragment and the row's binding or data. The listener classes decide what each
     * tap does.
     */
    private fun initAdapterEvent(itemBinding: ItemNowCommentLayoutBinding, data: CommentInfoList) {
        itemBinding.contentTv.forbidSimulateClick()
        itemBinding.contentTv.setOnClickListener(
            ReplyClickListener(
                itemBinding.contentTv,
                800,
                data,
                this,
                itemBinding
            )
        )
        itemBinding.ReplyTv.forbidSimulateClick()
        itemBinding.ReplyTv.setOnClickListener(
            ReplyDirectClickListener(
                itemBinding.ReplyTv,
                800,
                this,
                data,
                itemBinding
            )
        )
        itemBinding.moreRoot.forbidSimulateClick()
        itemBinding.moreRoot.setOnClickListener(MoreRootClickListener(itemBinding.moreRoot, 1000, itemBinding))
        itemBinding.hideRoot.forbidSimulateClick()
        itemBinding.hideRoot.setOnClickListener(ReplyCommentClickListener(itemBinding.hideRoot, 800, data, this))
        itemBinding.avatarImage.forbidSimulateClick()
        itemBinding.avatarImage.setOnClickListener(
            AvatarClickListener(
                itemBinding.avatarImage,
                800,
                this,
                itemBinding,
                data
            )
        )

        // Returns false for id -1, so that long press is not consumed. Otherwise it opens the more
        // menu, passing whether the signed-in user owns the post, and forwards the chosen action
        // to viewModel.doAction with this adapter.
        itemBinding.contentTv.setOnLongClickListener {
            if (data.comment.id == -1L) return@setOnLongClickListener false
            CommentMoreFragment.start(
                this@CommentWithEmojiAndTextFragment,
                data.comment,
                viewModel.nowInfo != null && viewModel.nowInfo!!.userId == KVUser.getUserId()
            ) { action ->
                viewModel.doAction(data, adapter, action, this@CommentWithEmojiAndTextFragment)
            }
            true
        }
    }

    override fun getLayout(): Int = R.layout.fragment_comment_with_emojji_and_text_layout
    override var customHeight: Int = 500.dp
    override var isShowClose = false
    override var isScreen = false
    override val mBaseModalStyle: Int
        get() = 6

    /**
     * Serves as the spacer height under the edit bar when no keyboard is up, and as the threshold
     * for treating a reported height as a keyboard.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Read once at construction. changCommentView measures the space below a reply view against
     * this height.
     */
    private val appScreenHeight = ScreenUtils.getScreenHeight()

    /**
     * Loads the draft for the current target in the same key order the text watcher saves it:
     * parent id, then root id, then -1 for a top-level comment. A missing key gives null, which
     * setText shows as empty text.
     */
    internal fun showEditView() {
        if (viewModel.clickParentId != null) {
            val s = surname[viewModel.clickParentId!!]
            editView.setText(s)
        } else {
            if (viewModel.clickRootId != null) {
                val s = surname[viewModel.clickRootId!!]
                editView.setText(s)
            } else {
                editView.setText(surname[-1])
            }
        }
        // Puts the cursor after the restored text, or at 0 when there is none.
        editView.setSelection(editView.text?.toString()?.length ?: 0)
        val editHint = viewModel.editHint
            ?: ("".ellipsizeText(editView.paint, contentW.toFloat()))
        editView.hint = editHint
        KeyboardUtils.showSoftInput(editView)
    }

    /**
     * editView and sendBnt are set only in initEditView. initListener and the keyboard callbacks
     * use them, so initEditView must run before those.
     */
    internal lateinit var editView: AppCompatEditText
    private lateinit var sendBnt: UTButton
    private var editRootView: View? = null
    private lateinit var editDefView: View
    override fun initView() {
        super.initView()
        // Only the top-level draft under -1 is tied to draftNowId. Opening a different post drops
        // it, while reply drafts keyed by comment ids stay in the map.
        if (draftNowId != nowId) {
            surname.remove(-1L)
            draftNowId = nowId
        }
        // Runs before the observer below, which may focus editView.
        initEditView()
        bgView.setBackgroundColor(0)
        viewModel.nowId = nowId
        binding.commentList.adapter = this@CommentWithEmojiAndTextFragment.adapter
        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.initComment(
            nowId, noticeJumpId, this@CommentWithEmojiAndTextFragment.adapter, binding.titleView, binding.emojiCount, from
                ?: "", this@CommentWithEmojiAndTextFragment
        )
        // Runs on every post-info update. The count shows only when above 0. The icon is the
        // default tool image while liked is false, and the last emoji otherwise. A post with no
        // comments and isShowKeyBoard set focuses the input and opens the keyboard.
        viewModel.nowInfoLiveData.observe(viewLifecycleOwner) {
            binding.emojiCount.text = it.likedCountStr
            binding.emojiCount.visibility = if (it.likedCount > 0) VISIBLE else GONE
            val emoji = EmojiMgr.createByEmojiId(it.lastEmojiId.toInt())
            if (!it.liked) {
                binding.emojiIcon.setImageResource(R.drawable.ic_now_tools2)
            } else {
                binding.emojiIcon.url(emoji.imgUri)
            }
            if (it.commentCount == 0L && isShowKeyBoard) {
                editView.requestFocus()
                KeyboardUtils.showSoftInput(editView)
            }
        }
    }

    /**
     * Inflates the bar with no parent, so its size comes from the params given to addView at the
     * end: full width, wrap height, bottom gravity inside foregroundRootView.
     */
    private fun initEditView() {
        val inflater = LayoutInflater.from(requireContext())
        editRootView = inflater.inflate(R.layout.now_comment_edit_root_view, null)
        editRootView?.findViewById<UTButton>(R.id.sendBnt)?.let {
            it.setRoundRect(8f.dp)
            sendBnt = it
        }
        // The quick emoji button gets its image and listener only when the request succeeds with a
        // non-empty list, and only the first id is used. On failure or an empty list, it keeps no
        // listener.
        launch {
            val fastEmojiResponse = TelnonorRepo.discoverApi.getFastEmoji()
            if (fastEmojiResponse is ApiResult.Success) {
                val json = fastEmojiResponse.data
                val list = Gson().fromJson<IntArray>(json, IntArray::class.java)
                if (list.isNotEmpty()) {
                    val fastEmojiId = list.first()
                    //发送快速emoji评论
                    val emoji = EmojiMgr.createByEmojiId(fastEmojiId)
                    editRootView?.findViewById<AppCompatImageView>(R.id.sendEmojiBnt)?.let {
                        it.url(emoji.imgUri)
                        it.forbidSimulateClick()
                        it.setOnClickListener(
                            LikeClickListener(
                                it,
                                800,
                                this@CommentWithEmojiAndTextFragment,
                                fastEmojiId
                            )
                        )
                    }
                }
            }
        }
        editRootView?.findViewById<AppCompatImageView>(R.id.moreEmojiBnt)?.let {
            it.forbidSimulateClick()
            it.setOnClickListener(EmojiOpenClickListener(it, 800, this@CommentWithEmojiAndTextFragment))
        }
        // The filter checks only the text already present. Once that text has 555 or more
        // characters, every insertion is rejected and a toast shows. Example: at 554 characters
        // one typed character is accepted, and the next is rejected.
        val filter =
            InputFilter { source, _, _, dest, _, _ ->
                if (dest.toString().length >= 555) {
                    toast(i18n("now_comments_wordlimit_toast"))
                    ""
                } else {
                    source
                }
            }
        editView = editRootView!!.findViewById<AppCompatEditText>(R.id.editView)?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The send button shows only when text remains after replaceBlank is applied.
                    this@CommentWithEmojiAndTextFragment.sendBnt.visibility =
                        if (s.toString().replaceBlank().isNotEmpty()) VISIBLE else GONE
                    val str: String = s?.toString() ?: ""
                    val clickParentId = viewModel.clickParentId
                    val clickRootId = viewModel.clickRootId
                    // Saves each change under the key showEditView reads. setText in showEditView
                    // and onKeyBoardShow also reaches this, writing the restored draft back
                    // unchanged under the same key.
                    when {
                        clickParentId != null -> surname[clickParentId] = str
                        clickRootId != null -> surname[clickRootId] = str
                        else -> surname[-1L] = str
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            filters = arrayOf(filter)
            // Starts as a single line; onKeyboardHeightChanged switches between 1 and 3 lines.
            maxLines = 1
            hint = i18n("now_comments_input_placehoder")
        }!!

        editDefView = editRootView!!.findViewById(R.id.editDefView)
        editDefView.apply {
            val edate = this.layoutParams
            // editRootHeight is 0, so the spacer starts at the navigation bar height.
            edate.height = editRootHeight + navigationBarHeight

            this.layoutParams = edate
        }
        val params = FrameLayout.LayoutParams(-1, -2)
        params.gravity = Gravity.BOTTOM
        foregroundRootView.addView(editRootView, params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideSoftInput(requireActivity())
        // Removes pending highlight resets so none fires on a row of a torn-down view.
        highlightResets.forEach { binding.root.removeCallbacks(it) }
    }

    /**
     * Always returns 0, so every sum it is part of equals the other term alone.
     */
    private val editRootHeight: Int
        get() {
            return 0
        }

    /**
     * True when extent plus offset reaches the range. Example: extent 800 plus offset 1200 against
     * a range of 2000. A null view gives false.
     */
    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()

    }

    private fun isSlideToTop(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() == 0
    }

    override fun initListener() {
        super.initListener()
        // Any touch on the list hides the keyboard, in addition to the click listeners below.
        binding.commentList.setOnTouchEventCallBack {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        binding.rootView.forbidSimulateClick()
        binding.rootView.setOnClickListener(HideKeyboardClickListener(binding.rootView,800,this@CommentWithEmojiAndTextFragment))
        binding.commentList.forbidSimulateClick()
        binding.commentList.setOnClickListener(HideKeyboardClickListener(binding.commentList,800,this@CommentWithEmojiAndTextFragment))

        // Paired with unregisterKeyboardHeightListener in onDestroy.
        Keyboard4Utils.registerKeyboardHeightListener(requireActivity(), this)
        sendBnt.forbidSimulateClick()
        sendBnt.setOnClickListener(SendCommentClickListener(sendBnt,800,this@CommentWithEmojiAndTextFragment))

        // Only ids equal to the post's emotionDataId change the count. The title is then redrawn
        // from the updated commentCount.
        LiveEventBus.get<Long>("ADD_NOW_COMMENT").observe(viewLifecycleOwner) {
            if (viewModel.nowInfo?.emotionDataId == it) {
                viewModel.commentCount = viewModel.commentCount + 1L
                binding.titleView.text =
                    i18nArgs("now_comments_title", UTFormatter.formatPopsScore(viewModel.commentCount.toInt()))
            }
        }
        // At zero the title switches to the no-comments text instead of a formatted count.
        LiveEventBus.get<Long>("DEL_NOW_COMMENT").observe(viewLifecycleOwner) {
            if (viewModel.nowInfo?.emotionDataId == it) {
                viewModel.commentCount = viewModel.commentCount - 1L
                if (viewModel.commentCount == 0L) {
                    binding.titleView.text = i18n("now_comments_0_title")
                } else {
                    binding.titleView.text =
                        i18nArgs("now_comments_title", UTFormatter.formatPopsScore(viewModel.commentCount.toInt()))
                }
            }
        }
        // rooId becomes the root target and childId the parent target, so the draft for this reply
        // is keyed by childId. The hint names the replied user before the input opens.
        LiveEventBus.get<ClickChildCommentReply>("CLICK_CHILD_REPLY").observe(viewLifecycleOwner) {
            viewModel.clickRootId = it.rooId
            viewModel.clickParentId = it.childId
            viewModel.currentReplyView = it.clickView
            viewModel.replyComment = it.comment
            viewModel.editHint = i18nArgs("now_comments_imput_reply", it.comment.getShowName())
            showEditView()
        }
        LiveEventBus.get<Comment>("GOTO_REPORT_COMMNET").observe(viewLifecycleOwner) {
            ReportFragment.start(this, ReportComment(it.id, it.userId, it.content, 1))
        }

        // The pair holds the parent comment id and then the child id. The iterator lets the match
        // be removed during the walk. Both reply counts drop by one, and DEL_NOW_COMMENT is posted
        // with nowId, which the handler above counts only if it equals emotionDataId.
        LiveEventBus.get<Pair<Long, Long>>("DEL_CHILD_COMMENT").observe(viewLifecycleOwner) {
            adapter.data.forEachIndexed { index, data ->
                if (data.comment.id == it.first) {
                    data.replyComment?.list?.iterator()?.apply {
                        while (hasNext()) {
                            next()?.apply {
                                if (id == it.second) {
                                    remove()
                                    data.replyComment?.replyCount = (data.replyComment?.replyCount ?: 0L) - 1L
                                    data.replyComment1?.replyCount = (data.replyComment1?.replyCount ?: 0L) - 1L
                                    LiveEventBus.get<Long>("DEL_NOW_COMMENT").post(nowId)
                                }
                            }
                        }
                    }
                    // Runs for every row whose id matches, even when no child was removed.
                    adapter.notifyItemChanged(index + 1)
                }
            }
        }

        binding.emojiIcon.forbidSimulateClick()
        binding.emojiIcon.setOnClickListener(CloseEditClickListener(binding.emojiIcon,800,this@CommentWithEmojiAndTextFragment))
    }

    /**
     * Heights at or below the navigation bar height count as no keyboard. With a 48 px bar: height
     * 800 gives a spacer of 800 and 3 lines; 48 gives 48 and still 3 lines, since the line rule
     * only tests for above 0; 0 gives 48 and 1 line.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        "height==$height navigationBarHeight==${navigationBarHeight}".logi("onKeyboardHeightChanged")
        if (height > navigationBarHeight) {
            editDefView.apply {
                val edate = this.layoutParams
                edate?.height = editRootHeight + height

                this.layoutParams = edate
            }
        } else {
            editDefView.apply {
                val edate = this.layoutParams
                edate?.height = editRootHeight + navigationBarHeight

                this.layoutParams = edate
            }
        }
        if (height > 0) {
            editView.maxLines = 3
        } else {
            editView.maxLines = 1
        }
    }

    /**
     * Shows rootView, which carries the hide-keyboard click listener, and hides both emoji buttons
     * while typing. onKeyBoardHide reverses both.
     */
    override fun onKeyBoardShow(height: Int) {
        binding.rootView.visibility = VISIBLE
        editRootView?.findViewById<AppCompatImageView>(R.id.moreEmojiBnt)?.visibility = GONE
        editRootView?.findViewById<AppCompatImageView>(R.id.sendEmojiBnt)?.visibility = GONE
        "onKeyBoardShow height=$height".logi("asdsadsadsadas")
        super.onKeyBoardShow(height)
        if (height > 0) {
            // The space passed is the keyboard height plus the edit bar's measured height, so the
            // tapped reply ends up above both.
            if (viewModel.currentReplyView != null) {
                val commentListTranslationY = height + editRootHeight
                changCommentView(viewModel.currentReplyView!!, commentListTranslationY + editRootView!!.height)
            }
            // Restores the draft in the same key order as showEditView, then moves the cursor to
            // its end.
            if (viewModel.clickParentId != null) {
                editView.setText(surname[viewModel.clickParentId!!])
            } else {
                if (viewModel.clickRootId != null) {
                    editView.setText(surname[viewModel.clickRootId!!])
                } else {
                    editView.setText(surname[-1])
                }
            }
            editView.setSelection(editView.text?.toString()?.length ?: 0)
        }
    }

    override fun onKeyBoardHide() {
        binding.rootView.visibility = GONE
        editRootView?.findViewById<AppCompatImageView>(R.id.moreEmojiBnt)?.visibility = VISIBLE
        editRootView?.findViewById<AppCompatImageView>(R.id.sendEmojiBnt)?.visibility = VISIBLE
        super.onKeyBoardHide()
        if (viewModel.currentReplyView != null) {
            binding.commentList.translationY = 0f
        }
        // Blank input clears the reply target, so the next text is a top-level comment with the
        // default hint. Non-blank text keeps the target, so the draft stays paired with its reply.
        if (editView.text.toString().isBlank()) {
            viewModel.clickRootId = null
            viewModel.clickParentId = null
            viewModel.currentReplyView = null
            viewModel.replyComment = null
            viewModel.editHint = null
            editView.hint = i18n("now_comments_input_placehoder")
        }
    }


    /**
     * Moves the list up just enough for the view's bottom edge to clear the needed height,
     * measured up from appScreenHeight. Example: screen 2400, view top 1700 and height 100 leave
     * 600 px below; needing 900 sets translationY to -300. If the space already suffices,
     * translationY is left as it was.
     */
    private fun changCommentView(currentReplyView: View, keyboardHeight: Int) {
        val location = IntArray(2)
        currentReplyView.getLocationInWindow(location)
        val y = location[1]
        val commentHeight = y + currentReplyView.height
        val o = appScreenHeight - commentHeight
        if (o < keyboardHeight) {
            val translationY = -(keyboardHeight - o).toFloat()
            binding.commentList.translationY = translationY
        }
    }

    /**
     * No scale event is posted until isInitAnimationFinish returns true. Any negative slideOffset
     * hides the keyboard.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        "slideOffset = $slideOffset".logi("NOW_COMMENT_onBottomViewSlide")
        val initAnimationFinish = isInitAnimationFinish()
        if (initAnimationFinish) {
            LiveEventBus.get<ChangMediaScaleEvent>(
                "ON_EDIA_SCALE_CHANG"
            ).post(ChangMediaScaleEvent(ChangMediaScaleEventType.TYPE_70, false, slideOffset))
        }
        if (slideOffset < 0) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        editRootView?.apply {
            // The bar hides at -0.95 or lower (for example -0.96) and shows above that. Visibility
            // is written only when it changes.
            val show = slideOffset > -0.95
            if (show != (this.visibility == VISIBLE)) {
                this.visibility = if (show) VISIBLE else GONE
            }
        }
    }

    /**
     * Removes and then clears the pending highlight resets; onDestroyView removed them but left
     * the list filled.
     */
    override fun onDestroy() {
        super.onDestroy()
        Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
        KeyboardUtils.hideSoftInput(requireActivity())
        highlightResets.forEach { binding.root.removeCallbacks(it) }
        highlightResets.clear()
    }
}
