package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.utils.StringUtils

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
    val lastCurrentAward: String? = null,
    val currentAwardType: Int? = null,
    val nextAwardType: Int? = null,
    val lastCurrentAwardType: Int? = null,
    val teamRankNext: CreditsRank? = null
) : Parcelable {

    /**
     * Currency symbol the award texts carry. The server sends it beside the rank (on the result
     * that holds it), so readers set it here before asking for award text.
     */
    var currentSymbol: String? = null

    val currentRankValue: Int
        get() = currentRank ?: 0

    val forecastRankValue: Int
        get() = forecastRank ?: 0

    /**
     * Points the forecast adds to the current score. For example, 950 now and 1200 forecast
     * give 250.
     */
    val diffIntegralValue: Int
        get() = (forecastScore ?: 0) - (currentScore ?: 0)

    val diffIntegral: String
        get() = StringUtils.formatNumberWithoutCurrency(diffIntegralValue.toDouble())

    /**
     * Ranks below 10 get a leading zero, so 7 becomes "07".
     */
    val forecastRankText: String
        get() = if (forecastRankValue < 10) "0$forecastRankValue" else "$forecastRankValue"

    val forecastScoreText: String
        get() = StringUtils.formatNumberWithoutCurrency((forecastScore ?: 0).toDouble())

    val currentScoreValue: Int
        get() = currentScore ?: 0

    /**
     * Award type 1 is treasure hunt cards (shown as "x" and a count); any other type is money.
     */
    val isCurrAwardCard: Boolean
        get() = currentAwardType == 1

    val isNextAwardCard: Boolean
        get() = nextAwardType == 1

    /**
     * The forecast rank is better (smaller) than the current one.
     */
    val isUpRank: Boolean
        get() = forecastRankValue in 1 until currentRankValue

    val isTeamUpRank: Boolean
        get() = teamRankNext?.isUpRank == true

    fun getCurrRank(): String = rankText(currentRankValue)

    fun getCurrScore(): String = scoreText(currentScore)

    fun getCurrAward(): String = awardText(currentAward, currentAwardType)

    fun getLastRank(): String = rankText(lastCurrentRank ?: 0)

    fun getLastScore(): String = scoreText(lastCurrentScore)

    fun getLastAward(): String = awardText(lastCurrentAward, lastCurrentAwardType)

    fun getNextRankValue(): Int = nextRank ?: 0

    fun getNextScoreValue(): Int = nextScore ?: 0

    @JvmName("nextAwardText")
    fun getNextAward(): String = awardText(nextAward, nextAwardType)

    private fun rankText(rank: Int): String = if (rank < 10) "0$rank" else "$rank"

    private fun scoreText(score: Int?): String =
        StringUtils.formatNumberWithoutCurrency((score ?: 0).toDouble())

    private fun awardText(award: String?, awardType: Int?): String =
        if (awardType == 1) "x" + (award ?: "") else (currentSymbol ?: "") + (award ?: "")

    fun getForecastAwardText(unitIsPrefix: Boolean = true): String {
        val award = forecastAward ?: ""
        return if (unitIsPrefix)
            (currentSymbol ?: "") + award
        else
            award + (currentSymbol ?: "")
    }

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
        dest.writeValue(currentAwardType)
        dest.writeValue(nextAwardType)
        dest.writeValue(lastCurrentAwardType)
        dest.writeParcelable(teamRankNext, flags)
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
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readParcelable(loader)
                )
            }

            override fun newArray(size: Int): Array<CreditsRank?> = arrayOfNulls(size)
        }
    }
}
