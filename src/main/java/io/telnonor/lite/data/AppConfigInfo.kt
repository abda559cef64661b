/*
 * Holds the switches and limits the server sends to the app, and moves them between Android
 * components through a hand-written Parcelable. writeToParcel flattens every field into a fixed
 * sequence of ints, longs and nested objects, and Creator.createFromParcel reads that same
 * sequence back into the constructor. The two sides share no tags, only position, so any field
 * added, removed or reordered must change both methods at the same spot. Booleans travel as 1 or 0
 * ints, and each nullable field is preceded by a 0 or 1 presence int.
 */
package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.footstep.Unity3DFriendConfig
import kotlinx.parcelize.parcelableCreator

/**
 * 服务端给app的配置，包括脚印各个开关，头像碰撞物列表等
 */
data class AppConfigInfo(
    val footPrintMainMapSwitch: Boolean,//首页地图是否显示脚印
    val footPrintPageSwitch: Boolean,//脚印页面入口开关
    val plantSwitch: Boolean = false,//脚印上种树开关
    val avatarConfigs: List<Unity3DFriendConfig>,
    val auth: IntArray = intArrayOf(), //用户权限
    val logUpload: Boolean, //是否开启日志上报
    val gatherLimit:Int = 0,//群人数限制（后台私信群聊中）
    val groupUserLimit:Int = 0,//群聊人数
    val yearbook: Boolean = false,//是否有年鉴，1是有, 0是无
    val ocat: Boolean = false,//是否有ocat，1是有, 0是无
    val springNow: Boolean = false,//是否有春节，1是有，0是无（默认）
    val discover: Boolean = false,//是否有发现页面，1是有，0是无（默认）
    val bbsConsoleMax: Long? = null,//后台对应的MAX类型的类型值
    val bbsConsoleMin: Long? = null,//同上（MIN）
    val userStatusMaxDayLimit: Int = 30,
    val paySwitch: Boolean = false,//目前收益界面的开关
    val loveFundSwitch: Boolean = false, //我的 页面的暖暖基金开关、spring now跳转功能
    val nearbySwitch: Boolean = false, //附近开关：1：开 0：关
    val nearbyLimitTimeSwitch: Boolean = true, //附近推荐：是否展示
    val showMapNearbySwitch: Boolean = false, //地图页面展示附近按钮开关：1：开 0：关
    val showLogoutButtonSwitch: Boolean = false, //注销按钮是否展示：1：显示 0：不显示，默认0
    val fenceSwitch: Boolean = false, //围栏功能是否有剩余点位
    val coinActivityConfig: CoinConfig? = null, //参与活动之后获取足迹币活动设置
    val reportInspectSwitch: Boolean = false, //记录左侧功能栏中是否展示举报记录tab
    val keepAliveModeTalkie: Int = 0, //0：无，1：对讲机保活 ， 2：全量保活
    val memberFreeUse: Int = 0, //1：新增会员免费试用行为和信息曝光，剔除老会员试用行为和信息曝光，2：会员免费试用，剔除，但是信息保留，老会员按照老文案试用
    val showAliPay: Int = 1, //是否显示支付宝支付渠道，默认都显示，1是显示，0是不显示
    val showWechatPay: Int = 1, //是否显示微信支付渠道，默认都显示，1是显示，0是不显示
    val zeroFriendBlockSwitch: Boolean? = false,//零好友拦截开关，默认关闭
    val nonMemberRetentionReConfig: Int = -1,
    val memberPageExposureConfig: Int = -1,
    val adStormConfig: SnowConfig? = null,
	val runningSwitch: Int = 0, // 0：无，1：时光向前，2：时光向后
) : Parcelable {
    // A missing value (null) is treated the same as a switched-off block.
    fun isZeroFriendBlock(): Boolean {
        return zeroFriendBlockSwitch ?: false
    }


    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the format: it must match the order of reads in
    // Creator.createFromParcel one for one, or every later field is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeInt(if(footPrintMainMapSwitch) 1 else 0)
			writeInt(if(footPrintPageSwitch) 1 else 0)
			writeInt(if(plantSwitch) 1 else 0)
			// The count goes first so the reader knows how many elements follow; an empty list
			// writes just 0.
			writeInt(avatarConfigs.size)
			avatarConfigs.forEach {
				writeParcelable(it, flags)
			}
			writeIntArray(auth)
			writeInt(if (logUpload) 1 else 0)
			writeInt(gatherLimit)
			writeInt(groupUserLimit)
			writeInt(if (yearbook) 1 else 0)
			writeInt(if (ocat) 1 else 0)
			writeInt(if (springNow) 1 else 0)
			writeInt(if (discover) 1 else 0)
			// A nullable long takes one int when null and one int plus one long otherwise; the
			// reader checks the int before deciding to read the long.
			if (bbsConsoleMax == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(bbsConsoleMax)
			}
			if (bbsConsoleMin == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(bbsConsoleMin)
			}
			writeInt(userStatusMaxDayLimit)
			writeInt(if (paySwitch) 1 else 0)
			writeInt(if (loveFundSwitch) 1 else 0)
			writeInt(if (nearbySwitch) 1 else 0)
			writeInt(if (nearbyLimitTimeSwitch) 1 else 0)
			writeInt(if (showMapNearbySwitch) 1 else 0)
			writeInt(if (showLogoutButtonSwitch) 1 else 0)
			writeInt(if (fenceSwitch) 1 else 0)
			if (coinActivityConfig == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The nested config is written inline without a class name, which is why the
				// reader calls CoinConfig.CREATOR directly instead of readParcelable.
				coinActivityConfig.writeToParcel(this, flags)
			}
			writeInt(if (reportInspectSwitch) 1 else 0)
			writeInt(keepAliveModeTalkie)
			writeInt(memberFreeUse)
			writeInt(showAliPay)
			writeInt(showWechatPay)
			// A nullable Boolean takes two ints, presence then value: null writes 0, false writes
			// 1,0 and true writes 1,1.
			if (zeroFriendBlockSwitch == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (zeroFriendBlockSwitch) 1 else 0)
			}
			writeInt(nonMemberRetentionReConfig)
			writeInt(memberPageExposureConfig)
			if (adStormConfig == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// Also written inline, so it is read back through the SnowConfig creator rather
				// than readParcelable.
				adStormConfig.writeToParcel(this, flags)
			}
			writeInt(runningSwitch)
		}
    }

    class Creator : Parcelable.Creator<AppConfigInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AppConfigInfo {
            // Constructor arguments are evaluated left to right, so each read here consumes the
            // parcel in the same order the writes produced it.
            return parcel.run {
                AppConfigInfo(
					readInt() != 0, //footPrintMainMapSwitch
					readInt() != 0,//footPrintPageSwitch
					readInt() != 0,//plantSwitch
					(1..readInt()).mapTo(arrayListOf<Unity3DFriendConfig?>()) {
						readParcelable<Unity3DFriendConfig>(
							AppConfigInfo::class.java.classLoader
						)
					} as List<Unity3DFriendConfig>,
					createIntArray(), readInt() != 0, //logUpload
					readInt(), //gatherLimit
					readInt(), //groupUserLimit
					readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0,
					readInt().let {
						if (it == 0) {
							null
						} else {
							readLong()
						}
					}, readInt().let {
						if (it == 0) {
							null
						} else {
							readLong()
						}
					}, readInt(), readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0,
					readInt() != 0, readInt() != 0, readInt() != 0, readInt().let {
						if (it == 0) {
							null
						} else {
							CoinConfig.CREATOR.createFromParcel(this)
						}
					}, readInt() != 0,
					readInt(), readInt(), readInt(), readInt(), readInt().let {
						if (it == 0) {
							null
						} else {
							readInt() != 0
						}
					},
					readInt(), readInt(),readInt().let{
						if(it == 0) null else kotlinx.parcelize.parcelableCreator<SnowConfig>().createFromParcel(this)
					},
					readInt()
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<AppConfigInfo>(size)
    }

    // @JvmField exposes CREATOR as a static field, the form Android looks for when it recreates a
    // Parcelable.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfigInfo> = Creator()
    }
}
