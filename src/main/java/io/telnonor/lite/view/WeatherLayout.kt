/*
 * A compound view that shows a weather icon, the feels-like temperature in Celsius and, when it
 * differs from the device's time, the place's local clock. showWeather fills the icon and
 * temperature, decides whether the time row is visible and, if so, fills it through
 * getPlaceZoneTime.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.NumberUtils
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.modules.common.databinding.CommonLayoutWeatherStateBinding
import io.telnonor.lite.utils.ex.url
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WeatherLayout : LinearLayout {

    private lateinit var binding: CommonLayoutWeatherStateBinding

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        binding = CommonLayoutWeatherStateBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )
    }

    fun showWeather(weather: WeatherBean, hasZoneId: Boolean) {
        binding.weatherIv.url(weather.weatherIcon)
        // feelsLike is in Kelvin
        binding.weatherTv.text =
            NumberUtils.format((weather.feelsLike - 273.15), 1) + "\u00b0C"
        // timezoneDiff is scaled by 1000 into milliseconds, so 3600 becomes 3,600,000.
        val diff = weather.timezoneDiff * 1000L
        // Local time is shown only when the place's offset differs from the device's current offset,
        // which includes daylight saving.
        var isShowZone: Boolean = hasZoneId && diff != TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
        // The view is written only when visibility actually changes.
        if (binding.timeLayout.isVisible != isShowZone) {
            binding.timeLayout.isVisible = isShowZone
        }
        if (isShowZone) {
            binding.timeTv.text = getPlaceZoneTime(diff)
        }
    }


    // diff is the place's offset from UTC in milliseconds
    private fun getPlaceZoneTime(diff: Long): String {
        val utc = TimeZone.getTimeZone("UTC")
        val date = Date()
        // Adding the offset to the current instant and formatting in UTC gives the place's
        // wall-clock time; for example, 12:00 UTC with a diff of 3,600,000 prints 13:00.
        val time = date.time + diff
        // A new formatter is built on each call, in the device's format locale.
        return SimpleDateFormat(
            "HH:mm",
            Locale.getDefault(Locale.Category.FORMAT)
        ).apply { timeZone = utc }.format(
            Date(
                time
            )
        )

    }
}
