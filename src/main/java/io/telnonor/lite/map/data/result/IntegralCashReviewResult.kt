/*
 * Holds an outcome flag, a reason text and optional ranking data, and flattens them into a parcel
 * that createFromParcel rebuilds field by field in the same order.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable

data class IntegralCashReviewResult(
    val success: Boolean?,
    val reason: String?,
    val data: CreditsRank?,
):Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints, so 1 means true and 0 means false.
            dest.writeInt(if (success) 1 else 0)
        }
        dest.writeString(reason)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegralCashReviewResult> {
        override fun createFromParcel(parcel: Parcel): IntegralCashReviewResult {
            // Each presence read must come before its value read, or every later field shifts; for
            // example, a null success consumes one int, while a false one consumes two.
            return IntegralCashReviewResult(
                success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                reason = parcel.readString(),
                data = if (parcel.readInt() != 0) CreditsRank.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<IntegralCashReviewResult?> {
            return arrayOfNulls(size)
        }
    }
}
