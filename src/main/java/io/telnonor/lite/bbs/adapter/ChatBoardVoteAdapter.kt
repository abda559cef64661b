/*
 * Renders the options of a vote. The chosen option (isVoteValue) gets a check icon, a stronger
 * background and spanColor with null. The other options get the two-colour rainbow array. Counts
 * appear only after isVoted is true.
 */
package io.telnonor.lite.bbs.adapter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.ChatBoardVotesData
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.modules.now.R

class ChatBoardVoteAdapter :
    BaseQuickAdapter<ChatBoardVotesData, BaseViewHolder>(R.layout.item_chat_board_vote) {
    private val rainbow = intArrayOf(Color.parseColor("#CCFFFFFF"), Color.parseColor("#CCFFFFFF"))
    override fun convert(holder: BaseViewHolder, item: ChatBoardVotesData) {
        holder.setGone(R.id.iv_selected, !item.isVoteValue)
            .setGone(R.id.tv_count, !item.isVoted)
            .setBackgroundResource(
                R.id.item_layout,
                if (item.isVoteValue) io.telnonor.lite.modules.common.R.drawable.bg_w15_r8
                else io.telnonor.lite.modules.common.R.drawable.bg_w5_r8
            )

        // A null voteContent becomes empty text; the count is shown as the plain number from
        // countValue.
        holder.getView<AppCompatTextView>(R.id.tv_content)
            .spanColor(item.voteContent.orEmpty(), if (item.isVoteValue) null else rainbow)
        holder.getView<AppCompatTextView>(R.id.tv_count)
            .spanColor(item.countValue.toString(), if (item.isVoteValue) null else rainbow)
    }
}
