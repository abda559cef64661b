package io.telnonor.lite.utils.ex

import io.cybezo.core.log.CTLog

/**
 * 日志输出：logi 为 info 级，loga 为 debug 级，loge 为 error 级（均经 CTLog）。
 */
fun logi(text: Any?, tag: String = "logi") {
    CTLog.i(tag, text.toString())
}

@JvmName("logiOf")
fun String.logi(tag: String = "logi") {
    CTLog.i(tag, this)
}

fun loga(text: Any?, TAG: String = "loga") {
    CTLog.d(TAG, text.toString())
}

@JvmName("logaOf")
fun String.loga(TAG: String = "loga") {
    CTLog.d(TAG, this)
}

fun loge(text: Any?) {
    CTLog.e("loge", text.toString())
}

@JvmName("logeOf")
fun String.loge(tag: String) {
    CTLog.e(tag, this)
}

/**
 * Logs the throwable with its stack trace at error level.
 */
fun Throwable.println() {
    CTLog.e("loge", null, this)
}
