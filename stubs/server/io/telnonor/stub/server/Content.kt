// Stands in for the app server's settings and notices: the app config, each user's config (with the
// app-rating prompt, off once the user has rated), the announcements, the home map's greeting and the app's texts
// in each language (config files), the notices staff post on the home map, its start-up guide pages and the Me page's banners, all in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class Content(private val accounts: Accounts) {
    /** What GET /public/cybezo-biz/config answers (AppConfigInfo). */
    val appConfig = JsonObject().apply {
        addProperty("footPrintMainMapSwitch", true)
        addProperty("footPrintPageSwitch", true)
        add("avatarConfigs", JsonArray())
        add("auth", JsonArray())
        addProperty("logUpload", false)
        addProperty("reportInspectSwitch", true)
        // The treasure hunt running now (Coins' hunt 1): its coins show on the map.
        add("coinActivityConfig", JsonObject().apply { addProperty("activityId", 1); addProperty("markerSwitch", true) })
        addProperty("nearbySwitch", true)
        addProperty("paySwitch", true)
        addProperty("showAliPay", 1)
        addProperty("showLogoutButtonSwitch", true)
        // The app is out of the app store's review (review mode is its absence): the Me page shows the planets and boards.
        addProperty("showMapNearbySwitch", true)
    }
    private val ratings = HashMap<Long, Double>()
    private val rights = HashMap<Long, MutableSet<Int>>()
    private val notices = ArrayList<JsonObject>()
    private val entrances = ArrayList<JsonObject>()

    init {
        val now = System.currentTimeMillis()
        notices += notice(1, "welcome", listOf("MAIN"), now, now + 7 * 86_400_000L)
    }

    private fun notice(id: Long, name: String, pages: List<String>, start: Long, end: Long) = JsonObject().apply {
        addProperty("id", id)
        addProperty("url", "")
        addProperty("name", name)
        addProperty("jumpType", 0)
        add("triggerPages", JsonArray().apply { pages.forEach { add(it) } })
        addProperty("targetPage", pages.first())
        addProperty("showTime", 5)
        addProperty("frequency", 1)
        addProperty("startTime", start)
        addProperty("endTime", end)
    }

    /** An operator puts up an announcement [name] on the app's [page] (a trigger page) for a week from now; answers its id. */
    @Synchronized
    fun announce(name: String, page: String): Long {
        val now = System.currentTimeMillis()
        val id = notices.size + 1L
        notices += notice(id, name, listOf(page), now, now + 7 * 86_400_000L)
        return id
    }

    /** The announcements whose time window holds now. */
    @Synchronized
    fun announcements(): List<JsonObject> {
        val now = System.currentTimeMillis()
        return notices.filter { it.get("startTime").asLong <= now && now <= it.get("endTime").asLong }
    }

    private val mapNotices = ArrayList<JsonObject>()
    private var lastMapNotice = 0L

    /**
     * Staff post a notice on the home map for a week from now: on [place] "top" (the banner at its top), "floating"
     * (the box over it), "entrance" (the title's activity entrances) or "marker" (a marker on the map [at] a point), its picture at [pic], leading to [link] ([jumpType] 0 a web page, 1 a link of the app's); answers its id.
     */
    @Synchronized
    fun postMapNotice(place: String, pic: String, link: String, jumpType: Int, at: Pair<Double, Double>? = null): Long {
        val now = System.currentTimeMillis()
        val id = ++lastMapNotice
        mapNotices += JsonObject().apply {
            addProperty("id", id)
            addProperty("place", place)
            addProperty("pic", pic)
            addProperty("url", pic)
            addProperty("jumpType", jumpType)
            addProperty("jumpPage", link)
            addProperty("targetPage", link)
            addProperty("weight", id)
            addProperty("sort", id)
            addProperty("startTime", now)
            addProperty("endTime", now + 7 * 86_400_000L)
            addProperty("updateTime", now)
            at?.let { (lat, lng) -> add("ext", JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng); addProperty("level", 0) }) }
        }
        return id
    }

    /** Staff take the home map's notice [id] down. */
    @Synchronized
    fun takeDownMapNotice(id: Long) { mapNotices.removeAll { it.get("id").asLong == id } }

    /**
     * GET /app/cybezo-biz/top-announcement/list (TopAdData), floating-announcement/list (ImportantAdsInfo) and
     * activity/entrance/list (MainEntranceBean): the home map's notices on [place] whose week holds now.
     */
    @Synchronized
    fun mapNotices(place: String): List<JsonObject> {
        val now = System.currentTimeMillis()
        return mapNotices.filter { it.get("place").asString == place && it.get("startTime").asLong <= now && now <= it.get("endTime").asLong }
    }

    /** POST /app/cybezo-biz/common-announcement/list (MarkerAdsInfo): the home map's marker notices within 10 km of the point [ext] names. */
    @Synchronized
    fun markerNotices(ext: JsonObject?): List<JsonObject> = mapNotices("marker").filter {
        val at = it.getAsJsonObject("ext")
        ext != null && metres(at.get("latitude").asDouble, at.get("longitude").asDouble, ext.get("latitude").asDouble, ext.get("longitude").asDouble) <= 10_000
    }

    private val guides = ArrayList<JsonObject>()
    private var lastGuide = 0L

    /**
     * Staff post a start-up guide page: its [title], [content], picture [img] (or, with [video], a video under it), and
     * the page its button leads to, [link] ([jumpType] 0 a web page, 1 a link of the app's); answers its id.
     */
    @Synchronized
    fun postGuide(title: String, content: String, img: String, link: String, jumpType: Int, video: String = ""): Long {
        val id = ++lastGuide
        guides += JsonObject().apply {
            addProperty("id", id)
            addProperty("title", title)
            addProperty("content", content)
            addProperty("type", if (video.isEmpty()) 1 else 2)
            addProperty("imgUrl", img)
            addProperty("videoUrl", video)
            addProperty("weight", id)
            addProperty("jumpType", jumpType)
            addProperty("jumpUrl", link)
        }
        return id
    }

    /** Staff take the guide [id] down. */
    @Synchronized
    fun takeDownGuide(id: Long) { guides.removeAll { it.get("id").asLong == id } }

    /** GET /app/cybezo-biz/config/guide (CommonBootPowerData): the start-up guide pages, by their weight. */
    @Synchronized
    fun guides(): List<JsonObject> = guides.sortedBy { it.get("weight").asInt }

    private val banners = ArrayList<JsonObject>()
    private var lastBanner = 0L

    /** Staff put a banner [name] on the Me page: its picture [img] (or, with [video], a video), leading to [link] ([jumpType] 0 a web page, 1 a link of the app's); answers its id. */
    @Synchronized
    fun postBanner(name: String, img: String, link: String, jumpType: Int, video: String = ""): Long {
        val id = ++lastBanner
        banners += JsonObject().apply {
            addProperty("id", id)
            addProperty("adName", name)
            addProperty("type", if (video.isEmpty()) 1 else 2)
            addProperty("imgUrl", img)
            addProperty("videoUrl", video)
            addProperty("weight", id)
            addProperty("jumpType", jumpType)
            addProperty("jumpLink", link)
        }
        return id
    }

    /** Staff take the Me page's banner [id] down. */
    @Synchronized
    fun takeDownBanner(id: Long) { banners.removeAll { it.get("id").asLong == id } }

    /** GET /app/cybezo-biz/ad/list (AdItemInfo): the Me page's banners, by their weight. */
    @Synchronized
    fun banners(): List<JsonObject> = banners.sortedBy { it.get("weight").asInt }

    /** Staff put an entrance to the web page [path] into the settings hub, named in each language of [names]; answers its id. */
    @Synchronized
    fun addEntrance(names: Map<String, String>, path: String, sort: Int): Int {
        val id = entrances.size + 1
        entrances += JsonObject().apply {
            addProperty("id", id)
            addProperty("icon", "")
            add("name", JsonObject().apply { names.forEach { (lang, name) -> addProperty(lang, name) } })
            addProperty("path", path)
            addProperty("sort", sort)
        }
        return id
    }

    /** GET /public/cybezo-biz/config/entrances: the settings hub's entrances, by their sort. */
    @Synchronized
    fun entrances(): List<JsonObject> = entrances.sortedBy { it.get("sort").asInt }

    private val packages = HashMap<String, String>()

    /** Staff publish a new version's package at [url] for the installs from [channel] (the installer's package, "" for any other). */
    @Synchronized
    fun publish(channel: String, url: String) { packages[channel] = url }

    /** GET /app/cybezo-biz/check/update (CheckVersionResult): the package published for the install's channel, if any. */
    @Synchronized
    fun update(channel: String) = mapOf("result" to packages[channel])

    /** Staff give [uid] the right [right] (the config's auth: 1 avatar long-press, 4 dropping gold coins, 8 the hunt's coins). */
    @Synchronized
    fun grant(uid: Long, right: Int) { rights.getOrPut(uid) { HashSet() } += right }

    @Synchronized
    fun has(uid: Long, right: Int): Boolean = right in rights[uid].orEmpty()

    private val texts = HashMap<String, Map<String, String>>()

    /** Staff set the app's texts in [lang] (each key's text); an empty map takes the language's file down. */
    @Synchronized
    fun setTexts(lang: String, keys: Map<String, String>) { if (keys.isEmpty()) texts -= lang else texts[lang] = keys }

    /** GET /config/manifest.json: the config files, each language's under lang, with a hash of its content. */
    @Synchronized
    fun manifest(): JsonObject = JsonObject().apply {
        add("lang", JsonObject().apply {
            texts.forEach { (lang, keys) -> add(lang, JsonObject().apply { addProperty("file", "lang_$lang.json"); addProperty("hash", Integer.toHexString(keys.hashCode())) }) }
        })
    }

    /** GET /config/{file}: a language's texts, as the manifest names its file. */
    @Synchronized
    fun configFile(file: String): Map<String, String> =
        texts.entries.firstOrNull { "lang_${it.key}.json" == file }?.value ?: throw ApiException(404, 404, "no such config file: $file")

    private var greeting: JsonObject? = null

    /** An operator sets the greeting the home map's title shows as it opens, for [showTime] ms. */
    @Synchronized
    fun greet(content: String, showTime: Long) {
        greeting = JsonObject().apply { addProperty("content", content); addProperty("showTime", showTime) }
    }

    /** GET /app/cybezo-biz/config/greetings (WelcomeString): the greeting operators set, null while there is none. */
    @Synchronized
    fun greeting(): JsonElement = greeting ?: JsonNull.INSTANCE

    /** The app config as [uid] (null signed out) gets it: auth holds the rights staff gave them. */
    @Synchronized
    fun appConfigFor(uid: Long?): JsonObject = appConfig.deepCopy().apply {
        add("auth", JsonArray().apply { rights[uid].orEmpty().sorted().forEach { add(it) } })
    }

    /** ConfigInfo for [uid]: privacy settings from the user's configData, rating prompt until rated. */
    @Synchronized
    fun userConfig(uid: Long): Map<String, Any> {
        val config = accounts.profile(uid).get("configData")?.asJsonObject ?: JsonObject()
        fun int(key: String) = config.get(key)?.asInt ?: 0
        return mapOf(
            "userPathEnabled" to false,
            "privacy" to 1,
            "worldPri" to int("worldPri"),
            "worldLock" to int("worldLock"),
            "appRating" to (uid !in ratings),
            "worldUnlockTime" to 0L,
        )
    }

    @Synchronized
    fun rate(uid: Long, score: Double): Map<String, Boolean> {
        if (score < 0 || score > 4) throw ApiException(400, 10003, "score is the place of the emoji picked, 0 to 4")
        ratings[uid] = score
        StubServer.log("user $uid rated the app $score")
        return mapOf("success" to true)
    }

    /** The launcher icons (AppIcon): 2 to 5 are members' icons (obtain 3), held by members only; 1 and 6 are everyone's. */
    fun appIcons(member: Boolean): List<Map<String, Any>> = (1..12).map { id ->
        val obtain = if (id in 2..5) 3 else 1
        mapOf(
            "id" to id, "iconName" to "icon $id", "obtain" to obtain, "activityStartTime" to 0L, "activityEndTime" to 0L,
            "url" to "", "acquired" to (id == 1 || id == 6 || obtain == 3 && member),
        )
    }
}
