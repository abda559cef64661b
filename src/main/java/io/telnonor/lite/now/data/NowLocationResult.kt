/*
 * A data model for a "now" post tied to a map location, carrying the poster, media, place, like
 * and comment counters, and visibility flags. It acts as a map marker (id from emotionDataId,
 * fixed type 1300) and as a location-sortable bean through longitude and latitude. copyFrom
 * refreshes the mutable social fields from a newer copy. equals and hashCode use only the twenty
 * fields from userId through likedCount, so instances that differ only in, say, views or
 * commentCount compare equal. The private Parcel constructor must read values in exactly the order
 * writeToParcel writes them, and each nullable value is preceded by an int presence flag.
 */
package io.telnonor.lite.now.data

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.UserPlaceRes
import io.telnonor.lite.map.data.address.AddressData
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.interfaces.BaseSortByLocationBean
import io.telnonor.lite.map.data.interfaces.IAnalyzeData
import io.telnonor.lite.map.data.interfaces.IAtlasTitle
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.now.pops.UTFormatter
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MemberInfo
import java.io.Serializable

data class NowLocationResult(
    @Transient
    var isSendAnalyze: Boolean = false,
    val userId: Long = 0L,
    var friend: Boolean = false,
    val emotionDataId: Long = 0L,
    val selfImg: String = "",
    val bgImg: String = "",
    val text: String? = "",
    var nickname: String = "",
    var avatar: String = "",
    val timestamp: Long = 0L,
    val addressData: AddressData? = null,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    val placeType: Int = 0,
    val userPlaceRes: UserPlaceRes? = null,
    val publicPlaceRes: PlaceInfo? = null,
    var deleted: Boolean = false,
    var emotionForbidden: Boolean = false,
    var read: Boolean = false,
    var liked: Boolean = false,
    var likedCount: Long = 0L,
    val emotionType: Int = 0,
    val videoUrl: String = "",
    val videoCoverImgUrl: String = "",
    var skeleton: Boolean = true,
    var remark: String? = "",
    var region: Boolean = false,
    val plantId: Long? = -1L,
    val plantName: String? = "",
    var visibleType: Int = -1,
    var commentCount: Long = 0L,
    var lastEmojiId: Long = -1L,
    var origin: Int = -1,
    var isHighlight: Boolean = false,
    val sex: String? = "",
    val userLon: Double? = 0.0,
    val userLat: Double? = 0.0,
    val school: ArrayList<String> = ArrayList(),
    val views: Long = 0L,
    val id: Int = 0,
    val imgUrl: String = "",
    val type: Int = 0,
    val tagId: Int = 0,
    val isTop: Boolean = false,
    val top: Boolean = false,
    var tagName: String = "",
    var completeTask: Boolean = false,
    var progress: Int = -1,
    var isError: Boolean = false,
    val userMember: MemberInfo? = null,
    val state: Int = -1,
    var distance: Double? = null,
    val width: Int? = 0,
    val height: Int? = 0
) : BaseMapMarkerData(),BaseSortByLocationBean, Parcelable, IAtlasTitle, Serializable, IAnalyzeData {

    // Not parcelled and not part of equals, so a copy restored from a Parcel always starts with
    // false.
    var isNeedMute : Boolean = false

    /**
     * 0 when the poster has closed replies to this now.
     */
    var isCanReply: Int = 1

    /**
     * The price, in cupid coins, of a like from a user who has no free likes left; empty when the
     * like is free.
     */
    var cupidStr: String = ""

    // Not parcelled, so this is null on any instance rebuilt by CREATOR.
    var locationInfo: SelectPlaceResult? = null

    // Like the other body properties, this is absent from the parcel, equals and toString.
    override var from: String = ""

    // Derived from emotionDataId; assignments are ignored
    override var markerId: Long
        get() = emotionDataId
        set(value) {
        }

    // Fixed marker type; assignments are ignored
    override var markerType: Int
        get() = 1300
        set(value) {}

    // Location sorting reads the mutable longitude through this getter, so reassigning longitude
    // moves the item in any later sort.
    override val myLongitude: Double
        get() = longitude

    override val myLatitude: Double
        get() = latitude

    // emotionType 2 marks a video post; every other value, including the default 0, gives false.
    val isVideo: Boolean
        get() = emotionType == 2

    /**
     * The id of the public place the now was posted at (placeType 1), 0 when there is none.
     */
    val publicPlaceId: Long
        get() = publicPlaceRes?.id ?: 0L

    // Falls back to nickname when remark is null, empty or whitespace only; for example, remark "
    // " with nickname "Ann" gives "Ann".
    val name : String get() = remark.takeUnless { it.isNullOrBlank() } ?: nickname

    // Sorts by the server timestamp as stored, with no conversion.
    fun sortCreateTime() : Long {
        return timestamp
    }

    // The atlas title depends only on completeTask.
    override fun hasAtlasTitle(): Boolean {
        return completeTask
    }

    // Copies the ten mutable social fields, including liked and likedCount. A null argument leaves
    // this instance unchanged.
    fun copyFrom(newData: NowLocationResult?) {
        if (newData == null) return
        // Most of the copied fields feed equals and hashCode (remark and region do not), so this
        // instance's hash can change here.
        friend = newData.friend
        nickname = newData.nickname
        remark = newData.remark
        avatar = newData.avatar
        deleted = newData.deleted
        emotionForbidden = newData.emotionForbidden
        read = newData.read
        liked = newData.liked
        likedCount = newData.likedCount
        region = newData.region
    }

    // toInt keeps only the low 32 bits, so a likedCount above Int.MAX_VALUE wraps before
    // formatting.
    val likedCountStr : String
        get() {
            return UTFormatter.formatPopsScore(likedCount.toInt())
        }

    // views is a Long, truncated to Int the same way as likedCount.
    val lookCount : String
        get() {
            return UTFormatter.formatPopsScore(views.toInt())
        }

    val commentCountStr : String
        get() {
            return UTFormatter.formatPopsScore(commentCount.toInt())
        }


    // Hashes the same twenty fields that equals compares, keeping the two consistent. placeType is
    // already an Int and is added as is; nullable fields contribute 0 when null.
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + friend.hashCode()
        result = 31 * result + emotionDataId.hashCode()
        result = 31 * result + selfImg.hashCode()
        result = 31 * result + bgImg.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (addressData?.hashCode() ?: 0)
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + placeType
        result = 31 * result + (userPlaceRes?.hashCode() ?: 0)
        result = 31 * result + (publicPlaceRes?.hashCode() ?: 0)
        result = 31 * result + deleted.hashCode()
        result = 31 * result + emotionForbidden.hashCode()
        result = 31 * result + read.hashCode()
        result = 31 * result + liked.hashCode()
        result = 31 * result + likedCount.hashCode()
        return result
    }

    // The javaClass check rejects null and any other type before the cast. The comparison stops at
    // the first differing field of the twenty.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NowLocationResult

        if (userId != other.userId) return false
        if (friend != other.friend) return false
        if (emotionDataId != other.emotionDataId) return false
        if (selfImg != other.selfImg) return false
        if (bgImg != other.bgImg) return false
        if (text != other.text) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (timestamp != other.timestamp) return false
        if (addressData != other.addressData) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false
        if (placeType != other.placeType) return false
        if (userPlaceRes != other.userPlaceRes) return false
        if (publicPlaceRes != other.publicPlaceRes) return false
        if (deleted != other.deleted) return false
        if (emotionForbidden != other.emotionForbidden) return false
        if (read != other.read) return false
        if (liked != other.liked) return false
        if (likedCount != other.likedCount) return false


        return true
    }

    // Reads every constructor argument in the order writeToParcel writes it. A field added,
    // removed or reordered here must change there too, or every later value is misread. For a
    // nullable value the flag decides: distance null was written as a single 0, so takeIf yields
    // null and nothing more is read; 12.5 was written as 1 then 12.5. The !! reads assume the
    // writer never wrote a null string for a non-null field.
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.run { AddressData.CREATOR.createFromParcel(parcel) },
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readParcelable(NowLocationResult::class.java.classLoader),
        parcel.readInt().takeIf { it != 0 }?.run { PlaceInfo.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        parcel.createStringArrayList()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(NowLocationResult::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() }
    )

    // Deleted posts, forbidden posts and state 0 are hidden before visibleType is considered.
    fun isVisible(): Boolean {
        if (deleted || emotionForbidden || state == 0) return false
        // visibleType 0 shows the post to its owner and to friends, 1 to everyone and 2 to the
        // owner only. Any other value, including the default -1, hides it. For example,
        // visibleType 0 with friend false is visible only when userId equals UserCenter.currUid.
        return when(visibleType) {
            0 -> if (userId == UserCenter.currUid) true else friend
            1 -> true
            2 -> userId == UserCenter.currUid
            else -> false
        }
    }

    // Writes fields in the same order the private constructor reads them. addressData and
    // publicPlaceRes are written inline with their own writeToParcel behind a flag, so the reader
    // must use their CREATOR rather than readParcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSendAnalyze) 1 else 0)
        parcel.writeLong(userId)
        parcel.writeInt(if (friend) 1 else 0)
        parcel.writeLong(emotionDataId)
        parcel.writeString(selfImg)
        parcel.writeString(bgImg)
        parcel.writeString(text)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeLong(timestamp)
        if (addressData == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            addressData.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeInt(placeType)
        // userPlaceRes and userMember go through writeParcelable, which records their class,
        // matching the readParcelable calls in the constructor.
        parcel.writeParcelable(userPlaceRes, flags)
        if (publicPlaceRes == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            publicPlaceRes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeInt(if (emotionForbidden) 1 else 0)
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeLong(likedCount)
        parcel.writeInt(emotionType)
        parcel.writeString(videoUrl)
        parcel.writeString(videoCoverImgUrl)
        parcel.writeInt(if (skeleton) 1 else 0)
        parcel.writeString(remark)
        parcel.writeInt(if (region) 1 else 0)
        // Presence flag first, then the value, so a null plantId takes up one int.
        if (plantId == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(plantId)
        }
        parcel.writeString(plantName)
        parcel.writeInt(visibleType)
        parcel.writeLong(commentCount)
        parcel.writeLong(lastEmojiId)
        parcel.writeInt(origin)
        parcel.writeInt(if (isHighlight) 1 else 0)
        parcel.writeString(sex)
        if (userLon == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(userLon)
        }
        if (userLat == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(userLat)
        }
        // school is never null, matching the non-null createStringArrayList read.
        parcel.writeStringList(school)
        parcel.writeLong(views)
        parcel.writeInt(id)
        parcel.writeString(imgUrl)
        parcel.writeInt(type)
        parcel.writeInt(tagId)
        parcel.writeInt(if (isTop) 1 else 0)
        parcel.writeInt(if (top) 1 else 0)
        parcel.writeString(tagName)
        parcel.writeInt(if (completeTask) 1 else 0)
        parcel.writeInt(progress)
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeParcelable(userMember, flags)
        parcel.writeInt(state)
        if (distance == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // distance is a var, so Kotlin cannot smart-cast it after the null check, hence the
            // !!.
            parcel.writeDouble(distance!!)
        }

        // width and height follow the same flag-then-value layout and are the last values written,
        // so the constructor reads them last.
        if (width == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(width)
        }

        if (height == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    // Returns 0, declaring no file descriptors among the parcelled contents.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_1_1 = 0

        const val TYPE_3_4 = 1

        const val TYPE_4_3 = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<NowLocationResult> {
            override fun createFromParcel(parcel: Parcel): NowLocationResult {
                return NowLocationResult(parcel)
            }

            // The array starts filled with nulls; the caller fills it.
            override fun newArray(size: Int): Array<NowLocationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Lists every constructor property but none of the class-body properties such as cupidStr or
    // locationInfo.
    override fun toString(): String {
        return "NowLocationResult(isSendAnalyze=$isSendAnalyze, userId=$userId, friend=$friend, emotionDataId=$emotionDataId, selfImg=$selfImg, bgImg=$bgImg, text=$text, nickname=$nickname, avatar=$avatar, timestamp=$timestamp, addressData=$addressData, longitude=$longitude, latitude=$latitude, placeType=$placeType, userPlaceRes=$userPlaceRes, publicPlaceRes=$publicPlaceRes, deleted=$deleted, emotionForbidden=$emotionForbidden, read=$read, liked=$liked, likedCount=$likedCount, emotionType=$emotionType, videoUrl=$videoUrl, videoCoverImgUrl=$videoCoverImgUrl, skeleton=$skeleton, remark=$remark, region=$region, plantId=$plantId, plantName=$plantName, visibleType=$visibleType, commentCount=$commentCount, lastEmojiId=$lastEmojiId, origin=$origin, isHighlight=$isHighlight, sex=$sex, userLon=$userLon, userLat=$userLat, school=$school, views=$views, id=$id, imgUrl=$imgUrl, type=$type, tagId=$tagId, isTop=$isTop, top=$top, tagName=$tagName, completeTask=$completeTask, progress=$progress, isError=$isError, userMember=$userMember, state=$state, distance=$distance, width=$width, height=$height)"
    }
}
