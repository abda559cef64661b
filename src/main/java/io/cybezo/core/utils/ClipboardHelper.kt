package io.cybezo.core.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/**
 * 剪贴板读写
 */
class ClipboardHelper private constructor(context: Context) {
    private val clipboard =
        context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Puts text on the clipboard under label.
     */
    fun copyText(label: String, text: String?) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /**
     * The first item of the clipboard as text, or null when it is empty.
     */
    fun getClipText(context: Context): String? {
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    fun clearClip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }

    companion object {
        const val TABLE_PREFS = "telnonor_clip"

        @Volatile
        private var instance: ClipboardHelper? = null

        fun getInstance(context: Context): ClipboardHelper =
            instance ?: synchronized(this) {
                instance ?: ClipboardHelper(context).also { instance = it }
            }
    }
}
