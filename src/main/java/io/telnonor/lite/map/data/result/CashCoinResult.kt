/*
 * Carries a flag and a coin between Android components as a Parcelable, writing the flag first and
 * then the coin's own fields, and reading them back in that same order.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.treasureHunt.CoinData

data class CashCoinResult(
    val flag: Int,
    val coinInfoAppVo: CoinData,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flag)
        // The coin writes its fields inline with no presence marker, so the coin must never be
        // null, and the reader must call CoinData's creator right after the int.
        coinInfoAppVo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashCoinResult> = object : Parcelable.Creator<CashCoinResult> {
            // The read order must match writeToParcel exactly: first the int, then the coin.
            override fun createFromParcel(parcel: Parcel): CashCoinResult {
                return CashCoinResult(
                    parcel.readInt(),
                    CoinData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CashCoinResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
