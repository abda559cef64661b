/*
 * Contract for counting, clearing and updating app widgets and for checking widget binding, per
 * user or overall.
 */
package io.telnonor.lite.di

import android.content.Context

interface AppWidgetInterface {

    fun isBindSparkWidget(userId: Long): Boolean

    fun getAppWidgetCount(): Int

    fun clearAppWidget()

    fun hasBindSparkWidget(): Boolean


    fun updateAppWidgetByComponent(context: Context)

}
