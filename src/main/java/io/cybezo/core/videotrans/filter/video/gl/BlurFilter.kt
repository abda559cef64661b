package io.cybezo.core.videotrans.filter.video.gl

import android.graphics.PointF
import com.linkedin.android.litr.filter.video.gl.VideoFrameRenderFilter
import com.linkedin.android.litr.filter.video.gl.parameter.Uniform2f

/**
 * Box-blurs every video frame. Sizes are in thousandths of the frame: each output pixel averages
 * the grid of samples [step] apart (x and y) reaching [radius] from it, so
 * BlurFilter(30, PointF(5f, 5f)) averages 13 x 13 samples spread over 3% of the frame each way.
 */
class BlurFilter(radius: Int, step: PointF) : VideoFrameRenderFilter(
    DEFAULT_VERTEX_SHADER,
    fragmentShader(tapsPerSide(radius, step)),
    arrayOf(Uniform2f("uStep", step.x / 1000f, step.y / 1000f))
) {
    private companion object {
        fun tapsPerSide(radius: Int, step: PointF): Int {
            val smallestStep = minOf(step.x, step.y)
            return if (smallestStep <= 0f) 0 else (radius / smallestStep).toInt()
        }

        fun fragmentShader(taps: Int): String = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            uniform vec2 uStep;
            void main()
            {
                vec4 sum = vec4(0.0);
                for (int x = -$taps; x <= $taps; x++) {
                    for (int y = -$taps; y <= $taps; y++) {
                        vec2 coord = clamp(vTextureCoord + vec2(float(x), float(y)) * uStep, 0.0, 1.0);
                        sum += texture2D(sTexture, coord);
                    }
                }
                gl_FragColor = sum / float(${(2 * taps + 1) * (2 * taps + 1)});
            }
        """.trimIndent()
    }
}
