/*
 * Holds one treasure-hunt activity configuration and turns its values into display decisions and
 * strings: reward amount text, icon, countdown, redeem and frequency rules, and fence-circle
 * visibility and radius. Most fields are nullable, and each accessor turns null into a fixed
 * fallback such as false, 0, -1, "" or "--". The Parcelable code writes and reads the fields in
 * one fixed order. Every nullable number, boolean and nested object is preceded by a 1/0 presence
 * int, so writeToParcel and CREATOR.createFromParcel must always be changed together. Only
 * useUserLocationShowFenceSwitch is a var, so it is the one input that can change the fence result
 * of an existing instance.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.domain.R
import io.cybezo.core.utils.StringUtils

/**
 * As a data class, equality and copy() cover every constructor property, and the virtual item list
 * is compared by its contents. Defaults such as coinLocationFenceMeter = 50 apply only to direct
 * construction; a parcel round trip keeps a null field null.
 */
data class THConfigData(
    val id: Long,
    val countDownSwitch: Int?,
    val startTime: Long?,
    val endTime: Long?,

    val ruleLink: String? = null,
    val safeInstrLink: String? = null,
    val circleInstrLink: String? = null,
    val bindIntimacy: Int? = null,
    val coinRedeemLimit: Int? = null,
    val securityConfig: SecurityConfig?,
    val virtualCoinItems: ArrayList<VirtualPropData>? = null,
    val amountMin: String?,
    val amountMax: String?,
    val copperAmountMin: String?,
    val copperAmountMax: String?,
    val goldAmount: String?,
    val sliverAmount: String?,
    val currentSymbol: String?,
    val creditAmountMin: String?,
    val creditAmountMax: String?,
    val copperCreditAmountMin: String?,
    val copperCreditAmountMax: String?,
    val goldCreditAmount: String?,
    val sliverCreditAmount: String?,
    val awardShowType: String?,
    val creditsDescLink: String?,

    val complianceCoinLocationFenceSwitch: Int? = 0,
    val complianceVirtualCoinLocationFenceSwitch: Int? = 0,
    val useCoinCircleShowFenceSwitch: Int? = 0,
    var useUserLocationShowFenceSwitch: Int? = 0,
    val coinLocationFenceMeter: Int? = 50,

    val locationComplianceCoinLocationFenceSwitch: Int? = 0,
    val locationComplianceVirtualCoinLocationFenceSwitch: Int? = 0,
    val coinIcon: String? = "",
    val virtualCatchRuleLink: String? = "",
    val showAwardNotice:Boolean? = false,
    val showWelfareNotice:Boolean? = false,
    val welfareEntranceSwitch:Boolean? = false
) : Parcelable {

    // A null notice flag counts as not shown, and the two methods below follow the same rule.
    fun showRewardAnnouncement(): Boolean {
        return showAwardNotice ?: false
    }
    fun showSuperBenefits(): Boolean {
        return showWelfareNotice ?: false
    }
    fun showWelfareEntranceSwitch(): Boolean {
        return welfareEntranceSwitch ?: false
    }


    // These are substring checks on awardShowType: "0" enables coin display and "1" enables
    // points. A value like "0,1" turns both on, and null turns both off.
    fun showCoin() = awardShowType?.contains("0") ?: false
    fun showIntegral() = awardShowType?.contains("1") ?: false

    // Puts the currency symbol before each bound. Symbol "$" with min "10" and max "50" builds "$"
    // + formatNumber("10") + "-$" + formatNumber("50"). A null bound or symbol is passed on as an
    // empty string rather than skipped.
    fun getCoinRangeStr(): String {
        val amountMin = amountMin ?: ""
        val amountMax = amountMax ?: ""

        return "${currentSymbol ?: ""}${StringUtils.formatNumber(amountMin)}-${currentSymbol ?: ""}${
            StringUtils.formatNumber(
                amountMax
            )
        }"

    }

    // Uses the same layout as getCoinRangeStr, but for the credit bounds and with no currency
    // symbol.
    fun getIntegralRangeStr(): String {
        val min = creditAmountMin ?: ""
        val max = creditAmountMax ?: ""
        return "${StringUtils.formatNumber(min)}-${StringUtils.formatNumber(max)}"
    }

    // 黄金、白银的数值，isIntegral 时取积分数值
    private fun getAmountValue(type: String, isIntegral: Boolean = false): String {
        // Any type other than "gold" falls through to the sliver fields, so an unknown type reads
        // sliver values. Both candidates are picked first, isIntegral chooses between them at the
        // return, and a null choice becomes "".
        val amount = if (type == "gold") {
            this.goldAmount
        } else {
            sliverAmount
        }

        val integralAmount = if (type == "gold") {
            goldCreditAmount
        } else {
            sliverCreditAmount
        }
        return (if (isIntegral) integralAmount else amount) ?: ""
    }

    // 铜币：最小数-最大数，货币符合固定在最小值和最大值上
    private fun getMinAmountValue(isIntegral: Boolean = false): String {
        return if (isIntegral) {
            copperCreditAmountMin
        } else {
            copperAmountMin
        } ?: ""
    }

    private fun getMaxAmountValue(isIntegral: Boolean = false): String {
        return if (isIntegral) {
            copperCreditAmountMax
        } else {
            copperAmountMax
        } ?: ""
    }

    // Receives values that the getters have already turned from null into "", so null and
    // whitespace-only input both show "--". Otherwise symbol "¥" and value "20" give "¥20".
    private fun getMoneyValue(value: String): String {
        return if (value.isBlank()) "--" else "${currentSymbol ?: ""}$value"
    }

    // Credit bounds are used as they are, while currency bounds go through getMoneyValue and gain
    // the symbol. With credit min "5" and max "30" the result is "5-30". With both credit bounds
    // null, both sides are "" and the result is "--".
    private fun getRangeValue(isIntegral: Boolean): String {

        val min = if (isIntegral) {
            getMinAmountValue(isIntegral = true)
        } else {
            getMinAmountValue().let { getMoneyValue(it) }
        }

        val max = if (isIntegral) {
            getMaxAmountValue(isIntegral = isIntegral)
        } else {
            getMaxAmountValue().let { getMoneyValue(it) }
        }

        return if (min.isBlank() && max.isBlank()) "--" else "$min-$max"
    }

    // Builds the reward text: "copper" gets a min-max range from getRangeValue, and every other
    // type gets one gold or sliver value from getAmountValue. For type "gold" with goldAmount
    // "100" and symbol "$" the result is "$100". With isIntegral and a blank goldCreditAmount it
    // is "--".
    fun getShowMoneyStr(type: String, isIntegral: Boolean = false): String {

        return if (type == "copper") {
            getRangeValue(isIntegral)
        } else {
            (if (isIntegral) {
                getAmountValue(type, isIntegral = true).let {
                    if (it.isBlank()) "--" else it
                }
            } else {
                getAmountValue(type).let {
                    getMoneyValue(it)
                }
            })
        }
    }

    // Returns Any because the result is either the Int drawable id or the coinIcon string. The
    // drawable id is used when coinIcon is null or blank, and the trailing ?: "" only satisfies
    // the nullable type.
    fun getActivityIcon(): Any {
        return if (coinIcon.isNullOrBlank()) R.drawable.commom_logo_treasure_hunt else coinIcon ?: ""
    }

    //获取道具
    fun getDefaultVirtualProp(): VirtualPropData? {
        // Returns null both for a missing list and, through firstOrNull, for an empty one.
        if (virtualCoinItems == null) {
            return null
        }
        return virtualCoinItems.firstOrNull()
    }

    // Only the exact value 1 requires intimacy binding; null or any other number does not.
    fun isNeedBindIntimacy(): Boolean {
        return this.bindIntimacy == 1
    }

    //兑换限制，未设置时为-1
    fun getCoinRedeemLimitValue(): Int {
        return this.coinRedeemLimit ?: -1
    }

    //是否开启距离限制，-1就是未设置，则不需要检查
    fun isNeedCheckDistance() = getCoinRedeemLimitValue() != -1


    //倒计时开关
    fun showCountDown(): Boolean {
        // The countdown shows only when the switch is exactly 1; null and 0 both hide it.
        return this.countDownSwitch == 1
    }

    fun getFrequency(): Int {
        // A missing securityConfig or frequency reads as 0, which isOnlyFirst treats as
        // first-time-only. A frequency other than 0 or 1 makes both isOnlyFirst and isEveryDay
        // false.
        return securityConfig?.frequency ?: 0
    }

    fun isOnlyFirst() = getFrequency() == 0
    fun isEveryDay() = getFrequency() == 1

    //==================时间相关=============
    //活动开始时间
    fun getStartTimeValue(): Long {
        // A null start time is reported as 0 rather than null; getEndTimeValue does the same.
        return startTime ?: 0
    }

    //活动结束时间
    fun getEndTimeValue(): Long {
        return endTime ?: 0
    }

    //用内部是否需要显示围栏圈
    fun isShowCoinFence(isVirtualCoin: Boolean): Boolean {
        // Combines two independent modes with OR: the fence shows if either the user-distance
        // switches or the coin-circle switches enable it for this kind of coin.
        return showCoinFenceByUserDistance(isVirtualCoin) || showCoinFenceByCoinCircle(isVirtualCoin)
    }
    //使用金币圈，是否显示围栏圈和点
    private fun showCoinFenceByCoinCircle(isVirtualCoin: Boolean): Boolean {
        // Needs both the coin-circle master switch and the compliance switch for this coin kind to
        // equal 1; null or any other value counts as off. For example, master 1 and virtual switch
        // 0 with isVirtualCoin true gives false.
        val isShow = if (useCoinCircleShowFenceSwitch == 1) {
            if (isVirtualCoin) {
                complianceVirtualCoinLocationFenceSwitch == 1
            } else {
                complianceCoinLocationFenceSwitch == 1
            }
        } else {
            false
        }
        return isShow
    }

    //使用用户距离，是否显示围栏圈和点
    fun showCoinFenceByUserDistance(isVirtualCoin: Boolean): Boolean {
        // Makes the same two-level check as showCoinFenceByCoinCircle, but on the
        // location-compliance switches. Its master switch is the mutable field, so the result can
        // change after construction.
        val isShow = if (useUserLocationShowFenceSwitch == 1) {
            if (isVirtualCoin) {
                locationComplianceVirtualCoinLocationFenceSwitch == 1
            } else {
                locationComplianceCoinLocationFenceSwitch == 1
            }
        } else {
            false
        }
        return isShow
    }

    //获取围栏圈的半径
    fun getShowCoinFenceDistance(): Int {
        //直径
        val coinLocationFenceMeter = coinLocationFenceMeter
        return if (coinLocationFenceMeter != null) {
            // Treats the configured value as a diameter in meters and halves it with integer
            // division: the default 50 gives 25 and 35 gives 17. A null value falls back to 25,
            // which is half of the default.
            coinLocationFenceMeter / 2
        } else {
            25
        }
    }

    // Returns 0 because no special objects such as file descriptors are flattened into the parcel.
    override fun describeContents() = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here is the wire format. createFromParcel reads the same fields in
        // the same order, so any shift misaligns every later read.
        dest.writeLong(id)
        // A nullable number is written as a presence int, 1 when present and 0 when absent,
        // followed by the value only when present. An absent field therefore takes one int instead
        // of two.
        this.countDownSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.startTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.endTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }

        // writeString stores null itself, so string fields need no separate presence flag.
        dest.writeString(ruleLink)
        dest.writeString(safeInstrLink)
        dest.writeString(circleInstrLink)

        this.bindIntimacy?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.coinRedeemLimit?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        // The nested config writes its own fields right after the flag, and SecurityConfig.CREATOR
        // must read exactly that much back.
        this.securityConfig?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        if (virtualCoinItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The item count goes before the items so the reader knows how many VirtualPropData
            // entries to parse. A non-null empty list is written as flag 1 and count 0, and it
            // comes back empty rather than null.
            dest.writeInt(virtualCoinItems.size)
            virtualCoinItems.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        dest.writeString(amountMin)
        dest.writeString(amountMax)
        dest.writeString(copperAmountMin)
        dest.writeString(copperAmountMax)
        dest.writeString(goldAmount)
        dest.writeString(sliverAmount)
        dest.writeString(currentSymbol)

        dest.writeString(creditAmountMin)
        dest.writeString(creditAmountMax)
        dest.writeString(copperCreditAmountMin)
        dest.writeString(copperCreditAmountMax)
        dest.writeString(goldCreditAmount)
        dest.writeString(sliverCreditAmount)

        dest.writeString(awardShowType)
        dest.writeString(creditsDescLink)
        this.complianceCoinLocationFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.complianceVirtualCoinLocationFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.useCoinCircleShowFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.useUserLocationShowFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        this.coinLocationFenceMeter?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.locationComplianceCoinLocationFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }

        this.locationComplianceVirtualCoinLocationFenceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(coinIcon)
        dest.writeString(virtualCatchRuleLink)

        // Booleans use the same presence flag, then 1 for true and 0 for false, which keeps null
        // distinct from false.
        this.showAwardNotice?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        this.showWelfareNotice?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        this.welfareEntranceSwitch?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

    }

    // The companion object is named CREATOR because that is the static field name Parcelable
    // requires for the Android framework to find the factory.
    companion object CREATOR : Parcelable.Creator<THConfigData> {
        override fun createFromParcel(parcel: Parcel): THConfigData {
            val id = parcel.readLong()
            // The has-prefixed values are true when the flag is 0, meaning the field was absent,
            // so true leads to null here.
            val hasCountDownSwitch = parcel.readInt() == 0
            val countDownSwitch = if (hasCountDownSwitch) null else parcel.readInt()

            val hasStartTime = parcel.readInt() == 0
            val startTime = if (hasStartTime) null else parcel.readLong()

            val hasEndTime = parcel.readInt() == 0
            val endTime = if (hasEndTime) null else parcel.readLong()

            val ruleLink = parcel.readString()
            val safeInstrLink = parcel.readString()
            val circleInstrLink = parcel.readString()

            val hasBindIntimacy = parcel.readInt() == 0
            val bindIntimacy = if (hasBindIntimacy) null else parcel.readInt()

            val hasCoinRedeemLimit = parcel.readInt() == 0
            val coinRedeemLimit = if (hasCoinRedeemLimit) null else parcel.readInt()

            val hasSecurityConfig = parcel.readInt() == 0
            val securityConfig =
                if (hasSecurityConfig) null else SecurityConfig.CREATOR.createFromParcel(parcel)


            // Flag 0 gives null. Otherwise the count sets the list capacity and drives exactly
            // that many VirtualPropData reads.
            val virtualItems: ArrayList<VirtualPropData>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<VirtualPropData>(count).apply {
                    for (i in 0 until count) {
                        this.add(VirtualPropData.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val amountMin = parcel.readString()
            val amountMax = parcel.readString()

            val copperAmountMin = parcel.readString()
            val copperAmountMax = parcel.readString()

            val goldAmount = parcel.readString()
            val sliverAmount = parcel.readString()

            val currentSymbol = parcel.readString()


            val creditAmountMin = parcel.readString()
            val creditAmountMax = parcel.readString()

            val copperCreditAmountMin = parcel.readString()
            val copperCreditAmountMax = parcel.readString()

            val goldCreditAmount = parcel.readString()
            val sliverCreditAmount = parcel.readString()

            val awardShowType = parcel.readString()
            val creditsDescLink = parcel.readString()



            // These fields read the flag inline, and any nonzero flag counts as present.
            val complianceCoinLocationFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()

            val complianceVirtualCoinLocationFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()

            val useCoinCircleShowFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()

            val useUserLocationShowFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val coinLocationFenceMeter = if (parcel.readInt() == 0) null else parcel.readInt()

            val locationComplianceCoinLocationFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val locationComplianceVirtualCoinLocationFenceSwitch =
                if (parcel.readInt() == 0) null else parcel.readInt()

            val icon = parcel.readString()
            val virtualCatchRuleLink = parcel.readString()

            // After a present flag, any nonzero stored int becomes true, which matches the 1/0
            // written by writeToParcel.
            val showAwardNotice =if (parcel.readInt() == 0) null else parcel.readInt()!=0
            val showWelfareNotice =if (parcel.readInt() == 0) null else parcel.readInt()!=0
            val welfareEntranceSwitch =if (parcel.readInt() == 0) null else parcel.readInt()!=0

            // The arguments are positional, so their order must match the constructor's parameter
            // order. The restored useUserLocationShowFenceSwitch keeps whatever value the var held
            // when the parcel was written.
            return THConfigData(
                id,
                countDownSwitch,
                startTime,
                endTime,
                ruleLink,
                safeInstrLink,
                circleInstrLink,
                bindIntimacy,
                coinRedeemLimit,
                securityConfig,
                virtualItems,
                amountMin,
                amountMax,
                copperAmountMin,
                copperAmountMax,
                goldAmount,
                sliverAmount,
                currentSymbol,
                creditAmountMin,
                creditAmountMax,
                copperCreditAmountMin,
                copperCreditAmountMax,
                goldCreditAmount,
                sliverCreditAmount,
                awardShowType,
                creditsDescLink,
                complianceCoinLocationFenceSwitch,
                complianceVirtualCoinLocationFenceSwitch,
                useCoinCircleShowFenceSwitch,
                useUserLocationShowFenceSwitch,
                coinLocationFenceMeter,
                locationComplianceCoinLocationFenceSwitch,
                locationComplianceVirtualCoinLocationFenceSwitch,
                icon,virtualCatchRuleLink,
                showAwardNotice,
                showWelfareNotice,
                welfareEntranceSwitch
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<THConfigData?> {
            return arrayOfNulls(size)
        }

    }
}
