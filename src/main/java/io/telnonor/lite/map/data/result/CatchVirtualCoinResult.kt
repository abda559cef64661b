/*
 * Holds the result of catching a virtual coin and passes it between components as a Parcelable.
 * The accessors turn nullable fields into fixed values: a missing result code reads as failure, a
 * missing animation code as 0 and a missing notice as an empty string, and the distance is
 * formatted for display. Writing and reading must follow the same field order. Each nullable
 * number or object is preceded by an int marker, 0 for absent and 1 for present, while the two
 * strings are written directly.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.cybezo.core.utils.MetersUnitUtils

data class CatchVirtualCoinResult(
    val resultCode: Int? = null, // 结果码
    val coinValueType: Int? = null, // 虚拟币类型
    val coinInfoAppVo: CoinData? = null, // 虚拟币信息
    val animationCode: Int? = null, // 动画码
    val prizeInfoVo: CouponData? = null, // 代金券信息
    val distance: Int? = null, // 捕获区域
    val noticeContent: String? = null, // 公告内容
    val currentSymbol: String? = null,
    val userRankForecastInfoVO: CreditsRank? = null, // 信用积分
) : Parcelable {
    // 是否积分币
    private val isIntegralCoin: Boolean
        get() = coinValueType == 1

    // 是否自定义币/代金券
    val isCustomCoin: Boolean
        get() = coinValueType == 2

    // 是否积分币和自定义币
    private val isIntegralAndCustomCoin: Boolean
        get() = coinValueType == 3

    // 是否包含积分币（单独或组合）
    fun hasIntegral(): Boolean {
        // True for type 1 or 3; type 2 alone, or a null type, gives false.
        return isIntegralCoin || isIntegralAndCustomCoin
    }

    // 获取结果码
    fun getResultCodeValue(): Int {
        // A null code counts as CODE_FAIL (1000), so callers cannot tell a missing code from an
        // explicit failure.
        return resultCode ?: CODE_FAIL
    }

    // 获取动画码
    fun getAnimCode(): Int {
        return animationCode ?: 0
    }

    // 获取捕获提示内容
    fun getShowCatchHint(): String {
        return noticeContent ?: ""
    }

    // 获取捕获距离限制
    fun getCatchDistanceLimit(): String {
        // Null and zero both give an empty string. Any other value is passed to MetersUnitUtils as
        // a Double, so 150 becomes 150.0.
        return if (distance == null || distance == 0) "" else MetersUnitUtils.getShowDistance(
            distance.toDouble()
        )
    }

    companion object {
        // 动画成功
        const val CODE_ANIM_SUCCEED: Int = 1

        // 动画失败
        const val CODE_ANIM_FAIL: Int = 0

        // 成功
        const val CODE_SUCCEED: Int = 200

        // 失败
        const val CODE_FAIL: Int = 1000

        // 没有登录
        const val CODE_NOT_ACCOUNT: Int = 1001

        // 地图失败次数
        val failRange: Pair<Int, Int> = Pair(2, 6)

        // 缺失卡片
        const val CODE_LACK_CARD = 1002

        // 引导动画码
        const val CODE_GUIDE = -99999


        @JvmField
        val CREATOR: Parcelable.Creator<CatchVirtualCoinResult> = object : Parcelable.Creator<CatchVirtualCoinResult> {
            override fun createFromParcel(parcel: Parcel): CatchVirtualCoinResult {
                // Each argument reads its presence int first and only then the value, matching
                // writeToParcel. Arguments follow constructor order, so reordering either side
                // shifts every later read. The last field tests != 0, which is the same check with
                // the branches swapped.
                return CatchVirtualCoinResult(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else CoinData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else CouponData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) CreditsRank.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<CatchVirtualCoinResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every nullable field follows this pattern: write 0 alone when null, otherwise 1 followed
        // by the value. The reader therefore always takes one int before deciding whether to read
        // more.
        if (resultCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(resultCode)
        }
        if (coinValueType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(coinValueType)
        }
        if (coinInfoAppVo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            coinInfoAppVo.writeToParcel(dest, flags)
        }
        if (animationCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(animationCode)
        }
        if (prizeInfoVo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            prizeInfoVo.writeToParcel(dest, flags)
        }
        if (distance == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(distance)
        }
        // The strings carry no presence int because Parcel.writeString accepts null itself.
        dest.writeString(noticeContent)
        dest.writeString(currentSymbol)
        if (userRankForecastInfoVO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            userRankForecastInfoVO.writeToParcel(dest, flags)
        }
    }
}
