/*
 * Describes a review outcome with a state, a reason code and text, and an optional amount with its
 * currency symbol. It writes these to a parcel in declaration order and reads them back in that
 * order. It also formats the amount for display.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.utils.StringUtils

data class PlatformReview(
    val reviewState: Int,
    val reasonCode: String?,
    val reasonText: String?,
    val amount: Double?,
    val currentSymbol: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reviewState)
        parcel.writeString(reasonCode)
        parcel.writeString(reasonText)
        // Presence flag followed by the amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currentSymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getAmountValue(): String {
        // A missing amount is formatted as zero rather than left blank.
        return StringUtils.formatNumberWithoutCurrency(amount ?: 0.0)
    }

    fun getMoneyValue(unitIsPrefix: Boolean = true): String {
        // A missing symbol becomes empty, so the result is just the formatted amount; with a
        // symbol, unitIsPrefix chooses whether it goes before or after the number.
        val unit = currentSymbol ?: ""
        return if (unitIsPrefix) {
            unit + getAmountValue()
        } else {
            getAmountValue() + unit
        }
    }

    companion object CREATOR : Parcelable.Creator<PlatformReview> {
        override fun createFromParcel(parcel: Parcel): PlatformReview {
            return PlatformReview(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlatformReview?> {
            return arrayOfNulls(size)
        }
    }

}
