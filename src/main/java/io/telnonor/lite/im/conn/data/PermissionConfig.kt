/*
 * Holds four optional boolean settings that can be passed both as a Parcelable and through Java
 * serialization. writeToParcel writes each field as a presence int followed by a value int, in
 * declaration order. The parcel constructor reads them back in that same order, so reordering or
 * adding a field must change both sides together.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PermissionConfig(
	var openLocation: Boolean? = false,
	var mute: Boolean? = false,
	var contract: Boolean? = false,
	var autoPlayVoice: Boolean? = true
) : Parcelable, Serializable {
	
	// Each value is preceded by a presence flag; 0 means null
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
	)
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For example, openLocation = true writes 1 then 1, false writes 1 then 0, and null writes
		// only 0.
		openLocation?.run {
			parcel.writeInt(1)
			parcel.writeInt(if (this) 1 else 0)
		}?: kotlin.run {
			parcel.writeInt(0)
		}
		mute?.run {
			parcel.writeInt(1)
			parcel.writeInt(if (this) 1 else 0)
		}?: kotlin.run {
			parcel.writeInt(0)
		}
		contract?.run {
			parcel.writeInt(1)
			parcel.writeInt(if (this) 1 else 0)
		}?: kotlin.run {
			parcel.writeInt(0)
		}
		autoPlayVoice?.run {
			parcel.writeInt(1)
			parcel.writeInt(if (this) 1 else 0)
		}?: kotlin.run {
			parcel.writeInt(0)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<PermissionConfig> {
		override fun createFromParcel(parcel: Parcel): PermissionConfig {
			return PermissionConfig(parcel)
		}
		
		override fun newArray(size: Int): Array<PermissionConfig?> {
			return arrayOfNulls(size)
		}
	}
}
