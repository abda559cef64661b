// Stands in for the app server's ad settings, in memory: the ad slots set up for each app (the source a
// request names), each a category and how it is shown (0 ad network only, 1 own promotion only, 2 own promotion first);
// and the app's own open-screen ads (a picture or video at a url, how often it shows, when it was last changed).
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

    private val screenAds = ArrayList<Map<String, Any>>()

    /** Puts up an open-screen ad: [adType] 1 picture, 2 video, at [url]; [frequency] 0 every start, 1 once, 2 daily, 3 weekly. */
    @Synchronized
    fun putScreenAd(adType: Int, url: String, frequency: Int, seconds: Int): Int {
        val id = screenAds.size + 1
        screenAds += mapOf("id" to id, "adType" to adType, "url" to url, "playMinSeconds" to seconds, "triggerFrequency" to frequency,
            "jumpType" to 0, "jumpPage" to "", "updateTime" to System.currentTimeMillis(), "jumpPageMap" to emptyMap<String, String>())
        return id
    }

    /** POST /app/cybezo-biz/ads/list: the open-screen ads (position 0), as the JSON text of a ScreenADInfo list. */
    @Synchronized
    fun list(position: Int): String = com.google.gson.Gson().toJson(if (position == 0) screenAds else emptyList())

    /** POST /app/cybezo-biz/aggregate/ads/query: the slots of the app [source] (ADData). */
    @Synchronized
    fun query(source: String): Map<String, Any> = mapOf("aggAdsData" to slots[source].orEmpty().values.toList())
}
