// Stands in for the app server's sticker shop: its sticker packs and wake-up stickers, and the in-app products
// that unlock a sticker pack for a time, each sold in the stores under its own product id, in memory.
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

    /** GET /app/im/web/sticker/list-sticker-v2 (StickerObjRet): the packs, each as a sticker group (type 2); a pack on sale is locked (purchases stay unpaid). */
    @Synchronized
    fun packs(base: String): JsonObject = JsonObject().apply {
        add("list", JsonArray().apply {
            PACKS.forEach { (id, pack) ->
                add(JsonObject().apply {
                    addProperty("type", 2)
                    add("stickerGroupBody", JsonObject().apply {
                        addProperty("id", id)
                        addProperty("name", pack.first)
                        addProperty("coverPic", "$base/files/sticker-${pack.second.first()}")
                        addProperty("locked", products.any { it["resourceId"].asLong == id })
                        addProperty("acquireWay", if (products.any { it["resourceId"].asLong == id }) ACQUIRE_BUY else 0)
                        add("stickers", stickers(base, id, pack.second))
                    })
                })
            }
        })
    }

    /** GET /app/im/web/sticker/list-wake-up-sticker (WakeUpStickerObjRet): the stickers a wake-up card offers. */
    fun wakeUp(base: String): JsonObject = JsonObject().apply { add("list", stickers(base, null, WAKE_UP)) }

    private fun stickers(base: String, groupId: Long?, names: List<String>) = JsonArray().apply {
        names.forEachIndexed { i, name ->
            add(JsonObject().apply {
                addProperty("id", "${groupId ?: "wake"}-${i + 1}")
                addProperty("url", "$base/files/sticker-$name")
                addProperty("sort", i + 1)
                addProperty("name", name)
            })
        }
    }

    /** GET /app/trade-center/inapp/product/list: the products of [resourceType] [resourceId], by weight. */
    @Synchronized
    fun products(resourceId: Long, resourceType: Int): JsonArray = JsonArray().apply {
        products.filter { it["resourceId"].asLong == resourceId && it["resourceType"].asInt == resourceType }
            .sortedBy { it["weight"].asInt }.forEach { add(it.deepCopy()) }
    }

    companion object {
        const val RESOURCE_STICKER_PACK = 1
        /** A pack's acquireWay when it is sold in the shop (the panel then offers its unlock by buying). */
        const val ACQUIRE_BUY = 4
        /** The server's sticker packs: id -> name and its stickers. */
        val PACKS = linkedMapOf(1L to ("Hello" to listOf("wave", "smile")), 7L to ("Cats" to listOf("purr", "nap")))
        val WAKE_UP = listOf("sun", "coffee")
    }
}
