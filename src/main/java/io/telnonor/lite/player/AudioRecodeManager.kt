/*
 * Records voice audio to AAC files with MediaRecorder and reports progress to a single
 * OnAudioStatusUpdateListener. startRecord configures the recorder, writes a timestamp-named file
 * into folderPath and starts a 100 ms Handler loop that reports amplitude and elapsed time.
 * stopRecord, cancelRecord and release end the recording and null the recorder, which stops the
 * loop on its next tick. audioStatus lives in the companion and is shared by every instance: 0
 * idle, 1 just started, 2 once polling has run.
 */
package io.telnonor.lite.player

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import io.cybezo.core.log.CTLog

import java.io.File

class AudioRecodeManager() {
    /**
     * Passed to setMaxDuration, which takes milliseconds: 180000 ms is three minutes per
     * recording.
     */
    private val MAX_LENGTH = 1000 * 180
    private val BASE = 1
    /**
     * Delay in milliseconds between amplitude reports.
     */
    private val SPACE = 100L

    private var folderPath = ""
    private var filePath = ""
    private var mMediaRecorder: MediaRecorder? = null
    private var endTime: Long = 0
    private var startTime: Long = 0
    /**
     * Bound to the Looper of the constructing thread, so the manager must be created on a thread
     * that has one; the !! throws otherwise.
     */
    private val mHandler =  Handler(Looper.myLooper()!!)
    private var onAudioStatusUpdateListener: OnAudioStatusUpdateListener? = null
    private val mUpdateMicStatusTimer: Runnable = Runnable { updateMicStatus() }

    constructor(folderPath: String) : this() {
        this.folderPath = folderPath
    }

    companion object {
        @Volatile
        private var instance: AudioRecodeManager? = null

        var audioStatus = 0

        /**
         * Uses double-checked locking. folderPath applies only when the instance is first created;
         * later calls return the existing instance with its first path, and get() always builds a
         * new one.
         */
        fun getInstance(folderPath: String): AudioRecodeManager {
            if (null == instance) {
                synchronized(this) {
                    if (null == instance) {
                        instance = AudioRecodeManager(folderPath)
                    }
                }
            }
            return instance!!
        }

        fun getInstance(): AudioRecodeManager {
            if (null == instance) {
                synchronized(this) {
                    if (null == instance) {
                        instance = AudioRecodeManager()
                    }
                }
            }
            return instance!!
        }

        fun get(folderPath: String): AudioRecodeManager {
            return AudioRecodeManager(folderPath)
        }
    }

    fun startRecord(folderPath: String): Exception? {
        this.folderPath = folderPath
        return startRecord()
    }

    /**
     * Returns null on success, or the caught exception, which is also sent to onException. On
     * failure the recorder is reset, released and nulled so the next call builds a fresh one.
     * Setting the source, format, encoder and output file before prepare and start follows the
     * order MediaRecorder requires.
     */
    fun startRecord(): Exception? {
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            mMediaRecorder?.setAudioSamplingRate(16000)
            mMediaRecorder?.setAudioEncodingBitRate(48000)
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            val dir = File(folderPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            filePath = File(dir,generalFileName()).absolutePath
            // 设置输出文件
            mMediaRecorder?.setOutputFile(filePath)
            mMediaRecorder?.setMaxDuration(MAX_LENGTH)
            // 准备、开始
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
            // 记录开始录音时间
            startTime = System.currentTimeMillis()
            onAudioStatusUpdateListener?.onStart()
            // updateMicStatus sets audioStatus to 2, and the next line overwrites it with 1; it
            // becomes 2 again when the first timer fires 100 ms later.
            updateMicStatus()
            audioStatus = 1
        } catch (e: Exception) {
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            onAudioStatusUpdateListener?.onException(e)
            audioStatus = 0
            return e
        }
        return null
    }

    private fun generalFileName(): String {
        return String.format("%d.aac", System.currentTimeMillis())
    }

    /**
     * Reschedules itself every SPACE ms while a recorder exists; removeCallbacks runs first, so at
     * most one tick is pending. An error while reading the amplitude is only printed, and the loop
     * goes on.
     */
    private fun updateMicStatus() {
        if (mMediaRecorder != null) {
            try {
                val ratio = mMediaRecorder?.maxAmplitude
                onAudioStatusUpdateListener?.onUpdate(ratio!!, System.currentTimeMillis() - startTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            audioStatus = 2
            mHandler.removeCallbacks(mUpdateMicStatusTimer)
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE)
        }
    }

    /**
     * Returns the milliseconds from start to stop, or 0 when no recorder exists. On success onStop
     * gets the file path before it is cleared. If stop throws, the partial file is deleted and
     * onException is called instead.
     */
    fun stopRecord(): Long {
        if (mMediaRecorder == null) {
            return 0
        }
        endTime = System.currentTimeMillis()
        try {
            mMediaRecorder?.stop()
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            onAudioStatusUpdateListener?.onStop(filePath, endTime - startTime)
            // init fileName
            filePath = ""
        } catch (e: Exception) {
            CTLog.e(e)
            if (mMediaRecorder != null) {
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
            // init fileName
            filePath = ""
            onAudioStatusUpdateListener?.onException(e)
        }
        audioStatus = 0
        return endTime - startTime
    }

    /**
     * Drops the recorder without stopping it or calling the listener, and leaves the file on disk.
     */
    fun release(){
        if (mMediaRecorder != null) {
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
            mHandler.removeCallbacks(mUpdateMicStatusTimer)
            audioStatus = 0
        }
    }

    /**
     * Unlike stopRecord, this always deletes the current file and never calls onStop; onException
     * is called only if stopping fails.
     */
    fun cancelRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder?.stop()
                mMediaRecorder?.reset()
                mMediaRecorder?.release()
                mMediaRecorder = null
            }
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }

            filePath = ""
        } catch (e: Exception) {
            CTLog.e(e)
            if (mMediaRecorder != null) {
                mMediaRecorder!!.reset()
                mMediaRecorder!!.release()
                mMediaRecorder = null
            }
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            filePath = ""
            onAudioStatusUpdateListener?.onException(e)
        }
        audioStatus = 0
    }

    /**
     * Ends any recording through stopRecord, then clears any pending poll.
     */
    fun destroy() {
        stopRecord()
        mHandler.removeCallbacks(mUpdateMicStatusTimer)
    }

    fun setOnAudioStatusUpdateListener(onAudioStatusUpdateListener: OnAudioStatusUpdateListener) {
        this.onAudioStatusUpdateListener = onAudioStatusUpdateListener
    }

    interface OnAudioStatusUpdateListener {
        /**
         * @param db   当前最大振幅
         * @param time 当前录音时长
         */
        fun onUpdate(db: Int, time: Long)

        fun onException(e: Exception?)

        fun onStop(filePath: String, time: Long)

        fun onStart()
    }
}
