/*
 * Binds a mixed bulletin-board feed in which each entry's itemType picks both a row layout and a
 * binding routine. The init block registers six type constants against layouts, and convert
 * switches on the same constants, casting the entry to ChatBoardData, TopicData or BannerListData.
 * Chat-board, grid and linear rows pass their data and the constructor listeners to dedicated
 * custom views. Single, custom and banner rows are filled here field by field. LoadMoreModule adds
 * the library's load-more support to the list.
 */
package io.telnonor.lite.bbs.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.BBSMultiItemEntity
import io.telnonor.lite.bbs.BannerListData
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.TopicData
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.bbs.listener.TopicListener
import io.telnonor.lite.bbs.view.ChatBoardListView
import io.telnonor.lite.bbs.view.TopicGridView
import io.telnonor.lite.bbs.view.TopicLinearView
import io.telnonor.lite.bbs.view.TopicTestView
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ActivityBannerView
import io.telnonor.lite.view.BannerIndicator
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

class ChatBoardListAdapter(
    private val cellListener: ChatBoardListener,
    private val topicListener: TopicListener,
    private val commonListener: CommonListener
) : BaseMultiItemQuickAdapter<BBSMultiItemEntity, BaseViewHolder>(
    null
), LoadMoreModule {

    /**
     * Each type must be registered here before a row of that type is created, and convert relies
     * on the same constants, so a new type needs an entry in both places.
     */
    init {
        addItemType(BBSMultiItemEntity.TYPE_CHAT_BOARD, R.layout.item_chat_board_list)
        addItemType(BBSMultiItemEntity.TYPE_TOPIC_SINGLE, R.layout.item_topic_single)
        addItemType(BBSMultiItemEntity.TYPE_TOPIC_GRID, R.layout.item_topic_grid)
        addItemType(BBSMultiItemEntity.TYPE_TOPIC_LINEAR, R.layout.item_topic_linear)
        addItemType(BBSMultiItemEntity.TYPE_TOPIC_CUSTOM, R.layout.item_topic_custom)
        addItemType(BBSMultiItemEntity.TYPE_BBS_BANNER, R.layout.item_bbs_banner)
    }

    /**
     * These pixel sizes are computed once at construction; width is the screen width less 32f.toPX
     * and is used as the requested width of custom-topic covers.
     */
    private val topicAvatarSize = 72f.toPX
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val width = screenWidth - 32f.toPX
    private val topicCustomHeight = 94f.toPX
    private val bannerHeight = 78f.toPX

    override fun convert(
        holder: BaseViewHolder,
        item: BBSMultiItemEntity
    ) {
        // The cast in each branch throws ClassCastException if an entry reports a type that does
        // not match its class; an itemType outside these six binds nothing.
        when (item.itemType) {
            BBSMultiItemEntity.TYPE_CHAT_BOARD -> chatBoard(holder, item as ChatBoardData)
            BBSMultiItemEntity.TYPE_TOPIC_SINGLE -> topicSingle(holder, item as TopicData)
            BBSMultiItemEntity.TYPE_TOPIC_GRID -> topicGrid(holder, item as TopicData)
            BBSMultiItemEntity.TYPE_TOPIC_LINEAR -> topicLinear(holder, item as TopicData)
            BBSMultiItemEntity.TYPE_TOPIC_CUSTOM -> topicCustom(holder, item as TopicData)
            BBSMultiItemEntity.TYPE_BBS_BANNER -> bbsBanner(holder, item as BannerListData)
        }
    }

    private fun chatBoard(holder: BaseViewHolder, item: ChatBoardData) {
        holder.getView<ChatBoardListView>(R.id.view_list).apply {
            setListener(cellListener, commonListener)
            setData(item)
        }
    }

    private fun topicSingle(holder: BaseViewHolder, data: TopicData) {
        // Only the first content entry is shown; a null or empty content list skips every binding
        // in this row.
        data.content?.firstOrNull()?.let {
            holder.getView<AppCompatImageView>(R.id.iv_cover).let { imageView ->
                imageView.url(it.avatar.getSizeUrl(topicAvatarSize, topicAvatarSize), centerCrop = true)
                imageView.setRoundRect(16f.dp)
            }
            holder.getView<UTTextView>(R.id.tv_title).apply {
                setStyle(UTTextView.UTStyle.H8_Medium)
                setText(it.topicNameValue)
            }
            // Line breaks are stripped so the description is shown as one run of text; a null
            // description stays null through the safe call.
            holder.setText(R.id.tv_description, it.topicDesc?.replace("\n", ""))
            setTest(holder, it)
        }
    }

    private fun topicGrid(holder: BaseViewHolder, item: TopicData) {
        holder.getView<TopicGridView>(R.id.grid_view).apply {
            setListener(topicListener)
            setData(item)
        }
    }

    private fun topicLinear(holder: BaseViewHolder, item: TopicData) {
        holder.getView<TopicLinearView>(R.id.linear_view).apply {
            setListener(topicListener)
            setData(item)
        }
    }

    /**
     * The cover is requested through getSizeUrl with topicCustomHeight and width, so it spans the
     * screen minus the 32f.toPX side allowance.
     */
    private fun topicCustom(holder: BaseViewHolder, data: TopicData) {
        data.content?.firstOrNull()?.let {
            holder.getView<AppCompatImageView>(R.id.iv_cover).url(
                it.coverAvatar.getSizeUrl(topicCustomHeight, width),
                centerCrop = true,
            )
            holder.getView<UTTextView>(R.id.tv_title).apply {
                setStyle(UTTextView.UTStyle.H8_Medium)
                setText(it.topicNameValue)
            }
            // Unlike topicSingle, this description keeps its line breaks.
            holder.setText(R.id.tv_description, it.topicDesc)
            setTest(holder, it)
        }
    }

    private fun setTest(holder: BaseViewHolder, item: TopicContentData) {
        holder.getView<TopicTestView>(R.id.test_view).setData(item)
    }

    private fun bbsBanner(holder: BaseViewHolder, listData: BannerListData) {
        val indicator = holder.getView<BannerIndicator>(R.id.view_indicator)
        val tempImg = holder.getView<ImageView>(R.id.placeIm)
        val activityBannerView = holder.getView<ActivityBannerView>(R.id.view_banner)

        // tempImg is treated as nullable, so rounding and loading are skipped when the view lookup
        // yields null.
        tempImg?.setRoundRect(8f.dp)
        // Each pass replaces the previous load, so the image is left requested from the last
        // banner's url; an empty list makes no request at all.
        listData.bannerList.forEach {
            tempImg?.url(it.url, centerCrop = true)
        }

        // The indicator is attached and the pages are built from the same bannerList the
        // placeholder used; a click forwards the clicked item and its position to topicListener.
        activityBannerView.apply {
            setPixIndicator(indicator)
            buildBannerData(listData.bannerList)

            addBannerClickListener { data, position ->
               topicListener.onBannerItemClick(data, position)
            }
        }
    }
}
