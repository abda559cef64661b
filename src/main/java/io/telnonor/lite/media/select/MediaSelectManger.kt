/*
 * Gathers media-picker settings on one instance through chained setters, then opens a
 * CommonMediaSelectFragment with those settings packed as arguments and the listener attached.
 * Start with create(), call any setters, then call beginSelect or selectNow. The setters only
 * assign fields, so their order among themselves does not matter. selectNow replaces several of
 * the stored settings with fixed values.
 */
package io.telnonor.lite.media.select

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.utwidget.utils.i18n

class MediaSelectManger private constructor(private val activity: FragmentActivity) {

    /**
     * Preselected items handed to the picker. It is filled only by copying in setSelectedMedia, so
     * later edits to the caller's list are not seen here.
     */
    private val selectedMedia = ArrayList<LocalMedia>()

    private var maxCount = 9
    private var videoMaxLength = 121_000L
    private var selectMimeType = SelectMimeType.ofAll()
    /**
     * 20 * 1024 * 1024 gives 20,971,520 bytes, the 20M default.
     */
    private var maxImageSize = 20 * 1024 * 1024L
    private var isShowGIF = true
    private var defHintText = i18n("now_photo_empty_title")
    private var isShowDefSubTitle: Boolean = false
    private var isShowDefBnt: Boolean = true


    companion object {

        fun create(activity: FragmentActivity): MediaSelectManger {
            return MediaSelectManger(activity)
        }
    }

    /**
     * 设置选择的资源类型
     *
     * @param selectMimeType SelectMimeType.ofAll()-->所有 ofImage()-->图片 ofVideo()-->视频 ofAudio()-->音频
     */
    fun setSelectType(selectMimeType: Int): MediaSelectManger {
        this.selectMimeType = selectMimeType
        return this
    }

    /**
     * 允许选择图片的最大尺寸单位字节  默认20M
     */
    fun setMaxImageSize(maxImageSize: Long): MediaSelectManger {
        this.maxImageSize = maxImageSize
        return this
    }

    fun isShowGIF(isShowGIF: Boolean): MediaSelectManger {
        this.isShowGIF = isShowGIF
        return this
    }

    fun setMaxCount(maxCount: Int): MediaSelectManger {
        this.maxCount = maxCount
        return this
    }

    fun setVideoMaxLength(videoMaxLength: Long): MediaSelectManger {
        this.videoMaxLength = videoMaxLength
        return this
    }

    /**
     * Replaces any earlier preselection rather than appending to it.
     */
    fun setSelectedMedia(selectedMedia: ArrayList<LocalMedia>): MediaSelectManger {
        this.selectedMedia.clear()
        this.selectedMedia.addAll(selectedMedia)
        return this
    }

    fun setDefHintTitle(text: String): MediaSelectManger {
        this.defHintText = text
        return this
    }

    fun isShowDefSubTitle(isShowDefSubTitle: Boolean): MediaSelectManger {
        this.isShowDefSubTitle = isShowDefSubTitle
        return this
    }

    fun isShowDefBnt(isShowDefBnt: Boolean): MediaSelectManger {
        this.isShowDefBnt = isShowDefBnt
        return this
    }

    fun beginSelect(listener: MediaSelectListener) {
        // A preselection larger than the new limit is rejected before any fragment is made. For
        // example, 5 items with maxCount 3 throws, while 3 items with maxCount 3 proceeds.
        if (selectedMedia.size > maxCount) {
            throw RuntimeException("上次选择的最大数量大于了本次选择的最大数量！！！！")
        }
        val fragment = CommonMediaSelectFragment()
        // The listener is set on the fragment object itself, not put into the arguments bundle.
        fragment.mMediaSelectListener = listener
        navToFrag(activity, fragment) {
            // Each value goes under a string key, so changing a key here means it no longer
            // matches whatever reads that name.
            putParcelableArrayList("SELECT_MEDIA", selectedMedia)
            putInt("MAX_COUNT", maxCount)
            putInt("SELECT_TYPE", selectMimeType)
            putLong("VIDEO_MAX_LENGTH", videoMaxLength)
            putLong("MAX_IMAGE_SIZE", maxImageSize)
            putBoolean("IS_SHOW_GIF", isShowGIF)
            putString("CommonMediaSelectFragment_DEF_HINT_TEXT", defHintText)
            putBoolean("CommonMediaSelectFragment_IS_SHOW_DEF_SUB_TITLE", isShowDefSubTitle)
            putBoolean("CommonMediaSelectFragment_IS_SHOW_DEF_BNT", isShowDefBnt)
        }
    }

    /**
     * Unlike beginSelect, this skips the count check and ignores maxCount, videoMaxLength and the
     * hint, subtitle and button settings. It fixes the count at 1 and the video length at 15_000,
     * and adds IS_NOW set to true.
     */
    fun selectNow(listener: MediaSelectListener) {
        val fragment = CommonMediaSelectFragment()
        fragment.mMediaSelectListener = listener
        navToFrag(activity, fragment) {
            putParcelableArrayList("SELECT_MEDIA", selectedMedia)
            putInt("MAX_COUNT", 1)
            putInt("SELECT_TYPE", selectMimeType)
            putLong("VIDEO_MAX_LENGTH", 15_000L)
            putLong("MAX_IMAGE_SIZE", maxImageSize)
            putBoolean("IS_SHOW_GIF", isShowGIF)
            putBoolean("IS_NOW", true)
        }
    }


}
