/*
 * Holds switchable panels under the keyboard and animates its own height between zero, a collapsed
 * height and an expanded cap of 60% of the screen height. updateHeight, restHeight and
 * collapsedView resolve the collapsed height in a fixed order: mPKHeight if positive, else the
 * recorded keyboard height mHeight, else KeyboardUtils.getDefKeyboardHeight. setVisibility opens
 * or hides the layout, and closePanel closes it. updateHeight follows a drag within bounds and
 * restHeight snaps the height afterwards, while state tracks hidden, collapsed or expanded.
 * mIsHide and mIsKeyboardShowing are shared with JTKPSwitchConflictUtils, which sets mIsHide and
 * reads both.
 */
package io.telnonor.kbswitch.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.kbswitch.utils.KeyboardUtils

class JTPanelSwitchFrameLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attr, def) {
    var mIsHide = false
    var mIsKeyboardShowing = false

    /**
     * -1 means no keyboard height has been recorded yet; the keyBoardHeight setter replaces it.
     */
    private var mHeight = -1
    /**
     * This panel height is preferred over the keyboard height; nothing in this class assigns it.
     */
    var mPKHeight = 0
    /**
     * For example, a 2000 px tall screen gives a 1200 px maximum.
     */
    val mMaxHeight: Int = (getScreenHeight(context) * 0.6).toInt()

    var state = STATE_HIDDEN
    /**
     * Used only by setShowAnimator; setHeightAnimator runs for a fixed 100 ms.
     */
    var mAnimatorDuration: Long = 100

    fun setVisibility(isVisible: Boolean) {
        var height = mHeight
        if (isVisible) {
            // When a keyboard height is recorded, that height is also stored as the default for
            // later calls.
            if (height == -1)
                height = KeyboardUtils.getDefKeyboardHeight(context)
            else
                KeyboardUtils.setDefKeyboardHeight(context, height)

            //键盘未显示时，使用上次记录的面板高度
            if (!mIsKeyboardShowing && mPKHeight > 0)
                height = mPKHeight
            // Coming from GONE, the height starts at 0, so the animation grows the panel from
            // nothing.
            if (visibility == GONE) {
                val layoutParams = layoutParams
                layoutParams.height = 0
                setLayoutParams(layoutParams)
                visibility = VISIBLE
            }

            refreshHeight(this, height) {}
            state = STATE_COLLAPSED
            mIsHide = false
            return
        }
        // Hiding while mIsHide is set keeps the layout visible. If mPKHeight is positive, it also
        // animates back to that height.
        if (mIsHide) {
            if (mPKHeight > 0) {
                setHeightAnimator(mPKHeight)
            }
            return
        }
        state = STATE_HIDDEN
        visibility = GONE
        refreshHeight(this, 0) {}
    }

    fun closePanel(isShowAnimator: Boolean) {
        if (isShowAnimator) {
            // An animated close shrinks the height to 0 and sets GONE only when the animation
            // ends.
            refreshHeight(this, 0) {
                visibility = GONE
            }
        } else {
            visibility = GONE
            val layoutParams = layoutParams
            layoutParams.height = 0
            setLayoutParams(layoutParams)
        }
    }

    var keyBoardHeight: Int
        get() {
            if (mHeight == -1) {
                return KeyboardUtils.getDefKeyboardHeight(context)
            }
            return mHeight
        }
        set(height) {
            // Heights no taller than the navigation bar count as no keyboard, so the default
            // height is kept instead.
            val keyBoardHeight: Int = KeyboardUtils.getDefKeyboardHeight(context)
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(context)
            if (height <= navigationBarHeight) {
                mHeight = keyBoardHeight
            } else
                mHeight = height
        }

    private fun refreshHeight(
        view: View,
        aimHeight: Int,
        ret: () -> Unit
    ) {
        // Without layout params there is nothing to animate from, so the height is set directly
        // and ret runs at once.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                aimHeight
            )
            ret.invoke()
        } else {
            setShowAnimator(aimHeight, ret)
        }
    }

    fun updateHeight(y: Int): Int {
        val layoutParams = layoutParams
        var originHeight = mPKHeight
        if (originHeight <= 0) {
            originHeight = mHeight
        }

        if (originHeight <= 0) {
            originHeight = KeyboardUtils.getDefKeyboardHeight(context)
        }
        // A new height is accepted only between the collapsed height and mMaxHeight. With 800
        // collapsed and 1200 max, 1190 plus 30 is rejected and 0 is returned, leaving the height
        // unchanged.
        val updateHeight = layoutParams.height + y
        if (originHeight <= updateHeight && updateHeight <= mMaxHeight) {
            layoutParams.height += y
            setLayoutParams(layoutParams)
            return layoutParams.height
        }
        return 0
    }

    fun restHeight(): Int {
        var originHeight = mPKHeight
        if (originHeight <= 0) {
            originHeight = mHeight
        }
        if (originHeight <= 0) {
            originHeight = KeyboardUtils.getDefKeyboardHeight(context)
        }
        // This is the halfway point between collapsed and max. With 800 and 1200 it is 1000, so
        // releasing at 1050 expands to 1200 and releasing at 950 collapses to 800.
        val midHeight = originHeight + (mMaxHeight - originHeight) / 2
        if (layoutParams.height > midHeight) {
            state = STATE_EXPANDED
            originHeight = mMaxHeight
        } else {
            state = STATE_COLLAPSED
        }
        setHeightAnimator(originHeight)
        return originHeight
    }

    /**
     * Snaps to the collapsed height from any current height and returns that height.
     */
    fun collapsedView(): Int {
        var originHeight = mPKHeight
        if (originHeight <= 0) {
            originHeight = mHeight
        }
        if (originHeight <= 0) {
            originHeight = KeyboardUtils.getDefKeyboardHeight(context)
        }
        setHeightAnimator(originHeight)
        state = STATE_COLLAPSED
        return originHeight
    }

    private fun setHeightAnimator(mEndH: Int) {
        val valueAnimator = ValueAnimator.ofInt(layoutParams.height, mEndH)
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = layoutParams
            layoutParams.height = animation.animatedValue as Int
            setLayoutParams(layoutParams)
        }
        val set = AnimatorSet()
        set.duration = 100
        set.playTogether(valueAnimator)
        set.start()
    }

    private fun setShowAnimator(
            mEndH: Int,
            ret: () -> Unit
    ) {

        val valueAnimator = ValueAnimator.ofInt(layoutParams.height, mEndH)
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = layoutParams
            layoutParams.height = animation.animatedValue as Int
            setLayoutParams(layoutParams)
        }
        // ret runs only when the animation ends, which is how closePanel defers setting GONE.
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ret.invoke()
            }
        })

        val set = AnimatorSet()
        set.duration = mAnimatorDuration
        set.playTogether(valueAnimator)
        set.start()
    }

    private fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    companion object {
        const val STATE_HIDDEN = 0
        const val STATE_COLLAPSED = 1
        const val STATE_EXPANDED = 2
    }
}
