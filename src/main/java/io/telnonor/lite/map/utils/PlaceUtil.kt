/*
 * Helpers for place data held as string maps: picking a localized name, reading address fields,
 * and writing or reading a map on a Parcel.
 */
package io.telnonor.lite.map.utils

import android.os.Parcel
import io.cybezo.core.common.LanguageMgr

object PlaceUtil {
    fun getNameByLanguage(nameMap:Map<String, String>?):String {
        if (nameMap == null) {
            return ""
        }
        var rename = nameMap[LanguageMgr.currLang]
        // A missing or empty entry for the current language falls back to en, then EN, then an
        // empty string. An empty en entry is returned as is.
        if (rename == null || rename.isEmpty()) {
            rename = nameMap["en"] ?: nameMap["EN"] ?: ""
        }
        return rename
    }

    fun writeMap(parcel: Parcel, map: Map<String, String>?) {
        // The layout is a count followed by key/value pairs, which buildMap reads in the same
        // order.
        parcel.writeInt(map?.size ?: 0)
        map?.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    fun buildMap(parcel: Parcel): java.util.HashMap<String, String>? {
        val size = parcel.readInt()
        var map: HashMap<String, String>? = null
        // A size of 0 yields null, so an empty map reads back as null; null strings read back as
        // empty.
        if (size > 0) {
            map = HashMap()
            for (i in 0 until size) {
                val key = parcel.readString() ?: ""
                val value = parcel.readString() ?: ""
                map[key] = value
            }
        }
        return map
    }

    fun getStreet(addressData: Map<String, String>?):String? {
        return addressData?.get("street")
    }

    fun getAddress(addressData: Map<String, String>?):String {
        return addressData?.get("formattedAddress") ?: ""
    }
}
