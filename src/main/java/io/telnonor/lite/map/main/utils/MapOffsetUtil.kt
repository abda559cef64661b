/*
 * Moves a list of views vertically with the map, either through a 300 ms animation or by setting
 * an offset directly. mapMove maps a value v to -0.27·H·(v+1)/2 and bottomTopOf maps it to
 * -0.46·H·(v+1), where H is the screen height. With H = 2000, v = 0 gives -270 px and -920 px, and
 * v = -1 gives 0. Each motion keeps its own lazily built animator until onDestroy.
 */
package io.telnonor.lite.map.main.utils

import android.animation.ValueAnimator
import android.view.View
import io.cybezo.core.utils.ScreenUtils

/**
 * 控制视图随地图一起位移
 */
class MapOffsetUtil {
    private var bottomTopOfMoveAnim: ValueAnimator? = null
    private var startMoveAnim: ValueAnimator? = null

    fun mapMove(offset: Float, isStart: Boolean, moveViewList: List<View>) {
        if (isStart) {
            // The animator is built once, and its listener keeps the list passed on that first
            // call. Later animated calls move that list, while later lists only affect the static
            // branch.
            if (startMoveAnim == null) {
                startMoveAnim = ValueAnimator.ofFloat(-1f, 0f)

                startMoveAnim?.addUpdateListener {
                    val animatedValue = it.animatedValue as Float
                    val offset = -0.27f * ScreenUtils.screenHeight * (animatedValue + 1) / 2
                    moveViewList.forEach { view ->
                        view.translationY = offset
                    }
                }

                startMoveAnim?.duration = 300
            }

            startMoveAnim?.start()
        } else {
            // Cancelling first stops a running animation from overwriting the static offset set
            // just below.
            startMoveAnim?.cancel()

            val moveOffsetStatic = -0.27f * ScreenUtils.screenHeight * (offset + 1) / 2
            moveViewList.forEach {
                it.translationY = moveOffsetStatic
            }
        }
    }

    fun bottomTopOf(offset: Float, isStart: Boolean, moveViewList: List<View>) {
        if (isStart) {
            if (bottomTopOfMoveAnim == null) {
                bottomTopOfMoveAnim = ValueAnimator.ofFloat(-1f, 0f)

                bottomTopOfMoveAnim?.addUpdateListener {
                    val animatedValue = it.animatedValue as Float

                    val offset = -0.46f * ScreenUtils.screenHeight * (animatedValue + 1)

                    moveViewList.forEach { view ->
                        view.translationY = offset
                    }
                }

                bottomTopOfMoveAnim?.duration = 300
            }
            bottomTopOfMoveAnim?.start()
        } else {
            bottomTopOfMoveAnim?.cancel()

            val moveOffset = -0.46f * ScreenUtils.screenHeight * (offset + 1)
            moveViewList.forEach {
                it.translationY = moveOffset
            }
        }
    }

    /**
     * Cancels and nulls both animators so a later call builds fresh ones with the list it is
     * given.
     */
    fun onDestroy() {
        startMoveAnim?.cancel()
        startMoveAnim = null

        bottomTopOfMoveAnim?.cancel()
        bottomTopOfMoveAnim = null
    }
}
