package io.cybezo.ui.mine.planet

import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.media.select.MediaSelectListener

/**
 * The media picked for a tag row goes to the preview first, where it is confirmed.
 */
class PlanetAlbumMediaSelectListener(
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView
) : MediaSelectListener {
    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isEmpty()) return
        albumView.gotoMediaPreView(result)
    }
}
