/*
 * Address holds one location as a ladder of administrative levels, from country down to street,
 * each with a name, an optional list of OSM ids and an optional list of version-id beans, plus a
 * plus code, a place name and a formatted address. The getSmallest* families each start at one
 * level and fall back upward through city, province and country. At each step they return that
 * level's name, zoom constant, first id or numeric rank. getDetailAddress prefers the formatted
 * address and otherwise joins the names. writeToParcel and Creator.createFromParcel share one
 * fixed field order and list layout, so any change to one must be mirrored in the other.
 */
package io.telnonor.lite.map.data.address

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.MapLevel

/**
 * Every name defaults to an empty string and every list to null; null and empty lists stay
 * distinct through equals, hashCode and the parcel round trip.
 */
data class Address(
    val country: String = "",
    val countryIds: ArrayList<Long>? = null,
    val countryVersionIds: ArrayList<OsmVersionIdBean>? = null,
    //省/州/直辖市
    val province: String = "",
    val provinceIds: ArrayList<Long>? = null,
    val provinceVersionIds: ArrayList<OsmVersionIdBean>? = null,
    //市/地级市
    val city: String = "",
    val cityIds: ArrayList<Long>? = null,
    val cityVersionIds: ArrayList<OsmVersionIdBean>? = null,
    //区/县
    val district: String = "",
    val districtIds: ArrayList<Long>? = null,
    val districtVersionIds: ArrayList<OsmVersionIdBean>? = null,
    //街道/村
    val street: String = "",
    val streetIds: ArrayList<Long>? = null,
    val streetVersionIds: ArrayList<OsmVersionIdBean>? = null,
    val plusCode: String = "",
    val placeName: String = "",
    val formattedAddress: String = ""
) : Parcelable {

    /**
     * 返回最小一级行政位置
     */
    val smallestUnit: String get() {
        // Only street, district and city are checked here, so an address that has only a province
        // or country yields "" rather than that name.
        return if (street.isNullOrEmpty().not()) {
            street
        } else if (district.isNullOrEmpty().not()) {
            district
        } else if (city.isNullOrEmpty().not()) {
            city
        } else {
            ""
        }
    }

    fun getSmallestDistrictZoom(): Float {
        // The choice depends on the district name only, not on districtIds; when the name is empty
        // the city, province and country checks run in turn.
        if (district.isNullOrEmpty().not()) {
            return MapLevel.RANK_ZOOM_V
        } else {
            return getSmallestCityZoom()
        }
    }

    fun getSmallestCityZoom(): Float {
        return if (city.isNullOrEmpty().not()) {
            MapLevel.RANK_ZOOM_IV
        } else {
            getSmallestProvinceZoom()
        }
    }

    /**
     * RANK_ZOOM_I is the last resort, returned when neither province nor country has a name.
     */
    fun getSmallestProvinceZoom(): Float {
        if (province.isNullOrEmpty().not()) {
            return MapLevel.RANK_ZOOM_III
        } else if (country.isNullOrEmpty().not()) {
            return MapLevel.RANK_ZOOM_II
        }
        return MapLevel.RANK_ZOOM_I
    }

    fun getSmallestDistrictUnit(): String {
        // Unlike smallestUnit, this chain ignores street and continues past city up to country.
        // For example, district "" with city "X" returns "X", and all names empty gives "".
        return if (district.isNullOrEmpty().not()) {
            district
        } else {
            getSmallestCityUnit()
        }
    }

    fun getSmallestCityUnit(): String {
        return if (city.isNullOrEmpty().not()) {
            city
        } else {
            getSmallestProvinceUnit()
        }
    }

    fun getSmallestProvinceUnit(): String {
        return if (province.isNullOrEmpty().not()) {
            province
        } else {
            if (country.isNullOrEmpty().not()) {
                country
            } else {
                ""
            }
        }
    }

    fun getSmallestDistrictOsmId(): Long {
        // The id chains test the id lists, not the names, so a level with a name but null or empty
        // ids is skipped. Only the first id of a list is used; for example, districtIds null and
        // cityIds [5, 7] return 5, and no ids anywhere return 0L.
        return if (districtIds.isNullOrEmpty().not()) {
            districtIds?.get(0) ?: 0L
        } else {
            getSmallestCityOsmId()
        }
    }

    fun getSmallestCityOsmId(): Long {
        return if (cityIds.isNullOrEmpty().not()) {
            cityIds?.get(0) ?: 0L
        } else {
            getSmallestProvinceOsmId()
        }
    }

    fun getSmallestProvinceOsmId(): Long {
        return if (provinceIds.isNullOrEmpty().not()) {
            provinceIds?.get(0) ?: 0L
        } else if (countryIds.isNullOrEmpty().not()) {
            countryIds?.get(0) ?: 0L
        } else {
            0L
        }
    }

    // 行政级别：4 区，3 市，2 省，1 国家，0 无
    fun getSmallestDistrictLevel(): Int {
        // This ranking follows the same id-list checks as getSmallestDistrictOsmId, so the two
        // results refer to the same level. For example, districtIds empty and cityIds [5] give
        // rank 3 and id 5, while rank 0 pairs with id 0L.
        return if (districtIds.isNullOrEmpty().not()) {
            4
        } else {
            getSmallestCityLevel()
        }
    }

    fun getSmallestCityLevel(): Int {
        return if (cityIds.isNullOrEmpty().not()) {
            3
        } else {
            getSmallestProvinceLevel()
        }
    }

    fun getSmallestProvinceLevel(): Int {
        return if (provinceIds.isNullOrEmpty().not()) {
            2
        } else if (countryIds.isNullOrEmpty().not()) {
            1
        } else {
            0
        }
    }

    /**
     * 获取最详细的地址
     */
    fun getDetailAddress(): String {
        // This check uses isNullOrBlank while the name checks use isNullOrEmpty, so a
        // whitespace-only formattedAddress falls through to the joined names.
        return if (formattedAddress.isNullOrBlank().not()) {
            formattedAddress
        } else {
            // Names are appended from smallest to largest level, each followed by a comma with no
            // space.
            val builder = StringBuilder()
            if (street.isNullOrEmpty().not()) {
                builder.append(street).append(",")
            }
            if (district.isNullOrEmpty().not()) {
                builder.append(district).append(",")
            }
            if (city.isNullOrEmpty().not()) {
                builder.append(city).append(",")
            }
            if (province.isNullOrEmpty().not()) {
                builder.append(province).append(",")
            }
            if (country.isNullOrEmpty().not()) {
                builder.append(country).append(",")
            }
            // The guard is needed because deleteCharAt(-1) would throw when every name is empty;
            // in that case the result is "". For example, street "A" and city "C" build "A,C," and
            // are trimmed to "A,C".
            if (builder.isNotEmpty()) {
                builder.deleteCharAt(builder.length - 1)
            }
            builder.toString()
        }
    }

    /**
     * Every constructor property takes part, and the lists compare element by element through
     * ArrayList.equals, so a null list and an empty list are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Address

        if (country != other.country) return false
        if (countryIds != other.countryIds) return false
        if (countryVersionIds != other.countryVersionIds) return false
        if (province != other.province) return false
        if (provinceIds != other.provinceIds) return false
        if (provinceVersionIds != other.provinceVersionIds) return false
        if (city != other.city) return false
        if (cityIds != other.cityIds) return false
        if (cityVersionIds != other.cityVersionIds) return false
        if (district != other.district) return false
        if (districtIds != other.districtIds) return false
        if (districtVersionIds != other.districtVersionIds) return false
        if (street != other.street) return false
        if (streetIds != other.streetIds) return false
        if (streetVersionIds != other.streetVersionIds) return false
        if (plusCode != other.plusCode) return false
        if (placeName != other.placeName) return false
        if (formattedAddress != other.formattedAddress) return false

        return true
    }

    /**
     * The same properties are combined in the same order with the multiplier 31, and a null list
     * counts as 0. This keeps hashCode consistent with equals, and because an empty ArrayList
     * hashes to 1, null and empty lists hash differently.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + (countryIds?.hashCode() ?: 0)
        result = 31 * result + (countryVersionIds?.hashCode() ?: 0)
        result = 31 * result + province.hashCode()
        result = 31 * result + (provinceIds?.hashCode() ?: 0)
        result = 31 * result + (provinceVersionIds?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + (cityIds?.hashCode() ?: 0)
        result = 31 * result + (cityVersionIds?.hashCode() ?: 0)
        result = 31 * result + district.hashCode()
        result = 31 * result + (districtIds?.hashCode() ?: 0)
        result = 31 * result + (districtVersionIds?.hashCode() ?: 0)
        result = 31 * result + street.hashCode()
        result = 31 * result + (streetIds?.hashCode() ?: 0)
        result = 31 * result + (streetVersionIds?.hashCode() ?: 0)
        result = 31 * result + plusCode.hashCode()
        result = 31 * result + placeName.hashCode()
        result = 31 * result + formattedAddress.hashCode()
        return result
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Address(country=$country, countryIds=$countryIds, countryVersionIds=$countryVersionIds, province=$province, provinceIds=$provinceIds, provinceVersionIds=$provinceVersionIds, city=$city, cityIds=$cityIds, cityVersionIds=$cityVersionIds, district=$district, districtIds=$districtIds, districtVersionIds=$districtVersionIds, street=$street, streetIds=$streetIds, streetVersionIds=$streetVersionIds, plusCode=$plusCode, placeName=$placeName, formattedAddress=$formattedAddress)"
    }

    class Creator : Parcelable.Creator<Address> {
        /**
         * Fields must be read in exactly the order writeToParcel writes them, because a Parcel has
         * no field names and any mismatch shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): Address {
            val country = parcel.readString()
            // Each list starts with a presence int; 0 means null. Otherwise a size follows and
            // then that many elements, so the written ints 1, 2 and the longs 10, 20 rebuild [10,
            // 20].
            val countryIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    repeat(size) { add(parcel.readLong()) }
                }
            }
            val countryVersionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OsmVersionIdBean>(size).apply {
                    // Each bean is read through its own CREATOR, which consumes exactly what the
                    // matching writeToParcel call on that bean produced.
                    repeat(size) { add(OsmVersionIdBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val province = parcel.readString()
            val provinceIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    repeat(size) { add(parcel.readLong()) }
                }
            }
            val provinceVersionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OsmVersionIdBean>(size).apply {
                    repeat(size) { add(OsmVersionIdBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val city = parcel.readString()
            val cityIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    repeat(size) { add(parcel.readLong()) }
                }
            }
            val cityVersionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OsmVersionIdBean>(size).apply {
                    repeat(size) { add(OsmVersionIdBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val district = parcel.readString()
            val districtIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    repeat(size) { add(parcel.readLong()) }
                }
            }
            val districtVersionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OsmVersionIdBean>(size).apply {
                    repeat(size) { add(OsmVersionIdBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val street = parcel.readString()
            val streetIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Long>(size).apply {
                    repeat(size) { add(parcel.readLong()) }
                }
            }
            val streetVersionIds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<OsmVersionIdBean>(size).apply {
                    repeat(size) { add(OsmVersionIdBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            val plusCode = parcel.readString()
            val placeName = parcel.readString()
            val formattedAddress = parcel.readString()

            // readString returns null only for a null string written to the parcel. The name
            // properties are non-null, so writeToParcel never writes null, but a parcel laid out
            // differently would make these `!!` calls throw NullPointerException.
            return Address(
                country!!, countryIds, countryVersionIds,
                province!!, provinceIds, provinceVersionIds,
                city!!, cityIds, cityVersionIds,
                district!!, districtIds, districtVersionIds,
                street!!, streetIds, streetVersionIds,
                plusCode!!, placeName!!, formattedAddress!!
            )
        }

        /**
         * Parcelable.Creator requires this so that arrays of Address can be unparcelled; the slots
         * start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    /**
     * The layout for each level is the name string, then the id list, then the version-id list,
     * with plusCode, placeName and formattedAddress written last, matching the read order in
     * Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        // A null list writes only the flag 0. A non-null list writes 1, its size and its elements,
        // so an empty list writes 1 and 0 and comes back empty rather than null.
        if (countryIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryIds.size)
            countryIds.forEach { dest.writeLong(it) }
        }
        if (countryVersionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryVersionIds.size)
            // The same flags are passed on to each bean, so nested writes follow the caller's
            // parcel options.
            countryVersionIds.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(province)
        if (provinceIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(provinceIds.size)
            provinceIds.forEach { dest.writeLong(it) }
        }
        if (provinceVersionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(provinceVersionIds.size)
            provinceVersionIds.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(city)
        if (cityIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityIds.size)
            cityIds.forEach { dest.writeLong(it) }
        }
        if (cityVersionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityVersionIds.size)
            cityVersionIds.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(district)
        if (districtIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(districtIds.size)
            districtIds.forEach { dest.writeLong(it) }
        }
        if (districtVersionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(districtVersionIds.size)
            districtVersionIds.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(street)
        if (streetIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(streetIds.size)
            streetIds.forEach { dest.writeLong(it) }
        }
        if (streetVersionIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(streetVersionIds.size)
            streetVersionIds.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(plusCode)
        dest.writeString(placeName)
        dest.writeString(formattedAddress)
    }
}
