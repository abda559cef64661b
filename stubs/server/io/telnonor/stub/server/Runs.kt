// Stands in for the app server's run tracking: a user starts a run, the phone uploads its track in batches, each
// numbered by its stretch between pauses (serial: the pause count plus one), the run ends, and the user's finished
// runs are listed with the distance and time their stretches cover (not the way between a pause and the resume); whether
// a run is still going; each user's height and weight as last saved; in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Runs {
    private class Point(val time: Long, val lat: Double, val lng: Double, val stretch: Int)
    private class Run(val id: Long, val uid: Long, val started: Long) {
        val points = ArrayList<Point>()
        var steps = 0
        var ended = 0L
    }

    private val runs = ArrayList<Run>()
    private val health = HashMap<Long, JsonObject>()

    private fun casing(data: Any?) = mapOf("code" to 0, "msg" to "", "data" to data)

    private fun open(uid: Long, runningId: Long) =
        runs.firstOrNull { it.id == runningId && it.uid == uid && it.ended == 0L } ?: throw ApiException(400, 10404, "no such run going")

    /** GET .../running/user/info: [uid]'s height (cm) and weight as last saved (HealthInfo), none before. */
    @Synchronized
    fun healthInfo(uid: Long): Map<String, Any?> = casing(health[uid]?.deepCopy() ?: JsonObject())

    /** POST .../running/user/info: [uid] saves height (cm) and weight. */
    @Synchronized
    fun saveHealthInfo(uid: Long, body: JsonObject): Boolean {
        health[uid] = body
        return true
    }

    /** GET .../track/state: whether [uid]'s run [runningId] is over (true for one never started). */
    @Synchronized
    fun ended(uid: Long, runningId: Long): Map<String, Any?> = casing(runs.none { it.id == runningId && it.uid == uid && it.ended == 0L })

    /** POST .../track/start: a new run of [uid]; its id. */
    @Synchronized
    fun start(uid: Long): Map<String, Any?> = casing((runs.size + 1L).also { runs += Run(it, uid, System.currentTimeMillis()) })

    /** POST .../track/upload: a batch of the run's track in stretch serial; a point sent again (same time) counts once. */
    @Synchronized
    fun upload(uid: Long, body: JsonObject): Map<String, Any?> {
        val run = open(uid, body.get("runningId").asLong)
        body.getAsJsonArray("tracks").map { it.asJsonObject }.filter { t -> run.points.none { it.time == t.get("locTime").asLong } }.forEach {
            run.points += Point(it.get("locTime").asLong, it.get("latitude").asDouble, it.get("longitude").asDouble, body.get("serial").asInt)
        }
        run.steps = maxOf(run.steps, body.get("totalStep").asInt)
        return casing(true)
    }

    /** POST .../track/stop: the run ends. */
    @Synchronized
    fun stop(uid: Long, body: JsonObject): Map<String, Any?> {
        val run = open(uid, body.get("runningId").asLong)
        run.steps = maxOf(run.steps, body.get("totalStep").asInt)
        run.ended = System.currentTimeMillis()
        return casing(true)
    }

    /** GET .../track/page: [uid]'s finished runs, newest first, and the distance of them all (metres). */
    @Synchronized
    fun history(uid: Long, page: Int, size: Int): Map<String, Any?> {
        val done = runs.filter { it.uid == uid && it.ended != 0L }.sortedByDescending { it.started }
        return casing(mapOf("totalDistance" to done.sumOf(::distance), "runningData" to done.drop(page * size).take(size).map(::data)))
    }

    /** GET .../track/list/ids: the ids of [userId]'s finished runs, newest first (RunningIdResult). */
    @Synchronized
    fun ids(userId: Long): Map<String, Any?> = casing(runs.filter { it.uid == userId && it.ended != 0L }.sortedByDescending { it.started }.map { it.id })

    /** GET .../track/list: [userId]'s finished runs named in [ids] (comma-separated), each as track/info answers it (RunningDataResult). */
    @Synchronized
    fun list(userId: Long, ids: String): Map<String, Any?> = casing(ids.split(',').map { detail(userId, it.trim().toLong())["data"] })

    /** GET .../track/info: one finished run of [userId] with its track, cut into kilometres (RunningData with trackInfos). */
    @Synchronized
    fun detail(userId: Long, runningId: Long): Map<String, Any?> {
        val run = runs.firstOrNull { it.id == runningId && it.uid == userId && it.ended != 0L } ?: throw ApiException(400, 10404, "no such run")
        val kms = ArrayList<MutableList<Point>>()
        var walked = 0.0
        run.points.sortedBy { it.time }.forEach { p ->
            val last = kms.lastOrNull()?.last()
            if (last != null && last.stretch == p.stretch) walked += between(last, p)
            if (kms.isEmpty() || walked >= 1000.0 * kms.size) kms += mutableListOf(p) else kms.last() += p
        }
        val segments = kms.map { km ->
            val m = km.zipWithNext(::along).sum()
            val seconds = km.zipWithNext { a, b -> if (a.stretch == b.stretch) b.time - a.time else 0L }.sum() / 1000.0
            mapOf("speed" to if (seconds > 0) m / seconds else 0.0,
                "runningPoints" to km.map { mapOf("locTime" to it.time, "latitude" to it.lat, "longitude" to it.lng, "direction" to 0) })
        }
        return casing(data(run) + ("trackInfos" to listOf(mapOf("running1KMList" to segments))))
    }

    private fun data(r: Run): Map<String, Any?> {
        val pts = r.points.sortedBy { it.time }
        val start = pts.firstOrNull()?.time ?: r.started
        val seconds = pts.zipWithNext { a, b -> if (a.stretch == b.stretch) b.time - a.time else 0L }.sum() / 1000
        val km = distance(r) / 1000
        return mapOf("runningId" to r.id, "startTime" to start, "endTime" to r.ended, "distance" to distance(r),
            "totalTime" to seconds, "avgPace" to if (km > 0) seconds / 60.0 / km else 0.0, "uid" to r.uid)
    }

    /** Metres along the track, point to point on the great circle, within each stretch. */
    private fun distance(r: Run): Double = r.points.sortedBy { it.time }.zipWithNext(::along).sum()

    /** The way from [a] to [b] when both are of one stretch; none across a pause. */
    private fun along(a: Point, b: Point): Double = if (a.stretch == b.stretch) between(a, b) else 0.0

    private fun between(a: Point, b: Point): Double {
        val p1 = Math.toRadians(a.lat)
        val p2 = Math.toRadians(b.lat)
        val h = sin((p2 - p1) / 2).pow(2) + cos(p1) * cos(p2) * sin(Math.toRadians(b.lng - a.lng) / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }
}
