/*
 * Drives a home-screen widget that shows an important-day count and title for a per-widget record
 * kept in SPUtils. loadData reads that record, asks WidgetRepo for the day by the record's userId,
 * and returns the payload or null. updateView casts that payload to AppWidgetDayUIData, sets the
 * click route, and saves a record on first render. It then fills either the full count view or the
 * title-only layout. resetView builds the title-only layout routed to the main screen, and
 * onDeleted drops the records of removed widgets.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetDayData
import io.telnonor.lite.appwidget.AppWidgetDayUIData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

class ImportantDayWidget : BaseAppWidget("ImportantDay") {

    override fun getAnalyzeId(): Int = 5

    /**
     * Only ApiResult.Success yields a payload, so a missing record, an API error and any other
     * result all reach updateView as null.
     */
    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        val bean = SPUtils.getFriendData(appWidgetId)
        if (bean == null) {
            log.d(" loadData start bean is null ")
            return null
        }
        val dayId = bean.userId
        log.d(" loadData start dayId is $dayId ")
        val result = WidgetRepo.appWidgetApi.getImportantDay(dayId)
        log.d(" loadData $dayId $result ")
        return when (result) {
            is ApiResult.Success -> {
                result.data
            }

            is ApiResult.ApiError -> {
                log.d(" loadData error ${result.msg} ")
                null
            }

            else -> {
                null
            }
        }
    }

    override fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews {
        val layoutId = R.layout.app_widget_important_day_init
        val view = RemoteViews(context.packageName, layoutId)
        val providerName = ImportantDayWidget::class.java.name
        // A payload of another type, or null from loadData, leaves datas null and sends rendering
        // to initLayout.
        val datas = data as? AppWidgetDayUIData
        val bean = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView $bean ")
        val dayId = bean?.userId ?: 0L
        var isInit = false
        val json = bean?.json
        // The stored JSON is read only for its commenorateType, and isInit is true just when that
        // type is 2.
        if (json != null) {
            val sData = Gson().fromJson(json, AppWidgetDayData::class.java)
            val type = sData.commenorateType
            isInit = type == 2
        }
        // The last argument is true when dayId is 0 (no record) or when eventDayInfo is missing
        // and the stored type is not 2; for example dayId 7, no eventDayInfo and type 2 gives
        // false, while type 1 gives true.
        RouteUtils.routeImportantDayActivity(
            context,
            view,
            R.id.root_layout,
            appWidgetId,
            getAnalyzeId(),
            datas?.relation?.relateId ?: 0L,
            datas?.relation?.isLovers ?: false,
            dayId == 0L || (datas?.eventDayInfo == null && isInit.not())
        ) {
            it.putInt("key_appWidget_id", appWidgetId)
            it.putString("key_provider_name", providerName)
            it.putLong("key_relation_id", datas?.relation?.relateId ?: 0L)
        }
        // On a widget's first render without a record, a type 4 record stamped with the current
        // time is saved and updateAction is called, so a later loadData finds a record instead of
        // returning null.
        if (bean == null) {
            val widgetData = AppWidgetData(
                widgetId = appWidgetId,
                type = 4,
                layoutId = layoutId,
                providerName = providerName,
                startTime = System.currentTimeMillis()
            )
            SPUtils.saveFriendData(appWidgetId, widgetData)
            updateAction(context, appWidgetId)
        }
        // The full view is used when a payload exists and relation is null, isLovers is null or
        // isLovers is true; only an explicit false or a missing payload falls back to initLayout.
        if (datas != null && datas.relation?.isLovers != false) {
            initUI(view, context, appWidgetId, data)
        } else {
            initLayout(view)
        }
        return view
    }


    private fun initLayout(view: RemoteViews) {
        view.setViewVisibility(R.id.tv_title, View.VISIBLE)
        view.setViewVisibility(R.id.tv_day, View.GONE)
        view.setViewVisibility(R.id.tv_day_unit, View.GONE)
        view.setTextViewText(R.id.tv_title, i18n("widget_bind_other"))
    }


    private fun initUI(view: RemoteViews, context: Context, appWidgetId: Int, data: Any?) {
        val datas = (data as? AppWidgetDayUIData)?.eventDayInfo
        view.setViewVisibility(R.id.tv_title, View.VISIBLE)
        view.setViewVisibility(R.id.tv_day, View.VISIBLE)
        view.setViewVisibility(R.id.tv_day_unit, View.VISIBLE)
        view.setTextViewText(R.id.tv_title, getTitle(appWidgetId, data))
        // A payload without eventDayInfo still gets the full layout, with "--" as the count.
        val day = datas?.getDay() ?: "--"
        view.setTextViewText(R.id.tv_day, day)
        view.setTextViewText(R.id.tv_day_unit, i18n("widget_together_day"))
    }

    /**
     * Tries the payload's event name, then the stored JSON's name only when its commenorateType is
     * 2, then the fixed birth prompt; a blank value moves on to the next step.
     */
    private fun getTitle(appWidgetId: Int, data: Any?): String {
        var title = (data as? AppWidgetDayUIData)?.eventDayInfo?.getNameValue() ?: ""
        if (title.isBlank()) {
            val bean = SPUtils.getFriendData(appWidgetId)
            val json = bean?.json
            if (json != null) {
                val sData = Gson().fromJson(json, AppWidgetDayData::class.java)
                val type = sData.commenorateType
                if (type != null && type == 2) {
                    title = sData.getNameValue()
                }
            }
        }
        if (title.isBlank()) {
            title = i18n("widget_birth_other")
        }
        return title
    }

    /**
     * Gives the same title-only layout as initLayout, but a tap on the root opens the main route.
     */
    override fun resetView(context: Context): RemoteViews {
        val layoutId = R.layout.app_widget_important_day_init
        val view = RemoteViews(context.packageName, layoutId)
        RouteUtils.routeMain(context, view, R.id.root_layout, layoutId)
        initLayout(view)
        return view
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            SPUtils.removeFriendData(it)
        }
    }
}
