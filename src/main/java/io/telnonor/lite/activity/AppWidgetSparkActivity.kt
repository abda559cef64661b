/*
 * Reuses the friend-list configuration screen for a spark widget. When the base click runs, the
 * first checked friend in the adapter becomes the widget's user. That id is stored in the widget's
 * friend data and bound through SPUtils, the setting is reported, an update broadcast is sent, and
 * the screen closes.
 */
package io.telnonor.lite.activity

import android.appwidget.AppWidgetManager
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.utils.SPUtils
import io.cybezo.core.log.CTLog

class AppWidgetSparkActivity : AppWidgetConfigActivity() {

    private val appWidgetId by lazy {
        intent?.getIntExtra("key_appWidget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
    }

    private val providerName by lazy {
        intent?.getStringExtra("key_provider_name") ?: ""
    }

    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        super.loadData()
    }

    override fun performClick() {
        super.performClick()

        // If no friend is checked, it returns and the activity stays open without saving.
        val select = adapter.data.find { it.checked } ?: return

        val context = baseContext
        val data = SPUtils.getFriendData(appWidgetId)
        // A missing stored record skips the save, binding and report. The broadcast and finish
        // still follow.
        data?.apply {
            userId = select.userId
            SPUtils.saveFriendData(appWidgetId, this)
            CTLog.d(" AppWidget spark saveFriend ${userId} ${select.userId}")
            SPUtils.bindSparkWidgetByUserId(select.userId)
            viewModel.analyzeWidgetSetting(type, 3)
        }

        BaseAppWidget.sendUpdateBroadcast(context, appWidgetId, providerName)
        CTLog.d(" AppWidget spark sendUpdateBroadcast ")
        finish()
    }

}
