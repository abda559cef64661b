/*
 * Shows a friend's shared location in a home-screen widget. loadData reads the record SPUtils
 * keeps for each widget id, asks WidgetRepo for that friend's location and returns the payload, or
 * null when the record is missing or the request fails. updateView turns that payload into
 * RemoteViews: it sets the root click route, then fills the icon, address, avatar, name, battery
 * and mood background, or draws the default layout when the data or the friend is missing.
 * resetView draws the default layout with a route to the main screen, and onDeleted removes the
 * record of each deleted widget.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetFriendLocationData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

/**
 * The tag goes to the base class, and subclasses choose the layout and provider name; both are
 * reused for every RemoteViews and every stored record.
 */
open class FriendWidget(tag: String, private val layoutId: Int, private val providerName: String) : BaseAppWidget(tag) {
    private val analyzeId = 1
    /**
     * Always returns 1, which updateView passes to RouteUtils.routeConfigActivity.
     */
    override fun getAnalyzeId(): Int {
        return analyzeId
    }

    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        // A widget with no saved record has no friend to ask about, so no request is made.
        val bean = SPUtils.getFriendData(appWidgetId)
        if (bean == null) {
            log.d(" loadData start bean is null ")
            return null
        }
        val userId = bean.userId
        // A userId of 0 is treated the same as a missing one.
        if (userId == null || userId == 0L) {
            log.d(" loadData start userId is $userId ")
            return null
        }
        log.d(" loadData WidgetRepo ${bean.userId} ${bean.getNowTypeValue()} ${AppWidgetUtils.getStartTimeValue(bean)}")
        // userId is already known to be non-null and non-zero here, so the `?: 0L` fallback is
        // never used.
        val result = WidgetRepo.appWidgetApi.getFriendLocation(
            bean.userId ?: 0L, 1, bean.getNowTypeValue(), AppWidgetUtils.getStartTimeValue(bean)
        )
        log.d(" loadData result ${bean.userId} $appWidgetId $result ")
        // Only Success yields data; every error branch and any other result type logs and gives
        // null, so the caller sees null for any failure.
        return when (result) {
            is ApiResult.Success -> {
                // This `return` leaves the method at once with the same value the `when` would
                // produce.
                return result.data
            }

            is ApiResult.ApiError -> {
                log.d(" loadData error $appWidgetId ${result.msg} ")
                null
            }

            is ApiResult.NetworkError -> {
                log.d(" loadData NetworkError $appWidgetId ${result.throwable.message}")
                null
            }

            is ApiResult.UnKnowError -> {
                log.d(" loadData UnKnowError $appWidgetId ${result.throwable?.message}")
                null
            }

            else -> {
                null
            }
        }
    }

    override fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        // The safe cast turns a payload of any other type into null, which is handled the same as
        // no data.
        val locationData = data as? AppWidgetFriendLocationData?
        val friendId = locationData?.friend?.userId ?: 0L
        val emotionId = locationData?.friend?.pgEmotion?.id ?: 0L
        // open is true when the payload or its self part is missing, so the permission only counts
        // when the server sends it.
        val open = locationData?.self?.getAllowedPermission() ?: true
        // For example, open false with friendId 0 gives false, while open false with friendId 5
        // gives true.
        val isUserHome = open == true || friendId != 0L
        RouteUtils.routeConfigActivity(
            context, views, R.id.root_layout,
            appWidgetId, getAnalyzeId(), isUserHome,
            friendId, emotionId
        ) {
            putInt("key_appWidget_id", appWidgetId)
            putString("key_provider_name", providerName)
        }
        // When no record exists, one is saved with 0, this layout, the provider name and the
        // current time, so later calls find a record for this id.
        val friendData = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView $friendData $data")
        if (friendData == null) {
            SPUtils.saveFriendData(
                appWidgetId, AppWidgetData(
                    appWidgetId,
                    0,
                    layoutId, providerName,
                    System.currentTimeMillis()
                )
            )
        }
        val friend = locationData?.friend
        if (data != null && friend != null) {
            // A permitted, shared friend shows either the fuzzy icon or their own icon (hidden
            // when blank); otherwise the allowed icon is shown.
            if (friend.getAllowedPermission() && !friend.getNotSharedValue()) {
                if (friend.getFuzziedStatus()) {
                    views.setViewVisibility(R.id.iv_icon, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_icon, R.drawable.icon_app_widget_fuzzy_black)
                } else {
                    val icon = friend.icon
                    views.setViewVisibility(
                        R.id.iv_icon,
                        if (icon.isNullOrBlank()) View.GONE else View.VISIBLE
                    )
                    if (!icon.isNullOrBlank()) {
                        loadBitmap(context, views, appWidgetId, R.id.iv_icon, friend.icon!!, 20f, 20f, 0f)
                    }
                }
            } else {
                views.setViewVisibility(R.id.iv_icon, View.VISIBLE)
                views.setImageViewResource(R.id.iv_icon, R.drawable.icon_allowed_black)
            }
            // The address follows the same rule as the icon; without permission or sharing the
            // title is the literal "Unknown".
            val address =
                if (friend.getAllowedPermission() && !friend.getNotSharedValue()) friend.getAddressValue() else "Unknown"
            views.setTextViewText(R.id.tv_title, address)
            // Clears the avatar first, so a blank avatar leaves no image in place.
            views.setImageViewBitmap(R.id.iv_avatar, null)
            val avatar = friend.avatar
            if (!avatar.isNullOrBlank()) {
                loadBitmap(context, views, appWidgetId, R.id.iv_avatar, avatar, 40f, 40f, 17f)
            }
            val userName = BusinessUtils.getUserName(friend.nickName ?: "", friend.remark)
            // The nickname overlay is only shown when there is no avatar image
            views.setTextViewText(R.id.tv_nickname, if (avatar.isNullOrBlank()) userName else "")
            views.setTextViewText(R.id.tv_name, userName)
            // A null battery counts as 0, and the percentage is then hidden, although its text is
            // still set, for example to "0%".
            views.setImageViewResource(R.id.iv_battery, AppWidgetUtils.getBatteryImg(friend.battery ?: 0))
            views.setViewVisibility(
                R.id.tv_battery,
                if ((friend.battery ?: 0) > 0) View.VISIBLE else View.GONE
            )
            views.setTextViewText(R.id.tv_battery, "${friend.battery ?: 0}" + "%")
            // In "now" mode the background is loaded only when bgImg is present, and the shade is
            // shown only together with that background.
            if (friend.isDataTypeNow()) {
                val nowBg = friend.pgEmotion?.bgImg
                views.setViewVisibility(R.id.iv_now, View.VISIBLE)
                if (!nowBg.isNullOrBlank()) {
                    loadBitmap(context, views, appWidgetId, R.id.iv_now, nowBg, 300f, 300f, 8f)
                }
                views.setViewVisibility(
                    R.id.iv_now_shade,
                    if (nowBg.isNullOrBlank()) View.GONE else View.VISIBLE
                )
            } else {
                views.setViewVisibility(R.id.iv_now, View.GONE)
            }
        } else {
            initLayout(views)
        }
        // The 48-hour offline shade is set after both branches, so it applies to real data and to
        // the default layout alike.
        views.setViewVisibility(
            R.id.ll_shade,
            if (AppWidgetUtils.isOffline48Hour()) View.VISIBLE else View.GONE
        )
        views.setTextViewText(R.id.tv_shade, i18n("widget_location_48"))
        return views
    }

    override fun resetView(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        RouteUtils.routeMain(context, views, R.id.root_layout, layoutId)
        initLayout(views)
        log.d(" resetView initLayout ")
        return views
    }


    /**
     * Both updateView's fallback and resetView use this to show default texts, the default avatar
     * and the hidden optional views.
     */
    private fun initLayout(view: RemoteViews) {
        view.setTextViewText(R.id.tv_title, i18n("widget_default_title"))
        view.setImageViewResource(R.id.iv_avatar, R.drawable.icon_app_widget_avatar)
        view.setTextViewText(R.id.tv_name, i18n("widget_default_name"))
        view.setTextViewText(R.id.tv_shade, i18n("widget_location_48"))

        view.setViewVisibility(R.id.iv_icon, View.GONE)
        view.setViewVisibility(R.id.tv_battery, View.GONE)
        view.setViewVisibility(R.id.iv_now, View.GONE)
        view.setViewVisibility(R.id.iv_now_shade, View.GONE)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Each removed widget's record is deleted after the base class has handled the deletion.
        appWidgetIds.forEach {
            SPUtils.removeFriendData(it)
        }
    }

}
