// Stands in for the app server's ad settings, in memory: the ad slots set up for each app (the source a
// request names), each a category and how it is shown (0 ad network only, 1 own promotion only, 2 own promotion first).
package io.telnonor.stub.server

class Ads {
    /** source -> category -> its slot (ADDataItem). */
    private val slots = HashMap<String, LinkedHashMap<Int, Map<String, Any>>>()
    private var lastId = 0

    /** Sets up the slot of [category] in the app [source], shown as [showType]; it replaces the category's earlier one. */
    @Synchronized
    fun set(source: String, category: Int, showType: Int) {
        val id = ++lastId
        slots.getOrPut(source) { LinkedHashMap() }[category] =
            mapOf("id" to id, "name" to "slot $id", "category" to category, "showType" to showType)
    }

    /** POST /app/cybezo-biz/aggregate/ads/query: the slots of the app [source] (ADData). */
    @Synchronized
    fun query(source: String): Map<String, Any> = mapOf("aggAdsData" to slots[source].orEmpty().values.toList())
}
