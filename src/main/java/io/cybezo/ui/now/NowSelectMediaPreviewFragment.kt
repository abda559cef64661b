/*
 * Shows the media passed in through the arguments as a swipeable preview pager, with a horizontal
 * strip of recent device media below it for picking items. The strip first shows pulsing
 * placeholders while, once storage permission is granted, the device media is read in pages of 20
 * into allMedia. That result is then filtered to items added in the last 24 hours and shorter than
 * 15 seconds before it replaces the placeholders. Tapping a strip item adds it to selectedMedia
 * and the preview pager, where videos auto-play through a 500 ms delayed handler message. The
 * picture button reopens a picker, and the send button hands the preview list to
 * mMediaSelectListener before closing.
 */
package io.cybezo.ui.now

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.common.databinding.ImPreviewMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemImSelectMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemLoadMediaLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.sinkmodule.databinding.FragmentNowSelectMediaPreviewLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setNowBntStyle
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.takePicture.im.MyLinearSmoothScroller
import io.cybezo.ui.takePicture.im.ZoomOutPageTransformer
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

/**
 * Both adapters and the click handlers read and change selectedMedia, so the preview pager and the
 * strip's selection badges are kept in step through that one list.
 */
class NowSelectMediaPreviewFragment : BaseTelnonorFragment<FragmentNowSelectMediaPreviewLayoutBinding>(){

    /**
     * Read lazily from the arguments under SELECT_MEDIA and null when absent, so every use goes
     * through ?. and treats null as an empty selection.
     */
    internal val selectedMedia: ArrayList<LocalMedia>? by lazy {
        requireArguments().getParcelableArrayList(SELECT_MEDIA)
    }

    /**
     * Keeps every placeholder animator so addAllMediaData and onDestroy can cancel the infinite
     * animations.
     */
    private val loadAnim = ArrayList<ObjectAnimator>()

    /**
     * Placeholder adapter shown before the real media loads; its eleven empty strings only decide
     * how many pulsing cells appear.
     */
    private val loadMediaAdapter: BaseBindAdapter<String, ItemLoadMediaLayoutBinding> by lazy {
        BaseBindAdapter<String, ItemLoadMediaLayoutBinding>(
            CommonR.layout.item_load_media_layout,
            arrayListOf("", "", "", "", "", "", "", "", "", "", "")
        ).apply {
            // Each bound cell pulses its alpha from 1 to 0.8 over 1000 ms and repeats forever
            // until cancelled.
            onBind { itemBinding, data ->
                val animator = ObjectAnimator.ofFloat(
                    itemBinding.item,
                    "alpha",
                    1f,
                    0.8f
                ).apply {
                    duration = 1000
                    repeatCount = ObjectAnimator.INFINITE
                }
                animator.start()
                // Rebinding a cell starts a new animator, and each one is added here so none is
                // left running after cancellation.
                loadAnim.add(animator)
            }
        }
    }

    /**
     * Runs on the main looper and plays the video at the position carried in msg.obj, after
     * playVideo's delay has let the pager settle.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val position = msg.obj as Int
            logi("playVideo  $position", "IMSelectMediaPreviewFragment")
            // ViewPager2 keeps its pages in an internal RecyclerView at child index 0, which is
            // how the page's view holder is reached.
            val rv = mBinding.viewPager.getChildAt(0) as RecyclerView
            val viewHolder = rv.findViewHolderForAdapterPosition(position)
            // findViewHolderForAdapterPosition returns null for a page not yet laid out, and then
            // nothing is played.
            if (viewHolder != null && previewAdapter.data[position].isVideo) {
                val holder = viewHolder.itemView.findViewById<ListPlayerView>(R.id.mUTBasicPlayer)
                holder.startPlayLogic()
                logi("开始播放  $position", "IMSelectMediaPreviewFragment")
            }
        }
    }

    private var lastPageSelected = -1

    /**
     * One builder is reused for every video bind, so every option it needs is set again on each
     * bind before build applies it to that player.
     */
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    private var scroller: MyLinearSmoothScroller? = null

    /**
     * Preview pager adapter: videos bind to the list player with the image view as its thumbnail,
     * and images load into the image view with FitCenter.
     */
    internal val previewAdapter: BaseBindAdapter<LocalMedia, ImPreviewMediaLayoutBinding> by lazy {
        BaseBindAdapter<LocalMedia, ImPreviewMediaLayoutBinding>(
            CommonR.layout.im_preview_media_layout, ArrayList()
        ).apply {
            onBind { itemB, data ->
                logi("onBind", "io/cybezo/ui/vip/test")
                if (data.isVideo) {
                    itemB.imageView.visibility = View.GONE
                    itemB.mUTBasicPlayer.visibility = View.VISIBLE
                    // The video surface stays hidden until playback reports progress, so the
                    // thumbnail stays visible instead of an empty surface.
                    itemB.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                    itemB.mUTBasicPlayer.setVideoThumbUrl(data.path)
                    gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(data.path)
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLooping(true)
                        .setLockLand(false)
                        .setPlayTag("im_previewAdapter")
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setPlayPosition(this@apply.data.indexOf(data))
                        .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                            if (progress > 0) {
                                // Progress above 0 means frames are being rendered, so the surface
                                // is shown over the thumbnail.
                                itemB.mUTBasicPlayer.surfaceContainer?.visibility = View.VISIBLE
                            }
                        }
                        .setThumbImageView(itemB.imageView)
                        .setVideoAllCallBack(object : GSYSampleCallBack() {
                            override fun onPrepared(url: String, vararg objects: Any?) {
                                super.onPrepared(url, *objects)
                            }

                            override fun onComplete(url: String?, vararg objects: Any?) {
                                super.onComplete(url, *objects)
                                logi("onComplete", "IMSelectMediaPreviewFragment")
                                // On completion the surface is hidden again so the thumbnail
                                // shows.
                                itemB.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }

                            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                super.onAutoComplete(url, *objects)
                                logi("onAutoComplete", "IMSelectMediaPreviewFragment")
                                itemB.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }
                        })
                        .build(itemB.mUTBasicPlayer)

                } else {
                    itemB.mUTBasicPlayer.visibility = View.GONE
                    itemB.imageView.visibility = View.VISIBLE
                    itemB.imageView.url(data.path, imageScaleType = ImageScaleType.FitCenter)
                }
            }
        }
    }

    /**
     * Strip adapter: each cell shows a center-cropped thumbnail with 8 px rounding, a duration
     * label for videos, and a selection badge.
     */
    private val mediaAdapter: BaseBindAdapter<LocalMedia, ItemImSelectMediaLayoutBinding> by lazy {
        BaseBindAdapter<LocalMedia, ItemImSelectMediaLayoutBinding>(
            CommonR.layout.item_im_select_media_layout, ArrayList()
        ).apply {
            onBind { itemB, data ->
                when (PictureMimeType.getMimeType(data.mimeType)) {
                    SelectMimeType.TYPE_VIDEO->{
                        itemB.imageView.url(data.filePath, radius = 8F, imageScaleType = ImageScaleType.CenterCrop)
                        itemB.videoTimeTv.visibility = View.VISIBLE
                        // Duration is in milliseconds and is formatted in whole seconds, e.g.
                        // 14500 ms becomes 14.
                        itemB.videoTimeTv.text = VideoTimeTools.formatSeconds(data.duration/1000)
                    }
                    else -> {
                        itemB.videoTimeTv.visibility = View.GONE
                        itemB.imageView.url(data.filePath, radius = 8F, imageScaleType = ImageScaleType.CenterCrop)
                    }
                }
                val indexOf = selectedMedia?.indexOf(data) ?: -1
                with(itemB.selectIndexTv) {
                    this.background =
                        requireActivity().getDrawable(R.drawable.ic_now_photo_select)
                    // The badge shows only when the item is in selectedMedia, and its text is
                    // cleared on bind.
                    this.visibility = if (indexOf == -1)View.GONE else View.VISIBLE
                    this.text = ""
                }
                itemB.root.apply {
                    forbidSimulateClick(this)
                    setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Clicks within 800 ms of the last recorded click are ignored; the
                        // timestamp comes from a shared getter, and a Checkable view skips the
                        // check.
                        if (currentTimeMillis - getLastClickTime() > 800 || this is android.widget.Checkable) {
                            setLastClickTime(currentTimeMillis)
                            selectedMedia?.clear()
                            previewAdapter.setList(ArrayList())
                            val index = selectedMedia?.indexOf(data)?:-1
                            if(index == -1) {
                                // At most 9 items can be selected; a tenth is refused with a
                                // toast.
                                if((selectedMedia?.size ?: 0) >= 9){
                                    toast(i18nArgs("common_photo_choose_max_note",9))
                                    return@setOnClickListener
                                }
                                // Videos longer than 121,000 ms, just over two minutes, are
                                // refused.
                                if(data.duration > 121_000){
                                    toast(i18nArgs("im_video_max_toast", 2))
                                    return@setOnClickListener
                                }
                                // Images over 20 * 1024 * 1024 = 20,971,520 bytes are refused.
                                if(data.isImage && data.size > 20 * 1024 * 1024){
                                    toast(i18n("im_image_size_large_toast"))
                                    return@setOnClickListener
                                }
                                selectedMedia?.add(data)
                                previewAdapter.addData(data)
                                // After adding, the pager moves to the new last page, e.g. the
                                // third item goes to page 2.
                                mBinding.viewPager.setCurrentItem(previewAdapter.data.size-1,true)
                                lastPageSelected = previewAdapter.data.size-1
                                itemB.selectIndexTv.visibility = View.VISIBLE
                                itemB.selectIndexTv.text = selectedMedia?.size.toString()
                                // When the newly added last item is a video, playback is scheduled
                                // for its page.
                                if(previewAdapter.data.size > 0 && PictureMimeType.getMimeType(previewAdapter.data[previewAdapter.data.size-1].mimeType) == SelectMimeType.TYPE_VIDEO){
                                    playVideo(previewAdapter.data.size-1)
                                }
                            }else{
                                // Removing the only previewed item releases all players and closes
                                // the screen, since no page would remain.
                                if(previewAdapter.data.size == 1){
                                    GSYVideoManager.releaseAllVideos()
                                    selectedMedia?.removeAt(index)
                                    previewAdapter.removeAt(index)
                                    finish()
                                    return@setOnClickListener
                                }
                                // The pager moves to the previous page before the item at index is
                                // removed from both lists.
                                mBinding.viewPager.setCurrentItem(index-1,true)
                                itemB.selectIndexTv.visibility = View.GONE
                                selectedMedia?.removeAt(index)
                                previewAdapter.removeAt(index)
                            }
                            updateSelectNumber()
                            // Rebinds the whole strip so every cell's badge reflects the changed
                            // selection.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases any playing video and drops pending play messages, so rapid page changes only play
     * the last requested position, 500 ms later.
     */
    internal fun playVideo(position: Int) {
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
        val message = Message()
        message.obj = position
        handler.sendMessageDelayed(message, 500)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_now_select_media_preview_layout
    }

    override fun initView() {
        // The GSY show type is set before the base setup runs, so it is in place before any player
        // is built.
        GSYVideoType.setShowType(0)
        super.initView()
        initViewPager()
        initPreviewList()
        scroller = MyLinearSmoothScroller(requireContext())
        // The strip starts on the placeholder adapter; addAllMediaData swaps in mediaAdapter once
        // loading ends.
        mBinding.previewList.adapter = loadMediaAdapter
        mBinding.previewList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the shared video manager with the fragment's lifecycle.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.apply {
            forbidSimulateClick(this)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800 || this is android.widget.Checkable) {
                    setLastClickTime(currentTimeMillis)
                    finish()
                }
            }
        }
        // Pauses playback and opens the picker seeded with the current selection.
        mBinding.pictureBnt.apply {
            forbidSimulateClick(this)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800 || this is android.widget.Checkable) {
                    setLastClickTime(currentTimeMillis)
                    GSYVideoManager.onPause()
                    MediaSelectManger.create(requireActivity())
                        .setSelectedMedia(selectedMedia ?: ArrayList())
                        .selectNow(
                            object : MediaSelectListener {
                                // The picker's result replaces selectedMedia and the preview list,
                                // and the first item plays if it is a video; an empty result
                                // returns before that.
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    selectedMedia?.clear()
                                    selectedMedia?.addAll(result)
                                    previewAdapter.setList(selectedMedia)
                                    mediaAdapter.notifyDataSetChanged()
                                    if(previewAdapter.data.size == 0){
                                        return
                                    }
                                    if (previewAdapter.data[0].isVideo) {
                                        playVideo(0)
                                    }
                                    updateSelectNumber()
                                }

                                // Cancelling or closing the picker resumes the video paused when
                                // it opened.
                                override fun onCancel() {
                                    super.onCancel()
                                    GSYVideoManager.onResume()
                                }

                                override fun onClose() {
                                    super.onClose()
                                    GSYVideoManager.onResume()
                                }
                            }
                        )
                }
            }
        }
        mBinding.sendBnt.apply {
            // The send button gets three colors and a 16 dp value through setNowBntStyle.
            setNowBntStyle(
                intArrayOf(
                    Color.parseColor("#FFD600"),
                    Color.parseColor("#F1201F"),
                    Color.parseColor("#F302D0"),
                ),
                16f.dp
            )
            forbidSimulateClick(this)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800 || this is android.widget.Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // The listener gets a copy of the preview list, then the screen finishes and
                    // onComplete runs last.
                    val media = previewAdapter.data.toArrayList()
                    mMediaSelectListener?.onResult(media)
                    finish()
                    onComplete?.invoke()
                }
            }
        }
    }

    /**
     * The pager's inner RecyclerView gets 50 dp side padding with clipToPadding off, so
     * neighbouring pages show at the edges.
     */
    private fun initViewPager() {
        mBinding.viewPager.adapter = previewAdapter
        (mBinding.viewPager.getChildAt(0) as RecyclerView).apply {
            setPadding(50.dp, 0, 50.dp, 0)
            clipToPadding = false
        }

        // A 32 dp margin and a zoom-out effect are combined, since the pager accepts only one
        // transformer.
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(32.dp))
        compositePageTransformer.addTransformer(ZoomOutPageTransformer())
        mBinding.viewPager.setPageTransformer(compositePageTransformer)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The callback does nothing while the preview list is empty.
                if(previewAdapter.data.size == 0){
                    return
                }
                super.onPageSelected(position)
                logi("onPageSelected", "io/cybezo/ui/vip/test")
                val gsyVideoManager = GSYVideoManager.instance()
                val playPosition = gsyVideoManager.playPosition
                logi("playPosition=$playPosition", "playPosition")
                // 当前页不是正在播放的位置时才播放该页的视频
                if (position != playPosition) {
                    playVideo(position)
                }
                // 获取当前预览的媒体资源对象
                val media = previewAdapter.data[position]
                // 在mediaAdapter中找到对应的索引
                val indexOf = mediaAdapter.data.indexOf(media)
                // A selected page whose media is in the strip also scrolls the strip to that
                // thumbnail.
                if (indexOf >= 0) {
                    // 滚动列表到对应位置
                    scroller?.targetPosition = indexOf
                    mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                logi("onPageScrollStateChanged ==$state", "onPageScrollStateChanged")
                super.onPageScrollStateChanged(state)
            }
        })
        // The initial selection is added only after the adapter, transformers and callback are in
        // place.
        previewAdapter.addData(selectedMedia ?: ArrayList())
    }

    private fun initPreviewList() {
        // Loading starts from page 1 only if every requested permission is granted; a refusal
        // hides the strip.
        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getRedWithWritePermissions(),
            onAllGranted = {
                page = 1
                loadAllMedia(page)
            },
            onRefuse = {
                mBinding.previewList.visibility =  View.GONE
            },
        )
    }

    // 加载所有媒体
    private fun loadAllMedia(page: Int) {
        // Returns when the fragment is detached, so a late recursive page request does not use a
        // missing activity.
        if(activity == null) return
        // Requests one page of 20 items of all media types, GIFs included, with -1 as the first
        // argument.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAll())
            .isGif(true)
            .buildMediaLoader()
            .loadPageMediaData(
                -1,
                page,
                20,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                        super.onComplete(data, isHasMore)
                        // An empty or null page ends loading with what has been collected so far.
                        if (data.isNullOrEmpty()) {
                            addAllMediaData()
                            return
                        }
                        allMedia.addAll(data)
                        // Pages load one after another until isHasMore is false, e.g. 45 items
                        // arrive as 20, 20 and 5 over pages 1 to 3.
                        if (isHasMore) {
                            loadAllMedia(page + 1)
                        } else {
                            addAllMediaData()
                        }
                    }
                }
            )
    }

    /**
     * Collects every loaded page before filtering; it is only appended to.
     */
    private val allMedia = ArrayList<LocalMedia>()

    private var page = 1

    private fun loadAllMedia() {
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAll())
            .isGif(true)
            .buildMediaLoader()
            .loadPageMediaData(
                -1,
                page,
                20,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                        super.onComplete(data, isHasMore)
                        if (data.isNullOrEmpty()) {
                            return
                        }
                        val list = data.filter {
                            it.duration < 15 * 1000
                        }
                        mediaAdapter.addData(list)
                        mBinding.previewList.visibility = View.VISIBLE
                    }
                }
            )
    }

    /**
     * Ends the loading state: cancels the placeholder animations, swaps in mediaAdapter and fills
     * it with the filtered media.
     */
    private fun addAllMediaData(){
        loadAnim.forEach{
            it.cancel()
        }
        mBinding.previewList.adapter = mediaAdapter
        val current = System.currentTimeMillis()
        // dateAddedTime is in seconds, so it is scaled to milliseconds and kept if within 24 * 60
        // * 60 * 1000 = 86,400,000 ms of now.
        val mediaList = allMedia.filter {
            (current - (it.dateAddedTime * 1000)) <= 24 * 60 * 60 * 1000
        }.filter {
            // Only media shorter than 15,000 ms is kept.
            it.duration < 15000
        }
        mediaAdapter.setList(mediaList)
        mBinding.previewList.visibility = View.VISIBLE
        // After 200 ms, so the new list can lay out, the strip scrolls to the first previewed item
        // if it is in the filtered list.
        mBinding.previewList.postDelayed({
            val last = previewAdapter.data.firstOrNull()
            val indexOf = if (last == null) -1 else mediaList.indexOf(last)
            if(indexOf >= 0){
                scroller?.targetPosition = indexOf
                mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
            }
            updateSelectNumber()
        },200)
    }

    internal fun updateSelectNumber() {
    }

    /**
     * Pending play messages are removed first so the handler cannot reach the binding after
     * destruction, then players are released and the animators are cancelled.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
        loadAnim.forEach{
            it.cancel()
        }
        super.onDestroy()
    }

    /**
     * Set by the caller and run after the send button has delivered the result and finished.
     */
    var onComplete: (() -> Unit)? = null

    /**
     * Set by the caller to receive the previewed list when send is tapped.
     */
    var mMediaSelectListener: NowMediaSelectListener? = null
    companion object {
        /**
         * Argument key under which the caller passes the initial selection as a parcelable list.
         */
        const val SELECT_MEDIA = "IMSelectMediaPreviewFragment_SELECT_MEDIA"
    }
}
