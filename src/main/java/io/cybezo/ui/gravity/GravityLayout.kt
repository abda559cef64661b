package io.cybezo.ui.gravity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.sqrt

/**
 * A box whose children fall under a gravity vector set from the accelerometer (px/s² per unit,
 * scaled by density), bounce off the edges and push each other apart as round bodies. setPause
 * stops and resumes the motion.
 */
open class GravityLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var gravityX = 0f
    private var gravityY = 98f
    private var paused = true
    private var lastTime = 0L
    private val velocities = HashMap<View, FloatArray>()

    private val frame = object : Runnable {
        override fun run() {
            if (paused) return
            val now = System.nanoTime()
            val dt = if (lastTime == 0L) 0.016f else ((now - lastTime) / 1e9f).coerceAtMost(0.05f)
            lastTime = now
            step(dt)
            postOnAnimation(this)
        }
    }

    fun setGravity(x: Float, y: Float) {
        gravityX = x
        gravityY = y
    }

    fun setPause(pause: Boolean) {
        if (paused == pause) return
        paused = pause
        removeCallbacks(frame)
        if (!pause) {
            lastTime = 0L
            postOnAnimation(frame)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        velocities.remove(child)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frame)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!paused) postOnAnimation(frame)
    }

    private fun step(dt: Float) {
        val ax = gravityX * density
        val ay = gravityY * density
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val v = velocities.getOrPut(child) { FloatArray(2) }
            v[0] += ax * dt
            v[1] += ay * dt
            var x = child.x + v[0] * dt
            var y = child.y + v[1] * dt
            val maxX = (width - child.width).toFloat()
            val maxY = (height - child.height).toFloat()
            if (x < 0f) { x = 0f; v[0] = -v[0] * BOUNCE }
            if (x > maxX) { x = maxX; v[0] = -v[0] * BOUNCE }
            if (y < 0f) { y = 0f; v[1] = -v[1] * BOUNCE }
            if (y > maxY) { y = maxY; v[1] = -v[1] * BOUNCE }
            child.x = x
            child.y = y
        }
        // Overlapping bodies, taken as circles, are pushed apart along the line between centres.
        for (i in 0 until childCount) {
            val a = getChildAt(i)
            for (j in i + 1 until childCount) {
                val b = getChildAt(j)
                val dx = (b.x + b.width / 2f) - (a.x + a.width / 2f)
                val dy = (b.y + b.height / 2f) - (a.y + a.height / 2f)
                val minDist = (a.width + b.width) / 4f + (a.height + b.height) / 4f
                val dist = sqrt(dx * dx + dy * dy)
                if (dist <= 0f || dist >= minDist) continue
                val push = (minDist - dist) / 2f
                val nx = dx / dist
                val ny = dy / dist
                a.x -= nx * push
                a.y -= ny * push
                b.x += nx * push
                b.y += ny * push
                val va = velocities.getOrPut(a) { FloatArray(2) }
                val vb = velocities.getOrPut(b) { FloatArray(2) }
                val rel = (vb[0] - va[0]) * nx + (vb[1] - va[1]) * ny
                if (rel < 0) {
                    val impulse = rel * (1 + BOUNCE) / 2f
                    va[0] += impulse * nx; va[1] += impulse * ny
                    vb[0] -= impulse * nx; vb[1] -= impulse * ny
                }
            }
        }
    }

    companion object {
        private const val BOUNCE = 0.4f
    }
}
