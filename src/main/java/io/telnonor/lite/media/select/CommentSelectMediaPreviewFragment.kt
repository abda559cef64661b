/*
 * Shows the picked media full size in a pager, above a horizontal strip listing all media on the
 * device, and lets the user change, crop or send the pick. The strip starts with pulsing
 * placeholder rows. Once permission is granted, the media loader pages through the device media
 * into allMedia, then the real strip adapter replaces the placeholders and scrolls to the item
 * being previewed. selectedMedia (read from the arguments), the pager adapter's data and the strip
 * badges are updated together by strip taps, the picker result and the editor result. Video
 * playback is always started through playVideo, which posts a delayed message to the main-thread
 * handler.
 */
package io.telnonor.lite.media.select

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.media.edit.EditImageCallBack
import io.telnonor.lite.media.edit.EditImageManger
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.FragmentCommentSelectMediaPreviewLayoutBinding
import io.telnonor.lite.modules.common.databinding.ImPreviewMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemImSelectMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemLoadMediaLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class CommentSelectMediaPreviewFragment :
    BaseTelnonorFragment<FragmentCommentSelectMediaPreviewLayoutBinding>() {

    companion object {
        /**
         * Argument key under which the caller passes the starting selection as a parcelable list
         * of LocalMedia.
         */
        const val SELECT_MEDIA = "IMSelectMediaPreviewFragment_SELECT_MEDIA"
    }

    /**
     * Receives the pager's media list when send is tapped, just before the fragment finishes.
     */
    var mIMMediaSelectListener: IMMediaSelectListener? = null
    /**
     * Invoked after finish() in the send handler, following the listener call.
     */
    var onComplete: (() -> Unit)? = null

    /**
     * Reused to smooth-scroll the strip to the item matching the current page; it is created in
     * initView and is null before that, so calls through it are skipped.
     */
    private var scroller: MyLinearSmoothScroller? = null

    /**
     * Null when the arguments lack the key. This same list instance is cleared and refilled by
     * strip taps, the picker and the image editor, and its order drives the strip's badge numbers.
     */
    private val selectedMedia: ArrayList<LocalMedia>? by lazy {
        requireArguments().getParcelableArrayList(SELECT_MEDIA)
    }

    /**
     * Holds every animator started by a placeholder row; with repeatCount -1 they never end on
     * their own, so addAllMediaData and onDestroy cancel them.
     */
    private val loadAnim = ArrayList<ObjectAnimator>()
    /**
     * Placeholder strip of eleven empty rows shown while media pages load; each bound row fades
     * its alpha from 1.0 to 0.8 over 1000 ms, repeating without end.
     */
    private val loadMediaAdapter by lazy {
        BaseBindAdapter<String, ItemLoadMediaLayoutBinding>(
            R.layout.item_load_media_layout,
            arrayListOf("", "", "", "", "", "", "", "", "", "", "")
        ).apply {
            onBind { itemBinding, anyitem ->
                itemBinding.item.alpha
                val alphaAni =
                    ObjectAnimator.ofFloat(itemBinding.item, "alpha", 1.0F, 0.8F)
                alphaAni.duration = 1000
                alphaAni.repeatCount = -1
                alphaAni.start()
                loadAnim.add(alphaAni)
            }
        }
    }
    /**
     * Plays the video at the pager index carried in msg.obj. Nothing plays if the holder for that
     * index is not bound when the message arrives, because findViewHolderForAdapterPosition then
     * returns null.
     */
    private val handler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val position = msg.obj as Int
                logi("playVideo  $position", "IMSelectMediaPreviewFragment")
                // ViewPager2's first child is its internal RecyclerView, which is what gives
                // access to holders by adapter position.
                val status = mBinding.viewPager.getChildAt(0)
                (status as RecyclerView).findViewHolderForAdapterPosition(position)?.let { holder ->
                    if (previewAdapter.data[position].isVideo) {
                        holder.itemView.findViewById<ListPlayerView>(R.id.mUTBasicPlayer)
                            .startPlayLogic()
                        logi("开始播放  $position", "IMSelectMediaPreviewFragment")
                    }
                }
            }
        }

    /**
     * Set to the last pager index after a strip tap replaces the preview.
     */
    private var lastPageSelected = -1

    /**
     * One builder shared by every bound video page; each onBind overwrites its URL, position and
     * callbacks before build applies them to that page's player.
     */
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    /**
     * Full-size preview pages: videos get a configured player, images a fit-center image.
     */
    private val previewAdapter: BaseBindAdapter<LocalMedia, ImPreviewMediaLayoutBinding> by lazy {
        BaseBindAdapter<LocalMedia, ImPreviewMediaLayoutBinding>(
            R.layout.im_preview_media_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, anyitem: LocalMedia ->
                logi("onBind", "io/cybezo/ui/vip/test")
                // A video page first shows its thumbnail with the surface hidden; the surface
                // appears only once progress passes 0, and it is hidden again on completion, so
                // the thumbnail covers the player whenever no frames are showing.
                if (anyitem.isVideo) {
                    itemBinding.imageView.visibility = View.GONE
                    itemBinding.mUTBasicPlayer.visibility = View.VISIBLE
                    itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                    itemBinding.mUTBasicPlayer.setVideoThumbUrl(anyitem.path)
                    // setPlayPosition stores the item's index in data, which onPageSelected later
                    // compares with GSYVideoManager's playPosition to avoid restarting the page
                    // already playing; looping is on.
                    gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(anyitem.path)
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLooping(true)
                        .setLockLand(false)
                        .setPlayTag("im_previewAdapter")
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setPlayPosition(data.indexOf(anyitem))
                        .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                            if (progress > 0L) {
                                // Shown only after real progress, so an unprepared player never
                                // shows a blank surface over the thumbnail.
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility =
                                    View.VISIBLE
                            }
                        }
                        .setThumbImageView(itemBinding.imageView)
                        .setVideoAllCallBack(object : GSYSampleCallBack() {
                            override fun onPrepared(url: String, vararg objects: Any?) {
                                super.onPrepared(url, *objects)
                            }

                            override fun onComplete(url: String?, vararg objects: Any?) {
                                super.onComplete(url, *objects)
                                logi("onComplete", "IMSelectMediaPreviewFragment")
                                // Hiding the surface uncovers the thumbnail set through
                                // setThumbImageView.
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }

                            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                super.onAutoComplete(url, *objects)
                                logi("onAutoComplete", "IMSelectMediaPreviewFragment")
                                // Same handling as onComplete for automatic completion.
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }
                        })
                        .build(itemBinding.mUTBasicPlayer)

                } else {
                    itemBinding.mUTBasicPlayer.visibility = View.GONE
                    itemBinding.imageView.visibility = View.VISIBLE
                    // FitCenter keeps the whole image visible inside the page.
                    itemBinding.imageView.url(anyitem.path, scaleType = ImageScaleType.FitCenter)
                }
            }
        }
    }


    /**
     * Strip cells for all device media: a rounded thumbnail, the duration for videos, and a badge
     * with the item's 1-based position in selectedMedia.
     */
    private val mediaAdapter by lazy {
        BaseBindAdapter<LocalMedia, ItemImSelectMediaLayoutBinding>(
            R.layout.item_im_select_media_layout,
            arrayListOf()
        ).apply {

            onBind { itemBinding, anyitem: LocalMedia ->
                // 2 is the video media type
                if (PictureMimeType.getMimeType(anyitem.mimeType) == 2) {
                    itemBinding.imageView.url(
                        anyitem.filePath,

                        scaleType = ImageScaleType.CenterCrop,
                        cornerRadius = 8f
                    )

                    itemBinding.videoTimeTv.visibility = View.VISIBLE
                    // duration is in milliseconds; dividing by 1000 gives whole seconds, e.g.
                    // 15500 becomes 15.
                    itemBinding.videoTimeTv.text =
                        VideoTimeTools.formatSeconds(anyitem.duration / 1000)
                } else {
                    itemBinding.videoTimeTv.visibility = View.GONE
                    itemBinding.imageView.url(
                        anyitem.filePath,

                        scaleType = ImageScaleType.CenterCrop,
                        cornerRadius = 8f
                    )
                }
                // Matches by LocalMedia equality; the result is -1 when the item is absent or
                // selectedMedia is null.
                val selectIndex = selectedMedia?.indexOf(anyitem) ?: -1
                if (selectIndex != -1) {
                    itemBinding.selectIndexTv.visibility = View.VISIBLE
                    // Badge text is 1-based: the item at index 0 shows "1".
                    itemBinding.selectIndexTv.text = (selectIndex + 1).toString()
                } else {
                    itemBinding.selectIndexTv.visibility = View.GONE
                }
                val root = itemBinding.root
                root.forbidSimulateClick()
                // Taps less than 800 ms after the previous accepted tap on this cell are ignored,
                // unless the root is Checkable.
                root.setOnClickListener {
                    //防多次点击
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - root.lastClickTime > 800L || root is Checkable) {
                        root.lastClickTime = currentTimeMillis
                        // Only an item not already selected goes through the checks below; tapping
                        // the selected item just refreshes the label and the list.
                        if ((selectedMedia?.indexOf(anyitem) ?: -1) == -1) {
                            // Playback stops before the checks, so even a rejected tap leaves no
                            // video playing.
                            GSYVideoManager.releaseAllVideos()
                            //是否能够添加
                            if ((selectedMedia?.size ?: 0) >= 9) {
                                i18nArgs("common_photo_choose_max_note", 9).toast()
                                return@setOnClickListener
                            }

                            //判断视频是否符合条件
                            if (anyitem.duration > 16000) {
                                i18n("planet_video_limit_toast").toast()
                                return@setOnClickListener
                            }

                            // The limit is 10 * 1024 * 1024 * 2 = 20,971,520 bytes and applies
                            // only to images; this check lets videos of any size through.
                            if (anyitem.isImage && anyitem.size > 10 * 1024 * 1024 * 2) {
                                i18n("album_image_large_toast").toast()
                                return@setOnClickListener
                            }
                            // The tapped item replaces the selection rather than joining it, so
                            // afterwards selectedMedia holds exactly one item.
                            selectedMedia?.clear()
                            selectedMedia?.add(anyitem)

                            // The pager now holds one page, so data.size - 1 is always 0 here.
                            previewAdapter.setList(listOf(anyitem))
                            mBinding.viewPager.setCurrentItem(
                                previewAdapter.data.size - 1,
                                true
                            )
                            lastPageSelected = previewAdapter.data.size - 1
                            itemBinding.selectIndexTv.visibility = View.VISIBLE
                            itemBinding.selectIndexTv.text = selectedMedia?.size.toString()

                            // A video on the new page starts through playVideo's delay; images
                            // need no start.
                            if (previewAdapter.data.size > 0) {
                                if (PictureMimeType.getMimeType(previewAdapter.data[previewAdapter.data.size - 1].mimeType) == 2) {
                                    playVideo(previewAdapter.data.size - 1)
                                }
                            }

                        }
                        // Runs for every accepted tap; notifyDataSetChanged rebinds all cells so
                        // the previous item's badge disappears.
                        updateSelectNumber()
                        this.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Gathers every page returned by the loader, and is handed to mediaAdapter only after the last
     * page.
     */
    private val allMedia = ArrayList<LocalMedia>()
    /**
     * Loading starts from page 1 on grant; on refusal the strip is hidden, placeholders included.
     */
    private fun initPreviewList() {
        PermissionHelper.requestPermission(this, PermissionHelper.getRedWithWritePermissions(),
            onAllGranted = {
                page = 1
                loadAllMedia(page)
                //加载全部
            }, onRefuse = {
                mBinding.previewList.visibility = View.GONE
            })
    }

    /**
     * Page counter reset to 1 before each full load.
     */
    private var page = 1
    /**
     * Pages 20 items at a time for all mime types, GIFs included, calling itself with page + 1
     * while more remain; e.g. 45 items arrive as pages 1, 2 and 3 with 20, 20 and 5, and the third
     * reports no more, so addAllMediaData runs once.
     */
    private fun loadAllMedia(page: Int) {
        // Returns once detached, which also ends the chain of page requests.
        if (activity == null) return

        PictureSelector.create(this).dataSource(SelectMimeType.ofAll())
            .isGif(true)
            .buildMediaLoader()
            .loadPageMediaData(-1, page, 20,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(
                        result: ArrayList<LocalMedia>?, isHasMore: Boolean
                    ) {
                        super.onComplete(result, isHasMore)
                        // An empty page ends loading just as a final page does.
                        if (result.isNullOrEmpty()) {
                            addAllMediaData()
                        } else {
                            allMedia.addAll(result)
                            if (isHasMore) {
                                loadAllMedia(page + 1)
                            } else {
                                addAllMediaData()
                            }
                        }
                    }
                })
    }

    /**
     * Ends the placeholder phase: stops the pulses, swaps in the real adapter and gives it the
     * full list.
     */
    private fun addAllMediaData() {
        for (item in loadAnim) {
            item.cancel()
        }
        mBinding.previewList.adapter = mediaAdapter
        mediaAdapter.setList(allMedia)
        mBinding.previewList.visibility = View.VISIBLE
        // The 200 ms delay lets the new list lay out before scrolling to the previewed item.
        // An empty preview skips the scroll.
        mBinding.previewList.postDelayed({
            val firstItem = previewAdapter.data
            // A previewed item that is missing from the device list also skips the scroll.
            val targetPosition = firstItem.firstOrNull()?.let { allMedia.indexOf(it) } ?: -1
            if (targetPosition >= 0) {
                scroller?.setTargetPosition(targetPosition)
                mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
            }
            updateSelectNumber()
        }, 200)

    }

    override fun getLayout(): Int {
        return R.layout.fragment_comment_select_media_preview_layout
    }

    /**
     * Sets the video show type before any player is built, fills the pager with the starting
     * selection, starts the permission request and load, and shows the placeholder strip in a
     * horizontal layout.
     */
    override fun initView() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.initView()
        initViewPager()
        initPreviewList()
        scroller = MyLinearSmoothScroller(requireContext())
        mBinding.previewList.adapter = loadMediaAdapter
        mBinding.previewList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }


    /**
     * Releases every player and drops pending play messages, so only the latest request survives;
     * e.g. swiping to page 1 and then to page 2 within 500 ms plays only page 2.
     */
    internal fun playVideo(position: Int) {
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
        handler.sendMessageDelayed(Message().apply {
            obj = position
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player while the fragment is paused; onResume resumes it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun initListener() {
        super.initListener()
        // Same 800 ms tap filter as the strip cells.
        val closeBnt = mBinding.closeBnt
        closeBnt.forbidSimulateClick()
        closeBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeBnt.lastClickTime > 800L || closeBnt is Checkable) {
                closeBnt.lastClickTime = currentTimeMillis
                finish()
            }
        }

        // Opens the picker seeded with the current selection, allowing 1 item of any type, videos
        // up to 15 * 1000 ms and images up to 20,971,520 bytes; the video is paused while it is
        // open.
        val pictureBnt = mBinding.pictureBnt
        pictureBnt.forbidSimulateClick()
        pictureBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - pictureBnt.lastClickTime > 800L || pictureBnt is Checkable) {
                pictureBnt.lastClickTime = currentTimeMillis
                // Continue add
                GSYVideoManager.onPause()
                MediaSelectManger.create(requireActivity())
                    .setSelectedMedia(selectedMedia ?: arrayListOf())
                    .setMaxCount(1)
                    .setVideoMaxLength(15 * 1000)
                    .setMaxImageSize(10 * 1024 * 1024 * 2)
                    .setSelectType(SelectMimeType.ofAll())
                    .beginSelect(object : MediaSelectListener {

                        // The result replaces the selection and the pager pages; the strip rebinds
                        // so the badges follow. An empty result returns early and skips
                        // updateSelectNumber.
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            selectedMedia?.clear()
                            selectedMedia?.addAll(result)
                            previewAdapter.setList(selectedMedia)
                            mediaAdapter.notifyDataSetChanged()
                            if (previewAdapter.data.isEmpty()) return
                            if (previewAdapter.data[0].isVideo) {
                                playVideo(0)
                            }
                            updateSelectNumber()
                        }

                        // Resumes the paused video when the picker is dismissed without a result.
                        override fun onCancel() {
                            super.onCancel()
                            GSYVideoManager.onResume()
                        }

                        override fun onClose() {
                            super.onClose()
                            GSYVideoManager.onResume()
                        }
                    })
            }
        }

        // Opens the editor on the first selected item's file; the button is visible only when that
        // item is an image.
        val imgCrop = mBinding.imgCrop
        imgCrop.forbidSimulateClick()
        imgCrop.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgCrop.lastClickTime > 800L || imgCrop is Checkable) {
                imgCrop.lastClickTime = currentTimeMillis
                EditImageManger.create(this)
                    .withImagePath(selectedMedia!![0].filePath)
                    .start(object : EditImageCallBack {

                        // The edited image becomes the sole selection and the only pager page.
                        override fun onResult(localMedia: LocalMedia) {
                            selectedMedia?.clear()
                            selectedMedia?.add(localMedia)
                            previewAdapter.setList(arrayListOf(localMedia))
                            mediaAdapter.notifyDataSetChanged()
                            if (previewAdapter.data.isEmpty()) return
                            if (previewAdapter.data[0].isVideo) {
                                playVideo(0)
                            }
                            updateSelectNumber()
                        }
                    })
            }
        }

        val sendBnt = mBinding.sendBnt
        sendBnt.forbidSimulateClick()
        sendBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - sendBnt.lastClickTime > 800L || sendBnt is Checkable) {
                sendBnt.lastClickTime = currentTimeMillis
                // Sends a copy of the pager's list, not selectedMedia itself; the listener runs
                // before finish and onComplete after it.
                val complete = previewAdapter.data.toArrayList()
                mIMMediaSelectListener?.onResult(complete)
                finish()
                onComplete?.invoke()
            }
        }
        // Sets the label and crop button for the starting selection.
        updateSelectNumber()
    }

    /**
     * clipToPadding off on the inner RecyclerView lets the padding area show page content. The
     * starting selection is added after the callback is registered.
     */
    private fun initViewPager() {
        mBinding.viewPager.adapter = previewAdapter
        (mBinding.viewPager.getChildAt(0) as RecyclerView).clipToPadding = false
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Guards the data[position] lookup below when the pager is empty.
                if (previewAdapter.data.size == 0) return
                super.onPageSelected(position)

                io.telnonor.lite.utils.ex.logi("onPageSelected", "io/cybezo/ui/vip/test")
                val playPosition = GSYVideoManager.instance().playPosition
                io.telnonor.lite.utils.ex.logi("playPosition=$playPosition", "playPosition")
                // A page whose index already matches the manager's playPosition is not restarted.
                if (position != playPosition) {
                    playVideo(position)
                }
                val selectedItem = previewAdapter.data[position]
                // Keeps the strip scrolled to the item on screen; skipped when the item is not in
                // the strip, e.g. before loading finishes.
                val targetPosition = mediaAdapter.data.indexOf(selectedItem)

                if (targetPosition >= 0) {
                    scroller?.setTargetPosition(targetPosition)
                    mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                io.telnonor.lite.utils.ex.logi(
                    "onPageScrollStateChanged ==$state",
                    "onPageScrollStateChanged"
                )
                super.onPageScrollStateChanged(state)
            }
        })
        previewAdapter.addData(selectedMedia ?: arrayListOf())
    }


    /**
     * Loads only the current page and appends it straight to mediaAdapter, showing the strip when
     * the page is non-empty; it does not request further pages.
     */
    private fun loadAllMedia() {
        PictureSelector.create(this).dataSource(SelectMimeType.ofAll())
            .isGif(true)
            .buildMediaLoader()
            .loadPageMediaData(-1, page, 20,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(
                        result: ArrayList<LocalMedia>?, isHasMore: Boolean
                    ) {
                        super.onComplete(result, isHasMore)
                        if (!result.isNullOrEmpty()) {
                            mediaAdapter.addData(result)
                            mBinding.previewList.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Label and icon are reset to the same fixed values on every call; crop visibility follows the
     * first selected item's type, and with an empty selection it is left unchanged.
     */
    internal fun updateSelectNumber() {
        mBinding.selectNumberTv.text = i18n("common_album_upload")
        mBinding.imgUpload.setImageResource(R.drawable.ic_pic_upload)
        if (!selectedMedia.isNullOrEmpty()) {
            if (selectedMedia!![0].isImage) {
                mBinding.imgCrop.visibility = View.VISIBLE
            } else {
                mBinding.imgCrop.visibility = View.INVISIBLE
            }
        }
    }


    override fun onDestroy() {
        // Drops any pending play message, releases every player and stops the placeholder pulses
        // before the base class tears down.
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
        for (item in loadAnim)
            item.cancel()
        super.onDestroy()
    }

}
