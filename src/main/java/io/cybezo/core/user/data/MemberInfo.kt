/*
 * Holds a user's membership and subscription state and answers status questions about it. It can
 * be passed between Android components as a Parcelable or as a Java Serializable. writeToParcel
 * and Creator.createFromParcel encode and decode the same field sequence, so they must change
 * together. The companion keeps feature keys, subscription message keys, combo month counts and a
 * mutable VIP_OFFER flag.
 */
package io.cybezo.core.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.JvmField

data class MemberInfo(
    val channel: Int?,
    var expireTime: Long?,//过期时间
    val becomeTime: Long?,//成为会员的时间
    val freeTime: Int?,
    var member: Boolean?,//是否是会员
    var product: Product?,
    val productId: Int?,
    var subStatus: Int? = 10086,//0：未订阅 1:正在订阅 2:退订
    val nextPayTime: Long?,//下次支付时间
    var hasBought: Boolean,//是否购买过
    var isNotOffer: Boolean
) : Serializable, Parcelable {

    fun notSubscribed() = subStatus != null && subStatus == 0

    fun subscribing() = subStatus != null && subStatus == 1


    /**
     * 退订正在生效
     */
    fun unsubscribe() = subStatus != null && subStatus == 2

    /**
     * 首次兑换订阅
     */
    fun redeemAndSubscribeForTheFirstTime(): Boolean =
        member == true && channel == -1 && subStatus == null

    /**
     * 订阅期结束后兑换订阅
     */
    fun redeemAtTheEndOfTheSubscriptionPeriod(): Boolean =
        member == true && channel == -1 && unsubscribe()


    /**
     * expireTime is compared in epoch milliseconds against the device clock. A null expireTime
     * counts as 0, so member = true with no expiry still gives false.
     */
    fun isMember() = member == true && (expireTime ?: 0L) > System.currentTimeMillis()

    fun broughtBeforeSuper() = hasBought == true

    class Creator : Parcelable.Creator<MemberInfo> {
        /**
         * Reads mirror writeToParcel: each nullable field is an int flag (0 = null) followed by
         * its value. Kotlin evaluates these arguments left to right, so reordering either side
         * misaligns every later field. The two trailing plain ints are hasBought and isNotOffer.
         */
        override fun createFromParcel(parcel: Parcel): MemberInfo =
            MemberInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<MemberInfo?> =
            arrayOfNulls(size)
    }

    companion object {
        const val NO_ADS = "NO_ADS"
        const val CLOUD_BACKUP = "CLOUD_BACKUP"
        const val VIEW_VISITOR_RECORDS = "VIEW_VISITOR_RECORDS"
        const val HISTORICAL_DYNAMICS = "HISTORICAL_DYNAMICS"
        const val MEMBER_DRESS_UP = "MEMBER_DRESS_UP"
        const val HIDE_VISITOR_RECORDS = "HIDE_VISITOR_RECORDS"
        const val PLACE_REMINDERS = "PLACE_REMINDERS"

        const val CURRENT_SUBSCRIPTION_TIME_NOT_ENOUGH = "current_subscription_not"
        const val CURRENT_SUBSCRIPTION_EXPIRES = "current_subscription_expires"
        /**
         * Being mutable and in the companion, one value is shared by every caller in the process.
         * It is neither parcelled nor serialized with instances.
         */
        var VIP_OFFER: Boolean = false

        const val A_MONTH_COMBO = 1//单月套餐
        const val A_QUARTER_COMBO = 3//单季套餐
        const val A_YEAR_COMBO = 12//单年套餐


        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is written as 1 followed by its value, or as a lone 0 when null. member
     * is stored as 1 or 0. For example, channel = null and expireTime = 5000 write 0, then 1, then
     * 5000L.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (channel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(channel)
        }
        if (expireTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expireTime!!)
        }
        if (becomeTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(becomeTime)
        }
        if (freeTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeTime)
        }
        if (member == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (member!!) 1 else 0)
        }
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product!!.writeToParcel(dest, flags)
        }
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productId)
        }
        if (subStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subStatus!!)
        }
        if (nextPayTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(nextPayTime)
        }
        dest.writeInt(if (hasBought) 1 else 0)
        dest.writeInt(if (isNotOffer) 1 else 0)
    }
}
