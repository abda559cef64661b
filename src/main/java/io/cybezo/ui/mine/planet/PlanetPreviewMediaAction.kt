/*
 * Handles the save action from the album popup. Videos request media permission and then download,
 * while images are saved through ImageDownloadLocalTools.
 */
package io.cybezo.ui.mine.planet

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.cybezo.ui.now.ImageDownloadLocalTools
import io.cybezo.ui.now.win.AlbumMorePop

class PlanetPreviewMediaAction(
    private val data: NowLocationResult,
    private val popup: AlbumMorePop,
    private val planetFragment: PlanetPreviewFragment,
    private val itemBinding: ItemNowPerviewLayoutBinding,
) : () -> Unit {
    override fun invoke() {
        // Each branch dismisses the popup before starting its work.
        if (data.isVideo) {
            popup.dismiss()
            MediaPermissionManage.requestPermission(
                planetFragment,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                PlanetPreviewVideoPermissionCallBack(
                    fragment = planetFragment,
                    data = data,
                    itemBinding = itemBinding,
                ),
            )
        } else {
            popup.dismiss()
            ImageDownloadLocalTools.saveNow(
                planetFragment,
                data,
                OpenCameraPermissionAction(planetFragment),
            )
        }
    }
}
