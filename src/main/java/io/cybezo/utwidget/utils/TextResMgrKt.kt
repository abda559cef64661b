/*
 * Resolves string keys through TextResMgr. A missing or blank result is logged and the key itself
 * is returned; otherwise each literal backslash-n is turned into a real newline.
 */
@file:JvmName("TextResMgrKt")

package io.cybezo.utwidget.utils

import android.util.Log

fun String.i18n(): String {
    val str = TextResMgr.getText(this)
    if (str.isNullOrBlank()) {
        Log.e("TextResMgr", "string key:$this not found.")
        return this
    }

    return str.replace("\\n", "\n")
}

fun String.i18nArgs(vararg args: Any?): String {
    val argList = arrayListOf<String>()
    args.forEach {
        // Each argument becomes text through toString, so a null argument is inserted as "null".
        argList.add(it.toString())
    }

    val str = TextResMgr.getText(this, argList)
    if (str.isNullOrBlank()) {
        Log.e("TextResMgr", "string key:$this not found.")
        return this
    }
    return str.replace("\\n", "\n")
}
