/*
 * Shows a placeholder list in a RecyclerView while real content loads, then swaps in the real
 * adapter. The constructor installs a linear layout and a SkeletonAdapter holding count identical
 * rows. A looping ValueAnimator rewrites every row's two bar widths and the shared icon paint
 * color, then redraws the whole list on each frame. hide and reShow switch adapters and stop or
 * start that animator. The lifecycle callbacks pause it on onPause and restart it on onResume only
 * while the skeleton adapter is attached, and they run only after addIntoObserver registers this
 * object.
 */
package io.telnonor.lite.map.place.view

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.SizeUtils

import kotlin.math.pow

class SkeletonScreen(private val recyclerView: RecyclerView, private val realAdapter: RecyclerView.Adapter<*>, count: Int) : DefaultLifecycleObserver{
    /**
     * Bar widths in pixels: each frame sets every long bar between 103dp and 116dp and every short
     * bar between 64dp and 72dp.
     */
    private val longViewMinWidth = SizeUtils.dp2px(103f); private val longViewMaxWidth = SizeUtils.dp2px(116f)
    private val shortViewMinWidth = SizeUtils.dp2px(64f); private val shortViewMaxWidth = SizeUtils.dp2px(72f)
    private val iconColorStart = Color.parseColor("#3B3B3B")
    private val iconColorEnd = Color.parseColor("#4E4E4E")
    private var adapter: SkeletonAdapter? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        adapter = SkeletonAdapter()
        for (index in 0 until count) {
            // Every row starts at the minimum widths, and the animator later writes the same
            // values into all rows, so the rows never differ from each other.
            adapter?.data?.add(SkeletonInfo(longViewMinWidth, shortViewMinWidth, iconColorStart))
        }
        recyclerView.adapter = adapter
    }

    fun addIntoObserver(owner: LifecycleOwner) { owner.lifecycle.addObserver(this) }
    /**
     * Stopping first means the animator no longer rewrites and redraws the skeleton once the real
     * adapter is showing.
     */
    fun hide(){ stopAnim(); recyclerView.adapter = realAdapter }
    fun reShow(){ recyclerView.adapter = adapter; startAnim() }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Without this check, resuming after hide would restart the pulse for a list that is no
        // longer shown.
        if (recyclerView.adapter == adapter) startAnim()
    }

    private var anim: ValueAnimator? = null
    private fun startAnim() {
        // The animator is built once and reused; cancelling before start restarts a running pulse
        // instead of leaving it mid-cycle.
        anim?.cancel()
        if (anim == null) {
            anim = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                // REVERSE with INFINITE makes each 300 ms pass run 0 to 1 and then 1 to 0, so one
                // full pulse takes 600 ms.
                duration = 300
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Example: at value 0.5 the long bar is the minimum plus half of the range,
                    // about 109.5dp in pixels, truncated to a whole pixel by toInt.
                    val longWidth = longViewMinWidth + ((longViewMaxWidth - longViewMinWidth) * value).toInt()
                    val shortWidth = shortViewMinWidth + ((shortViewMaxWidth - shortViewMinWidth) * value).toInt()
                    val color = evaluate(value, iconColorStart, iconColorEnd)
                    adapter?.data?.forEach { data ->
                        data.longWidth = longWidth
                        data.shortWidth = shortWidth
                    }
                    // Every icon view shares this one drawable, so one color change recolors all
                    // rows, and notifyDataSetChanged rebinds each row so convert applies the new
                    // widths.
                    adapter?.drawable?.paint?.color = color
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        anim?.start()
    }

    // Interpolates RGB in linear (gamma 2.2) space; the result is always fully opaque.
    private fun evaluate(fraction: Float, startInt: Int, endInt: Int): Int {
        val startR = startInt shr 16 and 0xff
        val startG = startInt shr 8 and 0xff; val startB = startInt and 0xff
        val endR = endInt shr 16 and 0xff
        val endG = endInt shr 8 and 0xff; val endB = endInt and 0xff
        val startFloatR = (startR / 255f).toDouble().pow(2.2).toFloat()
        val startFloatG = (startG / 255f).toDouble().pow(2.2).toFloat()
        val startFloatB = (startB / 255f).toDouble().pow(2.2).toFloat()
        val endFloatR = (endR / 255f).toDouble().pow(2.2).toFloat()
        val endFloatG = (endG / 255f).toDouble().pow(2.2).toFloat()
        val endFloatB = (endB / 255f).toDouble().pow(2.2).toFloat()
        var rFloat = startFloatR + (endFloatR - startFloatR) * fraction
        var gFloat = startFloatG + (endFloatG - startFloatG) * fraction
        var bFloat = startFloatB + (endFloatB - startFloatB) * fraction
        // Raising to 1/2.2 undoes the earlier 2.2 power and scales back to 0..255, so fraction 0
        // or 1 returns the start or end channel within rounding.
        rFloat = rFloat.toDouble().pow(1f / 2.2).toFloat() * 255f
        gFloat = gFloat.toDouble().pow(1f / 2.2).toFloat() * 255f
        bFloat = bFloat.toDouble().pow(1f / 2.2).toFloat() * 255f
        return Math.round(255f) shl 24 or
                (Math.round(rFloat) shl 16) or
                (Math.round(gFloat) shl 8) or
                (Math.round(bFloat))
    }

    override fun onPause(owner: LifecycleOwner) { super.onPause(owner); stopAnim() }
    private fun stopAnim(){ anim?.cancel() }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing the observer stops any further lifecycle callbacks from this owner.
        owner.lifecycle.removeObserver(this)
    }

    private data class SkeletonInfo(var longWidth: Int, var shortWidth: Int, var color: Int)
    private inner class SkeletonAdapter : BaseQuickAdapter<SkeletonInfo, BaseViewHolder>(R.layout.item_skeleton) {
        val drawable = ShapeDrawable()

        init {
            val size = SizeUtils.dp2px(44f)
            val corner = SizeUtils.dp2px(16f).toFloat()
            val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())
            // Eight radii give an x and y radius for each of the four corners, all 16dp.
            val cornerArr = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
            drawable.paint.color = iconColorStart
            drawable.shape = RoundRectShape(cornerArr, rect, null)
        }

        override fun convert(holder: BaseViewHolder, item: SkeletonInfo) {
            holder.getView<View>(R.id.v_icon).background = drawable
            // The width is changed on the existing layout params; this works because convert runs
            // while the row is being bound, before layout.
            holder.getView<View>(R.id.v_long).layoutParams.width = item.longWidth
            holder.getView<View>(R.id.v_short).layoutParams.width = item.shortWidth
        }
    }
}
