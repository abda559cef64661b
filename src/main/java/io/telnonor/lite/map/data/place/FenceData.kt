/*
 * Holds one geofence marker for the map: its radius, highlight state, default and saved place
 * records, per-user subscription lists and local display flags. The getters turn nullable fields
 * into non-null values with fallbacks, and getFencePlaceType maps numeric categories to labels.
 * writeToParcel and the nested Creator must read and write fields in the same order, with each
 * nullable field preceded by a 0/1 presence int, so a change on one side needs the same change on
 * the other. equals and hashCode cover all ten constructor fields but not from.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.data.interfaces.IAnalyzeData

data class FenceData(
    var id: Long? = null,
    var distance: Int? = null,
    var highlighted: Boolean? = null,
    val defaultPlace: DefaultPlace? = null,
    var placeRes: PlaceInfo? = null,
    val users: ArrayList<FenceUserData>? = null,
    var fillColor: Int = 0,
    var isNew: Boolean = false,
    @Transient var isUserHigh: Boolean = false,
    @Transient var isBatch: Boolean = false
) : BaseMapMarkerData(), Parcelable,
    IAnalyzeData {
    companion object {
        const val DEFAULT_DISTANCE = 350
        @JvmField
        val CREATOR: Parcelable.Creator<FenceData> = Creator()
    }

    /**
     * The getter always reports TYPE_FENCE and the setter discards its argument, so assigning
     * markerType has no effect.
     */
    override var markerType: Int
        get() {
        return MapMarkerType.TYPE_FENCE
    }
        set(markerType) {
    }

    /**
     * Reads id, falling back to 0 when it is null; the setter ignores writes, so change id
     * instead.
     */
    override var markerId: Long
        get() {
        return id ?: 0
    }
        set(id) {
    }

    /**
     * Category label of the fence; the saved place's category wins over the default place's.
     */
    fun getFencePlaceType(): String {

        // default or other place
        val defaultLabel = if (defaultPlace != null) {
            // This label is only returned when placeRes is null, because a non-null placeRes
            // returns from inside its let below; e.g. default category 1 with saved category 4
            // yields "other", not "home".
            when (defaultPlace.categoryType) {
                1 -> {
                    "home"
                }
                2 -> {
                    "company"
                }
                3 -> {
                    "school"
                }
                else -> {
                    "other"
                }
            }
        } else {
            "other"
        }

        // user saved fence place
        placeRes?.let { placeInfo ->
            when (placeInfo.categoryType) {
                1 -> {
                    return "home"
                }
                2 -> {
                    return "company"
                }
                3 -> {
                    return "school"
                }
                else -> {
                    return "other"
                }
            }
        }

        // Reached only when placeRes is null.
        return defaultLabel
    }

    override var from: String = ""

    fun getFenceId() : Long {
        return id?:0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when a default place exists and distance is exactly 0; a null distance returns
     * false.
     */
    fun isInitData() : Boolean {
        defaultPlace?.let {
            distance?.let { d->
                if (d == 0) {
                    return true
                }
            }
        }
        return false
    }

    fun isHighlightedValue() : Boolean {
        return highlighted?: false
    }

    /**
     * A null or zero distance becomes DEFAULT_DISTANCE: null gives 350, 0 gives 350 and 120 gives
     * 120; negative values pass through unchanged.
     */
    fun getDistanceValue() : Int {
        return distance?.let {
            if (it == 0) {
                DEFAULT_DISTANCE
            } else {
                it
            }
        }?: DEFAULT_DISTANCE
    }

    fun getNameValue() : String {
        return placeRes?.placeName?: ""
    }

    fun getIconValue() : String {
        return placeRes?.icon?: ""
    }

    fun getDiscolorationValue() : Boolean {
        return placeRes?.discoloration?: false
    }

    fun isNightPlace() : Boolean {
        // Compared with true so that a null lodging counts as false.
        return placeRes?.lodging == true
    }

    /**
     * Reads only defaultPlace, unlike getFencePlaceType, which prefers placeRes; returns 0 when no
     * default place is set.
     */
    fun getCategoryType() : Int{
        return defaultPlace?.categoryType?: 0
    }

    fun getFormatAddress() : String{
        placeRes?.let {
            it.addressData?.let {ad->
                ad.formattedAddress?.let { fa->
                    return fa
                }
            }
        }
        return ""
    }

    /**
     * Passes the saved place's coordinates to initLatLng; both are null when placeRes is absent,
     * and as a suspend function this must run inside a coroutine.
     */
    suspend fun setShowLatLng() {
        initLatLng(placeRes?.latitude, placeRes?.longitude)
    }

    /**
     * Each nullable field is written as a presence int (0 absent, 1 present) followed by its
     * value, Booleans are written as 1/0 ints, and users is written as a count and then each
     * element; the four non-null fields come last without markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distance!!)
        }
        if (highlighted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (highlighted!!) 1 else 0)
        }
        if (defaultPlace == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects are written inline without a class name, so createFromParcel must
            // call the matching CREATOR directly in the same position.
            defaultPlace.writeToParcel(parcel, flags)
        }
        if (placeRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            placeRes!!.writeToParcel(parcel, flags)
        }
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (o in users) {
                o.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(fillColor)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (isUserHigh) 1 else 0)
        parcel.writeInt(if (isBatch) 1 else 0)
    }

    /**
     * Returns true as soon as any user has a sub entry whose enabled is exactly true; null users,
     * null subData, or entries that are all false or null give false.
     */
    fun hasFenceMsg() : Boolean {
        users?.let { us ->
            for (user in us) {
                val subs = user.subData?.let { ss ->
                    var sel : FenceSubData? = null
                    for (s in ss) {
                        if (s.enabled == true) {
                            sel = s
                            break
                        }
                    }
                    sel
                }

                subs?.let {
                    return true
                }
            }
        }
        return false
    }

    /**
     * from is not compared, so two fences differing only in from are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenceData) return false

        if (id != other.id) return false
        if (distance != other.distance) return false
        if (highlighted != other.highlighted) return false
        if (defaultPlace != other.defaultPlace) return false
        if (placeRes != other.placeRes) return false
        if (users != other.users) return false
        if (fillColor != other.fillColor) return false
        if (isNew != other.isNew) return false
        if (isUserHigh != other.isUserHigh) return false
        if (isBatch != other.isBatch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (highlighted?.hashCode() ?: 0)
        result = 31 * result + (defaultPlace?.hashCode() ?: 0)
        result = 31 * result + (placeRes?.hashCode() ?: 0)
        result = 31 * result + (users?.hashCode() ?: 0)
        result = 31 * result + fillColor.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + isUserHigh.hashCode()
        result = 31 * result + isBatch.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<FenceData> {

        override fun createFromParcel(parcel: Parcel): FenceData {
            // Reads in the exact order writeToParcel writes; each presence int of 0 means the
            // value itself was never written, so nothing more is read for that field.
            val mId: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val mDistance: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val mHighlighted: Boolean?
            if (parcel.readInt() == 0) {
                mHighlighted = null
            } else {
                mHighlighted = if (parcel.readInt() == 0) {
                    false
                } else {
                    true
                }
            }
            val mDefaultPlace: DefaultPlace?
            if (parcel.readInt() == 0) {
                mDefaultPlace = null
            } else {
                mDefaultPlace = DefaultPlace.CREATOR.createFromParcel(parcel)

            }
            val mPlaceRes: PlaceInfo?
            if (parcel.readInt() == 0) {
                mPlaceRes = null
            } else {
                mPlaceRes = PlaceInfo.CREATOR.createFromParcel(parcel)
            }
            val mData: ArrayList<FenceUserData>?
            if (parcel.readInt() == 0) {
                mData = null
            } else {
                // The element count from the parcel also serves as the list's initial capacity.
                val le2 = parcel.readInt()
                mData = ArrayList(le2)
                for (i in 0 until le2) {
                    mData.add(FenceUserData.CREATOR.createFromParcel(parcel))
                }
            }
            // These four fields have no presence marker and are read unconditionally, matching the
            // last four writes.
            val fillColor = parcel.readInt()
            val isNew = parcel.readInt() != 0
            val isUserHigh = parcel.readInt() != 0
            val isBatch = parcel.readInt() != 0
            return FenceData(
                id = mId,
                distance = mDistance,
                highlighted = mHighlighted,
                defaultPlace = mDefaultPlace,
                placeRes = mPlaceRes,
                users = mData,
                fillColor = fillColor,
                isNew = isNew,
                isUserHigh = isUserHigh,
                isBatch = isBatch
            )
        }

        override fun newArray(i: Int): Array<FenceData?> {
            return arrayOfNulls(i)
        }
    }
}
