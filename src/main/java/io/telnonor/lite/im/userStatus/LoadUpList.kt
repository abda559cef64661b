/*
 * Passes the fragment's current upPageBreak to getUpList, suspending until it returns.
 */
package io.telnonor.lite.im.userStatus

private suspend fun UserStatusHistoryFragment.loadUpList() {
    val pageBreak = upPageBreak

    getUpList(pageBreak)
}
