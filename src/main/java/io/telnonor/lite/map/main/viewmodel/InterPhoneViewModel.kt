/*
 * Runs the intercom auto-play switch, shown as a Lottie animation, and its tips popup. init reads
 * the stored auto-play flag, shows the matching animation's first frame and installs a debounced
 * click listener. Each click flips status, posts it on the event bus and calls showAnim. showAnim
 * logs an analytics event, plays or jumps the switch animation, and refreshes the tips view.
 * changeBluetooth applies state pushed from outside. init must run before showAnim or checkVolume,
 * because tips is lateinit and reading it earlier throws.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.view.NotBtnTips
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n

class InterPhoneViewModel : BaseViewModel() {

    private val log = CTLog(" InterPhoneViewModel -> ")
    private var OFF_ON = "lottie/off_on.json"
    private var ON_OFF = "lottie/on_off.json"
    private var OFF_BLUETOOTH = "lottie/off_bluetooth.json"
    private var BLUETOOTH_OFF = "lottie/bluetooth_off.json"
    private var VOICE_ON_OFF = "lottie/voice_1.json"
    private var VOICE_OFF_ON = "lottie/voice_2.json"
    private var BLUETOOTH = "lottie/voice_3.json"
    private var MUTE = "lottie/mute.json"
    private var currResName = OFF_ON
    private var lastVolume = 100
    private lateinit var tips: NotBtnTips

    private var audioManager: AudioManager? = null
    private var bluetooth = false
    /**
     * The on/off state that every resource picker reads. It is exposed read-only through
     * interPhoneSwitch.
     */
    internal var status = false

    fun init(switchLottie: LottieAnimationView) {
        switchLottie.apply {
            val context = context
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // If the audio service is unavailable, the volume falls back to 0.
            lastVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
            tips = NotBtnTips(context)
            setAnimation(OFF_ON)
            setAnimation(ON_OFF)
            setAnimation(OFF_BLUETOOTH)
            setAnimation(BLUETOOTH_OFF)
            val autoPlayVoice = UserCenter.autoPlayVoice()
            status = autoPlayVoice
            // For example, stored auto-play true picks ON_OFF at progress 0, the first frame of
            // the on-to-off clip, which shows the switch as on.
            currResName = if (status) ON_OFF else OFF_ON
            log.d(" init isOpenSwitch autoPlayVoice: $autoPlayVoice  res: $currResName ")
            setAnimation(currResName)
            progress = 0.0f
            if (!isTouchView) {
                forbidSimulateClick()
                // Ignore clicks arriving within 1000 ms of the last accepted one
                setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        val now = System.currentTimeMillis()
                        // The first click always passes because lastClickTime starts at 0. A click
                        // 999 ms after an accepted one is dropped, and one at 1000 ms is accepted.
                        if (now - lastClickTime >= 1000L) {
                            lastClickTime = now
                            changeSwitch(switchLottie)
                        }
                    }
                })
            }
        }
    }

    private fun isDoNotDisturbModeEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).currentInterruptionFilter ==
                NotificationManager.INTERRUPTION_FILTER_PRIORITY
    }

    val interPhoneSwitch: Boolean
        get() = status

    /**
     * Flips status before posting and animating, so subscribers and showAnim both see the new
     * value.
     */
    internal fun changeSwitch(switchLottie: LottieAnimationView) {
        launch {
            val context = switchLottie.context
            status = !status
            LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service").post(status)
            showAnim(switchLottie)
        }
    }

    /**
     * When changeBluetooth is true, the animation jumps to its last frame instead of playing.
     */
    private fun showAnim(switchLottie: LottieAnimationView, changeBluetooth: Boolean = false) {
        log.d(" showAnim status   autoPlayVoice:$status ")
        // Fires on every showAnim call, including changes pushed through changeBluetooth, not only
        // user clicks.
        Analyze.event(
            "voice_auto_switch",
            mutableMapOf("page_name" to "map_main", "choice" to if (status) "open" else "close")
        )
        switchLottie.apply {
            setAnimation(getSwitchLottieRes())
            if (changeBluetooth) {
                progress = 1.0f
            } else {
                playAnimation()
            }
            tips.setData(getTipsLottieRes(), getTitle(), getContent())
        }
    }

    /**
     * For example, bluetooth false and status true give OFF_ON, which plays the off-to-on
     * transition.
     */
    private fun getSwitchLottieRes() = if (bluetooth) {
        if (status) OFF_BLUETOOTH else BLUETOOTH_OFF
    } else {
        if (status) OFF_ON else ON_OFF
    }

    /**
     * With status off the tips animation is always VOICE_ON_OFF. With status on it is BLUETOOTH or
     * VOICE_OFF_ON, depending on the bluetooth flag.
     */
    private fun getTipsLottieRes() = if (bluetooth) {
        if (status) BLUETOOTH else VOICE_ON_OFF
    } else {
        if (status) VOICE_OFF_ON else VOICE_ON_OFF
    }

    private fun getTitle() = if (bluetooth) {
        i18n(if (status) "im_talkie_on_title" else "im_talkie_off_title")
    } else {
        i18n(if (status) "im_talkie_on_title" else "im_talkie_off_title")
    }

    private fun getContent() = if (bluetooth) {
        i18n(if (status) "im_talkie_on_text" else "im_talkie_off_text")
    } else {
        i18n(if (status) "im_talkie_on_text" else "im_talkie_off_text")
    }

    private fun showMuteTips() {
        tips.setData(MUTE, i18n("im_talkie_turnup_volume"), "")
    }

    /**
     * A null audioManager gives a null volume, which is not 0, so no mute tip is shown.
     */
    fun checkVolume() {
        val volume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume == 0) {
            showMuteTips()
        }
    }

    /**
     * Treats info.status 1 as on and any other value as off. If both status and bluetooth differ,
     * showAnim runs twice: first it plays the status change, then it jumps to the end of the
     * bluetooth clip. Each of the two runs logs an analytics event.
     */
    fun changeBluetooth(switchLottie: LottieAnimationView, info: InterPhoneStatusEventInfo) {
        val newBlue = info.type == InterPhoneStatusEventInfo.InterPhoneStatusType.BLUETOOTH
        val newStatus = info.status == 1
        log.d("autoPlayVoice changeBluetooth bluetooth:$bluetooth status:$status newBlue:$newBlue newStatus:$newStatus  volume:${info.volume}")
        // 如果状态不一样则马上切换状态
        if (status != newStatus) {
            status = newStatus
            showAnim(switchLottie)
        }
        if (bluetooth != newBlue) {
            bluetooth = newBlue
            showAnim(switchLottie, true)
        }
    }
}
