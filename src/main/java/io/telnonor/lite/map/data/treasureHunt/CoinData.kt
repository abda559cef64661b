/*
 * CoinData holds one treasure-hunt coin as a map marker. Its constructor properties carry the
 * coin's server fields, and the methods turn the nullable fields into display strings and state
 * flags. It joins the map layer through BaseMapMarkerData overrides such as key, markerId and
 * markerType. It travels between Android components as a Parcelable, where writeToParcel and
 * CREATOR must keep the same field order. coinChange compares two snapshots of the same coin, and
 * copyWithInterfaceProps copies clustering state that the data-class copy() leaves out.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.interfaces.IAnalyzeData
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.location.LocationTools
import io.cybezo.core.utils.StringUtils
import io.cybezo.utwidget.utils.i18n

/**
 * Only these constructor properties take part in the generated equals, hashCode, copy and
 * toString. Properties declared in the body, such as shrinkSuccess and from, and base-class state
 * are not compared or carried over by copy(). Most fields are nullable, so the getters below map
 * null to "", 0, 0L or false.
 */
data class CoinData(
    val coinId: Long,// 金币id
    val coinNo: String? = null,// 金币编号
    val currencyCode: String? = null,// 货币符 [€]
    var verifyState: String? = null,// {“揭示验证”: "WAIT_VERIFY", "已揭晓": "VERIFIED"} 金币状态
    val minAmount: String? = "",
    val maxAmount: String? = "",
    var clueNo: Int? = null,// 线索数量
    var clue: String? = null,// 线索
    val type: String? = null,// 金币类型 [copper, silver, gold, default],
    val amount: Double? = 0.0,
    val link: LinkData? = null,
    val verifierId: Long? = null,
    val verifierNickName: String? = null,
    val verifierUrl: String? = null,
    val verifierTime: Long? = null,
    val coinCircleVo: CoinCircleInfo? = null,// 金币圈信息
    val longitude: Double? = null,
    val latitude: Double? = null,
    val withdrawalAccountStatus: Int? = 0,// 是否绑定支付宝 1 未开始 2 已绑定
    var userCardNum: Int? = 0,// 用户累计卡片数量
    val ruleLink: String? = null,// 规则链接
    val safeInstrLink: String? = null,// 安全守则
    val circleInstrLink: String? = null,// 金币圈说明
    var throwState: String? = null,// 丢币状态：ABANDON 已放弃，READY_THROW 可以抛出 WAIT_THROW 待揭晓
    val abandonTime: Long? = null,//放弃时间
    val abandonNote: String? = null,//放弃原因
    val abandonType: Int? = null,//放弃原因类型
    var virtualType: Int? = 0,// 0=真实金币，1=虚拟币
    var virtualCoinCatchReduceCards: ArrayList<Int>? = null,// 虚拟币捕捉消耗卡片
    val coinValueType: Int? = 0,//0 = 金额 1 = 积分 2 = 奖品
    val reserveThrowTime: Long? = null,//开抛时间 存在=预发状态
    var reserveCoin: Boolean? = false,//是否预约
    val coinVirtualTemplateUrl: String? = null, // 虚拟币加载动效
    val coinVirtualTemplateAudio: String? = null, // 虚拟币音乐
    val coinVirtualTemplateDesc: String? = null, // 虚拟币描述
    val coinVirtualTemplateCover: String? = null, // 虚拟币封面
    val prizeInfoVo: CouponData? = null, // 优惠券数据
) : BaseMapMarkerData(), Parcelable, IAnalyzeData {

    // These string constants are what verifyState, type and throwState are compared against. Any
    // value not listed here makes every matching is… check return false.
    companion object {
        const val TYPE_COIN_DEFAULT = "default"// 金币
        const val TYPE_COIN_COPPER = "copper" // 铜币
        const val TYPE_COIN_SILVER = "silver" // 银币
        const val TYPE_COIN_GOLD = "gold" // 金币

        const val VERIFY_STATE_WAIT_VERIFIED = "WAIT_VERIFY" // 待揭示
        const val VERIFY_STATE_VERIFIED = "VERIFIED" // 可兑换

        const val THROW_STATE_ABANDON = "ABANDON" // 放弃 没有抛到地图上
        const val THROW_STATE_READY_THROW = "READY_THROW" // 可以抛 存在地图上
        const val THROW_STATE_WAIT_THROW = "WAIT_THROW" // 未揭晓 存在地图上

        /**
         * CREATOR rebuilds the object by reading values in exactly the order writeToParcel writes
         * them. Adding, removing or reordering a field in one place without the other shifts every
         * later read onto the wrong bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CoinData> =
            object : Parcelable.Creator<CoinData> {
                override fun createFromParcel(parcel: Parcel): CoinData {
                    // Arguments are passed by position, so each read must line up with the
                    // matching constructor parameter. Strings are read directly because readString
                    // carries its own null. An explicit null read here replaces the constructor
                    // default, for example the "" default of minAmount.
                    return CoinData(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            // Each nullable non-string value is preceded by an int flag. A flag of
                            // 0 means writeToParcel saw null; any other flag means the value
                            // follows.
                            null
                        } else {
                            parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The nested parcelable reads its own fields from the current parcel
                            // position, so it must consume exactly what its writeToParcel wrote.
                            LinkData.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            CoinCircleInfo.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The list is stored as a count followed by that many ints. A count of
                            // 0 yields an empty list, not null; null is only signalled by the
                            // outer flag.
                            arrayListOf<Int>().apply {
                                val size = parcel.readInt()
                                for (i in 0 until size) {
                                    add(parcel.readInt())
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The Boolean is stored as an int after its presence flag; any
                            // non-zero value reads back as true.
                            parcel.readInt() != 0
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            CouponData.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                // newArray is required by the Parcelable.Creator contract for building typed
                // arrays.
                override fun newArray(size: Int): Array<CoinData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // shrinkSuccess is body state, so it is neither parcelled nor copied by copy() and always
    // starts as null.
    var shrinkSuccess: Boolean? = null

    // from is not written to the parcel, so an unparcelled instance starts with "".
    override var from: String = ""

    // For a WAIT_THROW coin the key gets a "_wait_throw" suffix, so it differs from super.key()
    // for the same coin. If super.key() returned "X", the result would be "X_wait_throw". The
    // suffixed value is built once and stored in the inherited key field, and later calls return
    // the stored value.
    override fun key(): String {
        if (isWaitThrow()) {
            if (key == null) {
                key = super.key() + "_wait_throw"
            }
            return key!!
        } else {
            return super.key()
        }
    }

    // The setter ignores assignments, so markerId always reads back as coinId.
    override var markerId: Long
        get() = coinId
        set(_) {}
    // Assignments are ignored as well, so the type always reports MapMarkerType.TYPE_COIN.
    override var markerType: Int
        get() = MapMarkerType.TYPE_COIN
        set(_) {}

    /**
     * 是否已兑换成功
     */
    fun isWithdrawalSucceed(): Boolean {
        // Only status 2 counts as success; null, 0, 1 and any other value give false.
        return withdrawalAccountStatus == 2
    }

    /**
     * 获取揭晓人昵称
     */
    fun getVerifierNickNameStr(): String {
        return verifierNickName ?: ""
    }

    /**
     * 获取金币类型的值
     */
    fun getCoinTypeValue(): String {
        return type ?: ""
    }

    /**
     * 获取金币编号的值
     */
    fun getCoinNumberValue(): String {
        return coinNo ?: ""
    }

    /**
     * 获取金币编号的显示
     */
    fun getCoinNumberStr(): String {
        // With a null coinNo this yields just "#".
        return "#" + getCoinNumberValue()
    }

    /**
     * 初始化经纬度
     */
    suspend fun initLatLng() {
        // The coin circle's centre takes priority over the coin's own coordinates. Without a
        // circle, the top-level latitude and longitude are passed on as they are, possibly null.
        if (coinCircleVo == null) {
            initLatLng(latitude, longitude)
        } else {
            initLatLng(coinCircleVo.latitude, coinCircleVo.longitude)
        }
    }

    /**
     * 获取金额
     */
    fun getMoneyValue(unitIsPrefix: Boolean = true): String {
        // With currencyCode "€", the prefix form puts "€" before the formatted amount and the
        // suffix form puts it after. A null currency code simply drops the symbol.
        return if (unitIsPrefix) {
            "${currencyCode ?: ""}${getAmountValue()}"
        } else {
            "${getAmountValue()}${currencyCode ?: ""}"
        }
    }

    /**
     * 获取金额的值
     */
    fun getAmountValue(): String {
        // A null amount is formatted as 0.0 rather than shown empty.
        return StringUtils.formatNumberWithoutCurrency(amount ?: 0.0)
    }

    /**
     * 获取积分的值
     */
    fun getIntegralValue(): String {
        // Points and money share the amount field, so this is the same formatting as
        // getAmountValue. It is only the caller's choice that decides which meaning is shown.
        return StringUtils.formatNumberWithoutCurrency(amount ?: 0.0)
    }

    /**
     * 获取用户累计卡片数量值
     */
    fun getCardCountValue(): Int {
        return userCardNum ?: 0
    }

    /**
     * 获取用户累计卡片数量的显示
     */
    fun getCardCountStr(): String {
        // Counts are capped for display: 100 gives "99+", while 99 gives "99". A null count gives
        // "0".
        return if (getCardCountValue() > 99) {
            "99+"
        } else {
            "${getCardCountValue()}"
        }
    }

    /**
     * 获取金额范围的字符串
     */
    fun getCoinRangeStr(): String {
        // Null bounds become empty strings before formatting, and the currency symbol is repeated
        // on both sides of the dash.
        val minAmountStr = minAmount ?: ""
        val maxAmountStr = maxAmount ?: ""
        return "${currencyCode ?: ""}${StringUtils.formatNumber(minAmountStr)}-${currencyCode ?: ""}${
            StringUtils.formatNumber(
                maxAmountStr
            )
        }"
    }

    /**
     * 获取金币圈配置内容
     */
    fun getConfigContent(): ArrayList<String> {
        return arrayListOf<String>().apply {
            // The list always holds exactly one localized entry, whatever the coin's state.
            add(i18n("treasure_hunting_coin_2"))
        }
    }

    /**
     * 获取金币圈半径值
     */
    fun getRangeValue(): Double {
        // Without a circle or radius the result is 0.0.
        return coinCircleVo?.radius?.toDouble() ?: 0.0
    }

    /**
     * 是否是最高等级值
     */
    fun isLeastCircleValue(): Boolean {
        // This reads the circle's lastLevel flag; a missing circle or a null flag counts as false.
        return coinCircleVo?.lastLevel ?: false
    }

    /**
     * 是否需要卡片才能升级
     */
    fun isNeedCardLevelValue(): Boolean {
        // A card is needed only when the circle is not at its last level and both its start and
        // end times are 0. With no circle at all, lastLevel is false and both times fall back to
        // 0L, so this returns true.
        return !isLeastCircleValue() && getStartTimeValue() == 0L && getEndTimeValue() == 0L
    }

    /**
     * 升级需要卡片的值
     */
    fun levelNeedCardValue(): Int {
        // A missing circle or cost gives 0, and levelNeedCardStr then shows "x0".
        return coinCircleVo?.nextCostCard ?: 0
    }

    /**
     * 升级需要的卡片数量
     */
    fun levelNeedCardStr(): String {
        return "x" + levelNeedCardValue()
    }


    fun getVirtualNeedCardCount(): Int {
        // Only the first list entry is used. A null or empty list gives 0, for example [3, 5]
        // gives 3.
        return virtualCoinCatchReduceCards?.getOrNull(0) ?: 0
    }


    fun getVirtualNeedCardStr(): String {
        return "x" + getVirtualNeedCardCount()
    }

    /**
     * 获取金币圈结束时间
     */
    fun getEndTimeValue(): Long {
        // A missing circle or end time gives 0L, which isNeedCardLevelValue treats as having no
        // time window.
        return coinCircleVo?.endTime ?: 0L
    }

    /**
     * 获取金币圈开始时间
     */
    fun getStartTimeValue(): Long {
        return coinCircleVo?.startTime ?: 0L
    }

    /**
     * 获取第三方链接的封面
     */
    fun getTripartiteLinkCover(): String {
        // These link getters return "" when there is no link or the link field is null.
        return link?.coverImgUrl ?: ""
    }

    /**
     * 获取第三方链接的标题
     */
    fun getTripartiteLinkTitle(): String {
        return link?.document ?: ""
    }

    /**
     * 获取第三方链接的名称
     */
    fun getTripartiteLinkName(): String {
        return link?.platformStr ?: ""
    }

    /**
     * 获取线索数量的值
     */
    fun getClueNoValue(): String {
        // A null clue count gives "" rather than "0".
        return clueNo?.toString() ?: ""
    }

    /**
     * 获取线索的值
     */
    fun getClueValue(): String {
        return clue ?: ""
    }

    /**
     * 设置线索的值
     */
    fun setClueValue(value: String) {
        // clue and clueNo are constructor vars, so changes made through these setters are included
        // in equals, copy() and the parcel.
        clue = value
    }

    /**
     * 设置线索个数的值
     */
    fun setClueNoValue(value: Int) {
        clueNo = value
    }

    /**
     * 获取兑换时间的值
     */
    fun getWithdrawalTimeValue(): Long {
        // The verifier time serves as the redemption time here, with 0L when absent.
        return verifierTime ?: 0L
    }

    /**
     * 是否是可以兑换状态
     */
    fun isExchange(): Boolean {
        // These state checks compare against the constants above; a null state matches none of
        // them.
        return verifyState == VERIFY_STATE_VERIFIED
    }

    /**
     * 是否是可以抛出状态
     */
    fun isReadyCoin(): Boolean {
        return throwState == THROW_STATE_READY_THROW
    }

    /**
     * 是否是放弃状态
     */
    fun isAbandon(): Boolean {
        return throwState == THROW_STATE_ABANDON
    }

    /**
     * 是否是等待被丢弃状态
     */
    fun isWaitThrow(): Boolean {
        return throwState == THROW_STATE_WAIT_THROW
    }

    /**
     * 获取丢弃备注的值
     */
    fun getAbandonNoteValue(): String {
        // A blank note such as "  " also falls back to the localized default text.
        if (!abandonNote.isNullOrBlank()) {
            return abandonNote
        } else {
            return i18n("treasure_hunting_cancel_txt")
        }
    }

    /**
     * 获取丢弃时间的值
     */
    fun getAbandonTimeValue(): Long {
        return abandonTime ?: 0L
    }

    /**
     * 是否是虚拟金币
     */
    fun isVirtualCoin(): Boolean {
        // Only virtualType 1 counts as virtual; null, 0 and other values count as real.
        return virtualType == 1
    }

    /**
     * 是否是预发
     */
    fun isPreRelease(): Boolean {
        // Pre-release depends only on whether reserveThrowTime is present, whatever its value.
        return reserveThrowTime != null
    }

    /**
     * 是否订阅
     */
    fun isSubscribed(): Boolean {
        return reserveCoin ?: false
    }

    /**
     * 是否是金额币
     */
    fun isAmountCoin(): Boolean {
        // coinValueType is tested for 0 to 3 by these helpers; a null type matches none of them.
        return coinValueType == 0
    }

    /**
     * 是否是积分币
     */
    private fun isIntegralCoin(): Boolean {
        return coinValueType == 1
    }

    /**
     * 是否是自定义币币
     */
    fun isCustomCoin(): Boolean {
        return coinValueType == 2
    }

    /**
     * 是否是积分币和自定义币
     */
    private fun isIntegralAndCustomCoin(): Boolean {
        return coinValueType == 3
    }

    /**
     * 是否有积分数据
     */
    fun hasIntegral(): Boolean {
        // Points apply to both value type 1 and value type 3, so a mixed points-and-custom coin
        // also reports points.
        return isIntegralCoin() || isIntegralAndCustomCoin()
    }

    // The point keeps the marker's latitude and moves west by the circle radius, using a negative
    // distance in LocationTools.getMoveLng. With no circle the radius is 0, and the result depends
    // only on what getMoveLng returns for a distance of 0.
    fun getLeftLatLng(): LatAndLng {
        val radius = coinCircleVo?.radius ?: 0
        return LatAndLng(
            latLng.lat, latLng.lng + LocationTools.getMoveLng(latLng.lat, -radius.toDouble())
        )
    }

    // This mirrors getLeftLatLng with a positive radius. Together the two points span the circle's
    // width at the marker's latitude.
    fun getRightLatLng(): LatAndLng {
        val radius = coinCircleVo?.radius ?: 0
        return LatAndLng(
            latLng.lat, latLng.lng + LocationTools.getMoveLng(latLng.lat, radius.toDouble())
        )
    }

    // Checks run in order: verify state, throw state, pre-release status, then the circle's radius
    // and centre. Fields such as amount, clue or the top-level latitude and longitude are not
    // compared. If both coins have no circle, radius and coordinates are all null on both sides,
    // and the result is false.
    fun coinChange(data: CoinData): Boolean {
        if (verifyState != data.verifyState) {
            return true
        } else if (throwState != data.throwState) {
            return true
        } else if (isPreRelease() != data.isPreRelease()) {
            return true
        }
        val targetCoinCircleVo = data.coinCircleVo
        val radius = coinCircleVo?.radius
        val targetRadius = targetCoinCircleVo?.radius
        // For example, radii 100 and 120 return true at once. Equal radii fall through to the
        // centre comparison, where any difference in latitude or longitude returns true.
        return if (radius != targetRadius) {
            true
        } else {
            val lat = coinCircleVo?.latitude
            val targetLat = targetCoinCircleVo?.latitude
            val lng = coinCircleVo?.longitude
            val targetLng = targetCoinCircleVo?.longitude
            return !(lat == targetLat && lng == targetLng)
        }
    }

    // Fields are written in constructor order, and CREATOR reads them back in that same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(coinId)
        parcel.writeString(coinNo)
        parcel.writeString(currencyCode)
        parcel.writeString(verifyState)
        parcel.writeString(minAmount)
        parcel.writeString(maxAmount)
        // The presence flag is 1 before a value and 0 for null; CREATOR reads it to decide whether
        // a value follows.
        if (clueNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clueNo!!)
        }
        parcel.writeString(clue)
        parcel.writeString(type)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (link == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        if (verifierId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(verifierId)
        }
        parcel.writeString(verifierNickName)
        parcel.writeString(verifierUrl)
        if (verifierTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(verifierTime)
        }
        if (coinCircleVo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coinCircleVo.writeToParcel(parcel, flags)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (withdrawalAccountStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(withdrawalAccountStatus)
        }
        if (userCardNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userCardNum!!)
        }
        parcel.writeString(ruleLink)
        parcel.writeString(safeInstrLink)
        parcel.writeString(circleInstrLink)
        parcel.writeString(throwState)
        if (abandonTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(abandonTime)
        }
        parcel.writeString(abandonNote)
        if (abandonType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abandonType)
        }
        if (virtualType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(virtualType!!)
        }
        if (virtualCoinCatchReduceCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so that CREATOR knows how many ints to read
            // back.
            parcel.writeInt(virtualCoinCatchReduceCards!!.size)
            for (item in virtualCoinCatchReduceCards!!) {
                parcel.writeInt(item)
            }
        }

        if (coinValueType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coinValueType)
        }

        if (reserveThrowTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reserveThrowTime)
        }

        if (reserveCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is written as 1 or 0 after its own presence flag, so null, true and
            // false are all kept apart.
            parcel.writeInt(if (reserveCoin!!) 1 else 0)
        }

        parcel.writeString(coinVirtualTemplateUrl)
        parcel.writeString(coinVirtualTemplateAudio)
        parcel.writeString(coinVirtualTemplateDesc)
        parcel.writeString(coinVirtualTemplateCover)
        if (prizeInfoVo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prizeInfoVo.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // copy() only copies constructor properties, and only shallowly, so references such as link or
    // the reduce-cards list are shared with the original. This method adds the clustering state
    // from the base class. Non-CoinData cluster members are dropped. A null clusterList becomes an
    // empty ArrayList.
    fun copyWithInterfaceProps(): CoinData {
        return this.copy().also {
            with(it) {
                clusterSize = this@CoinData.clusterSize
                // 深度复制 clusterList
                clusterList = this@CoinData.clusterList?.mapNotNull { clusterData ->
                    if (clusterData is CoinData) {
                        // Each CoinData cluster member is itself copied, then given the original's
                        // position, marker point, rect and collision state. A null position, point
                        // or rect is replaced with a zero LatAndLng, an empty PointD or an empty
                        // Rect.
                        clusterData.copy().also { copyData ->
                            copyData.latLng = clusterData.latLng ?: LatAndLng(0.0, 0.0)
                            copyData.markerPoint = clusterData.markerPoint ?: PointD()
                            copyData.markerRect = clusterData.markerRect ?: Rect()
                            copyData.markerIsCollision = clusterData.markerIsCollision
                            copyData.collisionSize = clusterData.collisionSize
                        }
                    } else {
                        null
                    }
                }?.let { ArrayList<IClusterData>(it) } ?: ArrayList()
            }
        }
    }

}
