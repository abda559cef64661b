/*
 * Holds one plan's listing fields as a data class; every field is nullable except dayPrice,
 * dayPriceStr and originalPrice.
 */
package io.telnonor.lite.inAppPurchase.data

/**
 * price, priceStr, dayPriceStr and originalPrice are var, so they can be reassigned after
 * construction.
 */
data class ProductListItemV2(
    val name: String?,//套餐名称
    val nameKey: String?,//套餐英文
    val packageName: String?,
    val period: Int?,//套餐周期
    var price: Int?, // 套餐价格
    val productId: Int?,
    val sku: String?,
    val unit: String?,
    val planId: String?,
    val dayPrice: Double,
    val tag: String?,
    var priceStr:String?,
    var dayPriceStr:String,
    var originalPrice:String
)
