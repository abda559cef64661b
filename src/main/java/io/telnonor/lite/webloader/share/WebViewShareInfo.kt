/*
 * Parcelable share settings for a web page, read by WebViewShareDataProvider; data holds JSON
 * object text that the provider parses.
 */
package io.telnonor.lite.webloader.share

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewShareInfo(
    var bizId: Long,
    var bitType: Int,
    var campaign: String,
    var shareType: String ="",
    var canShareInternally: Boolean = false,
    var showSave: Boolean = false,
    var shareTxt: String = "",
    var picUri: Uri?,
    var data: String? = null
):Parcelable
