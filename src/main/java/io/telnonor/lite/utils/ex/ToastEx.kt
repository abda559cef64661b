package io.telnonor.lite.utils.ex

/**
 * Call form of String.toast() (StringEx.kt), e.g. toast(hint).
 */
@JvmName("toastOf")
fun toast(text: String): String = text.toast()
