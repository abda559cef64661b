package io.cybezo.ui.mine.planet

import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.media.select.IMMediaSelectListener

/**
 * The media confirmed in the preview is uploaded to the tag row: a video as a video, anything
 * else as a photo.
 */
class MediaPreviewSelectListener(
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView
) : IMMediaSelectListener {
    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = result.firstOrNull() ?: return
        if (media.mimeType?.startsWith("video") == true) {
            albumView.uploadVideo(media)
        } else {
            albumView.uploadImage(media)
        }
    }
}
