package io.telnonor.lite.activity

import io.telnonor.lite.appwidget.AppWidgetData

/**
 * Which friends a widget's Now shows; type is the value stored as AppWidgetData.nowType.
 */
enum class CircleType(val type: Int) {
    ALL(AppWidgetData.NOW_SHOW_TYPE_ALL),
    CLOSE_FRIEND(AppWidgetData.NOW_SHOW_TYPE_ONLY),
    ALL_EXCEPT(AppWidgetData.NOW_SHOW_TYPE_NOT)
}
