/*
 * Holds a share payload of mostly nullable strings, ids and counts. Only the two derived members
 * have logic, and both use cityCount alone. percentValue maps it to a fixed percentage string.
 * getTitleValue uses the same thresholds to pick a level key that i18n resolves.
 */
package io.telnonor.lite.im.conn.data.resp

import com.google.gson.JsonObject

import io.cybezo.utwidget.utils.i18n

data class ShareBusinessType(
    var page_url: String?,
    var source: String?,
    var userId: String?,
    var utm_campaign: String?,
    var utm_content: String?,
    var utm_medium: String?,
    var utm_source: String?,
    var utm_term: String?,
    var shareType: String?,
    var bgImg: String?,
    var avatar: String?,
    var nickname: String?,
    var startTime: String?,
    var countryCount: Int,
    var cityCount: Int,
    var succeedCount: Int,
    var title: String = "",
    var percent: String = "",
    var conveneId: Long? = null,
    var plantId: Long? = null,
    var analysis_url: String?,
    var planetId: Long? = null,
    var postId: Long? = null,
    var questionnairesId: Long? = null,
    var appId: String? = null,
    var query: JsonObject? = null,
    var mini_page: String? = null,
    var gender: String?) {
    /**
     * The checks are strict greater-than: 10 cities give 75% and 11 give 80%. Zero or negative
     * counts fall to 60%.
     */
    val percentValue: String
        get() {
            return when {
                cityCount > 40 -> "99%"
                cityCount > 30 -> "95%"
                cityCount > 20 -> "90%"
                cityCount > 10 -> "80%"
                cityCount > 3 -> "75%"
                else -> "60%"
            }
        }

    // Picks the footprint level text by city count; line breaks are kept only for sharing.
    fun getTitleValue(isShare: Boolean = false): String {
        // Each later step replaces the key only when its higher threshold passes, so the last
        // passing check wins. For example, cityCount 25 passes >3, >10 and >20 and ends at level4.
        var key = if (cityCount > 3) {
            "lifetime_footprints_level2"
        } else {
            "lifetime_footprints_level1"
        }
        key = if (cityCount > 10) {
            "lifetime_footprints_level3"
        } else {
            key
        }
        key = if (cityCount > 20) {
            "lifetime_footprints_level4"
        } else {
            key
        }
        key = if (cityCount > 30) {
            "lifetime_footprints_level5"
        } else {
            key
        }
        key = if (cityCount > 40) {
            "lifetime_footprints_level6"
        } else {
            key
        }
        return if(isShare) {
            key.i18n()
        }else {
            // Removes every newline from the translated text.
            key.i18n().replace("\n", "", false)
        }
    }
}
