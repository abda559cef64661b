/*
 * Drives a home-screen widget that shows the user's and a friend's avatars with a together-day
 * count. loadData only checks that SPUtils holds a record for the widget. It then fetches
 * memorial-day data from WidgetRepo without passing any id, returning null on any non-success
 * result. updateView casts the payload to AppWidgetFriendLocationData, sets the click route with
 * the relation id and saves a type 3 record on first render. It then fills either the data view or
 * the default layout. resetView builds that default layout routed to the main screen, and
 * onDeleted removes each deleted widget's record.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.widget.RemoteViews
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetFriendLocationData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

class MemorialDayWidget : BaseAppWidget("MemorialDay") {

    override fun getAnalyzeId(): Int = 4

    /**
     * The stored record gates the request, but none of its fields are sent; a widget with no
     * record gets null and therefore the default layout.
     */
    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        val bean = SPUtils.getFriendData(appWidgetId)
        if (bean == null) {
            log.d(" loadData start bean is null ")
            return null
        }
        val result = WidgetRepo.appWidgetApi.getMemorialDay()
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
        val layoutId = R.layout.app_widget_memorial_day_init
        val view = RemoteViews(context.packageName, layoutId)
        val providerName = MemorialDayWidget::class.java.name
        val datas = data as? AppWidgetFriendLocationData
        // relateId falls back to 0 when there is no payload or no relation.
        RouteUtils.routeMemorialDayActivity(
            context,
            view,
            R.id.root_layout,
            appWidgetId,
            getAnalyzeId(),
            datas?.relation?.relateId ?: 0L
        ) {
            it.putInt("key_appWidget_id", appWidgetId)
            it.putString("key_provider_name", providerName)
        }
        val bean = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView $bean ")
        // A widget without a record gets one of type 3 stamped with the current time, followed by
        // updateAction, so the next loadData passes its record check.
        if (bean == null) {
            val widgetData = AppWidgetData(
                widgetId = appWidgetId,
                type = 3,
                layoutId = layoutId,
                providerName = providerName,
                startTime = System.currentTimeMillis()
            )
            SPUtils.saveFriendData(appWidgetId, widgetData)
            updateAction(context, appWidgetId)
        }
        // Only a payload whose isLoversValue() is true reaches initUI; a missing payload or a
        // false value shows the default layout.
        if (datas == null || datas.isLoversValue().not()) {
            initLayout(view)
        } else {
            initUI(view, context, appWidgetId, data)
        }
        return view
    }


    private fun initUI(view: RemoteViews, context: Context, appWidgetId: Int, data: Any?) {
        val datas = data as? AppWidgetFriendLocationData
        // The image is cleared first, so an earlier avatar does not stay when the new path is
        // blank.
        datas?.self?.let {
            view.setImageViewBitmap(R.id.iv_avatar, null)
            val imagePath = it.avatar
            log.d(" avatar ${imagePath} ")
            if (imagePath.isNullOrBlank().not()) {
                loadBitmap(
                    context,
                    view,
                    appWidgetId,
                    R.id.iv_avatar,
                    imagePath!!,
                    40f,
                    40f,
                    17f
                )
            }
            // The nickname is shown only when there is no avatar path and is empty otherwise; for
            // example avatar null with nickName "A" shows BusinessUtils.getUserName("A", remark),
            // while any non-blank avatar shows "".
            view.setTextViewText(
                R.id.tv_nickname, if (imagePath.isNullOrBlank().not()) "" else BusinessUtils.getUserName(
                    it.nickName ?: "", it.remark
                )
            )
        }
        // The friend side follows the same rule as the self side: clear the image, load a
        // non-blank avatar, and show the name only without one.
        datas?.friend?.let {
            val imagePath = it.avatar
            view.setImageViewBitmap(R.id.iv_avatar_s, null)
            if (imagePath.isNullOrBlank().not()) {
                loadBitmap(
                    context,
                    view,
                    appWidgetId,
                    R.id.iv_avatar_s,
                    imagePath!!,
                    40f,
                    40f,
                    17f
                )
            }
            view.setTextViewText(
                R.id.tv_nickname_s,
                if (imagePath.isNullOrBlank().not()) "" else BusinessUtils.getUserName(
                    it.nickName ?: "", it.remark
                )
            )
        }
        view.setTextViewText(R.id.tv_day_label, i18n("widget_location_together"))
        // Falls back to "1" when getLoversDayValue() returns null.
        view.setTextViewText(R.id.tv_day, datas?.getLoversDayValue() ?: "1")
        view.setTextViewText(R.id.tv_day_unit, i18n("widget_together_day"))
    }

    /**
     * A tap on the root opens the main route rather than the memorial-day screen.
     */
    override fun resetView(context: Context): RemoteViews {
        val layoutId = R.layout.app_widget_memorial_day_init
        val view = RemoteViews(context.packageName, layoutId)
        RouteUtils.routeMain(context, view, R.id.root_layout, layoutId)
        initLayout(view)
        return view
    }

    /**
     * Sets the default avatar on both sides and the fixed count 365 without reading any data; the
     * nickname views are not touched here.
     */
    private fun initLayout(view: RemoteViews) {
        view.setImageViewResource(R.id.iv_avatar, R.drawable.avatar_default_memorial_day)
        view.setImageViewResource(R.id.iv_avatar_s, R.drawable.avatar_default_memorial_day)
        view.setTextViewText(
            R.id.tv_day_label, i18n("widget_location_together")
        )
        view.setTextViewText(R.id.tv_day, "365")
        view.setTextViewText(R.id.tv_day_unit, i18n("widget_together_day"))
    }

    /**
     * Each removed widget's stored record is deleted after the base class handling, so no record
     * remains for those ids.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            SPUtils.removeFriendData(it)
        }
    }
}
