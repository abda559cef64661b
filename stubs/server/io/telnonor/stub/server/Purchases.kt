// Stands in for the app server's trade centre: membership plans, orders and membership, in memory. An order
// is paid only when the payment provider confirms it, and no provider can reach this server, so
// every order stays unpaid and no one becomes a member, unless a test confirms an order as the provider would. Redemption codes are issued by the operator
// (none here), so every code a user types is unknown.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Purchases {
    private class Order(val orderNo: String, val uid: Long, val productId: String, val payChannel: Int) {
        var paid = false
        var paidAt = 0L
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
        return order(orderNo, payChannel, productId).apply { addProperty("channel", payChannel) }
    }

    /** An unpaid order as the app gets it: channel 3 (WeChat) with a pay request, the others with an order string. */
    private fun order(orderNo: String, channel: Int, productId: String) = JsonObject().apply {
        addProperty("orderNo", orderNo)
        if (channel == 3) {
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

    /** A membership plan on sale: [period] in months, [price] in cents. */
    private class Plan(val productId: Int, val period: Int, val price: Int)

    private val plans = listOf(Plan(101, 1, 1800), Plan(103, 3, 4800), Plan(112, 12, 16800))

    private fun planJson(p: Plan): Map<String, Any?> {
        val day = p.price / 100.0 / (p.period * 30)
        return mapOf(
            "name" to "VIP ${p.period}", "nameKey" to "vip_${p.period}", "period" to p.period, "price" to p.price,
            "productId" to p.productId, "sku" to "vip_${p.period}", "unit" to "CNY", "dayPrice" to day,
            "priceStr" to "%.2f".format(p.price / 100.0), "dayPriceStr" to "%.2f".format(day), "originalPrice" to "",
        )
    }

    /** GET product/list/v2: the plans on sale, shortest first. */
    @Synchronized
    fun plansV2(): List<Map<String, Any?>> = plans.map { planJson(it) }

    /** POST purchase/create-order: a new unpaid order for a plan; channel 3 (WeChat) gets a pay request, 4 (Alipay) an order string. */
    @Synchronized
    fun create(uid: Long, body: JsonObject): JsonObject {
        val productId = body.get("productId")?.asString?.toIntOrNull()
        val plan = plans.firstOrNull { it.productId == productId } ?: throw ApiException(400, 10001, "no such product: $productId")
        val channel = body.get("channel")?.asInt ?: 0
        val orderNo = "PO%08d".format(nextOrder++)
        orders[orderNo] = Order(orderNo, uid, plan.productId.toString(), channel)
        StubServer.log("order $orderNo: user $uid, plan ${plan.productId}, channel $channel, unpaid")
        return order(orderNo, channel, plan.productId.toString())
    }

    /** GET purchase/query-order: whether the user's plan order has been paid, with the plan and their membership. */
    @Synchronized
    fun query(uid: Long, orderNo: String): Map<String, Any?> {
        val order = orders[orderNo]?.takeIf { it.uid == uid } ?: throw ApiException(404, 10004, "no such order: $orderNo")
        return mapOf(
            "success" to order.paid,
            "product" to plans.firstOrNull { it.productId.toString() == order.productId }?.let { planJson(it) },
            "userMember" to memberInfo(uid),
        )
    }

    /** The user's orders, by number, and whether each was paid. */
    @Synchronized
    fun ordersOf(uid: Long): Map<String, Boolean> = orders.values.filter { it.uid == uid }.associate { it.orderNo to it.paid }

    /** GET inapp/query-order: whether the user's order has been paid. */
    @Synchronized
    fun isPaid(uid: Long, orderNo: String): Boolean {
        val order = orders[orderNo]?.takeIf { it.uid == uid } ?: throw ApiException(404, 10004, "no such order: $orderNo")
        return order.paid
    }

    /** The payment provider confirms order [orderNo]: none reaches this server, so only a test's own call makes it. */
    @Synchronized
    fun pay(orderNo: String) { orders.getValue(orderNo).apply { paid = true; paidAt = System.currentTimeMillis() } }

    /** GET get-member-info: membership follows the user's paid orders, each plan's months (of 30 days) from its payment. */
    @Synchronized
    fun memberInfo(uid: Long): Map<String, Any?> {
        val bought = orders.values.any { it.uid == uid && it.paid }
        val expire = orders.values.filter { it.uid == uid && it.paid }
            .maxOfOrNull { o -> o.paidAt + (plans.firstOrNull { it.productId.toString() == o.productId }?.period ?: 0) * 30L * 86_400_000L }
        return mapOf(
            "member" to ((expire ?: 0L) > System.currentTimeMillis()),
            "expireTime" to (expire ?: 0L),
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
