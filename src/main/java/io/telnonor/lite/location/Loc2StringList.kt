/*
 * One place result. Gson maps camelCase JSON keys onto the snake_case properties. Loc2String reads
 * its names, component lists, tags and formatted address.
 */
package io.telnonor.lite.location

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Loc2StringList(
    @SerializedName("addressComponents")
    val address_components: ArrayList<Loc2StringRes>?,
    @SerializedName("formattedAddress")
    val formatted_address: String?,
    @SerializedName("placeId")
    val place_id: String?,
    @SerializedName("plusCode")
    val plus_code: PlusCode?,
    var name: String? = null,
    var vicinity: String? = null,
    val types: ArrayList<String>?,
    val geometry: GeometryInfo?,
) : Serializable
