/*
 * Holds one map entry's display and membership data and moves it between Android components as a
 * Parcelable. A few helpers derive display values from the fields: a rank label, a join-day count,
 * a school name with fallback, and checks on the id and school id. writeToParcel and
 * Creator.createFromParcel must visit the fields in exactly the same order. Each nullable value is
 * preceded by an int marker (0 for null, 1 for present), and the school list is also preceded by
 * its size. Adding or reordering a field therefore means changing both sides together.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.utwidget.utils.i18n

data class MapStyleInfo(
    val plantId: Long,
    val mapBoxStyle: String,
    val name: String,
    val icon: String,
    val decorationIcon: String,
    val publicity: String,
    val cardImg: String,
    val createTime: String = "",

    val onlineCount: Int = 0,

    var joined: Boolean = false,
    var joinTime: Long? = 0L,
    val topDecorationIcon: String = "",
    var schoolId: Long? = 0L,
    var schoolName: String? = "",
    val leaderboard: RankInfo? = null,
    var signed: Boolean = false,
    var isClock: Boolean = false,
    val searchName: String? = "",
    val highlightWords: ArrayList<String>? = null,
    var joinCount: Int = 0,
    val shareImg: String? = "",
    var plantDetail: String? = "",
    val cardNewImg: String? = "",
    var joinInfo: JoinInfo? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val passSchool: ArrayList<PassSchoolMapNameInfo>? = null,
    @Transient var selected: Boolean = false,
    @Transient var skeleton: Boolean = false,
    @Transient var isFromJoined: Boolean = false
) : Parcelable {
    /**
     * Returns null when there is no leaderboard. A rank of 0 yields the localized text for
     * common_ranking_title instead of a number, and rank 7 yields "No.7".
     */
    fun getRankInfo(): String? {
        val tmpRankInfo = leaderboard ?: return null

        return if (tmpRankInfo.rank == 0) {
            i18n("common_ranking_title")
        } else {
            "No.${tmpRankInfo.rank}"
        }
    }

    // Days since joining, the join day itself counting as day one.
    fun getJoinDay(): Int {
        return if (joinTime == null || joinTime == 0L) {
            1
        } else {
            val currentTime = System.currentTimeMillis();
            val subTime = currentTime - joinTime!!;
            var intervalSeconds = subTime / 1000;
            // The elapsed time is compared with System.currentTimeMillis, so joinTime is read as
            // epoch milliseconds. Integer division drops partial days before one is added: 36
            // hours after joinTime gives 129600 s / 86400 = 1, plus one, so day 2.
            var intervalDay =
                (intervalSeconds / 60 / 60 / 24).toInt() + 1;
            intervalDay
        }
    }

    fun isMore(): Boolean {
        // True only for the sentinel id -100.
        return plantId == -100L
    }

    fun getShowSchoolName(): String {
        // Falls back to name only when schoolName is null; an empty schoolName is returned as it
        // is.
        return schoolName?.let { it } ?: name
    }

    fun isSchoolPlanet(): Boolean {
        // Both null and 0 count as having no school.
        return schoolId != null && schoolId != 0L
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(plantId)
        dest.writeString(mapBoxStyle)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(decorationIcon)
        dest.writeString(publicity)
        dest.writeString(cardImg)
        dest.writeString(createTime)
        dest.writeInt(onlineCount)
        dest.writeInt(if (joined) 1 else 0)
        // Writes the presence marker first, so the reader knows whether a long follows;
        // createFromParcel checks the same marker.
        if (joinTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(joinTime!!)
        }
        dest.writeString(topDecorationIcon)
        if (schoolId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(schoolId!!)
        }
        dest.writeString(schoolName)

        if (leaderboard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leaderboard!!.writeToParcel(dest, flags)
        }

        dest.writeInt(if (signed) 1 else 0)
        dest.writeInt(if (isClock) 1 else 0)

        dest.writeString(searchName)

        // A null list is written so that createStringArrayList on the reading side returns null
        // again.
        dest.writeStringList(highlightWords)
        dest.writeInt(joinCount)
        dest.writeString(shareImg)
        dest.writeString(plantDetail)
        dest.writeString(cardNewImg)
        if (joinInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            joinInfo!!.writeToParcel(dest, flags)
        }
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        if (passSchool == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so the reader can size its list and loop exactly
            // that many times.
            dest.writeInt(passSchool.size)
            for (item in passSchool) {
                item.writeToParcel(dest, flags)
            }
        }
        // The @Transient fields are still written to the parcel, because that annotation only
        // affects JVM serialization.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (skeleton) 1 else 0)
        dest.writeInt(if (isFromJoined) 1 else 0)
    }

    class Creator : Parcelable.Creator<MapStyleInfo> {
        override fun createFromParcel(source: Parcel): MapStyleInfo {
            // Constructor arguments are positional and consume the parcel in write order. Each !!
            // read expects a non-null string there, so a null one throws NullPointerException
            // during reading.
            return MapStyleInfo(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString()!!,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else RankInfo.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.createStringArrayList(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else JoinInfo.CREATOR.createFromParcel(
                    source
                ),
                source.readDouble(),
                source.readDouble(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt();
                    val items = ArrayList<PassSchoolMapNameInfo>(size)
                    repeat(size) {
                        items.add(PassSchoolMapNameInfo.CREATOR.createFromParcel(source))
                    }
                    items
                },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MapStyleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapStyleInfo> = Creator()
    }
}
