/*
 * Hosts a voice-recording control and turns its start, stop and cancel events into calls on an
 * AudioRecodeManager, reporting results through OnVoiceStatus. setSessionId must be called first,
 * because it creates the manager and attaches the status listener. Until then, every manager call
 * is skipped by the null-safe calls. Progress updates feed the control a shared AudioEntity
 * holding rounded seconds and level. They also stop recording when the microphone is busy or the
 * time limit passes. The gesture handler and the listener share isErr and mCurrentState, and reset
 * clears everything except isErr.
 */
package io.cybezo.ui.im.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import io.telnonor.lite.im.utils.IMAssetsManager
import io.telnonor.lite.player.AudioRecodeManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImChatAudioRecordeBinding
import io.telnonor.lite.utils.TelnonorAudioManager
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.utils.i18n

import java.io.File
import kotlin.math.ceil

class AudioRecordeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    private var isOnLongClick = false

    var onVoiceStatus: OnVoiceStatus? = null

    private var mAudioRecordeManager: AudioRecodeManager? = null

    private var mCurrentState = STATE_NORMAL

    /**
     * One instance is mutated on every update and handed to the control again, rather than a new
     * one each time.
     */
    private var mAudioEntity: AudioEntity = AudioEntity(0, 0)

    private var sessionId = ""

    private var mTime: Long = 0L

    private var isRecording = false  //是否正在录音
    private var isTimeOut = false  //是否录音时间超过限制
    /**
     * Set by audioError and cleared by the next stop event or cancelRecord, so a failed
     * recording's stop event does not run the stop logic.
     */
    private var isErr = false

    /**
     * The state values track mCurrentState, the MSG values are the status passed to onVoiceStatus,
     * and the limit is 60,000 ms.
     */
    companion object {
        const val STATE_NORMAL = 1

        const val STATE_RECORDING = 2

        const val MSG_VOICE_STOP = 4

        const val MSG_VOICE_END = 5

        //一分钟
        private const val MSG_MXA_TIME: Int = 60 * 1000
    }

    /**
     * Inflated with attachToParent true, so the layout is added to this view as soon as the
     * binding is built.
     */
    val mBinding: ViewImChatAudioRecordeBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_im_chat_audio_recorde,
            this, true
        )

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        initEvent()
    }

    private fun initEvent() {
        // The control reports 0 for start, 1 for stop and 2 for cancel, as the branch comments
        // say.
        mBinding.mVoiceRecordView.addRecordStatusListener {
            when (it) {
                //开始
                0 -> {
                    // startRecord returns an exception or null. The state becomes recording only
                    // if it returned null and no error has been flagged by the time it returns.
                    val exception = mAudioRecordeManager?.startRecord()
                    if (!isErr) {
                        if (exception == null) {
                            isRecording = true
                            mCurrentState = STATE_RECORDING
                        }
                    }
                }
                //停止
                1 -> {
                    // After an error, the stop event skips stopRecord and reset and only clears
                    // the flag, ready for the next gesture.
                    if (!isErr) {
                        if (mCurrentState == STATE_RECORDING) {
                            mAudioRecordeManager?.stopRecord()
                        }
                        reset()
                    }
                    isErr = false
                }
                //取消
                2 -> {
                    cancelRecord()
                }
            }
        }
    }

    /**
     * init w/ a session id!
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
        // The manager and its listener are created only on the first call; later calls just
        // replace the stored session id.
        if (mAudioRecordeManager == null) {
            // File.separator.plus runs before the outer +, giving cacheDir path, then separator,
            // then the session's asset path.
            val rec =
                context.cacheDir.absolutePath + File.separator
                    .plus(IMAssetsManager.instance.getPathBySessionId(sessionId))
            mAudioRecordeManager = AudioRecodeManager.getInstance(rec)
            audioStatusUpdateListener()
        }
    }

    fun setShowSticker(isShowSticker: Boolean) {
        mBinding.mVoiceRecordView.setShowSticker(isShowSticker)
    }

    /**
     * 长按状态与触摸事件转交给录音控件
     */
    fun isOnLongClick(isOnLongClick: Boolean, event: MotionEvent?) {

        this.isOnLongClick = isOnLongClick
        // Releasing the press tells the control the click ended. Touch events are forwarded only
        // while the long press holds and an event is given.
        if (!isOnLongClick) {
            mBinding.mVoiceRecordView.updateClick(false)
        }
        if (isOnLongClick && event != null) {
            mBinding.mVoiceRecordView.updateTouch(event)
        }
    }

    /**
     * 监听
     */
    private fun audioStatusUpdateListener() {
        mAudioRecordeManager?.setOnAudioStatusUpdateListener(object :
            AudioRecodeManager.OnAudioStatusUpdateListener {
            override fun onStart() {
                //是否有电话占用麦克风
                if (TelnonorAudioManager.isMicrophoneInUse(context)) {
                    audioError()
                } else {
                    //关闭音乐
                    TelnonorAudioManager.muteAudio(true, context)
                }
            }

            override fun onException(exception: java.lang.Exception?) {
                audioError()
            }

            override fun onUpdate(db: Int, time: Long) {
                mTime = time
                //是否有电话占用麦克风
                val microphoneInUse = TelnonorAudioManager.isMicrophoneInUse(context)
                // Milliseconds round up to whole seconds, capped at 60. For example, 1,500 ms
                // gives 2, and 61,200 ms gives 62, which becomes 60.
                val count = ceil(mTime / 1000.0).toLong()
                mAudioEntity.time = if (count > 60) 60 else count
                mAudioEntity.db = db
                mBinding.mVoiceRecordView.transferRecordData(mAudioEntity)
                // The control is updated before either stop check, so the last level and time are
                // still shown.
                if (microphoneInUse){
                    mAudioRecordeManager?.stopRecord()
                }else{
                    // Recording stops once the elapsed time exceeds 60,000 ms.
                    if (time > MSG_MXA_TIME) {
                        isTimeOut = true
                        mAudioRecordeManager?.stopRecord()
                    }
                }
            }

            override fun onStop(filePath: String, time: Long) {
                // Recordings under one second are discarded through cancelRecord, so the listener
                // gets onVoiceCancel instead of a file.
                if (time < 1000) {
                    ToastUtils.showImageCenterToast(
                        context,
                        i18n("im_audio_short"),
                        R.mipmap.ic_im_chat_audio_short
                    )
                    cancelRecord()
                    //开启音乐
                    TelnonorAudioManager.muteAudio(false, context)
                    return
                }

                // Duration comes from the last onUpdate time, not from the time passed to onStop.
                // For example, 60,400 ms gives 61 seconds, capped to 60 and sent with
                // MSG_VOICE_STOP.
                val count = ceil(mTime / 1000.0).toLong()
                if (mTime > MSG_MXA_TIME) {
                    onVoiceStatus?.onVoiceStatus(if (count > 60) 60 else count, filePath, MSG_VOICE_STOP)
                } else {
                    onVoiceStatus?.onVoiceStatus(if (count > 60) 60 else count, filePath, MSG_VOICE_END)
                }
                //开启音乐
                TelnonorAudioManager.muteAudio(false, context)

            }
        })
    }

    private fun audioError() {
        ToastUtils.showImageCenterToast(
            getContext(),
            i18n("im_audio_error"), R.mipmap.ic_im_chat_audio_short
        )
        // Set before cancelling, so the stop event that follows leaves state alone.
        isErr = true
        mAudioRecordeManager?.cancelRecord()
        reset()
        onVoiceStatus?.onVoiceException()

        //开启音乐
        TelnonorAudioManager.muteAudio(false, getContext())
    }

    /**
     * Leaves isErr untouched; only the stop event and cancelRecord clear it.
     */
    private fun reset() {
        mTime = 0L
        mCurrentState = STATE_NORMAL
        isRecording = false
        isTimeOut = false
    }

    /**
     * 录音取消
     */
    fun cancelRecord() {
        mAudioRecordeManager?.cancelRecord()
        onVoiceStatus?.onVoiceCancel()
        reset()
        isErr = false
        //开启音乐
        TelnonorAudioManager.muteAudio(false, context)
    }

    /**
     * Releases the manager when the base view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    private fun destroy() {
        mAudioRecordeManager?.destroy()
    }

    /**
     * 状态回调事件
     */
    interface OnVoiceStatus {

        fun onVoiceException()

        /**
         * 录音停止
         */
        fun onVoiceStatus(time: Long, filePath: String, status: Int)

        /**
         * 录音取消
         */
        fun onVoiceCancel()
    }

    /**
     * Time in seconds and the level from the latest update.
     */
    data class AudioEntity(var time: Long, var db: Int)

}
