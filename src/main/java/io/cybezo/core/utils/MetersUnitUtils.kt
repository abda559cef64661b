/*
 * Formats distances, lengths and times for display in metric or imperial units. The system comes
 * from the current user's distance unit setting, or from the device locale when that setting is
 * automatic. Every public formatter calls isMetric afresh, so a changed setting takes effect on
 * the next call. The display helpers take raw meters and pick meters or kilometers by size. They
 * convert to feet or miles when needed and join the formatted number straight to its unit string.
 */
package io.cybezo.core.utils

import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.widget.TextView
import com.blankj.utilcode.util.NumberUtils
import io.cybezo.core.R
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import java.util.Locale

object MetersUnitUtils {

    fun isMetric(): Boolean {
        val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
        // A missing user, profile, config or unit falls back to 0, so the default is metric; -1
        // defers to the locale and any other value means imperial.
        return when (currUser?.profile?.configData?.distanceUnit ?: 0) {
            0 -> {
                //公制
                true
            }
            -1 -> {
                //自动
                when (LocaleData.getMeasurementSystem(ULocale.forLocale(Locale.getDefault()))) {
                    // UK counts as metric alongside SI; US and any other system fall through to
                    // imperial.
                    LocaleData.MeasurementSystem.SI, LocaleData.MeasurementSystem.UK -> {
                        // 公制
                        true
                    }
                    LocaleData.MeasurementSystem.US -> {
                        //美制
                        false
                    }
                    else -> {
                        //美制
                        false
                    }
                }
            }
            else -> {
                //美制
                false
            }
        }
    }

    /**
     *
     * @param length Int 保留小数点
     * @param cap Boolean 是否转成大写
     * @param speed Boolean 速度里的英美单位有特殊情况
     * @return String 公制为km 英美制为mi
     */
    fun getKilometer(kilometer: Double, length: Int = 1, cap: Boolean = false, speed: Boolean = false): String {
        // Number and unit are joined with no space. For example, 5.0 km in imperial gives 5 /
        // 1.6093 ≈ 3.107, formatted to one decimal as "3.1mi".
        return StringBuffer().append(getKilometerValue(kilometer, length)).append(getKilometerUnit(cap, speed)).toString()
    }

    /**
     *
     * @param length Int 保留小数点
     * @return String
     */
    fun getKilometerValue(kilometer: Double, length: Int = 1): String {
        val meter = kilometer
        val newMeter = if (!isMetric()) kilometerToMile(meter) else meter
        return NumberUtils.format(newMeter, length)
    }

    fun getKilometerValueToDouble(kilometer: Double): Double {
        return if (!isMetric()) kilometerToMile(kilometer) else kilometer
    }

    /**
     *
     * @param cap Boolean 是否转成大写
     * @param speed Boolean 速度里的英美单位有特殊情况
     * @return String
     */
    fun getKilometerUnit(cap: Boolean = false, speed: Boolean = false): String {
        var unit = if (isMetric()) {
            "km"
        } else {
            // With speed set, the imperial unit is "mp" rather than "mi"; metric ignores the flag.
            if (speed) "mp" else "mi"
        }
        if (cap) {
            unit = unit.uppercase()
        }
        return unit
    }

    /**
     * 动态显示带单位的距离
     * @param distance Double?
     * @param meterLength Int
     * @param kilometerLength Int
     * @param cap Boolean
     * @return String
     */
    fun getShowDistance(distance: Double?, meterLength: Int = 0, kilometerLength: Int = 1, cap: Boolean = false): String {
        // A null distance shows a placeholder with the kilometer-level unit, matching what
        // getShowDistanceUnit returns for null.
        return if (distance == null) {
            "--" + getKilometerUnit(cap)
        } else {
            // The 1000 threshold is applied to meters before any conversion. In imperial, 850 m
            // shows as about 2789 ft (850 × 3.2808 ≈ 2788.7), while 2500 m becomes 2.5 km → 2.5 /
            // 1.6093 ≈ 1.55, shown as "1.6mi". Feet are never promoted to miles by their own size.
            if (distance < 1000) {
                getMeters(distance, meterLength, cap)
            } else {
                getKilometer(distance / 1000, kilometerLength, cap)
            }
        }
    }

    /**
     * 动态显示距离
     * @param distance Double?
     * @param meterLength Int
     * @param kilometerLength Int
     * @return String
     */
    fun getShowDistanceValue(distance: Double?, meterLength: Int = 0, kilometerLength: Int = 1): String {
        return if (distance == null) {
            "--"
        } else {
            if (distance < 1000) {
                getMetersValue(distance, meterLength)
            } else {
                getKilometerValue(distance / 1000, kilometerLength)
            }
        }
    }

    /**
     * 动态显示距离单位
     * @param distance Double?
     * @param cap Boolean
     * @return String
     */
    fun getShowDistanceUnit(distance: Double?, cap: Boolean = false): String {
        return if (distance == null) {
            getKilometerUnit(cap)
        } else {
            // Uses the same 1000 m split as getShowDistanceValue, so a value and unit rendered
            // separately agree for one distance.
            if (distance < 1000) {
                getMetersUnit(cap)
            } else {
                getKilometerUnit(cap)
            }
        }
    }

    /**
     * 显示距离，根据距离展示不同的样式
     * @param textView TextView
     * @param distance Double?
     * @param meterLength Int
     * @param kilometerLength Int
     * @param cap Boolean
     */
    fun showDistance(
        textView: TextView,
        distance: Double?,
        meterLength: Int = 0,
        kilometerLength: Int = 1,
        cap: Boolean = false
    ) {
        // The background is picked from the raw meter value, not the converted display value.
        textView.setBackgroundResource(getDistanceBackground(distance))
        textView.setPadding(4f.toPX, 0, 4f.toPX, 0)
        // TextView.textSize is set in sp, so the label scales with the user's font size setting.
        textView.textSize = 10f
        textView.setTextColor(textView.context.getColor(R.color.light_60))
        textView.text = getShowDistance(distance, meterLength, kilometerLength, cap)
    }

    /**
     * 获取对应距离的背景
     * @param distance Double?
     * @return Int
     */
    fun getDistanceBackground(distance: Double?): Int {
        return if (distance == null) {
            R.drawable.distance_50km_more
        } else {
            when {
                // Buckets are half-open in meters: [0,1000), [1000,10000) and [10000,50000).
                // Negative values, 50000 and above, and null all get the largest-range drawable.
                distance >= 0.0 && distance < 1000.0 -> {
                    R.drawable.distance_1km
                }
                distance >= 1000.0 && distance < 10000.0 -> {
                    R.drawable.distance_10km
                }
                distance >= 10000.0 && distance < 50000.0 -> {
                    R.drawable.distance_50km
                }
                else -> {
                    R.drawable.distance_50km_more
                }
            }
        }
    }

    /**
     *
     * @param length Int 保留小数点
     * @param cap Boolean 是否转成大写
     * @return String 公制为m 英美制为ft
     */
    fun getMeters(meter: Double, length: Int = 0, cap: Boolean = false): String {
        // This passes zero decimals by default, unlike getMetersValue's own default of one, so the
        // result is "850m" rather than "850.0m".
        return StringBuffer().append(getMetersValue(meter, length)).append(getMetersUnit(cap)).toString()
    }

    /**
     *
     * @param length Int 保留小数点
     * @return String
     */
    fun getMetersValue(meter: Double, length: Int = 1): String {
        return NumberUtils.format(if (!isMetric()) meterToFoot(meter) else meter, length)
    }

    /**
     * A call with only a meter argument resolves to this Double overload, because Kotlin prefers
     * the candidate that needs no default parameters. Pass a length explicitly to get the
     * formatted String.
     */
    fun getMetersValue(meter: Double): Double {
        return if (!isMetric()) meterToFoot(meter) else meter
    }

    /**
     *
     * @param cap Boolean 是否转成大写
     * @return String 公制为m 英美制为ft
     */
    fun getMetersUnit(cap: Boolean = false): String {
        var unit = if (isMetric()) "m" else "ft"
        if (cap) {
            unit = unit.uppercase()
        }
        return unit
    }

    /**
     *
     * @param length Int 保留小数点
     * @return String
     */
    fun getCmValue(cm: Double, length: Int = 1): String {
        // Imperial uses 0.394 in per cm, e.g. 10 cm → 3.94 → "3.9" at one decimal.
        return NumberUtils.format(if (!isMetric()) cmToIn(cm) else cm, length)
    }

    /**
     *
     * @param cap Boolean 是否转成大写
     * @return String 公制为cm 英美制为in
     */
    fun getCmUnit(cap: Boolean = false): String {
        var unit = if (isMetric()) "cm" else "in"
        if (cap) {
            unit = unit.uppercase()
        }
        return unit
    }

    /**
     *
     * @param value Float
     * @return Float
     */
    fun valueToCm(value: Float): Float {
        // This works in the reverse direction to getCmValue: the input is in the display unit. In
        // imperial it is inches, multiplied by 2.54, e.g. 4 → 10.16 cm.
        return if (!isMetric()) {
            inToCm(value.toDouble()).toFloat()
        } else {
            value
        }
    }

    /**
     *
     * @param value Long
     * @return Long
     */
    fun getTimeByKm(value: Long): Long {
        // Imperial values are multiplied by 1.6093 and truncated by toLong, e.g. 300 → 482.79 →
        // 482.
        return if (!isMetric()) {
            timeMileToKilometer(value).toLong()
        } else {
            value
        }
    }

    fun kilometerToMile(kilometer: Double): Double {
        // 10 km → 10 / 1.6093 ≈ 6.214 mi.
        return kilometer / 1.6093
    }

    private fun timeMileToKilometer(time: Long): Double {
        return time * 1.6093
    }

    private fun timeKilometerToMile(time: Long): Double {
        return time / 1.6093
    }

    private fun mileToKilometer(mile: Double): Double {
        return mile * 1.6093
    }

    private fun meterToFoot(meter: Double): Double {
        return meter * 3.2808
    }

    private fun footToMeter(foot: Double): Double {
        return foot / 3.2808
    }

    private fun cmToIn(cm: Double): Double {
        return cm * 0.394
    }

    private fun inToCm(inValue: Double): Double {
        return inValue * 2.54
    }
}
