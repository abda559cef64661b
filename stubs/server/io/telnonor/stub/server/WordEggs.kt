// Stands in for the app server's word eggs: the words staff put up that set off an animation in a chat, and the
// clock words ("good night") that count as a clock-in to the friend they are sent to, each with its Lottie file and
// the time it holds; each user's clock-ins to each friend by day, in memory.
package io.telnonor.stub.server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class WordEggs(private val files: Files, private val im: Im) {
    private class Word(val id: Int, val clock: Boolean, val words: Map<String, String>, val file: String, val at: LongRange, val daily: LongRange, val langKey: String)

    private val words = ArrayList<Word>()
    /** (who, to whom, clock word) -> the days they clocked in. */
    private val clockIns = HashMap<Triple<Long, Long, Int>, MutableSet<LocalDate>>()

    /**
     * Staff put up a word, its text in each language, with a Lottie [animation], held from [at]'s start to its end
     * (epoch ms), each day in [daily] (ms after midnight); a clock word's animation tells the days by [langKey].
     */
    @Synchronized
    fun put(clock: Boolean, words: Map<String, String>, animation: ByteArray, at: LongRange, daily: LongRange, langKey: String = ""): Int =
        (this.words.size + 1).also { this.words += Word(it, clock, words, files.put("egg", animation), at, daily, langKey) }

    /** GET /app/im/web/egg/wordEgg-clock-config (WordEggConfigBen): the clock words and the word eggs, each a custom Lottie (type 1). */
    @Synchronized
    fun config(base: String): Map<String, Any> = words.map {
        it.clock to mapOf("id" to it.id, "type" to 1, "timeType" to 1, "startTime" to it.at.first, "endTime" to it.at.last,
            "dayStartTime" to it.daily.first, "dayEndTime" to it.daily.last, "langKeywords" to it.words, "langKey" to it.langKey,
            "resources" to listOf(mapOf("id" to it.file, "type" to 1, "url" to "$base/files/${it.file}")))
    }.groupBy({ it.first }, { it.second }).let { mapOf("clockConfigs" to it[true].orEmpty(), "wordEggConfigs" to it[false].orEmpty()) }

    private fun day(body: com.google.gson.JsonObject) =
        Instant.ofEpochMilli(body.get("timestamp").asLong).atZone(ZoneId.systemDefault()).toLocalDate()

    /** The days [uid] clocked in to [friend] with [id]. */
    @Synchronized
    fun days(uid: Long, friend: Long, id: Int): Set<LocalDate> = clockIns[Triple(uid, friend, id)].orEmpty().toSet()

    /** POST /app/im/web/clock/clock-check {userId, id, timestamp} (ClockCheckRet): [uid] clocks in to a friend, once a day; days is the run of days on end. */
    @Synchronized
    fun check(uid: Long, body: com.google.gson.JsonObject): Map<String, Any> {
        val friend = body.get("userId").asLong
        val id = body.get("id").asInt
        if (words.none { it.id == id && it.clock }) throw ApiException(400, 10001, "no such clock word: $id")
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10002, "not a friend: $friend")
        val today = day(body)
        val days = clockIns.getOrPut(Triple(uid, friend, id)) { HashSet() }
        val clocked = days.add(today)
        return mapOf("clocked" to clocked, "days" to generateSequence(today) { it.minusDays(1) }.takeWhile { it in days }.count())
    }

    /** POST /app/im/web/clock/list-notice {timestamp} (ClockNoticeListRet): by clock word, the friends who clocked in to [uid] that day and whom she has not answered. */
    @Synchronized
    fun notices(uid: Long, body: com.google.gson.JsonObject): Map<String, Any> {
        val today = day(body)
        return mapOf("noticeMap" to words.filter { it.clock }.associate { w ->
            w.id.toString() to im.friendsOf(uid).filter { today in days(it, uid, w.id) && today !in days(uid, it, w.id) }
        })
    }
}
