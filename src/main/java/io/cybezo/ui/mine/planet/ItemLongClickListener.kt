package io.cybezo.ui.mine.planet

import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import io.telnonor.lite.data.Album

/**
 * On the owner's own albums a long press opens the album's action menu over a picture of the
 * pressed tile; the add tile and other users' albums take no long press.
 */
class ItemLongClickListener(
    private val headerView: PlanetAlbumHeaderView,
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView
) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val album = adapter.getItem(position) as Album
        if (!headerView.isSelf || album.type == -1) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        albumView.showMoreActionMenu(
            album,
            location[0].toFloat(),
            location[1].toFloat(),
            ImageUtils.view2Bitmap(view)
        )
        return true
    }
}
