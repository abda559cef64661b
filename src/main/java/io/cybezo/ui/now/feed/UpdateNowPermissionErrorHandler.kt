/*
 * Prints the stack trace of a failed permission update, nothing more.
 */
package io.cybezo.ui.now.feed

fun printUpdateNowPermissionError(it: Throwable) {
    it.printStackTrace()
}
