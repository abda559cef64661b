/*
 * Turns a menu choice for one album item into the matching album-view action, and then closes the
 * menu. The ActionInfoType values are reused with other meanings: DELETE_FRIEND unpins, ADD_FRIEND
 * pins, SET_ADMIN sets the cover, and CANCEL_ADMIN opens the delete dialog.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.data.Album
import io.telnonor.lite.nav.ex.finish
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog

class ShowMoreActionMenuListener(
    private val albumView: PlanetAlbumHeaderView.PlanetAlbumView,
    private val album: Album,
    private val dialog: UTMenuSelectorDialog
) : UTMenuSelectorDialog.OnMenuItemClick {


    override fun onMenuItemClick(info: MenuSelectorInfo) {
        when (info.type) {
            ActionInfoType.DELETE_FRIEND -> { // 取消置顶
                albumView.albumTop(isCancel = true, album)
            }
            ActionInfoType.ADD_FRIEND -> { // 置顶
                albumView.albumTop(isCancel = false, album)
            }
            ActionInfoType.SET_ADMIN -> { // 设置封面
                albumView.setAlbumCover(album)
            }
            ActionInfoType.CANCEL_ADMIN -> { // 删除
                albumView.deleteDialog(album)
            }
            else -> {
            }
        }
        // The dialog closes after every click, even for types no branch handles; those types do
        // nothing else.
        dialog.finish()
    }
}
