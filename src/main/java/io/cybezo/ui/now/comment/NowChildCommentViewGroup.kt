/*
 * Shows the replies under one root comment as a vertical stack of NowChildCommentView rows and
 * fetches further pages of them. setComment resets the group, stores the ids, cursor and adapter,
 * and builds one row per reply. loadMoreChildComment uses those stored values to request the next
 * page. It then refreshes the posters' profiles and merges the page into the adapter's matching
 * CommentInfoList, so the list item rebinds; it never adds rows itself. setComment must therefore
 * run before loadMoreChildComment.
 */
package io.cybezo.ui.now.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.data.CommentRequest
import io.cybezo.data.ReplyComment
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.mine.view.LinearLayoutBaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NowChildCommentViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutBaseView(context, attrs, defStyleAttr) {


    private var adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>? = null
    private var replyComment: ReplyComment? = null
    private val commentViews: ArrayList<NowChildCommentView> = ArrayList()
    private var nowId = -1L
    private var rootId = -1L

    private var pageBreak = ""

    private var nowUserId = -1L

    private var type = 1

    fun setComment(
        replyComment: ReplyComment?,
        nowUserId: Long,
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        nowId: Long,
        rootId: Long,
        commentFragment: BaseFragment,
        type: Int = 1
    ) {
        // removeAllViews does not go through the removeView override, so commentViews has to be
        // cleared separately to stay in step with the children.
        removeAllViews()
        this.type = type
        commentViews.clear()
        this.replyComment = replyComment
        this.adapter = adapter
        this.nowId = nowId
        this.nowUserId = nowUserId
        this.rootId = rootId
        // A null replyComment gives an empty cursor, which loadMoreChildComment sends unchanged.
        this.pageBreak = replyComment?.pageBreak ?: ""

        replyComment?.list?.let {
            addAllChildComment(it, nowUserId, rootId, commentFragment)
        }

    }

    private fun addAllChildComment(
        list: ArrayList<Comment>,
        nowUserId: Long,
        rootId: Long,
        commentFragment: BaseFragment
    ) {
        list.forEach {
            val nc = NowChildCommentView(context)
            // Adding the row before setData registers it in commentViews through the addView
            // override.
            addView(nc)
            nc.setData(it, nowUserId, rootId, commentFragment, type)
        }
    }

    /**
     * Only NowChildCommentView children are accepted; any other view passed to this overload is
     * dropped.
     */
    override fun addView(child: View) {
        if (child is NowChildCommentView) {
            commentViews.add(child)
            super.addView(child)
        }
    }

    override fun removeView(view: View?) {
        if (view is NowChildCommentView) {
            commentViews.remove(view)
            super.removeView(view)
        }
    }

    val showCount: Int
        get() = childCount

    fun loadMoreChildComment() {
        launch {
            try {
                withContext(Dispatchers.Main) {
                    ViewLoading.show(context)
                }
                val commentRequest = CommentRequest(
                    nowId, rootId, null, pageBreak, type = type
                )
                val result = TelnonorRepo.api.getChildComment(commentRequest)
                withContext(Dispatchers.Main) {
                    ViewLoading.dismiss(context)
                }
                if (result is ApiResult.Success) {
                    val value = result.data
                    // Duplicates are removed so each poster's profile is requested once, e.g.
                    // three replies from two users give two ids.
                    val ids = value.list.orEmpty().map { it.userId }.distinct()

                    val moduleClass = ContactModule::class
                    // A missing contact module throws, and the catch below swallows it, so the
                    // page is not merged.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                    contactModule.updateUserProfile(ids)

                    // For the root comment's item, the new replies are appended after those
                    // already loaded (e.g. 3 loaded plus 5 fetched gives 8). The earlier
                    // replyCount is kept. The fetched page object replaces replyComment, so its
                    // pageBreak becomes the cursor for the next load.
                    adapter!!.data.forEachIndexed { index, commentInfoList ->
                        if (commentInfoList.comment.id == rootId) {
                            val origin = commentInfoList.replyComment
                            val list = origin?.list ?: arrayListOf()
                            val newList = value.list ?: arrayListOf()
                            list.addAll(newList)
                            value.replyCount = origin?.replyCount ?: 0
                            value.list = list
                            commentInfoList.replyComment = value
                            // The adapter position is the data index shifted by one.
                            adapter!!.notifyItemChanged(index + 1)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, from the request, the module lookup or the merge, is only printed.
                e.printStackTrace()
            }
        }
    }


}
