/*
 * Carries a nullable body and order number plus a required integer channel; only body has a
 * default.
 */
package io.telnonor.lite.inAppPurchase.data

data class OrderInfoInapp (
        val body: String? = "",
        val orderNo: String?,
        val channel: Int
)
