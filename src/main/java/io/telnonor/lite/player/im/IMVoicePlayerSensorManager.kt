/*
 * Switches audio output between speaker and earpiece from proximity sensor readings. register
 * looks up AudioManager and the default proximity sensor and starts listening. onSensorChanged
 * turns each reading into far or near, and only a change calls changeVoiceMode. changeVoiceMode
 * does nothing when headphones are connected or AutoPlayScheduler reports no playback. unregister
 * stops the listener.
 */
package io.telnonor.lite.player.im

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import io.cybezo.core.log.CTLog

/**
 * 接近传感器播放模式切换辅助类
 */
class IMVoicePlayerSensorManager: SensorEventListener {
    private val log = CTLog("IMVoicePlayerSensorManager")
    private lateinit var context: Context
    private var audioManager: AudioManager ? = null
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    /**
     * Holds the last side decided (true means far, so speaker). Because it starts true, the first
     * far reading causes no switch, while the first near reading does.
     */
    private var isSpeakerphoneOn = true

    fun register(context: Context) {
        this.context = context
        setListener()
    }

    /**
     * register must run first, since context is lateinit.
     */
    private fun setListener() {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        registerProximitySensorListener()
    }

    private fun registerProximitySensorListener(){
        // On a device without a proximity sensor, sensor stays null, no listener is registered,
        // and onSensorChanged returns early.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (audioManager == null || sensor == null) return

        event?.values?.let {
            val value = it[0]
            // Proximity sensors commonly report far as maximumRange. With a maximumRange of 5.0, a
            // reading of 5.0 selects the speaker and 0.0 selects the earpiece.
            val currentOn = value >= sensor!!.maximumRange
            // Repeated readings on the same side return without touching audio routing.
            if (isSpeakerphoneOn == currentOn) return

            isSpeakerphoneOn = currentOn
            changeVoiceMode()
        }
    }

    /**
     * Applies the side stored in isSpeakerphoneOn, but only while AutoPlayScheduler reports
     * playback.
     */
    fun changeVoiceMode() {
        if (isHeadphonesPlugged()){
            return
        }
        if (AutoPlayScheduler.instance.isPlaying()) {
            if (isSpeakerphoneOn) {
                changeToSpeaker()
            } else {
                changeToReceiver()
            }
        }
    }

    /**
     * 通过 audioDevice.Type 方式检测耳机
     * @return Boolean
     */
    private fun isHeadphonesPlugged(): Boolean {
        // Without an AudioManager, headphones are treated as absent.
        audioManager ?: return false
        val audioDevices = audioManager!!.getDevices(AudioManager.GET_DEVICES_ALL)
        for (audioDevice in audioDevices) {
            // Wired headphones, wired headsets and Bluetooth A2DP or BLE headsets all count as
            // headphones.
            if (audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                audioDevice.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                audioDevice.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                audioDevice.type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                //有线耳机或者无线耳机
                return true
            }
        }
        return false
    }

    /**
     * 切换到外放模式
     */
    private fun changeToSpeaker() {
        //非正常播放模式
        if (audioManager?.mode != AudioManager.MODE_NORMAL) {
            //先设置外放模式
            audioManager?.mode = AudioManager.MODE_NORMAL
            log.d("切换到外放")
            // This is reached only when the mode was not already normal; if it was, speakerphone
            // state is left unchanged.
            if (audioManager?.isSpeakerphoneOn != true) {
                audioManager?.isSpeakerphoneOn = true
                isSpeakerphoneOn = true
            }
        }
    }

    /**
     * 切换到听筒模式
     */
    private fun changeToReceiver() {
        // Speakerphone is turned off before the mode is set; if the mode is already
        // MODE_IN_COMMUNICATION, the whole step is skipped.
        if (audioManager?.mode != AudioManager.MODE_IN_COMMUNICATION) {
            log.d("切换到耳机")
            if (audioManager?.isSpeakerphoneOn != false) {
                audioManager?.isSpeakerphoneOn = false
                isSpeakerphoneOn = false
            }
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }
}
