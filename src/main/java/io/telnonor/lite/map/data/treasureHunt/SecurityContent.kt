/*
 * Holds a weight and two language-keyed text maps, title and content, and moves them across an
 * Android Parcel. The text getters pick the entry for LanguageMgr.currLang and fall back to "en",
 * then "EN", then an empty string. The parcel format writes a 0 or 1 null flag before each field.
 * For a map, it then writes the size followed by alternating key and value strings.
 * createFromParcel reads the same sequence in the same order.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.common.LanguageMgr
import java.util.LinkedHashMap

data class SecurityContent(
    val weight: Int?,
    val title: Map<String, String>? = null,
    val content: Map<String, String>? = null
) : Parcelable {

    /**
     * Applies the same lookup as titleValue and contentValue to any map passed in. For example,
     * with currLang "fr" and the map {"fr": "", "en": "Hi"}, the empty French value is skipped and
     * "Hi" is returned. Only the current-language value is checked for emptiness, so an empty "en"
     * value is returned as is.
     */
    fun getNameByLanguage(nameMap: Map<String, String>?): String {
        if (nameMap == null) return ""
        return nameMap[LanguageMgr.currLang]
            .takeIf { !it.isNullOrEmpty() } ?: nameMap["en"]
            ?: nameMap["EN"]
            ?: ""
    }

    val titleValue: String
        get() {
            return title
                ?.run {
                    get(LanguageMgr.currLang)
                        .takeIf { !it.isNullOrEmpty() }
                        ?: get("en")
                        ?: get("EN")
                }
                ?: ""
        }

    val contentValue: String
        get() {
            return content
                ?.run {
                    get(LanguageMgr.currLang)
                        .takeIf { !it.isNullOrEmpty() }
                        ?: get("en")
                        ?: get("EN")
                }
                ?: ""
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(title.size)
            title.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(content.size)
            content.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityContent> {
        override fun createFromParcel(parcel: Parcel): SecurityContent {
            val weight = parcel.let {
                if (it.readInt() == 0)
                    null
                else
                    it.readInt()
            }
            // The LinkedHashMap keeps the parcel's entry order, which is the order in which the
            // source map was iterated.
            val title = parcel.let {
                if (it.readInt() == 0)
                    null
                else {
                    val size = it.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            // A null string read from the parcel becomes an empty string, so the
                            // rebuilt map never holds nulls. A repeated key overwrites the earlier
                            // entry.
                            put(parcel.readString() ?: "", parcel.readString() ?: "")
                        }
                    }
                }
            }
            val content = parcel.let {
                if (it.readInt() == 0)
                    null
                else {
                    val size = it.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString() ?: "", parcel.readString() ?: "")
                        }
                    }
                }
            }
            return SecurityContent(weight, title, content)
        }

        override fun newArray(size: Int): Array<SecurityContent?> {
            return arrayOfNulls(size)
        }
    }
}
