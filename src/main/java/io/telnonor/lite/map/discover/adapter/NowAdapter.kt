/*
 * Binds friend moments into cards of a fixed computed width in a load-more list. For each item,
 * convert sizes the card and cover first, then fills in the text, like icon, avatar and distance.
 * The card width is computed once from the screen width and shared by initCard, initCover and
 * getCoverHeight. The cover height comes from matching the picture size against fixed aspect
 * ratios, with isInRange supplying the tolerance. Taps on the cover and the like icon go to the
 * child-click listener.
 */
package io.telnonor.lite.map.discover.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.appwidget.AppWidgetNowFriend
import io.telnonor.lite.component.kxt.formatNumber
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.substringWithEmoji
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.toPx

class NowAdapter : BaseQuickAdapter<AppWidgetNowFriend, BaseViewHolder>(R.layout.item_discover_now),
    LoadMoreModule {

    private val avatarSize = 16f.toPX
    /**
     * Half of the screen width left after subtracting 48.toPx. It is used as both the card width
     * and the cover width.
     */
    private var width = (ScreenUtils.getScreenWidth() - 48.toPx) / 2
    private val ratioList =
        arrayListOf((1 to 1), (4 to 3), (3 to 4))

    init {
        addChildClickViewIds(R.id.iv_cover, R.id.iv_like)
    }

    override fun convert(holder: BaseViewHolder, item: AppWidgetNowFriend) {
        initCard(holder)
        initCover(holder, item)
        val showName = BusinessUtils.getUserName(item.nickName ?: "", item.remark)
        // tv_test is always hidden but still receives the sort time. tv_number shows the holder's
        // layout position.
        holder.setGone(R.id.tv_description, item.pgEmotion?.text.isNullOrBlank())
            .setText(R.id.tv_description, item.pgEmotion?.text ?: "")
            .setText(R.id.tv_name, showName)
            .setText(R.id.tv_number, holder.layoutPosition.toString())
            .setGone(R.id.tv_test, true)
            .setText(R.id.tv_test, item.sortCreateTime().toString())
            .setText(R.id.tv_like_count, item.getLikedCount().formatNumber(true))
            .setGone(R.id.iv_camera, !item.isCamera())
        val view = holder.getView<AppCompatImageView>(R.id.iv_like)
        // The emoji is loaded only when the emotion is liked and has an emojiUri. Every other case
        // shows the white like drawable.
        if (item.pgEmotion?.liked == true) {
            if (item.pgEmotion?.emojiUri != null) {
                view.load(item.pgEmotion!!.emojiUri!!)
            } else {
                view.setImageResource(R.drawable.map_icon_like_white)
            }
        } else {
            view.setImageResource(R.drawable.map_icon_like_white)
        }

        holder.getView<ImageView>(R.id.iv_avatar).url(
            item.avatar.getSizeUrl(
                avatarSize,
                avatarSize
            ),
            radius = 16f
        )
        // The text from substringWithEmoji(1) on the shown name appears only when there is no
        // avatar URL and the name is not empty.
        holder.setText(
            R.id.tv_avatar_name, if (item.avatar.isNullOrBlank() && showName.isNotEmpty()) {
                showName.substringWithEmoji(1)
            } else {
                ""
            }
        )
        MetersUnitUtils.showDistance(holder.getView(R.id.tv_distance), item.distance)
    }

    private fun initCard(holder: BaseViewHolder) {
        holder.getView<ConstraintLayout>(R.id.card_layout).apply {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                width = this@NowAdapter.width
                // Positions 0 and 1 get a 16f.toPX top margin and all others 12f.toPX. The bottom
                // margin is always 0.
                if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
                    topMargin = 16f.toPX
                    bottomMargin = 0
                } else {
                    topMargin = 12f.toPX
                    bottomMargin = 0
                }
                layoutParams = this
            }
        }
    }

    private fun initCover(holder: BaseViewHolder, item: AppWidgetNowFriend) {
        holder.getView<AppCompatImageView>(R.id.iv_cover).apply cover@{
            // The height starts at the card width. With no pgEmotion, the params keep their size
            // and the image URL requests a square.
            var height = this@NowAdapter.width
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                val pgEmotion = item.pgEmotion
                pgEmotion?.let {
                    width = this@NowAdapter.width
                    height = when {
                        // A missing or zero dimension skips ratio matching and gives a height of
                        // four thirds of the width.
                        pgEmotion.width == null || pgEmotion.width == 0 || pgEmotion.height == null || pgEmotion.height == 0 -> {
                            this@NowAdapter.width * 4 / 3
                        }

                        else -> {
                            getCoverHeight(pgEmotion.width!!, pgEmotion.height!!)
                        }
                    }
                    this.height = height
                }
                this@cover.layoutParams = this
            }

            // The video marker is shown only when emotionType equals 2.
            holder.setGone(R.id.iv_video, !(item.pgEmotion?.emotionType == 2))
            url(
                loadUrl = item.pgEmotion?.bgImg?.getSizeUrl(this@NowAdapter.width, height),
                radius = 12f,
                placeholderId = io.telnonor.lite.modules.common.R.drawable.bg_272727_r12,
                errorId = io.telnonor.lite.modules.common.R.drawable.bg_272727_r12
            )
        }
    }

    // 定义一个函数来计算新的高度
    private fun getCoverHeight(w: Int, h: Int): Int {
        var height: Int
        // A ratio matches when h divided by its second part falls inside the tolerance range
        // around w divided by its first part. Example with w=1080 and h=1440: 1:1 gives 1030..1130
        // against 1440, and 4:3 gives 260..280 against 480. Then 3:4 gives 345..375 against 360,
        // which matches, so the method returns width*4/3.
        for ((first, second) in ratioList) {
            val range = isInRange(first, w)
            height = h / second
            if (height in range.first..range.second) {
                return width * second / first
            }
        }

        (16 to 9).let { (first, second) ->
            val range = isInRange(first, w)
            // A near-16:9 picture gets three quarters of the width as its height. Near-9:16 and
            // unmatched pictures get four thirds.
            height = h / second
            if (height in range.first..range.second) {
                return width * 3 / 4
            }
        }

        (9 to 16).let { (first, second) ->
            val range = isInRange(first, w)
            height = h / second
            if (height in range.first..range.second) {
                return width * 4 / 3
            }
        }

        return width * 4 / 3
    }

    // 辅助函数，返回容差上下限
    private fun isInRange(ratio: Int, w: Int): Pair<Int, Int> {
        val base = w / ratio
        // The tolerance is 5% of base, but the division by 100 happens first. So any base below
        // 100 has zero tolerance and must match exactly. For base 270: 270/100 is 2, times 5 gives
        // 10, so the range is 260..280.
        val tprecent = (base / 100) * 5
        return (base - tprecent) to (base + tprecent)
    }
}
