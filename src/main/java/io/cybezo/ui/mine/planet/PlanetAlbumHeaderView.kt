/*
 * Builds the header of a planet album screen: a badge row, one horizontal strip per tag album, and
 * a "now" summary with its empty states. setData stores the owner, planet and album, decides
 * whether the viewer owns the profile, then creates one PlanetAlbumView per tag and reports the
 * bottom offset of the strip whose tag matches the requested one. Each strip copies its tag's data
 * into its own TagAlbum, feeds a load-more adapter, and starts uploads, pinning, cover changes and
 * deletes in coroutines. After a successful upload it logs an analytics event, may check task
 * progress, and posts on LiveEventBus so listeners reload the album.
 */
package io.cybezo.ui.mine.planet

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.data.Album
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.data.PlanetTaskProcess
import io.telnonor.lite.data.TagAlbum
import io.telnonor.lite.media.select.CommentSelectMediaPreviewFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewHeaderPlanetAlbumBinding
import io.telnonor.lite.sinkmodule.databinding.ViewPlanetAlbumBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch
import java.io.File

/**
 * The public fields below are filled by setData and read by every inner PlanetAlbumView, so
 * setData has to run before any strip is built or used.
 */
@Suppress("DEPRECATION")
class PlanetAlbumHeaderView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : BaseView(context, attr) {
    /**
     * Inflated with attachToParent true, so the header layout becomes this view's child right
     * away.
     */
    private val binding = ViewHeaderPlanetAlbumBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * lateinit: reading it before setData throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: BaseFragment
    var userId: Long = 0
    var planetId: Int = 0
    /**
     * Starts as an empty PlanetAlbum until setData replaces it; updateEmptyUI and every strip read
     * counts and flags from it.
     */
    private var planetAlbum: PlanetAlbum = PlanetAlbum()
    var isSelf: Boolean = false

    /**
     * The callback gets the bottom edge of the strip whose tagId equals tagId, measured from this
     * header's top: with albumContainer.top 200, strip top 300 and height 150 it receives 650. If
     * no tag matches it is never called; if several match it is called once for each.
     */
    fun setData(fragment: BaseFragment, userId: Long, planetId: Int, planetAlbum: PlanetAlbum, tagId: Int, callback: (Int) -> Unit) {
        this.fragment = fragment
        this.userId = userId
        this.planetId = planetId
        this.planetAlbum = planetAlbum
        // isSelf controls the badge, the leading add tile, the upload notice and which empty-state
        // branch updateEmptyUI takes.
        this.isSelf = UserCenter.getInstance(context).isSelf(userId)

        if (isSelf) {
            binding.planetBadgeView.setData(planetAlbum) {
                PlanetBadgeFragment.open(fragment, userId, planetAlbum, planetId)
            }
        } else {
            binding.planetBadgeView.visibility = View.GONE
        }
        // Clears old strips so a repeated setData call does not stack a second set.
        binding.albumContainer.removeAllViews()
        planetAlbum.tagAlbumList.forEachIndexed { index, tagAlbum ->
            val view = PlanetAlbumView(this.fragment, context)
            view.initData(index, tagAlbum)
            binding.albumContainer.addView(view)
            if (tagAlbum.tagId == tagId) {
                // Posted because top and height are still 0 before the strip has been laid out.
                view.post { callback(binding.albumContainer.top + view.top + view.height) }
            }
        }
        // Runs last, once isSelf and planetAlbum hold the new values it reads.
        updateEmptyUI()
    }

    /**
     * Returns the strip container's top offset inside this header.
     */
    fun getTagTop(): Int {
        return binding.albumContainer.top
    }

    /**
     * Returns this header's measured height, which is 0 until layout has run.
     */
    fun getHeaderTop(): Int {
        return this.height
    }

    /**
     * The constructor's fragment parameter is not stored; the methods use the outer view's
     * fragment, isSelf, planetId and planetAlbum.
     */
    inner class PlanetAlbumView @JvmOverloads constructor(fragment: BaseFragment, context: Context, attr: AttributeSet? = null) : BaseView(context, attr) {
        internal val binding = ViewPlanetAlbumBinding.inflate(LayoutInflater.from(context), this, true)
        /**
         * Shows tagAlbumData.list; initData hands that list to it through setList.
         */
        internal val planetAlbumAdapter = PlanetAlbumAdapter()
        internal val tagAlbumData: TagAlbum = TagAlbum()

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = planetAlbumAdapter
            // Paging is driven by pageBreak: a non-empty value starts loadMoreAlbumsRequest, while
            // an empty one calls loadMoreEnd(true) so no further pages are asked for.
            planetAlbumAdapter.loadMoreModule.isEnableLoadMore = true
            planetAlbumAdapter.loadMoreModule.isAutoLoadMore = true
            planetAlbumAdapter.loadMoreModule.setOnLoadMoreListener {
                if (tagAlbumData.pageBreak.isNotEmpty()) {
                    launch {
                        loadMoreAlbumsRequest(this@PlanetAlbumHeaderView)
                    }
                } else {
                    planetAlbumAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }

        /**
         * Call once per strip, because it appends the add tile and the tag's items to
         * tagAlbumData.list instead of replacing them.
         */
        fun initData(index: Int, tagAlbum: TagAlbum) {
            // The upload bubble is shown only on the first strip, only to the owner, and only
            // while uploadedAllAlbum is false; the runnable runs after 3000 ms.
            if (isSelf && !planetAlbum.uploadedAllAlbum && index == 0) {
                binding.noticeView.visibility = View.VISIBLE
                binding.noticeView.showLeft(i18n("planet_uopload_bubble"))
                binding.noticeView.postDelayed(ShowNoticeRunnable(this@PlanetAlbumView), 3000)
            } else {
                binding.noticeView.visibility = View.GONE
            }
            if (isSelf) {
                // Leading item that shows the add button
                tagAlbumData.list.add(Album().apply { type = -1 })
            }
            // Fields are copied into the strip's own TagAlbum, and addAll puts the items after the
            // add tile, so the caller's tagAlbum.list is left unchanged.
            tagAlbumData.pageBreak = tagAlbum.pageBreak
            tagAlbumData.tagId = tagAlbum.tagId
            tagAlbumData.tagName = tagAlbum.tagName
            tagAlbumData.status = tagAlbum.status
            tagAlbumData.list.addAll(tagAlbum.list)
            binding.tvName.text = tagAlbumData.tagName
            planetAlbumAdapter.setOnItemClickListener(ItemClickListener(this@PlanetAlbumView, this@PlanetAlbumHeaderView))
            planetAlbumAdapter.setOnItemLongClickListener(ItemLongClickListener(this@PlanetAlbumHeaderView, this@PlanetAlbumView))
            // Listeners are set before the list so clicks on the first bound items are already
            // handled.
            planetAlbumAdapter.setList(tagAlbumData.list)
        }

        inner class PlanetAlbumAdapter : BaseQuickAdapter<Album, BaseViewHolder>(
            R.layout.item_planet_album
        ), LoadMoreModule {
            /**
             * All three images are hidden first because holders are reused; type then picks the
             * tile: -1 shows the add icon, 0 loads imgUrl, and any other value shows the video
             * badge over videoCoverImgUrl. INVISIBLE keeps each view's space in the layout.
             */
            override fun convert(holder: BaseViewHolder, item: Album) {
                val imgAlbum = holder.getView<AppCompatImageView>(R.id.imgAlbum)
                val imgVideo = holder.getView<AppCompatImageView>(R.id.imgVideo)
                val imgAdd = holder.getView<AppCompatImageView>(R.id.imgAdd)
                val tvPined = holder.getView<UTTextView>(R.id.tvPined)
                imgAlbum.visibility = View.INVISIBLE
                imgAdd.visibility = View.INVISIBLE
                imgVideo.visibility = View.INVISIBLE
                when (item.type) {
                    -1 -> {
                        imgAdd.visibility = View.VISIBLE
                    }
                    0 -> {
                        imgAlbum.visibility = View.VISIBLE
                        imgAlbum.url(item.imgUrl)
                    }
                    else -> {
                        imgVideo.visibility = View.VISIBLE
                        imgAlbum.visibility = View.VISIBLE
                        imgAlbum.url(item.videoCoverImgUrl)
                    }
                }
                if (item.top) {
                    tvPined.visibility = View.VISIBLE
                } else {
                    tvPined.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The menu has one entry, labelled as delete, plus a cancel entry;
         * ShowMoreActionMenuListener receives the album and the dialog to act on the choice, and
         * x, y and bitMap are passed to the dialog unchanged.
         */
        fun showMoreActionMenu(album: Album, x: Float, y: Float, bitMap: Bitmap?) {
            val actionList = arrayListOf<MenuSelectorInfo>()
            actionList.add(MenuSelectorInfo(ActionInfoType.CANCEL_ADMIN, i18n("common_delete_title"), menuIcon = R.drawable.ic_planet_album_delete))
            val dialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(fragment, actionList, MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_cancel_title")), null, x, y, bitMap)
            dialog.setOnMenuItemClick(ShowMoreActionMenuListener(this, album, dialog))
        }

        /**
         * Only the MEDIA permission is requested; OpenMediaCallback receives both this header and
         * this strip to go on after the result.
         */
        fun openMedia() {
            MediaPermissionManage.requestPermission(
                fragment, arrayListOf(
                    MediaPermissionManage.PermissionType.MEDIA
                ),
                OpenMediaCallback(
                    this@PlanetAlbumHeaderView, this
                )
            )
        }

        /**
         * The selection is copied into a new list before data.clear() empties the caller's list,
         * so the preview still receives every chosen item.
         */
        fun gotoMediaPreView(data: ArrayList<LocalMedia>) {
            val mediaPreview = CommentSelectMediaPreviewFragment()
            mediaPreview.mIMMediaSelectListener = MediaPreviewSelectListener(this)
            val selectMediaList = arrayListOf<LocalMedia>()
            selectMediaList.addAll(data)
            fragment.navToFrag(
                mediaPreview
            ) {
                putParcelableArrayList("IMSelectMediaPreviewFragment_SELECT_MEDIA", selectMediaList)
            }
            data.clear()
        }

        /**
         * Starts the upload in a coroutine and returns at once; progress and errors are reported
         * inside uploadVideoTask.
         */
        fun uploadVideo(localMedia: LocalMedia) {
            launch {
                uploadVideoTask(localMedia)
            }
        }

        fun uploadImage(localMedia: LocalMedia) {
            launch {
                uploadImageRequest(localMedia)
            }
        }

        /**
         * A failed albumUpload returns with no message. On success the event is logged; if
         * planetAlbum.completeTask is already true only a refresh is posted. Otherwise task
         * progress is fetched: a completed task posts planetId as a Long, while a higher
         * completedCount than the one held (server 3 against 2) shows a progress toast. The
         * refresh is posted even when the progress call fails.
         */
        suspend fun albumUpload(imgId: String) {
            val json = HashMap<String, Any>()
            json["imageId"] = imgId
            json["plantId"] = planetId
            // Empty video fields mark this as an image entry; tagId files it under this strip's
            // tag.
            json["videoCoverImageId"] = ""
            json["videoId"] = ""
            json["text"] = ""
            json["visibleType"] = 1
            json["tagId"] = tagAlbumData.tagId
            val coverRet = TelnonorRepo.discoverApi.albumUpload(json)
            if (coverRet !is ApiResult.Success) {
                return
            }
            val event = HashMap<String, Any>()
            event["planet_id"] = planetId
            event["tag_id"] = tagAlbumData.tagId
            Analyze.event("album_upload_success", event)
            if (planetAlbum.completeTask) {
                LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
                return
            }
            val taskRet = TelnonorRepo.discoverApi.albumTaskProcess(planetId)
            if (taskRet is ApiResult.Success) {
                val taskProcess = taskRet.data as PlanetTaskProcess
                if (taskProcess.completedTask) {
                    LiveEventBus.get<Any>("key_atlas_title_complete").post(planetId.toLong())
                } else {
                    if (taskProcess.completedCount > planetAlbum.completedCount) {
                        toast(i18n("planet_medal_progress_toast"))
                    }
                }
            }
            LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
        }

        /**
         * Follows the same success, task and refresh steps as albumUpload, but sends no imageId,
         * and a missing img or video id is sent as an empty string.
         */
        suspend fun albumVideoUpload(videoRet: ImageRet, imageRet: ImageRet) {
            val json = HashMap<String, Any>()
            json["plantId"] = planetId
            json["videoCoverImageId"] = imageRet.img?.imgId ?: ""
            json["videoId"] = videoRet.video?.videoId ?: ""
            json["text"] = ""
            json["visibleType"] = 1
            json["tagId"] = tagAlbumData.tagId
            val coverRet = TelnonorRepo.discoverApi.albumUpload(json)
            if (coverRet !is ApiResult.Success) {
                return
            }
            val event = HashMap<String, Any>()
            event["planet_id"] = planetId
            event["tag_id"] = tagAlbumData.tagId
            Analyze.event("album_upload_success", event)
            if (planetAlbum.completeTask) {
                LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
                return
            }
            val taskRet = TelnonorRepo.discoverApi.albumTaskProcess(planetId)
            if (taskRet is ApiResult.Success) {
                val taskProcess = taskRet.data as PlanetTaskProcess
                if (taskProcess.completedTask) {
                    LiveEventBus.get<Any>("key_atlas_title_complete").post(planetId.toLong())
                } else {
                    if (taskProcess.completedCount > planetAlbum.completedCount) {
                        toast(i18n("planet_medal_progress_toast"))
                    }
                }
            }
            LiveEventBus.get<Boolean>("key_update_planet_album").post(true)
        }

        /**
         * Runs setAlbumCoverRequest in a coroutine; the outer header is passed so the request can
         * use its state.
         */
        fun setAlbumCover(album: Album) {
            launch {
                setAlbumCoverRequest(this@PlanetAlbumHeaderView, album)
            }
        }

        /**
         * isCancel is passed straight to albumTopRequest, which handles both pinning and
         * unpinning.
         */
        fun albumTop(isCancel: Boolean, album: Album) {
            launch {
                albumTopRequest(isCancel, album, this@PlanetAlbumHeaderView)
            }
        }

        /**
         * Deletion runs only from the confirm button, after the popup is dismissed; the cancel
         * button only dismisses it.
         */
        fun deleteDialog(album: Album) {
            val dialog = TipsPopup(context, this)
            dialog.type = 2
            dialog.title = i18n("planet_delete_photo_title")
            dialog.content = i18n("planet_delete_photo_title")
            dialog.leftText = i18n("common_cancel_title")
            dialog.rightText = i18n("common_confirm_title")
            dialog.setLeftClick { popup -> popup.dismiss() }
            dialog.setRightClick { popup ->
                popup.dismiss()
                albumDelete(album)
            }
            dialog.showPopupWindow()
        }

        private fun albumDelete(album: Album) {
            launch {
                deleteAlbumRequest(album)
            }
        }

        /**
         * The loading overlay stays up until the finally block, which runs only after
         * albumVideoUpload and its task checks have finished. The video is uploaded before its
         * first frame is taken as the cover, and a plain file path is turned into a Uri string
         * before the cover upload.
         */
        private suspend fun uploadVideoTask(localMedia: LocalMedia) {
            ViewLoading.show(context)
            try {
                val videoUpload = UploadRepo.uploadVideo(localMedia.path, localMedia.size, localMedia.duration)
                var cover = CameraXHelper.getFirstFrameFromVideo(localMedia.path)
                if (!cover!!.isUri()) {
                    cover = UriUtils.file2Uri(File(cover)).toString()
                }
                val coverUpload = UploadRepo.uploadImg(cover, null)
                // Both uploads must succeed; if the video succeeded but the cover failed, the last
                // branch shows the generic failure toast.
                if(videoUpload is ApiResult.Success && coverUpload is ApiResult.Success) {
                    val video = videoUpload.data as ImageRet
                    val coverData = coverUpload.data as ImageRet
                    albumVideoUpload(video, coverData)
                } else if (videoUpload is ApiResult.ApiError) {
                    // 10010 marks content rejected as a violation
                    when (videoUpload.code) {
                        10010 -> i18n("rcp_txt_violation_toast").toast()
                        else -> i18n("common_operation_failed_toast").toast()
                    }
                } else {
                    i18n("common_operation_failed_toast").toast()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                i18n("common_operation_failed_toast").toast()
            } finally {
                ViewLoading.dismiss(context)
            }
        }
    }

    /**
     * Owners always have emptyAlbum hidden and, when the now count is 0, see the tappable emptyNow
     * prompt instead of the count. Visitors see emptyAlbum only when there are no tag albums, and
     * with a count of 0 the title switches to the planet_now_empty text and the count is hidden.
     */
    private fun updateEmptyUI() {
        binding.lytNowTitle.visibility = View.VISIBLE
        if (isSelf) {
            binding.emptyAlbum.visibility = View.GONE
            binding.tvNowTitle.text = i18n("common_now_newtitle")
            // The count text is set even when the branch below hides it.
            binding.tvPic.text = i18nArgs("planet_photo_number", planetAlbum.plantNowRes.count)
            if (planetAlbum.tagAlbumList.isNotEmpty()) {

            }
            if (planetAlbum.plantNowRes.count == 0) {
                binding.tvPic.visibility = View.GONE
                binding.emptyNow.visibility = View.VISIBLE
                binding.emptyNow.forbidSimulateClick()
                binding.emptyNow.setOnClickListener(
                    SingleClickListener(
                        binding.emptyNow
                    )
                )
            } else {
                binding.tvPic.visibility = View.VISIBLE
                binding.emptyNow.visibility = View.GONE
            }
        } else {
            binding.emptyNow.visibility = View.GONE
            if (planetAlbum.tagAlbumList.isEmpty()) binding.emptyAlbum.visibility = View.VISIBLE else binding.emptyAlbum.visibility = View.GONE
            if (planetAlbum.plantNowRes.count == 0) {
                binding.tvPic.visibility = View.GONE
                binding.tvNowTitle.text = i18n("planet_now_empty")
            } else {
                binding.tvNowTitle.text = i18n("common_now_newtitle")
                binding.tvPic.visibility = View.VISIBLE
                binding.tvPic.text = i18nArgs("planet_photo_number", planetAlbum.plantNowRes.count)
            }
        }
    }
}
