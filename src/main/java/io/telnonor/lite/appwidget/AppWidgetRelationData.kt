package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

/**
 * The relation a widget shows between the user and a friend: its id, whether the two are lovers,
 * the day count text and whether they are together now. Nullable values are written after a
 * presence flag (0 = null, 1 = value follows).
 */
data class AppWidgetRelationData(
    val relateId: Long? = null,
    val isLovers: Boolean? = null,
    val day: String? = null,
    val isTogether: Boolean? = null
) : Parcelable {

    /** A missing value counts as not together. */
    fun isTogetherValue(): Boolean = isTogether ?: false

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() == 1,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (relateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(relateId)
        }
        writeBoolean(parcel, isLovers)
        parcel.writeString(day)
        writeBoolean(parcel, isTogether)
    }

    private fun writeBoolean(parcel: Parcel, value: Boolean?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetRelationData> {
        override fun createFromParcel(parcel: Parcel): AppWidgetRelationData {
            return AppWidgetRelationData(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetRelationData?> {
            return arrayOfNulls(size)
        }
    }
}
