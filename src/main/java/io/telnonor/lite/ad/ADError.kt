/*
 * Carries an ad failure code and message to event listeners.
 */
package io.telnonor.lite.ad

data class ADError(val code: Int, val msg: String) {
}
