/*
 * Builds a home-screen widget that shows a "spark" status for the user stored under each widget
 * id. loadData reads the record SPUtils.getFriendData returns for the widget id and fetches spark
 * data for that record's userId from WidgetRepo. updateView turns that result, or null, into
 * RemoteViews, stores a default record if none exists, and shows either the placeholder layout or
 * the spark layout. The spark layout has two modes: a message or status text mode, and a day-count
 * mode whose icon, shade and text color change at 3, 15 and 60 days. onDeleted removes the stored
 * record for each widget that is removed.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetSparkData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class SparkWidget : BaseAppWidget("Spark") {

    /**
     * The same layout is used by updateView and resetView, and it is also the layout id saved in
     * the default SPUtils record, so changing it affects all three.
     */
    private val layoutId = R.layout.app_widget_spark_init

    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        val bean = SPUtils.getFriendData(appWidgetId)
        if (bean != null) {
            val userId = bean.userId
            // A missing or zero userId ends loading with null, and updateView then renders the
            // placeholder layout.
            if (userId == null || userId == 0L) {
                log.d(" loadData start userId: $userId ")
                return null
            }
            log.d(" loadData userId $userId ")
            val result = WidgetRepo.appWidgetApi.getSparkByUserId(userId)
            log.d(" loadData result $result ")

            // Only Success yields data; ApiError is only logged, and any other result also falls
            // through to null.
            if (result is ApiResult.Success) {
                return result.data
            } else if (result is ApiResult.ApiError) {
                log.d(" loadData error ${result.msg} ")
            }
        } else {
            log.d(" loadData start bean is null ")
        }
        return null
    }

    override fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews {
        val view = RemoteViews(context.packageName, layoutId)
        // The safe cast turns null, or any value that is not AppWidgetSparkData, into spark ==
        // null, and userId then falls back to 0L for the route.
        val spark = data as? AppWidgetSparkData
        val userId = spark?.userId ?: 0L
        val providerName = SparkWidget::class.java.name
        // The tap route is rebuilt on every update and passes the widget id and this class's name
        // as extras.
        RouteUtils.routeSpark(context, view, R.id.root_layout, appWidgetId, getAnalyzeId(), userId) {
            putInt("key_appWidget_id", appWidgetId)
            putString("key_provider_name", providerName)
        }

        val oldData = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView $oldData ")
        // A record is only written when none is stored, so an existing record is never overwritten
        // here.
        if (oldData == null) {
            SPUtils.saveFriendData(appWidgetId, AppWidgetData(appWidgetId, 6, layoutId, providerName, System.currentTimeMillis()))
        }

        if (spark == null) {
            initLayout(view)
        } else {
            showSparkUI(context, view, spark, appWidgetId)
        }
        return view
    }

    /**
     * Unlike updateView, this routes a tap to the main screen, always shows the placeholder and
     * does not touch SPUtils.
     */
    override fun resetView(context: Context): RemoteViews {
        val view = RemoteViews(context.packageName, layoutId)
        RouteUtils.routeMain(context, view, R.id.root_layout, view.layoutId)
        initLayout(view)
        return view
    }

    /**
     * Sets every toggled view explicitly, so the placeholder does not depend on the layout's XML
     * defaults; the title is the only text shown.
     */
    private fun initLayout(view: RemoteViews) {
        view.setImageViewResource(R.id.iv_bg, R.drawable.app_widget_spark_bg)
        view.setViewVisibility(R.id.iv_avatar, View.GONE)
        view.setViewVisibility(R.id.iv_shade, View.GONE)
        view.setViewVisibility(R.id.iv_spark_default, View.VISIBLE)
        view.setViewVisibility(R.id.tv_title, View.VISIBLE)
        view.setTextViewText(R.id.tv_title, i18n("spark_widget3"))
        view.setViewVisibility(R.id.tv_name_top, View.GONE)
        view.setViewVisibility(R.id.rl_not_interact, View.GONE)
        view.setViewVisibility(R.id.rl_interact, View.GONE)
    }

    /**
     * dayValue : 天数
     * interruptValue : 是否中断
     * msgCountValue : 消息数量
     * msgStatus : true消息，false互动
     * nickname : 昵称
     * statusCountValue : 状态更新数量
     */
    private fun showSparkUI(
        context: Context,
        view: RemoteViews,
        item: AppWidgetSparkData,
        appWidgetId: Int,
    ) {
        // Both modes start with the default icon and the shade hidden; the avatar branch below can
        // show the shade again.
        view.setViewVisibility(R.id.iv_spark_default, View.GONE)
        view.setViewVisibility(R.id.iv_shade, View.GONE)
        val name = BusinessUtils.getUserName(item.nickname ?: "", item.remark)
        if (item.isMsgStatus) {
            //未互动
            view.setViewVisibility(R.id.iv_avatar, View.GONE)
            view.setViewVisibility(R.id.rl_not_interact, View.GONE)
            view.setViewVisibility(R.id.rl_interact, View.GONE)
            // When there are status updates the default background is used; otherwise the
            // alternate background is used.
            view.setImageViewResource(
                R.id.iv_bg,
                if (item.statusCountValue > 0) R.drawable.app_widget_spark_bg else R.drawable.app_widget_spark_bg_2
            )
            view.setViewVisibility(R.id.tv_name_top, View.VISIBLE)
            view.setTextViewText(R.id.tv_name_top, name)
            view.setViewVisibility(R.id.tv_title, View.VISIBLE)
            var title = i18nArgs("spark_widget_message", item.msgCountValue)
            // The status count takes priority over the message count: for example, msgCountValue 4
            // and statusCountValue 2 shows the status text with 2.
            if (item.statusCountValue > 0) {
                title = i18nArgs("spark_widget_status", item.statusCountValue)
            }
            view.setTextViewText(R.id.tv_title, title)
        } else {
            view.setViewVisibility(R.id.tv_name_top, View.GONE)
            view.setViewVisibility(R.id.tv_title, View.GONE)
            // A non-blank avatar URL is loaded at 300 by 300 with a 12 corner radius and the shade
            // is shown over it; without an avatar, the default background is set and the shade
            // stays hidden.
            val hasIcon = !item.avatar.isNullOrBlank()
            view.setViewVisibility(R.id.iv_avatar, if (hasIcon) View.VISIBLE else View.GONE)
            if (hasIcon) {
                loadBitmap(context, view, appWidgetId, R.id.iv_avatar, item.avatar ?: "",
                    300f, 300f, 12f
                )
                view.setViewVisibility(R.id.iv_shade, View.VISIBLE)
            } else {
                view.setImageViewResource(R.id.iv_bg, R.drawable.app_widget_spark_bg)
                view.setViewVisibility(R.id.iv_shade, View.GONE)
            }
            // Three or more days shows the interact block, styled by the three helpers below;
            // fewer days shows the not-interact block with a fixed shade. For example, dayValue 20
            // with no interruption gives color #EB6B5E, icon_spark_4 and
            // gradient_app_widget_spark_3.
            if (item.dayValue >= 3) {
                view.setViewVisibility(R.id.rl_interact, View.VISIBLE)
                view.setViewVisibility(R.id.rl_not_interact, View.GONE)
                view.setTextViewText(R.id.tv_name_interact, name)
                var title = i18n("spark_widget1")
                if (item.isInterruptValue) {
                    title = i18n("spark_widget2")
                }
                view.setTextViewText(R.id.tv_title_interact, title)
                view.setTextViewText(R.id.tv_day, item.dayValue.toString())
                view.setTextColor(R.id.tv_day, getSparkTvColor(item))
                view.setImageViewResource(R.id.iv_spark, getSparkImg(item))
                view.setImageViewResource(R.id.iv_shade, getShadeBg(item))
            } else {
                view.setViewVisibility(R.id.rl_not_interact, View.VISIBLE)
                view.setViewVisibility(R.id.rl_interact, View.GONE)
                view.setTextViewText(R.id.tv_name_not_interact, name)
                view.setTextViewText(R.id.tv_title_not_interact, i18n("spark_widget4"))
                view.setImageViewResource(R.id.iv_shade, R.drawable.gradient_app_widget_spark_1)
            }
        }
    }

    /**
     * Thresholds are checked in ascending order, so the last one passed wins; an interruption
     * overrides them all and returns the same drawable used below 3 days.
     */
    private fun getShadeBg(item: AppWidgetSparkData): Int {
        var shade = R.drawable.gradient_app_widget_spark_5
        if (item.dayValue >= 3) {
            shade = R.drawable.gradient_app_widget_spark_2
        }
        if (item.dayValue >= 15) {
            shade = R.drawable.gradient_app_widget_spark_3
        }
        if (item.dayValue >= 60) {
            shade = R.drawable.gradient_app_widget_spark_4
        }
        if (item.isInterruptValue) {
            shade = R.drawable.gradient_app_widget_spark_5
        }
        return shade
    }

    /**
     * Uses the same ladder as getShadeBg: for example, 75 days gives icon_spark_3 unless the
     * streak is interrupted.
     */
    private fun getSparkImg(item: AppWidgetSparkData): Int {
        var img = R.drawable.icon_spark_2
        if (item.dayValue >= 3) {
            img = R.drawable.icon_spark_5
        }
        if (item.dayValue >= 15) {
            img = R.drawable.icon_spark_4
        }
        if (item.dayValue >= 60) {
            img = R.drawable.icon_spark_3
        }
        if (item.isInterruptValue) {
            img = R.drawable.icon_spark_2
        }
        return img
    }

    /**
     * Only these fixed strings are passed to Color.parseColor; for example, dayValue 5 gives
     * #F5A835 and an interrupted streak gives white.
     */
    private fun getSparkTvColor(item: AppWidgetSparkData): Int {
        var color = "#FFFFFF"
        if (item.dayValue >= 3) {
            color = "#F5A835"
        }
        if (item.dayValue >= 15) {
            color = "#EB6B5E"
        }
        if (item.dayValue >= 60) {
            color = "#D049F5"
        }
        if (item.isInterruptValue) {
            color = "#FFFFFF"
        }
        return Color.parseColor(color)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // After deletion, loadData for that id finds no record and returns null.
        for (appWidgetId in appWidgetIds) {
            SPUtils.removeFriendData(appWidgetId)
        }
    }

    /**
     * This value is passed to RouteUtils.routeSpark in updateView.
     */
    override fun getAnalyzeId(): Int {
        return 7
    }
}
