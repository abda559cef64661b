/*
 * Carries one day's report for a user, including two lists of DailyReportItem; every field is
 * nullable with no default, so each must be passed when constructing it.
 */
package io.telnonor.lite.im.data

data class DailyReportData(
    var day: String?,
    var userId: Long?,
    var stayHistoryTotal: Long?,
    var usePhoneTotalMinus: Long?,
    var lockPhoneTotal: Long?,
    var maxUsePhoneTotal: Long?,
    var batteryModeType: Int?,
    var loginDevices: List<DailyReportItem>?,
    var useWiFis: List<DailyReportItem>?,
    var hasTracks: Boolean?,
    var trackUri: String?,
)
