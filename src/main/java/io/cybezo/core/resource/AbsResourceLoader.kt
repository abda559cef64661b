/*
 * Base for loaders that keep one named resource's files in per-resource folders of the app's
 * cache, no-backup, data and files directories, all keyed by the subclass's getResName.
 * downloadFile streams an HTTP response into a random temp file under the cache folder's tmp
 * subfolder and moves it onto the target only when it holds data. unzipFile extracts an archive
 * into a folder and skips entries that would land outside it. Both methods catch their exceptions
 * and return normally, so callers have to check the resulting files to learn whether they
 * succeeded.
 */
package io.cybezo.core.resource

import android.content.Context
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import okhttp3.Request
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

abstract class AbsResourceLoader(val context : Context) {

    companion object {
        private val log = CTLog("AbsResourceLoader")

        /**
         * In this class ResRepo serves only to build the HTTP client in downloadFile.
         */
        object ResRepo : MainRepository() {
            override fun getUrl(): String {
                return ""
            }
        }
    }

    /**
     * Subfolder shared by every path helper; for example "fonts" makes getCacheFile("a.ttf")
     * resolve to cacheDir/fonts/a.ttf.
     */
    abstract fun getResName() : String

    fun getCacheFile(fileName : String) : File {
        return File(context.cacheDir, getResName() + "/" + fileName)
    }

    fun getRandomTempFile() : File {
        // A fresh UUID on each call keeps concurrent downloads from sharing a temp file.
        return File(context.cacheDir, getResName() + "/tmp/" + UUID.randomUUID() + ".tmp")
    }

    //使用 noBackupFilesDir 存储的资源不会被自动备份
    fun getNoBackupFile(fileName: String) : File {
        return File(context.noBackupFilesDir, getResName() + "/" + fileName)
    }

    fun getDataFile(fileName: String) : File {
        // Context.dataDir needs API level 24 or higher.
        return File(context.dataDir, getResName() + "/" + fileName)
    }

    fun getFilePath(fileName: String) : File {
        return File(context.filesDir, getResName() + "/" + fileName)
    }

    fun downloadFile(url:String, filePath:String) {
        downloadFile(url, File(filePath))
    }

    // Downloads into a temp file first and only renames it onto the target when non-empty
    fun downloadFile(url: String, dFile: File) {
        try {
            val request = Request.Builder().url(url).build()
            val client = ResRepo.buildHttpClient(30)

            val call = client.newCall(request)
            val response = call.execute()
            response.use {
                // A non-2xx response leaves dFile untouched, and use still closes the response.
                if (!response.isSuccessful) return
                val body = response.body
                var cf = getRandomTempFile()
                // The tmp folder may not exist yet on the first download.
                cf.parentFile?.mkdirs()
                cf.deleteOnExit()
                cf.createNewFile()
                body?.byteStream()?.use { input ->
                    FileOutputStream(cf).use { output ->
                        log.d("begin read ${url}")
                        input.copyTo(output)
                    }
                    body.close()
                }
                // A missing body or zero copied bytes leaves the temp file empty, so the target
                // keeps its previous content.
                if (cf.exists() && cf.length() > 0) {
                    cf.renameTo(dFile)
                }
            }
        } catch (e : java.lang.Exception) {
            // Network and IO errors are logged and swallowed.
            log.e(e)
        }
    }

    fun unzipFile(zipFile: File, outFolder: File) {
        val buffer = ByteArray(4096)
        try {
            val inputStream = FileInputStream(zipFile)
            ZipArchiveInputStream(inputStream).use { zipInputStream ->
            val outFolderPath = outFolder.canonicalPath + File.separator
            var zipEntry = zipInputStream.nextEntry
            while (zipEntry != null) {
                // An entry name such as ../x resolves outside outFolder and is skipped by the next
                // check.
                val outputFile = File(outFolder, zipEntry.name)
                // Skip entries whose path would leave the output folder
                if (!outputFile.canonicalPath.startsWith(outFolderPath)) {
                    zipEntry = zipInputStream.nextEntry
                    continue
                }
                if (zipEntry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    outputFile.parentFile?.mkdirs()
                    FileOutputStream(outputFile).use { outputStream ->
                    var bytesRead = zipInputStream.read(buffer)
                    // read returns -1 at the end of the current entry, which ends this loop.
                    while (bytesRead > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                        bytesRead = zipInputStream.read(buffer)
                    }
                    }
                }
                zipEntry = zipInputStream.nextEntry
            }
            }
        } catch (e: Exception) {
            // A failure stops extraction part-way, and entries already written stay in place.
            e.printStackTrace()
        }
    }

}
