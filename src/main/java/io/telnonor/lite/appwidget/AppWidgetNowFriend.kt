/*
 * Describes a friend entry for the app widget list, carrying that friend's latest emotion and the
 * values used to sort it. It is parceled with the same flag-then-value scheme as
 * AppWidgetNowEmotion, but the emotion is written inline rather than as a separate parcelable. As
 * a MultiItemEntity, its itemType picks the list row layout. The helper methods turn nullable
 * fields into sortable or displayable defaults.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AppWidgetNowFriend(
    val userId: Long,
    val nickName: String? = "",
    val remark: String? = "",
    val avatar: String? = "",
    val pgEmotion: AppWidgetNowEmotion? = null,
    var distance: Double? = null,
    var createTime: Long? = 0,
    @Transient
    var isSendAnalyze: Boolean = false,
    override var itemType: Int = 0,
    var showWidth: Int = 0,
    var showHeight: Int = 0
) : Parcelable, MultiItemEntity {

    /**
     * Order must mirror writeToParcel. The emotion is parsed in place by the emotion CREATOR right
     * after its presence flag, and the last three ints are itemType, showWidth and showHeight.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AppWidgetNowEmotion.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() !=0,
        parcel.readInt(),
        parcel.readInt(), parcel.readInt()
    )

    /**
     * A missing distance becomes Double.MAX_VALUE, so in an ascending sort, friends without a
     * distance fall to the end.
     */
    fun sortDistance():Double {
        return distance ?:Double.MAX_VALUE
    }
    /**
     * A missing createTime counts as 0, the oldest possible value in a time sort.
     */
    fun sortCreateTime():Long {
        return createTime ?:0
    }
    /**
     * Returns false when either the emotion or its liked flag is absent.
     */
    fun isLiked():Boolean {
        pgEmotion?.liked?.let {
            return it
        }
        return false
    }
    /**
     * Returns 0 when either the emotion or its like count is absent.
     */
    fun getLikedCount():Int {
        pgEmotion?.likeCount?.let {
            return it
        }
        return 0
    }

    /**
     * Returns true only when the emotion exists and its origin is 0; any other origin, or a
     * missing one, gives false.
     */
    fun isCamera(): Boolean {
        pgEmotion?.origin?.let {
            return it == 0
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickName)
        parcel.writeString(remark)
        parcel.writeString(avatar)
        if(pgEmotion== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Writes the emotion's fields straight into this parcel, so the constructor must parse
            // them inline rather than through readParcelable.
            pgEmotion.writeToParcel(parcel, flags)
        }
        if(distance== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(distance!!)
        }
        if(createTime== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createTime!!)
        }
        // isSendAnalyze is parceled as 1 or 0 despite its @Transient mark.
        parcel.writeInt(if (isSendAnalyze)1 else 0)
        parcel.writeInt(itemType)
        parcel.writeInt(showWidth)
        parcel.writeInt(showHeight)
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetNowFriend> {
        override fun createFromParcel(parcel: Parcel): AppWidgetNowFriend {
            return AppWidgetNowFriend(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetNowFriend?> {
            return arrayOfNulls(size)
        }
    }

}
