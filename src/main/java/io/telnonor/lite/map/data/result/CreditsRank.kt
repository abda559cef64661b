package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's standing in a credits round: current, forecast, next-stage and last-round rank,
 * score and award (awards are amounts as text, without the currency symbol).
 */
data class CreditsRank(
    val currentRank: Int? = null,
    val currentScore: Int? = null,
    val currentAward: String? = null,
    val forecastRank: Int? = null,
    val forecastScore: Int? = null,
    val forecastAward: String? = null,
    val nextRank: Int? = null,
    val nextScore: Int? = null,
    val nextAward: String? = null,
    val lastCurrentRank: Int? = null,
    val lastCurrentScore: Int? = null,
    val lastCurrentAward: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(currentRank)
        dest.writeValue(currentScore)
        dest.writeString(currentAward)
        dest.writeValue(forecastRank)
        dest.writeValue(forecastScore)
        dest.writeString(forecastAward)
        dest.writeValue(nextRank)
        dest.writeValue(nextScore)
        dest.writeString(nextAward)
        dest.writeValue(lastCurrentRank)
        dest.writeValue(lastCurrentScore)
        dest.writeString(lastCurrentAward)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditsRank> {
            override fun createFromParcel(parcel: Parcel): CreditsRank {
                val loader = CreditsRank::class.java.classLoader
                return CreditsRank(
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CreditsRank?> = arrayOfNulls(size)
        }
    }
}
