/*
 * Pairs a nullable order number with a nullable text body that has a default.
 */
package io.telnonor.lite.inAppPurchase.data

data class OrderInfo(
    val body: String? = "",
    val orderNo: String?
)
