/*
 * Exposes a lazily created Retrofit client for the purchase endpoints in PayService.
 */
package io.telnonor.lite.inAppPurchase.net

import io.cybezo.core.net.http.MainRepository

object PayRepo : MainRepository() {
    val payApi by lazy { retrofit.create(PayService::class.java) }
}
