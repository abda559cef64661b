package io.telnonor.lite.appwidget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  @param relateId 配置ID
 *  @param commenrationItems 纪念日列表
 */
@Parcelize
data class AppWidgetDayListData(
    val relateId: Long,
    val commenrationItems: ArrayList<AppWidgetDayData>?
) : Parcelable
