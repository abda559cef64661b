// Stands in for the app server's treasure-hunt coins: real coins a finder redeems with the coin's number and
// redeem code, once, and the withdrawal accounts users bind to be paid to, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Coins {
    private class Coin(val id: Long, val no: String, val code: String, val amount: Double, val symbol: String) {
        var finder = 0L
        var time = 0L
    }

    private val coins = ArrayList<Coin>()
    private val accounts = HashMap<Long, MutableList<String>>()

    /** A real coin hidden by the organisers, worth [amount]. */
    @Synchronized
    fun hide(no: String, code: String, amount: Double, symbol: String = "¥"): Long =
        (coins.size + 1L).also { coins += Coin(it, no, code, amount, symbol) }

    /** [uid] binds an account to be paid to (done in the withdrawal mini-program). */
    @Synchronized
    fun bindAccount(uid: Long, account: String) { accounts.getOrPut(uid) { mutableListOf() } += account }

    /** GET /app/cybezo-biz/activity/user-withdrawal-account/list */
    @Synchronized
    fun accountsOf(uid: Long): List<Map<String, Any>> =
        accounts[uid].orEmpty().mapIndexed { i, a -> mapOf("id" to i + 1L, "account" to a) }

    /** POST /app/coin/manage/verify: redeems a coin; 40002 unknown number or wrong code, 40005 already redeemed. */
    @Synchronized
    fun redeem(uid: Long, body: JsonObject): Map<String, Any> {
        val coin = coins.firstOrNull { it.no == body.get("coinNo")?.asString && it.code == body.get("redeemCode")?.asString }
            ?: throw ApiException(400, 40002, "wrong coin number or redeem code")
        if (coin.finder != 0L) throw ApiException(400, 40005, "coin already redeemed")
        coin.finder = uid
        coin.time = System.currentTimeMillis()
        return mapOf("flag" to 2, "coinInfoAppVo" to info(coin))
    }

    /** GET /app/coin/verify/record: the coins [uid] redeemed, newest first. */
    @Synchronized
    fun records(uid: Long): List<Map<String, Any>> = coins.filter { it.finder == uid }.sortedByDescending { it.time }.map {
        mapOf("coinId" to it.id, "coinNo" to it.no, "type" to "default", "verifyTime" to it.time, "amount" to it.amount,
            "currentSymbol" to it.symbol, "state" to 1)
    }

    private fun info(c: Coin) = mapOf("coinId" to c.id, "coinNo" to c.no, "amount" to c.amount, "currencyCode" to c.symbol,
        "verifyState" to "VERIFIED", "verifierId" to c.finder, "verifierTime" to c.time)
}
