// Stands in for the app server's school directory for student verification: schools found by a word in
// their name, or nearest first from a place, by page, and the students' verifications: each submitted with a school
// email of the school's domain (the student then opens the link mailed there) or with pictures of a student card
// (staff review them), and the asks for a school the directory lacks, of a type and region from its lists, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Schools {
    private class School(val id: Int, val name: String, val lat: Double, val lon: Double, val domain: String)

    private val schools = listOf(
        School(9101, "Lakeside University", 31.23, 121.47, "lakeside.edu"),
        School(9102, "Hillcrest College", 39.90, 116.40, "hillcrest.edu"),
        School(9103, "Lake Normal College", 30.59, 114.30, "lakenormal.edu"),
    )
    private val pageSize = 20

    /**
     * GET /app/im/biz/school/list: one page of the schools whose name holds [keyword] (any case), in
     * directory order; with no keyword all schools, nearest to [lat]/[lon] first when [distance].
     */
    @Synchronized
    fun list(keyword: String?, distance: Boolean, lat: Double, lon: Double, page: Int): List<Map<String, Any>> {
        val found = if (!keyword.isNullOrBlank()) {
            schools.filter { it.name.contains(keyword.trim(), ignoreCase = true) }
        } else if (distance) {
            schools.sortedBy { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) }
        } else {
            schools
        }
        return found.drop(page * pageSize).take(pageSize).map { mapOf("schoolId" to it.id, "schoolName" to it.name) }
    }

    /** How far school [schoolId] lies from [lat]/[lon], in metres. */
    @Synchronized
    fun distance(schoolId: Long, lat: Double, lon: Double) = schools.single { it.id.toLong() == schoolId }.let { metres(it.lat, it.lon, lat, lon) }

    /** A student's verification at a school; [passed] null while it waits (for the mailed link's opening, or the staff). */
    private class Audit(val id: Int, val uid: Long, val school: School, val plantId: Long, val profile: JsonObject, val imgs: List<String>) {
        var passed: Boolean? = null
        var mailed = System.currentTimeMillis()
        var visible = true
    }

    private val audits = ArrayList<Audit>()

    /** Whether [uid] is a verified student of school [schoolId]. */
    fun verified(uid: Long, schoolId: Long) = auth(uid, schoolId)["status"] == 1

    /** [uid]'s latest verification at school [schoolId]. */
    private fun audit(uid: Long, schoolId: Long) = audits.lastOrNull { it.uid == uid && it.school.id.toLong() == schoolId }

    /**
     * GET /app/im/biz/school/auth: [uid]'s student verification at school [schoolId] (SchoolAuthInfo): 1 verified, 2 waiting,
     * 4 refused, 3 none submitted.
     */
    @Synchronized
    fun auth(uid: Long, schoolId: Long): Map<String, Any?> {
        require(schools.any { it.id.toLong() == schoolId }) { "no school $schoolId" }
        val a = audit(uid, schoolId) ?: return mapOf("status" to 3)
        return mapOf("status" to when (a.passed) { true -> 1; null -> 2; false -> 4 }, "auditData" to json(a))
    }

    private fun json(a: Audit) = mapOf("auditId" to a.id, "schoolId" to a.school.id, "schoolName" to mapOf("en" to a.school.name),
        "proveImgs" to a.imgs, "auditResult" to if (a.passed == true) 1 else 0, "auditStatus" to if (a.passed == null) 0 else 1,
        "plantId" to a.plantId, "userId" to a.uid, "authElement" to (a.passed == true), "createTime" to a.mailed,
        // The mailed link can be sent again a minute after the last.
        "studentProfile" to a.profile.deepCopy().apply { addProperty("emailCountDownSeconds", (a.mailed + 60_000 - System.currentTimeMillis()) / 1000) })

    /** GET /app/im/biz/dicts, type 2: the ways a student proves they study at a school (Dict). */
    fun ways(type: Int): List<Map<String, String>> =
        if (type == 2) listOf(mapOf("label" to "Student card", "value" to "1"), mapOf("label" to "School email", "value" to "4")) else emptyList()

    /**
     * POST /app/im/biz/school/submit/student-auth: [uid] asks to be verified at school schoolId, that has campus planet
     * [plantOf] (AuthResult): by email (authType 4), only one of the school's domain (emailStatus 4 otherwise), where the
     * link is mailed (1); by pictures of a student card (proveImgs). A verified student is not verified again.
     */
    @Synchronized
    fun submit(uid: Long, body: JsonObject, plantOf: (Long) -> Long): Map<String, Any> {
        val school = schools.singleOrNull { it.id == body.get("schoolId").asInt } ?: throw ApiException(400, 10009, "no such school")
        if (audit(uid, school.id.toLong())?.passed == true) throw ApiException(400, 10010, "already verified")
        val byEmail = body.get("authType")?.asString == "4"
        val email = body.get("email")?.asString.orEmpty().trim()
        if (byEmail && !email.endsWith("@" + school.domain, ignoreCase = true)) return mapOf("plantId" to 0, "emailStatus" to 4, "result" to false)
        val imgs = body.getAsJsonArray("proveImgs")?.map { it.asString }.orEmpty()
        if (!byEmail && imgs.isEmpty()) throw ApiException(400, 10009, "no pictures")
        val profile = JsonObject().apply {
            for (k in listOf("authType", "entryYear", "realName", "majorClass")) addProperty(k, body.get(k)?.asString.orEmpty())
            addProperty("email", email)
        }
        val a = Audit(audits.size + 1, uid, school, plantOf(school.id.toLong()), profile, imgs).also { audits += it }
        StubServer.log("school verification ${a.id}: user $uid at ${school.name}" + if (byEmail) ", link mailed to $email" else "")
        return mapOf("plantId" to a.plantId, "emailStatus" to if (byEmail) 1 else 0, "result" to true)
    }

    /** GET /app/im/biz/school/send/email: [uid] has verification auditId's link mailed again (EmailResult: 0 sent, 1 not yet, a minute after the last). */
    @Synchronized
    fun mailAgain(uid: Long, auditId: Int): Map<String, Int> {
        val a = audits.singleOrNull { it.id == auditId && it.uid == uid } ?: throw ApiException(400, 10009, "no such verification")
        if (System.currentTimeMillis() - a.mailed < 60_000) return mapOf("result" to 1)
        a.mailed = System.currentTimeMillis()
        return mapOf("result" to 0)
    }

    /** The student opens the link mailed to [email] (or the staff pass or refuse verification [auditId]'s pictures). */
    @Synchronized
    fun confirm(email: String? = null, auditId: Int = 0, pass: Boolean = true) {
        audits.last { it.id == auditId || it.profile.get("email").asString == email }.passed = pass
    }

    /** GET /app/im/biz/school/query/auth/list: [userId]'s verifications, latest first; another sees only those shown (AuditSchoolData). */
    @Synchronized
    fun audits(uid: Long, userId: Long) =
        audits.filter { it.uid == userId && (uid == userId || it.visible) }.reversed().distinctBy { it.school.id }.map(::json)

    /** POST /app/im/biz/school/pass/list: [uid]'s schools, verified, refused and waiting (AuthSchool, SchoolBean), each once, by the latest verification there. */
    @Synchronized
    fun passed(uid: Long): Map<String, List<Map<String, Any>>> {
        val latest = audits.filter { it.uid == uid }.reversed().distinctBy { it.school.id }
        fun of(state: Boolean?) = latest.filter { it.passed == state }.map { mapOf("auditId" to it.id, "schoolId" to it.school.id, "schoolName" to it.school.name) }
        return mapOf("passSchools" to of(true), "failSchools" to of(false), "auditWaitSchools" to of(null))
    }

    /** The kinds of school, and the regions (code, English name) schools lie in, for a school the directory lacks. */
    private val types = linkedMapOf(1L to "University", 2L to "College", 3L to "High school")
    private val regions = linkedMapOf("CN-SH" to "Shanghai", "CN-BJ" to "Beijing")

    /** GET /app/im/biz/school/type/list (SchoolType). */
    fun types() = types.map { (id, name) -> mapOf("id" to id, "name" to name) }

    /** GET /app/im/biz/school/region/list (RegionInfo). */
    fun regions() = regions.entries.mapIndexed { i, (code, name) -> mapOf("id" to i + 1, "code" to code, "name" to mapOf("en" to name)) }

    /** Who asked for which school the directory lacks, with its name, type, region, web site and the pictures proving it, for the staff. */
    val asks = ArrayList<Pair<Long, JsonObject>>()

    /** POST /app/im/biz/school/submit/school-auth: [uid] asks for a school the directory lacks, of a known type and region (SuccessRet). */
    @Synchronized
    fun ask(uid: Long, body: JsonObject): Map<String, Boolean> {
        if (body.get("schoolType").asLong !in types || body.get("schoolArea").asString !in regions) throw ApiException(400, 10001, "no such type or region")
        asks += uid to body
        return mapOf("success" to true)
    }

    /** GET /app/im/biz/school/query/auth/inVisible: [uid] hides their verification auditId from others (ResultSuccessData). */
    @Synchronized
    fun hide(uid: Long, auditId: Int): Map<String, Boolean> {
        (audits.singleOrNull { it.id == auditId && it.uid == uid } ?: throw ApiException(400, 10009, "no such verification")).visible = false
        return mapOf("success" to true)
    }
}
