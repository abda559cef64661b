/*
 * Parcelable action made of a string-keyed name map, an icon, and start and end times.
 */
package io.telnonor.lite.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Action(
    val actionName: Map<String,String>? = null,
    val actionIcon: String,
    val startTime: Long,
    val endTime: Long): Parcelable
