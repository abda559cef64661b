package io.telnonor.lite.map.data

import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import android.content.Context
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTBatteryManager
import io.telnonor.lite.map.data.footstep.FootstepSimpleUserInfo
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.interfaces.BaseSortByLocationBean
import io.telnonor.lite.map.data.interfaces.IAtlasTitle
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.utils.StandingTimeTools

/**
 * A friend's (or my own) latest location report as the map shows it.
 */
data class FriendLocationInfoResult(
    val userId: Long = 0,
    var nickname: String = "",
    var avatar: String = "",
    // 电量百分比
    var battery: Int = 0,
    // 行驶速度 单位：米/秒
    var speed: Double = 0.0,
    // 方位角
    var direction: Long = 0L,
    // 位置上报时间
    var timestamp: Long = 0L,
    // 他是否把位置分享给我
    var shareLocationToMe: Boolean = false,
    var relationStatus: Int = 0,
    var locationType: Long = 0L,
    var charging: Boolean = false,
    // 1: 在app内
    var inApp: Int = 0,
    var remark: String? = null,
    var inAppSwitchState: Int? = 0,
    var userStatus: Int = 0,
    // 1: 星标好友
    var star: Int = 0,
    var zoneId: String? = null,
    // 是否有查看位置的权限
    var allowed: Boolean = true,
    var offline: Boolean = false,
    var offlineTime: Long? = null,
    var sleepState: Int? = null,
    var sleepTime: Long? = null,
    var move: Boolean? = null,
    var userType: Int = 0,
    var placeInfo: PlaceInfoForUser? = null,
    var isFromPlanet: Boolean = false,
    // 定位模式 LocMode
    var locMode: Int = LocMode.Normal.value,
    // 是否完成图鉴任务（星球地图上显示称号）
    var completeTask: Boolean = false,
    // 移动特效 id
    var moveEffectId: Int? = null,
    // 是否在跑步
    var running: Boolean? = null,
    // 到达当前停留地点的时间
    var stayTime: Long? = null,
    // 服务端下发的模糊位置开关，null 时以本地设置为准
    var fuzzyMine: Boolean? = null
) : BaseMapMarkerData(), BaseSortByLocationBean, IAtlasTitle, Parcelable {

    @SerializedName("latitude")
    private var rawLatitude: Double = 0.0

    @SerializedName("longitude")
    private var rawLongitude: Double = 0.0

    // 足迹展示的结束时间
    @Transient
    var endTime: Long? = null

    /** The user's current mood, shown on the marker. */
    @Transient
    var userEmotion: io.cybezo.core.user.data.UserEmotion? = null

    /** State of the user's latest what's-up message to me. */
    @Transient
    var whatsUpState: WhatsUpState = WhatsUpState.DEF

    /** Whether the user has a now with pictures I have not seen. */
    @Transient
    var hasUnReadImgNow: Boolean = false

    /** Whether the user froze their position for me. */
    @Transient
    var freeze: Boolean = false

    /** Sleep state 3 is sleeping. */
    val isSleep: Boolean
        get() = sleepState == 3

    val isOffline: Boolean
        get() = offline

    // 电量
    var batteryValue: Int
        get() = battery
        set(value) {
            battery = value
        }

    // 方位角
    val bearingValue: Float
        get() = direction.toFloat()

    // 心情
    val moodMode: Int
        get() = userEmotion?.emotionCode ?: 0

    val moodExpireTime: Long
        get() = userEmotion?.emotionExpireTime ?: 0L

    /** Whether this user's marker overlaps my own marker on the map; set by the collision pass. */
    @Transient
    var isCollisionMine: Boolean = false

    fun isRunning(): Boolean = running == true

    /** Another user's runs are fetched only while they are running. */
    fun needLoadRunningData(): Boolean = isRunning()

    /** The stay time shows while the user is not moving and the arrival time is known. */
    val isShowStayTime: Boolean
        get() = move != true && (stayTime ?: 0L) > 0L

    /** How long the user has stayed, up to the footstep end time when one is shown. */
    fun getStayTimeStr(): String {
        return StandingTimeTools.formatTime(stayTime ?: timestamp, endTime != null, endTime)
    }

    /** How long the user has been asleep. */
    fun getSleepTime_2(): String {
        val time = sleepTime?.takeIf { it > 0L } ?: System.currentTimeMillis()
        return StandingTimeTools.formatTime(time)
    }

    /** Every map type shows the profile avatar. */
    fun getAvatar(mapType: Int): String = avatar

    override fun hasAtlasTitle(): Boolean {
        return completeTask
    }

    /** Offline for 48 hours or more. */
    fun offline48Hour(): Boolean {
        val time = offlineTime ?: return false
        return offline && System.currentTimeMillis() - time >= 48 * 3600 * 1000L
    }

    /**
     * A temporary fence is offered only around a friend whose real position I see: shared with
     * me, allowed, not frozen and not blurred.
     */
    fun isShowTempFence(): Boolean = shareLocationToMe && allowed && !freeze && !isFuzzyMe

    /** The label I gave this friend and its colour, as the server sends them. */
    var tagName: String? = null
    var tagNameColor: String? = null

    /** The id of the place the user stays at, null while moving. */
    var stayId: Long? = null

    /** When I last asked this user to share their location (ms), 0 when never. */
    @Transient
    var shareLocationInviteTime: Long = 0L

    /** Whether the user has unread messages that are not what's-up messages. */
    @Transient
    var hasNotWhatsUpUnreadMsg: Boolean = false

    @Transient
    private var fuzzyLatLngFlag: Boolean? = null

    /**
     * Whether this user blurs their location to me; read from UserFuzzyManager on every access.
     */
    val isFuzzyMe: Boolean
        get() = UserFuzzyManager.get().isFuzzyMe(userId)

    /**
     * Whether latitude/longitude read the blurred position; follows isFuzzyMe until set.
     */
    var isFuzzyLatLng: Boolean
        get() = fuzzyLatLngFlag ?: isFuzzyMe
        set(value) {
            fuzzyLatLngFlag = value
        }

    var latitude: Double
        get() = if (isFuzzyLatLng) UserFuzzyManager.get().getFuzzyLat(userId, rawLatitude) else rawLatitude
        set(value) {
            rawLatitude = value
        }

    var longitude: Double
        get() = if (isFuzzyLatLng) {
            UserFuzzyManager.get().getFuzzyLng(userId, rawLatitude, rawLongitude)
        } else {
            rawLongitude
        }
        set(value) {
            rawLongitude = value
        }

    // The reported position, never blurred
    val originalLat: Double
        get() = rawLatitude

    val originalLng: Double
        get() = rawLongitude

    override var markerId: Long
        get() = userId
        set(value) {}

    override var markerType: Int
        get() = MarkerDataNew.TYPE_USER
        set(value) {}

    override val myLongitude: Double
        get() = longitude

    override val myLatitude: Double
        get() = latitude

    val isInApp: Boolean
        get() = inApp == 1

    val isMove: Boolean?
        get() = move

    val isStarFriend: Boolean
        get() = star == 1

    // km/h
    val speedKm: Int
        get() = (speed * 3.6).toInt()

    /**
     * In battery save mode the position is coarse, so the map shows it as an area.
     */
    fun needShowLocMode(): Boolean {
        return locMode == LocMode.Battery_Save.value
    }

    fun removeSpeed() {
        speed = 0.0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(battery)
        parcel.writeDouble(speed)
        parcel.writeLong(direction)
        parcel.writeLong(timestamp)
        parcel.writeInt(if (shareLocationToMe) 1 else 0)
        parcel.writeInt(relationStatus)
        parcel.writeLong(locationType)
        parcel.writeInt(if (charging) 1 else 0)
        parcel.writeInt(inApp)
        parcel.writeString(remark)
        parcel.writeValue(inAppSwitchState)
        parcel.writeInt(userStatus)
        parcel.writeInt(star)
        parcel.writeString(zoneId)
        parcel.writeInt(if (allowed) 1 else 0)
        parcel.writeInt(if (offline) 1 else 0)
        parcel.writeValue(offlineTime)
        parcel.writeValue(sleepState)
        parcel.writeValue(sleepTime)
        parcel.writeValue(move)
        parcel.writeInt(userType)
        parcel.writeInt(if (isFromPlanet) 1 else 0)
        parcel.writeInt(locMode)
        parcel.writeInt(if (completeTask) 1 else 0)
        parcel.writeValue(moveEffectId)
        parcel.writeValue(running)
        parcel.writeValue(stayTime)
        parcel.writeValue(fuzzyMine)
        parcel.writeDouble(rawLatitude)
        parcel.writeDouble(rawLongitude)
        parcel.writeValue(fuzzyLatLngFlag)
    }

    companion object {
        /**
         * A friend as the chat's contact list knows it: id, user type, name, avatar and star
         * mark. Location fields keep their defaults.
         */
        fun createByIM(contact: ContactEntity): FriendLocationInfoResult =
            FriendLocationInfoResult(
                userId = contact.uid,
                nickname = contact.nickname ?: "",
                avatar = contact.avatar ?: "",
                star = contact.star,
                userType = contact.userType,
            )

        /**
         * Me at a footstep: my profile, this phone's battery, the footstep's place and times.
         */
        fun createBySelf(
            context: Context,
            updateTime: Long,
            latAndLng: LatAndLng,
            endTime: Long? = null,
            locationType: Long = 0L
        ): FriendLocationInfoResult {
            val user = UserCenter.getInstance(context).currUser
            val profile = user?.profile
            return FriendLocationInfoResult(
                userId = user?.id ?: 0L,
                nickname = profile?.nickname ?: "",
                avatar = profile?.imgData?.avatar ?: "",
                battery = UTBatteryManager.getPhoneBattery(context),
                timestamp = updateTime,
                shareLocationToMe = true,
                relationStatus = 1,
                locationType = locationType,
                charging = UTBatteryManager.getIsCharging(context),
            ).apply {
                latitude = latAndLng.lat
                longitude = latAndLng.lng
                this.endTime = endTime
            }
        }

        /**
         * Another user at a footstep, as the footstep page knows them.
         */
        fun createByUser(
            fsInfo: FootstepSimpleUserInfo,
            updateTime: Long,
            latAndLng: LatAndLng,
            endTime: Long? = null
        ): FriendLocationInfoResult =
            FriendLocationInfoResult(
                userId = fsInfo.id,
                nickname = fsInfo.nickname,
                avatar = fsInfo.avatar ?: "",
                battery = fsInfo.battery,
                timestamp = updateTime,
                charging = fsInfo.charging,
                inApp = if (fsInfo.inApp) 1 else 0,
                remark = fsInfo.remark,
                inAppSwitchState = fsInfo.inAppSwitchState,
            ).apply {
                latitude = latAndLng.lat
                longitude = latAndLng.lng
                this.endTime = endTime
            }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendLocationInfoResult> {
            override fun createFromParcel(parcel: Parcel): FriendLocationInfoResult {
                val loader = FriendLocationInfoResult::class.java.classLoader
                return FriendLocationInfoResult(
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readInt(),
                    null,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Boolean?
                ).apply {
                    rawLatitude = parcel.readDouble()
                    rawLongitude = parcel.readDouble()
                    fuzzyLatLngFlag = parcel.readValue(loader) as Boolean?
                }
            }

            override fun newArray(size: Int): Array<FriendLocationInfoResult?> = arrayOfNulls(size)
        }
    }
}
