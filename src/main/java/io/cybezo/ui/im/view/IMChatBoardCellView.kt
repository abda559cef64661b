/*
 * Shows one bulletin-board post: an anonymous avatar header, text cut to five lines with a "full
 * text" hint, a horizontal strip of image or video thumbnails, an optional vote block and a
 * distance badge. setData fills every part from one ChatBoardData and stores the list position,
 * which the media click handler later reports together with the thumbnail index. Every click goes
 * through the nullable listener field, so clicks do nothing until setListener is called;
 * setListener also hands the listener to the vote view. ChatBoardMediaAdapter draws square
 * thumbnails whose side setMedia sets before each list swap.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardVideoData
import io.telnonor.lite.component.kxt.calculateLineCount
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ImChatBoardCellViewBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.toPx
import io.cybezo.utwidget.utils.i18n

/**
 * 处理公告板显示 view
 */
class IMChatBoardCellView: FrameLayout {

    constructor(context: Context) : this(context, null)

    /**
     * binding is assigned here, after the property initializers have run, and it must exist before
     * initUI wires up its views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ImChatBoardCellViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initUI()
    }
    private var parentPosition: Int = 0 // 所属item的位置
    /**
     * Width of the text area in pixels, from 250.0 via toPX; it is used both to count text lines
     * and to size the thumbnails.
     */
    private val contentW = 250.0.toPX
    private val adapter by lazy { ChatBoardMediaAdapter() }
    private var chatBoardListener: ChatBoardListener? = null
    /**
     * Cap in the same units as getGreatCircleDistance's result; setData applies it only to
     * operations posts.
     */
    private val maxDistance = 100_000.0
    private val maxLine = 5
    private lateinit var binding: ImChatBoardCellViewBinding

    private fun initUI() {
        // parentPosition is read when the click happens, so it reports the value from the most
        // recent setData.
        adapter.setOnItemClickListener { _, view, position -> chatBoardListener?.onMediaItemClick(view, parentPosition, position) }
        // Returning true consumes the long press, so the item click does not also fire.
        adapter.setOnItemLongClickListener { _, view, position -> chatBoardListener?.onLongClick(view);true }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@IMChatBoardCellView.adapter
            isNestedScrollingEnabled = false
        }
        binding.chatBoardCellViewRoot.forbidSimulateClick()
        binding.chatBoardCellViewRoot.singleClick { chatBoardListener?.onOpenBBS() }
        binding.chatBoardCellViewRoot.setOnLongClickListener { chatBoardListener?.onLongClick(it); true}
    }

    fun setData(data: ChatBoardData, position: Int = 0, isDetails: Boolean = false){
        this.parentPosition = position
        // 1.设置头像
        binding.layoutAvatar.setSingleData(BusinessUtils.getAnonymAvatarImg(data.getGenderValue()), schoolName = data.getSchoolName(), isAuthPass = data.isSchoolAuthPass(), authColorId = data.isMe(), isMeShowTag = i18n("now_comments_me"))
        // 2.设置内容
        val content = data.content.orEmpty()
        binding.tvContent.isVisible = content.isNotBlank()
        binding.tvContent.maxLines = if (isDetails) Integer.MAX_VALUE else maxLine
        binding.tvContent.text = content
        // Lines are counted from the paint and contentW instead of the TextView's layout, so the
        // count is ready before any layout pass; blank text counts as 0 lines.
        val lineCount = if (content.isBlank()) 0 else content.calculateLineCount(binding.tvContent.paint, contentW)
        // For example, a text of 7 lines in list mode is cut to 5 and shows tvMore, while in
        // details mode maxLines is unbounded and tvMore stays hidden.
        binding.tvMore.isVisible = (lineCount > maxLine && !isDetails)
        binding.tvMore.spanColor(i18n("bbs_view_fulltext_tip"))
        // 3.设置媒体文件(图片显示 || 视频显示)
        setMedia(data, isDetails)
        // 怎么显示投票信息
        showVoteUI(data, position, isDetails)
        // 4.设置距离(地理位置)
        val currentLocation = UserLocationManager.get()?.currentLocation
        // With no current location, both coordinates fall back to 0.0, and the distance is
        // measured from that point.
        val lastLatAndLng = LatAndLng(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0)
        val targetLatAndLng = LatAndLng(data.lat ?: 0.0, data.lon ?: 0.0)
        var distance = MapUtil.getGreatCircleDistance(lastLatAndLng, targetLatAndLng)
        // For example, an operations post 250000 away shows 100000; other posts keep their real
        // distance.
        if (data.isOperationsChatBoard() && distance > maxDistance) {// 将距离修改为最大
            distance = maxDistance
        }
        binding.llDistance.setBackgroundResource(MetersUnitUtils.getDistanceBackground(distance))// 距离背景色
        binding.tvDistance.text = MetersUnitUtils.getShowDistance(distance)
        val hasPostOrigin = !data.getPostOriginValue().isNullOrBlank()
        if (hasPostOrigin) {
            binding.tvPostOrigin.text = i18n(data.getPostOriginValue())
        }
        // The next statement runs after this loop, so tvDistance ends up visible whatever
        // hasPostOrigin is.
        binding.llDistance.children.forEach { view -> view.isVisible = hasPostOrigin }
        binding.tvDistance.isVisible = true
        // This hides the whole badge, with its children, when the post has no location.
        binding.llDistance.isVisible = !data.isNotLocation()
    }

    /**
     * The cast needs tvContent's parent to be a LinearLayoutCompat; removing the top margin pulls
     * the text up into the space the avatar used.
     */
    fun hideHeader() {
        if (binding.layoutAvatar.isVisible) {
            binding.layoutAvatar.isVisible = false
        }
        val layoutParams = binding.tvContent.layoutParams as LinearLayoutCompat.LayoutParams
        layoutParams.topMargin = 0
        binding.tvContent.layoutParams = layoutParams
    }

    /**
     * The vote view stays hidden when component is null, and it gets the same position and mode as
     * the cell.
     */
    private fun showVoteUI(data: ChatBoardData, parentPosition: Int = 0, isDetails: Boolean = false) {
        binding.viewVote.isVisible = data.component != null
        data.component?.let { binding.viewVote.setData(it, parentPosition, isDetails) }
    }

    fun setListener(listener: ChatBoardListener) {
        this.chatBoardListener = listener
        binding.viewVote.setListener(listener)
    }

    private fun setMedia(data: ChatBoardData, isDetails: Boolean) {
        binding.recyclerView.isVisible = data.hasMedia()
        val media = mutableListOf<ChatBoardVideoData>()
        // In list mode only the first two images are kept; details mode keeps all of them. A
        // video, if any, is added after the images.
        if(data.isImage() && !data.imgContent.isNullOrEmpty()) {
            data.imgContent?.forEachIndexed { index, url ->
                if (index < 2 || isDetails) { // 取前两个元素
                    media.add(ChatBoardVideoData("", url))
                }
            }
            if (media.size == 2 && !isDetails) {// 处理数据(需要处理"+n"的数量)
                // For example, resourceLen 5 with two images kept gives moreCount 3, drawn as "3+"
                // over the second thumbnail.
                media[1].moreCount = data.resourceLen - media.size
            }
        }
        if (data.isVideo()) {
            data.videoContent?.let { video ->
                media.add(ChatBoardVideoData(videoUrl = video.videoUrl, cover = video.cover.orEmpty()))
            }
        }
        // Two squares fit side by side in contentW minus 90 converted by toPx; this width has to
        // be set before setNewInstance binds the rows.
        val itemWidthSize = (contentW - 90.toPx)/2
        adapter.setImgWidth(itemWidthSize)
        adapter.setNewInstance(media)
    }

    interface ChatBoardListener {
        fun onMediaItemClick(view: View?, parentPosition: Int, position: Int)// 媒体item点击
        fun onVoteItemClick(view: View?, parentPosition: Int, position: Int) // 投票Item点击
        fun onVoteAllClick(view: View?, parentPosition: Int)// 点击"投票"
        fun onLongClick(view: View)
        fun onOpenBBS()
        fun onNeedAuth()
    }

    class ChatBoardMediaAdapter : BaseQuickAdapter<ChatBoardVideoData, BaseViewHolder>(R.layout.item_im_chat_board_media) {
        private var imgWidth: Int = 0

        fun setImgWidth(width: Int) {
            imgWidth = width
        }

        override fun convert(holder: BaseViewHolder, item: ChatBoardVideoData) {
            val itemLayout = holder.getView<ConstraintLayout>(R.id.item_layout)
            val params = itemLayout.layoutParams as RecyclerView.LayoutParams
            params.width = imgWidth
            params.height = imgWidth
            itemLayout.layoutParams = params
            // An item with no cover and no video keeps its space but is fully transparent.
            itemLayout.alpha = if (item.cover.isNullOrBlank() && item.videoUrl.isNullOrBlank()) 0F else 1F
            holder.setGone(R.id.iv_video, !item.isVideo)
            // A blank cover becomes ""; a cover starting with "http:" is passed through getSizeUrl
            // with the square side, and any other cover is used as it is.
            val cover = item.cover?.let {
                if (it.isBlank()) ""
                else it.takeIf { !it.startsWith("http:") } ?: it.getSizeUrl(imgWidth, imgWidth)
            } ?: ""
            holder.getView<AppCompatImageView>(R.id.iv_cover).url(cover, radius = 8F, placeholderId = R.drawable.bg_272727_r8, errorId = R.drawable.bg_272727_r8)
            // The shade and the count label appear only when moreCount is not 0.
            holder.setGone(R.id.iv_shade, item.moreCount == 0).setGone(R.id.tv_media_count, item.moreCount == 0).setText(R.id.tv_media_count, "${item.moreCount}+")
        }
    }

}
