/*
 * Shows a preview screen for chosen media in an IM flow, with a paged ViewPager2 of the chosen
 * items above a horizontal strip of all device media where items can be toggled in or out of the
 * selection. The selection list comes from the fragment arguments and is kept in step with the
 * preview adapter by position, so both must be changed together. The strip first shows pulsing
 * placeholders, then swaps to the real media adapter once paged loading from PictureSelector has
 * finished. Video playback goes through a main-thread Handler that debounces play requests. Send
 * hands the preview list to the listener, while close reports a cancel.
 */
package io.cybezo.ui.takePicture.im

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Checkable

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
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.common.databinding.ImPreviewMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemImSelectMediaLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemLoadMediaLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.databinding.FragmentImSelectMediaPreviewLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.ArrayList

/**
 * Fragment that previews chosen media, lets the user change the selection and reports the final
 * list to mIMMediaSelectListener.
 */
class IMSelectMediaPreviewFragment : BaseTelnonorFragment<FragmentImSelectMediaPreviewLayoutBinding>() {

    var mIMMediaSelectListener: IMMediaSelectListener? = null
    var onComplete: (() -> Unit)? = null
    /**
     * Mutable selection read from the arguments on first access; it is null when the key is
     * absent, which is why callers fall back to an empty list or a size of 0.
     */
    private val selectedMedia by lazy {
        requireArguments().getParcelableArrayList<LocalMedia>(SELECT_MEDIA)
    }

    /**
     * Media type filter passed both to the external picker and to the strip's media loader.
     */
    var selectMimeType =  SelectMimeType.ofAll()

    /**
     * Upper bound on the selection size, checked by the strip's click handler and passed to the
     * external picker.
     */
    var maxSelectCount = 9

    companion object {
        const val SELECT_MEDIA = "IMSelectMediaPreviewFragment_SELECT_MEDIA"
    }

    override fun getLayout(): Int = io.telnonor.lite.sinkmodule.R.layout.fragment_im_select_media_preview_layout

    /**
     * Label shown in front of the selection count by updateSelectNumber.
     */
    var selectBntTitle: String = i18n("common_send_button")

    /**
     * The pager must be set up before the strip starts loading, because addAllMediaData reads
     * previewAdapter.data to scroll the strip to the first previewed item.
     */
    override fun initView() {
        GSYVideoType.setShowType(0)
        super.initView()
        initViewPager()
        initPreviewList()
        scroller = MyLinearSmoothScroller(requireContext())
        mBinding.previewList.adapter = loadMediaAdapter
        mBinding.previewList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * Debounces playback by stopping all players, dropping any pending play request and queueing
     * the new one for 500 ms later. For example, swiping through pages 1, 2 and 3 within half a
     * second starts only page 3.
     */
    private fun playVideo(position: Int) {
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
        val msg = Message()
        msg.obj = position
        handler.sendMessageDelayed(msg, 500)
    }

    /**
     * The video manager is global, so it is paused and resumed by hand with the fragment
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Each button ignores a second click within 800 ms by storing the last click time on the view;
     * a view that is Checkable skips this check.
     */
    override fun initListener() {
        super.initListener()
        val closeBnt = mBinding.closeBnt
        closeBnt.forbidSimulateClick()
        closeBnt.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeBnt.lastClickTime > 800 || closeBnt is Checkable) {
                closeBnt.lastClickTime = currentTimeMillis
                // The fragment is finished before the cancel callback runs, so the listener sees
                // the screen already closing.
                finish()
                mIMMediaSelectListener?.onCancel()
            }
        }

        val pictureBnt = mBinding.pictureBnt
        pictureBnt.forbidSimulateClick()
        pictureBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - pictureBnt.lastClickTime > 800 || pictureBnt is Checkable) {
                pictureBnt.lastClickTime = currentTimeMillis
                // Playback is paused while the external picker is open; the picker's onCancel and
                // onClose resume it.
                GSYVideoManager.onPause()
                MediaSelectManger.create(requireActivity())
                        .setSelectedMedia(selectedMedia ?: ArrayList())
                        .setMaxCount(maxSelectCount)
                        .setVideoMaxLength(121 * 1000L)
                        .setSelectType(selectMimeType)
                    .beginSelect(object :MediaSelectListener{
                        // Replaces the selection with the picker's result in place and refreshes
                        // both adapters. An empty result returns before the count label is
                        // updated.
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            selectedMedia?.clear()
                            selectedMedia?.addAll(result)

                            previewAdapter.setList(selectedMedia)
                            mediaAdapter.notifyDataSetChanged()

                            if (previewAdapter.data.size == 0) return
                            // Only the first page can be on screen after a reset, so only it is
                            // checked for a video to play.
                            if (previewAdapter.data[0].isVideo) {
                                playVideo(0)
                            }
                            updateSelectNumber()
                        }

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

        val sendBnt = mBinding.sendBnt
        sendBnt.forbidSimulateClick()
        sendBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - sendBnt.lastClickTime > 800 || sendBnt is Checkable) {
                sendBnt.lastClickTime = currentTimeMillis
                // The preview adapter's data, which mirrors the selection in order, is sent as the
                // result; onComplete runs after the fragment is finished.
                mIMMediaSelectListener?.onResult(previewAdapter.data.toArrayList())
                finish()
                onComplete?.invoke()
            }
        }

    }

    /**
     * Sets up a carousel-style pager over previewAdapter and keeps the strip scrolled to the
     * selected page.
     */
    private fun initViewPager() {
        mBinding.viewPager.adapter = previewAdapter
        // ViewPager2 holds its pages in an inner RecyclerView at child 0; giving it 50 dp side
        // padding with clipToPadding off lets the neighbouring pages show at the edges.
        val recyclerView = mBinding.viewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(50.dp, 0, 50.dp, 0)
        recyclerView.clipToPadding = false

        // 创建复合变换器
        val compositePageTransformer = CompositePageTransformer().apply {
            // 添加间距变换
            addTransformer(MarginPageTransformer(32.dp))
            // 添加缩放变换
            addTransformer(ZoomOutPageTransformer())
        }

        mBinding.viewPager.setPageTransformer(compositePageTransformer)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Starts playback for the new page unless the video manager already reports that
            // position as playing, then smooth-scrolls the strip to the same item if the loaded
            // media contains it.
            override fun onPageSelected(position: Int) {
                if (previewAdapter.data.size == 0) return
                super.onPageSelected(position)
                logi("onPageSelected", "io/cybezo/ui/vip/test")
                val playPosition = GSYVideoManager.instance().playPosition
                logi("playPosition=${playPosition}", "playPosition")
                if (position != playPosition) {
                    playVideo(position)
                }
                val localMedia = previewAdapter.data[position]
                val indexOf = mediaAdapter.data.indexOf(localMedia)
                if (indexOf >= 0) {
                    scroller?.targetPosition = indexOf
                    mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                logi("onPageScrollStateChanged ==${state}", "onPageScrollStateChanged")
                super.onPageScrollStateChanged(state)
            }
        })

        // Added after the callback is registered, so the callback can react to the first page
        // being selected.
        previewAdapter.addData(selectedMedia ?: ArrayList())
    }

    /**
     * Runs the delayed play requests from playVideo on the main thread. If the page's view holder
     * is not laid out when the message arrives, nothing plays.
     */
    private val handler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val position = msg.obj as Int
            logi("playVideo  $position", "IMSelectMediaPreviewFragment")
            // The inner RecyclerView is looked up again here because page views are recycled, so
            // only a holder bound to the requested position can be used.
            val rv = mBinding.viewPager.getChildAt(0) as RecyclerView
            val viewHolder = rv.findViewHolderForAdapterPosition(position)
            if (viewHolder != null) {
                val localMedia = previewAdapter.data[position]
                if (localMedia.isVideo) {
                    viewHolder.itemView.findViewById<ListPlayerView>(io.telnonor.lite.sinkmodule.R.id.mUTBasicPlayer).startPlayLogic()
                    logi("开始播放  $position", "IMSelectMediaPreviewFragment")
                }
            }
        }
    }

    private var lastPageSelected = -1

    /**
     * Adapter behind the pager. Each page shows either a looping player or a fit-centred image.
     */
    private val previewAdapter by lazy {
        BaseBindAdapter<LocalMedia, ImPreviewMediaLayoutBinding>(
            io.telnonor.lite.modules.common.R.layout.im_preview_media_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, item ->
                logi("onBind", "io/cybezo/ui/vip/test")
                if (item.isVideo){
                    itemBinding.imageView.visibility = View.GONE

                    itemBinding.mUTBasicPlayer.visibility = View.VISIBLE
                    // The video surface stays hidden until playback reports progress above 0, so
                    // the thumbnail in imageView shows instead of a blank surface; it is hidden
                    // again when playback completes.
                    itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                    itemBinding.mUTBasicPlayer.setVideoThumbUrl(item.path)

                    // One shared builder is set up again on every bind and built onto that item's
                    // player. The play position is the item's index, which onPageSelected compares
                    // with the manager's current play position.
                    gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(item.path)
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLooping(true)
                        .setLockLand(false)
                        .setPlayTag("im_previewAdapter")
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setPlayPosition(data.indexOf(item))
                        .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                            if (progress > 0){
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.VISIBLE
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
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }

                            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                                super.onAutoComplete(url, *objects)
                                logi("onAutoComplete", "IMSelectMediaPreviewFragment")
                                itemBinding.mUTBasicPlayer.surfaceContainer?.visibility = View.GONE
                            }
                        })
                        .build(itemBinding.mUTBasicPlayer)
                } else {
                    itemBinding.mUTBasicPlayer.visibility = View.GONE

                    itemBinding.imageView.visibility = View.VISIBLE
                    itemBinding.imageView.url(
                        item.path,
                        imageScaleType = ImageScaleType.FitCenter
                    )
                }
            }
        }
    }

    /**
     * Single option builder reused for every video page; each bind overwrites all the settings it
     * uses before build.
     */
    private val gsyVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }

    private var scroller: MyLinearSmoothScroller? = null
    /**
     * Collects every page returned by the paged loader before it is shown in the strip.
     */
    private val allMedia = arrayListOf<LocalMedia>()

    /**
     * Adapter for the strip of all device media. Each cell shows a thumbnail, a duration label for
     * videos and a badge with the item's 1-based place in the selection.
     */
    private val mediaAdapter by lazy {
        BaseBindAdapter<LocalMedia, ItemImSelectMediaLayoutBinding>(
            io.telnonor.lite.modules.common.R.layout.item_im_select_media_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, item ->
                val mimeType = item.mimeType
                val pictureMimeType = PictureMimeType.getMimeType(mimeType)
                if (pictureMimeType == 2) {
                    itemBinding.imageView.url(
                        item.filePath,
                        radius = 8.0f,
                        imageScaleType = ImageScaleType.CenterCrop
                    )
                    // Duration is in milliseconds, so it is divided to whole seconds before
                    // formatting.
                    itemBinding.videoTimeTv.visibility = View.VISIBLE
                    itemBinding.videoTimeTv.text =
                        VideoTimeTools.formatSeconds(item.duration / 1000)
                } else {
                    itemBinding.videoTimeTv.visibility = View.GONE
                    itemBinding.imageView.url(
                        item.filePath,
                        radius = 8.0f,
                        imageScaleType = ImageScaleType.CenterCrop
                    )
                }
                // For example, an item that is third in selectedMedia shows badge "3", and an
                // unselected item hides the badge.
                val indexOf = selectedMedia?.indexOf(item) ?: -1
                if (indexOf != -1) {
                    itemBinding.selectIndexTv.visibility = View.VISIBLE
                    itemBinding.selectIndexTv.text = (indexOf + 1).toString()
                } else {
                    itemBinding.selectIndexTv.visibility = View.GONE
                }
                val root = itemBinding.root
                root.forbidSimulateClick()
                root.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - root.lastClickTime > 800 || root is Checkable) {
                        root.lastClickTime = currentTimeMillis
                        var indexOf = selectedMedia?.indexOf(item) ?: -1
                        // Adding an item passes three checks in order: the selection is not full,
                        // a video is no longer than 121 seconds (121 * 1000 ms), and an image is
                        // not over the size limit. Each failed check returns before anything
                        // changes.
                        if (indexOf == -1) {
                            // With the default limit of 9, a tenth click stops here; the toast is
                            // shown only when the filter is image-only.
                            if ((selectedMedia?.size ?: 0) >= maxSelectCount) {
                                if (selectMimeType == SelectMimeType.ofImage()) {
                                    i18nArgs("common_photo_choose_max_note", maxSelectCount).toast()
                                }
                                if (selectMimeType == SelectMimeType.ofImage()) {
                                }
                                return@setOnClickListener
                            }
                            //视频时长判断
                            if (item.duration > 121 * 1000L) {
                                i18nArgs("im_video_max_toast", 2).toast()
                                return@setOnClickListener
                            }

                            //图片大小判断
                            if (item.isImage && item.size > 20971520L) { //20M
                                i18n("im_image_size_large_toast").toast()
                                return@setOnClickListener
                            }

                            // The selection and the preview adapter are appended together so that
                            // an index in one stays valid in the other.
                            selectedMedia?.add(item)

                            previewAdapter.addData(item)

                            // Jumps the pager to the new last page. If that item is a video it is
                            // queued to play.
                            mBinding.viewPager.setCurrentItem(previewAdapter.data.size - 1, true)
                            lastPageSelected = previewAdapter.data.size - 1

                            itemBinding.selectIndexTv.visibility = View.VISIBLE
                            itemBinding.selectIndexTv.text =
                                (selectedMedia?.size ?: null).toString()

                            if (previewAdapter.data.size > 0) {
                                if (PictureMimeType.getMimeType(previewAdapter.data[previewAdapter.data.size - 1].mimeType) == 2) {
                                    playVideo(previewAdapter.data.size - 1)
                                }
                            }

                        } else {
                            // Removing the only remaining item clears both lists and closes the
                            // screen, because the pager would be left empty.
                            if (previewAdapter.data.size == 1) {
                                GSYVideoManager.releaseAllVideos()
                                // indexOf comes from selectedMedia but is also used on
                                // previewAdapter, which works only while both lists keep the same
                                // order.
                                selectedMedia?.removeAt(indexOf)
                                previewAdapter.removeAt(indexOf)
                                finish()
                                return@setOnClickListener
                            }

                            // The pager is moved to the page before the removed one before the
                            // item is taken out.
                            mBinding.viewPager.setCurrentItem(indexOf - 1, true)

                            itemBinding.selectIndexTv.visibility = View.GONE
                            selectedMedia?.removeAt(indexOf)

                            previewAdapter.removeAt(indexOf)
                        }
                        updateSelectNumber()
                        // Rebinds the whole strip because removing an item shifts later badges.
                        // For example, removing the second of four chosen items turns badges 3 and
                        // 4 into 2 and 3.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Holds the placeholder animators so addAllMediaData and onDestroy can cancel them, since each
     * repeats without end.
     */
    private val loadAnim = arrayListOf<ObjectAnimator>()
    /**
     * Placeholder adapter shown while media loads. Its 11 items are never read; each bound cell
     * only gets a 1-second alpha pulse between 1 and 0.8.
     */
    private val loadMediaAdapter by lazy {
        BaseBindAdapter<String, ItemLoadMediaLayoutBinding>(
            io.telnonor.lite.modules.common.R.layout.item_load_media_layout, arrayListOf("", "", "", "", "", "", "", "", "", "", "")
        ).apply {
            onBind { itemBinding, item ->
                itemBinding.item.alpha
                val animator: ObjectAnimator =
                    ObjectAnimator.ofFloat(itemBinding.item, "alpha", 1f, 0.8f).apply {
                        duration = 1000
                        repeatCount = ObjectAnimator.INFINITE
                    }

                animator.start()


                loadAnim.add(animator)
            }
        }
    }
    private var page = 1
    /**
     * Media is loaded only once storage permission is granted; if it is refused, the strip stays
     * hidden.
     */
    private fun initPreviewList() {
        PermissionHelper.requestPermission(this, PermissionHelper.getRedWithWritePermissions(), {
            page = 1
            loadAllMedia(1)
        }, {
            mBinding.previewList.visibility = View.GONE
        })
    }

    /**
     * Loads media 20 items per page and calls itself for the next page until the loader reports no
     * more or returns an empty page, then shows everything at once. For example, 45 items take
     * pages 1, 2 and 3 (20, 20 and 5).
     */
    private fun loadAllMedia(page: Int) {
        // Returns early if the fragment is no longer attached, since later pages arrive
        // asynchronously.
        if (activity == null) return

        PictureSelector.create(this)
            .dataSource(selectMimeType)
            .isGif(true)
            .buildMediaLoader().loadPageMediaData(-1L, page, 20, object :OnQueryDataResultListener<LocalMedia>(){
                override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                    super.onComplete(data, isHasMore)
                    if (data.isNullOrEmpty()){
                        addAllMediaData()
                        return
                    }
                    allMedia.addAll(data)
                    if (isHasMore){
                        loadAllMedia(page + 1)
                    } else {
                        addAllMediaData()
                    }
                }
            })

    }

    /**
     * Stops the placeholder pulses and swaps the strip from the placeholder adapter to the real
     * media.
     */
    private fun addAllMediaData() {
        loadAnim.forEach {
            it.cancel()
        }
        mBinding.previewList.adapter = mediaAdapter
        mediaAdapter.setList(allMedia)
        mBinding.previewList.visibility = View.VISIBLE
        // The 200 ms delay gives the strip time to lay out the new data before it scrolls to the
        // first previewed item and the count label is refreshed.
        mBinding.previewList.postDelayed({
            val currentData = previewAdapter.data
            val indexOf = currentData.firstOrNull()?.let { allMedia.indexOf(it) } ?: -1
            if (indexOf >= 0) {
                scroller?.targetPosition = indexOf
                mBinding.previewList.layoutManager!!.startSmoothScroll(scroller)
            }
            updateSelectNumber()
        }, 200)
    }

    private fun updateSelectNumber() {
        // With three items selected this shows selectBntTitle followed by " (3)"; a null selection
        // counts as 0.
        mBinding.selectNumberTv.text = "$selectBntTitle (${selectedMedia?.size ?: 0})"
    }

    private fun loadAllMedia() {
        PictureSelector.create(this)
            .dataSource(selectMimeType)
            .isGif(true)
            .buildMediaLoader().loadPageMediaData(-1L, page, 20, object :OnQueryDataResultListener<LocalMedia>(){
                override fun onComplete(data: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                    super.onComplete(data, isHasMore)
                    if (data.isNullOrEmpty()) return
                    mediaAdapter.addData(data)
                    mBinding.previewList.visibility = View.VISIBLE
                }
            })

    }


    /**
     * Drops queued play requests before the players are released, so a delayed message cannot
     * start a video after teardown, and cancels the endless placeholder animators.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
        loadAnim.forEach {
            it.cancel()
        }
        super.onDestroy()
    }
}
