/*
 * Holds a product record with ids, weight, a ConsumeContent and amounts kept as strings;
 * googleAmount is the only var, so it alone can be reassigned after construction.
 */
package io.cybezo.data

data class ProductInfo(
    val id: Long,
    val name: String,
    val weight: Long,
    val resourceType: Long,
    val resourceId: Long,
    val consumeType: Long,
    val consumeContent: ConsumeContent,
    val storeProductId: String,
    val appleStoreProductId: String,
    val cnStoreProductId: String,
    val amount: String,
    val amountUnit: String,

    var googleAmount: String,
    val specialPrice: ArrayList<SpecialPrice>,
)
