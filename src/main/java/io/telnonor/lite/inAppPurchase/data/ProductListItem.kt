/*
 * Describes one product entry; most fields are nullable and read-only, but dayPrice and
 * dayPriceStr are required, and priceStr and dayPriceStr can be reassigned after construction.
 */
package io.telnonor.lite.inAppPurchase.data

data class ProductListItem(
    val giftDuration: Int?,
    val name: String?,
    val nameKey: String?,
    val packageName: String?,
    val period: Int?,
    val periodType: String?,
    val price: Int?,
    val productId: Int?,
    val sku: String?,
    val type: Int?,
    val unit: String?,
    val planId: String?,
    val dayPrice: Double,
    val tag: String?,
    var priceStr: String?,
    var dayPriceStr: String
)
