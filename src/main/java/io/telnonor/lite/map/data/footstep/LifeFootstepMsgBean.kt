/*
 * Parcelable progress message for a footprint import, carrying counts and texts. Helpers map
 * cityCount onto a localized title tier and a fixed percentage. writeToParcel writes five ints and
 * then three strings, and the Parcel constructor reads them back in that same order. A new field
 * must therefore be added at the same position in both.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.utwidget.utils.i18n

/**
 * 进度状态信息
 */
data class LifeFootstepMsgBean(
        //消息类型
        var type: Int = 0,
        //添加了的
        var addFootStepPoints: Int = 0,
        //成功生成了的
        var succeedCount: Int = 0,
        //国家数量
        var countryCount: Int = 0,
        //城市数量
        var cityCount: Int = 0,
        //开始日期
        val startTime: String = "",
        //标题
        var title: String = "",
        //超过：xx%的用户
        var percent: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * Picks a tier key from cityCount, and later checks override earlier ones: up to 3 gives
     * level1, 4–10 gives level2, 11–20 level3, 21–30 level4, 31–40 level5, and above 40 level6.
     * For example, 25 cities yields level4. The key is looked up through i18n, and line breaks are
     * kept only when isShare is true.
     */
    fun getTitleValue(isShare: Boolean = false): String {
        var text = if (cityCount > 3) "lifetime_footprints_level2" else "lifetime_footprints_level1"
        if (cityCount > 10) {
            text = "lifetime_footprints_level3"
        }
        if (cityCount > 20) {
            text = "lifetime_footprints_level4"
        }
        if (cityCount > 30) {
            text = "lifetime_footprints_level5"
        }
        if (cityCount > 40) {
            text = "lifetime_footprints_level6"
        }
        return if (isShare) {
            i18n(text)
        } else {
            i18n(text).replace("\n", "")
        }
    }

    /**
     * Uses the same bounds as getTitleValue, so each title tier stays paired with its percentage.
     * For example, 25 cities gives "90%".
     */
    val percentValue: String
        get() {
            return if (cityCount > 40) {
                "99%"
            } else if (cityCount > 30) {
                "95%"
            } else if (cityCount > 20) {
                "90%"
            } else if (cityCount > 10) {
                "80%"
            } else if (cityCount > 3) {
                "75%"
            } else {
                "60%"
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(addFootStepPoints)
        parcel.writeInt(succeedCount)
        parcel.writeInt(countryCount)
        parcel.writeInt(cityCount)
        parcel.writeString(startTime)
        parcel.writeString(title)
        parcel.writeString(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeFootstepMsgBean> {
        /**正在导入的消息*/
        const val TYPE_LIFE_FOOTSTEP_IMPORT = 1
        /**导入进度完成*/
        const val TYPE_LIFE_FOOTSTEP_IMPORT_COMPLETE_MSG = 2
        override fun createFromParcel(parcel: Parcel): LifeFootstepMsgBean {
            return LifeFootstepMsgBean(parcel)
        }

        override fun newArray(size: Int): Array<LifeFootstepMsgBean?> {
            return arrayOfNulls(size)
        }
    }
}
