package io.cybezo.ui.mine.planet

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.telnonor.lite.data.Album
import io.telnonor.lite.data.TagAlbumEx

/**
 * A tap on the add tile (type -1) picks a photo or video to upload; a tap on an album opens the
 * tag's albums in the preview, starting at that album.
 */
class ItemClickListener(
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView,
    private val headerView: PlanetAlbumHeaderView
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val album = adapter.getItem(position) as Album
        if (album.type == -1) {
            albumView.openMedia()
        } else {
            // The row's albums, without the add tile, as a prepared list that starts at the tapped one.
            val albums = albumView.tagAlbumData.list.filter { it.type != -1 }
            val tagAlbum = TagAlbumEx()
            tagAlbum.list.addAll(albums.map { it.toNowLocationResult().also { item -> item.tagName = albumView.tagAlbumData.tagName } })
            PlanetPreviewFragment.start(headerView.fragment, tagAlbum, albums.indexOf(album))
        }
    }
}
