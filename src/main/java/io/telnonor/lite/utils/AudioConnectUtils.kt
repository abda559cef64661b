/*
 * Registers with AudioManager for device changes and tells a listener when a Bluetooth SCO or A2DP
 * device is added or removed. Callbacks only arrive after init registers this object, and
 * onDestroy unregisters it. Each added or removed batch triggers at most one listener call,
 * however many Bluetooth devices it contains.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import io.cybezo.core.log.CTLog

/**
 * Bluetooth audio additions and deletions
 */
class AudioConnectUtils : AudioDeviceCallback() {

    private val log = CTLog("AudioConnectUtils -> ")

    private var audioManager: AudioManager? = null

    private var listener: AudioConnectDevicesListener? = null

    fun init(context: Context, listener: AudioConnectDevicesListener? = null) {
        this.listener = listener
        audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        audioManager?.registerAudioDeviceCallback(this, null)
    }

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesAdded(addedDevices)
        findDevices(addedDevices)?.let {
            listener?.connectedBluetooth()
        }
    }

    /**
     * Returns the first SCO or A2DP device in the array, or null for a null or empty array. Other
     * device types, such as wired headsets, are ignored.
     */
    private fun findDevices(
        devices: Array<out AudioDeviceInfo>?
    ): AudioDeviceInfo? {
        devices?.forEach {
            if ((it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) || (it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
                return it
            }
        }
        return null
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        super.onAudioDevicesRemoved(removedDevices)
        findDevices(removedDevices)?.let {
            listener?.disConnectedBluetooth()
        }
    }

    /**
     * If init was never called, audioManager is still null and this does nothing.
     */
    fun onDestroy() {
        audioManager?.unregisterAudioDeviceCallback(this)
    }

    interface AudioConnectDevicesListener {
        fun connectedBluetooth()
        fun disConnectedBluetooth()
    }
}
