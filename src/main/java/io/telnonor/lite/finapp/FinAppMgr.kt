package io.telnonor.lite.finapp

import android.content.Context
import android.net.Uri
import io.cybezo.core.log.CTLog

/**
 * Entry point for opening mini apps. This build carries no mini-app runtime, so an app that is
 * asked for is recorded as open (appId, page path, query) and nothing is shown; closeAllApp
 * forgets them all.
 */
object FinAppMgr {
    private val log = CTLog("FinAppMgr")

    data class OpenApp(val appId: String, val path: String?, val params: String?)

    private val openApps = mutableListOf<OpenApp>()

    fun startApp(context: Context, appId: String, path: String?, params: String? = null) {
        log.d("startApp appId=$appId path=$path params=$params (no mini-app runtime)")
        synchronized(openApps) {
            openApps.removeAll { it.appId == appId }
            openApps.add(OpenApp(appId, path, params))
        }
    }

    /**
     * A mini-app QR code carries the app id as the path segment after "applet".
     */
    fun startAppWithQRCode(context: Context, qrCode: String) {
        val segments = Uri.parse(qrCode).pathSegments
        val index = segments.indexOf("applet")
        val appId = segments.getOrNull(index + 1)
        if (index < 0 || appId.isNullOrEmpty()) {
            log.d("startAppWithQRCode: no app id in $qrCode")
            return
        }
        startApp(context, appId, null, null)
    }

    fun closeAllApp() {
        synchronized(openApps) { openApps.clear() }
    }
}
