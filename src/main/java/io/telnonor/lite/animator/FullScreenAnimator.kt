package io.telnonor.lite.animator

import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A full-screen layer over the activity that plays the emoji send and receive effects.
 * Emoji image views are pooled so bursts reuse them instead of allocating new ones.
 */
class FullScreenAnimator(context: Context) : FrameLayout(context) {

    private val receiveAnimator = ReceiveAnimator(this)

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

    companion object {
        private const val MAX_POOL_SIZE = 100
        private val imagePool = ArrayDeque<ImageView>()

        fun acquireImageView(create: () -> ImageView): ImageView =
            imagePool.removeFirstOrNull() ?: create()

        fun releaseImageView(imageView: ImageView) {
            imageView.scaleX = 1f
            imageView.scaleY = 1f
            imageView.translationX = 0f
            imageView.translationY = 0f
            if (imagePool.size < MAX_POOL_SIZE && !imagePool.contains(imageView)) {
                imagePool.addLast(imageView)
            }
        }
    }
}
