/*
 * Handles the result of a permission request for the planet album. When permission is granted, it
 * logs a "yes" analytics event and opens a media picker for one photo or video, with GIFs hidden.
 * The picked media goes to a PlanetAlbumMediaSelectListener that wraps the album view. When
 * permission is refused, it logs "no" and then a popup event.
 */
package io.cybezo.ui.mine.planet

import com.luck.picture.lib.config.SelectMimeType

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.permission.PermissionCallBack
import io.cybezo.utwidget.utils.i18n

class OpenMediaCallback(
    private val headerView: PlanetAlbumHeaderView,
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView
) : PermissionCallBack {

    /**
     * 打开相册
     */
    override fun onComplete() {
        Analyze.event(
            "album_setting_action",
            hashMapOf(
                "action" to "yes"
            )
        )
        MediaSelectManger
            .create(headerView.fragment.requireActivity())
            .setMaxCount(1)
            .setSelectType(SelectMimeType.ofAll()) //设置过滤类型
            .isShowGIF(false)
            .setDefHintTitle("now_photo_empty_title".i18n())
            .isShowDefBnt(false)
            .setMaxImageSize(20971520L)
            .setVideoMaxLength(15000L)
            .isShowDefSubTitle(false)
            .beginSelect(
                PlanetAlbumMediaSelectListener(albumView)
            )
    }

    override fun onFault() {
        // The interface's default fault handling runs before the refusal events are logged.
        super.onFault()
        Analyze.event(
            "album_setting_action",
            hashMapOf(
                "action" to "no"
            )
        )
        Analyze.event(
            "album_setting_popup"
        )
    }
}
