/*
 * Holds one coin review record, with its optional video review, platform review and credits-rank
 * data, and turns the raw nullable fields into display strings. Amounts, scores and awards go
 * through StringUtils.formatNumberWithoutCurrency. The caller chooses whether the currency symbol
 * goes before or after the value. Most rank getters pad single digits with a leading zero. The
 * record is passed as a Parcelable: writeToParcel writes each nullable field as a 0/1 presence
 * flag followed by its value, and CREATOR reads them back in the same sequence, so the two must
 * change together.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.utils.StringUtils

data class CashReviewResult(val coinId: Long, val coinNo: String, val currentSymbol: String? = null, val coinType: String? = null, val virtualType: Int? = null,
                            val amount: Double? = 0.0, var videoReview: VideoReview? = null, val platformReview: PlatformReview? = null, var submitTimeOutState: Int? = null,
                            val submitEndTime: Long? = null, val submitLimitHours: Int? = null, val groupCreditsId: Long? = null,
                            var creditsRank: CreditsRank? = null) : Parcelable {
    companion object {
        /**
         * When submitTimeOutState is null, isTimeOut and isNotTimeOut both return false, so
         * neither state is assumed.
         */
        const val STATE_TIME_OUT = 1
        const val STATE_NOT_TIME_OUT = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CashReviewResult> {
            override fun createFromParcel(parcel: Parcel): CashReviewResult {
                // Each `if(parcel.readInt()==0) null else ...` first reads the presence flag and
                // then reads the value only if the flag is 1. Kotlin evaluates arguments left to
                // right, so this argument order must match the write order in writeToParcel.
                // Strings carry no flag because writeString and readString handle null themselves.
                // coinNo is non-null when written, which is why `!!` is used here.
                return CashReviewResult(parcel.readLong(), parcel.readString()!!, parcel.readString(), parcel.readString(), if(parcel.readInt()==0) null else parcel.readInt(), if(parcel.readInt()==0) null else parcel.readDouble(),
                    if(parcel.readInt()==0) null else VideoReview.CREATOR.createFromParcel(parcel),if(parcel.readInt()==0) null else PlatformReview.CREATOR.createFromParcel(parcel), if(parcel.readInt()==0) null else parcel.readInt(), if(parcel.readInt()==0) null else parcel.readLong(),
                    if(parcel.readInt()==0) null else parcel.readInt(), if(parcel.readInt()==0) null else parcel.readLong(),
                    if(parcel.readInt()==0) null else CreditsRank.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CashReviewResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getCoinTypeValue(): String {
        return coinType?:""
    }

    fun getCoinNumberValue(): String {
        return coinNo
    }

    fun getAmountValue(): String {
        return StringUtils.formatNumberWithoutCurrency(amount?:0.0)
    }

    /**
     * Truncates toward zero rather than rounding, so 12.9 gives "12", and a null amount gives "0".
     */
    fun getIntegralValue(): String {
        return amount?.toInt()?.toString()?:"0"
    }

    /**
     * A null currentSymbol adds nothing, so only the formatted amount is returned.
     */
    fun getMoneyValue(unitIsPrefix: Boolean = true): String {
        return if (unitIsPrefix)
            (currentSymbol?:"")+getAmountValue()
        else
            getAmountValue()+(currentSymbol?:"")
    }

    /**
     * Only a virtualType of exactly 1 counts as virtual; null or any other value returns false.
     */
    fun isVirtualCoin(): Boolean {
        virtualType?.let {
            if (it == 1) return true
        }
        return false
    }

    fun isNotTimeOut(): Boolean {
        return submitTimeOutState != null && submitTimeOutState == STATE_NOT_TIME_OUT
    }

    fun isTimeOut(): Boolean {
        submitTimeOutState?.let {
            if (it == STATE_TIME_OUT) return true
        }
        return false
    }

    fun getEndTimeValue(): Long {
        return submitEndTime?:0L
    }

    fun getLimitHourValue(): Int {
        // A missing limit falls back to 1 hour, not 0.
        return submitLimitHours?:1
    }

    fun getCurrRankValue(): Int {
        return creditsRank?.currentRank?:0
    }

    fun getCurrRank(): String {
        val currRank = getCurrRankValue()
        // A rank of 0, which also covers a missing creditsRank, is shown as "999+". A rank of 7
        // becomes "07" and 12 stays "12".
        if (currRank == 0) return "999+"
        return if (currRank < 10) "0$currRank" else "$currRank"
    }

    fun getCurrTempRank(): String {
        var currResultRank = getCurrRankValue()
        // A positive forecast rank takes priority over the current one. For example, current 15
        // with forecast 3 gives "03", and both being 0 gives "999+".
        if (getForecastRankValue() > 0) currResultRank = getForecastRankValue()
        if (currResultRank == 0) return "999+"
        return if (currResultRank < 10) "0$currResultRank" else "$currResultRank"
    }

    fun getCurrAward(unitIsPrefix: Boolean = true): String {
        val currAward = creditsRank?.currentAward?:""
        return if (unitIsPrefix)
            (currentSymbol?:"")+currAward
        else
            currAward+(currentSymbol?:"")
    }

    fun getCurrScoreValue(): Int {
        return creditsRank?.currentScore?:0
    }

    fun getCurrScore(): String {
        val currScore = getCurrScoreValue().toDouble()
        return StringUtils.formatNumberWithoutCurrency(currScore)
    }

    fun getTempScore(): String {
        var currTempScore: Double = getForecastScoreValue()
        // A forecast score of 0.0 is treated as absent. The estimate then adds the truncated
        // amount to the current score, so a score of 100 with an amount of 25.7 gives 125.0 before
        // formatting.
        if (currTempScore == 0.0) {
            currTempScore = getCurrScoreValue().toDouble() + (amount?.toInt() ?: 0)
        }
        return StringUtils.formatNumberWithoutCurrency(currTempScore)
    }

    fun getForecastRankValue(): Int {
        return creditsRank?.forecastRank?:0
    }

    fun getForecastRank(): String {
        val forecastRank = getForecastRankValue()
        // Unlike getCurrRank, a rank of 0 here becomes "00" rather than "999+". getNextRank and
        // getLastRank follow the same rule.
        return if (forecastRank < 10) "0$forecastRank" else "$forecastRank"
    }

    fun getForecastScoreValue(): Double {
        return creditsRank?.forecastScore?.toDouble()?:0.0
    }

    fun getForecastScore(): String {
        val forecastScore = getForecastScoreValue()
        return StringUtils.formatNumberWithoutCurrency(forecastScore)
    }

    fun getForecastAwardValue(): String {
        val forecastAward = creditsRank?.forecastAward?:""
        // An award of "0" is treated as no award and gives an empty string. getForecastAward below
        // does not filter "0", so it can return the symbol joined to "0".
        return if (forecastAward != "0") forecastAward else ""
    }

    fun getForecastAward(unitIsPrefix: Boolean = true): String {
        val forecastAward = creditsRank?.forecastAward?:""
        return if (unitIsPrefix)
            (currentSymbol?:"")+forecastAward
        else
            forecastAward+(currentSymbol?:"")
    }

    fun hasNextStage(): Boolean {
        // A null creditsRank makes the safe call yield null, and isNullOrBlank is true for null.
        // So this is true only when nextAward exists and contains non-whitespace text.
        return !creditsRank?.nextAward.isNullOrBlank()
    }

    fun getNextAward(unitIsPrefix: Boolean = true): String {
        // When nextAward is missing, the result is just the currency symbol, or an empty string if
        // that is null too.
        val nextAward = creditsRank?.nextAward?:""
        return if (unitIsPrefix)
            (currentSymbol?:"")+nextAward
        else
            nextAward+(currentSymbol?:"")
    }

    fun getNextRankValue(): Int {
        return creditsRank?.nextRank?:0
    }

    fun getNextRank(): String {
        val nextRank = getNextRankValue()
        return if (nextRank < 10) "0$nextRank" else "$nextRank"
    }

    fun getNextScoreValue(): Int {
        return creditsRank?.nextScore?:0
    }

    fun getNextScore(): String {
        val nextScore = getNextScoreValue().toDouble()
        return StringUtils.formatNumberWithoutCurrency(nextScore)
    }

    fun getLastAward(unitIsPrefix: Boolean = true): String {
        val lastCurrentAward = creditsRank?.lastCurrentAward?:""
        return if (unitIsPrefix)
            (currentSymbol?:"")+lastCurrentAward
        else
            lastCurrentAward +(currentSymbol?:"")
    }

    fun getLastRankValue(): Int {
        return creditsRank?.lastCurrentRank?:0
    }

    fun getLastRank(): String {
        val lastRank = getLastRankValue()
        return if (lastRank < 10) "0$lastRank" else "$lastRank"
    }

    fun getLastScore(): String {
        // lastCurrentScore is converted to Double so it can be passed to the shared number
        // formatter; a missing value gives 0.0.
        val score: Double = creditsRank?.lastCurrentScore?.toDouble()?:0.0
        return StringUtils.formatNumberWithoutCurrency(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is binding: the same field sequence and the same 0/1 flag convention must be
     * kept in CREATOR.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(coinId)
        dest.writeString(coinNo)
        dest.writeString(currentSymbol)
        dest.writeString(coinType)
        if (virtualType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualType)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        // The var property is copied into a local so the null check smart-casts. The same is done
        // for submitTimeOutState and creditsRank, while val properties can be checked directly.
        val videoReview = this.videoReview
        if (videoReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline, right after the flag, and its own
            // CREATOR reads them back from that position.
            videoReview.writeToParcel(dest, flags)
        }
        if (platformReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            platformReview.writeToParcel(dest, flags)
        }
        val submitTimeOutState = this.submitTimeOutState
        if (submitTimeOutState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(submitTimeOutState)
        }
        if (submitEndTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(submitEndTime)
        }
        if (submitLimitHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(submitLimitHours)
        }
        if (groupCreditsId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(groupCreditsId)
        }
        val creditsRank = this.creditsRank
        if (creditsRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creditsRank.writeToParcel(dest, flags)
        }
    }
}
