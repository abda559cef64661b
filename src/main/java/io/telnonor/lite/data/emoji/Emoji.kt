/*
 * Serializable emoji record whose image and sound URIs come from ResourceLoader again on every
 * property read.
 */
package io.telnonor.lite.data.emoji

import android.net.Uri
import io.telnonor.lite.resource.ResourceLoader
import java.io.Serializable

data class Emoji(
    val id: Int = 0, val icon: String = "", val code: String = "", val sound: String = ""
) : Serializable {
    val imgUri: Uri
        get() = ResourceLoader.getEmojiImg(this)

    val soundUri: Uri
        get() = ResourceLoader.getEmojiSound(this)
}
