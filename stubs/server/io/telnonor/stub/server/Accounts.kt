// Stands in for the app server's accounts: sign-in by phone and SMS code (the message gateway is this
// server's log), tokens (signed JWTs with their expiry) and each user's profile, all in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Accounts {
    private class Captcha(val code: String, val sentAt: Long, val expiresAt: Long)
    private class Session(val uid: Long, val exp: Long)

    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private val captchas = HashMap<String, Captcha>()
    private val profiles = HashMap<Long, JsonObject>()
    private val byPhone = HashMap<String, Long>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Long>()
    private val devices = HashMap<Long, JsonObject>()
    /** Accounts their users asked to delete, and the numbers whose sign-in was refused for that with a good code. */
    private val deleted = HashSet<Long>()
    private val refused = HashSet<String>()
    private var nextUid = 10001L
    /** Last text sent to each phone number. */
    val outbox = HashMap<String, String>()

    @Synchronized
    fun sendCaptcha(type: String, phone: String, uid: Long): Map<String, Any> {
        if (!Regex("""\+\d{1,4}-\d{5,15}""").matches(phone)) throw ApiException(400, 12025, "wrong phone number")
        val owner = byPhone[phone]
        if (uid != 0L && owner != null && owner != uid) throw ApiException(400, 10008, "number linked to another account")
        val now = System.currentTimeMillis()
        captchas[phone]?.let { if (now - it.sentAt < RESEND_S * 1000) throw ApiException(400, 10007, "code requested too often") }
        val code = String.format("%04d", random.nextInt(10_000))
        captchas[phone] = Captcha(code, now, now + EXPIRE_MS)
        outbox[phone] = "Your $type code is $code, valid for ${EXPIRE_MS / 60_000} minutes."
        StubServer.log("sms gateway -> $phone: ${outbox[phone]}")
        val status = owner?.let { profiles[it]!!.get("signupStatus").asString } ?: "USER_INFO"
        return mapOf("captchaExpireTime" to now + EXPIRE_MS, "resendTime" to RESEND_S, "signupStatus" to status, "code" to "")
    }

    /** A code is good once, for the number it was sent to, until it expires; a sign-in refused (12020) leaves it good. */
    private fun checkCode(phone: String, code: String): Boolean {
        val c = captchas[phone] ?: return false
        if (c.expiresAt < System.currentTimeMillis() || c.code != code) return false
        if (byPhone[phone] in deleted) {
            refused += phone
            throw ApiException(400, 12020, "account deleted")
        }
        captchas.remove(phone)
        return true
    }

    @Synchronized
    fun signIn(identityType: String, phone: String, code: String): JsonObject {
        if (identityType != "PHONE") throw ApiException(400, 10001, "unsupported identity type: $identityType")
        if (!checkCode(phone, code)) throw ApiException(400, 12010, "wrong or expired code")
        val uid = byPhone.getOrPut(phone) {
            val id = nextUid++
            profiles[id] = JsonObject().apply {
                addProperty("userId", id)
                addProperty("identifier", phone)
                addProperty("identityType", identityType)
                addProperty("phone", phone)
                addProperty("nickname", "")
                addProperty("sex", "")
                addProperty("signupStatus", "USER_INFO")
                add("configData", JsonObject())
            }
            id
        }
        return issue(uid)
    }

    @Synchronized
    fun refresh(refreshToken: String): JsonObject {
        val uid = refreshTokens.remove(refreshToken) ?: throw ApiException(401, 401, "refresh token unknown")
        return issue(uid)
    }

    @Synchronized
    fun userOf(accessToken: String): Long? =
        sessions[accessToken]?.takeIf { it.exp * 1000 > System.currentTimeMillis() }?.uid

    @Synchronized
    fun profile(uid: Long): JsonObject = profiles[uid]!!.deepCopy()

    @Synchronized
    fun exists(uid: Long): Boolean = uid in profiles

    /** The user who signed up with [number], written without its country code as a phone book holds it. */
    @Synchronized
    fun byNumber(number: String): Long? = byPhone.entries.firstOrNull { it.key.substringAfter('-') == number }?.value

    /** The token response for a signed-in session, with the profile as it stands now. */
    @Synchronized
    fun tokenOf(uid: Long, accessToken: String): JsonObject {
        val refresh = refreshTokens.entries.first { it.value == uid }.key
        return token(uid, accessToken, refresh)
    }

    @Synchronized
    fun update(uid: Long, changes: JsonObject, accessToken: String): JsonObject {
        val p = profiles[uid]!!
        for ((key, value) in changes.entrySet()) {
            if (key in SERVER_OWNED) continue
            // The notification page sends these switches at the top and reads them back from configData.
            if (key in CONFIG_SWITCHES) { p.getAsJsonObject("configData").add(key, value); continue }
            val old = p.get(key)
            if (value.isJsonObject && old != null && old.isJsonObject) {
                value.asJsonObject.entrySet().forEach { (k, v) -> old.asJsonObject.add(k, v) }
            } else {
                p.add(key, value)
            }
        }
        return tokenOf(uid, accessToken)
    }

    /** Sign-up's last step: the profile gets its name and the account is finished. */
    @Synchronized
    fun complete(uid: Long, info: JsonObject, accessToken: String): JsonObject {
        val nickname = info.get("nickname")?.asString?.trim().orEmpty()
        if (nickname.isEmpty() || nickname.length > 35) throw ApiException(400, 10002, "nickname must be 1 to 35 characters")
        val p = profiles[uid]!!
        p.addProperty("nickname", nickname)
        info.get("sex")?.let { p.add("sex", it) }
        info.get("avatar")?.let { p.add("avatar", it) }
        p.addProperty("signupStatus", "FINISHED")
        p.addProperty("signTime", System.currentTimeMillis())
        device(uid, JsonObject().apply { listOf("system", "device", "brand").forEach { k -> info.get(k)?.let { add(k, it) } } })
        return tokenOf(uid, accessToken)
    }

    @Synchronized
    fun bind(uid: Long, type: String, phone: String, code: String): Map<String, Boolean> {
        if (type != "PHONE") throw ApiException(400, 10001, "unsupported binding type: $type")
        val owner = byPhone[phone]
        if (owner != null && owner != uid) throw ApiException(400, 10008, "number linked to another account")
        if (!checkCode(phone, code)) return mapOf("success" to false)
        val p = profiles[uid]!!
        p.get("phone")?.asString?.let { byPhone.remove(it) }
        byPhone[phone] = uid
        p.addProperty("phone", phone)
        return mapOf("success" to true)
    }

    @Synchronized
    fun logout(accessToken: String): Boolean {
        val uid = sessions.remove(accessToken)?.uid ?: return false
        refreshTokens.values.removeAll { it == uid }
        return true
    }

    /** POST /app/user/cancellation: the account is deleted and its sessions end; it can't sign in until recovered. */
    @Synchronized
    fun delete(uid: Long): String {
        deleted += uid
        sessions.values.removeAll { it.uid == uid }
        refreshTokens.values.removeAll { it == uid }
        return "ok"
    }

    /** POST /public/user/recoveryAccount: a deleted account is back, for the number whose sign-in it refused. */
    @Synchronized
    fun recover(identityType: String, phone: String): String {
        if (identityType != "PHONE" || !refused.remove(phone)) throw ApiException(400, 10001, "no deleted account to recover")
        deleted -= byPhone[phone]!!
        return "ok"
    }

    /** The phone events (screen lock and unlock, network changes) each user's app reported, oldest first. */
    val phoneEvents = HashMap<Long, MutableList<JsonObject>>()

    @Synchronized
    fun reportEvents(uid: Long, body: JsonObject): Boolean {
        if (body.get("userId")?.asLong != uid) throw ApiException(400, 10001, "events of another user")
        body.getAsJsonArray("events").forEach { phoneEvents.getOrPut(uid) { ArrayList() } += it.asJsonObject }
        return true
    }

    /** GET /app/state/timeline-status/latest/net-info: the network (NetWorkInfo) [uid]'s phone last reported (event 3). */
    @Synchronized
    fun netInfo(uid: Long): JsonObject = phoneEvents[uid].orEmpty().lastOrNull { it.get("reportType").asInt == 3 }
        ?.let { JsonParser.parseString(it.get("data").asString).asJsonObject } ?: throw ApiException(400, 10014, "no network reported")

    @Synchronized
    fun device(uid: Long, info: JsonObject): Boolean {
        val d = devices.getOrPut(uid) { JsonObject() }
        info.entrySet().forEach { (k, v) -> d.add(k, v) }
        return true
    }

    /** The bans staff put on each user: each taboo type (VIDEO, AUDIO, PUBLIC_IM, PRIVATE_IM, INTERDICTION) with its end, in ms. */
    private val bans = HashMap<Long, HashMap<String, Long>>()

    /** Staff ban [uid] from [tabooType] until [endTime] (ms). */
    @Synchronized
    fun ban(uid: Long, tabooType: String, endTime: Long) { bans.getOrPut(uid) { HashMap() }[tabooType] = endTime }

    /** POST /app/user/risk (RiskData): [uid]'s bans of the taboo types asked for that have not ended. */
    @Synchronized
    fun risks(uid: Long, body: JsonObject): List<Map<String, Any>> {
        val asked = body.getAsJsonArray("tabooType")?.map { it.asString }.orEmpty()
        return bans[uid].orEmpty().filter { it.key in asked && it.value > System.currentTimeMillis() }.map { mapOf("tabooType" to it.key, "endTime" to it.value) }
    }

    /** What [uid]'s phone last reported of itself (POST /app/user/report-info), with its push token. */
    @Synchronized
    fun deviceOf(uid: Long): JsonObject? = devices[uid]?.deepCopy()

    /** GET /app/user/last/detail (LastDetail): [uid]'s sign-up, what their phone last reported of itself and where it [last] was. */
    @Synchronized
    fun lastDetail(uid: Long, last: Report?): Map<String, Any?> {
        val p = profiles[uid] ?: throw ApiException(400, 10001, "no such user")
        val d = devices[uid] ?: JsonObject()
        fun str(key: String) = d.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        return mapOf(
            "nickName" to p.get("nickname").asString, "registerTime" to (p.get("signTime")?.asLong ?: 0L),
            "registerDevice" to str("device"), "region" to str("country"), "lastVersion" to str("appver"),
            "lastDevice" to "${str("brand")} ${str("model")}".trim(), "osType" to str("osType"), "lastSystem" to str("sysver"),
            "lastOnlineTime" to (last?.dataTime ?: 0L), "lastLocationLat" to (last?.latitude ?: 0.0),
            "lastLocationLon" to (last?.longitude ?: 0.0), "lastLocationMsg" to (last?.let { "${it.latitude},${it.longitude}" } ?: ""),
        )
    }

    @Synchronized
    fun pushToken(uid: Long, info: JsonObject): String {
        devices.getOrPut(uid) { JsonObject() }.add("pushToken", info)
        return "ok"
    }

    /** A new session: access token (JWT, [TOKEN_S] seconds) and refresh token; older ones end. */
    private fun issue(uid: Long): JsonObject {
        sessions.values.removeAll { it.uid == uid }
        refreshTokens.values.removeAll { it == uid }
        val iat = System.currentTimeMillis() / 1000
        val access = jwt(uid, iat, iat + TOKEN_S)
        val refresh = ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
        sessions[access] = Session(uid, iat + TOKEN_S)
        refreshTokens[refresh] = uid
        StubServer.log("user $uid signed in")
        return token(uid, access, refresh)
    }

    private fun token(uid: Long, access: String, refresh: String): JsonObject {
        val s = sessions[access]!!
        val info = profile(uid).apply {
            addProperty("iat", s.exp - TOKEN_S)
            addProperty("exp", s.exp)
        }
        return JsonObject().apply {
            addProperty("accessToken", access)
            addProperty("thirdAccessToken", "")
            addProperty("openId", "")
            addProperty("tokenType", "Bearer")
            addProperty("refreshToken", refresh)
            add("userInfo", info)
            addProperty("shareFriendId", 0)
            addProperty("idToken", "")
            addProperty("defaultRegion", "")
            addProperty("check", false)
        }
    }

    private fun jwt(uid: Long, iat: Long, exp: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val jti = ByteArray(12).also { random.nextBytes(it) }.let { enc.encodeToString(it) }
        val claims = enc.encodeToString("""{"sub":"$uid","jti":"$jti","iat":$iat,"exp":$exp}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$head.$claims." + enc.encodeToString(mac.doFinal("$head.$claims".toByteArray()))
    }

    companion object {
        const val RESEND_S = 60L
        const val EXPIRE_MS = 5 * 60_000L
        const val TOKEN_S = 2 * 3600L
        private val SERVER_OWNED = setOf("userId", "identifier", "identityType", "phone", "signupStatus", "exp", "iat")
        private val CONFIG_SWITCHES = setOf("earthquakeWarning", "comeNewCity")
    }
}
