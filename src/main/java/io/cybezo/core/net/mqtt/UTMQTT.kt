/*
 * Wraps one HiveMQ MQTT 5 async client and forwards connection, message, failure and close events
 * to optional callback properties. connect must run first: it splits "host:port", builds the
 * client with username and token auth over TLS, registers msgCb for incoming publishes and then
 * sends CONNECT. topicList records subscribed topics in insertion order so reSubTopic can replay
 * them and unSubscribeAllTopic can drop them at the broker while keeping the record. Both send
 * overloads publish at QoS 1 and report the outcome through a Boolean callback.
 */
package io.cybezo.core.net.mqtt

import android.content.Context

import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.datatypes.MqttTopicFilter
import com.hivemq.client.mqtt.lifecycle.MqttClientDisconnectedContext
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient
import com.hivemq.client.mqtt.mqtt5.datatypes.Mqtt5UserProperties
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5WillPublish

import io.telnonor.utils.toHex
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.configs.TrustFactory

import java.util.Collections
import java.util.function.Consumer

import kotlin.jvm.optionals.getOrNull

class UTMQTT(val context: Context) {
    private val log = CTLog("UTMQTT")

    private val trust = TrustFactory.getSocketFactory(context)
    private var client: Mqtt5AsyncClient? = null

    var onOpen: (() -> Unit)? = null
    var onMsgReceive: ((Mqtt5Publish) -> Unit)? = null
    var onFailure: ((MqttClientDisconnectedContext, Throwable, String) -> Unit)? = null
    var onClose: ((Int, String) -> Unit)? = null


    private var mUrl : String = ""
    private var mPort = 0


    /**
     * A synchronized LinkedHashSet keeps each topic once, in the order first added, and makes
     * single add, remove and contains calls atomic.
     */
    private val topicList : MutableCollection<String> = Collections.synchronizedCollection(linkedSetOf())

    fun connect(
        clientId: String,
        uid: String,
        token: String,
        url: String,
        willPublish: Mqtt5WillPublish? = null,
        userProperties: Mqtt5UserProperties,
    ) {
        log.d("connect to $url with client_id:$clientId uid:$uid, userProp:$userProperties")
        // The url needs a host, a colon and a numeric port, so "host:8883" gives host "host" and
        // port 8883. Without a colon, hosts[1] throws, and a non-numeric port throws
        // NumberFormatException.
        val hosts = url.split(":")
        mUrl = hosts[0]
        mPort = hosts[1].toInt()

        client = MqttClient.builder()
            .useMqttVersion5()
            .serverHost(mUrl)
            .serverPort(mPort)
            .identifier(clientId)
            .simpleAuth()
            .username(uid)
            .password(token.toByteArray())
            .applySimpleAuth()
            .willPublish(willPublish)
            .addConnectedListener {
                log.d("connected")
                onOpen?.invoke()
            }.addDisconnectedListener {
                log.d("connect state:${this@UTMQTT.client?.state} reason:${it.cause}")
                // A client already in the DISCONNECTED state is reported as a normal close with
                // code 1000. Any other state goes to onFailure with the cause and the token used
                // for this connect.
                if (this@UTMQTT.client?.state == MqttClientState.DISCONNECTED) {
                    onClose?.invoke(1000, "")
                } else {
                    onFailure?.invoke(it, it.cause, token)
                }

            }.sslWithDefaultConfig()
            .buildAsync()
        // The handler is attached before CONNECT is sent, so messages delivered as soon as the
        // session resumes also reach msgCb.
        client!!.publishes(MqttGlobalPublishFilter.ALL, msgCb)

        // With cleanStart false and a 60 second session expiry, the broker may keep this client's
        // subscriptions and queued QoS 1 messages for up to 60 seconds after a disconnect.
        // Keep-alive is also 60 seconds.
        client!!.connectWith()
            .userProperties(userProperties)
            .keepAlive(60)
            .cleanStart(false)
            .sessionExpiryInterval(60L)
            .send()
    }

    fun close(code : Int, reason: String? = null) {
        client?.disconnect()
    }

    private val msgCb = object : Consumer<Mqtt5Publish> {
        override fun accept(t: Mqtt5Publish) {
            val topic = t.topic
            // The payload is hex-encoded only for the log line; the callback receives the
            // untouched publish.
            val bytes = t.payloadAsBytes.toHex()
            log.d("msg receive at topic:$topic msg:$bytes")
            onMsgReceive?.invoke(t)
        }
    }

    fun subscribeTopics(topics: List<String>, force : Boolean = false) {
        log.d("sub topic:$topics")

        // If connect has not run, builder is null and nothing is sent, but the topics are still
        // added to topicList, so a later reSubTopic sends them.
        val builder = client?.subscribeWith()
        // Only the last applied subscription builder is sent
        var complete: Mqtt5AsyncClient.Mqtt5SubscribeAndCallbackBuilder.Complete? = null
        topics.forEach {
            // Without force, a cached topic is skipped. For example, with {a} cached,
            // subscribeTopics([a, b]) subscribes only b.
            if (!force && topicList.contains(it)) {
                return@forEach
            }
            topicList.add(it)
            complete = builder?.addSubscription()?.topicFilter(it)?.qos(MqttQos.AT_LEAST_ONCE)
                ?.applySubscription()
        }
        // complete stays null when every topic was skipped, so no SUBSCRIBE is sent.
        complete?.send()
            ?.whenComplete { _, u ->
                if (u != null) {
                    log.d("sub topic error e:$u $topics ")
                } else {
                    log.d("sub topic success :$topics")
                }
            }
    }

    fun reSubTopic() {
        log.d("resub topic")
        // force is true, so every cached topic is resubscribed, including ones the broker may
        // still hold.
        subscribeTopics(topicList.toList(), true)
    }

    fun unSubscribeTopics(topics: List<String>, remove: Boolean = true) {
        if (topics.isEmpty()) return

        log.d("unsub tpoic:$topics")

        val filters = ArrayList<MqttTopicFilter>()
        topics.forEach {
            val filter =
                MqttTopicFilter.of(it)
            filters.add(filter)
            // Passing false keeps the topic cached so that reSubTopic can restore it later.
            if (remove) {
                topicList.remove(it)
            }
        }

        client?.unsubscribeWith()
            ?.addTopicFilters(filters)
            ?.send()
            ?.thenAccept {
                log.d("unsub topic:$topics success")
            }
    }

    fun unSubscribeAllTopic() {
        log.d("unsub all topic")
        unSubscribeTopics(topicList.toList(), false)
    }

    fun clearTopicCache() {
        topicList.clear()
    }

    fun send(
        topic: String,
        data: ByteArray,
        retain : Boolean = false,
        cb: ((Boolean) -> Unit)? = null
    ) {
        try {
            if (topic.isEmpty()) {
                cb?.invoke(false)
                log.d("try send msg to empty topic")
                return
            }
            log.d("send data to topic:$topic msg:${data.toHex()}")
            val pubMsg = Mqtt5Publish.builder()
                .topic(topic)
                .qos(MqttQos.AT_LEAST_ONCE)
                .retain(retain)
                .payload(data)
                .build()
            client?.publish(pubMsg)?.thenAccept {
                // The publish result carries an optional error, and any error present counts as a
                // failed send.
                if (it.error.getOrNull() != null) {
                    cb?.invoke(false)
                } else {
                    cb?.invoke(true)
                }

            }
        } catch (e: Exception) {
            cb?.invoke(false)
        }
    }

    fun send(
        topic: String,
        txt: String,
        retain : Boolean = false,
        cb: ((Boolean) -> Unit)? = null
    ) {
        // Kotlin's toByteArray encodes the text as UTF-8.
        val data = txt.toByteArray()
        send(topic, data, retain, cb)
    }


    companion object {
        const val SessionInterval : Long = 5 * 60 * 1000L
    }
}
