/*
 * Open base class that makes its subclasses both Parcelable, through @Parcelize, and Java
 * Serializable.
 */
package io.telnonor.lite.im.msghub.db.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
open class BaseEntity : Parcelable, Serializable
