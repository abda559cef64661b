// Stands in for the app server's sticker shop: the in-app products that unlock a sticker pack for a
// time, each sold in the stores under its own product id, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Stickers {
    private var nextId = 1L
    private val products = ArrayList<JsonObject>()

    /** A product that unlocks sticker pack [groupId] for [days] days at [unit][amount], sold as [storeProductId]. */
    @Synchronized
    fun addProduct(groupId: Long, storeProductId: String, days: Int, amount: String, unit: String): Long {
        val id = nextId++
        products += JsonObject().apply {
            addProperty("id", id)
            addProperty("name", "$storeProductId ($days days)")
            addProperty("weight", products.size + 1)
            addProperty("resourceType", RESOURCE_STICKER_PACK)
            addProperty("resourceId", groupId)
            addProperty("consumeType", 1)
            add("consumeContent", JsonObject().apply {
                addProperty("time", days)
                addProperty("unit", "day")
            })
            addProperty("storeProductId", storeProductId)
            addProperty("appleStoreProductId", storeProductId)
            addProperty("cnStoreProductId", storeProductId)
            addProperty("amount", amount)
            addProperty("amountUnit", unit)
            addProperty("googleAmount", "")
            add("specialPrice", JsonArray())
        }
        return id
    }

    /** GET /app/trade-center/inapp/product/list: the products of [resourceType] [resourceId], by weight. */
    @Synchronized
    fun products(resourceId: Long, resourceType: Int): JsonArray = JsonArray().apply {
        products.filter { it["resourceId"].asLong == resourceId && it["resourceType"].asInt == resourceType }
            .sortedBy { it["weight"].asInt }.forEach { add(it.deepCopy()) }
    }

    companion object {
        const val RESOURCE_STICKER_PACK = 1
    }
}
