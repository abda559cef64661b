/*
 * Holds one emotion entry for the app widget and flattens it into an Android Parcel. writeToParcel
 * and the Parcel constructor must walk the fields in the same order. Each nullable number is
 * preceded by a presence int, so null survives the round trip.
 */
package io.telnonor.lite.appwidget

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class AppWidgetNowEmotion(
    val id: Long? = 0,
    val text: String? = "",
    val bgImg: String? = "",

    val width: Int? = 0,
    val height: Int? = 0,
    val emotionType: Int? = 0,
    var liked: Boolean? = false,
    var likeCount: Int? = 0,
    var origin: Int? = 0,

    @Transient
    var emojiUri: Uri? = null
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A leading 0 means null and no
     * payload follows: for id = 7 the stream holds 1 then 7L, while for a null id it holds only 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() !=0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(AppWidgetNowEmotion::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        // Strings go without a presence flag because Parcel.writeString already records null.
        parcel.writeString(text)
        parcel.writeString(bgImg)

        if(width== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }

        if(height== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        if(emotionType== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(emotionType)
        }
        if(liked== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Booleans travel as 1 or 0 and are restored by the constructor's != 0 check.
            parcel.writeInt(if (liked!!)1 else 0)
        }
        if(likeCount== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(likeCount!!)
        }
        if(origin== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(origin!!)
        }
        // @Transient does not stop this write: the Uri is still parceled and is read back with
        // this class's class loader.
        parcel.writeParcelable(emojiUri, flags)

    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it; AppWidgetNowFriend also calls
     * createFromParcel directly to read a nested emotion.
     */
    companion object CREATOR : Parcelable.Creator<AppWidgetNowEmotion> {
        override fun createFromParcel(parcel: Parcel): AppWidgetNowEmotion {
            return AppWidgetNowEmotion(parcel)
        }

        override fun newArray(size: Int): Array<AppWidgetNowEmotion?> {
            return arrayOfNulls(size)
        }
    }

}
