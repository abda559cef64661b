/*
 * Shows a bottom-sheet picker for photos and videos. In the default mode it asks for media
 * permission, loads the album folders through PictureSelector and shows the first folder's items
 * in a three-column grid; the folder list can be swapped in from the title. In isNow mode it skips
 * folders and shows only items added in the last 24 hours, further limited by video length. Every
 * setting is read lazily from the arguments bundle using the keys in the companion object. Paging
 * state (page, currBucketId, queryGeneration) is shared by the first load, folder switches and the
 * adapter's preload callback, and the queryGeneration check drops results that arrive after a
 * switch.
 */
package io.telnonor.lite.media.select

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryDataResultListener

import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.FragmentCommonMediaSelectLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemCommonFolferSelectLayoutBinding
import io.telnonor.lite.modules.common.databinding.ItemCommonMediaSelectLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setNowBntStyle
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.utwidget.utils.i18n

class CommonMediaSelectFragment : BaseBindModalFragment<FragmentCommonMediaSelectLayoutBinding>() {

    /**
     * Set from the bottom-sheet slide callbacks: true once the sheet slides below its resting
     * offset or is about to hide.
     */
    private var isClose = false

    /**
     * Supplied by the caller; onDestroy reports cancel and close through it.
     */
    var mMediaSelectListener: MediaSelectListener? = null

    /**
     * Each lazy getter reads the arguments bundle on first use, so it needs arguments to be set; a
     * missing int key reads as 0.
     */
    internal val maxCount by lazy { requireArguments().getInt(MAX_COUNT) }
    /**
     * Falls back to an empty list when the key is absent. Each item's position in this list drives
     * the grid badges and the count on the select button.
     */
    internal val selectedMedia by lazy {
        requireArguments().getParcelableArrayList<LocalMedia>(
            SELECT_MEDIA
        ) ?: arrayListOf()
    }
    /**
     * Compared against LocalMedia.duration in the isNow filters. If the key is absent getLong
     * gives 0, and then no item with a non-negative duration passes.
     */
    internal val videoMaxLength by lazy { requireArguments().getLong(VIDEO_MAX_LENGTH) }
    private val selectMimeType by lazy { requireArguments().getInt(SELECT_TYPE) }

    private val isShowGIF by lazy { requireArguments().getBoolean(IS_SHOW_GIF) }
    internal val maxImageSize by lazy { requireArguments().getLong(MAX_IMAGE_SIZE) }

    /**
     * A null or blank value falls back to the localized default empty-state title in initView.
     */
    private val defHintText by lazy {
        requireArguments().getString(DEF_HINT_TEXT)
    }

    private val isShowDefSubTitle by lazy {
        requireArguments().getBoolean(IS_SHOW_DEF_SUB_TITLE, false)
    }
    private val isShowDefBnt by lazy {
        requireArguments().getBoolean(IS_SHOW_DEF_BNT, true)
    }

    /**
     * Folders from obtainAlbumData. The first one becomes the folder shown initially.
     */
    private val titleList = arrayListOf<LocalMediaFolder>()

    /**
     * Chooses between the recent-items mode and the folder-browsing mode throughout the class.
     */
    internal val isNow by lazy {
        requireArguments().getBoolean(IS_NOW, false)
    }


    /**
     * Grid adapter. It starts empty and is filled page by page through addData.
     */
    private val mediaAdapter by lazy {
        BaseBindAdapter<LocalMedia, ItemCommonMediaSelectLayoutBinding>(
            R.layout.item_common_media_select_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                if (PictureMimeType.getMimeType(data.mimeType) == 2) {
                    // This branch also shows a duration label. The milliseconds are divided by
                    // 1000 before formatting, so a duration of 65000 is passed as 65.
                    itemBinding.imageView.url(
                        loadUrl = data.filePath,
                        radius = 8f,
                        imageScaleType = ImageScaleType.CenterCrop
                    )
                    itemBinding.videoTimeTv.isVisible = true
                    itemBinding.videoTimeTv.text =
                        VideoTimeTools.formatSeconds(data.duration / 1000)
                } else {
                    // The label is hidden explicitly because item views are recycled and could
                    // still show a previous video's duration.
                    itemBinding.videoTimeTv.isVisible = false
                    itemBinding.imageView.url(
                        loadUrl = data.filePath,
                        radius = 8f,
                        imageScaleType = ImageScaleType.CenterCrop
                    )
                }
                itemBinding.root.forbidSimulateClick()
                itemBinding.root.setOnClickListener(
                    MediaItemClickListener(
                        singleClickInterval = 800L,
                        fragment = this@CommonMediaSelectFragment,
                        data = data,
                        itemBinding = itemBinding,
                        adapter = this,
                    )
                )
                // An index of -1 means the item is not selected. A selected item's badge shows its
                // 1-based pick order, so the third pick displays "3".
                val index = selectedMedia.indexOf(data)

                if (maxCount == 1) {
                    // With a single pick allowed, the badge is a plain check drawable with no
                    // number.
                    itemBinding.selectIndexTv.background =
                        requireActivity().getDrawable(R.drawable.ic_now_photo_select)
                    itemBinding.selectIndexTv.isVisible = index != -1
                    itemBinding.selectIndexTv.text = ""
                } else {
                    if (index != -1) {
                        itemBinding.selectIndexTv.isVisible = true
                        itemBinding.selectIndexTv.text = (index + 1).toString()
                    } else {
                        itemBinding.selectIndexTv.isVisible = false
                    }
                }
            }
            // Loads the next page of the current bucket with the current page value. isPreloading
            // is cleared right after the asynchronous query starts, not when it completes. In
            // isNow mode currBucketId stays -1, the same bucket initNowData reads, and the isNow
            // branch of getMediaByBucketId applies the matching filters.
            onPreload = {
                getMediaByBucketId(currBucketId)
                isPreloading = false
            }
        }
    }

    /**
     * Folder list adapter. Each row shows the cover image, the name and the total count, and hands
     * its folder to FolderItemClickListener.
     */
    private val titleAdapter by lazy {
        BaseBindAdapter<LocalMediaFolder, ItemCommonFolferSelectLayoutBinding>(
            R.layout.item_common_folfer_select_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.imageView.url(
                    loadUrl = data.firstImagePath,
                    radius = 24f,
                    imageScaleType = ImageScaleType.CenterCrop
                )
                itemBinding.nameTv.text = data.folderName
                itemBinding.countTv.text = data.folderTotalNum.toString()
                itemBinding.root.forbidSimulateClick()
                itemBinding.root.setOnClickListener(
                    FolderItemClickListener(
                        singleClickInterval = 800L,
                        fragment = this@CommonMediaSelectFragment,
                        data = data,
                    )
                )
            }
        }
    }

    /**
     * The folder whose media the grid shows. bindData sets it to the first folder, and
     * loadMediaByFolder reads it.
     */
    var currLocalMediaFolder: LocalMediaFolder? = null

    /**
     * Bucket used by the preload path. It stays -1 until loadMediaByFolder copies it from the
     * current folder.
     */
    private var currBucketId = -1L

    /**
     * 1-based page number for the 30-item queries. Every completed query that is not discarded
     * increments it, even when the result is empty.
     */
    private var page = 1

    /**
     * Incremented on each folder load. Queries remember the value they started with and discard
     * their result if it has changed.
     */
    private var queryGeneration = 0
    override fun getLayout() = R.layout.fragment_common_media_select_layout

    override var isShowClose: Boolean = false

    /**
     * Cancel is reported only when nothing is selected. onClose follows in every case where a
     * listener is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (selectedMedia.isEmpty()) {
            mMediaSelectListener?.onCancel()
        }
        mMediaSelectListener?.onClose()
    }

    /**
     * Loading is deferred by 300 ms, posted on the root view, so the adapters and the select
     * button are wired before the first results arrive.
     */
    override fun initView() {
        super.initView()

        if (defHintText.isNullOrBlank()) {
            binding.defTv1.text = i18n("now_photo_empty_title")
        } else {
            binding.defTv1.text = defHintText
        }

        initListView()

        initSelectNumberUI()

        binding.root.postDelayed({
            loadMedia()
        }, 300L)
    }

    /**
     * Without isNow, the label gains a count when more than one pick is allowed. For example, two
     * selections show the select text followed by "(2)". In both modes the button is visible only
     * while something is selected.
     */
    internal fun initSelectNumberUI() {
        if (isNow) {
            binding.selectBnt.isVisible = selectedMedia.size > 0
            binding.selectBnt.forbidSimulateClick()
            binding.selectBnt.setOnClickListener(
                SelectBntNowClickListener(
                    singleClickInterval = 800L,
                    fragment = this,
                )
            )
        } else {
            if (maxCount == 1) {
                binding.selectNumber.text = i18n("im_select_button")
            } else {
                binding.selectNumber.text =
                    i18n("im_select_button") + "(${selectedMedia.size})"
            }

            binding.selectBnt.isVisible = selectedMedia.isNotEmpty()
            binding.selectBnt.forbidSimulateClick()
            binding.selectBnt.setOnClickListener(
                SelectBntClickListener(
                    singleClickInterval = 800L,
                    fragment = this,
                )
            )
        }
    }

    override fun initListener() {
        super.initListener()
        binding.titleRootView.forbidSimulateClick()
        binding.titleRootView.setOnClickListener(
            TitleClickListener(
                singleClickInterval = 800L,
                fragment = this,
            )
        )
    }


    private fun initListView() {
        binding.listView.adapter = mediaAdapter
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.gatherListView.adapter = titleAdapter
        binding.gatherListView.layoutManager = LinearLayoutManager(requireContext())
        binding.gatherListView.isVisible = false
    }

    /**
     * A negative slideOffset means the sheet is moving below its resting position, and that is
     * treated as closing.
     */
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        isClose = slideOffset < 0
        logi("onBottomViewSlide   slideOffset = ${slideOffset}", "CommonMediaSelectFragment")
    }

    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        isClose = true
        logi("onBottomViewWillHidden", "CommonMediaSelectFragment")
    }

    private fun addOnScrollListener() {
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isClose) {
                    mediaAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * isNow mode loads directly without a permission request. Otherwise the folder query starts
     * only after media permission is granted.
     */
    private fun loadMedia() {
        if (isNow) {
            initNowData()
        } else {
            MediaPermissionManage.init(
                this, -1, arrayListOf(MediaPermissionManage.PermissionType.MEDIA), object : PermissionCallBack {
                    // Replaces titleList with the fresh album list before binding, so a repeat
                    // call does not duplicate folders.
                    override fun onComplete() {
                        PictureSelector.create(this@CommonMediaSelectFragment)
                            .dataSource(SelectMimeType.ofAll()).obtainAlbumData {
                                titleList.clear()
                                titleList.addAll(it)
                                bindData()
                            }
                    }

                    // Without permission the picker closes itself.
                    override fun onFault() {
                        super.onFault()
                        finish()
                    }
                }).requestPermission()
        }
    }

    /**
     * Restyles the header and both buttons with the gradient, then loads the first 30 items from
     * bucket -1 without touching queryGeneration.
     */
    private fun initNowData() {
        binding.selectBnt.isVisible = false

        binding.titleTv.text = i18n("now_photo_title")
        binding.selectNumber.text = i18n("common_select_button")
        binding.titleImage.isVisible = false

        binding.selectBnt.setNowBntStyle(
            intArrayOf(
                Color.parseColor("#FFD600"),
                Color.parseColor("#F1201F"),
                Color.parseColor("#F302D0")
            ), radius = 16.dp.toFloat()
        )


        binding.backBntTv.setNowBntStyle(
            intArrayOf(
                Color.parseColor("#FFD600"),
                Color.parseColor("#F1201F"),
                Color.parseColor("#F302D0")
            ), radius = 16.dp.toFloat()
        )

        binding.backBntTv.forbidSimulateClick()
        binding.backBntTv.setOnClickListener(
            BackBntClickListener(
                singleClickInterval = 800L,
                fragment = this,
            )
        )

        binding.selectBntImage.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.selectNumber.setTextColor(Color.WHITE)
        PictureSelector.create(this).dataSource(selectMimeType).isGif(isShowGIF)
            .buildMediaLoader().loadPageMediaData(-1, page, 30, object :
                OnQueryDataResultListener<LocalMedia>() {
                override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                    super.onComplete(result, isHasMore)
                    // The page advances before the result is inspected, so a null or empty page
                    // still moves the cursor.
                    page++

                    result?.takeIf { it.isNotEmpty() }?.let {
                        // dateAddedTime is in seconds, so it is scaled to milliseconds and
                        // compared against 86,400,000. An item added 25 hours ago is 90,000,000 ms
                        // old and is dropped.
                        val currTime = System.currentTimeMillis()

                        // Keep only media added within the last 24 hours
                        val resultList = it.filter {
                            (currTime - it.dateAddedTime * 1000) <= 24 * 60 * 60 * 1000
                        }
                        // The empty-state view updates only when the query returned something. A
                        // null or empty result leaves it as it was.
                        binding.defaultRootView.isVisible = resultList.isEmpty()
                        if (!isNow) {
                            binding.selectBnt.isVisible = resultList.isNotEmpty()
                        }
                        if (isNow) {
                            // Items whose duration reaches videoMaxLength are dropped as well.
                            // With videoMaxLength 15000, a 15000 ms clip is excluded.
                            mediaAdapter.addData(resultList.filter { it.duration < videoMaxLength })
                        } else {
                            mediaAdapter.addData(resultList.toArrayList())
                        }
                    }

                }
            })
    }

    /**
     * Selects the first folder, loads its media, and then fills the folder list. With no folders,
     * only the empty-state view is shown.
     */
    private fun bindData() {
        if (titleList.isNotEmpty()) {
            currLocalMediaFolder = titleList.first()
            loadMediaByFolder()
            titleAdapter.setList(titleList)
        } else {
            binding.defaultRootView.isVisible = true
        }
    }


    /**
     * Resets paging and empties the grid before querying. The generation bump makes any page still
     * in flight for the previous folder discard its result.
     */
    internal fun loadMediaByFolder() {
        if (currLocalMediaFolder == null) {
            binding.defaultRootView.isVisible = true
            return
        }
        page = 1
        queryGeneration++
        binding.titleTv.text = currLocalMediaFolder!!.folderName

        mediaAdapter.setList(arrayListOf())

        currBucketId = currLocalMediaFolder!!.bucketId
        getMediaByBucketId(currBucketId)
    }

    /**
     * The generation is captured at call time. For example, if page 2 of folder A is pending when
     * folder B is chosen, the generation moves from 1 to 2, and A's callback returns without
     * adding items or advancing page.
     */
    private fun getMediaByBucketId(bucketId: Long) {
        logi("bucketId = $bucketId", "getMediaByBucketId")
        val generation = queryGeneration
        PictureSelector.create(this).dataSource(selectMimeType).isGif(isShowGIF)
            .buildMediaLoader().loadPageMediaData(bucketId, page, 30, object :
                OnQueryDataResultListener<LocalMedia>() {
                override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                    super.onComplete(result, isHasMore)
                    if (generation != queryGeneration) return
                    page++
                    result?.takeIf { it.isNotEmpty() }?.let {
                        // In isNow mode, later pages get the same duration and 24-hour filters
                        // that initNowData applies to the first page.
                        if (isNow) {
                            val currTime = System.currentTimeMillis()
                            mediaAdapter.addData(result.filter {
                                it.duration < videoMaxLength &&
                                    (currTime - it.dateAddedTime * 1000) <= 24 * 60 * 60 * 1000
                            })
                        } else {
                            mediaAdapter.addData(result)
                        }
                    }

                }
            })
    }

    /**
     * Flips the title arrow by animating rotationX from 0 to 180 degrees over 300 ms. Its listener
     * does nothing.
     */
    internal val rotationYAnimator by lazy {
        ObjectAnimator.ofFloat(binding.titleImage, "rotationX", 0f, 180f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * With a single value, ObjectAnimator takes the current rotationX as the start, so this
     * animates the arrow back to 0. On completion it pins rotationX to 0 and hides the folder
     * list.
     */
    internal val rotationYAnimator1 by lazy {
        ObjectAnimator.ofFloat(binding.titleImage, "rotationX", 0f).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    binding.titleImage.rotationX = 0f
                    binding.gatherListView.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override val mBaseModalStyle: Int = 4
    /**
     * Always reports true. Assignments are ignored.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    /**
     * Argument keys for the bundle read by the lazy properties. The last three are prefixed with
     * the class name.
     */
    companion object {
        const val MAX_COUNT = "MAX_COUNT"
        const val SELECT_MEDIA = "SELECT_MEDIA"
        const val VIDEO_MAX_LENGTH = "VIDEO_MAX_LENGTH"
        const val SELECT_TYPE = "SELECT_TYPE"
        const val IS_SHOW_GIF = "IS_SHOW_GIF"
        const val MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE"
        const val DEF_HINT_TEXT = "CommonMediaSelectFragment_DEF_HINT_TEXT"
        const val IS_SHOW_DEF_SUB_TITLE = "CommonMediaSelectFragment_IS_SHOW_DEF_SUB_TITLE"
        const val IS_SHOW_DEF_BNT = "CommonMediaSelectFragment_IS_SHOW_DEF_BNT"
        const val IS_NOW = "IS_NOW"
    }


}
