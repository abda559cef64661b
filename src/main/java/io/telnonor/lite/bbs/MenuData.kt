/*
 * Describes a menu entry by its title, an action code and whether a click closes the menu, and
 * writes itself to a Parcel by hand.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class MenuData(
        val title: String,
        val type: Int,
        val clickClose: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        // The boolean travels as an int, 1 for true and 0 otherwise; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (clickClose) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Action codes meant for type; type is not checked against them here.
         */
        const val TYPE_CANCEL = 0
        const val TYPE_REPORT = 1
        const val TYPE_DELETE = 2
        const val TYPE_COPY = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuData> {
            override fun createFromParcel(parcel: Parcel): MenuData {
                // Fields are read in write order: title, type, then flag; a null title fails at
                // the !! operator.
                return MenuData(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<MenuData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
