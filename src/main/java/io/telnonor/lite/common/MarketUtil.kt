package io.telnonor.lite.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog

/**
 * The app store this copy came from: its name is sent as installFrom, and its page is where an
 * update or a rating leads.
 */
object MarketUtil {
    private val log = CTLog("MarketUtil")

    /**
     * The package name of the store that installed the app; empty when it was installed otherwise.
     */
    @Suppress("DEPRECATION")
    fun getChannelName(): String {
        val context = BaseApplication.appContext
        return try {
            context.packageManager.getInstallerPackageName(context.packageName) ?: ""
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    /**
     * Opens url when given, else this app's page in the store that installed it (any store when
     * that is unknown).
     */
    fun openMarket(context: Context, url: String? = null) {
        val intent = if (!url.isNullOrEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")).apply {
                getChannelName().takeIf { it.isNotEmpty() }?.let { setPackage(it) }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            log.e("no activity for $intent", e)
        }
    }
}
