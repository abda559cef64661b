// Stands in for the app server's trade centre: in-app orders and membership, in memory. An order
// is paid only when the payment provider confirms it, and no provider can reach this server, so
// every order stays unpaid and no one becomes a member. Redemption codes are issued by the operator
// (none here), so every code a user types is unknown.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Purchases {
    private class Order(val orderNo: String, val uid: Long, val productId: String, val payChannel: Int) {
        var paid = false
    }

    private val orders = LinkedHashMap<String, Order>()
    private var nextOrder = 1L

    /** POST create-inapp-order: a new unpaid order; payChannel 3 (WeChat) gets a pay request, others an order string. */
    @Synchronized
    fun createInapp(uid: Long, body: JsonObject): JsonObject {
        val productId = body.get("productId")?.asString.orEmpty()
        if (productId.isEmpty()) throw ApiException(400, 10001, "productId missing")
        val payChannel = body.get("payChannel")?.asInt ?: 0
        val orderNo = "IA%08d".format(nextOrder++)
        orders[orderNo] = Order(orderNo, uid, productId, payChannel)
        StubServer.log("order $orderNo: user $uid, product $productId, channel $payChannel, unpaid")
        return JsonObject().apply {
            addProperty("orderNo", orderNo)
            addProperty("channel", payChannel)
            if (payChannel == 3) {
                add("body", JsonObject().apply {
                    addProperty("prepayId", orderNo)
                    addProperty("nonceStr", orderNo.lowercase())
                    addProperty("timestamp", (System.currentTimeMillis() / 1000).toString())
                    addProperty("packageVal", "Sign=WXPay")
                })
            } else {
                addProperty("body", "out_trade_no=$orderNo&product_id=$productId")
            }
        }
    }

    /** GET inapp/query-order: whether the user's order has been paid. */
    @Synchronized
    fun isPaid(uid: Long, orderNo: String): Boolean {
        val order = orders[orderNo]?.takeIf { it.uid == uid } ?: throw ApiException(404, 10004, "no such order: $orderNo")
        return order.paid
    }

    /** GET get-member-info: membership follows the user's paid orders. */
    @Synchronized
    fun memberInfo(uid: Long): Map<String, Any?> {
        val bought = orders.values.any { it.uid == uid && it.paid }
        return mapOf(
            "member" to bought,
            "expireTime" to 0L,
            "becomeTime" to 0L,
            "subStatus" to 0,
            "hasBought" to bought,
            "isNotOffer" to false,
        )
    }

    /** Codes the operator issued, with what each gives (redeemType); none are issued here. */
    private val issuedCodes = HashMap<String, Int>()

    /** POST redeem/consume: an unknown code is refused (10009), as the redeem page reads it. */
    @Synchronized
    fun redeem(uid: Long, body: JsonObject): JsonObject {
        val code = body.get("redeemCode")?.asString?.trim().orEmpty()
        val type = issuedCodes[code] ?: throw ApiException(400, 10009, "no such redeem code")
        return JsonObject().apply {
            addProperty("success", true)
            addProperty("userId", uid)
            addProperty("redeemType", type)
            add("redeemResult", JsonObject())
            addProperty("oldProductId", 0)
        }
    }
}
