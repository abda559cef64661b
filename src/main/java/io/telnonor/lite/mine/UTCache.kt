package io.telnonor.lite.mine

import android.content.Context
import java.io.File

/**
 * A small string cache on disk: each key is one file under the app's cache folder, so a value
 * put here is still there after the app restarts.
 */
class UTCache private constructor(private val dir: File) {

    fun put(key: String, value: String) {
        dir.mkdirs()
        File(dir, key.hashCode().toString()).writeText(value)
    }

    fun getAsString(key: String): String? {
        val file = File(dir, key.hashCode().toString())
        return if (file.exists()) file.readText() else null
    }

    companion object {
        private const val DIR_NAME = "UTCache"

        fun get(context: Context?): UTCache = UTCache(File(context!!.cacheDir, DIR_NAME))
    }
}
