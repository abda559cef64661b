/*
 * Wraps an MQTT 5 connection for the signed-in user, turning incoming publishes into three shared
 * flows and reporting connection progress through an integer LiveData state. Incoming messages are
 * routed by topic prefix. "f/" topics become InfoData, with owner and key taken from the topic
 * path. "g/" payloads are protobuf-decoded paths, and every other payload is parsed as a JSON
 * object. connect opens the link only when a current user exists and the state is
 * CONN_STATE_DISCONNECT; sends go out only while the state reads CONN_STATE_CONNECTED. The failure
 * callback chooses between re-authenticating, logging out, stopping or a delayed reconnect whose
 * interval grows between attempts.
 */
package io.telnonor.lite.im.msghub

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.datatypes.Mqtt5UserProperties
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5ConnAckException
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5DisconnectException
import com.hivemq.client.mqtt.mqtt5.lifecycle.Mqtt5ClientDisconnectedContext
import com.hivemq.client.mqtt.mqtt5.lifecycle.Mqtt5ClientReconnector
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAckReasonCode
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5WillPublish

import io.telnonor.lite.im.conn.data.InfoData
import io.telnonor.lite.im.conn.data.InfoDataObj
import io.telnonor.lite.im.conn.data.MsgData
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.InAPP
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.net.mqtt.UTMQTT
import io.cybezo.core.user.UserCenter

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

class MsgHub(val context: Context) {
    var connectTimeStamp: Long = 0
    private var wssUrl: String? = null

    private val log = CTLog("UTIM")
    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the others, and the handler
     * logs uncaught errors.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            log.e(throwable.toString(), throwable)
        })
    /**
     * Sent with the first connect, with the re-login connect and with every delayed reconnect, so
     * each attempt carries the platform and app version.
     */
    private val connUserProp = Mqtt5UserProperties.builder().add("ostype", "android")
        .add("appver", MainRepository.getAppV().toString())
        .build()

    /**
     * The states are ordered, and the failure callback compares them numerically: only CONNECTING
     * and CONNECTED, the values above WAIT, trigger recovery.
     */
    companion object {
        const val CONN_STATE_DISCONNECT = 0
        const val CONN_STATE_WAIT = 1
        const val CONN_STATE_CONNECTING = 2
        const val CONN_STATE_CONNECTED = 3

    }

    /**
     * Current reconnect delay in milliseconds. onOpen, onClose and connect reset it to 2000, and
     * delayReconnect grows it.
     */
    private var reconnectInterval = 2 * 1000L
    private val mqttConn = UTMQTT(context).apply {
        onMsgReceive = { publish ->
            try {
                val topic = publish.topic.toString()
                val data = publish.payloadAsBytes
                val isRetain = publish.isRetain
                if (topic.startsWith("f/")) { // owner uid and key are taken from the topic segments
                    try {
                        // A topic such as "f/a/b/42/name" splits into five segments, giving uid 42
                        // and key "name". A non-numeric uid segment throws, and the catch drops
                        // the message silently.
                        val s = topic.split("/")
                        if (s.size >= 4) {
                            val infoOwnerUid = s[3].toLong()
                            val infoKey = s[4]
                            val infoData = InfoData(infoOwnerUid, infoKey, data)
                            scope.launch {
                                infoFlow.emit(infoData)
                            }
                        }
                    } catch (_: Exception) {
                    }
                } else if (topic.startsWith("g/")) {
                    try {
                        val userPath =
                            ProtoBuf.decodeFromByteArray(ClientUserPath.serializer(), data)
                        // Copies the broker's retain flag onto the decoded object, so collectors
                        // can see whether a path was stored or live.
                        if (isRetain) {
                            userPath.isRetain = true
                        }
                        scope.launch {
                            geoFlow.emit(userPath)
                        }
                    } catch (e: Exception) {
                        log.e("decode geo failed at topic:$topic e:$e")
                    }
                } else {
                    try {
                        val json = String(data)
                        // The payload must be a JSON object; a parse failure is logged with the
                        // topic and raw text, and the message is dropped.
                        val jsonObject = Gson().fromJson(json, JsonObject::class.java)
                        log.d(" topic:$topic  data:${String(data)}")
                        scope.launch {
                            msgFlow.emit(jsonObject)
                        }
                    } catch (e: Exception) {
                        log.e("$e  topic:${topic}  data:${String(data)}")
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Marks the link connected, records when, and resets the backoff so the next outage starts
        // again at 2 seconds.
        onOpen = {
            log.d("onopen called")
            connectingState.postValue(CONN_STATE_CONNECTED)
            connectTimeStamp = System.currentTimeMillis()
            reconnectInterval = 2000
        }

        // Recovery runs only while the state is above CONN_STATE_WAIT, so a failure arriving after
        // the state has become DISCONNECT does nothing.
        onFailure = { disContext, e, token ->
            log.d("onfailure called e:$e connectionState:${connectingState.value}")
            if (connectingState.value!! > CONN_STATE_WAIT) {
                connectingState.postValue(CONN_STATE_CONNECTING)
                if (e is Mqtt5ConnAckException) {
                    // The token manager is handed the rejected token. A new connect to the same
                    // host:port then uses whatever access token currUser holds at that point, and
                    // without a user the state falls back to DISCONNECT.
                    if (e.mqttMessage.reasonCode == Mqtt5ConnAckReasonCode.NOT_AUTHORIZED) {
                        log.d("NOT_AUTHORIZED received, start get token")
                        val userCenter = UserCenter.getInstance(this@apply.context)
                        userCenter.tokenRefreshMgr.handle401(token)
                        userCenter.currUser?.let { u ->
                            connectingState.postValue(CONN_STATE_CONNECTING)
                            connect(
                                u.id.toString(),
                                u.id.toString(),
                                u.token.accessToken,
                                disContext.clientConfig.serverHost + ":" + disContext.clientConfig.serverPort,
                                getWillPublish(),
                                connUserProp
                            )
                        } ?: kotlin.run {
                            connectingState.postValue(CONN_STATE_DISCONNECT)
                        }
                    } else {
                        log.d("reconnect with delay:$reconnectInterval")
                        delayReconnect(disContext as Mqtt5ClientDisconnectedContext)

                    }
                } else if (e is Mqtt5DisconnectException) {
                    log.d("Mqtt5DisconnectException code:${e.mqttMessage.reasonCode}")
                    // Under MQTT 5 this code means another client took the same session; the user
                    // is logged out on the main scope with a kickout reason, and the state is left
                    // at CONNECTING.
                    if (e.mqttMessage.reasonCode == Mqtt5DisconnectReasonCode.SESSION_TAKEN_OVER) {
                        log.d("SESSION_TAKEN_OVER received, apply logout")
                        MainScope().launch {
                            UserCenter.getInstance(this@apply.context)
                                .logoutWithReason("cybezo.user.logout.reason.kickout")
                        }
                    } else if (e.mqttMessage.reasonCode == Mqtt5DisconnectReasonCode.NORMAL_DISCONNECTION) {
                        // A normal disconnection ends recovery without scheduling a reconnect.
                        connectingState.postValue(CONN_STATE_DISCONNECT)
                    } else {
                        log.d("reconnect with delay:$reconnectInterval")
                        delayReconnect(disContext as Mqtt5ClientDisconnectedContext)
                    }
                } else {
                    log.d("reconnect with delay:$reconnectInterval")
                    delayReconnect(disContext as Mqtt5ClientDisconnectedContext)
                }
            }
        }

        // Any close sets the state to DISCONNECT and resets the backoff.
        onClose = { code, reason ->
            val codeInt = code.toInt()
            connectingState.postValue(CONN_STATE_DISCONNECT)
            reconnectInterval = 2 * 1000L
        }
    }

    /**
     * Callbacks update it with postValue, which works from any thread. connect assigns value
     * directly, which LiveData allows only on the main thread.
     */
    var connectingState = MutableLiveData<Int>(CONN_STATE_DISCONNECT)

    private val localHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
        }
    }

    fun init(isBackground: Boolean) {
    }

    /**
     * Each flow has one extra buffer slot. If nothing is collecting, emitted values are discarded,
     * and a slow collector makes emit suspend inside scope rather than inside the MQTT callback.
     */
    private val msgFlow: MutableSharedFlow<JsonObject> = MutableSharedFlow(extraBufferCapacity = 1)
    fun msgFlow(): Flow<JsonObject> = msgFlow
    private val infoFlow: MutableSharedFlow<InfoData> = MutableSharedFlow(extraBufferCapacity = 1)
    fun infoFlow(): Flow<InfoData> = infoFlow
    private val geoFlow: MutableSharedFlow<ClientUserPath> = MutableSharedFlow(extraBufferCapacity = 1)
    fun geoFlow(): Flow<ClientUserPath> = geoFlow

    /**
     * Reified, so T is fixed at the call site. The flow collects infoFlow for one key and decodes
     * each payload as protobuf T. Payloads of zero or one byte, or ones that fail to decode, still
     * emit an item with the uid and key but a null object.
     */
    inline fun <reified T> regInfoFlow(key: String): Flow<InfoDataObj<T?>> = flow {
        infoFlow().filter {
            it.key == key
        }.collect {
            val obj = if (it.data.size > 1) {
                try {
                    ProtoBuf.decodeFromByteArray<T>(it.data)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val infoObj = InfoDataObj(it.uid, it.key, obj)
            emit(infoObj)
        }
    }

    /**
     * Asks the client's reconnector to retry after the current interval with the same user
     * properties, then grows the interval. It doubles 2000, 4000 … 128000; the next doubling to
     * 256000 exceeds 180000, so a random value from 180000 to 300000 is chosen. Each later
     * doubling exceeds the cap again and re-randomizes.
     */
    private fun delayReconnect(context: Mqtt5ClientDisconnectedContext) {
        (context.reconnector.delay(reconnectInterval.toLong(), TimeUnit.MILLISECONDS)
            .connectWith().userProperties(connUserProp).applyConnect() as Mqtt5ClientReconnector)
            .reconnect(true)
        // doubling backoff; past 3 minutes pick a random delay between 3 and 5 minutes
        reconnectInterval *= 2
        if (reconnectInterval > 180000L) {
            reconnectInterval = (180000L..300000L).random(Random.Default)
        }
    }

    /**
     * Feeds InfoData into the same stream that "f/" topics use, so regInfoFlow collectors receive
     * it too.
     */
    fun emitInfoData(infoData: InfoData) {
        scope.launch {
            infoFlow.emit(infoData)
        }
    }

    /**
     * Repeated calls while the state is CONNECTING or CONNECTED do nothing, and without a current
     * user the call only stores the url.
     */
    fun connect(url: String) {
        log.d("connect called")
        wssUrl = url
        val u = UserCenter.getInstance(context).currUser
        if (u != null) {
            if (connectingState.value != null && connectingState.value == CONN_STATE_DISCONNECT) {
                log.d("start connect, curr state:" + connectingState.value.toString())
                connectingState.value = CONN_STATE_CONNECTING
                reconnectInterval = 2 * 1000
                mqttConn.connect(
                    u.id.toString(),
                    u.id.toString(),
                    u.token.accessToken,
                    url,
                    getWillPublish(),
                    connUserProp
                )

            }
        }
    }

    /**
     * Builds a retained QoS 1 will on the in-app topic carrying InAPP(0, current uid). Under MQTT
     * 5, the broker publishes it when the session ends without a clean disconnect and is not
     * resumed within the 60-second delay.
     */
    private fun getWillPublish() = Mqtt5WillPublish.builder()
            .topic(MQTTTopic.getTopicInApp())
            .qos(MqttQos.AT_LEAST_ONCE)
            .delayInterval(60L)
            .retain(true)
            .payload(ProtoBuf.encodeToByteArray(InAPP.serializer(), InAPP(0, UserCenter.currUid)))
            .build()

    /**
     * Wraps the type and data in MsgData with 2 as its second field and sends it as JSON to "i/u".
     * When not connected, the message is dropped without error.
     */
    fun sendMsg(
        msgType: MsgType,
        data: Any,
        topic: String = "",
        retain: Boolean = false
    ) {
        val msg = MsgData(msgType.type, 2, data)
        if (connectingState.value != null && connectingState.value == CONN_STATE_CONNECTED) {
            mqttConn.send("i/u", Gson().toJson(msg).toByteArray())
        }
    }

    /**
     * Protobuf-encodes data with its reified type and delegates to the byte-array overload.
     */
    inline fun <reified T> publishProfile(topic: String, data: T) {
        publishProfile(topic, ProtoBuf.encodeToByteArray(data))
    }
    /**
     * Sends raw bytes to any topic, dropping them unless the state is CONNECTED.
     */
    fun publishProfile(topic: String, dataArray: ByteArray) {
        if (connectingState.value != null && connectingState.value == CONN_STATE_CONNECTED) {
            mqttConn.send(topic, dataArray)
        }
    }


    /**
     * Wraps a single topic in a list for the list overload.
     */
    fun subTopic(topic: String) {
        subTopic(arrayListOf(topic))
    }

    fun subTopic(topics: List<String>) {
        mqttConn.subscribeTopics(topics)
    }

    fun unSubTopic(topic: String) {
        unSubTopic(arrayListOf(topic))
    }

    fun unSubTopic(topics: List<String>) {
        mqttConn.unSubscribeTopics(topics)
    }

    /**
     * Only closes the connection with code 1001; it neither cancels scope nor sets the state
     * itself.
     */
    fun destroy() {
        mqttConn.close(1001)
    }

}
