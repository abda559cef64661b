/*
 * Renders one chat-board post as a vertical cell: an anonymous avatar header, the post text capped
 * at five lines with a "full text" hint, a three-column media grid, a vote block and a
 * distance/origin strip. setData is the entry point. It stores the post in currData, and the media
 * adapter's click handler later reads it to report the post id to the ChatBoardListener. Call
 * setListener before setData, because showVoteUI hands the listener to the vote view only if it is
 * already set. Call hideDistance after setData, since setData makes tvDistance visible again.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardVideoData
import io.telnonor.lite.bbs.adapter.ChatBoardMediaAdapter
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.component.kxt.calculateLineCount
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.now.databinding.ViewChatBoardCellBinding
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPx

class ChatBoardCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private lateinit var binding: ViewChatBoardCellBinding
    private var currData: ChatBoardData? = null

    private val screenWidth = ScreenUtils.getScreenWidth()
    /**
     * Screen width minus 32dp of horizontal padding; it is used only to estimate how many lines
     * the text wraps to, not to size media.
     */
    private val contentW = screenWidth - 32.toPx

    private val adapter by lazy { ChatBoardMediaAdapter() }
    private val maxLine = 5     //最多5行
    private val maxDistance = 100000.0  //最大展示距离

    init {
        orientation = VERTICAL
        binding = ViewChatBoardCellBinding.inflate(LayoutInflater.from(context), this)

        initUI()
    }

    private var chatBoardListener: ChatBoardListener? = null

    fun setListener(listener: ChatBoardListener) {
        chatBoardListener = listener
    }

    /**
     * 隐藏头部区域
     */
    fun hideHeader() {
        // The top margin of tvContent is also cleared, so the text starts flush once the header is
        // gone.
        if (binding.layoutAvatar.visibility == View.VISIBLE) {
            binding.layoutAvatar.visibility = View.GONE
        }

        val contentParams = binding.tvContent.layoutParams as LayoutParams
        contentParams.topMargin = 0
        binding.tvContent.layoutParams = contentParams
    }

    private fun initUI() {
        adapter.apply {
            setOnItemClickListener { _, view, position ->
                val data = getItem(position)
                // A null currData means setData has not run yet, so the click is ignored.
                val _data = currData ?: return@setOnItemClickListener
                // Padding cells added in setMedia have an empty cover and videoUrl, so they fall
                // to the empty-click branch.
                if (!data.cover.isNullOrBlank() || data.videoUrl.isNotBlank()) {
                    //有媒体内容
                    chatBoardListener?.onMediaItemClick(view, _data.postId, position)
                } else {
                    //点"+"图
                    chatBoardListener?.onMediaItemEmptyClick(view, _data.postId, position)
                }
            }
        }
        binding.recyclerView.apply {
            // Three columns matches setMedia, which pads the list to a multiple of 3.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@ChatBoardCellView.adapter
            // Nested scrolling is off so the grid does not scroll on its own inside a parent list.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * @param data 数据源
     * @param isDetails 是否为详情页
     */
    fun setData(data: ChatBoardData, isDetails: Boolean = false) {
        currData = data
        with(binding) {
            //头部Avatar区域
            layoutAvatar.setSingleData(
                avatarRes = BusinessUtils.getAnonymAvatarImg(data.getGenderValue()),
                schoolName = data.getSchoolName(),
                isAuthPass = data.isSchoolAuthPass(),
                authColorId = data.isMe(),
                isMeShowTag = i18n("now_comments_me")
            )

            //文本内容
            val content = data.content ?: ""
            tvContent.visibleOrGone(content.isNotBlank())
            tvContent.maxLines = if (isDetails) Integer.MAX_VALUE else maxLine
            tvContent.text = content
            tvContent.setStyle(UTTextView.UTStyle.H8_Medium)
            // Lines are counted from the paint and contentW rather than from a laid-out view. For
            // example, text that wraps to 7 lines in list mode gives 7 > 5, so tvMore is shown.
            val lineCount = if (content.isNotBlank()) {
                content.calculateLineCount(tvContent.paint, contentW)
            } else 0
            tvMore.visibleOrGone(lineCount > maxLine && !isDetails)
            val cont = i18n("bbs_view_fulltext_tip")
            tvMore.spanColor(cont)

            //media区域
            setMedia(data, isDetails)

            //view_vote区域
            showVoteUI(data, isDetails)

            //line区域
            llDistance.setBackgroundResource(MetersUnitUtils.getDistanceBackground(data.distanceValue))
            tvDistance.text =
                MetersUnitUtils.getShowDistance(data.distanceValue)
            val source = data.getPostOriginValue()
            val hasSource = source.isNotBlank()
            if (hasSource) tvPostOrigin.text = i18n(source)
            llDistance.children.forEach {
                it.visibleOrGone(hasSource)
            }

            if (tvDistance.visibility != View.VISIBLE) tvDistance.visibility = View.VISIBLE
            // The strip shows when the post has a location, or when both the source type and the
            // display type equal 1.
            llDistance.visibleOrGone(!data.isNotLocation() || (data.getSourceTypeValue() == 1 && data.getDisplayTypeValue() == 1))
        }
    }

    /**
     * 不展示距离
     */
    fun hideDistance() {
        binding.tvDistance.visibility = View.GONE
    }

    /**
     * 投票UI
     */
    fun showVoteUI(data: ChatBoardData, isDetails: Boolean = false) {
        // The vote view is hidden when the post has no component, and it is only filled when one
        // exists.
        binding.viewVote.visibleOrGone(data.component != null)
        data.component?.run {
            chatBoardListener?.let {
                binding.viewVote.setListener(it)
            }
            binding.viewVote.setData(this, data.postId, isDetails)
        }
    }

    private fun setMedia(data: ChatBoardData, isDetails: Boolean) {
        val rv = binding.recyclerView

        //根据实际情况决定是否显示
        val showVideo = data.hasMedia()
        rv.visibleOrGone(showVideo)

        val videoList = mutableListOf<ChatBoardVideoData>()
        // List mode keeps the first three images. With 5 images and resourceLen 5, the list holds
        // 3 and the third gets moreCount 5 - 3 = 2. The count comes from resourceLen, not from the
        // size of imgContent.
        if (data.isImage()) {
            val imgContent = data.imgContent
            if (!imgContent.isNullOrEmpty()) {
                imgContent.forEachIndexed { index, imgUrl ->
                    if (index < 3 || isDetails) videoList.add(ChatBoardVideoData("", imgUrl))
                }
                if (videoList.size == 3 && !isDetails) {
                    videoList[2].moreCount = data.resourceLen - videoList.size
                }
            }
        }

        // A video, if flagged, is appended after any images.
        if (data.isVideo()) {
            data.videoContent?.apply {
                videoList.add(ChatBoardVideoData(videoUrl, cover ?: ""))
            }
        }

        //补齐位置
        val size = videoList.size
        // Pads to a full row of 3. A size of 4 leaves remainder 1, so 2 empty cells are added (6
        // in all); a size of 5 gets 1 (6 in all).
        if (size > 0 && size % 3 != 0) {
            val count = if (videoList.size % 3 == 1) 2 else 1
            repeat(count) {
                videoList.add(ChatBoardVideoData("", ""))
            }
        }

        // Cell width is one third of the screen width minus 48dp in details, or minus 92dp in list
        // mode.
        val imgW = if (isDetails) {
            (screenWidth - 48.toPx) / 3
        } else (screenWidth - 92.toPx) / 3
        adapter.setImgWidth(imgW)

        // Replaces the adapter's whole list on each setData.
        adapter.setNewInstance(videoList)
    }

    // 仅在可见状态变化时更新 visibility
    private fun View.visibleOrGone(show: Boolean) {
        if (show != (visibility == View.VISIBLE)) {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
