/*
 * Lists the payment channels, each carrying a display string as its channel.
 */
package io.telnonor.lite.pay

enum class PayChannel(val channel: String) {
    GOOGLE_PLAY("Google play"),
    ALIPAY("alipay"),
    WCHAT("wchat")
}
