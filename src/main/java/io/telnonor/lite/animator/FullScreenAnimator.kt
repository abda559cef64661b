package io.telnonor.lite.animator

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils

/**
 * A full-screen layer over the activity that plays the emoji send and receive effects.
 * Emoji image views are pooled so bursts reuse them instead of allocating new ones.
 */
class FullScreenAnimator(context: Context) : FrameLayout(context) {

    private val receiveAnimator = ReceiveAnimator(this)

    private val sendAnimator = SendAnimator(this)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The long-press burst under way: its next tick and what it reports when it ends.
     */
    private var groupTick: Runnable? = null
    private var groupCount = 0
    private var groupCallback: ((Int, Boolean) -> Unit)? = null

    data class AnimData(
        val id: Int = 0,
        val count: Int = 0,
        val avatar: String? = null,
        val userName: String? = null,
        val map: Boolean = true,
        val fromType: Int? = null,
        var toPoint: Point? = null
    ) {
        fun isMap(): Boolean = map
    }

    /**
     * Plays the ripple effect centred on [target], in this layer's coordinates.
     */
    fun sendFQ(target: View, animData: AnimData) {
        val targetLoc = IntArray(2)
        val selfLoc = IntArray(2)
        target.getLocationInWindow(targetLoc)
        getLocationInWindow(selfLoc)
        val point = Point(
            targetLoc[0] - selfLoc[0] + target.width / 2,
            targetLoc[1] - selfLoc[1] + target.height / 2
        )
        receiveAnimator.sendFQ(point, animData)
    }

    /**
     * Flies emoji [id] once from the centre of [from] to the centre of [to].
     */
    fun sendSingle(from: View, to: View, id: Int) {
        sendAnimator.sendSingle(id, centreOf(from), centreOf(to))
    }

    /**
     * The long-press burst of emoji [id] from [from] to [to]. [start] true (finger down) begins it:
     * [callback] is told (0, true) at once, and one emoji flies every GROUP_INTERVAL ms with the
     * running count shown. [start] false (finger up or cancelled) ends it: [callback] gets
     * (count, false) with the number of emoji flown, which is what the caller sends.
     */
    fun sendGroup(
        from: View,
        to: View,
        id: Int,
        start: Boolean,
        fromType: Int? = null,
        callback: (Int, Boolean) -> Unit
    ) {
        if (start) {
            stopGroup()
            groupCount = 0
            groupCallback = callback
            callback.invoke(0, true)
            val tick = object : Runnable {
                override fun run() {
                    groupCount++
                    sendAnimator.sendGroup(id, centreOf(from), centreOf(to), groupCount, GROUP_INTERVAL, fromType)
                    handler.postDelayed(this, GROUP_INTERVAL)
                }
            }
            groupTick = tick
            tick.run()
        } else {
            val count = groupCount
            val cb = groupCallback
            stopGroup()
            if (count > 0) {
                cb?.invoke(count, false)
            }
        }
    }

    /**
     * Drops a burst still under way without reporting it, as when its recipient is no longer
     * the one shown.
     */
    fun clearQueue() {
        stopGroup()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imagePool.removeAll { it.context === context || !ActivityUtils.isActivityAlive(it.context) }
    }

    private fun stopGroup() {
        groupTick?.let { handler.removeCallbacks(it) }
        groupTick = null
        groupCallback = null
        groupCount = 0
    }

    /**
     * The centre of [view] in this layer's coordinates.
     */
    private fun centreOf(view: View): Point {
        val viewLoc = IntArray(2)
        val selfLoc = IntArray(2)
        view.getLocationInWindow(viewLoc)
        getLocationInWindow(selfLoc)
        return Point(
            viewLoc[0] - selfLoc[0] + view.width / 2,
            viewLoc[1] - selfLoc[1] + view.height / 2
        )
    }

    companion object {
        private const val GROUP_INTERVAL = 200L
        private const val MAX_POOL_SIZE = 100
        private val imagePool = ArrayDeque<ImageView>()

        /** A pooled view of an activity that has since gone is dropped: no image loads into it any more. */
        fun acquireImageView(create: () -> ImageView): ImageView =
            generateSequence { imagePool.removeFirstOrNull() }.firstOrNull { ActivityUtils.isActivityAlive(it.context) } ?: create()

        fun releaseImageView(imageView: ImageView) {
            imageView.scaleX = 1f
            imageView.scaleY = 1f
            imageView.translationX = 0f
            imageView.translationY = 0f
            if (imagePool.size < MAX_POOL_SIZE && !imagePool.contains(imageView) && ActivityUtils.isActivityAlive(imageView.context)) {
                imagePool.addLast(imageView)
            }
        }
    }
}
