/*
 * Launches activities from any Context with extras built by a Bundle lambda, optionally adding
 * intent flags, and checks whether a named service is among those ActivityManager reports as
 * running.
 */
package io.cybezo.core.utils.ext

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Any> Context.openActivity(it: Class<T>,
                                                  extras: Bundle.() -> Unit = {}) {
    val intent = Intent(this, it)
    val bundle = Bundle().apply(extras)
    intent.putExtras(bundle)
    this@openActivity.startActivity(intent)
}

inline fun <reified T : Any> Context.openActivityWithFlag(it: Class<T>, flag: Int,
                                                          extras: Bundle.() -> Unit = {}) {
    val intent = Intent(this, it)
    intent.addFlags(flag)
    val bundle = Bundle().apply(extras)
    intent.putExtras(bundle)
    this@openActivityWithFlag.startActivity(intent)
}

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    return isServiceRunning(serviceClass.name)
}

fun Context.isServiceRunning(serviceName: String): Boolean {
    // Falls back to false when the activity service is null; a match needs the exact fully
    // qualified class name, which the Class overload supplies.
    return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getRunningServices(Integer.MAX_VALUE)
        ?.any { serviceName == it.service.className } ?: false
}
