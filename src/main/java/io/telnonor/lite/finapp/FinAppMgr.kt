package io.telnonor.lite.finapp

import android.content.Context
import android.net.Uri
import com.syvonix.lib.applet.client.FinAppClient
import io.cybezo.core.log.CTLog

/**
 * Entry point for opening mini apps: the mini-app SDK opens the applet (appId, page path, query);
 * closeAllApp closes them all.
 */
object FinAppMgr {
    private val log = CTLog("FinAppMgr")

    fun startApp(context: Context, appId: String, path: String?, params: String? = null) {
        log.d("startApp appId=$appId path=$path params=$params")
        FinAppClient.appletApiManager.startApplet(context, appId, path, params)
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
        FinAppClient.appletApiManager.finishAllRunningApplets()
    }
}
