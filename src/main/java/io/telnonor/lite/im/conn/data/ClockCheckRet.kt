/*
 * Holds a check result with a nullable, mutable clocked flag and day count.
 */
package io.telnonor.lite.im.conn.data

data class ClockCheckRet(
    var clocked: Boolean?,
    var days: Int?
)
