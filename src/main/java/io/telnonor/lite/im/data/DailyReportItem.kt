/*
 * Names one report entry; hasPermission is false when not given.
 */
package io.telnonor.lite.im.data

data class DailyReportItem(var name: String, var new: Boolean, var hasPermission: Boolean = false)
