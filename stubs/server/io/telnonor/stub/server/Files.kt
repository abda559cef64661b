// Stands in for the app server's resource store: signed multipart uploads of images, videos and voice
// files, kept in memory and served back under /files/<id>.
package io.telnonor.stub.server

import java.security.MessageDigest

/** One part of a multipart/form-data body. */
class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

class Files {
    class Stored(val id: String, val type: String, val owner: Long, val bytes: ByteArray)

    private val files = HashMap<String, Stored>()
    private var next = 1L

    /**
     * POST /app/resource/file/upload: the sign must be md5("timeStamp;type;length of the file"), with
     * the timeStamp header's value. Answers ImageRet: img, video or fileId by the type.
     */
    @Synchronized
    fun upload(uid: Long, timeStamp: String?, parts: Map<String, Part>, baseUrl: String): Map<String, Any> {
        val type = parts["type"]?.text ?: throw ApiException(400, 10001, "type missing")
        val file = parts["file"] ?: throw ApiException(400, 10001, "file missing")
        if (timeStamp.isNullOrEmpty()) throw ApiException(400, 10001, "timeStamp missing")
        val expected = md5("$timeStamp;$type;${file.bytes.size}")
        if (parts["sign"]?.text != expected) throw ApiException(400, 10002, "bad sign")
        if (file.bytes.isEmpty()) throw ApiException(400, 10001, "empty file")
        val id = "$type-${next++}"
        files[id] = Stored(id, type, uid, file.bytes)
        val url = "$baseUrl/files/$id"
        StubServer.log("user $uid uploaded $type $id (${file.bytes.size} bytes)")
        return when (type) {
            "img" -> mapOf("img" to mapOf("imgId" to id, "url" to url))
            "video" -> mapOf(
                "video" to mapOf(
                    "videoId" to id, "url" to url,
                    "duration" to (parts["video.duration"]?.text?.toLongOrNull() ?: 0L)
                )
            )
            else -> mapOf("fileId" to id)
        }
    }

    /** A file the server's own staff put up (an ad's picture), or one a user put up before; answers its id, served under /files/<id>. */
    @Synchronized
    fun put(type: String, bytes: ByteArray, owner: Long = 0L): String = "$type-${next++}".also { files[it] = Stored(it, type, owner, bytes) }

    @Synchronized
    fun get(id: String): Stored? = files[id]

    /** A file taken down: its url answers 404 from then on. */
    @Synchronized
    fun remove(id: String) { files.remove(id) }

    private fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** Splits a multipart/form-data body at its boundary into named parts. */
fun parseMultipart(body: ByteArray, contentType: String): Map<String, Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) throw ApiException(400, 10001, "no boundary")
    val text = String(body, Charsets.ISO_8859_1)
    val parts = HashMap<String, Part>()
    for (chunk in text.split("--$boundary")) {
        if (chunk.startsWith("--") || chunk.isBlank()) continue
        val headerEnd = chunk.indexOf("\r\n\r\n")
        if (headerEnd < 0) continue
        val headers = chunk.substring(0, headerEnd)
        val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
        val name = Regex("""name="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
        val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
        parts[name] = Part(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
    }
    return parts
}
