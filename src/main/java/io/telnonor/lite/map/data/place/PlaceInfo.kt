/*
 * Models a map place that can be drawn as a marker, passed between Android components as a
 * Parcelable, and described for sharing and event reporting. The manual Creator and writeToParcel
 * must read and write the same fields in the same order, and each nullable field carries a leading
 * 0/1 presence flag. Companion factories build instances from footsteps, from a local search
 * result, or as a school place, and fill in defaults for every field they skip. The companion's
 * distance helpers write a great-circle distance into each element of a list on the IO dispatcher
 * and can then sort that list in place by it.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.Action
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.interfaces.IAnalyzeData
import io.telnonor.lite.map.data.interfaces.ILevelData
import io.telnonor.lite.map.data.interfaces.IZoomInData
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.map.utils.PlaceUtil
import io.cybezo.core.user.UserCenter
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.parcelableCreator

/**
 * Most fields are mutable vars, so a PlaceInfo is shared and changed in place, for example its
 * distance by the companion helpers. Its data-class equality and hashCode use only the constructor
 * parameters, not isZoomIn, mapZoom or from, which are declared in the body.
 */
data class PlaceInfo(
    val id: Long = 0,
    var userPathName: String? = "",
    var name: Map<String, String>? = null,
    var title: Map<String, String>? = null,
    var path: String? = null,
    var icon: String = "",
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var placeType: Int = PLACE_TYPE_USER,
    var createTime: Long = 0L,
    var phone: String? = null,
    val actionName: Map<String, String>? = null,
    val actionIcon: String? = null,
    var addressData: Address? = null,
    var categoryId: Long? = null,
    var distance: Double? = 0.0,
    var showTier: Int? = null,
    var sign: Boolean? = false,
    var categoryType: Int? = NIGHT_TYPE,
    var lodging: Boolean? = false,
    var discoloration: Boolean = false,
    val iconType: Int = 0,
    var userId: Long = 0L,
    var nickname: String? = null,
    var userCurrLatAndLng: LatAndLng? = null,
    val placeStatistic: PlaceStatistic? = null,
    val actions: List<Action>? = null,
    val poster: String? = null,
    val jumpType: Int = 0,
    val targetPage: String? = null,
    var nameId: String? = null,
    var selected: Boolean = false,
    var cateGoryNameMap: Map<String, String>? = null,
    var friendRank: ArrayList<PlaceRankData>? = null,
    var self: PlaceRankData? = null,
    var suckPoiPlaceName: String? = null,
    var fenceRes: FenceData? = null,
    var bookmark: Boolean = false,
    var bookmarkTime: Long? = null,
    var collectTime: Long? = null,
    var signTime: Long? = null,
    var groups: ArrayList<DiscoverGroupData>? = null,
    var operationPlace: Boolean = false
) : BaseMapMarkerData(),
    IZoomInData, IAnalyzeData, ILevelData, Parcelable, Serializable {
    // The marker id always mirrors the immutable id, and the setter discards any value it is
    // given.
    override var markerId: Long
        get() = id
        set(_) {}

    // Marker codes: 1203 categorized or night place, 1202 icon type 1, 1201 operation place, 1200 other
    override var markerType: Int
        get() = if ((categoryType != null && categoryType != 0) || lodging == true) {
            // categoryType defaults to NIGHT_TYPE (0), so a place built with defaults reaches this
            // branch only when lodging is true. Any non-zero category, such as HOUSE_TYPE 1 or
            // PLANET_SCHOOL_TYPE 4, also lands here even if lodging is false.
            MapMarkerType.TYPE_PLACE_SPECIAL
        } else if (iconType == 1) {
            // This is checked only after the category and lodging test fails, so iconType 1
            // together with categoryType 2 still gives the special type.
            MapMarkerType.TYPE_PLACE_STICKY
        } else if (operationPlace) {
            // An operation place ranks below both earlier tests, so an operation place that is
            // also sticky gets the sticky type.
            MapMarkerType.TYPE_PLACE_NORMAL
        } else {
            MapMarkerType.TYPE_PLACE
        }
        set(_) {}

    // Neither value is a constructor parameter, so neither is written to the parcel; a recreated
    // instance starts with false and zoomII.
    override var isZoomIn: Boolean = false
    override var mapZoom: Float = MapLevel.zoomII()

    // Reads the fields in exactly the order writeToParcel writes them, so adding, removing or
    // reordering a field on one side without the other shifts every later read.
    class Creator : Parcelable.Creator<PlaceInfo> {
        override fun createFromParcel(parcel: Parcel): PlaceInfo {
            val id = parcel.readLong()
            val userPathName = parcel.readString()
            // A zero flag means the map was null; otherwise a count follows and then that many key
            // and value strings. Any null string read back becomes "", so a missing key collapses
            // onto the "" entry.
            val name = if (parcel.readInt() == 0) {
                null
            } else {
                val nameMapLength = parcel.readInt()
                val nameMap = mutableMapOf<String, String>()
                repeat(nameMapLength) {
                    nameMap[parcel.readString() ?: ""] = parcel.readString() ?: ""
                }
                nameMap
            }
            val title = if (parcel.readInt() == 0) {
                null
            } else {
                val titleMapLength = parcel.readInt()
                val titleMap = mutableMapOf<String, String>()
                repeat(titleMapLength) {
                    titleMap[parcel.readString() ?: ""] = parcel.readString() ?: ""
                }
                titleMap
            }
            val path = parcel.readString()
            // The non-null assertion holds because writeToParcel always writes icon, which is a
            // non-null String.
            val icon = parcel.readString()!!
            val longitude = parcel.readDouble()
            val latitude = parcel.readDouble()
            val placeType = parcel.readInt()
            val createTime = parcel.readLong()
            val phone = parcel.readString()
            val actionName = if (parcel.readInt() == 0) {
                null
            } else {
                val actionNameMapLength = parcel.readInt()
                val actionNameMap = mutableMapOf<String, String>()
                repeat(actionNameMapLength) {
                    actionNameMap[parcel.readString() ?: ""] = parcel.readString() ?: ""
                }
                actionNameMap
            }
            val actionIcon = parcel.readString()
            // The nested Address is read in place from the same parcel, right after its presence
            // flag, and it consumes exactly the bytes its own writeToParcel produced.
            val addressData = if (parcel.readInt() == 0) {
                null
            } else {
                Address.CREATOR.createFromParcel(parcel)
            }
            val categoryId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val distance = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val showTier = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for
            // false. So flag 1 followed by 0 restores false rather than null.
            val sign = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val categoryType = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val lodging = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val discoloration = parcel.readInt() != 0
            val iconType = parcel.readInt()
            val userId = parcel.readLong()
            val nickname = parcel.readString()
            // There is no explicit flag here, because writeParcelable and readParcelable handle
            // null on their own; the class loader lets the LatAndLng class be found when it is
            // unmarshalled.
            val userCurrLatAndLng = parcel.readParcelable<LatAndLng>(PlaceInfo::class.java.classLoader)
            val placeStatistic = if (parcel.readInt() == 0) {
                null
            } else {
                PlaceStatistic.CREATOR.createFromParcel(parcel)
            }
            val actions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Action>(size).apply {
                    repeat(size) {
                        // Each Action is rebuilt through the parcelize creator, while the writer
                        // calls action.writeToParcel, so both sides must stay in the same format.
                        add(parcelableCreator<Action>().createFromParcel(parcel))
                    }
                }
            }
            val poster = parcel.readString()
            val jumpType = parcel.readInt()
            val targetPage = parcel.readString()
            val nameId = parcel.readString()
            val selected = parcel.readInt() != 0
            val cateGoryNameMap = if (parcel.readInt() == 0) {
                null
            } else {
                val cateGoryNameMapLength = parcel.readInt()
                val cateGoryNameMap = mutableMapOf<String, String>()
                repeat(cateGoryNameMapLength) {
                    cateGoryNameMap[parcel.readString() ?: ""] = parcel.readString() ?: ""
                }
                cateGoryNameMap
            }
            val friendRank = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PlaceRankData>(size).apply {
                    repeat(size) {
                        add(PlaceRankData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val self = if (parcel.readInt() == 0) {
                null
            } else {
                PlaceRankData.CREATOR.createFromParcel(parcel)
            }

            val suckPoiPlaceName = parcel.readString()
            val fenceRes = if (parcel.readInt() == 0) {
                null
            } else {
                FenceData.CREATOR.createFromParcel(parcel)
            }
            val bookmark = parcel.readInt() != 0
            val bookmarkTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val collectTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val signTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val groups = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<DiscoverGroupData>(size).apply {
                    repeat(size) {
                        add(DiscoverGroupData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // operationPlace is the last value written, so it is the last value read.
            val operationPlace = parcel.readInt() != 0
            // The arguments are positional and must follow the constructor's parameter order,
            // because a swap between two fields of the same type would still compile.
            return PlaceInfo(
                id,
                userPathName,
                name,
                title,
                path,
                icon,
                longitude,
                latitude,
                placeType,
                createTime,
                phone,
                actionName,
                actionIcon,
                addressData,
                categoryId,
                distance,
                showTier,
                sign,
                categoryType,
                lodging,
                discoloration,
                iconType,
                userId,
                nickname,
                userCurrLatAndLng,
                placeStatistic,
                actions,
                poster,
                jumpType,
                targetPage,
                nameId,
                selected,
                cateGoryNameMap,
                friendRank,
                self,
                suckPoiPlaceName,
                fenceRes,
                bookmark,
                bookmarkTime,
                collectTime,
                signTime,
                groups,
                operationPlace
            )

        }

        // The array slots start as null, which the Parcelable array contract allows.
        override fun newArray(size: Int): Array<PlaceInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android reflection needs in order to
         * find the creator for this Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceInfo> = Creator()

        /**
         * A null placeId becomes 0, a null icon becomes "", a null placeType becomes
         * PLACE_TYPE_USER and a null lodging becomes false. Fields not named here, such as title,
         * bookmark, groups and operationPlace, take their constructor defaults.
         */
        fun create(footstepInfo: FootstepInfo) = PlaceInfo(
            id = footstepInfo.placeId ?: 0,
            userPathName = footstepInfo.userPathName,
            name = footstepInfo.name,
            path = null,
            icon = footstepInfo.icon ?: "",
            longitude = footstepInfo.longitude,
            latitude = footstepInfo.latitude,
            placeType = footstepInfo.placeType ?: PLACE_TYPE_USER,
            createTime = 0,
            phone = null,
            actionName = footstepInfo.actionName,
            actionIcon = footstepInfo.actionIcon,
            addressData = footstepInfo.addressData,
            categoryId = footstepInfo.categoryId,
            showTier = null,
            categoryType = footstepInfo.categoryType,
            lodging = footstepInfo.lodging ?: false,
            discoloration = footstepInfo.discoloration,
            iconType = 0,
            userId = 0,
            nickname = null,
            userCurrLatAndLng = null,
            placeStatistic = null,
            actions = null,
            jumpType = 0,
            targetPage = null,
            nameId = null,
            selected = false,
            cateGoryNameMap = null,
            poster = null,
            friendRank = null,
            self = null,
            suckPoiPlaceName = footstepInfo.suckPoiPlaceName,
        )

        /**
         * Fills in distance for every element and then reorders the caller's list in place. Both
         * steps run on the IO dispatcher, and the caller resumes only after the sort has finished.
         */
        suspend fun sortPlaceByDistance(latLng: LatAndLng, list: ArrayList<PlaceInfo>) {
            withContext(Dispatchers.IO) {
                list.forEach {
                    it.distance = MapUtil.getGreatCircleDistance(
                        latLng,
                        LatAndLng(it.latitude, it.longitude)
                    )
                }
                sortByDistance(list)
            }
        }

        /**
         * Like sortPlaceByDistance but without the sort, so it overwrites each distance and keeps
         * the list in its original order.
         */
        suspend fun calculatePlaceByDistance(
            latLng: LatAndLng,
            list: ArrayList<PlaceInfo>
        ) {
            withContext(Dispatchers.IO) {
                list.forEach {
                    it.distance = MapUtil.getGreatCircleDistance(
                        latLng,
                        LatAndLng(it.latitude, it.longitude)
                    )
                }
            }
        }

        /**
         * A null distance counts as 0.0, so such places sort ahead of any with a positive
         * distance. Sorting a list with sortWith is stable, so equal distances keep their relative
         * order.
         */
        private fun sortByDistance(placeList: ArrayList<PlaceInfo>) {
            placeList.sortWith(Comparator { info1, info2 ->
                val distance1 = info1.distance ?: 0.0
                val distance2 = info2.distance ?: 0.0
                distance1.compareTo(distance2)
            })
        }

        /**
         * The category codes work out to house 1, work 2, school 3, planet school 4 and friend
         * house 5, and NIGHT_TYPE 0 is also the categoryType default. placeType uses its own pair
         * of codes, 1 for public and 2 for user.
         */
        const val PLACE_TYPE_PUB = 1
        const val PLACE_TYPE_USER = 2
        const val NIGHT_TYPE = 0
        const val WORK_TYPE = 2
        const val SCHOOL_TYPE = WORK_TYPE + 1
        const val PLANET_SCHOOL_TYPE = SCHOOL_TYPE + 1
        const val HOUSE_TYPE = 1
        const val FRIEND_HOUSE_TYPE = 5
        const val LOCAL_PLACE_ID = -1L

        /**
         * These are the labels eventType returns.
         */
        private const val FROM_NIGHT = "night place"
        private const val FROM_WORK = "working place"
        private const val FROM_SCHOOL = "school"
        private const val FROM_NORMAL_PLACE = "location"
        private const val FROM_HOME = "home"

        /**
         * The place gets id LOCAL_PLACE_ID, so isLocalPlace is true. A null searchLatLng gives
         * coordinates 0.0, 0.0, and placeType stays PLACE_TYPE_USER, so placeName resolves to
         * placeName.
         */
        fun createLocal(
            placeName: String, createPlaceType: PlaceTypeInfo,
            searchLatLng: LatAndLng?
        ) = PlaceInfo(
            id = LOCAL_PLACE_ID,
            userPathName = placeName,
            latitude = searchLatLng?.lat ?: 0.0,
            longitude = searchLatLng?.lng ?: 0.0,
            categoryId = createPlaceType.id,
            discoloration = createPlaceType.discoloration,
            categoryType = createPlaceType.categoryType,
            icon = createPlaceType.icon
        )

        /**
         * With categoryType PLANET_SCHOOL_TYPE (4), markerType is special, but eventType returns
         * "location" and getSharePlaceType returns "general location", because both of them match
         * only SCHOOL_TYPE (3).
         */
        fun createSchoolPlace(placeId: Long, placeName: String, latLng: LatAndLng) =
            PlaceInfo(
                id = placeId,
                userPathName = placeName,
                categoryType = PLANET_SCHOOL_TYPE,
                longitude = latLng.lng,
                latitude = latLng.lat
            )
    }

    // from is declared in the body, so copy() does not carry it over and the parcel does not
    // include it.
    override var from: String = ""

    // A null lodging counts as not a night place.
    fun isNightPlace() = lodging == true

    fun isPersonPlace() = placeType == PLACE_TYPE_USER

    // A userId of 0 never counts as the user's own place, even when UserCenter.currUid is also 0.
    fun isMinePlace() = userId != 0L && userId == UserCenter.currUid

    // When there is no fence data, the highlight is false, the id is 0 and the distance is 350.
    fun isHighlightedValue() = fenceRes?.highlighted ?: false

    fun getFenceId() = fenceRes?.id ?: 0

    fun getFenceDistance() = fenceRes?.distance ?: 350

    // Returns the first action whose inclusive startTime..endTime range contains the current time
    // in milliseconds, or null when actions is null or none matches. The bounds are compared
    // directly against that value.
    fun getCurrAction(): Action? {
        val now = System.currentTimeMillis()
        return actions?.find { now in it.startTime..it.endTime }
    }

    // Uses the same inclusive-range search but tests createTime instead of the clock. With the
    // default createTime of 0, it matches only an action whose range includes 0.
    fun getCurrActionByCreateTime(): Action? {
        val cTime = createTime
        return actions?.find { cTime in it.startTime..it.endTime }
    }

    // Suspends while MapUtils.getShowLatAndLng converts the stored latitude and longitude into the
    // coordinates that are returned.
    suspend fun getGcjLatAndLng(): LatAndLng {
        return MapUtils.getShowLatAndLng(latitude, longitude)
    }

    // A user-created place shows its own userPathName; any other place picks a name from the
    // per-language name map through PlaceUtil.
    val placeName: String?
        get() = if (isPersonPlace()) {
            userPathName
        } else {
            PlaceUtil.getNameByLanguage(name)
        }

    // placeType is checked first, so a public place that is also lodging reports "public
    // location". Any category other than 1, 2 or 3, null included, falls to "general location".
    fun getSharePlaceType() = when {
        placeType == PLACE_TYPE_PUB -> "public location"
        lodging == true -> "night place"
        else -> when (categoryType) {
            HOUSE_TYPE -> "home"
            WORK_TYPE -> "working place"
            SCHOOL_TYPE -> "school"
            else -> "general location"
        }
    }

    fun isLocalPlace() = id == LOCAL_PLACE_ID

    override fun describeContents(): Int {
        return 0
    }

    // Every nullable field is written as a 0/1 flag and then its value, and the Creator mirrors
    // this order. The var properties need !! after the null check because Kotlin does not
    // smart-cast mutable properties, while vals such as actionName and actions do not.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(userPathName)
        // Write format: flag 1, the entry count, then key and value alternating. For example,
        // {"en"->"Park"} is written as 1, 1, "en", "Park".
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(name!!.size)
            for ((key, value) in name!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(title!!.size)
            for ((key, value) in title!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(path)
        dest.writeString(icon)
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeInt(placeType)
        dest.writeLong(createTime)
        dest.writeString(phone)
        if (actionName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actionName.size)
            for ((key, value) in actionName) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeString(actionIcon)
        // Nested parcelables such as Address, PlaceStatistic, PlaceRankData, FenceData and
        // DiscoverGroupData write themselves inline, so their own read and write code has to match
        // as well.
        if (addressData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addressData!!.writeToParcel(dest, flags)
        }
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId!!)
        }
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance!!)
        }
        if (showTier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showTier!!)
        }
        if (sign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (sign!!) 1 else 0)
        }
        if (categoryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryType!!)
        }
        if (lodging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (lodging!!) 1 else 0)
        }
        dest.writeInt(if (discoloration) 1 else 0)
        dest.writeInt(iconType)
        dest.writeLong(userId)
        dest.writeString(nickname)
        // writeParcelable also records the class name, which is why the Creator reads this value
        // with a class loader rather than with a presence flag.
        dest.writeParcelable(userCurrLatAndLng, flags)
        if (placeStatistic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            placeStatistic.writeToParcel(dest, flags)
        }
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(dest, flags)
            }
        }
        dest.writeString(poster)
        dest.writeInt(jumpType)
        dest.writeString(targetPage)
        dest.writeString(nameId)
        dest.writeInt(if (selected) 1 else 0)
        if (cateGoryNameMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cateGoryNameMap!!.size)
            for ((key, value) in cateGoryNameMap!!) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (friendRank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(friendRank!!.size)
            for (rank in friendRank!!) {
                rank.writeToParcel(dest, flags)
            }
        }
        if (self == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            self!!.writeToParcel(dest, flags)
        }
        dest.writeString(suckPoiPlaceName)
        if (fenceRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fenceRes!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (bookmark) 1 else 0)
        if (bookmarkTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bookmarkTime!!)
        }
        if (collectTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(collectTime!!)
        }
        if (signTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(signTime!!)
        }
        if (groups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(groups!!.size)
            for (group in groups!!) {
                group.writeToParcel(dest, flags)
            }
        }
        // Fields declared in the class body, such as isZoomIn, mapZoom and from, are not written
        // here.
        dest.writeInt(if (operationPlace) 1 else 0)
    }

    // A null categoryType counts as 0 and a null lodging as false. Lodging wins over any category:
    // categoryType 2 with lodging true gives "night place", while categoryType 2 without lodging
    // gives "working place".
    val eventType: String get() {
        val type = categoryType ?: NIGHT_TYPE
        val isNight = lodging ?: false
        // A zero or negative category with no lodging returns early with "location". For example,
        // categoryType null and lodging null give "location".
        if (type <= 0 && !isNight) {
            return FROM_NORMAL_PLACE
        }
        return if (isNight) {
            FROM_NIGHT
        } else {
            // Categories 4 and 5, and any other unmatched positive code, also fall back to
            // "location".
            when (type) {
                HOUSE_TYPE -> FROM_HOME
                WORK_TYPE -> FROM_WORK
                SCHOOL_TYPE -> FROM_SCHOOL
                else -> FROM_NORMAL_PLACE
            }
        }
    }

    // mapZoom starts at zoomII, so a place counts as small only after mapZoom is set lower than
    // zoomII.
    fun isSmall(): Boolean {
        return mapZoom < MapLevel.zoomII()
    }
}
