/*
 * Parcelable share settings for a mini app, read by MiniAppShareDataProvider, where data holds
 * JSON parameter text.
 */
package io.telnonor.lite.finapp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniAppShareInfo(
    var bizId: Long,
    var bitType: Int,
    var shareType: String = "",
    var canShareInternally: Boolean = false,
    var showSave: Boolean = false,
    var shareTxt: String = "",
    var picUri: String?, //snapshot url
    var data: String? = null //parameters
) : Parcelable
