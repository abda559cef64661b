/*
 * Shows one post as a list row: its own avatar and name row, a ChatBoardCellView for the body with
 * its header hidden, then a hot comment, a topic label, tread/like, and comment and share counts.
 * The comment, share, menu, hot and topic views have click handlers. Each handler ignores repeats
 * within 800ms of that view's lastClickTime and reads currData, so clicks before setData do
 * nothing. Call setListener before setData, because the listeners reach the child views only
 * during setData.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.component.kxt.formatNumber
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.now.databinding.ViewChatBoardListBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18n

class ChatBoardListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    private var binding: ViewChatBoardListBinding

    init {
        binding = ViewChatBoardListBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private var chatBoardListener: ChatBoardListener? = null
    private var commonListener: CommonListener? = null

    fun setListener(
        chatBoardListener: ChatBoardListener, commonListener: CommonListener
    ) {
        this.chatBoardListener = chatBoardListener
        this.commonListener = commonListener
    }

    private var currData: ChatBoardData? = null

    private fun initUI() {
        with(binding) {
            // These four views share one handler. It passes the clicked view to onFuncClick so the
            // listener can tell them apart.
            rlComment.setClick()
            rlShare.setClick()
            rlMenu.setClick()
            viewHot.setClick()
            viewTopic.forbidSimulateClick()
            // The topic label has its own handler because it reports to
            // commonListener.onTopicLabelClick with position 0.
            viewTopic.setOnClickListener {
                // 800ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // Checkable views skip the debounce. Clicks at 1000ms and 1500ms differ by 500 ≤
                // 800, so the second is dropped and lastClickTime stays 1000; a third click at
                // 1900ms passes.
                if (currentTimeMillis - viewTopic.lastClickTime > 800L || viewTopic is Checkable) {
                    viewTopic.lastClickTime = currentTimeMillis
                    val _data = currData ?: return@setOnClickListener
                    commonListener?.onTopicLabelClick(viewTopic, _data.postId, 0)
                }
            }
        }
    }

    fun setData(item: ChatBoardData) {
        currData = item
        with(binding) {
            // initAvatar reads currData, so it depends on the assignment above.
            initAvatar()

            //view_cell区域
            viewCell.apply {
                this@ChatBoardListView.chatBoardListener?.let { setListener(it) }
                setData(item)
                // Called after setData because this row draws its own avatar header.
                hideHeader()
            }
            //热评区域
            binding.viewHot.visibleOrGone(item.hotComment != null)
            // The hot view gets its data only when commonListener is set.
            commonListener?.run { viewHot.setData(item, this) }

            //话题区域
            binding.viewTopic.visibleOrGone(item.isExistTopic() && !item.isFromTopic())
            item.topic?.let { binding.viewTopic.setData(it) }

            //踩/赞区域
            binding.viewTreadLike.apply {
                this@ChatBoardListView.commonListener?.let { setListener(it) }
                setData(item.interaction?.likedType, item.getLikeCount(), null, item.postId)
            }

            tvCommentCount.text = item.getReplyCount().formatNumber(true)

            tvShareCount.text = item.getShareCount().formatNumber(true)
        }
    }

    private fun initAvatar() {
        val data = currData ?: return
        with(binding) {
            ivAvatar.setImageResource(BusinessUtils.getAnonymAvatarImg(data.getGenderValue()))

            val schoolName = data.getSchoolName()
            tvName.text = BusinessUtils.getAnonymName(schoolName)
            ivAuth.setImageResource(BusinessUtils.getSchoolAuthImg(data.isSchoolAuthPass()))
            // The auth icon shows only when a school name is present.
            ivAuth.visibleOrGone(schoolName.isNotBlank())

            tvTag.visibleOrGone(data.isMe())
            tvTag.text = i18n("now_comments_me")
        }
    }

    private fun View.setClick() {
        forbidSimulateClick()
        setOnClickListener {
            // 800ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                lastClickTime = currentTimeMillis
                val _data = currData ?: return@setOnClickListener
                // Every branch makes the same onFuncClick call. Other views that get this handler
                // fall through silently.
                when (this) {
                    binding.rlComment -> {
                        chatBoardListener?.onFuncClick(this, _data.postId)
                    }
                    binding.rlShare -> {
                        chatBoardListener?.onFuncClick(this, _data.postId)
                    }
                    binding.rlMenu -> {
                        chatBoardListener?.onFuncClick(this, _data.postId)
                    }
                    binding.viewHot -> {
                        chatBoardListener?.onFuncClick(this, _data.postId)
                    }
                }
            }
        }
    }

    // 仅在可见状态变化时更新 visibility
    private fun View.visibleOrGone(show: Boolean) {
        if (show != (visibility == View.VISIBLE)) {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
