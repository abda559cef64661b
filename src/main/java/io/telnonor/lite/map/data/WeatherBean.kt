/*
 * Carries weather data and derives rain and snow checks and a bundled asset icon URI from its
 * fields.
 */
package io.telnonor.lite.map.data

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeatherBean(
    val icon: String,
    val localIcon: String,
    val feelsLike: Double,
    val timezoneDiff: Long,
    val weatherId: Long,
    val iconName: String,
    @Transient var tempOsmId: Long?,

    ) : Parcelable {

    /**
     * Matches weatherId against fixed sets, so any id outside them, such as 510, returns false.
     */
    fun isRain(): Boolean {
        return (weatherId in 500..504)
                || (weatherId in 520..522)
                || weatherId == 511L
                || weatherId == 531L
    }

    fun isSnow(): Boolean {
        return (weatherId in 600..602)
                || (weatherId in 611..613)
                || (weatherId in 615..616)
                || (weatherId in 620..622)
    }

    val weatherIcon: Uri get() {
        return Uri.parse(
            "file:///android_asset/image/weather/${
                iconName.ifEmpty { "01" }.replace("d", "").replace("n", "")
            }.webp"
        )
    }

}
