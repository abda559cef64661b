/*
 * Shows a comment's replies as a non-scrolling list with a footer offering "view more" and "hide"
 * actions. setData swaps the whole reply list into the adapter, adds the footer only once, then
 * showFooterUI sets footer visibility from replyCount against the number of items shown. Item
 * clicks, long presses and footer clicks go to the CommentListener with a root id from getRootId.
 * The adapter is built with this view as its CommonListener, so like, tread and media events come
 * back here and are passed on to commonListener.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.CommentItemReplyData
import io.telnonor.lite.bbs.CommentTypeInterface
import io.telnonor.lite.bbs.adapter.CommentAdapter
import io.telnonor.lite.bbs.listener.CommentListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.modules.now.databinding.FooterReplyBinding
import io.telnonor.lite.modules.now.databinding.ViewChatBoardReplyBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18nArgs

/**
 *
 * Desc: 评论回复视图
 *
 */
class ReplyView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : FrameLayout(context, attrs), CommonListener {

    private lateinit var binding: ViewChatBoardReplyBinding

    internal var listener: CommentListener? = null

    /**
     * Built with this view as its CommonListener, so adapter events reach onLike, onTread and
     * onImgCommentMediaClick below.
     */
    private val adapter by lazy { CommentAdapter(this) }

    private var data: CommentItemReplyData? = null
    /**
     * Last known root id, which getRootId falls back to when the current reply list is null or
     * empty.
     */
    private var rootId: Long?=null

    private var commonListener: CommonListener? = null

    init {
        binding = ViewChatBoardReplyBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initUI()
    }

    private fun initUI() {

        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItem(position) as CommentItemCommentData
            // Replies without a rootId are ignored on tap.
            val rootId = item.rootId ?: return@setOnItemClickListener
            listener?.onItemClick(view, rootId, item.id)
        }
        adapter.setOnItemLongClickListener { _, view, position ->
            val item = adapter.getItem(position) as CommentItemCommentData
            item.rootId?.let { rootId ->
                listener?.onItemLongClick(view, rootId, item.id)
            }
            // The long press is reported as handled even when the item has no rootId and nothing
            // is forwarded.
            true
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setAdapter(this@ReplyView.adapter)
            // A zero change duration makes item updates show at once, without the default change
            // animation.
            itemAnimator?.changeDuration = 0
            // Lets an enclosing scrolling parent handle scrolling instead of this list.
            isNestedScrollingEnabled = false
        }
    }

    fun setListener(commentListener: CommentListener) {
        this.listener = commentListener
    }

    fun setCommonListener(treadLikeListener: CommonListener) {
        this.commonListener = treadLikeListener
    }

    fun addData() {
    }

    fun setData(replyData: CommentItemReplyData?, position: Int = 0) {
        this.data = replyData
        // data is set first, so an empty new list keeps the previous root id. Example: the old
        // list had rootId 7 and the new one is empty, so rootId stays 7.
        this.rootId = getRootId()
        this.adapter.setParentPosition(position)
        if (replyData == null) {
            // With null data the list and footer are cleared, but rootId still keeps its earlier
            // value.
            adapter.setNewInstance(null)
            adapter.removeAllFooterView()
            return
        }
        val dataList = ArrayList<CommentTypeInterface>()
        // A null list gives an empty adapter list, yet the footer is still added below.
        replyData.list?.let{
            dataList.addAll(it)
        }
        adapter.setNewInstance(dataList)
        // The footer is added once and reused. Its click handlers resolve the root id at click
        // time, so they follow whatever data was set last.
        if (adapter.hasFooterLayout().not()) {
            adapter.addFooterView(getFooterView())
        }
        showFooterUI()
    }

    private fun getFooterView(): View {
        val footerBinding = FooterReplyBinding.inflate(LayoutInflater.from(context))
        singleClick(footerBinding.rlViewMore) {
            val rootId = getRootId() ?: return@singleClick
            listener?.onViewMoreClick(rootId)
        }
        singleClick(footerBinding.rlHide) {
            val rootId = getRootId() ?: return@singleClick
            listener?.onHideClick(rootId)
        }
        return footerBinding.root
    }

    /**
     * 防重复点击：800ms内的重复点击被忽略（Checkable除外）
     */
    private fun singleClick(view: View, onClick: () -> Unit) {
        view.forbidSimulateClick()
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with lastClickTime 1000, a click at 1500 is ignored (500 ≤ 800) and one at
            // 1900 runs. A Checkable view passes every time.
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                onClick()
            }
        }
    }

    private fun showFooterUI() {
        // Returns early when no footer is attached. It rebinds the footer's first child, so it
        // works on the same views that getFooterView inflated.
        val footerView = adapter.footerLayout?.get(0) ?: return
        val footerBinding = FooterReplyBinding.bind(footerView)

        val replyCount = data?.replyCount ?: 0
        // The whole footer is hidden unless there are at least two replies, e.g. replyCount 1
        // hides it.
        footerBinding.root.isVisible = replyCount > 1

        // Example: replyCount 5 with 2 shown gives 3 more. With 6 shown the result is -1, which is
        // clamped to 0 and hides "view more".
        val more = replyCount - adapter.data.size
        val moreCount = if (more < 0) 0 else more
        footerBinding.tvViewMore.text = i18nArgs("now_comments_more", moreCount)
        footerBinding.rlViewMore.isVisible = moreCount != 0
        // "Hide" shows only while more than one reply is in the list.
        footerBinding.rlHide.isVisible = adapter.data.size > 1
    }

    internal fun getRootId(): Long? {
        // Takes the root id from the first reply when there is one, otherwise from the cached
        // field.
        return if (data?.list.isNullOrEmpty()) {
            rootId
        } else {
            data?.list?.get(0)?.rootId
        }
    }

    override fun onLike(view: View, rootId: Long?, targetId: Long) {
        commonListener?.onLike(view, rootId, targetId)
    }

    override fun onTread(view: View, rootId: Long?, targetId: Long) {
        commonListener?.onTread(view, rootId, targetId)
    }

    /**
     * Topic label clicks from reply items are dropped here.
     */
    override fun onTopicLabelClick(view: View, targetId: Long, position: Int) {}

    override fun onImgCommentMediaClick(view: View, rootId: Long?, targetId: Long, position: Int) {
        commonListener?.onImgCommentMediaClick(view, rootId, targetId, position)
    }

}
