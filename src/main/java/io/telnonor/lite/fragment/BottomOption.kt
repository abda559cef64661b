/*
 * Immutable, parcelable option entry with id, display text and selection flag.
 */
package io.telnonor.lite.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomOption(
    val id: Int,
    val text: String,
    val isSelect: Boolean
):Parcelable
