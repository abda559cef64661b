/*
 * Draws the top-level place rows of the ranking tree and expands or collapses them on click. A
 * full bind sets rank, name, percentage and leader styling, then snaps the arrow to the node's
 * expanded state. A click calls expandOrCollapse with EXPAND_COLLAPSE_PAYLOAD, and the partial
 * bind that follows only animates the arrow. Both paths take the arrow angle from isExpanded at
 * bind time, so they stay consistent.
 */
package io.telnonor.lite.map.footstep.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.map.PlaceRankRes

class PlaceRankProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.adapter_item_footstep_rank_cities

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        // The rank counts only the place rows above this one, not their expanded children.
        val item = data as PlaceRankRes
        // Example: with data [A, A1, A2, B] and A expanded, B sits at layout position 3, but its
        // index among PlaceRankRes items is 1, so it shows 02. The identity check keeps places
        // with equal values apart. An item that is not found gives -1 and rank 00, and with no
        // adapter the code falls back to layoutPosition.
        val position = getAdapter()?.data?.filterIsInstance<PlaceRankRes>()
            ?.indexOfFirst { it === item } ?: holder.layoutPosition
        holder.setText(R.id.rank_tv, getNumber(position + 1))
            .setTextColor(
                R.id.rank_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.name_tv, item.name)
            .setTextColor(
                R.id.name_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setText(R.id.percent_tv, "${item.explorationValue}%")
            .setTextColor(
                R.id.percent_tv,
                context.toColor(if (item.leader) R.color.rank_first else R.color.light_100)
            )
            .setGone(R.id.first_iv, !item.leader)
            .setVisible(R.id.arrow_iv, !item.nextRankRes.isNullOrEmpty())
            .setImageResource(
                R.id.arrow_iv,
                if (item.leader) R.drawable.icon_rank_arrow2 else R.drawable.icon_rank_arrow1
            )
        holder.getView<ConstraintLayout>(R.id.item_layout)
            .setPadding(
                16F.toPX,
                0,
                8F.toPX,
                0
            )
        // No animation here, so a recycled view shows the right angle at once instead of one left
        // over from another row.
        setArrowSpin(holder, data, false)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        // Other payloads do nothing here, so a partial bind does not refresh text or colours.
        payloads.forEach { payload ->
            if (payload is Int && payload == NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, item, true);
            }
        }
    }

    private fun setArrowSpin(holder: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val imageView = holder.getView<AppCompatImageView>(R.id.arrow_iv)
        val placeRankRes = (data as PlaceRankRes)
        log.d(" setArrowSpin ${placeRankRes.isExpanded} ")
        // Expanded rows turn the arrow to 90 degrees and collapsed rows to 0. Animated turns take
        // 200 ms and slow down as they finish.
        if (placeRankRes.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90F).start();
            } else {
                imageView.rotation = 90f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0F).start();
            } else {
                imageView.rotation = 0f
            }
        }
    }

    private fun getNumber(position: Int): String {
        return if (position < 10) {
            "0${position}"
        } else {
            "${position}"
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        // The payload makes the parent row receive a partial bind instead of a full one.
        getAdapter()?.expandOrCollapse(position, parentPayload = NodeTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
    }

    override val itemViewType: Int
        get() = 1

    /**
     * Created during construction, so it exists before any bind calls setArrowSpin, even though it
     * is declared last.
     */
    private val log = CTLog("Map_Place_Rank_NodeProvider：")

}
