// Stands in for the app's MQTT host: a real MQTT 5 broker (Debian's mosquitto, installed by .ci/run) started
// on a free loopback port with TLS, as the app's client (sslWithDefaultConfig) expects, and the chat server's
// part of that host, which the broker itself lacks: it takes what clients publish on "i/u" (MsgData JSON) and
// answers a CHAT (201) with the send result (msgStatusCode) to the sender and the ChatData, numbered with the
// server's sequence, to the receiver ("i/d/{uid}", or "i/g/{gid}" for a group) and to the sender's own devices.
// It keeps each one-to-one message it relays, which the two users pull as their offline messages (list-offline-msg)
// and a member as the chat's history (list-resume-msg), and a robot's (list-robot-msg),
// and notes the day of each between two friends as a chat day of their spark (Sparks). Its sender may take one back,
// a group's too (withdraw-msg): both users, or the group, get a recall notice naming it.
// A position a phone publishes on its geo topic ("g/u/p/{uid}", protobuf) is kept with the reported ones (Positions)
// and passed on, retained, to the topic its friends follow ("g/d/p/{uid}"). Server notices go to "i/d/{uid}" (notify).
// start() sets telnonor.broker (host:port), which MainRepository.getWssUrl returns.
package io.telnonor.stub.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

object StubBroker {
    /** The setting MainRepository.getWssUrl reads. */
    const val PROPERTY = "telnonor.broker"
    const val TOPIC_SEND = "i/u"
    private const val TLS_PROPERTY = "telnonor.broker.tls"
    private const val CHAT = 201
    private const val CHAT_RESP = 202
    private const val NOTIFICATION = 2001

    private val gson = Gson()
    private var process: Process? = null
    private var relay: Mqtt5AsyncClient? = null
    private var address = ""
    private var seq = 0L
    private var notices = 0
    private val lastSeq = HashMap<String, Long>()
    /** Each one-to-one ChatData relayed, in sequence order, with its sender and receiver. */
    private val chats = ArrayList<Pair<Set<Long>, JsonObject>>()

    /** Starts the broker and the chat routing once; returns "127.0.0.1:port". */
    @Synchronized
    fun start(): String {
        if (process == null) {
            val dir = tls()
            val cert = File(dir, "cert.pem")
            val key = File(dir, "key.pem")

            val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            val conf = File(dir, "mosquitto-$port.conf")
            conf.writeText(
                """
                user root
                persistence false
                log_dest stdout
                log_type error
                log_type warning
                listener $port 127.0.0.1
                certfile ${cert.path}
                keyfile ${key.path}
                allow_anonymous true
                """.trimIndent() + "\n"
            )
            val p = ProcessBuilder("mosquitto", "-c", conf.path).redirectErrorStream(true)
                .redirectOutput(File(dir, "mosquitto-$port.log")).start()
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
            waitForPort(port, p)
            process = p
            address = "127.0.0.1:$port"
            relay = startRelay(port)
            StubServer.log("mqtt broker on $address")
        }
        System.setProperty(PROPERTY, address)
        return address
    }

    /**
     * The broker's key and certificate, and a trust store holding the certificate, made once per JVM (test
     * classes run in sandboxes of their own, but the platform's TLS keeps the trust store it first read).
     */
    private fun tls(): File {
        System.getProperty(TLS_PROPERTY)?.let { File(it) }?.takeIf { File(it, "trust.p12").exists() }?.let { return it }
        val dir = Files.createTempDirectory("stub-broker").toFile().apply { deleteOnExit() }
        val cert = File(dir, "cert.pem")
        val key = File(dir, "key.pem")
        val trust = File(dir, "trust.p12")
        run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2", "-subj", "/CN=127.0.0.1",
            "-addext", "subjectAltName=IP:127.0.0.1,DNS:localhost", "-keyout", key.path, "-out", cert.path)
        run(File(System.getProperty("java.home"), "bin/keytool").path, "-importcert", "-noprompt", "-alias", "broker",
            "-file", cert.path, "-keystore", trust.path, "-storetype", "PKCS12", "-storepass", "changeit")
        // The app's client trusts the platform's store: on this machine that store holds the broker's certificate.
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty(TLS_PROPERTY, dir.path)
        return dir
    }

    private fun run(vararg cmd: String) {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.readBytes().toString(Charsets.UTF_8)
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw IllegalStateException("${cmd[0]} failed: $out")
    }

    private fun waitForPort(port: Int, p: Process) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (!p.isAlive) throw IllegalStateException("mosquitto exited with ${p.exitValue()}")
            try {
                Socket(InetAddress.getLoopbackAddress(), port).close()
                return
            } catch (_: Exception) {
                Thread.sleep(50)
            }
        }
        throw IllegalStateException("mosquitto did not listen on $port")
    }

    /** The server's own client on the broker: it reads "i/u" and publishes the answers. */
    private fun startRelay(port: Int): Mqtt5AsyncClient {
        // The server's own client trusts the broker's certificate by name, whatever the platform's TLS has cached.
        val trust = KeyStore.getInstance("PKCS12").apply {
            File(tls(), "trust.p12").inputStream().use { load(it, "changeit".toCharArray()) }
        }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }
        val client = MqttClient.builder().useMqttVersion5().identifier("stub-chat-server")
            .serverHost("127.0.0.1").serverPort(port)
            .sslConfig().trustManagerFactory(tmf).applySslConfig().buildAsync()
        client.publishes(MqttGlobalPublishFilter.SUBSCRIBED) {
            if (it.topic.toString().startsWith("g/u/p/")) onPosition(client, it) else onSend(client, it)
        }
        client.connectWith().cleanStart(true).send().get(10, TimeUnit.SECONDS)
        client.subscribeWith().topicFilter(TOPIC_SEND).qos(MqttQos.AT_LEAST_ONCE).send().get(10, TimeUnit.SECONDS)
        client.subscribeWith().topicFilter("g/u/p/+").qos(MqttQos.AT_LEAST_ONCE).send().get(10, TimeUnit.SECONDS)
        return client
    }

    private fun onSend(client: Mqtt5AsyncClient, publish: Mqtt5Publish) {
        try {
            val msg = JsonParser.parseString(String(publish.payloadAsBytes, Charsets.UTF_8)).asJsonObject
            if (msg.get("msgType")?.asInt != CHAT) return
            val req = msg.getAsJsonObject("data")
            // Kept before the sender hears it went: she may take it back at once.
            deliver(client, req)
            publish(client, "i/d/${req.get("senderId").asLong}", JsonObject().apply {
                addProperty("msgType", CHAT_RESP)
                addProperty("msgStatusCode", 200)
                addProperty("errorCode", 200)
                addProperty("clientMsgId", req.get("clientMsgId").asString)
                addProperty("timestamp", System.currentTimeMillis())
            })
            val (senderId, receiverId) = req.get("senderId").asLong to req.get("receiverId").asLong
            if (req.get("sessionType").asInt == 0 && receiverId in StubServer.im.friendsOf(senderId)) StubServer.sparks.chatted(senderId, receiverId, java.time.LocalDate.now())
        } catch (e: Exception) {
            StubServer.log("chat relay: bad message on ${publish.topic}: $e")
        }
    }

    /** A server notice (NOTIFICATION, NotifyDataModel) of [contentType] with [content] to [uid]'s devices, while the broker runs. */
    fun notify(uid: Long, contentType: Int, content: JsonObject) {
        val client = relay ?: return
        StubServer.log("notice $contentType to $uid via i/d/$uid")
        publish(client, "i/d/$uid", JsonObject().apply {
            addProperty("msgType", NOTIFICATION)
            add("data", JsonObject().apply {
                addProperty("id", synchronized(this@StubBroker) { ++notices })
                addProperty("contentType", contentType)
                addProperty("timestamp", System.currentTimeMillis())
                add("content", content)
            })
        })
    }

    /** The number of the newest message in [sessionId], as its members' phones last got it. */
    @Synchronized
    fun newest(sessionId: String): Long = lastSeq[sessionId] ?: 0L

    /** A message id in the phones' form (MessageEntity.newClientMsgId: the time, then a unique part), as chats order by it. */
    private fun msgId(now: Long, n: Long) = (now * 1000).toString().padStart(19, '0') + "%013x".format(n)

    /** A message the server sends in [senderId]'s name (an ask of theirs, empty content unless given), one-to-one or ([sessionType] 1) to a group: relayed and kept as a client's. */
    fun tell(senderId: Long, receiverId: Long, contentType: Int, content: JsonObject = JsonObject(), sessionType: Int = 0) = deliver(relay, JsonObject().apply {
        addProperty("clientMsgId", msgId(System.currentTimeMillis(), seq + 1))
        addProperty("senderId", senderId)
        addProperty("receiverId", receiverId)
        addProperty("sessionType", sessionType)
        addProperty("contentType", contentType)
        add("content", content)
    })

    /** A message sent ([req], as a client publishes it) goes, numbered, to its receiver and the sender's devices, and is kept. */
    private fun deliver(client: Mqtt5AsyncClient?, req: JsonObject) {
        val clientMsgId = req.get("clientMsgId").asString
        val senderId = req.get("senderId").asLong
        val receiverId = req.get("receiverId").asLong
        val sessionType = req.get("sessionType").asInt
        val sessionId = when (sessionType) {
            0 -> "0_${minOf(senderId, receiverId)}_${maxOf(senderId, receiverId)}"
            1 -> "1_$receiverId"
            else -> "2_-1_${if (senderId in StubServer.social.robots) senderId else receiverId}"
        }
        val now = System.currentTimeMillis()
        val (current, last) = synchronized(this) {
            val n = ++seq
            n to (lastSeq.put(sessionId, n) ?: 0L)
        }
        val data = JsonObject().apply {
            addProperty("clientMsgId", clientMsgId)
            addProperty("msgSeq", current)
            add("sender", sender(senderId))
            addProperty("sessionId", sessionId)
            addProperty("operation", 0)
            addProperty("operationMsgId", "")
            addProperty("sessionType", sessionType)
            addProperty("contentType", req.get("contentType").asInt)
            addProperty("timestamp", now)
            add("content", req.get("content") ?: JsonObject())
            add("referenceMsg", req.get("referenceMsg")?.takeIf { it.isJsonObject } ?: JsonNull.INSTANCE)
            addProperty("currentMsgId", current)
            addProperty("lastMsgId", last)
            addProperty("groupId", if (sessionType == 1) receiverId else 0L)
        }
        val chat = JsonObject().apply {
            addProperty("msgType", CHAT)
            add("sessions", JsonArray().apply { add(sessionId) })
            add("data", data)
        }
        // A group's messages are kept too, with no users (their members pull them elsewhere), for their senders to take back.
        synchronized(this) { chats.add((if (sessionType != 1) setOf(senderId, receiverId) else emptySet()) to data) }
        val to = if (sessionType == 1) listOf("i/g/$receiverId") else listOf("i/d/$receiverId", "i/d/$senderId").distinct()
        if (client != null) to.forEach { publish(client, it, chat) }
        StubServer.log("chat $clientMsgId $senderId -> $receiverId seq $current via ${to.joinToString()}")
    }

    /**
     * POST /app/im/web/msg/list-offline-msg: the one-to-one messages sent to [uid] after msgSeq, in order; its own lines
     * stay on the phone that sent them (or were deleted there), as the phones ask from 0 at each connection.
     */
    @Synchronized
    fun offlineMessages(uid: Long, body: JsonObject): List<JsonObject> {
        val after = body.get("msgSeq")?.asLong ?: 0L
        return chats.filter { (users, data) ->
            uid in users && data.get("sessionType").asInt == 0 && data.getAsJsonObject("sender").get("userId").asLong != uid && data.get("msgSeq").asLong > after
        }.map { it.second }
    }

    /** POST /app/im/web/msg/list-robot-msg (OfflineMsgRet): a page of the robot robotId's chat with [uid] after lastMsgId. */
    @Synchronized
    fun robotMessages(uid: Long, body: JsonObject): JsonObject = JsonObject().apply {
        val after = body.get("lastMsgId")?.asLong ?: 0L
        add("data", JsonArray().apply { chat(uid, body.get("robotId").asLong, 2).filter { it.get("msgSeq").asLong > after }.take(20).forEach { add(it) } })
        addProperty("size", 20)
    }

    /**
     * POST /app/im/web/msg/list-resume-msg: a page of [uid]'s chat with partnerId, her own lines too, over the last 1, 3, 6 or
     * 12 months (period 0-3), after lastMsgId: the history a member downloads again.
     */
    @Synchronized
    fun history(uid: Long, body: JsonObject): List<JsonObject> {
        val since = java.time.ZonedDateTime.now().minusMonths(listOf(1L, 3, 6, 12)[body.get("period").asInt]).toInstant().toEpochMilli()
        val after = body.get("lastMsgId")?.asLong ?: 0L
        return chat(uid, body.get("partnerId").asLong, body.get("sessionType").asInt).filter { it.get("timestamp").asLong >= since && it.get("currentMsgId").asLong > after }.take(20)
    }

    /** The messages between [uid] and [other] of [sessionType] (0 one-to-one, 2 a robot's), in order. */
    private fun chat(uid: Long, other: Long, sessionType: Int) =
        chats.filter { (users, data) -> users == setOf(uid, other) && data.get("sessionType").asInt == sessionType }.map { it.second }

    /** The texts [uid] sent in one-to-one chats, in the order relayed (not the spark notices the server sends in their name). */
    @Synchronized
    fun relayed(uid: Long): List<String> =
        chats.filter { it.first.isNotEmpty() }.map { it.second }.filter { it.getAsJsonObject("sender").get("userId").asLong == uid && it.get("contentType").asInt != 1061 }.map { it.getAsJsonObject("content").get("text")?.asString ?: "" }

    /**
     * POST /app/im/web/msg/withdraw-msg: [uid] takes back a message they sent. A recall notice (1018) naming it, numbered
     * after it in its chat, goes to both users as a chat message and with the receiver's offline messages, or to a group's topic.
     */
    fun withdraw(uid: Long, body: JsonObject): Map<String, Boolean> {
        val clientMsgId = body.get("clientMsgId").asString
        val (users, notice) = synchronized(this) {
            val (users, data) = chats.lastOrNull { it.second.get("clientMsgId").asString == clientMsgId }
                ?: throw ApiException(400, 10010, "no such message")
            if (data.getAsJsonObject("sender").get("userId").asLong != uid) throw ApiException(400, 10011, "not the sender")
            val n = ++seq
            val now = System.currentTimeMillis()
            val notice = data.deepCopy().apply {
                addProperty("clientMsgId", msgId(now, n))
                addProperty("msgSeq", n)
                addProperty("currentMsgId", n)
                addProperty("lastMsgId", lastSeq.put(data.get("sessionId").asString, n) ?: 0L)
                addProperty("contentType", 1018)
                addProperty("timestamp", now)
                add("content", JsonObject().apply { addProperty("clientMsgId", clientMsgId) })
                add("referenceMsg", JsonNull.INSTANCE)
            }
            chats.add(users to notice)
            users to notice
        }
        val chat = JsonObject().apply {
            addProperty("msgType", CHAT)
            add("sessions", JsonArray().apply { add(notice.get("sessionId")) })
            add("data", notice)
        }
        if (users.isEmpty()) publish(relay!!, "i/g/${notice.get("groupId").asLong}", chat) else users.forEach { publish(relay!!, "i/d/$it", chat) }
        StubServer.log("withdraw $clientMsgId by $uid")
        return mapOf("success" to true)
    }

    /** A phone's position on "g/u/p/{uid}": kept as reported (as the uid's), then retained on "g/d/p/{uid}" for its friends. */
    @OptIn(ExperimentalSerializationApi::class)
    private fun onPosition(client: Mqtt5AsyncClient, publish: Mqtt5Publish) {
        try {
            val uid = publish.topic.toString().substringAfterLast('/').toLong()
            StubServer.positions.report(uid, publish.payloadAsBytes.takeIf { it.isNotEmpty() } ?: return)
            val kept = ProtoBuf.encodeToByteArray(StubServer.positions.lastOf(uid)!!)
            client.publishWith().topic("g/d/p/$uid").qos(MqttQos.AT_LEAST_ONCE).retain(true).payload(kept).send()
            StubServer.log("position of $uid via g/d/p/$uid")
        } catch (e: Exception) {
            StubServer.log("geo relay: bad position on ${publish.topic}: $e")
        }
    }

    private fun sender(uid: Long): JsonObject {
        val profile = runCatching { StubServer.accounts.profile(uid) }.getOrNull()
        fun field(name: String): String = profile?.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("nickname", field("nickname"))
            addProperty("avatar", field("avatar"))
            addProperty("userType", 0)
        }
    }

    private fun publish(client: Mqtt5AsyncClient, topic: String, body: JsonElement) {
        client.publishWith().topic(topic).qos(MqttQos.AT_LEAST_ONCE).payload(gson.toJson(body).toByteArray()).send()
    }
}
