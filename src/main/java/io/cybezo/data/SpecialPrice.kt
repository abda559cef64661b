/*
 * Price entry for one country; both prices and the unit are kept as plain strings.
 */
package io.cybezo.data

data class SpecialPrice(
    val country: String,
    val price: String,
    val originalPrice: String,
    val unit: String,
)
