/*
 * Holds a list of place results, read from the JSON key placeList, and derives display strings
 * from them. Each getter returns an empty string when nothing matches. Country, province, city and
 * district scan every result's address components in order and return the long name of the first
 * component carrying one exact type tag. Formatted address and street both work from a single
 * result chosen by comparing component counts.
 */
package io.telnonor.lite.location

import com.google.gson.annotations.SerializedName

data class Loc2String(
    val plus_code: PlusCode,
    @SerializedName("placeList")
    val results: ArrayList<Loc2StringList>,
    val status: String
) {
    /**
     * With two or more results this returns the second result's name, or "" if that name is null,
     * without a blank check; with zero or one result it falls back to getName.
     */
    fun getShortName(): String {
        if (results.size >= 2) {
            return results[1].name ?: ""
        }
        return getName()
    }

    // the last non-blank name wins
    fun getName(): String {
        var name = ""
        results.forEach {
            if (!it.name.isNullOrBlank()) {
                name = it.name ?: ""
            }
        }
        return name
    }

    /**
     * Yields "" when results is empty or the chosen result has no formatted address.
     */
    fun getFormattedAddress(): String {
        var res: Loc2StringList? = null
        var count = 0
        results.forEach { result ->
            if (count == 0) {
                count = result.address_components?.size ?: 0
                res = result
            } else if (count < (result.address_components?.size ?: 0)) {
                res = result
            }
        }
        return res?.formatted_address ?: ""
    }

    /**
     * The return inside the nested forEach lambdas is a non-local return, so the first match in
     * result order ends the whole function.
     */
    fun getCountry(): String {
        results.forEach { results ->
            results.address_components?.forEach { info ->
                info.types.forEach {
                    if (it == "country") {
                        return info.long_name
                    }
                }
            }
        }
        return ""
    }

    fun getProvince(): String {
        results.forEach { res ->
            res?.let { result ->
                result.address_components?.forEach { info ->
                    info.types.forEach {
                        if (it == "administrative_area_level_1") {
                            return info.long_name
                        }
                    }
                }
            }
        }
        return ""
    }

    fun getCity(): String {
        results.forEach { results ->
            results.address_components?.forEach { info ->
                info.types.forEach {
                    if (it == "locality") {
                        return info.long_name
                    }
                }
            }
        }
        return ""
    }

    /**
     * Tags are compared by equality, so a component counts only if one tag is exactly sublocality.
     */
    fun getDistrict(): String {
        results.forEach { results ->
            results.address_components?.forEach { info ->
                info.types.forEach {
                    if (it == "sublocality") {
                        return info.long_name
                    }
                }
            }
        }
        return ""
    }

    fun getStreet(): String {
        var res: Loc2StringList? = null
        var count = 0
        results.forEach { result ->
            if (count == 0) {
                count = result.address_components?.size ?: 0
                res = result
            } else if (count < (result.address_components?.size ?: 0)) {
                res = result
            }
        }
        var detail = ""
        res?.let { results ->
            results.address_components?.forEach { info ->
                info.types.forEach {
                    // Every matching tag overwrites detail, so the last matching component wins;
                    // e.g. route "Main St" followed by premise "Tower" gives "Tower".
                    when (it) {
                        "street_address",
                        "airport",
                        "premise",
                        "point_of_interest",
                        "park",
                        "route",
                        "intersection",
                        "neighborhood",
                        "subpremise" -> {
                            detail = info.long_name
                        }
                    }
                }
            }
        }


        return detail
    }

    fun getPlusCode(): String {
        var addressComponents: ArrayList<Loc2StringRes> = arrayListOf()
        results.forEach {
            it.types?.forEach { type ->
                if (type == "plus_code") {
                    addressComponents = it.address_components ?: arrayListOf()
                    // This ends only the current result's type scan, so the outer loop keeps going
                    // and a later result tagged plus_code replaces the list.
                    return@forEach
                }
            }
        }
        // The first component tagged plus_code supplies the long name; if no result was tagged,
        // the list stays empty and "" is returned.
        addressComponents.forEach {
            it.types.forEach { type ->
                if (type == "plus_code") {
                    return it.long_name
                }
            }
        }
        return ""
    }
}
