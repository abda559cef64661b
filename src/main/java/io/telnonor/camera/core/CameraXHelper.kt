/*
 * Turns a captured photo file into an upright bitmap and stores it. saveImage and
 * saveImageBackFilePath both read the EXIF rotation, decode the file, rotate the pixels to match,
 * mirror them for the default front camera, and then save. saveImage always saves to the album,
 * while saveImageBackFilePath picks the album or the private cache through saveFile and returns a
 * Uri string. getFirstFrameFromVideo loads a bitmap for a video path and writes it out as a PNG,
 * and both suspend functions run on Dispatchers.IO.
 */
package io.telnonor.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.camera.core.CameraSelector
import androidx.camera.core.impl.utils.Exif
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CameraXHelper {

    /**
     * Runs on the caller's thread and returns the rotated, possibly mirrored bitmap after saving
     * it as a JPEG to the album.
     */
    fun saveImage(
        outputFileResults: File, cameraSelector: CameraSelector
    ): Bitmap {
        val exif = Exif.createFromFile(outputFileResults)
        val degrees = exif.rotation
        val bm = BitmapFactory.decodeFile(outputFileResults.absolutePath)
        val matrix = Matrix()
        // Rotating by the EXIF angle bakes the orientation into the pixels, so a 4000×3000 decode
        // with rotation 90 yields a 3000×4000 bitmap.
        matrix.postRotate(degrees.toFloat())
        var resultBitmap =
            Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
        // Mirroring happens after rotation and only when the selector equals DEFAULT_FRONT_CAMERA.
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
            resultBitmap = toHorizontalMirror(resultBitmap)
        }
        ImageUtils.save2Album(resultBitmap, Bitmap.CompressFormat.JPEG)
        return resultBitmap
    }

    /*保存图片，返回文件路径*/
    suspend fun saveImageBackFilePath(
        outputFileResults: File, cameraSelector: CameraSelector, isSaveImage169: Boolean = true,
        isSaveToPublic: Boolean = true//是否可对外展示
    ): String {
        return withContext(Dispatchers.IO) {
            // Every logged duration is measured from this one start time, so the figures are
            // cumulative: 40 then 90 means rotation took 50 ms.
            val currentTimeMillis = System.currentTimeMillis()
            //还原角度
            val exif = Exif.createFromFile(outputFileResults)
            val degrees = exif.rotation
            val bm = BitmapFactory.decodeFile(outputFileResults.absolutePath)
            logi(
                "创建文件用时 ${System.currentTimeMillis() - currentTimeMillis}",
                "saveImageBackFilePath"
            )
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            val resultBitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
            logi(
                "还原角度用时 ${System.currentTimeMillis() - currentTimeMillis}",
                "saveImageBackFilePath"
            )
            val outBitmap = if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) toHorizontalMirror(
                resultBitmap
            ) else resultBitmap
            // Public saves go to the album as JPEG; otherwise saveFile writes a PNG into the app's
            // external cache, and its returned path is wrapped in a File.
            val mFile = if (isSaveToPublic) ImageUtils.save2Album(
                outBitmap, Bitmap.CompressFormat.JPEG
            ) else File(saveFile(outBitmap, false))
            logi(
                "保存文件用时 ${System.currentTimeMillis() - currentTimeMillis}",
                "saveImageBackFilePath"
            )
            // Returns a Uri string rather than a filesystem path.
            return@withContext UriUtils.file2Uri(mFile).toString()
        }
    }

    /**
     * Public images go to DCIM/Telnonor and are scanned into the gallery; private ones go to the
     * app's external cache. Both are named by the current milliseconds.
     */
    fun saveFile(bitmap: Bitmap, isSaveToPublic: Boolean): String {
        //是否可以公开展示
        if (isSaveToPublic) {
            // mkdirs creates the folder and any missing parents before the first save.
            val path =
                PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Telnonor"
            val saveDir = File(path)
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }

            val savePath = path + "/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG)
            // Only the public branch asks the media scanner to index the file, and cache files are
            // not scanned.
            FileUtils.notifySystemToScan(File(savePath))
            return savePath
        } else {
            val path =
                PathUtils.getExternalAppCachePath() + File.separator + "Telnonor"
            val saveDir = File(path)
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }

            val savePath = path + "/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG)
            File(savePath)
            return savePath
        }
    }

    /**
     * Returns a new bitmap flipped left to right and leaves the input unchanged.
     */
    internal fun toHorizontalMirror(bmp: Bitmap): Bitmap {
        val w = bmp.width
        val h = bmp.height
        val m = Matrix()
        // Scaling x by -1 flips the image, and createBitmap shifts the result back so it fills the
        // same w×h size.
        m.postScale(-1f, 1f)
        return Bitmap.createBitmap(bmp, 0, 0, w, h, m, true)
    }

    /**
     * Saves to public DCIM/TelnonorVideoThumbnail and returns a plain path, unlike the Uri string
     * returned by saveImageBackFilePath.
     */
    suspend fun getFirstFrameFromVideo(videoPath: String): String? {
        return withContext(Dispatchers.IO) {
            val context = BaseApplication.getAppContext()
            // The bitmap comes from downloadImageAsBitmap using the application context and is
            // then saved as a PNG under a timestamp name.
            val bitmap = downloadImageAsBitmap(context, videoPath)
            val path =
                PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "TelnonorVideoThumbnail"
            val saveDir = File(path)
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }

            val savePath = path + "/" + System.currentTimeMillis() + ".png"
            ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.PNG)
            return@withContext savePath
        }

    }
}
