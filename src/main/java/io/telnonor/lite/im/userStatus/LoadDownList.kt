/*
 * Passes the fragment's current downPageBreak to getDownList, suspending until it returns.
 */
package io.telnonor.lite.im.userStatus

private suspend fun UserStatusHistoryFragment.loadDownList() {
    val pageBreak = downPageBreak

    getDownList(pageBreak)
}
