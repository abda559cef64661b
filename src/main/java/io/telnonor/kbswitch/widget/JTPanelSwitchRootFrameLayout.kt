/*
 * Hosts a soft-keyboard panel and keeps it in step with the keyboard. On construction it registers
 * itself with a KeyBoardListener for the hosting Activity. Each keyboard show or hide, and each
 * panel height or animation duration set here, is pushed to the first JTPanelSwitchFrameLayout
 * found in its subtree. It also pins its measured height to the first non-zero height it was laid
 * out with, so later window resizes do not shrink it. A configuration change sets a flag, and the
 * next measure pass uses it to re-read that height from the window's visible frame.
 */
package io.telnonor.kbswitch.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.kbswitch.KeyBoardListener
import io.telnonor.kbswitch.listener.OnSoftKeyBoardChangeListener

class JTPanelSwitchRootFrameLayout : FrameLayout, OnSoftKeyBoardChangeListener {

    /**
     * Height this layout keeps measuring itself at; 0 means not yet known, and then the parent's
     * spec is used unchanged.
     */
    private var maxParentHeight = 0

    //是否发生了Configuration的变化
    private var configurationChangedFlag = false
    /**
     * Panel height copied to the panel on each keyboard show; values of 0 or below are sent as 0.
     */
    private var mPKHeight = 0
    /**
     * Cached result of getPanelLayout, so the subtree is searched only until a panel has been
     * found.
     */
    private var panelView: JTPanelSwitchFrameLayout? = null
    override fun onSoftKeyBoardChange(height: Int) {
    }

    var mIsKeyboardShowing = false


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet? = null, def: Int = 0) : super(context, attr, def){
        val mOnKeyBoardListener = KeyBoardListener()

        // The context must be an Activity, since it is cast for the keyboard listener
        // registration.
        mOnKeyBoardListener.addKeyboardHeightListener((context as Activity), this)
    }

    override fun onKeyBoardShow(height: Int) {

        // The reported height is widened by the navigation bar height, e.g. 800 px plus a 48 px
        // bar gives 848 px for the panel.
        val keyBoardHeight = height + ImmersionBar.getNavigationBarHeight(context)

        if (!mIsKeyboardShowing) {
            mIsKeyboardShowing = true
        }
        (getPanelLayout(this) as JTPanelSwitchFrameLayout).apply {
            mIsKeyboardShowing = this@JTPanelSwitchRootFrameLayout.mIsKeyboardShowing
            this.keyBoardHeight = keyBoardHeight
            this.mPKHeight = if (this@JTPanelSwitchRootFrameLayout.mPKHeight > 0){
                this@JTPanelSwitchRootFrameLayout.mPKHeight
            } else {
                0
            }

            setVisibility(true)
        }
    }

    /**
     * Stored here and also pushed to the panel at once; needs a JTPanelSwitchFrameLayout in the
     * subtree, because the lookup result is cast without a null check.
     */
    fun setPKHeight(pkheight: Int){
        this.mPKHeight = pkheight
        (getPanelLayout(this) as JTPanelSwitchFrameLayout).apply {
            this.mPKHeight = pkheight
        }
    }

    fun setAnimatorDuration(duration: Long) {
        (getPanelLayout(this) as JTPanelSwitchFrameLayout).apply {
            this.mAnimatorDuration = duration
        }
    }

    override fun onKeyBoardHide() {
        mIsKeyboardShowing = false
        (getPanelLayout(this) as JTPanelSwitchFrameLayout).apply {
            mIsKeyboardShowing = this@JTPanelSwitchRootFrameLayout.mIsKeyboardShowing
            setVisibility(false)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the first reported height is kept, so a later smaller size (such as the keyboard
        // resizing the window) does not change it.
        if (maxParentHeight == 0) {
            maxParentHeight = h
        }
    }

    /**
     * 3.Configuration发生变化时，将会触发measure流程
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set by onConfigurationChanged; the visible frame's bottom edge replaces the stored
        // height once, then the flag is cleared.
        if (configurationChangedFlag) {
            configurationChangedFlag = false
            val rect = Rect()
            (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
            maxParentHeight = rect.bottom
        }
        if (maxParentHeight != 0) {
            // Keeps the parent's measure mode but swaps in the stored height, e.g. an AT_MOST 1200
            // spec becomes AT_MOST 2200 when 2200 was recorded first.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    maxParentHeight,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //1.当发生了旋转事件时，那么将会冲新测量本控件
        configurationChangedFlag = true
    }

    /**
     * Depth-first search: returns the view itself if it is a JTPanelSwitchFrameLayout, otherwise
     * the first match among its children in order, caching it in panelView; returns null when none
     * exists.
     */
    private fun getPanelLayout(view: View?): View? {
        if (panelView != null) {
            return panelView
        }
        if (view is JTPanelSwitchFrameLayout) {
            panelView = view
            return view
        }
        if (view is ViewGroup) {
            val childCount = view.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val child: View = view.getChildAt(i)
                    var panelLayout: View? = null
                    if (getPanelLayout(child).also { panelLayout = it } is JTPanelSwitchFrameLayout) {
                        panelView = panelLayout as JTPanelSwitchFrameLayout
                        return panelLayout
                    }
                }
            }
        }
        return null
    }

}
