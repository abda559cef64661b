/*
 * Binds place ranking rows into a recycled list: convert hands each PlaceRankData to dealData,
 * which first sets the row background and margin in adjustSelf, then the rank and name colors and
 * the arrow tint in adjustColor, then the self arrow, rank text, avatar, name, visit count and
 * first-place badge. A row flagged selfHeader is styled as a separate dark block. Other rows are
 * styled by their rank and by whether their userId equals UserCenter.currUid. Every branch writes
 * both the highlighted and the plain value, so a recycled view does not keep a previous row's
 * color, tint or margin.
 */
package io.telnonor.lite.map.place.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX

/**
 * isDetail only picks which side of a selfHeader row gets the 16dp gap: the bottom margin when
 * true, the top margin when false.
 */
class PlaceRankAdapter(private val isDetail: Boolean = false): BaseQuickAdapter<PlaceRankData, BaseViewHolder>(R.layout.map_item_place_rank) {

    /**
     * Margins are in pixels, so the 16dp gap is converted once here and then compared with and
     * assigned to the layout params.
     */
    private val dp16 by lazy { 16f.toPX }
    private val colorFirst by lazy { Color.parseColor("#FBE865") }
    private val colorSelf by lazy { Color.parseColor("#141414") }

    override fun convert(holder: BaseViewHolder, item: PlaceRankData) {
        dealData(holder, item)
    }

    fun dealData(holder: BaseViewHolder, item: PlaceRankData) {
        val imgSelfArrow = holder.getView<ImageView>(R.id.img_self)

        adjustSelf(holder, item)
        // The tint is set whether or not the arrow ends up visible, so it is already right when a
        // recycled row later shows the arrow.
        adjustColor(holder, item, imgSelfArrow)

        // A selfHeader row never shows the arrow, even when it holds the current user's own entry.
        // Only list rows whose userId matches currUid show it.
        val isSelf = !item.selfHeader && item.userId == UserCenter.currUid
        // Visibility is written only when it changes. INVISIBLE, not GONE, keeps the arrow's space
        // in the layout.
        if (isSelf != (imgSelfArrow.visibility == View.VISIBLE)) {
            imgSelfArrow.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        }

        holder.setText(R.id.tv_rank, item.getRankStr())
        holder.getView<AvatarImageView>(R.id.img_avatar).apply {
            setAvatarStrokeWidth(0f)

            val alias = BusinessUtils.getUserName(item.nickName.orEmpty(), item.remark)
            showAvatar(alias, item.avatar?.getSizeUrl(), round = 10f)
            holder.setText(R.id.tv_name, alias)
        }
        holder.setText(R.id.tv_visit_num, item.getVisitNumValue().toString())

        // The badge depends only on the rank value, so a selfHeader row with rank 1 shows it too,
        // even though adjustColor leaves that row white.
        holder.setGone(R.id.img_first, item.getRankValue() != 1)
    }

    private fun adjustColor(holder: BaseViewHolder, item: PlaceRankData, imgSelfArrow: ImageView) {
        // For example, a list row ranked 1 turns yellow, while a selfHeader row ranked 1 stays
        // white.
        if (item.selfHeader.not() && item.getRankValue() == 1) {
            holder.setTextColor(R.id.tv_rank, colorFirst)
            holder.setTextColor(R.id.tv_name, colorFirst)
            imgSelfArrow.imageTintList = ColorStateList.valueOf(colorFirst)
        } else {
            holder.setTextColor(R.id.tv_rank, Color.WHITE)
            holder.setTextColor(R.id.tv_name, Color.WHITE)
            imgSelfArrow.imageTintList = null
        }
    }

    private fun adjustSelf(holder: BaseViewHolder, item: PlaceRankData) {
        // The root view's params are edited in place and then assigned back, because only the
        // assignment makes the view apply the new margin.
        val margin = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (item.selfHeader) {
            holder.itemView.setBackgroundColor(colorSelf)
            if (isDetail) {
                // The params are reassigned only when the margin differs, since each assignment
                // requests a new layout.
                if (margin.bottomMargin != dp16) {
                    margin.bottomMargin = dp16
                    holder.itemView.layoutParams = margin
                }
            } else {
                if (margin.topMargin != dp16) {
                    margin.topMargin = dp16
                    holder.itemView.layoutParams = margin
                }
            }
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            if (isDetail) {
                if (margin.bottomMargin != 0) {
                    margin.bottomMargin = 0
                    holder.itemView.layoutParams = margin
                }
            } else {
                if (margin.topMargin != 0) {
                    margin.topMargin = 0
                    holder.itemView.layoutParams = margin
                }
            }
        }
    }
}
