/*
 * Holds one commemoration day for a widget and derives the label and day count it shows. Dates are
 * compared at the start of the day via AppWidgetDataUtils.getTimeZeroMillis. Type 2 is treated as
 * a birthday: it gets fixed label keys and counts toward the next anniversary rather than the
 * stored date. Ownership compares userId with the "userId" long stored in SPStaticUtils.
 */
package io.telnonor.lite.appwidget

import android.os.Parcelable
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.appwidget.utils.AppWidgetDataUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

/**
 *  @param id 纪念日ID
 *  @param name 纪念日名称
 *  @param userId 用户ID
 *  @param commenorateType 类型 2-生日
 *  @param commenorateTime 纪念日时间
 *  @param checked 是否是选中的
 */
@Parcelize
data class AppWidgetDayData(
    val id: Long,
    val name: String? = "",
    val userId: Long? = null,
    val commenorateType: Int? = null,
    val commenorateTime: Long? = null,
    @Transient
    var checked: Boolean = false,
) : Parcelable {

    /**
     * 名称
     */
    fun getNameValue(isList: Boolean = false): String {
        // A birthday ignores both name and isList, and its label depends only on isMine.
        return if (commenorateType != null && commenorateType == 2) {
            if (isMine()) i18n("widget_birth_me") else i18n("widget_birth_other")
        } else {
            val suffix = name ?: ""
            when {
                // List mode returns the bare name without the been/before wording.
                isList -> suffix

                isPastTime() -> {
                    i18nArgs("widget_event_been", suffix)
                }

                else -> {
                    i18nArgs("widget_event_before", suffix)
                }
            }
        }
    }

    private fun getTimeValue(): Long {
        // A missing time yields 0. getDay treats that as no date, and isPastTime treats it as
        // past, since 0 is never after today.
        commenorateTime ?: return 0
        return AppWidgetDataUtils.getTimeZeroMillis(commenorateTime)
    }

    /**
     * 算出还差多少天/已经多少天
     */
    fun getDay(): String {
        var commenorateTime = getTimeValue()
        if (commenorateTime == 0L) {
            return ""
        }
        var currentTime = AppWidgetDataUtils.getTimeZeroMillis(System.currentTimeMillis())
        if (commenorateType != null && commenorateType == 2) {
            // Takes the year as the first four characters of the formatted date and reuses the
            // rest of the birth string. Birth 1990-06-10 checked on 2024-08-01 gives 2024-06-10,
            // which is earlier, so 2025-06-10 is used.
            val currentYear = TimeUtils.millis2String(currentTime).subSequence(0, 4)
            val birthTime = TimeUtils.millis2String(commenorateTime)
            val birthDate = birthTime.subSequence(4, birthTime.length).toString()
            var currentBirthTime = TimeUtils.string2Millis("${currentYear}${birthDate}")
            if (currentBirthTime < currentTime){
                currentBirthTime = TimeUtils.string2Millis((currentYear.toString().toInt() + 1).toString() + birthDate)
            }
            commenorateTime = currentBirthTime
        }
        // Uses the absolute difference, so past and future dates both give a non-negative count,
        // and integer division drops partial days.
        return (abs(currentTime - commenorateTime) / 1000 / 3600 / 24).toString()
    }

    private fun isPastTime(): Boolean {
        return getTimeValue() <= AppWidgetDataUtils.getTimeZeroMillis(System.currentTimeMillis())
    }

    fun isMine(): Boolean {
        val iUid = SPStaticUtils.getLong("userId")
        return userId != null && userId == iUid
    }
}
