package io.telnonor.lite.view.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Shows a blurred picture of what lies behind it in a root view, with an overlay colour on top
 * and its own children above that. [setupWith] names the root and the blur; the picture follows
 * the root on every frame.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var rootView: ViewGroup? = null
    private var algorithm: RenderScriptBlur? = null
    private var blurRadius = 16f
    private var overlayColor = Color.TRANSPARENT
    private var frameClearDrawable: Drawable? = null
    private var internalBitmap: Bitmap? = null
    private var internalCanvas: Canvas? = null
    private var isCapturing = false
    private val rootLocation = IntArray(2)
    private val blurViewLocation = IntArray(2)

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (!isCapturing) {
            updateBlur()
        }
        true
    }

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [root] draws behind this view with [algorithm]. */
    fun setupWith(root: ViewGroup, algorithm: RenderScriptBlur): BlurView {
        this.rootView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        this.rootView = root
        if (this.algorithm !== algorithm) this.algorithm?.destroy()
        this.algorithm = algorithm
        if (isAttachedToWindow) {
            root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        invalidate()
        return this
    }

    fun setOverlayColor(color: Int): BlurView {
        overlayColor = color
        invalidate()
        return this
    }

    /** Drawn under the captured picture, for roots whose background leaves parts see-through. */
    fun setFrameClearDrawable(drawable: Drawable?): BlurView {
        frameClearDrawable = drawable
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        return this
    }

    private fun updateBlur() {
        val root = rootView ?: return
        val blur = algorithm ?: return
        if (width == 0 || height == 0) return
        val scaledWidth = (width / SCALE_FACTOR).toInt().coerceAtLeast(1)
        val scaledHeight = (height / SCALE_FACTOR).toInt().coerceAtLeast(1)
        var bitmap = internalBitmap
        if (bitmap == null || bitmap.width != scaledWidth || bitmap.height != scaledHeight) {
            bitmap?.recycle()
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            internalBitmap = bitmap
            internalCanvas = Canvas(bitmap)
        }
        val canvas = internalCanvas ?: return
        root.getLocationOnScreen(rootLocation)
        getLocationOnScreen(blurViewLocation)
        val left = (blurViewLocation[0] - rootLocation[0]).toFloat()
        val top = (blurViewLocation[1] - rootLocation[1]).toFloat()
        bitmap.eraseColor(Color.TRANSPARENT)
        canvas.save()
        canvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR)
        canvas.translate(-left, -top)
        frameClearDrawable?.let {
            it.setBounds(0, 0, root.width, root.height)
            it.draw(canvas)
        }
        isCapturing = true
        try {
            root.draw(canvas)
        } finally {
            isCapturing = false
            canvas.restore()
        }
        blur.blur(bitmap, blurRadius)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // While the root is being captured this view draws nothing, so it does not blur itself.
        if (isCapturing) return
        val bitmap = internalBitmap
        if (bitmap != null) {
            canvas.save()
            canvas.scale(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            canvas.restore()
        }
        canvas.drawColor(overlayColor)
        super.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rootView?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        rootView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    companion object {
        /** The picture is captured at a quarter of the size: cheaper, and blurrier for free. */
        private const val SCALE_FACTOR = 4f
    }
}
