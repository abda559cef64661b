/*
 * Binds ranking rows of users, each showing a rank, a nickname, a score and an avatar. Ranks 1 to
 * 3 show a rank image with a shared score colour, and other ranks show the number as text. The row
 * whose userId matches the one given to the constructor gets a highlighted background. Because
 * holders are recycled, each bind sets the visibility, colour and background of every view it
 * changes, so no state leaks from an earlier row.
 */
package io.cybezo.ui.planet.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.data.plantrank.RankUser

/**
 * userId is the id compared against each RankUser to find the current user's row.
 */
class UserRankAdapter(private var userId: Long) :
    BaseQuickAdapter<RankUser, BaseViewHolder>(R.layout.item_plant_rank_layout) {

    override fun convert(holder: BaseViewHolder, item: RankUser) {


        // Ranks 1, 2 and 3 share the same steps: show imgRank, hide tvRank, set that rank's image
        // and set the score colour. Any other idx, including 0 or a negative value, takes the
        // numbered branch.
        when (item.idx) {
            1 -> {
                // The current visibility is checked first, so a view is only changed when it is
                // not already in the wanted state.
                if (holder.getView<View>(R.id.imgRank).visibility != View.VISIBLE) {
                    holder.getView<View>(R.id.imgRank).visibility = View.VISIBLE
                }
                if (holder.getView<View>(R.id.tvRank).visibility == View.VISIBLE) {
                    holder.getView<View>(R.id.tvRank).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_star_rank1)
                holder.getView<TextView>(R.id.tvIntergral)
                    .setTextColor(Color.parseColor("#FBE865"))
            }

            2 -> {
                if (holder.getView<View>(R.id.imgRank).visibility != View.VISIBLE) {
                    holder.getView<View>(R.id.imgRank).visibility = View.VISIBLE
                }
                if (holder.getView<View>(R.id.tvRank).visibility == View.VISIBLE) {
                    holder.getView<View>(R.id.tvRank).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_star_rank2)
                holder.getView<TextView>(R.id.tvIntergral)
                    .setTextColor(Color.parseColor("#FBE865"))
            }

            3 -> {
                if (holder.getView<View>(R.id.imgRank).visibility != View.VISIBLE) {
                    holder.getView<View>(R.id.imgRank).visibility = View.VISIBLE
                }
                if (holder.getView<View>(R.id.tvRank).visibility == View.VISIBLE) {
                    holder.getView<View>(R.id.tvRank).visibility = View.GONE
                }
                holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_star_rank3)
                holder.getView<TextView>(R.id.tvIntergral)
                    .setTextColor(Color.parseColor("#FBE865"))
            }

            else -> {
                if (holder.getView<View>(R.id.imgRank).visibility == View.VISIBLE) {
                    holder.getView<View>(R.id.imgRank).visibility = View.GONE
                }
                if (holder.getView<View>(R.id.tvRank).visibility != View.VISIBLE) {
                    holder.getView<View>(R.id.tvRank).visibility = View.VISIBLE
                }
                holder.getView<TextView>(R.id.tvRank).text = item.idx.toString()
                holder.getView<TextView>(R.id.tvRank).setTextColor(Color.parseColor("#FFFFFFFF"))
                holder.getView<TextView>(R.id.tvIntergral)
                    .setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }

        holder.getView<TextView>(R.id.tvStarName).text = item.nikeName
        holder.getView<TextView>(R.id.tvIntergral).text = item.score.toString()
        // For the matching user, the last row in data gets a drawable background and any other
        // position gets a colour. With 10 items, a match at position 9 gets the drawable.
        if (item.userId == userId) {
            if (holder.absoluteAdapterPosition == data.size - 1) {
                holder.getView<View>(R.id.rootView)
                    .setBackgroundResource(R.drawable.bg_planet_rank_feed_select)
            } else {
                holder.getView<View>(R.id.rootView)
                    .setBackgroundColor(Color.parseColor("#1AFFFFFF"))
            }
        } else {
            // Clearing the background is needed because a recycled holder may still carry the
            // current user's highlight.
            holder.getView<View>(R.id.rootView).background = null
        }

        // INVISIBLE, not GONE, so imgStar still takes up layout space.
        if (holder.getView<View>(R.id.imgStar).visibility == View.VISIBLE) {
            holder.getView<View>(R.id.imgStar).visibility = View.INVISIBLE
        }

        if (holder.getView<View>(R.id.imgAvatar).visibility != View.VISIBLE) {
            holder.getView<View>(R.id.imgAvatar).visibility = View.VISIBLE
        }

        holder.getView<AvatarImageView>(R.id.imgAvatar).showAvatar(item.nikeName, item.avatar)
    }
}
