// Stands in for the app server's places: the public places of its map data, found by a word of their
// name, nearest first, and the places each user bookmarked, in memory; routes between points; and the weather of
// the regions as a weather provider reports it.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.cos
import kotlin.math.sqrt

/** Rough ground distance in metres, enough to order and filter nearby things. */
fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dy = (lat2 - lat1) * 111_320.0
    val dx = (lng2 - lng1) * 111_320.0 * cos(Math.toRadians((lat1 + lat2) / 2))
    return sqrt(dx * dx + dy * dy)
}

/** Whether a point lies in the circle a nearby query asks for: {screenCenterLat, screenCenterLon, distance (m)}. */
fun JsonObject.holds(lat: Double?, lng: Double?): Boolean = lat != null && lng != null &&
    metres(get("screenCenterLat").asDouble, get("screenCenterLon").asDouble, lat, lng) <= get("distance").asDouble

class Places {
    class Place(val id: Long, val name: String, val latitude: Double, val longitude: Double, val address: String)

    /** The map data's public places (placeType 1). */
    private val public = listOf(
        Place(501, "Fragrant Hills Park", 39.9906, 116.1880, "Haidian District, Beijing"),
        Place(502, "Summer Palace", 39.9999, 116.2755, "Haidian District, Beijing"),
        Place(503, "Hillside Tea House", 39.9390, 116.3970, "Xicheng District, Beijing"),
        Place(504, "Temple of Heaven", 39.8822, 116.4066, "Dongcheng District, Beijing"),
    )
    private val bookmarks = HashMap<Long, LinkedHashSet<Long>>()
    /** How far (metres) a nearby public place may be. */
    private val NEAR = 30_000.0
    /** Words the staff refuse in names users give (places, classes); each name checked and passed gets an id. */
    private val refused = HashSet<String>()
    private val passedNames = ArrayList<String>()

    /** Staff refuse [word] (any case) in the names users give. */
    @Synchronized
    fun refuse(word: String) { refused += word.lowercase() }

    /**
     * GET /app/map/server/place/check: whether a name given under strategy strategyId (11 a class, 12 a place) passes
     * (PlaceNameCheckResult): not blank and holding no refused word; a passed name gets the id its later use names.
     */
    @Synchronized
    fun checkName(name: String, strategyId: String): Map<String, Any?> {
        val pass = name.isNotBlank() && refused.none { it in name.lowercase() }
        if (pass) passedNames += name
        return mapOf("nameId" to if (pass) "$strategyId-${passedNames.size}" else null, "name" to name, "pass" to pass)
    }

    /** GET /app/map/server/events/text/check: whether a text users give passes (TittleCheck, code 0), as [checkName]. */
    @Synchronized
    fun checkText(text: String): Map<String, Any> = (text.isNotBlank() && refused.none { it in text.lowercase() }).let {
        mapOf("code" to if (it) 0 else 1, "result" to if (it) "pass" else "refused")
    }

    private fun json(p: Place, uid: Long) = JsonObject().apply {
        addProperty("id", p.id)
        add("name", JsonObject().apply { addProperty("en", p.name) })
        addProperty("latitude", p.latitude)
        addProperty("longitude", p.longitude)
        addProperty("placeType", 1)
        addProperty("bookmark", p.id in bookmarks[uid].orEmpty())
        add("addressData", JsonObject().apply { addProperty("formattedAddress", p.address) })
    }

    /** POST /app/map/server/place/keyword/search: public places whose name holds the keyword, nearest first. */
    fun search(uid: Long, body: JsonObject): JsonArray = near(uid, body.get("latitude")?.asDouble ?: 0.0,
        body.get("longitude")?.asDouble ?: 0.0, body.get("keyword")?.asString)

    /** GET /app/map/server/place/near: as the search, from the query's point and keyword. */
    @Synchronized
    fun near(uid: Long, lat: Double, lng: Double, keyword: String?, within: Double = Double.MAX_VALUE): JsonArray {
        val word = keyword?.trim().orEmpty()
        return JsonArray().apply {
            public.filter { word.isEmpty() || it.name.contains(word, ignoreCase = true) }
                .filter { metres(lat, lng, it.latitude, it.longitude) <= within }
                .sortedBy { metres(lat, lng, it.latitude, it.longitude) }
                .forEach { add(json(it, uid)) }
        }
    }

    /** GET /app/map/server/place/lookup (PlaceLookupResult): the public places at a point (within 1 km), nearest first. */
    fun lookup(uid: Long, lat: Double, lng: Double): JsonObject = JsonObject().apply { add("list", near(uid, lat, lng, null, 1000.0)) }

    /**
     * GET /app/map/server/location/address: the district and city of the nearest public place within 5 km (its
     * address reads "district, city"), with their region ids, and the place's own name within 300 m; the map data names
     * nothing farther out.
     */
    @Synchronized
    fun address(lat: Double, lng: Double): JsonObject {
        val near = public.minByOrNull { metres(lat, lng, it.latitude, it.longitude) }
            ?.takeIf { metres(lat, lng, it.latitude, it.longitude) <= 5000.0 }
        val parts = near?.address?.split(", ").orEmpty()
        return JsonObject().apply {
            add("address", JsonObject().apply {
                addProperty("district", parts.getOrElse(0) { "" })
                addProperty("city", parts.getOrElse(1) { "" })
                parts.zip(listOf("districtIds", "cityIds")).forEach { (name, key) -> add(key, JsonArray().apply { add(regionId(name)) }) }
                addProperty("placeName", nameNear(lat, lng) ?: "")
                addProperty("formattedAddress", near?.address ?: "")
            })
        }
    }

    /** The map data's regions (the country, cities and districts its places lie in), each with the id it got when first named. */
    private val regionIds = HashMap<String, Long>()

    private fun regionId(name: String): Long = regionIds.getOrPut(name) { 7001L + regionIds.size }

    /** The regions at a point, largest first: the country, city and district of the nearest public place within 5 km. */
    @Synchronized
    fun regionsAt(lat: Double, lng: Double): List<String> = address(lat, lng).getAsJsonObject("address").let { a ->
        if (a.get("city").asString.isEmpty()) emptyList() else listOf(LoveTracks.COUNTRY, a.get("city").asString, a.get("district").asString)
    }

    /** Whether a point lies in region [id] (the country, a city or a district of the map data). */
    @Synchronized
    fun inRegion(id: Long, lat: Double, lng: Double): Boolean = regionsAt(lat, lng).any { regionId(it) == id }

    /** region id -> its weather now, as the weather provider last reported it (WeatherBean); none until reported. */
    private val weather = HashMap<Long, Map<String, Any>>()

    /** The weather provider reports region [name]'s weather now: felt temperature (K), condition id and icon, UTC offset (s). */
    @Synchronized
    fun weather(name: String, feelsLike: Double, weatherId: Long, iconName: String, timezoneDiff: Long) {
        weather[regionId(name)] = mapOf("icon" to "", "localIcon" to "", "feelsLike" to feelsLike, "timezoneDiff" to timezoneDiff,
            "weatherId" to weatherId, "iconName" to iconName)
    }

    /** POST /app/im/biz/plant/weather: the weather of region osmId, else of the smallest region at lat/lon that has one reported. */
    @Synchronized
    fun weatherAt(body: JsonObject): Map<String, Any> = (body.get("osmId")?.asLong?.let { weather[it] }
        ?: regionsAt(body.get("lat").asDouble, body.get("lon").asDouble).reversed().firstNotNullOfOrNull { weather[regionId(it)] })
        ?: throw ApiException(400, 10009, "no weather reported here")

    /** POST /app/map/server/user/point/exploration/osm (OsmIdBean): the ids of the country and city at the point. */
    @Synchronized
    fun osmIds(lat: Double, lng: Double): Map<String, Any> = regionsAt(lat, lng).take(2).map(::regionId)
        .let { ids -> mapOf("osmIds" to ids, "osmVersionIds" to ids.map { mapOf("osmId" to it, "version" to 0) }) }

    /**
     * GET /osm-data-polygon-version/{id}[-{version}].json (GeoJSON, the map data's outline files): region id's outline, the box
     * round its public places with 1 km to spare, its ring's corners [lng, lat].
     */
    @Synchronized
    fun outline(file: String): Map<String, Any> {
        val id = file.substringBefore('.').substringBefore('-').toLong()
        val inRegion = public.filter { inRegion(id, it.latitude, it.longitude) }.ifEmpty { throw ApiException(404, 404, "no such outline: $file") }
        val dLat = 1000.0 / 111_320.0
        val dLng = dLat / cos(Math.toRadians(inRegion.first().latitude))
        val (s, n) = inRegion.minOf { it.latitude } - dLat to inRegion.maxOf { it.latitude } + dLat
        val (w, e) = inRegion.minOf { it.longitude } - dLng to inRegion.maxOf { it.longitude } + dLng
        return mapOf("type" to "Polygon", "coordinates" to listOf(listOf(w to s, e to s, e to n, w to n, w to s).map { listOf(it.first, it.second) }))
    }

    /** How much (%) of region [id] [points] explored: the share of its public places that lie within 300 m of one of them. */
    @Synchronized
    fun explored(id: Long, points: List<Pair<Double, Double>>): Int {
        val inRegion = public.filter { p -> regionsAt(p.latitude, p.longitude).any { regionId(it) == id } }
        val seen = inRegion.count { p -> points.any { metres(it.first, it.second, p.latitude, p.longitude) <= 300.0 } }
        return if (inRegion.isEmpty()) 0 else seen * 100 / inRegion.size
    }

    /**
     * GET /app/mapi/server/maindata/osm/location/fence/lonAndLat (FenceDataResponse of CoinFenceData): the map data's areas
     * round a point, the grounds of each public place within [within] metres, each the square 300 m round it (the reach of
     * its name, [nameNear]), its ring's corners [lng, lat].
     */
    @Synchronized
    fun grounds(lat: Double, lng: Double, within: Double = 5000.0): Map<String, Any> =
        mapOf("data" to public.filter { metres(lat, lng, it.latitude, it.longitude) <= within }.map { p ->
            val dLat = 300.0 / 111_320.0
            val dLng = dLat / cos(Math.toRadians(p.latitude))
            val ring = listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1).map { (x, y) -> listOf(p.longitude + x * dLng, p.latitude + y * dLat) }
            mapOf("id" to p.id, "osmId" to p.id.toString(), "geometry" to mapOf("coordinates" to listOf(ring)))
        })

    /** The map data's place categories (PlaceTypeInfo), each with its categoryType (1 home, 2 work, 3 school, 0 any other). */
    private val categories = listOf(Triple(1L, "Home", 1), Triple(2L, "Work", 2), Triple(3L, "School", 3), Triple(11L, "Cafe", 0), Triple(12L, "Park", 0))

    /** GET /public/map/server/place/categories/all: the categories a user's own place may take. */
    fun categories(): List<Map<String, Any>> =
        categories.map { (id, name, type) -> mapOf("id" to id, "name" to mapOf("en" to name), "icon" to "", "categoryType" to type) }

    /** The places users made for themselves (placeType 2), each with its owner and category. */
    private val own = ArrayList<Pair<Long, JsonObject>>()
    private var nextOwnId = 9001L

    /**
     * POST /app/map/server/place/create-place: [uid] makes a place of their own at the body's point, under a name
     * that passed the name check (its nameId) and one of the categories; answers the place ([id] that of a lodging place it becomes).
     */
    @Synchronized
    fun create(uid: Long, body: JsonObject, id: Long = nextOwnId++): JsonObject {
        val name = body.get("name").asString
        if (passedNames.getOrNull((body.get("nameId").asString.substringAfterLast('-').toIntOrNull() ?: 0) - 1) != name) {
            throw ApiException(400, 10010, "name not checked: $name")
        }
        val (categoryId, _, type) = categories.firstOrNull { it.first == body.get("categoryId").asLong } ?: throw ApiException(400, 10011, "no such category")
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("userPathName", name)
            addProperty("latitude", body.get("latitude").asDouble)
            addProperty("longitude", body.get("longitude").asDouble)
            addProperty("placeType", 2)
            addProperty("categoryId", categoryId)
            addProperty("categoryType", type)
            addProperty("userId", uid)
        }.also { own += uid to it }
    }

    /** [uid]'s own places: their names with their categories' names. */
    @Synchronized
    fun ownOf(uid: Long): List<Pair<String, String>> = own.filter { it.first == uid }
        .map { (_, p) -> p.get("userPathName").asString to categories.first { it.first == p.get("categoryId").asLong }.second }

    /** POST /app/map/server/place/bookmark: [uid] bookmarks a place. */
    @Synchronized
    fun bookmark(uid: Long, body: JsonObject): Boolean {
        val id = body.get("placeId").asLong
        if (public.none { it.id == id }) throw ApiException(400, 10009, "no such place")
        return bookmarks.getOrPut(uid) { LinkedHashSet() }.add(id)
    }

    /** DELETE /app/map/server/place/bookmark?placeId=: [uid] takes a bookmark off; false if the place had none. */
    @Synchronized
    fun unbookmark(uid: Long, id: Long): Boolean = bookmarks[uid]?.remove(id) == true

    /**
     * GET /app/map/server/places: with selfView the places [uid] bookmarked or checked in at, and their own places where they
     * checked in ([signed]: Footsteps.signedPlaces), else the public places near the point, nearest first.
     */
    @Synchronized
    fun near(uid: Long, lat: Double, lng: Double, selfView: Boolean, signed: List<Map<String, Any?>> = emptyList()): JsonArray = JsonArray().apply {
        fun sign(p: Place) = signed.firstOrNull { it["placeType"] == 1 && it["id"] == p.id }
        public.filter { if (selfView) it.id in bookmarks[uid].orEmpty() || sign(it) != null else metres(lat, lng, it.latitude, it.longitude) <= NEAR }
            .sortedBy { metres(lat, lng, it.latitude, it.longitude) }
            .forEach { p -> add(json(p, uid).apply { sign(p)?.let { addProperty("sign", true); addProperty("signTime", it["signTime"] as Long) } }) }
        if (selfView) own.filter { it.first == uid }.forEach { (_, p) ->
            signed.firstOrNull { it["id"] == p.get("id").asLong }?.let { add(p.deepCopy().apply { addProperty("sign", true); addProperty("signTime", it["signTime"] as Long) }) }
        }
    }

    /** DELETE /app/map/server/place?id=: [uid] deletes a place of their own (ResultSuccessData). */
    @Synchronized
    fun delete(uid: Long, id: Long): Map<String, Boolean> = mapOf("result" to own.removeIf { it.first == uid && it.second.get("id").asLong == id })

    @Synchronized
    fun bookmarksOf(uid: Long): Set<Long> = bookmarks[uid].orEmpty().toSet()

    /** A public place as [uid] sees it, for the answers that carry one (placeRes). */
    @Synchronized
    fun place(id: Long, uid: Long): JsonObject? = public.firstOrNull { it.id == id }?.let { json(it, uid) }

    /**
     * POST /app/map/server/route/line: the route through the body's points in their order, each leg as the crow flies, its length
     * and the seconds it takes at the travel mode's pace (walking, cycling, driving).
     */
    fun route(body: JsonObject): JsonObject {
        val mode = body.get("travelMode").asString
        val pace = mapOf("WALK" to 1.4, "BIKE" to 4.0, "DRIVE" to 10.0)[mode] ?: throw ApiException(400, 400, "no such travel mode: $mode")
        val points = body.getAsJsonArray("points").map { it.asJsonObject.let { p -> p.get("latitude").asDouble to p.get("longitude").asDouble } }
        val length = points.zipWithNext { a, b -> metres(a.first, a.second, b.first, b.second) }.sum()
        return JsonObject().apply {
            addProperty("travelMode", mode)
            addProperty("hasContent", points.size >= 2)
            addProperty("distanceMeters", length.toInt())
            addProperty("duration", (length / pace).toLong())
            add("polyline", JsonArray().apply { points.forEach { (lat, lng) -> add(JsonObject().apply { addProperty("lat", lat); addProperty("lng", lng) }) } })
        }
    }

    /** The name of the public place within 300 m of a point, the nearest if several. */
    @Synchronized
    fun nameNear(lat: Double, lng: Double): String? = placeNear(lat, lng)?.name

    /** The public place within 300 m of a point, the nearest if several. */
    fun placeNear(lat: Double, lng: Double): Place? =
        public.map { it to metres(lat, lng, it.latitude, it.longitude) }.filter { it.second <= 300.0 }.minByOrNull { it.second }?.first

    /** POST /app/map/server/place/now/info: the names of the places asked for (placeId, placeType; public places, 1), as PlaceInfoForUser. */
    fun nowInfo(body: JsonObject): List<Map<String, Any>> = body.getAsJsonArray("list").map { it.asJsonObject }.mapNotNull { r ->
        public.firstOrNull { r.get("placeType").asInt == 1 && it.id == r.get("placeId").asLong }?.let { mapOf("placeId" to it.id, "placeType" to 1, "name" to it.name) }
    }
}
