package io.cybezo.core.utils

import android.content.ContentResolver
import android.os.Environment
import android.os.StatFs

object FileUtils {

    /**
     * Whether path is a content:// uri.
     */
    fun isContent(path: String?): Boolean =
        path?.startsWith(ContentResolver.SCHEME_CONTENT + "://") == true

    /**
     * Whether path is a file:// uri.
     */
    fun isFileUri(path: String?): Boolean =
        path?.startsWith(ContentResolver.SCHEME_FILE + "://") == true

    /**
     * Free bytes on the internal data partition.
     */
    fun getAvailableInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    /**
     * Total bytes of the internal data partition.
     */
    fun getTotalInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.blockCountLong * stat.blockSizeLong
    }
}
