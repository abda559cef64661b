package io.cybezo.ui.planet.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.url
import io.cybezo.data.plantrank.Plant

/**
 * Planet ranking rows. plantId is compared with each item's plantId to mark the current user's
 * planet.
 */
class PlantRankAdapter(private var plantId: Long) :
    BaseQuickAdapter<Plant, BaseViewHolder>(R.layout.item_plant_rank_layout) {

    override fun convert(holder: BaseViewHolder, item: Plant) {
        val imgRank = holder.getView<View>(R.id.imgRank)
        val tvRank = holder.getView<TextView>(R.id.tvRank)
        val tvScore = holder.getView<TextView>(R.id.tvIntergral)

        // Ranks 1 to 3 show a medal image and hide the number; any other idx does the opposite.
        // Every branch sets both views because holders are reused.
        val medal = when (item.idx) {
            1 -> R.mipmap.ic_star_rank1
            2 -> R.mipmap.ic_star_rank2
            3 -> R.mipmap.ic_star_rank3
            else -> 0
        }
        if (medal != 0) {
            if (imgRank.visibility != View.VISIBLE) {
                imgRank.visibility = View.VISIBLE
            }
            if (tvRank.visibility == View.VISIBLE) {
                tvRank.visibility = View.GONE
            }
            holder.getView<ImageView>(R.id.imgRank).setImageResource(medal)
            tvScore.setTextColor(Color.parseColor("#FBE865"))
        } else {
            if (imgRank.visibility == View.VISIBLE) {
                imgRank.visibility = View.GONE
            }
            if (tvRank.visibility != View.VISIBLE) {
                tvRank.visibility = View.VISIBLE
            }
            tvRank.text = item.idx.toString()
            tvRank.setTextColor(Color.parseColor("#FFFFFFFF"))
            tvScore.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        holder.getView<TextView>(R.id.tvStarName).text = item.plantName
        tvScore.text = item.score.toString()
        if (item.plantId == plantId) {
            // The current planet's row gets the drawable background only when it is the last
            // item; elsewhere it gets a white fill at about 10% opacity.
            if (holder.absoluteAdapterPosition == data.size - 1) {
                holder.getView<View>(R.id.rootView)
                    .setBackgroundResource(R.drawable.bg_planet_rank_feed_select)
            } else {
                holder.getView<View>(R.id.rootView)
                    .setBackgroundColor(Color.parseColor("#1AFFFFFF"))
            }
        } else {
            holder.getView<View>(R.id.rootView).background = null
        }

        // Planets show their icon in the star slot; the avatar is kept hidden.
        val imgStar = holder.getView<ImageView>(R.id.imgStar)
        if (imgStar.visibility != View.VISIBLE) {
            imgStar.visibility = View.VISIBLE
        }
        imgStar.url(item.plantIcon)
        if (holder.getView<View>(R.id.imgAvatar).visibility == View.VISIBLE) {
            holder.getView<View>(R.id.imgAvatar).visibility = View.INVISIBLE
        }
    }
}
