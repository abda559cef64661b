/*
 * A data class with one string field, made Parcelable by Parcelize.
 */
package io.cybezo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestData(val ss: String): Parcelable
