/*
 * Renders one chat board vote: the quoted title, the options in a RecyclerView, a total vote
 * count, and a shade with a "view all" footer when the list is collapsed. setData stores the cell
 * position and details mode. It reorders the options with mergeVoteData, then tallies counts and
 * shows the total only if one option is marked voted. Outside details mode it cuts the list to the
 * first four rows. Taps and long presses on rows and on the footer all go to chatBoardListener
 * with parentPosition, and ChatBoardVoteAdapter styles each row by whether it is the user's pick.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.bbs.ChatBoardComponentData
import io.telnonor.lite.bbs.ChatBoardVotesData
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ImChatBoardVoteViewBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18nArgs

class IMChatBoardVoteView : FrameLayout {

    private val adapter by lazy { ChatBoardVoteAdapter() }

    private var isDetails = false

    /**
     * Row limit for collapsed mode: with 5 options and isDetails false, 4 rows are shown and the
     * shade appears; with 3 options all are shown and there is no shade.
     */
    private val count = 4

    private lateinit var binding: ImChatBoardVoteViewBinding

    private var currData: ChatBoardComponentData? = null

    /**
     * Every click and long press is forwarded here; while it is null, the safe calls drop them
     * silently.
     */
    internal var chatBoardListener: IMChatBoardCellView.ChatBoardListener? = null

    /**
     * Passed with every callback so the listener knows which board cell the event came from;
     * setData sets it.
     */
    internal var parentPosition = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ImChatBoardVoteViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initUI()
    }

    private fun initUI() {
        // A row tap means "expand" while the footer is visible (collapsed mode) and "vote"
        // otherwise, using the row index in the possibly cut list.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (binding.tvViewAll.isVisible) {
                //expand
                chatBoardListener?.onVoteAllClick(view, parentPosition)
            } else {
                //vote
                chatBoardListener?.onVoteItemClick(view, parentPosition, position)
            }
        }
        // Returning true consumes the long press so no normal click follows it.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            chatBoardListener?.onLongClick(view)
            true
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IMChatBoardVoteView.adapter
            // Turned off so the list does not take scroll gestures from the scrolling parent that
            // holds the cell.
            isNestedScrollingEnabled = false
        }
        binding.tvViewAll.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is an extension property on the view; taps within 800 ms of the
                // last accepted one are ignored, while Checkable views skip the throttle.
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    chatBoardListener?.onVoteAllClick(this, parentPosition)
                }
            }
        }
        binding.tvViewAll.setOnLongClickListener {
            chatBoardListener?.onLongClick(it)
            true
        }
    }

    /**
     * set data
     */
    fun setData(data: ChatBoardComponentData, position: Int, isDetails: Boolean) {
        this.parentPosition = position
        this.isDetails = isDetails
        this.currData = data
        // Reorder first so that the cut to four rows below keeps the user's own pick.
        val votes = mergeVoteData(data, isDetails)
        binding.tvTitle.text = "\"${data.voteTitle}\""
        var voteCount = 0
        //取是否自己投票过
        val selfVote = votes.find { it.voted == true }
        //如果自己投过票，加自己其它的人
        selfVote?.let {
            // Once the user has voted, every option is flagged isVoted so the adapter shows its
            // count, and counts are summed with null as 0: counts 3, null and 5 give 8.
            votes.forEach {
                it.isVoted = true
                voteCount += it.count ?: 0
            }
        }
        // Written back before voteCountValue is read for the label; with no vote of the user's it
        // stays 0 and the label is hidden.
        data.voteCount = voteCount
        binding.tvCount.isVisible = selfVote != null
        binding.tvCount.text = i18nArgs("bbs_vote_all_statistics", data.voteCountValue)
        val list = if (votes.size < count) {
            votes
        } else {
            if (isDetails) {
                votes
            } else {
                votes.subList(0, count)
            }
        }
        // Same condition that chose subList, so the shade, footer and bottom view show only when
        // rows were actually cut.
        val showShader = votes.size >= count && !isDetails
        adapter.setNewInstance(list)
        binding.ivShade.isVisible = showShader
        binding.tvViewAll.isVisible = showShader
        binding.viewBottom.isVisible = showShader
    }

    /**
     * 处理数据顺序
     * 确保自己投过的在前
     */
    private fun mergeVoteData(
        data: ChatBoardComponentData,
        isDetatils: Boolean
    ): ArrayList<ChatBoardVotesData> {
        // A null votes list gives an empty result, and each entry goes through
        // ChatBoardVotesData.copyFrom before being added.
        val list = arrayListOf<ChatBoardVotesData>()
        data.votes?.forEach {
            list.add(ChatBoardVotesData.copyFrom(it))
        }
        val selfVote = list.find { it.isVoteValue }
        // Outside details mode and with more than three options, the first isVoteValue entry is
        // moved to the front: [A, B, C, D] with C picked becomes [C, A, B, D].
        if (!isDetatils && selfVote != null && list.size > 3) {
            val firstData = ChatBoardVotesData.copyFrom(selfVote)
            list.remove(selfVote)
            list.add(0, firstData)
        }
        return list
    }

    /**
     * set listener
     */
    fun setListener(listener: IMChatBoardCellView.ChatBoardListener) {
        this.chatBoardListener = listener
    }

    class ChatBoardVoteAdapter : BaseQuickAdapter<ChatBoardVotesData, BaseViewHolder>(
        R.layout.item_im_chat_board_vote
    ) {

        /**
         * Two equal colours passed to spanColor for options the user did not pick; picked options
         * pass null instead.
         */
        private val rainbow: IntArray

        init {
            val s = Color.parseColor("#CCFFFFFF")
            rainbow = intArrayOf(s, s)
        }

        override fun convert(holder: BaseViewHolder, item: ChatBoardVotesData) {
            // Selected icon only on the user's pick, count only after voting, and a different row
            // background for the pick.
            holder.setGone(R.id.iv_selected, !item.isVoteValue)
                .setGone(R.id.tv_count, !item.isVoted)
                .setBackgroundResource(
                    R.id.item_layout,
                    if (item.isVoteValue) io.telnonor.lite.modules.common.R.drawable.bg_w15_r8
                    else io.telnonor.lite.modules.common.R.drawable.bg_w5_r8
                )
            holder.getView<AppCompatTextView>(R.id.tv_content)
                .spanColor(item.voteContent ?: "", if (item.isVoteValue) null else rainbow)
            holder.getView<AppCompatTextView>(R.id.tv_count)
                .spanColor(item.countValue.toString(), if (item.isVoteValue) null else rainbow)
        }

    }

}
