/*
 * Holds one page of status history beans plus nullable up and down page-break strings.
 */
package io.cybezo.data

data class UserHistoryStatusResult(
    var data: List<UserHistoryStatusBean>?,
    var upPageBreak: String?,
    var downPageBreak: String?
)
