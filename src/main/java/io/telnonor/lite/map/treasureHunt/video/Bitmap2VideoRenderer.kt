package io.telnonor.lite.map.treasureHunt.video

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import io.cybezo.core.log.CTLog

/**
 * Encodes pictures into an H.264 mp4: each bitmap is shown for [SECONDS_PER_BITMAP] seconds, one
 * after the other, drawn onto the encoder's input surface. A failure is reported to [callback]
 * with [CODE_RENDER_FAIL] and leaves no output file.
 */
class Bitmap2VideoRenderer(private val callback: BuildCompletedCallback) {

    private val log = CTLog("BuildVideo Bitmap2VideoRenderer -> ")

    fun renderBitmapToVideo(bitmap1: Bitmap, bitmap2: Bitmap, outputPath: String) {
        // H.264 wants even sizes.
        val width = bitmap1.width and 1.inv()
        val height = bitmap1.height and 1.inv()
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        var inputSurface: android.view.Surface? = null
        try {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
                setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }
            val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder = codec
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            val surface = codec.createInputSurface()
            inputSurface = surface
            codec.start()
            val mux = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mux
            val state = MuxState()
            val dst = Rect(0, 0, width, height)
            val frames = FRAME_RATE * SECONDS_PER_BITMAP
            for ((index, bitmap) in listOf(bitmap1, bitmap2).withIndex()) {
                for (frame in 0 until frames) {
                    val canvas = surface.lockCanvas(null)
                    try {
                        canvas.drawColor(Color.BLACK)
                        canvas.drawBitmap(bitmap, null, dst, null)
                    } finally {
                        surface.unlockCanvasAndPost(canvas)
                    }
                    drain(codec, mux, state, false)
                    log.d("frame ${index * frames + frame}")
                }
            }
            codec.signalEndOfInputStream()
            drain(codec, mux, state, true)
            surface.release()
        } catch (e: Exception) {
            log.d("render failed: $e")
            release(encoder, muxer)
            encoder = null
            muxer = null
            java.io.File(outputPath).delete()
            callback.buildFail(CODE_RENDER_FAIL)
        } finally {
            release(encoder, muxer)
            inputSurface?.release()
        }
    }

    private class MuxState {
        var track = -1
        var started = false
        var frames = 0L
    }

    private fun drain(codec: MediaCodec, muxer: MediaMuxer, state: MuxState, endOfStream: Boolean) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            val index = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!endOfStream) return
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    state.track = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                    state.started = true
                }
                index >= 0 -> {
                    val buffer = codec.getOutputBuffer(index)
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        info.size = 0
                    }
                    if (buffer != null && info.size > 0 && state.started) {
                        buffer.position(info.offset)
                        buffer.limit(info.offset + info.size)
                        info.presentationTimeUs = state.frames++ * 1_000_000L / FRAME_RATE
                        muxer.writeSampleData(state.track, buffer, info)
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    private fun release(encoder: MediaCodec?, muxer: MediaMuxer?) {
        runCatching { encoder?.stop() }
        runCatching { encoder?.release() }
        runCatching { muxer?.stop() }
        runCatching { muxer?.release() }
    }

    companion object {
        const val CODE_RENDER_FAIL = 100
        private const val FRAME_RATE = 25
        private const val SECONDS_PER_BITMAP = 2
        private const val TIMEOUT_US = 10_000L
    }
}
