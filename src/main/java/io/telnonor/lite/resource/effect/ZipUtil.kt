package io.telnonor.lite.resource.effect

import java.io.File
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

object ZipUtil {
    /**
     * Any failure is only printed, so the caller sees no error and files already written remain.
     */
    fun unzipFile(zipFile: File, outputDir: File) {
        val buffer = ByteArray(4096)
        var length: Int
        try {
            ZipArchiveInputStream(zipFile.inputStream()).use { zipInputStream ->
            var zipEntry = zipInputStream.nextEntry
            // The trailing separator stops a sibling such as "out2" passing the prefix check for
            // "out".
            val outputRoot = outputDir.canonicalPath + File.separator
            while (zipEntry != null) {
                val outputFile = File(outputDir, zipEntry.name)
                // Skip entries whose path would resolve outside the output directory
                if (!outputFile.canonicalPath.startsWith(outputRoot)) {
                    zipEntry = zipInputStream.nextEntry
                    continue
                }
                if (!zipEntry.isDirectory) {
                    // A file entry may come before any entry for its directory.
                    outputFile.parentFile.mkdirs()
                    (outputFile).outputStream().use { outputStream ->
                    // Reads end at the current entry's end.
                    while (zipInputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                    }
                } else {
                    outputFile.mkdirs()
                }
                zipEntry = zipInputStream.nextEntry
            }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
