package io.cybezo.ui.mine.planet

import android.view.View

/**
 * Takes the upload bubble of a tag row away once it has been shown for a while.
 */
class ShowNoticeRunnable(
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView
) : Runnable {
    override fun run() {
        albumView.binding.noticeView.visibility = View.GONE
    }
}
