package io.telnonor.lite.media.edit.newClip.util

import android.graphics.Bitmap
import android.os.Environment
import io.cybezo.core.base.BaseApplication
import java.io.File
import java.io.FileOutputStream

object FileUtil {

    /**
     * Writes the bitmap as a JPEG into the app's pictures folder (its files folder when there is no
     * external storage) under name, or a time-based name when name is null, and returns the path.
     */
    fun saveBitmapToSDCard(bitmap: Bitmap, name: String?): String {
        val context = BaseApplication.appContext
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, name ?: "${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        return file.absolutePath
    }
}
