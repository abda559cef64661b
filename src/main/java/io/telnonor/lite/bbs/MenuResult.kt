/*
 * Parcelable result telling listeners which target and which menu type was chosen.
 */
package io.telnonor.lite.bbs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuResult(
    var targetId: Long,
    var type: Int,
) : Parcelable
