/*
 * Models a footstep record (time, coordinates, place, action and tagged-user data) as a map
 * marker, a list item of type itemType and an Android Parcelable. The constructor holds the raw
 * fields. Getters derive the marker id and type, the shown place name and the current action, and
 * build a PlaceInfo lazily that is cached in the private suckPoiPlaceInfo field. The companion
 * builds merged copies and temporary placeholders. writeToParcel and Creator.createFromParcel
 * serialise every constructor field by hand, putting a 0/1 presence int before each nullable one,
 * and both must follow the constructor's parameter order because the reader passes its values
 * positionally.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.map.data.Action
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.utils.ActionAppUtils
import io.telnonor.lite.map.utils.PlaceUtil
import kotlin.jvm.Transient
import kotlinx.parcelize.parcelableCreator

data class FootstepInfo constructor(
    override val itemType: Int,
    val id: Long?,
    val startTime: Long?,
    val icon: String?,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    val unknown: Boolean?,
    val placeType: Int?,
    var endTime: Long?,
    val actionName: Map<String, String>?,
    val sourceType: Int?,
    val sign: Boolean?,
    val userPathName: String?,
    val name: Map<String, String>?,
    val placeId: Long? = 0,
    val actionIcon: String?,
    val isNewPlace: Boolean? = false,
    val addressData: Address?,
    val categoryId: Long?,
    val categoryType: Int? = 0,
    val lodging: Boolean? = false,
    val discoloration: Boolean,
    var batchIds: List<Long>? = null,
    var newPlace: Boolean? = false,
    var isQuickSign: Boolean? = false,
    var tagUserIds: ArrayList<Long>? = null,
    var tagUserList: ArrayList<EasyUser>? = null,
    val actions: List<Action>? = null,
    var isFuzzy: Boolean = false,
    var suckPoiId: Long? = null,
    var suckPoiPlaceName: String? = null,
    var suckPoiPlaceIcon: String? = null,
    var suckPlaceType: Int? = null,
    var suckPoiPlaceDiscoloration: Boolean? = false,
    var bookmarkPlaceIds: List<Long>? = null,
    //公共地标信息，后续用于创建 suckPoiPlaceInfo
    var latestPublicPlaceInfo: PlaceInfo? = null,
    var placeIsInvalid: Boolean? = false,
    // UI special info
    @Transient
    var simpleUser: FootstepSimpleUserInfo? = null,
    // UI special info
    @Transient
    var userBean: FriendLocationInfoResult? = null,
    @Transient
    var isNowFootstep: Boolean = false,
    // UI special info
    @Transient
    var placeStayId: Long? = null,
    @Transient
    private var suckPoiPlaceInfo: PlaceInfo? = null,
) : BaseMapMarkerData(), Parcelable, MultiItemEntity {

    /**
     *吸底独立维护一个
     */
    fun getSuckPoiPlaceInfo(): PlaceInfo? {
        // Builds the cache only while it is null. Once set, it is returned as is, so later changes
        // to suckPoiId, bookmarkPlaceIds or latestPublicPlaceInfo do not reach it.
        if (suckPoiPlaceInfo == null) {
            // lodging must be exactly true. Null or false takes the else branch, which reuses
            // latestPublicPlaceInfo.
            if (this.lodging == true) {
                // With lodging true but no suckPoiId, the cache stays null, so the method returns
                // null and repeats the whole check on the next call.
                if (suckPoiId != null) {
                    // Missing values fall back to placeType 1, an empty icon and discoloration
                    // false. bookmark is true only when bookmarkPlaceIds is non-null and contains
                    // suckPoiId.
                    suckPoiPlaceInfo = PlaceInfo(
                        id = suckPoiId!!,
                        placeType = suckPlaceType ?: 1,
                        discoloration = suckPoiPlaceDiscoloration == true,
                        icon = suckPoiPlaceIcon ?: "",
                        bookmark = bookmarkPlaceIds?.contains(suckPoiId!!) == true,
                    )
                    // For placeType 1, the name becomes a one-entry map under the key "en",
                    // holding an empty string when suckPoiPlaceName is null.
                    if (suckPoiPlaceInfo?.placeType == 1) {
                        suckPoiPlaceInfo?.name =
                            hashMapOf(
                                "en" to (suckPoiPlaceName ?: "")
                            )
                    } else {
                        // Every placeType other than 1, including the fallback case, stores the
                        // raw name here, which may be null.
                        suckPoiPlaceInfo?.userPathName = suckPoiPlaceName
                    }
                }
            } else {
                // The cache takes the same PlaceInfo instance as latestPublicPlaceInfo, so the
                // bookmark write below also changes the object held in that field. If
                // latestPublicPlaceInfo is null, the cache stays null and this branch runs again
                // on the next call.
                suckPoiPlaceInfo = latestPublicPlaceInfo
                // With a null bookmarkPlaceIds the flag becomes false.
                suckPoiPlaceInfo?.bookmark =
                    bookmarkPlaceIds?.contains(suckPoiPlaceInfo?.id) == true
            }
        }
        return suckPoiPlaceInfo
    }

    // markerId mirrors id and gives 0 when id is null. The setter discards its value, so assigning
    // markerId changes nothing.
    override var markerId: Long
        get() {
        return id ?: 0
    }
        set(id) {
        // 暂时不用
    }

    // Falls back to 999 when placeStayId is null. createTemp stores its startId here, so a
    // placeholder built with startId 5 returns 5.
    fun getPlaceStayIdValue(): Long {
        return placeStayId ?: 999L
    }

    fun getUnknownId(): Long {
        // Only an explicit unknown == true or sign == false yields the id, with 0 if id is null.
        // For example, unknown = null with sign = null gives 0. A createTemp result gives its id
        // of 0 because unknown is true.
        return if (unknown == true || sign == false) {
            id ?: 0
        } else {
            0
        }
    }

    // Choosing the current action from actions is left entirely to ActionAppUtils. This method
    // only passes along the possibly null list.
    fun getCurrAction(): Action? {
        return ActionAppUtils.getCurrAction(actions)
    }

    fun getPlaceName(): String? {
        // Any placeType other than 2, including null, takes the language-specific entry from the
        // name map via PlaceUtil. Only placeType 2 returns userPathName.
        return if (placeType == null || placeType != 2) {
            PlaceUtil.getNameByLanguage(name)
        } else {
            userPathName
        }
    }

    // Every FootstepInfo reports TYPE_UNKNOWN_FOOTSTEP whatever its unknown or sign values, and
    // the empty setter ignores assignments.
    override var markerType: Int
        get() {
        return MapMarkerType.TYPE_UNKNOWN_FOOTSTEP
    }
        set(markerType) {
    }

    companion object {

        /**
         * Identity, start and end times, coordinates, itemType and sourceType come from oldItem,
         * while icon, place, name, action and category fields come from info. Each parameter not
         * listed (batchIds, tagUserIds, actions, bookmarkPlaceIds, latestPublicPlaceInfo, the suck
         * fields and the UI fields) is reset to its default rather than copied from either item.
         */
        fun createBySelf(oldItem: FootstepInfo, info: FootstepInfo): FootstepInfo {
            return FootstepInfo(
                itemType = oldItem.itemType,
                id = oldItem.id,
                startTime = oldItem.startTime,
                icon = info.icon,
                latitude = oldItem.latitude,
                longitude = oldItem.longitude,
                unknown = info.unknown,
                placeType = info.placeType,
                endTime = oldItem.endTime,
                actionName = info.actionName,
                sourceType = oldItem.sourceType,
                sign = info.sign,
                userPathName = info.userPathName,
                name = info.name,
                placeId = info.placeId,
                actionIcon = info.actionIcon,
                isNewPlace = info.isNewPlace,
                addressData = info.addressData,
                categoryId = info.categoryId,
                categoryType = info.categoryType,
                lodging = info.lodging,
                discoloration = info.discoloration
            )
        }

        /**
         * Builds a placeholder at the given coordinates with itemType 0, id 0, unknown true and
         * sign false, carrying startId in placeStayId.
         */
        fun createTemp(
            startTime: Long?,
            latitude: Double,
            longitude: Double,
            startId: Long
        ): FootstepInfo {
            // Arguments are positional up to discoloration, the 22nd parameter, so each null lines
            // up with one constructor parameter. placeId, isNewPlace, categoryType and lodging are
            // passed as null explicitly instead of taking their defaults.
            return FootstepInfo(
                0,
                0,
                startTime,
                null,
                latitude,
                longitude,
                true,
                null,
                null, null,
                null,
                false,
                null, null,
                null,
                null, null, null,
                null, null,
                null,
                false,
                placeStayId = startId,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FootstepInfo> = Creator()
    }

    // Reads values in exactly the order writeToParcel writes them. A nullable field starts with a
    // presence int, where 0 means null. A Boolean is one further int, where non-zero means true.
    // Non-nullable values (itemType, the coordinates, discoloration, isFuzzy, isNowFootstep) and
    // strings are read with no flag.
    class Creator : Parcelable.Creator<FootstepInfo> {
        override fun createFromParcel(parcel: Parcel): FootstepInfo {
            // The first int is itemType, written unconditionally. After it, each presence int
            // decides whether a value follows for its field.
            return FootstepInfo(
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val actionNameSize = parcel.readInt()
                    // Map entries arrive as a size followed by key and value strings.
                    // LinkedHashMap keeps the order they were written in, and the nullable-typed
                    // map is then cast to Map<String, String> without checking its entries.
                    val actionNameMap = LinkedHashMap<String?, String?>(actionNameSize)
                    for (i in 0 until actionNameSize) {
                        val key = parcel.readString()
                        actionNameMap[key] = parcel.readString()
                    }
                    actionNameMap as Map<String, String>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val nameMapSize = parcel.readInt()
                    val nameMap = LinkedHashMap<String?, String?>(nameMapSize)
                    for (i in 0 until nameMapSize) {
                        val key = parcel.readString()
                        nameMap[key] = parcel.readString()
                    }
                    nameMap as Map<String, String>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Nested parcelables such as Address are read in place by their own creators,
                    // so their write and read methods must consume exactly the same bytes.
                    Address.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The bare int just before this block is discoloration, which has no presence
                    // flag. batchIds then follow as a count and that many longs.
                    val batchIdsSize = parcel.readInt()
                    val batchIdsList = arrayListOf<Long>()
                    for (i in 0 until batchIdsSize) {
                        batchIdsList.add(parcel.readLong())
                    }
                    batchIdsList
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val tagUserIdsSize = parcel.readInt()
                    val tagUserIdsList = arrayListOf<Long>()
                    for (i in 0 until tagUserIdsSize) {
                        tagUserIdsList.add(parcel.readLong())
                    }
                    tagUserIdsList
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val tagUserListSize = parcel.readInt()
                    val tagUserLisList = arrayListOf<EasyUser>()
                    for (i in 0 until tagUserListSize) {
                        // Each tagged user is rebuilt by EasyUser.CREATOR right after the count,
                        // in list order.
                        tagUserLisList.add(EasyUser.CREATOR.createFromParcel(parcel))
                    }
                    tagUserLisList
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val actionsSize = parcel.readInt()
                    val actionsList = arrayListOf<Action>()
                    for (i in 0 until actionsSize) {
                        // parcelableCreator looks up Action's CREATOR, while writeToParcel calls
                        // each Action's own writeToParcel, so both must agree on Action's format.
                        actionsList.add(parcelableCreator<Action>().createFromParcel(parcel))
                    }
                    actionsList
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val bookmarkPlaceListSize = parcel.readInt()
                    val bookmarkPlaceList = arrayListOf<Long>()
                    for (i in 0 until bookmarkPlaceListSize) {
                        bookmarkPlaceList.add(parcel.readLong())
                    }
                    bookmarkPlaceList
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PlaceInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FootstepSimpleUserInfo.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FriendLocationInfoResult.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The last value is the private suckPoiPlaceInfo cache, so an unparceled copy
                    // keeps an already built PlaceInfo instead of rebuilding it.
                    PlaceInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<FootstepInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // 0 declares that no file descriptors are among the parceled contents.
        return 0
    }

    // Writes every constructor parameter in declaration order, and Creator.createFromParcel reads
    // them back positionally. A nullable value gets a 0/1 presence int first, and a Boolean is
    // written as 1 for true and 0 for false. Any change in one method must be mirrored in the
    // other, or every later field is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (startTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(startTime)
        }
        // Strings are written without a presence flag because writeString encodes null itself and
        // readString returns it.
        dest.writeString(icon)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        if (unknown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (unknown) 1 else 0)
        }
        if (placeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(placeType)
        }
        if (endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // endTime is a var, so Kotlin does not smart-cast it after the null check and !! is
            // used. The same pattern recurs for the other var fields below.
            dest.writeLong(endTime!!)
        }
        if (actionName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Maps are written as their size followed by alternating key and value strings, in
            // iteration order.
            dest.writeInt(actionName.size)
            actionName.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        if (sourceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sourceType)
        }
        if (sign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (sign) 1 else 0)
        }
        dest.writeString(userPathName)
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(name.size)
            name.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        if (placeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(placeId)
        }
        dest.writeString(actionIcon)
        if (isNewPlace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNewPlace == true) 1 else 0)
        }
        if (addressData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addressData.writeToParcel(dest, flags)
        }
        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId)
        }
        if (categoryType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryType)
        }
        if (lodging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (lodging) 1 else 0)
        }
        // discoloration goes out as a bare int with no presence flag, since it cannot be null.
        dest.writeInt(if (discoloration) 1 else 0)
        if (batchIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(batchIds!!.size)
            batchIds!!.forEach {
                dest.writeLong(it)
            }
        }
        if (newPlace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (newPlace == true) 1 else 0)
        }
        if (isQuickSign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isQuickSign == true) 1 else 0)
        }
        if (tagUserIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagUserIds!!.size)
            tagUserIds!!.forEach {
                dest.writeLong(it)
            }
        }
        if (tagUserList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tagUserList!!.size)
            tagUserList!!.forEach {
                // Each EasyUser writes itself in place, matching EasyUser.CREATOR on the read
                // side.
                it.writeToParcel(dest, flags)
            }
        }
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            actions.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isFuzzy) 1 else 0)
        if (suckPoiId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(suckPoiId!!)
        }

        dest.writeString(suckPoiPlaceName)
        dest.writeString(suckPoiPlaceIcon)
        if (suckPlaceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(suckPlaceType!!)
        }
        if (suckPoiPlaceDiscoloration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (suckPoiPlaceDiscoloration == true) 1 else 0)
        }
        if (bookmarkPlaceIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bookmarkPlaceIds!!.size)
            bookmarkPlaceIds!!.forEach {
                dest.writeLong(it)
            }
        }
        if (latestPublicPlaceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            latestPublicPlaceInfo!!.writeToParcel(dest, flags)
        }
        if (placeIsInvalid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (placeIsInvalid == true) 1 else 0)
        }
        // The @Transient fields from here on are parceled like any other, so UI data such as
        // simpleUser and userBean survives being passed through a Parcel.
        if (simpleUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            simpleUser!!.writeToParcel(dest, flags)
        }
        if (userBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userBean!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isNowFootstep) 1 else 0)
        if (placeStayId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(placeStayId!!)
        }
        // Writes the cache as it is now. If nothing has set it yet, it goes out as null, and the
        // receiver builds it on its first getSuckPoiPlaceInfo call.
        if (suckPoiPlaceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            suckPoiPlaceInfo!!.writeToParcel(dest, flags)
        }
    }

}
