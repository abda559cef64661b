// Stands in for the app server's school directory for student verification: schools found by a word in
// their name, or nearest first from a place, by page, in memory.
package io.telnonor.stub.server

class Schools {
    private class School(val id: Int, val name: String, val lat: Double, val lon: Double)

    private val schools = listOf(
        School(9101, "Lakeside University", 31.23, 121.47),
        School(9102, "Hillcrest College", 39.90, 116.40),
        School(9103, "Lake Normal College", 30.59, 114.30),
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

    /** How far school [schoolId] lies from [lat]/[lon], to order by. */
    @Synchronized
    fun distance(schoolId: Long, lat: Double, lon: Double) =
        schools.single { it.id.toLong() == schoolId }.let { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) }

    /** Whether [uid] is a verified student of school [schoolId]: none is, as no verification is submitted here. */
    fun verified(uid: Long, schoolId: Long) = auth(uid, schoolId)["status"] == 1

    /**
     * GET /app/im/biz/school/auth: [uid]'s student verification at school [schoolId] (SchoolAuthInfo); no verification is
     * submitted here (its routes are left out), so each student reads 3, not submitted.
     */
    @Synchronized
    fun auth(uid: Long, schoolId: Long): Map<String, Any> {
        require(schools.any { it.id.toLong() == schoolId }) { "no school $schoolId" }
        return mapOf("status" to 3)
    }
}
