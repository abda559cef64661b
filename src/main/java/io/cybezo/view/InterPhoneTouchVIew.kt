/*
 * A press-and-hold voice recorder control. Touches on the inner touch view start recording, track
 * a drag-to-cancel zone, and stop on release. ACTION_DOWN calls recording(), which checks the
 * record-audio permission and then launches press(). press() calls muteAudio(true), animates the
 * pressed state, stores the cancel view's screen position in loc, starts AudioRecodeManager and
 * spins the halo until `recording` is cleared. The listener set up by initAudio updates the timer
 * and halo, stops at 60 seconds, and on stop passes the file path and whole seconds to sendVoice
 * unless `cancel` is set. handleBusy blocks touches while auto-playback runs, and initAudio must
 * run before a press for audio to be captured.
 */
package io.cybezo.view

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.utils.IMAssetsManager
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.player.AudioRecodeManager
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.InterphoneTouchLayBinding
import io.telnonor.lite.utils.TelnonorAudioManager
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.vibrate
import io.telnonor.lite.view.BaseConstraintLayoutView
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.PermissionChecker
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterPhoneTouchVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseConstraintLayoutView(context, attrs, defStyleAttr) {

    private val binding: InterphoneTouchLayBinding

    /**
     * Touch view size in its small state; resetTouchSize and resetTouchSizeForAnimate(true) shrink
     * back to this.
     */
    private var defSize = 132.getDp()
    /**
     * Upward shift applied to the touch view when it is enlarged; init lowers it by 10dp once if a
     * navigation bar is found.
     */
    private var defPadding = 42.getDp()

    /**
     * Loop condition for the halo spin in press(); recording() sets it, stopRecording and
     * onDetachedFromWindow clear it.
     */
    private var recording = true

    private var vibrate = true
    private var cancelScaled = true

    private var downX = 0f
    private var downY = 0f
    /**
     * After a press, holds the cancel view's horizontal centre and an adjusted vertical coordinate
     * in screen pixels; ACTION_MOVE compares raw touch coordinates against it.
     */
    private var loc: IntArray? = null
    /**
     * True while the finger is in the cancel zone; stopRecording receives it on release, and
     * onStop reads it to choose between sending and discarding.
     */
    private var cancel = false

    private var press = false
    /**
     * Set true only when the permission check passes; move, up and cancel events are ignored while
     * false, so a press without permission stops nothing.
     */
    private var licensed = false

    private var time = 0L

    private var anThreshold = 0.15f

    /**
     * Receives the recorded file path and the duration in whole seconds, capped at 60.
     */
    private var sendVoice: ((String, Long) -> Unit)? = null
    private var recordingVoiceStatus: ((Boolean) -> Unit)? = null

    private var defOffset = (132.getDp() / 200.getDp()).toFloat()

    /**
     * Growth range between the small 132dp and large 200dp sizes (68dp), scaled by resetTouchSize.
     */
    private var defOffsetVal = 200.getDp() - 132.getDp()

    init {
        clipChildren = false
        isClickable = true
        binding = InterphoneTouchLayBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs 400ms after construction; any exception from the navigation bar check is ignored,
        // which leaves defPadding at 42dp.
        postDelayed({
            try {
                if (ImmersionBar.hasNavigationBar(context)) {
                    defPadding -= 10.getDp()
                }
            } catch (e: Exception) {
            }
        }, 400)
        // The touch handler is installed at construction, so touches are handled before any other
        // setup call.
        event()
    }


    /**
     * Keeps the button in a busy look while voice auto-play runs; the touch handler ignores every
     * event while isBusy is true. The end event restores the normal text and background.
     */
    fun handleBusy() {
        LiveEventBus.get<Message>("im_voice_auto_play_state_start").observe(this) {
            isBusy = true
            binding.holdTxt.text = i18n("im_talkie_busy")
            binding.circularView.setBackgroundResource(R.drawable.interphone_busy)
        }
        LiveEventBus.get<Message>("im_voice_auto_play_state_end").observe(this) {
            isBusy = false
            binding.holdTxt.text = i18n("im_talkie_function_speak")
            binding.circularView.setBackgroundResource(R.drawable.interphone_normal)
        }
        // Covers a playback already running at the time of the call, which the observers above
        // only learn about from later events.
        if (AutoPlayScheduler.getInstance().isPlayingAutoTask()) {
            isBusy = true
            binding.holdTxt.text = i18n("im_talkie_busy")
            binding.circularView.setBackgroundResource(R.drawable.interphone_busy)
        }
    }


    private var isBusy = false


    fun cancelTask(){
        binding.touchView.cancelDelay()
    }
    /**
     * Builds a session-specific directory under the app cache and gets a recorder for it; its
     * status callbacks drive the timer, halo and send flow.
     */
    fun initAudio(sessionId: String) {
        val cacheDir =
            context.cacheDir.absolutePath + File.separator + IMAssetsManager.instance
                .getPathBySessionId(sessionId)
        mAudioRecordeManager = AudioRecodeManager.get(cacheDir)
        mAudioRecordeManager?.setOnAudioStatusUpdateListener(object :
            AudioRecodeManager.OnAudioStatusUpdateListener {
            override fun onStart() {
                binding.hintTxt.text = i18n("im_talkie_function_send")
            }

            // mTime holds the latest elapsed milliseconds; tempTime marks the last microphone
            // check and is seeded with each update during the first second.
            override fun onUpdate(db: Int, time: Long) {
                mTime = time
                if (time < 1000) {
                    tempTime = mTime
                }
                // Louder db lowers the base (1 - db/25768), then a random 0.65–1 factor adds
                // flicker; e.g. db 12884 gives base 0.5, and with factor 0.8 that is 0.4. The
                // result is raised to at least 0.3, and anything above 0.9 becomes 1.
                var alp: Float = ((1.toDouble() - db / 25768.0f) * Random.nextDouble(
                    0.65,
                    1.toDouble()
                )).toFloat()
                if (alp < 0.3f) {
                    alp = 0.3f
                }
                Log.e("xwbh", db.toString() + " " + String.format("%.2f", alp))
                if (alp > 0.9f) {
                    alp = 1f
                }
                binding.haloView.alpha = alp
                binding.haloPointView.alpha = alp
                // Whole elapsed seconds, capped at 60; reaching 60 ends the take through
                // stopRecording(false), so it is sent, not cancelled.
                var timeSec = Math.floor(mTime / 1000.toDouble()).toLong()
                if (timeSec > 60) {
                    timeSec = 60
                }
                if (timeSec >= 60) {
                    stopRecording(false)
                } else {
                    // After 50s the label counts down, e.g. 55s shows "5S". Under 1s it shows
                    // "0:00"; otherwise "0:SS", e.g. 12.4s shows "0:12".
                    if (time > 50 * 1000) {
                        binding.timeTxt.text = "${60 - timeSec}S"
                    } else if (time < 1000) {
                        binding.timeTxt.text = "0:${String.format("%02d", 0)}"
                    } else {
                        binding.timeTxt.text = "0:${String.format("%02d", timeSec)}"
                    }
                    var voice = false
                    // About once per second the microphone is checked; if isMicrophoneInUse
                    // reports true, recording is stopped.
                    if (time - tempTime > 1000) {
                        CTLog.d("==============tempTime=====$time=======$tempTime")
                        tempTime = time
                        voice = TelnonorAudioManager.isMicrophoneInUse(context)
                    }
                    if (voice) {
                        mAudioRecordeManager?.stopRecord()
                    } else {
                        if (time > MSG_MXA_TIME) {
                            isTimeOut = true
                            mAudioRecordeManager?.stopRecord()
                        }
                    }
                }
            }

            // Clips shorter than 1000ms show the short-audio toast and are discarded through
            // cancelRecord, without calling sendVoice. Longer ones are sent with floored seconds
            // (2500ms gives 2) unless `cancel` is set, in which case the device vibrates instead.
            override fun onStop(filePath: String, time: Long) {
                if (time < 1000) {
                    ToastUtils.showImageCenterToast(
                        context,
                        i18n("im_audio_short"),
                        R.mipmap.ic_im_chat_audio_short
                    )
                    cancelRecord()
                    TelnonorAudioManager.muteAudio(false, context)
                    return
                }
                val timeSec = Math.floor(time / 1000.toDouble()).toLong()
                if (!cancel) {
                    if (time > MSG_MXA_TIME) {
                        sendVoice?.invoke(filePath, if (timeSec > 60) 60 else timeSec)
                    } else {
                        sendVoice?.invoke(filePath, if (timeSec > 60) 60 else timeSec)
                    }
                } else {
                    context.vibrate(80)
                    //删除
                }
                // Audio is unmuted on every path out of onStop, matching the muteAudio(true) call
                // in press().
                TelnonorAudioManager.muteAudio(false, context)
            }

            // Any recorder exception shows the short-audio message; audioError also cancels the
            // recording and resets the counters.
            override fun onException(e: Exception?) {
                Log.e("xwb", "onException:$e")
                audioError("im_audio_short")
            }

        })
    }

    /**
     * Length limit in milliseconds (60 seconds).
     */
    private val MSG_MXA_TIME = 60000

    private val delayRunnable = Runnable {
        mAudioRecordeManager?.startRecord()
    }

    private var mTime = 0L
    private var tempTime = mTime

    private var mAudioRecordeManager: AudioRecodeManager? = null

    /**
     * Each call moves the cancel view down another 10dp, so repeated calls add up.
     */
    fun timeTxt(): UTTextView {
        binding.cancelView.y = (binding.cancelView.y) + 10.getDp()
        return binding.timeTxt
    }

    fun setSendListener(sendVoice: ((String, Long) -> Unit)?) {
        this.sendVoice = sendVoice
    }

    // 录音状态
    fun setRecordStatusListener(recordingVoiceStatus: ((Boolean) -> Unit)?) {
        this.recordingVoiceStatus = recordingVoiceStatus
    }

    /**
     * Sets the large 200dp size without a shift; each call also lowers the cancel view by 4dp.
     */
    fun normalSize() {
        val layoutParams = binding.touchView.layoutParams
        layoutParams?.width = 200.getDp()
        layoutParams?.height = 200.getDp()
        binding.touchView.layoutParams = layoutParams
        binding.cancelView.y = (binding.cancelView.y) + 4.getDp()
    }

    /**
     * Same end state as resetTouchSize(0f): large size with the defPadding shift.
     */
    fun normalSizeForBord() {
        val layoutParams = binding.touchView.layoutParams
        layoutParams?.width = 200.getDp()
        layoutParams?.height = 200.getDp()
        binding.touchView.translationY = defPadding.toFloat()
        binding.touchView.layoutParams = layoutParams
    }

    /**
     * Same end state as resetTouchSize(1f): small size with no shift.
     */
    fun normalSizeForBordSmall() {
        val layoutParams = binding.touchView.layoutParams
        layoutParams?.width = 132.getDp()
        layoutParams?.height = 132.getDp()
        binding.touchView.translationY = 0F
        binding.touchView.layoutParams = layoutParams
    }

    /**
     * Maps offset 0..1 onto size and shift, using ofs = 1 - offset. For example, offset 0.25 gives
     * ofs 0.75, a size of 132 + 51 = 183dp and a shift of 0.75 × defPadding (31.5dp when it is
     * 42dp).
     */
    fun resetTouchSize(offset: Float, upward: Boolean) {
        val ofs = 1f - offset
        binding.touchView.translationY = defPadding * ofs
        val layoutParams = binding.touchView.layoutParams
        layoutParams?.width = defSize + (defOffsetVal * ofs).toInt()
        layoutParams?.height = defSize + (defOffsetVal * ofs).toInt()
        binding.touchView.layoutParams = layoutParams
    }

    /**
     * The translation jumps to its target at once; only the size animates, over 180ms from the
     * current width, to 132dp when recover is true and to 200dp otherwise.
     */
    fun resetTouchSizeForAnimate(recover: Boolean) {
        var anim: ValueAnimator? = null
        if (recover) {
            binding.touchView.translationY = 0f
            anim = ValueAnimator.ofInt(binding.touchView.width, defSize)
        } else {
            binding.touchView.translationY = defPadding.toFloat()
            anim = ValueAnimator.ofInt(binding.touchView.width, 200.getDp())
        }
        anim.duration = 180
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener {
            val currValue = it.animatedValue as Int
            val layoutParams = binding.touchView.layoutParams
            layoutParams?.width = currValue
            layoutParams?.height = currValue
            binding.touchView.layoutParams = layoutParams
        }
        anim.start()
    }

    private var isRecording = false
    private var isErr = false


    /**
     * loc is allocated here, before any press can write the cancel view's position into it.
     */
    fun event() {
        loc = IntArray(2)
        KeyboardContentLayout.movelLock = false
        binding.touchView.addHandleTouch {
            if (!isBusy) {
                when (it.actionMasked) {
                    // Each new press clears `cancel` so a previous gesture's cancel state does not
                    // carry over.
                    MotionEvent.ACTION_DOWN -> {
                        cancel = false
                        downX = it.x
                        downY = it.y
                        press = true
                        context.vibrate(80)
                        recording()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (licensed) {
                            if (loc != null) {
                                cancel = false
                                // The cancel zone is either at least 68dp above loc's vertical
                                // coordinate, or both left of and above loc. Raw coordinates are
                                // used because loc is in screen space.
                                if (it.rawY <= loc!![1] - 68.getDp()) {
                                    cancel = true
                                } else if (it.rawX <= loc!![0] && it.rawY <= loc!![1]) {
                                    cancel = true
                                }
                                if (cancel) {
                                    // vibrate and cancelScaled make the vibration and scale change
                                    // happen once per entry into, and once per exit from, the
                                    // cancel zone.
                                    if (vibrate) {
                                        context.vibrate(80)
                                        binding.cancelView.animate()
                                            .scaleX(1.2f)
                                            .scaleY(1.2f)
                                    }
                                    vibrate = false
                                    binding.timeTxt.setTextColor(Color.parseColor("#FF434B"))
                                    binding.hintTxt.setTextColor(Color.parseColor("#FF434B"))
                                    binding.hintTxt.text = i18n("im_talkie_function_cancel")
                                    binding.cancelView.setBackgroundResource(R.drawable.interphone_delete_red_bk)
                                    cancelScaled = true
                                } else {
                                    binding.timeTxt.setTextColor(Color.parseColor("#FFFFFFFF"))
                                    binding.hintTxt.setTextColor(Color.parseColor("#B2FFFFFF"))
                                    binding.hintTxt.text = i18n("im_talkie_function_send")
                                    binding.cancelView.setBackgroundResource(R.drawable.interphone_delete_bk)
                                    if (cancelScaled) {
                                        binding.cancelView.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                    }
                                    cancelScaled = false
                                    vibrate = true
                                }
                            }
                        }
                    }

                    // Release and system cancel both stop the recording, passing whatever cancel
                    // state the last move left.
                    MotionEvent.ACTION_UP -> {
                        if (licensed) {
                            stopRecording(cancel)
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        if (licensed) {
                            stopRecording(cancel)
                        }
                    }
                }
            }
        }
    }

    /**
     * isCancel only clears the red cancel styling; whether the clip is discarded is decided in
     * onStop from `cancel`. Clearing `recording` ends the halo loop in press(). Exceptions from
     * stopRecord are ignored, so the visual reset above always completes.
     */
    fun stopRecording(isCancel: Boolean) {
        if (isCancel) {
            binding.cancelView.animate()
                .scaleX(1f)
                .scaleY(1f)
            binding.timeTxt.setTextColor(Color.parseColor("#FFFFFFFF"))
            binding.hintTxt.setTextColor(Color.parseColor("#B2FFFFFF"))
            binding.hintTxt.text = i18n("im_talkie_function_send")
            binding.cancelView.setBackgroundResource(R.drawable.interphone_delete_bk)
        }
        binding.holdTxt.visibility = VISIBLE
        binding.touchView.animate().scaleX(1.0f).scaleY(1.0f)
        binding.haloView.animate().alpha(0.0f)
        binding.haloPointView.animate().alpha(0.0f)
        binding.cancelView.animate().scaleX(0.0f).scaleY(0.0f).duration = 250
        binding.timeTxt.visibility = INVISIBLE
        binding.hintTxt.visibility = INVISIBLE
        binding.circularView.setBackgroundResource(R.drawable.interphone_normal)
        binding.circularView.animate().scaleX(1.0f).scaleY(1.0f)
        press = false
        recording = false
        TelnonorAudioManager.setIsRecording(false)
        recordingVoiceStatus?.invoke(false)
        LiveEventBus.get<Boolean>("key_inter_phone_recording").post(false)
        try {
            mAudioRecordeManager?.stopRecord()
        } catch (e: Exception) {
        }

    }

    /**
     * Without permission, it marks the press unlicensed and asks for permission; no recording
     * starts, so the user has to press again after granting.
     */
    fun recording() {
        // Shows the pressed state, starts recording and spins the halo while recording
        suspend fun press() {
            TelnonorAudioManager.let {
                // If the microphone is already in use, audioError runs and press() returns before
                // any pressed-state visuals are shown.
                if (it.isMicrophoneInUse(context)) {
                    audioError()
                    return
                } else {
                    it.muteAudio(true, context)
                }
            }
            time = System.currentTimeMillis()
            recordingVoiceStatus?.invoke(true)
            LiveEventBus.get<Boolean>("key_inter_phone_recording").post(true)
            // Scale keyframes go 1 → 0.9 → 0.75 → 0.9, leaving the button at 0.9 while held;
            // stopRecording animates it back to 1.
            val anim = ValueAnimator.ofFloat(1f, 0.9f, 0.75f, 0.9f)
            anim.addUpdateListener {
                val currValue = it.animatedValue as Float
                binding.touchView.scaleX = currValue
                binding.touchView.scaleY = currValue
            }
            anim.start()
            binding.haloView.alpha = 0f
            binding.haloPointView.alpha = 0f
            binding.haloView.animate().alpha(1.0f)
            binding.haloPointView.animate().alpha(1.0f)
            binding.circularView.setBackgroundResource(R.drawable.interphone_active)
            binding.circularView.animate().scaleX(0.85f).scaleY(0.85f)
            if (!licensed) {
                return
            }
            binding.holdTxt.visibility = GONE
            // loc's x becomes the cancel view's horizontal centre. Its y is top − half height +
            // navigation bar height + status bar height; for example, top 1500, height 100, bars
            // 120 and 80 give 1650.
            binding.cancelView.getLocationOnScreen(loc)
            loc?.set(0, (loc?.get(0) ?: 0) + (binding.cancelView.width / 2))
            loc?.set(
                1,
                (loc?.get(1) ?: 0) - (binding.cancelView.height / 2) + ImmersionBar.getNavigationBarHeight(
                    context
                ) + ImmersionBar.getStatusBarHeight(context)
            )
            binding.cancelView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f).duration = 250
            binding.timeTxt.visibility = VISIBLE
            binding.hintTxt.visibility = VISIBLE
            mAudioRecordeManager?.startRecord()
            // Rotates the halo 2 degrees every 30ms until stopRecording or detach clears
            // `recording`; delay suspends between steps.
            while (recording) {
                binding.haloView.rotation = binding.haloView.rotation + 2
                delay(30)
            }
        }

        if (!checkAudioPermissions()) {
            licensed = false
            requestAudioPermissions { isPermission ->

            }
        } else {
            recording = true
            licensed = true
            TelnonorAudioManager.setIsRecording(true)
            launch {
                press()
            }
        }
    }

    /**
     * recording() starts the recording only when this returns true for RECORD_AUDIO.
     */
    private fun checkAudioPermissions(): Boolean {
        // 需要申请的权限
        val permissionsToRequest = arrayOf(Manifest.permission.RECORD_AUDIO)
        // 检查权限是否已经授予
        val permissionsNotGranted =
            PermissionChecker.checkSelfPermission(context, permissionsToRequest)
        return permissionsNotGranted
    }


    /**
     * Asks for the RECORD permission through the top activity's base fragment; nothing happens if
     * the top activity is not a FragmentActivity or has no base fragment.
     */
    private fun requestAudioPermissions(ret: (isPermission: Boolean) -> Unit) {
        ActivityUtils.getTopActivity().let {
            it as? FragmentActivity
        }?.supportFragmentManager?.getBaseFragment()?.let {
            MediaPermissionManage.requestPermission(it,
                R.id.nav_host_fragment,
                arrayListOf(MediaPermissionManage.PermissionType.RECORD),
                object : PermissionCallBack {
                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Leaving the window ends the halo loop, clears the shared recording flag and destroys the
     * recorder.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recording = false
        TelnonorAudioManager.setIsRecording(false)
        mAudioRecordeManager?.destroy()
    }

    /**
     * Shows the given message, cancels the current take, resets the counters and unmutes, leaving
     * isErr set.
     */
    private fun audioError(key: String = "im_audio_error") {
        ToastUtils.showImageCenterToast(
            context,
            i18n(key),
            R.mipmap.ic_im_chat_audio_short
        )
        isErr = true
        mAudioRecordeManager?.cancelRecord()
        reset()
        TelnonorAudioManager.muteAudio(false, context)
    }

    /**
     * Clears the timing counters and flags, including the shared recording flag in
     * TelnonorAudioManager.
     */
    private fun reset() {
        mTime = 0L
        tempTime = mTime
        isRecording = false
        isTimeOut = false
        TelnonorAudioManager.setIsRecording(false)
    }

    private var isTimeOut = false


    /**
     * Discards the current take and resets state; onStop uses it for clips shorter than one
     * second.
     */
    fun cancelRecord(){
        mAudioRecordeManager?.cancelRecord()
        reset()
        isErr = false
    }
}
