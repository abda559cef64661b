/*
 * Caches remote files under the app cache directory. Each file's path is built from an optional
 * caller folder, a subfolder chosen by extension, and the md5 of the URL plus its extension.
 * downLoadByUrl returns a cached non-empty file if one exists, and otherwise streams it over HTTP
 * through downloadFile. getUrl only computes that path. The delete helpers run on Dispatchers.IO
 * in GlobalScope, so they return before anything is removed.
 */
package io.telnonor.lite.im.utils

import io.telnonor.lite.im.conn.UTIMRepo
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.ext.md5
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

object DownLoadUtil {

    /**
     * The cache root always ends with a separator, so relative folders can be appended to it
     * directly.
     */
    private val pathParent: String = BaseApplication.appContext.cacheDir.absolutePath + File.separator

    fun deleteCacheItemByUrl(url: String, direction: String? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val parent = getFileDirection(url, direction)
            val fileName = getFileNameMd5(url)
            val file = File(parent + fileName)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun deleteCacheByDirection(direction: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val path = pathParent + direction
            // Children are deleted first because java.io.File.delete does not remove a non-empty
            // directory.
            fun deleteFile(directory: File) {
                if (directory.isDirectory) {
                    val files = directory.listFiles()
                    files?.forEach { file ->
                        deleteFile(file)
                    }
                    directory.delete()
                } else {
                    directory.delete()
                }
            }
            val file = File(path)
            deleteFile(file)
        }
    }

    /**
     * This returns the path the file would have in the cache, without checking that it exists.
     */
    fun getUrl(
        url: String,
        direction: String? = null,
    ): String? {
        try {
            val fileName = getFileNameMd5(url) ?: return null
            return getFileDirection(url, direction) + fileName
        } catch (_: Exception) {

        }
        return null
    }

    suspend fun downLoadByUrl(
        url: String,
        direction: String? = null,
    ): String? {
        // When the URL has no ".", lastIndexOf gives -1, subSequence throws, and the name becomes
        // null, so no download is attempted.
        val fileName = getFileNameMd5(url) ?: return null
        val fileDirection = getFileDirection(url, direction)
        val file = File(fileDirection, fileName)
        // Only a non-empty file counts as a cache hit.
        if (file.exists() && file.length() > 0) {
            return fileDirection + fileName
        }
        file.delete()
        // mkdirs creates the parent folders. It also creates an empty directory at the file's own
        // path, which downloadFile deletes before it calls createNewFile.
        file.mkdirs()
        return if (downloadFile(url, fileName, fileDirection)) {
            fileDirection + fileName
        } else null

    }

    /**
     * The extension match is case-sensitive, so ".PNG" falls into TELNONOR_Object. For example,
     * "x/a.png" with direction "IM/s" gives root + "IM/s/TELNONOR_PNG/".
     */
    private fun getFileDirection(url: String, direction: String? = null): String {
        val attach = when {
            url.endsWith(".txt") -> "TELNONOR_TXT"
            url.endsWith(".png") -> "TELNONOR_PNG"
            url.endsWith(".webp") -> "TELNONOR_WEBP"
            url.endsWith(".json") -> "TELNONOR_JSON"
            url.endsWith(".mp3") -> "TELNONOR_MP3"
            url.endsWith(".mp4") -> "TELNONOR_MP4"
            url.endsWith(".aac") -> "TELNONOR_AAC"
            else -> "TELNONOR_Object"
        }
        val folder = direction?.run {
            "$direction/$attach"
        } ?: attach
        return pathParent + folder + "/"
    }

    private fun getFileNameMd5(url: String): String? {
        try {
            // The extension keeps its dot, so "…/a.png" becomes the md5 of the whole URL followed
            // by ".png".
            val endWith = url.subSequence(url.lastIndexOf("."), url.length)
            return "${url.md5()}$endWith"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private suspend fun downloadFile(url: String, fileName: String, parent: String): Boolean {
        val file = File(parent, fileName)
        file.delete()
        withContext(Dispatchers.IO) {
            file.createNewFile()
        }
        try {
            val httpClient = UTIMRepo.buildHttpClient(30)
            val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
            // On a non-2xx reply, the response is closed and the empty placeholder file is
            // removed.
            if (!response.isSuccessful) {
                response.close()
                file.delete()
                return false
            }
            val body = response.body
            // The body is copied in 8192-byte chunks until read returns -1. When the body is null,
            // nothing is written.
            body?.byteStream()?.use { bis ->
                FileOutputStream(file).use { fos ->
                    val byteArray = ByteArray(8192)
                    var bytes = bis.read(byteArray, 0, byteArray.size)
                    while (bytes != -1) {
                        fos.write(byteArray, 0, bytes)
                        bytes = bis.read(byteArray, 0, byteArray.size)
                    }
                    fos.flush()
                }
                body?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            return false
        }
        // An empty result counts as failure. With a null body, the empty file stays on disk, and
        // the next downLoadByUrl call replaces it.
        return file.exists() && file.length() > 0
    }
}
