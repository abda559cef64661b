/*
 * Shows a vote block for one post and routes its clicks to a ChatBoardListener. setData rebuilds
 * the entries through mergeVoteData, marks every entry as voted once any entry is voted, and
 * passes the adapter either the whole list or its first `count` entries. When the list is cut
 * short, a shade and a view-all label appear, and tapping any row then asks for the full list
 * instead of casting a vote. Each listener call carries the postId saved by the last setData call.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.bbs.ChatBoardComponentData
import io.telnonor.lite.bbs.ChatBoardVotesData
import io.telnonor.lite.bbs.adapter.ChatBoardVoteAdapter
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.modules.now.databinding.ViewChatBoardVoteBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18nArgs

class ChatBoardVoteView : FrameLayout {

  private val adapter by lazy {
    ChatBoardVoteAdapter()
  }
  /**
   * Number of entries shown outside details mode.
   */
  private val count = 4
  private var isDetails = false
  private var currData: ChatBoardComponentData? = null
  private lateinit var binding: ViewChatBoardVoteBinding
  internal var chatBoardListener: ChatBoardListener? = null
  internal var postId: Long = 0

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    binding =
      ViewChatBoardVoteBinding.inflate(LayoutInflater.from(context))
    addView(binding.root)
    initUI()
  }

  private fun initUI() {
    // While the view-all label is visible, the list is truncated, so any row tap opens the full
    // list. Otherwise `position` is the index in the list shown, which can differ from the order
    // of data.votes after mergeVoteData moves the voted entry.
    adapter.setOnItemClickListener { _, view, position ->
      if (binding.tvViewAll.isVisible) {
        chatBoardListener?.onVoteAllClick(view, postId)
      } else {
        chatBoardListener?.onVoteItemClick(view, postId, position)
      }
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
    binding.recyclerView.adapter = adapter
    // The list does not scroll on its own; it scrolls with its enclosing container.
    binding.recyclerView.isNestedScrollingEnabled = false
    val tvViewAll: View = binding.tvViewAll
    tvViewAll.forbidSimulateClick()
    // ignore repeated clicks within 800 ms
    tvViewAll.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      // A click passes only when more than 800 ms have gone by since the last accepted one. For
      // example, clicks at 1000, 1500 and 1900 ms: 1500 is dropped (500 ≤ 800) and 1900 passes
      // (900 > 800). Checkable views skip this check.
      if (currentTimeMillis - tvViewAll.getLastClickTime() > 800L || tvViewAll is Checkable) {
        tvViewAll.setLastClickTime(currentTimeMillis)
        chatBoardListener?.onVoteAllClick(tvViewAll, postId)
      }
    }
  }

  fun setData(
    data: ChatBoardComponentData,
    postId: Long,
    isDetails: Boolean
  ) {
    this.postId = postId
    this.isDetails = isDetails
    currData = data
    val dataList = mergeVoteData(data, isDetails)
    binding.tvTitle.text = "\"" + data.voteTitle + "\""
    // If any entry has `voted == true`, every entry is flagged isVoted so the adapter can draw
    // them all as voted. The total count text is shown only in that case.
    val voted = dataList.find { it.voted == true }
    if (voted != null) {
      dataList.forEach { it.isVoted = true }
    }
    binding.tvCount.isVisible = voted != null
    binding.tvCount.text = i18nArgs("bbs_vote_all_statistics", data.voteCountValue)
    // Example outside details mode: 3 entries gives isShortList, so all 3 are shown with no shade.
    // 4 entries is not short, so subList(0, 4) shows all 4 but the shade and view-all label still
    // appear. 6 entries shows the first 4.
    val isShortList = dataList.size < count
    val voteList = if (isShortList || isDetails) {
      dataList
    } else {
      dataList.subList(0, count)
    }
    adapter.setNewInstance(voteList)
    val needShadow = !isShortList && !isDetails
    binding.viewBottom.isVisible = needShadow
    binding.ivShade.isVisible = needShadow
    binding.tvViewAll.isVisible = needShadow
  }

  // copy vote data info, move voted item to the top if not isDetails and size more than 3
  private fun mergeVoteData(
    data: ChatBoardComponentData,
    isDetails: Boolean
  ): ArrayList<ChatBoardVotesData> {
    val dataList = arrayListOf<ChatBoardVotesData>()
    data.votes?.forEach {
      dataList.add(ChatBoardVotesData.copyFrom(it))
    }
    // Picks the first entry with isVoteValue, a different flag from the `voted` field read in
    // setData.
    val voted = dataList.find { it.isVoteValue }
    // move a copy of the voted item to the list begin
    if (!isDetails && voted != null && dataList.size > 3) {
      val copyItem = ChatBoardVotesData.copyFrom(voted)
      dataList.remove(voted)
      dataList.add(0, copyItem)
    }
    return dataList
  }

  fun setListener(listener: ChatBoardListener) {
    this.chatBoardListener = listener
  }
}
