/*
 * Renders a home-screen widget that shows the user beside one friend, either as two side-by-side
 * cards or as a single "together" card. loadData reads the bean SPUtils keeps for the widget id
 * and uses its userId to fetch friend location from WidgetRepo. updateView accepts data of any
 * type and renders real content only when it is an AppWidgetFriendLocationData; it picks a layout,
 * wires the click route, and delegates to togetherUI or loversUI. The SPUtils bean keyed by widget
 * id is shared state: loadData reads it, updateView seeds it when absent, and onDeleted removes
 * it.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.appwidget.AppWidgetFriendLocationData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

/**
 * The "Lovers" string goes to BaseAppWidget's constructor; loadBitmap, log and the lifecycle that
 * calls these overrides come from that base class.
 */
class LoversWidget : BaseAppWidget("Lovers") {
    /**
     * This single value is both returned by getAnalyzeId and passed to routeConfigActivity in
     * updateView, so changing it affects both.
     */
    private val analyzeId: Int = 2
    override fun getAnalyzeId(): Int = analyzeId

    /**
     * Returns null in each of these cases: no stored bean, a null or zero userId, or any ApiResult
     * that is not Success. Only ApiError is logged; any other failing result returns null
     * silently.
     */
    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        val bean = SPUtils.getFriendData(appWidgetId) ?: run {
            log.d(" loadData start bean is null ")
            return null
        }
        val userId = bean.userId
        // A userId of 0L is treated the same as a missing one, so a seeded bean without a real
        // user never triggers a request.
        if (userId == null || userId == 0L) {
            log.d(" loadData start userId is $userId ")
            return null
        }


        // Passes the userId, the literal 2, the bean's now-type value, and a start time that
        // AppWidgetUtils derives from the same bean.
        val res = WidgetRepo.appWidgetApi.getFriendLocation(
            userId,
            2,
            bean.getNowTypeValue(),
            AppWidgetUtils.getStartTimeValue(bean),

            )

        log.d(" loadData $userId $res ")
        if (res is ApiResult.Success) {
            return res.data
        } else if (res is ApiResult.ApiError) {
            log.d(" loadData error ${res.msg} ")
        }
        return null
    }

    /**
     * The result depends on the data type: anything other than AppWidgetFriendLocationData,
     * including null, falls through to the two-card layout with placeholders.
     */
    override fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews {
        val newData = (data as? AppWidgetFriendLocationData)
        // Both ids default to 0L when the data, the friend, or the friend's pgEmotion is missing.
        var friendId = newData?.friend?.userId ?: 0L
        var loverId = newData?.friend?.pgEmotion?.id ?: 0L
        // A missing self, or missing data, counts as permission granted; only an explicit denial
        // from self turns this false.
        val hasPermission = newData?.self?.getAllowedPermission() ?: true

        val widgetName = LoversWidget::class.java.name
        // Both conditions are required. For example, if the data reports together but self denies
        // permission, the two-card layout is used. With null data, `null == true` is false, so
        // together mode is never chosen.
        val isTogether = newData?.isTogetherValue() == true && hasPermission

        // In together mode loverId is cleared, so the config route receives only a friend id. For
        // example, a friend in now mode whose relationFriend has id 42 gives friendId 42 and
        // loverId 0.
        if (isTogether) {
            // In "now" mode the related friend's id is used for the config route
            friendId = if (newData?.friend?.isDataTypeNow() == true && newData.relationFriend != null) {
                // The condition just above checked relationFriend for null; the `!!` repeats that
                // guarantee for the property read.
                newData.relationFriend!!.userId
            } else {
                newData?.friend?.userId ?: 0L
            }
            loverId = 0L
        }

        // The same layout id is recorded in the AppWidgetData seeded below, so it must match the
        // layout actually inflated here.
        val initLayout = if (isTogether) {
            R.layout.app_widget_lovers_together_init
        } else {
            R.layout.app_widget_lovers_init
        }
        val view = RemoteViews(context.packageName, initLayout)
        // Tapping root_layout opens the config activity with the permission flag and both ids. The
        // trailing block adds the widget id and this provider's class name under the two keys
        // shown.
        RouteUtils.routeConfigActivity(
            context, view,
            R.id.root_layout, appWidgetId, analyzeId, hasPermission,
            friendId, loverId
        ) {
            putInt("key_appWidget_id", appWidgetId)
            putString("key_provider_name", widgetName)

        }
        // This pairs with loadData, which returns null while no bean exists. The block stores a
        // bean so later loads have one. An existing bean is never overwritten, so the layout id it
        // records is the one from the first render.
        val friendData = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView $friendData ")
        if (friendData == null) {
            val bean = AppWidgetData(
                appWidgetId,
                1,
                initLayout,
                widgetName,
                System.currentTimeMillis()
            )
            SPUtils.saveFriendData(appWidgetId, bean)
        }

        // The chosen helper must match initLayout: each helper only touches views that exist in
        // its own layout.
        if (isTogether) {
            togetherUI(view, context, appWidgetId, data)
        } else {
            loversUI(view, context, appWidgetId, data)
        }

        return view

    }

    /**
     * First sets default visibilities, then fills either placeholders or real data. The 48-hour
     * shade at the end runs in every case. If data is present but self is null, the friend side
     * and distance still render, while the user's own card keeps its layout defaults.
     */
    private fun loversUI(view: RemoteViews, context: Context, appWidgetId: Int, data: Any?) {
        val providerData = data as? AppWidgetFriendLocationData
        val self = providerData?.self
        view.setViewVisibility(R.id.rl_content, View.VISIBLE)
        view.setViewVisibility(R.id.rl_content_s, View.VISIBLE)
        view.setViewVisibility(R.id.iv_location, View.VISIBLE)
        view.setViewVisibility(R.id.tv_distance, View.GONE)
        // Placeholders are used when there is no data, or when self exists and denies permission.
        // A null self does not count as a denial here.
        if (providerData == null || (self != null && !self.getAllowedPermission())) {
            initLayout(view)
        } else {
            var friend = providerData.friend
            friendDataUI(context, view, appWidgetId, friend, self)
            if (self != null) {
                mineDataUI(context, view, appWidgetId, self)
            }
            // Because `&&` binds tighter than `||`, this reads (friend present and not permitted)
            // or friend not shared. The location marker then stands in for the hidden position.
            view.setViewVisibility(
                R.id.iv_location, if (friend != null
                    && !friend.getAllowedPermission() || friend?.getNotSharedValue() == true
                ) View.VISIBLE
                else View.GONE
            )

            // The distance text is set as the data gives it, with no formatting. In now mode,
            // friendDataUI has already hidden rl_distance, so the text is present but not shown.
            view.setViewVisibility(R.id.tv_distance, View.VISIBLE)
            val textValue = (data as AppWidgetFriendLocationData).distance
            view.setTextViewText(R.id.tv_distance, textValue)
            // Only the lovers branch fills the day counter. In the other branch tv_lovers_day and
            // tv_lovers_unit keep whatever the layout defines.
            if (providerData.isLoversValue()) {
                view.setInt(R.id.rl_distance, "setBackgroundResource", CommonR.drawable.gradient_lovers_r8)
                view.setImageViewResource(R.id.iv_line, R.drawable.app_widget_lovers_line_2)
                view.setTextViewText(R.id.tv_lovers_day, providerData.getLoversDayValue())
                view.setTextViewText(R.id.tv_lovers_unit, i18n("widget_together_day"))
            } else {
                view.setInt(R.id.rl_distance, "setBackgroundResource", CommonR.drawable.gradient_life_r8)
                view.setImageViewResource(R.id.iv_line, R.drawable.app_widget_lovers_line)
            }

            // The heart needs lovers mode and a non-null friend not in now mode. A null friend
            // gives `null == false`, which is false, so the heart stays GONE.
            val llHeartVisibility =
                if (providerData.isLoversValue()
                    && friend?.isDataTypeNow() == false
                ) View.VISIBLE else View.GONE
            view.setViewVisibility(R.id.ll_heart, llHeartVisibility)

        }
        // This ignores the data entirely: the shade depends only on AppWidgetUtils' 48-hour check,
        // and its text is set even when hidden.
        val visibility = if (AppWidgetUtils.isOffline48Hour()) View.VISIBLE else View.GONE
        view.setViewVisibility(R.id.ll_shade, visibility)
        view.setTextViewText(R.id.tv_shade, i18n("widget_location_48"))
    }

    /**
     * Fills the user's card with a default title, the default avatar, a battery icon for the fixed
     * value 70, and the "you" label. It restores the distance box and line to their non-lovers
     * styling, then resets the friend card through friendDefaultUI.
     */
    private fun initLayout(view: RemoteViews) {
        view.setViewVisibility(R.id.iv_icon, View.GONE)
        view.setTextViewText(R.id.tv_title, i18n("widget_default_title"))
        view.setViewVisibility(R.id.ll_weather, View.GONE)
        view.setImageViewResource(R.id.iv_avatar, R.drawable.icon_app_widget_avatar)
        view.setImageViewResource(R.id.iv_battery, AppWidgetUtils.getBatteryImg(70))
        view.setViewVisibility(R.id.tv_battery, View.GONE)
        view.setTextViewText(R.id.tv_name, i18n("common_you_title"))
        view.setViewVisibility(R.id.tv_distance, View.GONE)
        view.setViewVisibility(R.id.iv_location, View.VISIBLE)

        view.setViewVisibility(R.id.rl_distance, View.VISIBLE)
        view.setInt(R.id.rl_distance, "setBackgroundResource", CommonR.drawable.gradient_life_r8)
        view.setViewVisibility(R.id.iv_line, View.VISIBLE)
        view.setImageViewResource(R.id.iv_line, R.drawable.app_widget_lovers_line)
        view.setViewVisibility(R.id.ll_heart, View.GONE)
        view.setTextViewText(R.id.tv_shade, i18n("widget_location_48"))
        friendDefaultUI(view)
    }

    /**
     * Always uses the two-card init layout, whatever mode the widget was in. The click goes to the
     * main route instead of the config activity, passing the inflated layout id.
     */
    override fun resetView(context: Context): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.app_widget_lovers_init)
        RouteUtils.routeMain(context, view, R.id.root_layout, view.layoutId)
        initLayout(view)
        return view
    }

    /**
     * Resets the friend card to its defaults and hides both now-mode views. This is used for
     * placeholders and for a null friend.
     */
    private fun friendDefaultUI(view: RemoteViews) {
        view.setViewVisibility(R.id.iv_icon_s, View.GONE)
        view.setTextViewText(R.id.tv_title_s, i18n("widget_default_title"))
        view.setViewVisibility(R.id.ll_weather_s, View.GONE)
        view.setImageViewResource(R.id.iv_avatar_s, R.drawable.icon_app_widget_avatar)
        view.setImageViewResource(R.id.iv_battery_s, AppWidgetUtils.getBatteryImg(70))
        view.setViewVisibility(R.id.tv_battery_s, View.GONE)
        view.setTextViewText(R.id.tv_name_s, i18n("widget_default_name"))
        view.setViewVisibility(R.id.iv_now, View.GONE)
        view.setViewVisibility(R.id.iv_now_shade, View.GONE)
    }

    /**
     * Renders the user's own card. The nickname text appears only when there is no avatar URL,
     * acting as a text fallback. tv_name always shows the fixed "you" label.
     */
    private fun mineDataUI(
        context: Context,
        view: RemoteViews,
        appWidgetId: Int,
        it: AppWidgetFriendData
    ) {

        setMineTitleUI(context, view, appWidgetId, it)

        // Clears the layout's image before the optional load. With a blank URL the avatar stays
        // empty and the nickname below stands in.
        view.setImageViewBitmap(R.id.iv_avatar, null)

        val avatar = it.avatar
        log.d(" avatar $avatar ")
        if (!avatar.isNullOrBlank()) {
            loadBitmap(
                context, view, appWidgetId,
                R.id.iv_avatar, avatar,
                40f, 40f, 17f
            )
        }
        var name = BusinessUtils.getUserName(it.nickName ?: "", it.remark)
        view.setTextViewText(R.id.tv_nickname, if (!avatar.isNullOrBlank()) "" else name)

        view.setTextViewText(R.id.tv_name, i18n("common_you_title"))


        // The battery icon is always set, using 0 when battery is null. The percentage text is
        // visible only when the battery is above 0 and self allows permission.
        view.setImageViewResource(R.id.iv_battery, AppWidgetUtils.getBatteryImg(it.battery ?: 0))
        view.setViewVisibility(
            R.id.tv_battery,
            if ((it.battery ?: 0) > 0 && it.getAllowedPermission())
                View.VISIBLE else View.GONE
        )
        view.setTextViewText(R.id.tv_battery, "${it.battery ?: 0}%")
    }

    /**
     * A fuzzied status overrides the icon URL with the fixed fuzzy drawable. Otherwise the icon is
     * shown and loaded only for a non-blank URL. The weather row appears only when weather is
     * non-null, with a blank icon and 0.0 as fallbacks.
     */
    private fun setMineTitleUI(
        context: Context,
        view: RemoteViews,
        appWidgetId: Int,
        it: AppWidgetFriendData
    ) {
        if (it.getFuzziedStatus()) {
            view.setViewVisibility(R.id.iv_icon, View.VISIBLE)
            view.setImageViewResource(R.id.iv_icon, R.drawable.icon_app_widget_fuzzy_black)
        } else {
            view.setViewVisibility(
                R.id.iv_icon,
                if (it.icon.isNullOrBlank()) View.GONE
                else View.VISIBLE
            )
            val iconUrl = it.icon
            if (!iconUrl.isNullOrBlank()) {
                loadBitmap(
                    context, view, appWidgetId,
                    R.id.iv_icon, iconUrl,
                    20f, 20f, 0f
                )
            }
        }
        view.setTextViewText(R.id.tv_title, it.getAddressValue())


        val weather = it.weather
        view.setViewVisibility(R.id.ll_weather, if (weather == null) View.GONE else View.VISIBLE)
        if (weather != null) {
            view.setImageViewResource(
                R.id.iv_weather, AppWidgetUtils.getWeatherImg(
                    weather.icon ?: ""
                )
            )
            view.setTextViewText(
                R.id.tv_weather,
                AppWidgetUtils.getWeather(weather.temp ?: 0.0)
            )
        }
    }

    /**
     * Renders the friend's card. Denied permission or a not-shared flag swaps the icon for
     * icon_allowed_black, shows "Unknown" as the address, and hides weather. Avatar, name and
     * battery are still rendered in that case.
     */
    private fun friendDataUI(
        context: Context,
        view: RemoteViews,
        appWidgetId: Int,
        it: AppWidgetFriendData?,
        self: AppWidgetFriendData?
    ) {
        if (it == null) {
            friendDefaultUI(view)
            return
        }
        if (it.getAllowedPermission() && !it.getNotSharedValue()) {
            if (it.getFuzziedStatus()) {
                view.setViewVisibility(R.id.iv_icon_s, View.VISIBLE)
                view.setImageViewResource(R.id.iv_icon_s, R.drawable.icon_app_widget_fuzzy_black)
            } else {
                view.setViewVisibility(
                    R.id.iv_icon_s,
                    if (it.icon.isNullOrBlank()) View.GONE
                    else View.VISIBLE
                )
                val iconUrl = it.icon
                if (!iconUrl.isNullOrBlank()) {
                    loadBitmap(
                        context, view, appWidgetId,
                        R.id.iv_icon_s, iconUrl,
                        20f, 20f, 0f
                    )
                }
            }
        } else {
            view.setViewVisibility(R.id.iv_icon_s, View.VISIBLE)
            view.setImageViewResource(R.id.iv_icon_s, R.drawable.icon_allowed_black)
        }
        val address = if (it.getAllowedPermission() && !it.getNotSharedValue()) it.getAddressValue() else "Unknown"
        view.setTextViewText(R.id.tv_title_s, address)


        val weather = it.weather
        // The weather row's visibility uses the same permission and shared gate as the address.
        // Its icon and text are still filled below whenever weather is non-null.
        view.setViewVisibility(
            R.id.ll_weather_s,
            if (weather == null || !it.getAllowedPermission() || it.getNotSharedValue()) View.GONE else View.VISIBLE
        )
        // Both timezone diffs default to 0 and are scaled by 1000 before comparison. For example,
        // self 28800 and friend 28800 hide the time row, while friend 3600 shows it with
        // getPlaceZoneTime(3600000). If self has no weather, any nonzero friend diff shows the
        // time.
        var defaultTime = self?.weather?.timezoneDiff ?: 0L
        defaultTime *= 1_000L
        var targetTimezone = it.weather?.timezoneDiff ?: 0L
        targetTimezone *= 1_000L

        if (weather != null) {
            view.setImageViewResource(R.id.iv_weather_s, AppWidgetUtils.getWeatherImg(weather.icon ?: ""))
            view.setTextViewText(
                R.id.tv_weather_s,
                AppWidgetUtils.getWeather(weather.temp ?: 0.0)
            )
            // Time-row visibility is only set when the friend has weather. Without weather,
            // time_layout_s keeps its layout default.
            view.setViewVisibility(
                R.id.time_layout_s,
                if (defaultTime == targetTimezone) View.GONE else View.VISIBLE
            )
            val time = AppWidgetUtils.getPlaceZoneTime(targetTimezone)
            view.setTextViewText(R.id.tv_time_s, time)
        }

        val avatar = it.avatar
        view.setImageViewBitmap(R.id.iv_avatar_s, null)
        if (!avatar.isNullOrBlank()) {
            loadBitmap(
                context, view, appWidgetId,
                R.id.iv_avatar_s, avatar,
                40f, 40f, 17f
            )
        }
        var name = BusinessUtils.getUserName(it.nickName ?: "", it.remark)
        view.setTextViewText(R.id.tv_nickname_s, if (!avatar.isNullOrBlank()) "" else name)
        view.setTextViewText(R.id.tv_name_s, name)

        view.setImageViewResource(R.id.iv_battery_s, AppWidgetUtils.getBatteryImg(it.battery ?: 0))
        // This visibility depends on the battery being above 0 and on self's permission, not this
        // friend's.
        view.setViewVisibility(
            R.id.tv_battery_s, if ((it.battery ?: 0) > 0
                && self?.getAllowedPermission() == true
            )
                View.VISIBLE else View.GONE
        )
        view.setTextViewText(R.id.tv_battery_s, "${it.battery ?: 0}%")


        // Now mode shows the pgEmotion background image and hides the distance box and line.
        // loversUI never touches their visibility afterwards, so they stay hidden. The shade over
        // iv_now appears only when there is an image URL.
        if (it.isDataTypeNow()) {
            view.setViewVisibility(R.id.iv_now, View.VISIBLE)
            val url = it.pgEmotion?.bgImg
            if (!url.isNullOrBlank()) {
                loadBitmap(
                    context, view, appWidgetId,
                    R.id.iv_now, url,
                    300f, 300f, 8f, 1
                )
            }
            view.setViewVisibility(R.id.rl_distance, View.GONE)
            view.setViewVisibility(R.id.iv_line, View.GONE)
            view.setViewVisibility(
                R.id.iv_now_shade,
                if (url.isNullOrBlank()) View.GONE else View.VISIBLE
            )
        } else {
            view.setViewVisibility(R.id.iv_now, View.GONE)
            view.setViewVisibility(R.id.rl_distance, View.VISIBLE)
            view.setViewVisibility(R.id.iv_line, View.VISIBLE)
            view.setViewVisibility(R.id.iv_now_shade, View.GONE)
        }

    }


    /**
     * Renders the single together card: the user's title and avatar, the friend's avatar, the day
     * counter, and decorations that depend on lovers mode.
     */
    private fun togetherUI(
        view: RemoteViews,
        context: Context,
        appWidgetId: Int,
        data: Any?
    ) {

        val daData = data as? AppWidgetFriendLocationData
        val self = daData?.self
        if (self != null) {
            setMineTitleUI(context, view, appWidgetId, self)
            // This must follow setMineTitleUI, which may have made the weather row visible; the
            // together card always hides it.
            view.setViewVisibility(R.id.ll_weather, View.GONE)
            view.setImageViewBitmap(R.id.iv_avatar, null)

            val avatar = self.avatar
            log.d(" avatar $avatar ")
            if (!avatar.isNullOrBlank()) {
                loadBitmap(
                    context, view, appWidgetId,
                    R.id.iv_avatar, avatar,
                    40f, 40f, 17f
                )
            }
            val name = if (!avatar.isNullOrBlank()) {
                ""
            } else {
                BusinessUtils.getUserName(self.nickName ?: "", self.remark)
            }
            view.setTextViewText(R.id.tv_nickname, name)

        }
        var friend: AppWidgetFriendData? = (data as? AppWidgetFriendLocationData)?.friend
        // In now mode the related friend is shown instead, matching the friendId that updateView
        // chose for the config route. If relationFriend is null, the friend side is left as the
        // layout defines it.
        if (friend?.isDataTypeNow() == true) {
            friend = (data as? AppWidgetFriendLocationData)?.relationFriend
        }
        if (friend != null) {
            val avatar = friend.avatar
            view.setImageViewBitmap(R.id.iv_avatar_s, null)
            if (!avatar.isNullOrBlank()) {
                loadBitmap(
                    context, view, appWidgetId,
                    R.id.iv_avatar_s, avatar,
                    40f, 40f, 17f
                )
            }
            view.setTextViewText(
                R.id.tv_nickname_s,
                if (avatar.isNullOrBlank())
                    BusinessUtils.getUserName(friend.nickName ?: "", friend.remark) else ""
            )


        }
        view.setTextViewText(R.id.tv_together, i18n("widget_location_together"))
        // With no data the day counter falls back to "1".
        view.setTextViewText(R.id.tv_lovers_day, daData?.getLoversDayValue() ?: "1")
        view.setTextViewText(R.id.tv_lovers_unit, i18n("widget_together_day"))

        if (daData?.isLoversValue() == true) {
            view.setViewVisibility(R.id.ll_lovers_layout, View.VISIBLE)
            view.setViewVisibility(R.id.iv_circle_1, View.VISIBLE)
            view.setViewVisibility(R.id.iv_circle_2, View.VISIBLE)
            view.setViewVisibility(R.id.rl_heart_large, View.VISIBLE)
            view.setViewVisibility(R.id.iv_heart_3, View.VISIBLE)
            view.setViewVisibility(R.id.iv_heart_4, View.VISIBLE)
            view.setViewVisibility(R.id.iv_fire, View.GONE)
        } else {
            view.setViewVisibility(R.id.ll_lovers_layout, View.GONE)
            view.setViewVisibility(R.id.iv_circle_1, View.GONE)
            view.setViewVisibility(R.id.iv_circle_2, View.GONE)
            // INVISIBLE, unlike the GONE used for its siblings, keeps rl_heart_large's space in
            // the layout, while iv_fire takes its place visually.
            view.setViewVisibility(R.id.rl_heart_large, View.INVISIBLE)
            view.setViewVisibility(R.id.iv_heart_3, View.GONE)
            view.setViewVisibility(R.id.iv_heart_4, View.GONE)
            view.setViewVisibility(R.id.iv_fire, View.VISIBLE)
        }
    }

    /**
     * After the base handling, removes the SPUtils bean for every deleted widget id, so none of
     * them leaves stored friend data behind.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        appWidgetIds.forEach { i ->
            SPUtils.removeFriendData(i)
        }


    }
}
