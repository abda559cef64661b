package io.telnonor.camera.preview

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the CameraX preview into a GLSurfaceView. The camera writes into a SurfaceTexture on an
 * external OES texture made on the GL thread; each new frame asks for a redraw, which draws the
 * texture over the whole view, cropped around the centre like PreviewView's FILL_CENTER.
 * The SurfaceTexture transform already turns the buffer upright (and mirrors the front camera).
 */
class CameraTextureRenderer(private val glView: GLSurfaceView) : GLSurfaceView.Renderer,
    SurfaceTexture.OnFrameAvailableListener, Preview.SurfaceProvider {

    // All three are used on the GL thread only.
    private var surfaceTexture: SurfaceTexture? = null
    private var pendingRequest: SurfaceRequest? = null
    // The request whose Surface the camera draws into.
    private var servedRequest: SurfaceRequest? = null

    private var program = 0
    private var textureId = 0
    private var aPosition = 0
    private var aTextureCoord = 0
    private var uTexMatrix = 0
    private var uScale = 0
    private val texMatrix = FloatArray(16)
    private var viewWidth = 0
    private var viewHeight = 0

    // Size of the picture once turned upright, set from the surface request.
    @Volatile
    private var contentWidth = 0
    @Volatile
    private var contentHeight = 0

    private val vertices: FloatBuffer = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    private val texCoords: FloatBuffer = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    init {
        glView.setEGLContextClientVersion(2)
        glView.setRenderer(this)
        glView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    /**
     * Called on the main thread. The request is served on the GL thread as soon as the texture
     * exists; an older request not served yet is turned down.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        glView.queueEvent {
            pendingRequest?.willNotProvideSurface()
            pendingRequest = request
            serveRequest()
        }
    }

    private fun serveRequest() {
        val request = pendingRequest ?: return
        val texture = surfaceTexture ?: return
        pendingRequest = null
        servedRequest = request
        val resolution = request.resolution
        texture.setDefaultBufferSize(resolution.width, resolution.height)
        val surface = Surface(texture)
        val mainExecutor = ContextCompat.getMainExecutor(glView.context)
        request.setTransformationInfoListener(mainExecutor) { info ->
            // A buffer turned by 90 or 270 degrees shows its width as height.
            if (info.rotationDegrees % 180 == 0) {
                contentWidth = resolution.width
                contentHeight = resolution.height
            } else {
                contentWidth = resolution.height
                contentHeight = resolution.width
            }
            glView.requestRender()
        }
        // The Surface is released once the camera no longer draws into it.
        request.provideSurface(surface, mainExecutor) { surface.release() }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = buildProgram()
        aPosition = GLES20.glGetAttribLocation(program, "aPosition")
        aTextureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        uTexMatrix = GLES20.glGetUniformLocation(program, "uTexMatrix")
        uScale = GLES20.glGetUniformLocation(program, "uScale")

        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // A new GL context makes the old texture useless, so its SurfaceTexture goes too, and the
        // camera, which still draws into its Surface, is asked for a new one.
        surfaceTexture?.release()
        servedRequest?.let { glView.post { it.invalidate() } }
        servedRequest = null
        surfaceTexture = SurfaceTexture(textureId).apply {
            setOnFrameAvailableListener(this@CameraTextureRenderer)
        }
        serveRequest()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val texture = surfaceTexture ?: return
        texture.updateTexImage()
        texture.getTransformMatrix(texMatrix)

        // Fill the view and crop the side that is too long, keeping the centre.
        var scaleX = 1f
        var scaleY = 1f
        if (contentWidth > 0 && contentHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            val contentRatio = contentWidth.toFloat() / contentHeight
            val viewRatio = viewWidth.toFloat() / viewHeight
            if (contentRatio > viewRatio) scaleX = contentRatio / viewRatio
            else scaleY = viewRatio / contentRatio
        }

        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, texMatrix, 0)
        GLES20.glUniform2f(uScale, scaleX, scaleY)
        GLES20.glEnableVertexAttribArray(aPosition)
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(aTextureCoord)
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(aPosition)
        GLES20.glDisableVertexAttribArray(aTextureCoord)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        glView.requestRender()
    }

    private fun buildProgram(): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw RuntimeException("camera preview program: $log")
        }
        return program
    }

    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw RuntimeException("camera preview shader: $log")
        }
        return shader
    }

    private companion object {
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            uniform mat4 uTexMatrix;
            uniform vec2 uScale;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = vec4(aPosition.xy * uScale, 0.0, 1.0);
                vTextureCoord = (uTexMatrix * aTextureCoord).xy;
            }
        """

        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTextureCoord);
            }
        """

        fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().apply {
                    put(values)
                    position(0)
                }
    }
}
