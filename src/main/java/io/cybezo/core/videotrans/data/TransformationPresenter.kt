package io.cybezo.core.videotrans.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLUtils
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.filter.GlFilter
import com.linkedin.android.litr.filter.Transform
import com.linkedin.android.litr.filter.util.GlFilterUtil
import com.linkedin.android.litr.render.GlRenderUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Base of the presenters that run a [MediaTransformer] job; turns [VideoOverlay]s into the GL
 * filters that draw them onto every video frame.
 */
open class TransformationPresenter(
    private val context: Context,
    private val mediaTransformer: MediaTransformer
) {

    /**
     * One filter per overlay: its image drawn centred at the overlay's position, at its size times
     * its scale (both relative to the frame) and turned by its rotation in degrees.
     */
    protected fun createGlFilters(overlay: VideoOverlay): List<GlFilter>? {
        val transform = Transform(
            PointF(overlay.size.x * overlay.scale, overlay.size.y * overlay.scale),
            overlay.position,
            overlay.rotation
        )
        return listOf(BitmapOverlayFilter(context, overlay.path, transform))
    }

    /**
     * Draws a bitmap read from a uri as a textured quad over the frame, blended by its alpha.
     */
    private class BitmapOverlayFilter(
        private val context: Context,
        private val bitmapUri: Uri,
        private val transform: Transform
    ) : GlFilter {

        private var program = 0
        private var textureId = 0
        private var mvpMatrix = FloatArray(16)
        private val vertices: FloatBuffer = floatBuffer(
            // x, y, u, v: a quad from -1 to 1, with the bitmap's top row at the top.
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f
        )

        override fun init() {
            val bitmap = loadBitmap() ?: return
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            bitmap.recycle()

            val vertexShader = GlRenderUtils.loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
            val fragmentShader = GlRenderUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
            program = GlRenderUtils.createProgram(vertexShader, fragmentShader)
        }

        override fun setVpMatrix(vpMatrix: FloatArray, vpMatrixOffset: Int) {
            val vp = vpMatrix.copyOfRange(vpMatrixOffset, vpMatrixOffset + 16)
            mvpMatrix = GlFilterUtil.createFilterMvpMatrix(vp, transform)
        }

        override fun apply(presentationTimeNs: Long) {
            if (program == 0 || textureId == 0) return
            GLES20.glUseProgram(program)
            GLES20.glEnable(GLES20.GL_BLEND)
            // Android bitmaps carry premultiplied alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

            val position = GLES20.glGetAttribLocation(program, "aPosition")
            val textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
            vertices.position(0)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(position)
            vertices.position(2)
            GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(textureCoord)

            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

            GLES20.glDisableVertexAttribArray(position)
            GLES20.glDisableVertexAttribArray(textureCoord)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glDisable(GLES20.GL_BLEND)
        }

        override fun release() {
            if (textureId != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                textureId = 0
            }
            if (program != 0) {
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }

        private fun loadBitmap(): Bitmap? =
            context.contentResolver.openInputStream(bitmapUri)?.use { BitmapFactory.decodeStream(it) }

        companion object {
            private const val VERTEX_SHADER = """
                uniform mat4 uMVPMatrix;
                attribute vec4 aPosition;
                attribute vec2 aTextureCoord;
                varying vec2 vTextureCoord;
                void main() {
                    gl_Position = uMVPMatrix * aPosition;
                    vTextureCoord = aTextureCoord;
                }
            """
            private const val FRAGMENT_SHADER = """
                precision mediump float;
                uniform sampler2D uTexture;
                varying vec2 vTextureCoord;
                void main() {
                    gl_FragColor = texture2D(uTexture, vTextureCoord);
                }
            """

            private fun floatBuffer(vararg values: Float): FloatBuffer =
                ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                    put(values)
                    position(0)
                }
        }
    }
}
