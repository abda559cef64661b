/*
 * Sends the device's locations to the server for the signed-in user, over MQTT when connected and
 * over HTTP otherwise. start subscribes to the location manager's flow and routes each fix through
 * sendLocData(Location), which picks the transport from connectionState. switch2MqttMode opens the
 * connection, and the callbacks set in init move connectionState and schedule reconnects. On open,
 * the last known fix and the queued records from this instance and from LocationRepo are
 * published, and a failed publish puts the record back on this instance's queue. end sets a flag
 * that stops onFailure from reconnecting, cancels the flow and closes the connection.
 */
package io.telnonor.lite.map.location

import android.content.Context
import android.location.Location

import com.hivemq.client.mqtt.exceptions.ConnectionClosedException
import com.hivemq.client.mqtt.mqtt5.datatypes.Mqtt5UserProperties
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5ConnAckException
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5DisconnectException
import com.hivemq.client.mqtt.mqtt5.lifecycle.Mqtt5ClientDisconnectedContext
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAckReasonCode
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode

import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.net.mqtt.UTMQTT
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTBatteryManager

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

class LocSubmitter constructor(val context: Context) {
    private val log: CTLog = CTLog("LocSubmitter")
    private val mqttConn = UTMQTT(context)
    private var flowJob: Job? = null
    private var locManage: ILocationManage? = null
    /**
     * Set by end and cleared by start; while true, onFailure only sets the state to 0 instead of
     * reconnecting.
     */
    private var isCallEnd = false
    private val connUserProp: Mqtt5UserProperties
    /**
     * Milliseconds before the next delayed reconnect; reset to 2000 on open, on close and in
     * switch2MqttMode, and doubled by delayReconnect.
     */
    private var reconnectInterval = 2 * 1000L
    private var connectionState = 0 // 0: disconnected, 1: connecting, 2: connection requested, 3: connected

    /**
     * Built on each read, so the topic follows whichever uid UserCenter holds at publish time.
     */
    val topicGeo: String
        get() {
            return "g/u/p/${UserCenter.currUid}"
        }

    /**
     * Records whose MQTT publish reported failure. onOpen swaps in a fresh list before resending,
     * so failures during the resend land in the new list rather than the one being iterated.
     */
    @Volatile
    private var unUploadLoc = java.util.ArrayList<LocData>()



    val isConnected: Boolean
        get() = connectionState == 3


    init {
        // User properties tagging OS and app version, passed to every connect and to delayed
        // reconnects.
        val builder = Mqtt5UserProperties.builder()
        builder.add("ostype", "android")
        builder.add("appver", MainRepository.getAppV().toString())
        connUserProp = builder.build()
        // Runs on a successful connect: sets state 3, publishes the last known fix if the user has
        // a token or else closes with code 1001, then drains both pending queues and resets the
        // backoff to 2 s.
        mqttConn.onOpen = {
            connectionState = 3;
            val currUser = UserCenter.getInstance(context).currUser
            if (currUser?.token != null) {
                log.d("connected")
                val lastLoc = locManage?.getLastLoc()
                if (lastLoc != null) {
                    sendLocData(lastLoc)
                }
            } else {
                mqttConn.close(1001)
                log.d("no user login, disconnect websocket")
            }

            // upload unsent data
            val unUploadLocTmp = unUploadLoc
            unUploadLoc = ArrayList()
            for (loc in unUploadLocTmp) {
                sendLocData(loc)
            }
            unUploadLocTmp.clear()
            val unUploadLocTmpStatic = LocationRepo.unUploadLoc
            LocationRepo.unUploadLoc = ArrayList()
            for (loc in unUploadLocTmpStatic) {
                sendLocData(loc)
            }
            unUploadLocTmpStatic.clear()

            reconnectInterval = 2 * 1000
        }
        // Acts only when the state is above 1, first dropping it to 1, so a failure at state 0 or
        // 1 changes nothing. Each branch ends in 0 with no reconnect, or 2 with a reconnect
        // pending. A disconnect with NORMAL_DISCONNECTION reason leaves it at 1.
        mqttConn.onFailure = { disContext, e, token ->
            log.d("onfailure called e:${e}")
            if (!isCallEnd) {
                if(connectionState>1) {
                    connectionState = 1
                    if (e is Mqtt5ConnAckException) {
                        if (e.mqttMessage.reasonCode == Mqtt5ConnAckReasonCode.NOT_AUTHORIZED) {
                            log.d("NOT_AUTHORIZED received, start get token")
                            // failed, caused by 401
                            UserCenter.getInstance(context).tokenRefreshMgr.handle401(token)
                            val currUser = UserCenter.getInstance(context).currUser
                            if (currUser?.token?.accessToken?.isNotEmpty() == true) {
                                // reconnect with the refreshed token
                                connectionState = 2
                                // Reconnects at once, not through the backoff, using the host and
                                // port of the connection that just failed and the same client id
                                // and username format as switch2MqttMode.
                                mqttConn.connect(
                                    "${currUser.id}_location",
                                    currUser.id.toString(),
                                    currUser.token!!.accessToken,
                                    "${disContext.clientConfig.serverHost}:${disContext.clientConfig.serverPort}",
                                    null,
                                    connUserProp
                                )
                            } else {
                                connectionState = 0
                            }
                        } else {
                            log.d("reconnect with delay:${reconnectInterval}")
                            connectionState = 2
                            delayReconnect(disContext as Mqtt5ClientDisconnectedContext)
                        }
                    } else if (e is Mqtt5DisconnectException) {
                        log.d("Mqtt5DisconnectException code:${e.mqttMessage.reasonCode}")
                        // Another client took over the session, so no reconnect is scheduled.
                        if (e.mqttMessage.reasonCode == Mqtt5DisconnectReasonCode.SESSION_TAKEN_OVER) {
                            log.d("SESSION_TAKEN_OVER received, apply logout")
                            connectionState = 0
                        } else if (e.mqttMessage.reasonCode != Mqtt5DisconnectReasonCode.NORMAL_DISCONNECTION) {
                            log.d("reconnect with delay:${reconnectInterval}")
                            connectionState = 2
                            delayReconnect(disContext as Mqtt5ClientDisconnectedContext)
                        }
                    } else if (e is ConnectionClosedException && e.message?.lowercase() == "java.io.ioexception: software caused connection abort") {
                        connectionState = 0
                    } else {
                        log.d("reconnect with delay:${reconnectInterval}")
                        connectionState = 2
                        delayReconnect(disContext as Mqtt5ClientDisconnectedContext)
                    }
                }
            } else {
                connectionState = 0
            }
        }

        // Sets state 0 so a later switch2MqttMode call can connect again.
        mqttConn.onClose = { code, reason ->
            connectionState = 0
            reconnectInterval = 2 * 1000
        }
    }

    // exponential backoff, capped at a random 3-5 minutes
    private fun delayReconnect(disContext: Mqtt5ClientDisconnectedContext) {
        // The reconnector waits the current interval and reapplies connUserProp; the interval
        // grows only after this reconnect is scheduled.
        disContext.reconnector.delay(reconnectInterval, TimeUnit.MILLISECONDS)
            .connectWith(). userProperties(connUserProp).applyConnect().reconnect(true);

        // From 2000 ms the waits go 2, 4, 8, 16, 32, 64 and 128 s; doubling 128 s gives 256 s,
        // over the 180 s cap, so it becomes a random value from 180000 to 300000 ms, and each
        // later doubling exceeds the cap again.
        reconnectInterval *= 2
        if (reconnectInterval > 3 * 60 * 1000) {
            reconnectInterval = (180 * 1000L .. 5 * 60 * 1000L).random()
        }
    }
    fun start(locationManage: ILocationManage) {
        isCallEnd = false ;
        locManage = locationManage
        // Each emitted fix goes through sendLocData on Dispatchers.Default; the job is kept so end
        // can cancel it.
        flowJob = locationManage.locFlow().onEach { location ->
            sendLocData(location)
        }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Default))
    }
    // connects the mqtt location channel when disconnected
    fun switch2MqttMode() {
        // Only from state 0; states 1 to 3 return unchanged, so repeated calls open no parallel
        // connection.
        if (connectionState == 0) {
            log.d("connect mqtt:$connectionState")
            // State 1 while the user is checked; back to 0 if there is no user or token.
            connectionState = 1
            val currUser = UserCenter.getInstance(context).currUser
            val token = currUser?.token
            if (currUser != null && token != null) {
                reconnectInterval = 2 * 1000
                mqttConn.connect(
                    "${currUser.id}_location",
                    currUser.id.toString(),
                    token.accessToken,
                    LocationRepo.getWssUrl(),
                    null,
                    connUserProp
                )
                connectionState = 2
            } else {
                connectionState = 0
            }
        }
    }

    fun end(){
        isCallEnd = true
        flowJob?.cancel()
        // Code 1001 is also what onOpen uses when no user is logged in.
        mqttConn.close(1001)
    }
    fun sendLocData(location: Location){
        // Only state 3 uses MQTT; in every other state the fix is uploaded over HTTP in a new
        // coroutine and is not added to unUploadLoc.
        if (connectionState == 3) {
            log.d("connectionState:${connectionState}, send data by mqtt")
            sendLocData(LocData.createByLocation(context,location))
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                log.d("connectionState:${connectionState}, send data by http")
                LocationRepo.uploadLocation(context, location, false)
            }
        }
    }
    fun sendLocData(locData: LocData){
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            // zoneId and userId are overwritten at send time, so queued records carry the current
            // zone and user. Without a current user the record is neither sent nor queued.
            locData.zoneId = TimeZone.getDefault().id
            locData.userId = currUser.id
            val bs = ProtoBuf.encodeToByteArray<LocData>(locData)
            // A false result in the callback requeues the record for the next onOpen.
            mqttConn.send(topicGeo, bs, true) {
                if (!it) {
                    unUploadLoc.add(locData)
                    log.d("send geo data failed")
                }
            }
        }
    }


    /**
     * Protobuf payload for the geo topic; userId stays 0 until sendLocData fills it.
     */
    @Serializable
    data class LocData (
        var userId: Long = 0,
        var longitude: Double = 0.0,
        var latitude: Double = 0.0,
        val altitude: Double = 0.0,
        val battery: Int = 0,
        val charging: Boolean = false,
        val accuracy: Float =0f,
        var speed: Double = 0.0,
        val bearing: Int = 0,
        val dataTime: Long = 0L,
        var zoneId: String = ""
    ){
        companion object{
            /**
             * bearing is truncated by toInt, so 271.8 becomes 271. dataTime is the moment of
             * conversion, not the fix's own timestamp.
             */
            fun createByLocation(context: Context, it: Location): LocData{
                return LocData (
                    longitude = it.longitude,
                    latitude = it.latitude,
                    altitude = it.altitude,
                    battery = UTBatteryManager.getPhoneBattery(context) ,
                    charging = UTBatteryManager.getIsCharging(context) ,
                    accuracy = it.accuracy,
                    speed = it.speed.toDouble(),
                    bearing = it.bearing.toInt(),
                    dataTime = System.currentTimeMillis(),
                    zoneId = TimeZone.getDefault().id
                )
            }
        }
    }
}
