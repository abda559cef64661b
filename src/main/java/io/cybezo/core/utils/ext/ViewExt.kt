package io.cybezo.core.utils.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.Locale
import kotlin.math.min

/**
 * Adds a filter to the method's invocation, if the call is fired once during
 * the specified period for the same method, the invocation will be ignored.
 *
 * @param during Filter period;
 * @param combine Whether to not distinguish methods, a period control;
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T.throttle(during: Long = 500L, combine: Boolean = true): T =
    Proxy.newProxyInstance(javaClass.classLoader, javaClass.interfaces, object : InvocationHandler {
        private val map = HashMap<Method?, Long>()

        // Only interfaces declared directly by the receiver's class are proxied, so T must be one
        // of those interfaces for the cast to succeed.
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            val time = System.currentTimeMillis()
            // With combine, every method shares the null key, so a call to any method blocks all
            // the others for the period.
            val f = map[if (combine) null else method] ?: 0L
            // The first call always passes because the stored time starts at 0. The comparison is
            // strict, so a call exactly `during` ms later is dropped.
            return if (time - f > during) {
                map[if (combine) null else method] = time
                method.invoke(this@throttle, *(args ?: emptyArray()))
            } else {
                method.resolveDefaultReturnValue()
            }
        }
    }) as T

// Void and reference-returning methods fall back to null, primitive ones to their default value
private fun Method.resolveDefaultReturnValue(): Any? = if (
    returnType.name.lowercase(Locale.US) == Void::class.java.simpleName.lowercase(Locale.US))
        null else if (returnType.isPrimitive)
        java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(returnType, 1), 0) else null


/*扩展函数-》协程作用域*/
val View.lifecycleOwner: LifecycleOwner?
    get() = findViewTreeLifecycleOwner()

/**
 * This is null while no LifecycleOwner is set on the view tree.
 */
val View.scope: LifecycleCoroutineScope?
    get() = lifecycleOwner?.lifecycleScope

fun View?.visibleBy(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View?.visibleOr(visible: Boolean) {
    // INVISIBLE counts as hidden here, so a false argument turns it into GONE.
    val isVisible = this != null && this.visibility == View.VISIBLE
    this?.visibility = if (isVisible || visible) View.VISIBLE else View.GONE
}

fun View?.visibleAnd(visible: Boolean) {
    val isVisible = this != null && this.visibility == View.VISIBLE
    this?.visibility = if (isVisible && visible) View.VISIBLE else View.GONE
}

fun View?.visibleWith(view: View?) {
    // A null source view hides this one.
    this?.visibility = view?.visibility ?: View.GONE
}


/**
 * The view must be laid out first, because Bitmap.createBitmap throws on a zero width or height.
 */
fun View.getRoundedCroppedBitmap(topCrop:Int,leftCrop:Int,targetWidth:Int,targetHeight:Int, cornerRadius: Float): Bitmap {
    // Crear un bitmap a partir de la vista
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)

    // Obtener las dimensiones del bitmap original
    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height

    // The crop is clamped to the bitmap edge. For example, width 100, leftCrop 30 and targetWidth
    // 100 give a crop width of 70.
    val cropWidth = min(targetWidth, bitmapWidth - leftCrop ) // Sin exceder los límites
    val cropHeight = min(targetHeight, bitmapHeight - topCrop)

    // Crear el bitmap recortado desde leftCrop/topCrop
    val croppedBitmap = Bitmap.createBitmap(bitmap, leftCrop, topCrop, cropWidth, cropHeight)

    // Crear un nuevo bitmap para el resultado con esquinas redondeadas
    val output = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)

    // Configuración para dibujar el bitmap con esquinas redondeadas
    val canvasOutput = Canvas(output)
    val paint = Paint().apply {
        isAntiAlias = true
    }
    val rect = Rect(0, 0, cropWidth, cropHeight)
    canvasOutput.drawRoundRect(RectF(rect), cornerRadius, cornerRadius, paint)
    // SRC_IN keeps bitmap pixels only where the rounded rect was already drawn, so the shape must
    // be drawn before the bitmap.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvasOutput.drawBitmap(croppedBitmap, rect, rect, paint)

    return output
}

/**
 * Call forms of [lifecycleOwner]: the owner of the view's tree, null while none is set.
 */
@JvmName("lifecycleOwnerOrNull")
fun View.getLifecycleOwner(): LifecycleOwner? = lifecycleOwner

@JvmName("lifecycleOwnerOf")
fun getLifecycleOwner(view: View): LifecycleOwner? = view.lifecycleOwner
