/*
 * Shows a post's comments in a modal list with a bottom input bar for new comments and replies.
 * Launch arguments pick the post, the list type and the entry source. The adapter binds each row
 * and routes taps and long-presses to listener classes and the view model. Event-bus messages keep
 * the title count and reply lists in sync, and they set the reply target. Keyboard callbacks
 * resize the input bar and shift the list. Unsent text is kept per reply target in a static map,
 * so drafts outlive the fragment.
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
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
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
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentLayoutBinding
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
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

class CommentFragment : BaseBindModalFragment<FragmentCommentLayoutBinding>(), Keyboard4Utils.KeyboardHeightListener {
  /**
   * Each argument is read once, on first access, from the bundle built by start; requireArguments
   * throws if the fragment was created without one.
   */
  internal val type by lazy {
    requireArguments().getInt(TYPE)
  }
  private val isShowKeyBoard by lazy {
    requireArguments().getBoolean(IS_SHOW_KEY_BOARD)
  }
  val isComment by lazy {
    requireArguments().getBoolean(IS_COMMENT)
  }

  internal val from by lazy {
    requireArguments().getString(FROM)
  }
  internal val nowId by lazy {
    requireArguments().getLong(NOW_ID_TAG)
  }
  /**
   * start writes this key only for ids above 0, so a missing key yields -1, meaning no notice
   * target.
   */
  private val noticeJumpId by lazy {
    requireArguments().getLong(NOTICES_JUMP_ID, -1)
  }

  internal val viewModel by lazy {
    ViewModelProvider(this)[CommentFragmentViewModel::class.java]
  }

  /**
   * onPreload asks the view model for the next page whenever the adapter requests more. Every bind
   * fills the row, attaches its listeners and starts the distance lookup.
   */
  internal val adapter by lazy {
    BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>(R.layout.item_now_comment_layout, arrayListOf()).apply {
      onPreload = {
        viewModel.loadMoreComment(this@apply, type)
      }
      onBind { commentView, item ->
        if (item.replyComment1 == null) {
          item.replyComment1 = ReplyComment.new(item.replyComment)
        }
        initAdapterUI(commentView, item)
        initAdapterEvent(commentView, item)
        initDistance(commentView, item)
      }
    }
  }

  /**
   * Width in pixels left for the input hint: screen width minus 128 dp. showEditView ellipsizes
   * the hint to fit within it.
   */
  private val contentW = ScreenUtils.getScreenWidth() - getToPx(128)

  /**
   * Pending highlight resets are kept so onDestroyView and onDestroy can cancel them before they
   * fire on a dead view.
   */
  private val highlightResets = mutableListOf<Runnable>()

  private fun initDistance(commentView: ItemNowCommentLayoutBinding, item: CommentInfoList) {
    // Delegates to the three-argument initDistance inside a coroutine, so the row is bound without
    // waiting for it.
    launch {
      initDistance(item, commentView, this@CommentFragment)
    }
  }

  override var isShowClose: Boolean = false

  override fun getLayout(): Int {
    return R.layout.fragment_comment_layout
  }

  private fun initAdapterUI(commentView: ItemNowCommentLayoutBinding, item: CommentInfoList) {
    with(commentView) {
      // A top item is tinted with light_10, and a reset posted on the fragment root clears it
      // after 3000 ms. Rows that are not top are set transparent, because recycled row views may
      // still carry an old tint.
      if(item.isTop) {
        item.isTop = false //只高亮一次就必须取消掉
        commentView.rootView.setBackgroundColor(
          requireActivity().getColor(R.color.light_10)
        )
        val reset = Runnable {
          // The reset can run after the fragment is detached, so it checks activity first, since
          // requireActivity would throw.
          if (activity != null) {
            commentView.rootView.setBackgroundColor(
              requireActivity().getColor(R.color.transparent)
            )
          }
        }
        highlightResets.add(reset)
        binding.root.postDelayed(reset, 3000)


      }else{
        commentView.rootView.setBackgroundColor(
          requireActivity().getColor(R.color.transparent)
        )
      }


      avatarImage.setData(item.comment.avatar, item.comment.getShowName(), 6f)


      nameTv.text = item.comment.getShowName()
      nameTv.showLottie(item.comment.userMember?.isMember() ?: false)


      //userTypeTv
      if (viewModel.nowInfo != null && item.comment.userId == viewModel.nowInfo!!.userId) {
        userTypeTv.setNowBntStyle(intArrayOf(Color.parseColor("#FFD600"), Color.parseColor("#F1201F"), Color.parseColor("#F302D0")), getDp(3f))
        userTypeTv.visibility = View.VISIBLE
        userTypeTv.text = i18n("now_comments_author")
      } else if (item.comment.userId == KVUser.getUserId()) {
        userTypeTv.setNowBntStyle(intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")), getDp(3f), GradientDrawable.Orientation.TOP_BOTTOM)
        userTypeTv.visibility = View.VISIBLE
        userTypeTv.text = i18n("now_comments_me")
      } else {
        userTypeTv.visibility = View.GONE
      }


      contentTv.text = item.comment.content
      timeTv.text = TimeUtils.formatNowCommentTime(item.comment.createTime)
      // Rows whose comment id is -1L get no reply button, and the long-press handler below ignores
      // them too.
      ReplyTv.visibility = if (item.comment.id != -1L) View.VISIBLE else View.GONE

      // nowInfo is dereferenced with !! here, so it must be set before any row binds. initView
      // sets it from the album argument or via initComment.
      childCommentRoot.setComment(
        item.replyComment,
        viewModel.nowInfo!!.userId,
        adapter,
        nowId,
        item.comment.id, this@CommentFragment, type
      )

      // Example: replyCount 5 with showCount 2 shows the more row labelled with 3. The hide row
      // appears once more than one reply is shown.
      moreRoot.visibility = if ((item.replyComment?.replyCount ?: 0L) > childCommentRoot.showCount) View.VISIBLE else View.GONE
      hideRoot.visibility = if (childCommentRoot.showCount > 1) View.VISIBLE else View.GONE


      moreCountView.text = i18nArgs("now_comments_more", (item.replyComment?.replyCount ?: 0L) - childCommentRoot.showCount)
    }

  }

  /**
   * Each control first gets forbidSimulateClick, then its own listener object, which receives the
   * view, a number, the fragment and the row data.
   */
  private fun initAdapterEvent(commentView: ItemNowCommentLayoutBinding, item: CommentInfoList) {
    commentView.apply {
      contentTv.forbidSimulateClick()
      contentTv.setOnClickListener(CommentFragmentReplyClickListener(contentTv, 800, item, this@CommentFragment, commentView))

      ReplyTv.forbidSimulateClick()
      ReplyTv.setOnClickListener(CommentFragmentReplyDirectClickListener(ReplyTv, 800, this@CommentFragment, item, commentView))

      moreRoot.forbidSimulateClick()
      moreRoot.setOnClickListener(MoreRootClickListener(moreRoot, 1000, commentView))

      hideRoot.forbidSimulateClick()
      hideRoot.setOnClickListener(CommentFragmentHideRepliesClickListener(hideRoot, 800, item, this@CommentFragment))

      avatarImage.forbidSimulateClick()
      avatarImage.setOnClickListener(CommentFragmentAvatarClickListener(avatarImage, 800, this@CommentFragment, commentView, item))

      // Returning true consumes the long-press. The action chosen in CommentMoreFragment goes back
      // to viewModel.doAction with this item and the adapter.
      contentTv.setOnLongClickListener {
        if (item.comment.id == -1L) {
          false
        } else {
          // The flag tells CommentMoreFragment whether the signed-in user is the post's author.
          CommentMoreFragment.start(this@CommentFragment, item.comment, viewModel.nowInfo?.userId == KVUser.getUserId()) {
            viewModel.doAction(item, adapter, it, this@CommentFragment, type)
          }
          true
        }
      }
    }
  }

  /**
   * Restores the draft for the current reply target. The target is the parent id if set, otherwise
   * the root id, otherwise -1. This is the same key order the TextWatcher uses to save.
   */
  internal fun showEditView() {
    if (viewModel.clickParentId != null) {
      editView.setText(surname[viewModel.clickParentId!!])
    } else {
      if (viewModel.clickRootId != null) {
        editView.setText(surname[viewModel.clickRootId!!])
      } else {
        editView.setText(surname[-1L])
      }
    }
    // The cursor goes to the end of the restored text, or to 0 when there is none.
    editView.setSelection(
      editView.text?.toString()?.length ?: 0
    )
    editView.hint = viewModel.editHint ?: "".ellipsizeText(editView.paint, contentW.toFloat())


    KeyboardUtils.showSoftInput(editView)
  }

  override fun initView() {
    super.initView()
    // The top-level draft under -1 lives in the companion map. It is dropped when a different post
    // is opened, so it does not appear under another post.
    if (draftNowId != nowId) {
      surname.remove(-1L)
      draftNowId = nowId
    }
    initEditView()

    // An album passed by start fills nowInfo before initComment runs.
    requireArguments().getParcelable<NowLocationResult>(ALBUM)?.let {
      viewModel.nowInfo = it
    }

    bgView.setBackgroundColor(Color.TRANSPARENT)


    viewModel.nowId = nowId
    binding.commentList.adapter = adapter
    binding.commentList.layoutManager = LinearLayoutManager(requireContext())
    // The view model loads the first page into the adapter and updates the title and emoji count
    // views it receives.
    viewModel.initComment(nowId, noticeJumpId, adapter, binding.titleView, binding.emojiCount, from ?: "", this@CommentFragment, type)

    // Each post update refreshes the reaction count and icon. A post with no reactions shows the
    // default tool icon. A post with zero comments opens the keyboard when the launch allowed it.
    viewModel.nowInfoLiveData.observe(viewLifecycleOwner) {
      binding.emojiCount.text = it.likedCountStr
      binding.emojiCount.visibility = if (it.likedCount > 0) View.VISIBLE else View.GONE

      val emoji = EmojiMgr.createByEmojiId(it.lastEmojiId.toInt())
      if (!it.liked) {
        binding.emojiIcon.setImageResource(R.drawable.ic_now_tools2)
      } else {
        binding.emojiIcon.url(emoji.imgUri)
      }

      if (it.commentCount == 0L) {
        if (isShowKeyBoard) {
          editView.requestFocus()
          KeyboardUtils.showSoftInput(editView)
        }
      }
    }

  }

  private var editRootView: View? = null
  private lateinit var editDefView: View
  lateinit var editView: AppCompatEditText

  private lateinit var sendBnt: UTButton

  private fun initEditView() {
    val rootView = foregroundRootView
    // The input bar is inflated without a parent and then added at the bottom of
    // foregroundRootView, so it sits over the list rather than inside it.
    editRootView = LayoutInflater.from(requireContext()).inflate(R.layout.now_comment_edit_root_view, null)
    editRootView?.apply {
      findViewById<UTButton?>(R.id.sendBnt)?.let {
        sendBnt = it
        it.setRoundRect(getDp(8f))
      }
    }

    // Fetches the quick emoji ids as a JSON int array. Only the first id is used, and the
    // quick-send button is wired only when the call succeeds and the array is non-empty.
    launch {
      val result = TelnonorRepo.discoverApi.getFastEmoji()
      if (result is ApiResult.Success) {
        val emojiIds = Gson().fromJson(result.data, IntArray::class.java)
        if (emojiIds.isNotEmpty()) {
          val emoji = EmojiMgr.createByEmojiId(emojiIds.first())
          editRootView?.apply {
            findViewById<AppCompatImageView?>(R.id.sendEmojiBnt)?.let {
              it.url(emoji.imgUri)
              it.forbidSimulateClick()
              it.setOnClickListener(
                CommentFragmentEditViewLikeClick(
                  it,
                  800,
                  this@CommentFragment,
                  emojiIds.first()
                )
              )
            }
          }
        }
      }

    }


    editRootView?.apply {
      findViewById<AppCompatImageView?>(R.id.moreEmojiBnt)?.let {
        it.forbidSimulateClick()
        it.setOnClickListener(CommentFragmentMoreEmojiClickListener(it, 800, this@CommentFragment))
      }
    }


    // Once the current text reaches 555 characters, each further insertion is replaced with an
    // empty string and a toast is shown. Below that, the typed source passes through unchanged.
    val filter = InputFilter { source, start, end, dest, dstart, dend ->
      if (dest.toString().length >= 555) {
        toast(i18n("now_comments_wordlimit_toast"))
        ""
      } else {
        source
      }
    }

    // This assigns the lateinit editView. sendBnt must already have been set above, or the
    // TextWatcher would throw on the first change.
    editRootView!!.findViewById<AppCompatEditText>(R.id.editView)!!.apply {
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // The send button shows only when the text has non-blank characters. Every change is saved
        // as the draft for the current reply target.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          sendBnt.visibility = if (s.toString().replaceBlank().length > 0) View.VISIBLE else View.GONE

          if (viewModel.clickParentId != null) {
            surname[viewModel.clickParentId!!] = s?.toString() ?: ""
          } else {
            if (viewModel.clickRootId != null) {
              surname[viewModel.clickRootId!!] = s?.toString() ?: ""
            } else {
              surname[-1L] = s?.toString() ?: ""
            }
          }
        }

        override fun afterTextChanged(s: Editable?) {
        }

      })
      filters = arrayOf(filter)
      // One line while the keyboard is hidden. onKeyboardHeightChanged switches to 3 lines while
      // it is up.
      maxLines = 1
      hint = i18n("now_comments_input_placehoder")
      editView = this@apply

    }

    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // The spacer starts at the navigation bar height, because editRootHeight is always 0.
    editDefView = editRootView!!.findViewById(R.id.editDefView)
    editDefView.let {
      val layoutParams = it.layoutParams
      layoutParams.height = editRootHeight + navigationBarHeight
      it.layoutParams = layoutParams
    }

    layoutParams.gravity = Gravity.BOTTOM
    rootView.addView(editRootView, layoutParams)
  }

  /**
   * Hides the keyboard and cancels pending highlight resets so none run against a view that is
   * gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    KeyboardUtils.hideSoftInput(requireActivity())
    highlightResets.forEach { binding.root.removeCallbacks(it) }
  }

  private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
    if (recyclerView == null) return false
    // Example: extent 1000 plus offset 3000 against range 4000 counts as scrolled to the bottom.
    return if (recyclerView.computeVerticalScrollExtent()
        + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    ) true else false
  }

  private fun isSlideToTop(recyclerView: RecyclerView?): Boolean {
    if (recyclerView == null) return false
    return if (recyclerView.computeVerticalScrollExtent()
        + recyclerView.computeVerticalScrollOffset() == 0
    ) true else false
  }

  override fun initListener() {
    super.initListener()
    // Touching the list hides the keyboard.
    binding.commentList.setOnTouchEventCallBack {
      KeyboardUtils.hideSoftInput(requireActivity())
    }
    binding.rootView.forbidSimulateClick()
    binding.rootView.setOnClickListener(CommentFragmentRootClickListener(binding.rootView, 800, this))

    binding.commentList.forbidSimulateClick()
    binding.commentList.setOnClickListener(CommentFragmentListClickListener(binding.commentList, 800, this))
    // Paired with the unregister in onDestroy.
    Keyboard4Utils.registerKeyboardHeightListener(requireActivity(), this)

    sendBnt.forbidSimulateClick()
    sendBnt.setOnClickListener(CommentFragmentSendClickListener(sendBnt, 800, this))

    // The title count changes only when the posted id equals this post's emotionDataId, so events
    // for other posts are ignored.
    LiveEventBus.get<Long>("ADD_NOW_COMMENT").observe(viewLifecycleOwner, Observer {
      if (viewModel.nowInfo?.emotionDataId == it) {
        viewModel.commentCount += 1
        binding.titleView.text = i18nArgs("now_comments_title", UTFormatter.formatPopsScore(viewModel.commentCount.toInt()))
      }
    })

    LiveEventBus.get<Long>("DEL_NOW_COMMENT").observe(viewLifecycleOwner, Observer {
      if (viewModel.nowInfo?.emotionDataId == it) {
        viewModel.commentCount += -1
        // A count that drops to zero uses its own title text instead of a formatted number.
        if(viewModel.commentCount == 0L){
          binding.titleView.text = i18n("now_comments_0_title")
        }else{
          binding.titleView.text = i18nArgs("now_comments_title", UTFormatter.formatPopsScore(viewModel.commentCount.toInt()))
        }
      }
    })

    // Tapping a child reply sets the root and parent ids, the tapped view and the hint, then opens
    // the editor. The draft under the parent id is restored.
    LiveEventBus.get<ClickChildCommentReply>("CLICK_CHILD_REPLY").observe(viewLifecycleOwner, Observer {
      viewModel.clickRootId = it.rooId
      viewModel.clickParentId = it.childId
      viewModel.currentReplyView = it.clickView
      viewModel.replyComment = it.comment
      viewModel.editHint = i18nArgs("now_comments_imput_reply", it.comment.getShowName())
      showEditView()
    })

    LiveEventBus.get<Comment>("GOTO_REPORT_COMMNET").observe(viewLifecycleOwner, Observer {
      ReportFragment.start(this, ReportComment(it.id, it.userId, it.content, type))
    })

    // The pair is the parent comment id and the child id. Matching children are removed through
    // the iterator so the list can change during the loop.
    LiveEventBus.get<Pair<Long, Long>>("DEL_CHILD_COMMENT").observe(viewLifecycleOwner, Observer {
      adapter.data.forEachIndexed { index, commentInfoList ->
        if (commentInfoList.comment.id == it.first) {
          commentInfoList.replyComment?.list?.iterator()?.run {
            while (hasNext()) {
              val nextIt = next()
              if (nextIt.id == it.second) {
                remove()

                // Both reply containers are decremented so the row stays consistent whichever one
                // is read.
                commentInfoList.replyComment?.apply {
                  commentInfoList.replyComment?.replyCount = (commentInfoList.replyComment?.replyCount ?: 0L) - 1
                }
                commentInfoList.replyComment1?.apply {
                  commentInfoList.replyComment1?.replyCount = (commentInfoList.replyComment1?.replyCount ?: 0L) - 1
                }

                // Posting nowId lets the DEL_NOW_COMMENT observer above lower the title count when
                // it matches emotionDataId.
                LiveEventBus.get<Long>("DEL_NOW_COMMENT").post(nowId)
              }
            }
          }
          adapter.notifyItemChanged(index + 1)
        }
      }
    })

    binding.emojiIcon.forbidSimulateClick()
    binding.emojiIcon.setOnClickListener(CommentFragmentClickListener(binding.emojiIcon, 800, this))
  }

  private val navigationBarHeight by lazy {
    ImmersionBar.getNavigationBarHeight(this)
  }

  /**
   * Screen height is read once and used by changCommentView to find how much of the window lies
   * below a view.
   */
  private val appScreenHeight = ScreenUtils.getScreenHeight()

  /**
   * Example: with a 48 px navigation bar, a keyboard of 800 gives the spacer 800 px, and a height
   * of 0 gives 48. Either way the bar stays above whatever covers the bottom.
   */
  override fun onKeyboardHeightChanged(height: Int) {
    logi("height==$height navigationBarHeight==$navigationBarHeight", "onKeyboardHeightChanged")
    if (height > navigationBarHeight) {
      editDefView.let {
        val layoutParams = it.layoutParams
        if (layoutParams != null) {
          layoutParams.height = editRootHeight + height
        }
        it.layoutParams = layoutParams
      }
    } else {
      editDefView.let {
        val layoutParams = it.layoutParams
        if (layoutParams != null) {
          layoutParams.height = editRootHeight + navigationBarHeight
        }
        it.layoutParams = layoutParams
      }
    }
    if (height > 0) {
      editView.maxLines = 3
    } else {
      editView.maxLines = 1
    }
  }

  /**
   * Emoji buttons hide while typing, and the overlay rootView becomes visible so its click
   * listener can catch taps.
   */
  override fun onKeyBoardShow(height: Int) {
    editRootView?.findViewById<AppCompatImageView?>(R.id.moreEmojiBnt)?.let {
      it.visibility = View.GONE
    }
    editRootView?.findViewById<AppCompatImageView?>(R.id.sendEmojiBnt)?.let {
      it.visibility = View.GONE
    }

    binding.rootView.visibility = View.VISIBLE
    logi("onKeyBoardShow height=$height", "asdsadsadsadas")
    super.onKeyBoardShow(height)
    if (height > 0) {
      // The list shifts by the keyboard height plus the input bar's measured height, so the tapped
      // reply stays visible above both.
      if (viewModel.currentReplyView != null) {
        changCommentView(viewModel.currentReplyView!!, height + editRootHeight + editRootView!!.height)
      }
      if (viewModel.clickParentId != null) {
        editView.setText(surname[viewModel.clickParentId!!])
      } else {
        if (viewModel.clickRootId != null) {
          editView.setText(surname[viewModel.clickRootId!!])
        } else {
          editView.setText(surname[-1L])
        }
      }

      editView.setSelection(
        editView.text?.toString()?.length ?: 0
      )

    }
  }

  /**
   * Hiding the keyboard shows the emoji buttons again, hides the overlay and resets the list
   * shift.
   */
  override fun onKeyBoardHide() {
    editRootView?.findViewById<AppCompatImageView?>(R.id.moreEmojiBnt)?.let {
      it.visibility = View.VISIBLE
    }
    editRootView?.findViewById<AppCompatImageView?>(R.id.sendEmojiBnt)?.let {
      it.visibility = View.VISIBLE
    }

    binding.rootView.visibility = View.GONE
    super.onKeyBoardHide()
    if (viewModel.currentReplyView != null) {
      binding.commentList.translationY = 0f
    }
    val content = editView.text.toString()
    // The reply target and hint are cleared only when the text is blank. A non-blank draft keeps
    // its target for the next time the keyboard opens.
    if (content.isBlank()) {
      viewModel.clickRootId = null
      viewModel.clickParentId = null
      viewModel.currentReplyView = null
      viewModel.replyComment = null
      viewModel.editHint = null
      editView.hint = i18n("now_comments_input_placehoder")

    }

  }

  // Shifts the list up so the tapped reply view stays above the keyboard.
  private fun changCommentView(currentView: View, keyboardHeight: Int) {
    val location = IntArray(2)
    currentView.getLocationInWindow(location)
    val clickViewY = location[1]
    val viewHeight = currentView.height
    val clickViewBottomY = clickViewY + viewHeight

    // Example: screen 2000, view bottom 1500, keyboard 700. Only 500 px lie below the view, so the
    // list moves up by 200.
    if (appScreenHeight - clickViewBottomY < keyboardHeight) {
      val offset = keyboardHeight - (appScreenHeight - clickViewBottomY)
      binding.commentList.translationY = (-offset).toFloat()
    }
  }

  /**
   * Always 0, so each sum using it reduces to its other term.
   */
  private val editRootHeight: Int
    get() = 0

  override fun onBottomViewSlide(slideOffset: Float) {
    super.onBottomViewSlide(slideOffset)
    logi("slideOffset = $slideOffset", "NOW_COMMENT_onBottomViewSlide")
    // The media scale event is posted only after the opening animation has finished. Any downward
    // slide hides the keyboard.
    if (isInitAnimationFinish) {
      LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG").post(ChangMediaScaleEvent(ChangMediaScaleEventType.TYPE_70, false, slideOffset))
    }
    if (slideOffset < 0) {
      KeyboardUtils.hideSoftInput(requireActivity())
    }
    editRootView?.apply {
      // Example: -0.9 keeps the input bar visible and -0.97 hides it. Visibility is set only when
      // it actually changes.
      val show = slideOffset > -0.95
      if (show != (visibility == View.VISIBLE)) {
        visibility = if (show) View.VISIBLE else View.GONE
      }
    }
  }

  /**
   * Unregisters the listener registered in initListener.
   */
  override fun onDestroy() {
    super.onDestroy()
    Keyboard4Utils.unregisterKeyboardHeightListener(requireActivity())
    KeyboardUtils.hideSoftInput(requireActivity())
    highlightResets.forEach { binding.root.removeCallbacks(it) }
    highlightResets.clear()
  }

  companion object {

    // Unsent input text, keyed by the comment being replied to (-1 for a new top-level comment).
    var surname = mutableMapOf<Long, String>()

    // The post whose top-level draft is currently held under -1.
    private var draftNowId: Long? = null

    private const val ALBUM = "CommentFragment_ALBUM"
    private const val FROM = "CommentFragment_FROM"
    private const val NOW_ID_TAG = "CommentFragment_NOW_ID_TAG"
    private const val TYPE = "CommentFragment_TYPE"
    private const val IS_SHOW_KEY_BOARD = "CommentFragment_IS_SHOW_KEY_BOARD"
    private const val IS_COMMENT = "CommentFragment_IS_COMMENT"
    private const val NOTICES_JUMP_ID = "CommentFragment_NOW_ID_TAG_NOTICES_JAUP_ID"


    /**
     * The defaults are type 1, keyboard shown, not a comment launch, no notice target and no
     * album. The album is stored only when it is given.
     */
    fun start(baseFragment: BaseFragment, nowId: Long, from: String, noticeJumpId: Long = -1, isComment: Boolean = false, isShowKeyBoard: Boolean = true, type: Int = 1, album: NowLocationResult? = null) {
      baseFragment.navToFrag(CommentFragment()) {
        putLong(NOW_ID_TAG, nowId)
        putString(FROM, from)
        putBoolean(IS_COMMENT, isComment)
        putBoolean(IS_SHOW_KEY_BOARD, isShowKeyBoard)
        // Only ids above 0 are stored. Otherwise the fragment reads its default of -1, so 0 also
        // becomes -1.
        if (noticeJumpId > 0) {
          putLong(NOTICES_JUMP_ID, noticeJumpId)
        }
        putInt(TYPE, type)
        album?.let {
          putParcelable(ALBUM, it)
        }
      }
    }


  }

}
