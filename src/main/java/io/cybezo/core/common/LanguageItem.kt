/*
 * Holds one selectable language: its code, the codes that match it, its native title and its
 * subtitle.
 */
package io.cybezo.core.common

data class LanguageItem(
    var selected: Boolean,
    var code: String,
    var language: List<String>,
    var title: String,
    var subtitle: String
)
