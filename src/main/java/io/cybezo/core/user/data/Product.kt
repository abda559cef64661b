/*
 * Holds a purchasable plan's pricing and identifiers so it can move between Android components,
 * either by Java serialization or as a Parcel. writeToParcel emits the twelve fields in
 * declaration order, and Creator.createFromParcel reads them back in exactly that order, so the
 * two must always change together. CREATOR is the static field the framework looks up to rebuild
 * instances.
 */
package io.cybezo.core.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Product(
    val dayPrice: Double?,
    val giftDuration: Int?,
    val name: String?,
    val packageName: String?,
    var period: Int?,
    val periodType: String?,
    val planId: String?,
    val price: Int?,
    val productId: Int?,
    val sku: String?,
    val type: Int?,
    val unit: String?
) : Serializable, Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (dayPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dayPrice)
        }

        if (giftDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(giftDuration)
        }
        // Strings need no presence flag, since writeString records null itself and readString
        // returns it.
        dest.writeString(name)
        dest.writeString(packageName)
        // period is a var, so the compiler cannot smart-cast it after the null check and the !! is
        // needed to pass it as Int.
        if (period == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(period!!)
        }
        dest.writeString(periodType)
        dest.writeString(planId)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productId)
        }
        dest.writeString(sku)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(unit)
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Kotlin evaluates arguments left to right, so each flag int is read just before its
            // value, and a 0 flag skips that value read. Example: price null and productId 7 are
            // written as the ints 0, 1, 7.
            return Product(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Used when unparceling arrays; every slot starts out null.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }
}
