package io.telnonor.lite.view.blurview

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/** Blurs bitmaps in place with RenderScript's intrinsic Gaussian blur (radius up to 25). */
@Suppress("DEPRECATION")
class RenderScriptBlur(context: Context) {

    private val renderScript: RenderScript = RenderScript.create(context)
    private val blurScript: ScriptIntrinsicBlur =
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    private var outAllocation: Allocation? = null
    private var lastWidth = -1
    private var lastHeight = -1

    /** Blurs [bitmap] (ARGB_8888) with [radius] in (0, 25] and returns it. */
    fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val inAllocation = Allocation.createFromBitmap(renderScript, bitmap)
        if (bitmap.width != lastWidth || bitmap.height != lastHeight) {
            outAllocation?.destroy()
            outAllocation = Allocation.createTyped(renderScript, inAllocation.type)
            lastWidth = bitmap.width
            lastHeight = bitmap.height
        }
        val out = outAllocation!!
        blurScript.setRadius(radius.coerceIn(0.1f, 25f))
        blurScript.setInput(inAllocation)
        blurScript.forEach(out)
        out.copyTo(bitmap)
        inAllocation.destroy()
        return bitmap
    }

    fun destroy() {
        blurScript.destroy()
        renderScript.destroy()
        outAllocation?.destroy()
    }
}
