/*
 * Implements AppWidgetInterface by handing the widget count, updates and clearing to
 * AppWidgetUtils, and the per-user bind flag to SPUtils.
 */
package io.telnonor.lite

import android.content.Context
import io.telnonor.lite.di.AppWidgetInterface
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.SPUtils
import io.telnonor.lite.widget.SparkWidget

@ServiceProvider(AppWidgetInterface::class)
class AppWidgetHandler : AppWidgetInterface {
    override fun getAppWidgetCount(): Int {
        return AppWidgetUtils.getAppWidgetCount()
    }

    override fun updateAppWidgetByComponent(context: Context) {
        AppWidgetUtils.updateAppWidgetByComponent(context)
    }

    override fun clearAppWidget() {
        AppWidgetUtils.clearAppWidget()
    }

    /**
     * Reads the stored bind flag for the given user id.
     */
    override fun isBindSparkWidget(userId: Long): Boolean {
        return SPUtils.getBindSparkWidgetByUserId(userId)
    }

    override fun hasBindSparkWidget(): Boolean {
        val providerName = AppWidgetUtils.getAppWidgetProviderName()
        // True when any registered provider name equals the fully qualified class name of
        // SparkWidget.
        return providerName.firstOrNull { it == SparkWidget::class.java.name } != null
    }
}
