package io.telnonor.lite.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog

/**
 * Holds audio-focus and phone-call helpers in one singleton. muteAudio quiets other playback by
 * requesting transient audio focus and releases it by abandoning a request. Focus changes are only
 * logged, on a handler tied to the looper of the thread that first touched this object. The
 * isRecording flag is plain shared state that callers set and read. Call-state tracking registers
 * a TelephonyCallback on Android 12 (S) and newer, or a PhoneStateListener before that, and
 * forwards each state Int to the caller's lambda.
 */
object TelnonorAudioManager {

    /**
     * Obtained from the application context when the object initializes; isMicrophoneInUse reads
     * this instance rather than its context argument.
     */
    val audioManager = BaseApplication.getAppContext()
        .getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * myLooper() is null on a thread without a Looper, so the first access to this object must
     * come from such a thread, for example the main thread, or the !! throws.
     */
    private val mAudioHandler = Handler(Looper.myLooper()!!)
    /**
     * Not synchronized; written through setIsRecording and only returned by isRecording.
     */
    private var isRecording = false

    private val mOnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            CTLog.e(
                ("onAudioFocusChange focusChange = " + focusChange)
            )

        }

    fun isRecording(): Boolean = isRecording

    fun setIsRecording(isRecording: Boolean) {
        this.isRecording = isRecording
    }

    fun muteAudio(bMute: Boolean, context: Context): Boolean {
        val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val playbackAttributes: AudioAttributes =
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        // Transient gain asks other apps to pause briefly instead of stopping; with delayed gain
        // accepted, the request may come back as AUDIOFOCUS_REQUEST_DELAYED.
        val focusRequest: AudioFocusRequest =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(mOnAudioFocusChangeListener, mAudioHandler)
                .setAudioAttributes(playbackAttributes)
                .build()
        val result: Int
        if (bMute) {
            result = audioManager.requestAudioFocus(focusRequest)
        } else {
            result = audioManager.abandonAudioFocusRequest(focusRequest)
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as success, so a delayed or failed request
        // reports false even though the request was made.
        val ret = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        CTLog.d("muteAudio bMute=$bMute result=$ret")
        return ret
    }

    fun isMicrophoneInUse(context: Context): Boolean {
        // True only while the audio mode is MODE_IN_CALL; other modes, including
        // MODE_IN_COMMUNICATION, give false.
        return audioManager.mode == AudioManager.MODE_IN_CALL
    }

    fun isMicrophoneInUseVoice(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // True as soon as one active recording configuration is listed, whatever source it uses.
        return audioManager.activeRecordingConfigurations.size > 0
    }

    /**
     * Receives call states on Android 12 and later; the Int is passed through to ret unchanged
     * after logging.
     */
    class TelnonorCallStatusCallBack(val ret: (Int) -> Unit) :
        TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            CTLog.e("==CallState=$state")
            ret.invoke(state)
        }
    }

    /**
     * Pre-Android 12 path; the phone number argument is ignored and only the state reaches ret.
     */
    class TelnonorPhoneStateListener(val ret: (Int) -> Unit) : PhoneStateListener() {
        @Deprecated("Deprecated in Java")
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            CTLog.e("==CallState=$state")
            ret.invoke(state)
        }
    }

    fun telephonyCallback(context: Context, ret: (Int) -> Unit) {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Picks the callback API by SDK level; on S and later, context.mainExecutor delivers the
        // states on the main thread.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.registerTelephonyCallback(context.mainExecutor, TelnonorCallStatusCallBack(ret))
        } else {
            telephonyManager.listen(TelnonorPhoneStateListener(ret), PhoneStateListener.LISTEN_CALL_STATE)
        }
    }
}
