/*
 * Loads the image at videoPath into a bitmap, writes it as a PNG into a thumbnail folder on
 * external storage and returns the new file's path.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.cybezo.core.base.BaseApplication
import java.io.File

class GetFirstFrameFromVideoAction(private val videoPath: String) {

    suspend operator fun invoke(): String {
        val bitmap = downloadImageAsBitmap(BaseApplication.appContext, videoPath)
        // Thumbnails go under DCIM/TelnonorVideoThumbnail on external storage.
        val firstDir = Environment.DIRECTORY_DCIM + File.separator + "TelnonorVideoThumbnail"
        val imageDir =
            PathUtils.getExternalStoragePath() + File.separator + firstDir
        val fileDir = File(imageDir)
        // mkdirs also creates any missing parent folders, so the save below has a directory to
        // write into.
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // The file is named by the current time in milliseconds, so 1700000000000 gives
        // 1700000000000.png inside imageDir.
        val picPath = "$imageDir/${System.currentTimeMillis()}.png"
        ImageUtils.save(
            bitmap,
            picPath,
            Bitmap.CompressFormat.PNG
        )
        return picPath
    }
}
