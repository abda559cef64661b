/*
 * Builds the click targets of home-screen widget views. Each route method picks an Intent, sets a
 * deep-link URI as its data, merges caller extras and binds the result to a RemoteViews child as
 * an immutable PendingIntent. The target depends on the stored login id read from SPUtils: a
 * positive id leads to a widget activity or to the main intent from RouteMainUtils, while a
 * logged-out user gets the app's launcher intent. When no launcher intent exists, the methods that
 * need it return without binding a click.
 */
package io.telnonor.lite.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

import io.telnonor.lite.activity.AppWidgetDayActivity
import io.telnonor.lite.activity.AppWidgetFriendsActivity
import io.telnonor.lite.activity.AppWidgetNowActivity
import io.telnonor.lite.activity.AppWidgetSparkActivity
import io.cybezo.core.log.CTLog

object RouteUtils {

    /**
     * Looks up the launch activity of this app's own package. The result is null when the package
     * manager has none, and callers treat that as a reason to stop.
     */
    private fun getAppIntent(context: Context): Intent? {
        val packageManager = context.packageManager
        return packageManager.getLaunchIntentForPackage(
            AppUtils.getAppPackageName()
        )
    }

    /**
     * Starts the launcher intent when one exists, then finishes the calling activity unless
     * finishThis is false. The finish happens even when no intent was found.
     */
    fun startApp(activity: Activity, finishThis: Boolean = true) {
        getAppIntent(activity)?.let {
            ActivityUtils.startActivity(activity, it)
        }
        if (finishThis) {
            ActivityUtils.finishActivity(activity)
        }
    }

    /**
     * Logged in with a positive userId, the tap goes to the main intent. Logged in with a userId
     * of zero or less, it opens AppWidgetSparkActivity. Logged out, it uses the launcher intent or
     * returns early.
     */
    fun routeSpark(
        context: Context,
        view: RemoteViews,
        id: Int,
        code: Int,
        analyzeId: Int,
        userId: Long = 0,
        extras: Bundle.() -> Unit = {}
    ) {
        val intent: Intent?
        if (SPUtils.getUserId() > 0) {
            intent = if (userId > 0L) {
                RouteMainUtils.getMainIntent(context)
            } else {
                Intent(context, AppWidgetSparkActivity::class.java)
            }
        } else {
            intent = getAppIntent(context) ?: return
        }
        // Any non-zero userId, negative included, gets the private-chat link with userId as
        // senderId. Zero gets this session-list link. Both links carry analyzeId.
        val sparkUri = Uri.parse("https://www.widgetapp.example/app/session-list?from=widgets&analyzeId=$analyzeId")
        if (userId != 0L) {
            intent.data = Uri.parse("https://www.widgetapp.example/app/private-chat?senderId=$userId&from=widgets&analyzeId=$analyzeId")
        }else{
            intent.data = sparkUri
        }
        // The extras lambda fills a new Bundle, which is then merged into the intent, so callers
        // add keys without handling the intent themselves.
        val bundle = Bundle()
        extras(bundle)
        intent.putExtras(bundle)
        // Android matches PendingIntents by request code and intent, ignoring extras.
        // FLAG_CANCEL_CURRENT cancels such a match before creating the new one, so code should
        // differ between views that must keep separate targets.
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        log("spark", intent, userId, code)
    }

    /**
     * Opens AppWidgetFriendsActivity only when logged in, allowed is true, userId is zero or less
     * and isOffline48Hour returns false. Any other logged-in case uses the main intent, and
     * logged-out users get the launcher intent or no binding.
     */
    fun routeConfigActivity(
        context: Context,
        view: RemoteViews,
        id: Int,
        code: Int,
        analyzeId: Int,
        allowed: Boolean = true,
        userId: Long = 0,
        nowId: Long = 0,
        extras: Bundle.() -> Unit = {}
    ) {
        val intent: Intent
        if (SPUtils.getUserId() > 0) {
            intent = if (allowed && userId <= 0L && !AppWidgetUtils.isOffline48Hour()) {
                Intent(context, AppWidgetFriendsActivity::class.java)
            } else {
                RouteMainUtils.getMainIntent(context)
            }
        } else {
            intent = getAppIntent(context) ?: return
        }
        val deepLink =
            "https://www.widgetapp.example/app/chat-emoji_to_map?userId=$userId&from=widgets&analyzeId=$analyzeId"
        if (userId != 0L) {
            intent.data = Uri.parse(deepLink)
        }
        // This check runs after the userId link, so a non-zero nowId replaces it. With both ids
        // zero the intent carries no data.
        if (nowId != 0L) {
            intent.data = Uri.parse("https://www.widgetapp.example/app/now-details?nowId=$nowId&from=widgets&analyzeId=$analyzeId")
        }
        val bundle = Bundle()
        extras(bundle)
        intent.putExtras(bundle)
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        log("friend", intent, userId, code)
    }

    /**
     * When logged in, the tap opens AppWidgetNowActivity unless userId is positive or
     * isOffline48Hour returns true; either of those sends it to the main intent. Unlike
     * routeConfigActivity, extras here is a plain function that takes the Bundle.
     */
    fun routeNowDetails(
        context: Context,
        view: RemoteViews,
        id: Int,
        code: Int,
        analyzeId: Int,
        userId: Long = 0,
        nowId: Long = 0,
        extras: (Bundle) -> Unit = {}
    ) {
        val intent: Intent?
        val nowOtherDeepLink = "https://www.widgetapp.example/app/now-details?nowId=$nowId&from=widgets&analyzeId=$analyzeId"
        if (SPUtils.getUserId() > 0) {
            intent = if (userId > 0L || AppWidgetUtils.isOffline48Hour()) {
                RouteMainUtils.getMainIntent(context)
            } else {
                Intent(context, AppWidgetNowActivity::class.java)
            }
        } else {
            intent = getAppIntent(context) ?: return
        }
        if (nowId != 0L) {
            intent.data = Uri.parse(nowOtherDeepLink)
        }
        val bundle = Bundle()
        extras(bundle)
        intent.putExtras(bundle)
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                code,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        log("now", intent, userId, code)
    }

    /**
     * Uses the launcher intent whatever the login state, returns without binding when there is
     * none, and writes no log line.
     */
    fun routeMemorialDayActivity(
        context: Context,
        view: RemoteViews,
        id: Int,
        code: Int,
        analyzeId: Int,
        relateId: Long,
        extras: (Bundle) -> Unit = {}
    ) {
        val intent: Intent = getAppIntent(context) ?: return
        intent.data = Uri.parse("https://www.widgetapp.example/app/bind_lovers?relateId=$relateId&from=widgets_4&analyzeId=$analyzeId")
        val bundle = Bundle()
        extras(bundle)
        intent.putExtras(bundle)
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
    }

    fun routeImportantDayActivity(
        context: Context,
        view: RemoteViews,
        id: Int,
        code: Int,
        analyzeId: Int,
        relateId: Long,
        isBind: Boolean = false,
        isSelect: Boolean = false,
        extras: (Bundle) -> Unit = {}
    ) {
        // AppWidgetDayActivity needs a positive stored user id and both isBind and isSelect. Every
        // other case, logged out included, goes to the main intent, so this method always binds a
        // click.
        val intent = if (SPUtils.getUserId() > 0 && isBind && isSelect) {
            Intent(context, AppWidgetDayActivity::class.java)
        } else {
            RouteMainUtils.getMainIntent(context)
        }
        intent.data = Uri.parse("https://www.widgetapp.example/app/bind_day?relateId=$relateId&from=widgets_5&analyzeId=$analyzeId")
        val bundle = Bundle()
        extras(bundle)
        intent.putExtras(bundle)
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
    }


    /**
     * Binds the main intent with no data URI and no extras.
     */
    fun routeMain(context: Context, view: RemoteViews, id: Int, code: Int) {
        view.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context, code,
                RouteMainUtils.getMainIntent(context),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
    }

    /**
     * Writes the route name, the intent, the user id and the request code (passed in as
     * appWidgetId) on one debug line.
     */
    private fun log(by: String, intent: Intent, friendId: Long, appWidgetId: Int) {
        CTLog.d(" RouteUtils $by $intent $friendId $appWidgetId")
    }
}
