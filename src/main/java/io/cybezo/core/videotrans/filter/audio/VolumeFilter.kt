/*
 * Scales 16-bit PCM audio in place by a gain derived from volume.
 */
package io.cybezo.core.videotrans.filter.audio

import android.media.MediaFormat
import com.linkedin.android.litr.codec.Frame
import com.linkedin.android.litr.filter.BufferFilter
import kotlin.math.pow

class VolumeFilter(private val volume: Double) : BufferFilter {
        override fun init(mediaFormat: MediaFormat) {
            // NA
        }

        override fun apply(frame: Frame) {
            val buffer = frame.buffer?.asShortBuffer() ?: return
            // Halving the byte size gives the count of 16-bit samples.
            for (i in 0 until (frame.bufferInfo.size / 2)) {
                val sample = buffer[i]
                // Gain is (10^volume − 1)/9, so volume 1 gives 1 and 0 gives silence, while 0.5
                // gives about 0.24 and turns a sample of 1000 into 240.
                buffer.put(i, (sample * ((10.0.pow(volume)) - 1) / 9.0).toInt().toShort())
            }
        }

        override fun release() {
            // NA
        }
    }
