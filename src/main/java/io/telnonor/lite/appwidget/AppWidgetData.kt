package io.telnonor.lite.appwidget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *  @param widgetId 桌面组件ID
 *  @param type 配置类型
 *  @param layoutId 组件布局ID
 *  @param providerName 组件类名
 *  @param startTime 开始时间
 */
@Parcelize
data class AppWidgetData(
    val widgetId: Int,
    val type: Int = TYPE_FRIEND,
    val layoutId: Int,
    val providerName: String,
    var startTime: Long,
    var userId: Long? = null,
    var json: String? = null,
    var nowType: Int = 0
) : Parcelable {
    companion object {
        /**
         * Values for nowType. Its default of 0 matches none of them.
         */
        const val NOW_SHOW_TYPE_ALL = 1
        const val NOW_SHOW_TYPE_ONLY = 2
        const val NOW_SHOW_TYPE_NOT = 3

        /**
         * 好友
         */
        const val TYPE_FRIEND = 0
        /**
         * 情侣
         */
        const val TYPE_LOVERS = 1
        /**
         * Now
         */
        const val TYPE_NOW = 2
        /**
         * 纪念日
         */
        const val TYPE_MEMORIAL_DAY = 3
        /**
         * 重要日
         */
        const val TYPE_IMPORTANT_DAY = 4

        /**
         * There is no type 5.
         */
        const val TYPE_SPARK = 6
    }

    /**
     * 显示类型1-显示,2-显示,3-不显示
     */
    fun getNowTypeValue() = nowType
}
