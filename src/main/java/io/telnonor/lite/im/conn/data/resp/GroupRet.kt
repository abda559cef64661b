/*
 * Defines the response models for group features (member details, permission switches, notices,
 * member tags, tag categories, addresses, full group info and sync payloads) and converts some of
 * them into database entities. Most models implement Parcelable by hand. writeToParcel writes
 * fields in a fixed order, and each nested Creator reads them back in that same order, so both
 * sides must change together. Nullable primitives follow one convention: an int 0 for null, or 1
 * followed by the value, while strings rely on writeString carrying null itself. Nested objects
 * are written inline through their own writeToParcel and read back through their CREATOR at the
 * same position. The companion functions map GroupUserDetails to GroupMembers and GroupInfoResult
 * or SyncGroupInfo to GroupEntity, filling in defaults for missing values.
 */
package io.telnonor.lite.im.conn.data.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import io.telnonor.lite.im.conn.data.PassSchoolNew
import io.telnonor.lite.im.msghub.db.entity.BaseEntity
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.user.data.UserSex
import java.io.Serializable

/**
 * Serves only as a namespace: it has no properties of its own, and every model plus the entity
 * conversion helpers live inside it.
 */
class GroupRet {

    /**
     * Parcel layout, in order: userId, nickname, avatar, role, longitude and latitude. Then come
     * the flagged permissionConfig, star and isFriend, and finally groupUserStatus and
     * joinGroupTime. A flagged value is an int 0 for null, or 1 followed by the value, so null and
     * false or 0 stay distinct after a round trip.
     */
    data class GroupUserDetails(
        val userId: Long,
        val nickname: String,
        val avatar: String ?= null,
        val role:Int,
        val longitude:Double,
        val latitude:Double,
        val permissionConfig: PermissionConfig ?= null,
        var star: Int ?= 0,
        var isFriend: Boolean ?= false,
        var groupUserStatus: Int = 0,
        var joinGroupTime: Long = 0L,
    ): Parcelable, Serializable {
        /**
         * These body properties are not constructor parameters, so the data-class equals,
         * hashCode, copy and toString ignore them. writeToParcel does not write them either, so an
         * instance rebuilt by Creator has them all null.
         */
        var remarkName: String ?= null
        var deleted: Boolean ?= null
        var tagInfo: UserTagInfo ?= null

        var sex: String ?= null

        /**
         * 是否是校园认证
         */
        var passSchoolNew: PassSchoolNew? = null

        /**
         * 是否是会员
         */
        var userMember: MemberInfo? = null
        /**
         * A non-empty remarkName wins, and null or "" falls back to nickname. remarkName is a
         * mutable property, so Kotlin cannot smart-cast it after the isNullOrEmpty check, hence
         * the elvis.
         */
        val showName :String
            get() {
                return if (remarkName.isNullOrEmpty()) {
                    nickname
                } else {
                    remarkName ?: ""
                }
            }
        /**
         * Cuts showName to its first 10 characters plus "..." when it is longer than 10. For
         * example, "abcdefghijkl" (12) becomes "abcdefghij...", while a name of exactly 10
         * characters is returned unchanged.
         */
        val shortUserName: String
            get() {
                val userName = showName
               return if (userName.length > 10) {
                    userName.substring(0,10)+"..."
                }else{
                    userName
                }
            }

        companion object{
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
             * mechanism looks for it. The same pattern repeats in every parcelable type here.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<GroupUserDetails> = Creator()

        }

        /**
         * 0 means the parcel holds no file descriptors; every describeContents here returns the
         * same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeLong(userId)
            parcel.writeString(nickname)
            parcel.writeString(avatar)
            parcel.writeInt(role)
            parcel.writeDouble(longitude)
            parcel.writeDouble(latitude)
            // permissionConfig is a val, so the smart cast lets its own writeToParcel write its
            // fields inline right after the flag, with no class header. The reader must therefore
            // call PermissionConfig.CREATOR directly at this same spot.
            if (permissionConfig == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                permissionConfig.writeToParcel(parcel, p1)
            }
            // star and isFriend are vars, hence the !! and == true after the null check. For
            // isFriend, true is written as 1,1, false as 1,0 and null as a single 0.
            if (star == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(star!!)
            }
            if (isFriend == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isFriend == true) 1 else 0)
            }

            // These two fields are non-null, so they are written without a flag and must be read
            // back in this order.
            parcel.writeInt(groupUserStatus)
            parcel.writeLong(joinGroupTime)

        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or
         * reordering a field on one side without the other shifts every later read and corrupts
         * the result.
         */
        class Creator : Parcelable.Creator<GroupUserDetails> {
            override fun createFromParcel(parcel: Parcel): GroupUserDetails {

                val userId = parcel.readLong()
                // nickname is non-null in the constructor, so writeToParcel never writes a null
                // here and the !! holds for parcels made by this class.
                val nickname = parcel.readString()!!
                val avatar = parcel.readString()
                val role = parcel.readInt()
                val longitude = parcel.readDouble()
                val latitude = parcel.readDouble()

                // Any non-zero flag counts as present, matching the 1 the writer emits.
                val permissionConfigExist = parcel.readInt()
                val permissionConfig =
                    if (permissionConfigExist == 0) null else PermissionConfig.CREATOR.createFromParcel(
                        parcel
                    )

                val starExist = parcel.readInt()
                val star = if (starExist == 0) null else parcel.readInt()

                val isFriendExist = parcel.readInt()
                val isFriend = if (isFriendExist == 0) null else parcel.readInt() != 0

                val groupUserStatus = parcel.readInt()
                val joinGroupTime = parcel.readLong()

                // remarkName, tagInfo, sex and the other body properties are not restored here and
                // keep their null initial values.
                return GroupUserDetails(
                    userId, nickname, avatar,
                    role, longitude, latitude,
                    permissionConfig = permissionConfig,
                    star = star,
                    isFriend = isFriend,
                    groupUserStatus = groupUserStatus,
                    joinGroupTime = joinGroupTime,
                )
            }

            /**
             * Required by Parcelable.Creator for building typed arrays; every slot starts null.
             */
            override fun newArray(size: Int): Array<GroupUserDetails?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Each of the four nullable booleans is encoded as a presence flag plus a 0/1 int. For
     * example, openLocation null, mute true, contract null and autoPlayVoice null writes the ints
     * 0, 1, 1, 0, 0.
     */
    data class PermissionConfig(
        var openLocation: Boolean ?= false,
        var mute: Boolean ?= false,
        var contract: Boolean ?= false,
        var autoPlayVoice: Boolean ?= false,
    ): Parcelable, Serializable {
        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<PermissionConfig> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            if (openLocation == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (openLocation == true) 1 else 0)
            }
            if (mute == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (mute == true) 1 else 0)
            }
            if (contract == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (contract == true) 1 else 0)
            }
            if (autoPlayVoice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (autoPlayVoice == true) 1 else 0)
            }
        }

        class Creator : Parcelable.Creator<PermissionConfig> {
            /**
             * Each field reads its flag first and only then its value, so a 0 flag consumes one
             * int and a 1 flag consumes two.
             */
            override fun createFromParcel(parcel: Parcel): PermissionConfig {
                val openLocationExist = parcel.readInt()
                val openLocation = if (openLocationExist == 0) null else parcel.readInt() != 0

                val muteExist = parcel.readInt()
                val mute = if (muteExist == 0) null else parcel.readInt() != 0

                val contractExist = parcel.readInt()
                // Read into contractEnabled and passed positionally as the third argument, which
                // is the contract parameter.
                val contractEnabled = if (contractExist == 0) null else parcel.readInt() != 0
                val autoPlayVoiceExist = parcel.readInt()
                val autoPlayVoice = if (autoPlayVoiceExist == 0) null else parcel.readInt() != 0
                return PermissionConfig(
                    openLocation,
                    mute,
                    contractEnabled,
                    autoPlayVoice
                )
            }

            override fun newArray(size: Int): Array<PermissionConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All six fields are non-null, so the notice is written flat with no presence flags: noticeId,
     * notice, userId, nickname, avatar, publishTime.
     */
    data class GroupNoticeData(
        val noticeId: String,
        val notice: String,
        val userId: Long,
        val nickname:String,
        val avatar:String,
        val publishTime: Long,
    ):Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeString(noticeId)
            parcel.writeString(notice)
            parcel.writeLong(userId)
            parcel.writeString(nickname)
            parcel.writeString(avatar)
            parcel.writeLong(publishTime)
        }

        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<GroupNoticeData> = Creator()
        }

        class Creator : Parcelable.Creator<GroupNoticeData> {
            override fun createFromParcel(parcel: Parcel): GroupNoticeData {
                // The !! below rely on the writer never storing null strings, which the non-null
                // constructor types ensure for instances of this class.
                val noticeId= parcel.readString()
                val notice = parcel.readString()
                val userId= parcel.readLong()
                val nickname= parcel.readString()
                val avatarUrl= parcel.readString()
                val publishTime= parcel.readLong()
                return GroupNoticeData(
                    noticeId = noticeId!!,
                    notice = notice!!,
                    userId = userId,
                    nickname = nickname!!,
                    avatar = avatarUrl!!,
                    publishTime = publishTime,
                )
            }

            override fun newArray(size: Int): Array<GroupNoticeData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * categoryId and tagId use presence flags because a parcel int has no null form. The three
     * strings are written directly, since writeString and readString carry null themselves.
     */
    data class UserTagInfo(
        var categoryId: Int ?= null,
        var tagId: Int ?= null,
        var tagName: String ?= null,
        var icon: String ?= null,
        var color: String ?= null
    ): Parcelable, Serializable {
        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<UserTagInfo> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            if (categoryId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // categoryId is a var, so Kotlin needs the !! even after the null check.
                parcel.writeInt(categoryId!!)
            }
            if (tagId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tagId!!)
            }
            parcel.writeString(tagName)
            parcel.writeString(icon)
            parcel.writeString(color)
        }

        class Creator : Parcelable.Creator<UserTagInfo> {
            override fun createFromParcel(parcel: Parcel): UserTagInfo {
                val categoryIdExist = parcel.readInt()
                val categoryId = if (categoryIdExist == 0) null else parcel.readInt()
                val tagIdExist = parcel.readInt()
                val tagId = if (tagIdExist == 0) null else parcel.readInt()
                val tagName = parcel.readString()
                val icon = parcel.readString()
                val color = parcel.readString()
                return UserTagInfo(
                    categoryId = categoryId,
                    tagId = tagId,
                    tagName = tagName,
                    icon = icon,
                    color = color
                )
            }

            override fun newArray(size: Int): Array<UserTagInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * GroupInfoResult parcels this type through writeParcelable and readParcelable rather than
     * through a direct writeToParcel call like the other nested models.
     */
    data class GroupConfig(
        var ownerChange: Boolean ?= false,
        var openAudit: Boolean ?= false,//是否开启审核功能
        var uplimit: Int = 50,
    ): BaseEntity()

    /**
     * categoryId is a Long, so it is flagged and written with writeLong. categoryName goes
     * straight through writeString, and useAvatar is flagged and stored as 0 or 1.
     */
    data class TagCategory(
        val categoryId: Long ?= null,
        var categoryName: String ?= null,
        var useAvatar:Boolean ?= null
    ): Parcelable, Serializable {
        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<TagCategory> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            if (categoryId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(categoryId!!)
            }
            parcel.writeString(categoryName)
            if (useAvatar == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (useAvatar == true) 1 else 0)
            }
        }

        class Creator : Parcelable.Creator<TagCategory> {
            override fun createFromParcel(parcel: Parcel): TagCategory {
                val categoryIdExist = parcel.readInt()
                // Must use readLong to match writeLong; reading an int here would misalign every
                // later field.
                val categoryId = if (categoryIdExist == 0) null else parcel.readLong()
                val categoryName = parcel.readString()
                val useAvatarExist = parcel.readInt()
                val useAvatar = if (useAvatarExist == 0) null else parcel.readInt() != 0

                return TagCategory(
                    categoryId,
                    categoryName,
                    useAvatar
                )

            }

            override fun newArray(size: Int): Array<TagCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The eight nullable strings are written in declaration order with writeString, which keeps
     * nulls, so no presence flags are needed. The reader passes them to the constructor
     * positionally in the same order.
     */
    data class AddressData(
        var country: String? = null,
        var province: String? = null,
        var city: String? = null,
        var district: String? = null,
        var street: String? = null,
        var plusCode: String? = null,
        var placeName: String? = null,
        var formattedAddress: String? = null,
    ):Parcelable, Serializable {
        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<AddressData> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, p1: Int) {
            parcel.writeString(country)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(district)
            parcel.writeString(street)
            parcel.writeString(plusCode)
            parcel.writeString(placeName)
            parcel.writeString(formattedAddress)
        }

        class Creator : Parcelable.Creator<AddressData> {
            override fun createFromParcel(parcel: Parcel): AddressData {
                val country = parcel.readString()
                val province= parcel.readString()
                val city= parcel.readString()
                val district= parcel.readString()
                val street= parcel.readString()
                val plusCode= parcel.readString()
                val placeName= parcel.readString()
                val formattedAddress= parcel.readString()

                return AddressData(
                    country,
                    province,
                    city,
                    district,
                    street,
                    plusCode,
                    placeName,
                    formattedAddress
                )
            }

            override fun newArray(size: Int): Array<AddressData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Full group detail that also serves as a map marker through BaseMapMarkerData. Its parcel
     * holds the required scalars, then the avatar list as a count plus entries, then a run of
     * flagged optional fields and nested objects, ending with createTime.
     */
    data class GroupInfoResult(
        var groupId: Long,
        var groupName: String,
        val groupAvatar: ArrayList<GroupAvatarEntity>,
        val sessionId: String,
        var userCount: Int,
        val full: Boolean,
        var intro: String?,
        val introUpdateTime: Long?,
        val noticeData: GroupNoticeData?,
        var groupUsers:ArrayList<GroupUserDetails>?,
        val ownerId:Long,

        var longitude: Double?,
        var latitude: Double?,

        val groupStatus: Int?,
        val groupUserStatus: Int?,
        val permissionConfig: PermissionConfig?,
        var dissolution: Boolean ?= false,
        var groupConfig: GroupConfig ?= null,
        val ownerName: String ?= null,
        val ownerAvatar: String ?= null,
        var customAvatar: String ?= null,
        var tagCategory: TagCategory ?= null,
        var addressData: AddressData ?= null,
        var auditStatus: Int ?= null,
        var recommend: Int ?= null,
        var createTime: Long ?= null
    ): BaseMapMarkerData(), Parcelable, Serializable {

        /**
         * The setter discards its argument, so markerId always reflects groupId and follows it
         * when groupId changes.
         */
        override var markerId: Long
            get() = groupId
            set(value) {}
        /**
         * Fixed marker type; assignments are ignored in the same way.
         */
        override var markerType: Int
            get() = 1500
            set(value) {}

        /**
         * A null customAvatar reads as "", so isAvatarLocal is false when no custom avatar is set.
         */
        val customAvatarValue: String
            get() {
                return (customAvatar ?: "")
            }

        val isAvatarLocal: Boolean
            get() {
                // Only the exact string "local" counts, and the comparison is case-sensitive.
                return customAvatarValue == "local"
            }

        /**
         * The First and Second getters read index 0 and index 1 of groupAvatar behind size checks.
         * They return "" when the entry is missing or its field is null. For example, a one-entry
         * list gives a real groupAvatarFirst but "" for groupAvatarSecond and groupNameSecond.
         */
        val groupAvatarFirst: String
            get() {
                return if (groupAvatar.isEmpty()) {
                    ""
                } else {
                    groupAvatar[0].avatar ?: ""
                }
            }
        // 成员名称
        val groupNameFirst: String
            get() {
                return if (groupAvatar.isEmpty()) {
                    ""
                } else {
                    groupAvatar[0].nickname ?: ""
                }
            }
        val groupAvatarSecond: String
            get() {
                return if (groupAvatar.size <= 1) {
                    ""
                } else {
                    groupAvatar[1].avatar ?: ""
                }
            }
        // 成员名称
        val groupNameSecond: String
            get() {
                return if (groupAvatar.size <= 1) {
                    ""
                } else {
                    groupAvatar[1].nickname ?: ""
                }
            }

        /**
         * Copies only groupName and leaves every other field as it was. A null argument leaves
         * this instance unchanged.
         */
        fun copyFrom(gatherInfo: GroupInfoResult?) {
            gatherInfo ?: return
            this.groupName = gatherInfo.groupName
        }

        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<GroupInfoResult> = Creator()

            /**
             * Builds a minimal instance from a position, id and name. It uses an empty avatar
             * list, an empty sessionId, zero for userCount, ownerId and introUpdateTime, and null
             * for notice, users, statuses and permissions. The remaining fields take their
             * constructor defaults.
             */
            fun createGroupInfoResult(
                longitude: Double,
                latitude: Double,
                groupId: Long,
                groupName: String
            ): GroupInfoResult {
                return GroupInfoResult(
                    groupId = groupId,
                    groupName = groupName,
                    groupAvatar = arrayListOf(),
                    sessionId = "",
                    userCount = 0,
                    full = false,
                    intro = null,
                    introUpdateTime = 0,
                    noticeData = null,
                    groupUsers = null,
                    ownerId = 0,
                    longitude = longitude,
                    latitude = latitude,
                    groupStatus = null,
                    groupUserStatus = null,
                    permissionConfig = null
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order is the contract that Creator.createFromParcel follows field for field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(groupId)
            parcel.writeString(groupName)
            // The count goes first so the reader loops exactly that many times; each
            // GroupAvatarEntity then writes its own fields inline.
            parcel.writeInt(groupAvatar.size)
            groupAvatar.forEach {
                it.writeToParcel(parcel,flags)
            }
            parcel.writeString(sessionId)
            // userCount and full are non-null and unflagged; full is stored as 1 for true and 0
            // for false.
            parcel.writeInt(this.userCount)
            parcel.writeInt(if (full) 1 else 0)
            parcel.writeString(intro)
            if (introUpdateTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(introUpdateTime)
            }
            if (noticeData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                noticeData.writeToParcel(parcel, flags)
            }
            // The flag separates null from empty. Null writes 0, an empty list writes 1, 0, and a
            // list of two users writes 1, 2 followed by both users' fields.
            if (groupUsers == null) {
                parcel.writeInt(0)
            } else {

                parcel.writeInt(1)
                parcel.writeInt(groupUsers!!.size)
                groupUsers?.forEach {
                    it.writeToParcel(parcel,flags)
                }

            }
            parcel.writeLong(ownerId)
            // longitude and latitude are vars, so they need !! after the check. Flagged doubles
            // keep null apart from 0.0.
            if (longitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(longitude!!)
            }
            if (latitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(latitude!!)
            }
            // groupStatus and groupUserStatus are vals, so the smart cast lets writeInt take them
            // without !!.
            if (groupStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(groupStatus)
            }
            if (groupUserStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(groupUserStatus)
            }

            if (permissionConfig == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                permissionConfig.writeToParcel(parcel, flags)
            }
            if (dissolution == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (dissolution == true) 1 else 0)
            }
            // Unlike the other nested objects, groupConfig goes through writeParcelable, which
            // writes its own null marker and class name, so there is no separate presence flag.
            // The reader needs a class loader to resolve that class.
            parcel.writeParcelable(groupConfig as Parcelable?,flags)
            parcel.writeString(ownerName)
            parcel.writeString(ownerAvatar)
            parcel.writeString(customAvatar)

            // tagCategory and addressData are vars, hence the safe calls inside the non-null
            // branch.
            if (tagCategory == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tagCategory?.writeToParcel(parcel,flags)
            }
            if (addressData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                addressData?.writeToParcel(parcel,flags)
            }
            if (auditStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(auditStatus!!)
            }
            if (recommend == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(recommend!!)
            }
            if (createTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(createTime!!)
            }
        }

        /**
         * Mirrors writeToParcel field by field; each nested type is read through its own CREATOR
         * at the same position it was written.
         */
        class Creator : Parcelable.Creator<GroupInfoResult> {
            override fun createFromParcel(parcel: Parcel): GroupInfoResult {
                val groupId = parcel.readLong()
                val groupName = parcel.readString()
                val size = parcel.readInt()

                // The initial capacity comes from the written count, and repeat runs that many
                // reads, so a count of 0 yields an empty list.
                val list  = ArrayList<GroupAvatarEntity>(size)
                repeat(size){
                    list.add(GroupAvatarEntity.CREATOR.createFromParcel(parcel))
                }

                val sessionId = parcel.readString()
                val userCount = parcel.readInt()
                // Any non-zero int reads as true, matching the 1 written for true.
                val full = parcel.readInt()!=0
                val intro = parcel.readString()

                val introUpdateTimeExist = parcel.readInt()
                val introUpdateTime = if (introUpdateTimeExist == 0) null else parcel.readLong()
                val noticeDataExist = parcel.readInt()
                val noticeData = if (noticeDataExist == 0) null else GroupNoticeData.CREATOR.createFromParcel(parcel)
                val groupUsersExist = parcel.readInt()
                // The list is the value of the if-expression; it is null only when the flag was 0.
                val groupUsers = if (groupUsersExist == 0) null else {
                    val count = parcel.readInt()
                    val users = ArrayList<GroupUserDetails>(count)
                    repeat(count){
                        users.add(GroupUserDetails.CREATOR.createFromParcel(parcel))
                    }
                    users
                }
                val ownerId = parcel.readLong()

                val longitudeExist = parcel.readInt()
                val longitude = if (longitudeExist == 0) null else parcel.readDouble()
                val latitudeExist = parcel.readInt()
                val latitude = if (latitudeExist == 0) null else parcel.readDouble()
                val groupStatusExist = parcel.readInt()
                val groupStatus = if (groupStatusExist == 0) null else parcel.readInt()
                val groupUserStatusExist = parcel.readInt()
                val groupUserStatus = if (groupUserStatusExist == 0) null else parcel.readInt()
                val permissionConfigExist = parcel.readInt()
                val permissionConfig =
                    if (permissionConfigExist == 0) null else PermissionConfig.CREATOR.createFromParcel(parcel)

                val dissolutionExist = parcel.readInt()
                val dissolution = if (dissolutionExist == 0) null else parcel.readInt()!=0

                // Reads with GroupInfoResult's class loader and casts the result to GroupConfig?;
                // a null written value comes back null.
                val groupConfig = parcel.readParcelable<Parcelable>(GroupInfoResult::class.java.classLoader) as GroupConfig?
                val ownerName = parcel.readString()
                val ownerAvatar = parcel.readString()
                val customAvatar = parcel.readString()
                val tagCategoryExist = parcel.readInt()
                val tagCategory = if (tagCategoryExist == 0) null else TagCategory.CREATOR.createFromParcel(parcel)
                val addressDataExist = parcel.readInt()
                val addressData = if (addressDataExist == 0) null else AddressData.CREATOR.createFromParcel(parcel)

                val auditStatusExist = parcel.readInt()
                val auditStatus = if (auditStatusExist == 0) null else parcel.readInt()
                val recommendExist = parcel.readInt()
                val recommend = if (recommendExist == 0) null else parcel.readInt()
                val createTimeExist = parcel.readInt()
                val createTime = if (createTimeExist == 0) null else parcel.readLong()


                return GroupInfoResult(
                    groupId = groupId,
                    groupName = groupName!!,
                    groupAvatar = list,
                    sessionId = sessionId!!,
                    userCount = userCount,
                    full = full,
                    intro = intro,
                    introUpdateTime = introUpdateTime,
                    noticeData = noticeData,
                    groupUsers = groupUsers,
                    ownerId = ownerId,
                    longitude = longitude,
                    latitude = latitude,
                    groupStatus = groupStatus,
                    groupUserStatus = groupUserStatus,
                    permissionConfig = permissionConfig,
                    dissolution =dissolution,
                    groupConfig = groupConfig,
                    ownerName = ownerName,
                    ownerAvatar = ownerAvatar,
                    customAvatar = customAvatar,
                    tagCategory = tagCategory,
                    addressData = addressData,
                    auditStatus = auditStatus,
                    recommend = recommend,
                    createTime = createTime
                )

            }

            override fun newArray(size: Int): Array<GroupInfoResult?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Conversation-side group summary; it is Serializable but has no parcel code.
     */
    data class ConvGroupInfo(
        var groupId:Int,
        var groupName:String,
        var ownerId:Long,
        var groupAvatar:ArrayList<GroupAvatarEntity> ?= null,
        var conversationId: String,
        var userCount: Int ?= 0,
    ): Serializable

    data class QuitGroupResult(
        val groupId: Long
    )

    companion object {

        /**
         * Converts a member record into the GroupMembers row for groupId. A null permissionConfig
         * makes mute and openLocation false. A null tagInfo leaves all five label fields null. A
         * null userMember gives a member status of false and an expire time of 0.
         */
        fun groupUserToGroupMembers(groupId: Long, groupUserDetails: GroupUserDetails): GroupMembers {
            val userId = groupUserDetails.userId
            val nickname = groupUserDetails.nickname
            val role = groupUserDetails.role
            val avatar = groupUserDetails.avatar
            val mute = groupUserDetails.permissionConfig?.mute?:false
            val openLocation = groupUserDetails.permissionConfig?.openLocation?:false
            val groupMembers = GroupMembers(
                groupId,
                userId,
                nickname,
                role,
                avatar,
                isMute = mute,
                isOpenLocation = openLocation,
            )
            // Fields not taken by the GroupMembers constructor are assigned afterwards, one by
            // one.
            groupMembers.joinGroupTime = groupUserDetails.joinGroupTime
            groupMembers.labelId = groupUserDetails.tagInfo?.tagId
            groupMembers.labelCategoryId = groupUserDetails.tagInfo?.categoryId
            groupMembers.labelColor = groupUserDetails.tagInfo?.color
            groupMembers.labelIcon = groupUserDetails.tagInfo?.icon
            groupMembers.labelName = groupUserDetails.tagInfo?.tagName
            // passSchoolNew is stored as a JSON string built by Gson. When it is null, schoolList
            // is not assigned and keeps whatever GroupMembers starts with.
            if(groupUserDetails.passSchoolNew !=null) {
                val data = groupUserDetails.passSchoolNew
                val gson = Gson()
                groupMembers.schoolList = gson.toJson(data)
            }
            groupMembers.groupMemberStatus = groupUserDetails.userMember?.member?:false
            groupMembers.groupMemberExpireTime = groupUserDetails.userMember?.expireTime?:0
            // gender is only updated when the user reported one
            if (!groupUserDetails.sex.isNullOrEmpty()) {
                // Maps the reported sex string to a number: FEMALE gives 2, MALE 1, OTHER 3, and
                // any other non-empty string 0.
                groupMembers.userGender = when(groupUserDetails.sex){
                    UserSex.FEMALE.sex->{
                        2
                    }
                    UserSex.MALE.sex->{
                        1
                    }
                    UserSex.OTHER.sex->{
                        3
                    }
                    else->0
                }
            }
            return groupMembers

        }

        /**
         * Builds a GroupEntity from a group detail. A null isMute, isOpenLocation or syncTime
         * leaves the entity's own value in place. Notice, tag, address and audit data are not
         * copied.
         */
        fun createBySGroupEntity(groupResult: GroupInfoResult,
                                 isMute:Boolean?,
                                 isOpenLocation:Boolean?,
                                 syncTime:Long?): GroupEntity {
            val groupEntity = GroupEntity(
                groupId = groupResult.groupId,
                groupName = groupResult.groupName,
                groupAvatar = groupResult.groupAvatar,
                sessionId = groupResult.sessionId,
                userCount = groupResult.userCount,
                full = groupResult.full,
                intro = groupResult.intro,
                ownerId = groupResult.ownerId,
            )
            if(isMute!=null){
                groupEntity.isMute = isMute
            }
            if(isOpenLocation!=null){
                groupEntity.isOpenLocation = isOpenLocation
            }
            if(syncTime!=null){
                groupEntity.syncTime = syncTime
            }
            // Null statuses become 0 and a null dissolution becomes false.
            groupEntity.groupStatus = groupResult.groupStatus?:0
            groupEntity.groupUserStatus = groupResult.groupUserStatus?:0
            groupEntity.dissolution = groupResult.dissolution?:false
            groupEntity.customAvatar = groupResult.customAvatar
            // Coordinates are copied only when strictly positive. Null, 0.0 or a negative value
            // such as -33.9 leaves the entity's latitude or longitude unchanged.
            if(groupResult.latitude!=null && groupResult.latitude!!>0){
                groupEntity.latitude = groupResult.latitude
            }
            if(groupResult.longitude!=null && groupResult.longitude!!>0){
                groupEntity.longitude = groupResult.longitude
            }
            // Only autoPlayVoice is taken from permissionConfig here; mute and location come from
            // the arguments instead.
            groupEntity.autoPlayVoice = groupResult.permissionConfig?.autoPlayVoice?:false
            return groupEntity
        }


        /**
         * Builds a GroupEntity from a sync record. intro is always "". mute, openLocation,
         * contract and autoPlayVoice come from permissionConfig, each false when permissionConfig
         * or the field is null. Coordinates are copied as given, null included, with no positive
         * check.
         */
        fun createBySyncGroupEntity(groupResult: SyncGroupInfo): GroupEntity {
            val groupEntity = GroupEntity(
                groupId = groupResult.groupId,
                groupName = groupResult.groupName,
                groupAvatar = groupResult.groupAvatar,
                sessionId = groupResult.sessionId,
                userCount = groupResult.userCount,
                full = groupResult.full,
                intro = "",
                ownerId = groupResult.ownerId,
                isMute = groupResult.permissionConfig?.mute?:false,
                isOpenLocation = groupResult.permissionConfig?.openLocation?:false,
            )
            groupEntity.groupStatus = groupResult.groupStatus?:0
            groupEntity.groupUserStatus = groupResult.groupUserStatus?:0
            groupEntity.dissolution = groupResult.dissolution?:false
            groupEntity.customAvatar = groupResult.customAvatar
            groupEntity.contract = groupResult.permissionConfig?.contract?:false
            groupEntity.latitude = groupResult.latitude
            groupEntity.longitude = groupResult.longitude
            groupEntity.autoPlayVoice = groupResult.permissionConfig?.autoPlayVoice?:false
            return groupEntity
        }
    }

    /**
     * One group in a sync payload; it has no parcel code, and createBySyncGroupEntity turns it
     * into a GroupEntity.
     */
    data class SyncGroupInfo(
        val groupId: Long,
        var groupName: String,
        val groupAvatar: ArrayList<GroupAvatarEntity>,
        val sessionId: String,
        val userCount: Int,
        val full: Boolean,
        val ownerId:Long,
        val permissionConfig: PermissionConfig? = null,
        val deleted: Boolean,
        val groupStatus: Int?,
        val groupUserStatus: Int?,
        var dissolution: Boolean ?= false,
        var customAvatar: String ?= null,
        var addressData: AddressData ?= null,
        val longitude: Double?,
        val latitude: Double?
    )

    /**
     * Sync response pairing a dataTime value with the list of synced groups.
     */
    data class SyncGroupRet(
        val dataTime: Long,
        val data: List<SyncGroupInfo>
    )
}
