/*
 * Moves a widget's distance text, three optional person records and an optional relation record
 * between components as a Parcelable. writeToParcel writes the distance and then, for each record,
 * a presence flag followed by that record's fields. createFromParcel reads everything back in the
 * same order, so the two methods must change together.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

/**
 * Widget data: the distance, both users and their relation.
 */
data class AppWidgetFriendLocationData(
    val distance: String?,
    val self: AppWidgetFriendData?,
    val friend: AppWidgetFriendData?,
    val relationFriend: AppWidgetFriendData?,
    val relation: AppWidgetRelationData?
) : Parcelable {

    fun isLoversValue(): Boolean = relation?.isLovers ?: false

    /**
     * A missing relation yields an empty string, never null.
     */
    fun getLoversDayValue(): String = relation?.day ?: ""

    /**
     * Falls back to false when relation is null, so callers need no null check.
     */
    fun isTogetherValue(): Boolean = relation?.isTogetherValue() ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distance)
        // Each nullable record is written as an int flag (0 absent, 1 present), and only a present
        // record writes its own fields after the flag.
        if (self == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            self.writeToParcel(parcel, flags)
        }
        if (friend == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            friend.writeToParcel(parcel, flags)
        }
        if (relationFriend == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            relationFriend.writeToParcel(parcel, flags)
        }
        if (relation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            relation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetFriendLocationData> {
        override fun createFromParcel(parcel: Parcel): AppWidgetFriendLocationData {
            // Arguments are read in the writer's order: distance, self, friend, relationFriend,
            // relation. A flag of 0 yields null without consuming record fields, and reordering
            // either side misaligns every later read.
            return AppWidgetFriendLocationData(
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppWidgetFriendData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AppWidgetFriendData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AppWidgetFriendData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AppWidgetRelationData.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppWidgetFriendLocationData?> {
            return arrayOfNulls(size)
        }
    }


}
