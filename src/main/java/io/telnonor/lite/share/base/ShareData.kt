/*
 * Describes an immutable, covariant share payload: link, text, optional message, images and
 * hashtags, defaulting to empty or null.
 */
package io.telnonor.lite.share.base

import android.net.Uri

data class ShareData<out T>(
    val sharePath: String = "", //分享的链接
    val content: String = "",
    val msgData: ShareMsg<T>? = null,
    val image: Uri? = null,
    val cardImage: Uri? = null,
    val hashTags: List<String>? = null,
)
