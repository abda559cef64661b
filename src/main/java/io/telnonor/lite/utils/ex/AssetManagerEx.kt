/*
 * Copies an asset path to disk by recursion. An entry that lists no children is streamed into
 * targetFile as a file. Otherwise targetFile is deleted and made again as a directory, and each
 * child is copied into it.
 */
package io.telnonor.lite.utils.ex

import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream

/**
 * 复制 assets 文件夹及其子文件下到本地
 * @receiver AssetManager
 * @param assetPath String
 * @param targetFile File
 */
fun AssetManager.copyRecursively(assetPath: String, targetFile: File) {
    val filePath = assetPath
    // A null listing ends the copy without writing anything.
    val fileList: Array<out String> = this.list(filePath) ?: return
    if (fileList.isEmpty()) {
        this.open(filePath).use {
            val outputStream = FileOutputStream(targetFile.absolutePath)
            outputStream.use { output ->
                it.copyTo(output)
                output.flush()
            }
        }
    } else {
        targetFile.delete()
        targetFile.mkdir()
        for (fileName: String in fileList) {
            this.copyRecursively("$filePath/$fileName", File(targetFile, fileName))
        }
    }
}
