/*
 * Carries an award notice: its ids, name, code and type, plus a duration with its time unit.
 */
package io.telnonor.lite.im.conn.data

data class BoxNotice(
    var id: Long?,
    var awardId: Long?,
    var awardName: String?,
    var code: String?,
    var awardType: Int?,
    var timeDurable: Long?,
    var timeUnit: Int?

)
