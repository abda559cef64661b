package io.cybezo.utwidget.utils

/**
 * Call forms of [String.i18n] and [String.i18nArgs] that take the key as an argument.
 */
fun i18n(key: String): String = key.i18n()

fun i18nArgs(key: String, vararg args: Any?): String = key.i18nArgs(*args)
