/*
 * Turns images into JPEG files in cache folders. useOriginalPic runs on the fragment's coroutine
 * scope and resolves a content URI, file URI or plain path to a File. It then re-encodes the image
 * at quality 80 into the app cache dir and hands the new path to the callback, or shows a failure
 * toast. convertToJpg switches to the IO dispatcher, decodes the file and saves a quality-90 copy.
 * It falls back to the input file whenever saving fails.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.FileUtils
import io.cybezo.utwidget.utils.i18n
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageTools {
    /**
     * 使用原始图片
     */
    fun useOriginalPic(baseFragment: BaseFragment, path: String, onResult: (String) -> Unit){
        baseFragment.launch {
            val file = if(FileUtils.isContent(path) || FileUtils.isFileUri(path)){
                UriUtils.uri2File(Uri.parse(path))
            }else{
                File(path)
            }
            val cacheDir = baseFragment.context?.cacheDir
            // Compression runs only when a File was resolved; a null File or a null result from
            // compressBitmap both lead to the toast branch.
            val file1 = file?.let { compressBitmap(baseFragment.requireContext(), it, 80, cacheDir!!) }
            if(file1 != null){
                onResult.invoke(file1.path)
            }else{
                toast(i18n("common_operation_failed_toast"))
            }
        }
    }

    // 压缩图片并写入目标目录
    private fun compressBitmap(context: Context, imageFile: File, quality: Int, targetDir: File): File? {
        try {
            // 读取图片
            val options = BitmapFactory.Options()
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which JPEG output
            // cannot keep anyway.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // decodeFile yields null for an unreadable or non-image file; the compress call then
            // throws, and the catch turns that into a null return.
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)

            // 压缩图片
            val compressedFile = File(targetDir, "compressed_${imageFile.name}")
            FileOutputStream(compressedFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }

            return compressedFile
        } catch (e: Exception) {
            CTLog.e("ImageCompression", "Error while compressing image: ${e.message}")
        }
        return null
    }

    /**
     * Saves a quality-90 JPEG under the external app cache "Telnonor" folder, named by the current
     * millis. On any error the input file is returned unchanged, so callers always get a File
     * back.
     */
    suspend fun convertToJpg(outputFileResults: File): File {
        var newFile = withContext(Dispatchers.IO){
            try {
                val bitmap = BitmapFactory.decodeFile(outputFileResults.getAbsolutePath())

                val saveDir = PathUtils.getExternalAppCachePath() + File.separator + "Telnonor"
                val file = File(saveDir)
                if (!file.exists()) {
                    file.mkdirs()
                }

                val fileName = saveDir + "/" + System.currentTimeMillis() + ".jpeg"
                // The trailing false leaves the bitmap unrecycled; a false return means the write
                // failed, so the caller gets its own file back.
                if (!ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.JPEG, 90, false)) {
                    return@withContext outputFileResults
                }
                return@withContext File(fileName)
            }catch (e: Exception){
                CTLog.e("ImageTools", "convertToJpg error: ${e.message}")
                return@withContext outputFileResults
            }
        }
        return newFile
    }
}
