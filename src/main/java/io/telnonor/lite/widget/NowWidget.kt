/*
 * Shows a friend's "now" post in a home-screen widget built from RemoteViews. Each widget id has a
 * settings record in SPUtils: updateView stores a default one when none exists, loadData reads it
 * to choose which user to fetch, and onDeleted removes it. loadData returns null until such a
 * record exists. updateView casts its data to AppWidgetNowData and either fills the friend's name,
 * avatar and background image or falls back to the placeholder layout that resetView also uses.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetNowData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

open class NowWidget(
    val tag: String, private val layoutId: Int, private val providerName: String
) : BaseAppWidget(tag) {

    /**
     * Passed to the detail route and returned by getAnalyzeId, so both report the same value.
     */
    private val analyzeId = 3

    /**
     * Detected by tag string: NowWidgetSmall passes "NowSmall", so changing that tag would drop
     * the small-only name label.
     */
    private fun isSmall(): Boolean = tag == "NowSmall"

    override fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews {
        val view = RemoteViews(context.packageName, layoutId)
        // The safe cast gives null for null data or any other type, and the route then gets 0 for
        // both the user id and the emotion id.
        val bean = data as? AppWidgetNowData
        RouteUtils.routeNowDetails(
            context,
            view,
            R.id.root_layout,
            appWidgetId,
            analyzeId,
            bean?.friend?.userId ?: 0,
            bean?.friend?.pgEmotion?.id ?: 0
        ) {
            // Extras added to the route so the target knows which widget instance and provider it
            // came from.
            it.putInt("key_appWidget_id", appWidgetId)
            it.putString("key_provider_name", providerName)
        }
        val friendData = SPUtils.getFriendData(appWidgetId)
        log.d(" updateView " + friendData + " ")
        // Seeds a default record stamped with the current time, so later loadData calls find
        // settings instead of returning null at once.
        if (friendData == null) {
            SPUtils.saveFriendData(
                appWidgetId, AppWidgetData(
                    appWidgetId, 2, layoutId, providerName, System.currentTimeMillis()
                )
            )
        }
        // Both missing data and a now-data without a friend fall back to the placeholder layout.
        if (data == null || bean?.friend == null) {
            initLayout(view)
        } else {
            val getFriendData = bean.friend!!

            val avatar = getFriendData.avatar
            val avatarIsNull = avatar.isNullOrBlank()
            val nickName = BusinessUtils.getUserName(getFriendData.nickName ?: "", getFriendData.remark)
            // The main name view shows the nickname only when there is no avatar, because the
            // avatar image takes its place. Small layouts also always show the nickname in
            // tv_name_small.
            view.setTextViewText(R.id.tv_name, if (avatarIsNull) nickName else "")
            if (isSmall()) {
                view.setViewVisibility(R.id.tv_name_small, View.VISIBLE)
                view.setTextViewText(R.id.tv_name_small, nickName)
            }
            view.setViewVisibility(R.id.iv_avatar, if (avatarIsNull) View.GONE else View.VISIBLE)
            if (!avatarIsNull) {
                loadBitmap(context, view, appWidgetId, R.id.iv_avatar, avatar!!, 40F, 40F, 8F)
            }

            val bgImage = getFriendData.pgEmotion?.bgImg

            log.d(" bgImage " + bgImage + " ")
            val isNull = bgImage.isNullOrBlank()

            // These three visibilities move together: with a background image the content and
            // shade show and the plain background hides, and without one only iv_content_bg shows.
            view.setViewVisibility(R.id.iv_content, if (isNull) View.GONE else View.VISIBLE)

            view.setViewVisibility(R.id.iv_now_shade, if (isNull) View.GONE else View.VISIBLE)
            view.setViewVisibility(R.id.iv_content_bg, if (isNull) View.VISIBLE else View.GONE)

            if (!isNull) {
                loadBitmap(
                    context, view, appWidgetId, R.id.iv_content, bgImage!!, 300F, 300F, 8F
                )
            }
        }
        return view
    }


    /**
     * Puts the view into its placeholder state, with the default avatar and plain background. Used
     * both when data is missing and on reset.
     */
    private fun initLayout(view: RemoteViews) {
        view.setViewVisibility(R.id.iv_avatar, View.VISIBLE)
        view.setImageViewResource(R.id.iv_avatar, R.drawable.app_widget_now_avatar)

        view.setViewVisibility(R.id.iv_content, View.GONE)
        view.setViewVisibility(R.id.iv_content_bg, View.VISIBLE)

        view.setViewVisibility(R.id.iv_now_shade, View.GONE)
        if (isSmall()) {
            // The small variant hides the avatar frame and shows a localized default name instead.
            view.setViewVisibility(R.id.rl_avatar, View.GONE)
            view.setViewVisibility(R.id.tv_name_small, View.VISIBLE)
            view.setTextViewText(R.id.tv_name_small, i18n("widget_default_name"))
        }
    }

    override fun resetView(context: Context): RemoteViews {
        val view = RemoteViews(context.packageName, layoutId)
        // After a reset, a tap routes to the main screen instead of the friend's detail.
        RouteUtils.routeMain(context, view, R.id.root_layout, view.layoutId)
        initLayout(view)
        return view
    }

    override fun getAnalyzeId(): Int {
        return analyzeId
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Removes the saved record for each deleted widget so no stale settings remain.
        appWidgetIds.forEach {
            SPUtils.removeFriendData(it)
        }
    }

    override suspend fun loadData(context: Context, appWidgetId: Int): Any? {
        val settings = SPUtils.getFriendData(appWidgetId) ?: run {
            log.d(" loadData start bean is null ")
            return null
        }
        // A value other than 1 means a chosen friend and requires a non-zero userId, otherwise it
        // returns null. A value of 1 queries with a null user id.
        val result = if (settings.getNowTypeValue() != 1) {//选择好友的动态
            val userId = settings.userId
            if (userId == null || userId == 0L) {
                log.d(" loadData start :nowType " + settings.getNowTypeValue() + " userId: " + settings.userId + " ")
                return null
            }
            log.d(" loadData userId $userId ")
            WidgetRepo.appWidgetApi.getFriendNowByUserId(userId)
        } else {
            WidgetRepo.appWidgetApi.getFriendNowByUserId(null)
        }
        log.d(" loadData result $result ")
        // Only Success yields data. ApiError logs its message, and any other result returns null
        // without logging.
        if (result is ApiResult.Success) return result.data
        if (result is ApiResult.ApiError) log.d(" loadData error ${result.msg} ")
        return null
    }

}
