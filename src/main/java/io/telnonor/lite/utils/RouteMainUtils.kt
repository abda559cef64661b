/*
 * Builds an implicit intent for the main activity by action name, choosing the action from
 * BuildConfig.isNotCN, and starts it with an optional data URI and extras.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import io.cybezo.core.BuildConfig

object RouteMainUtils {

    fun getMainIntent(context: Context): Intent {
        val mainAct = if (BuildConfig.isNotCN) "io.telnonor.mainactivity" else "cn.telnonor.mainactivity"
        val intent = Intent(mainAct)
        // Limits resolution to this app's own package.
        intent.setPackage(context.packageName)
        return intent
    }

    fun startMainActivity(context: Context, data: Uri? = null, extras: (Bundle) -> Unit = {}) {
        val intent = getMainIntent(context)
        intent.data = data
        val bundle = Bundle()
        // The caller's lambda fills a fresh Bundle; the default adds nothing.
        extras.invoke(bundle)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
