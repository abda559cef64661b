/*
 * Wires trigger views to their sub-panels inside a JTPanelSwitchFrameLayout, and can also wire a
 * drag bar that resizes that layout. attach runs once at setup: it installs a click listener on
 * every trigger and a touch listener on the bar when one is given. Each click checks the layout's
 * visibility, the clicked panel's visibility and the layout's keyboard flag, then either toggles
 * the keyboard or switches panels, and reports the click through viewSwitchClickListener. Drags
 * call updateHeight on each move and restHeight on release, and pass each returned height to
 * updateHeightListener.
 */
package io.telnonor.kbswitch.utils

import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import io.telnonor.kbswitch.entity.JTPanelTriggerEntity
import io.telnonor.kbswitch.widget.JTPanelSwitchFrameLayout

class JTKPSwitchConflictUtils {
    companion object {
        fun attach(
            viewSwitchClickListener: (clickView: View?, enableInterrupt: Boolean) -> Unit,
            updateHeightListener: ((updateSize: Int) -> Unit)?,
            panelLayout: JTPanelSwitchFrameLayout,
            focusView: View,
            barView: View? = null,
            vararg subPanelAndTriggers: JTPanelTriggerEntity
        ) {
            // Each trigger is bound with the whole array, so any click can hide every other
            // sub-panel.
            subPanelAndTriggers.forEach { trigger ->
                bindSubPanel(
                    viewSwitchClickListener,
                    panelLayout,
                    focusView,
                    trigger,
                    *subPanelAndTriggers
                )
            }
            barView?.let {
                setBarTouchView(barView, panelLayout, updateHeightListener)
            }
        }

        fun closePanel(panelLayout: JTPanelSwitchFrameLayout, isShowAnimator: Boolean) {
            panelLayout.closePanel(isShowAnimator)
        }

        private fun setBarTouchView(
            barView: View,
            panelLayout: JTPanelSwitchFrameLayout,
            updateHeightListener: ((updateSize: Int) -> Unit)?
        ) {
            var moveDy = 0
            var lastY = 0
            // lastY and moveDy are captured by this listener, so each bar keeps its own drag
            // state.
            barView.setOnTouchListener(OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> lastY = event.rawY.toInt()
                    MotionEvent.ACTION_MOVE -> {
                        // rawY is screen-relative, so the delta does not depend on where the bar
                        // itself sits while the panel resizes.
                        moveDy = event.rawY.toInt() - lastY
                        // The value is negated so an upward drag grows the panel. For example, a
                        // finger moving from rawY 900 to 870 gives moveDy -30 and asks for 30 more
                        // pixels, or updateHeight returns 0 if that leaves its range.
                        val updateSize = panelLayout.updateHeight(-moveDy)
                        lastY = event.rawY.toInt()
                        updateHeightListener?.invoke(updateSize)
                    }
                    MotionEvent.ACTION_UP -> {
                        // On release the panel snaps to its collapsed or expanded height.
                        val resetHeight = panelLayout.restHeight()
                        updateHeightListener?.invoke(resetHeight)
                    }
                    else -> {
                    }
                }

                // Every event is consumed, so the bar gets no other click or touch handling.
                return@OnTouchListener true
            })
        }


        /*
     * 设置面板view和对应的按钮view的关联
     * */
        private fun bindSubPanel(
            viewSwitchClickListener: (clickView: View, enableInterrupt: Boolean) -> Unit,
            panelLayout: View,
            focusView: View,
            triggerEntity: JTPanelTriggerEntity,
            vararg subPanelAndTriggers: JTPanelTriggerEntity,
        ) {
            val triggerView = triggerEntity.triggerView
            val panelView = triggerEntity.panelView
            triggerView.setOnClickListener { view ->
                val layout = panelLayout as JTPanelSwitchFrameLayout
                var enableInterrupt = true
                if (layout.visibility == View.VISIBLE) {
                    if (panelView.visibility == View.VISIBLE) {
                        // The panel and keyboard are both showing. Setting mIsHide before hiding
                        // the keyboard makes a later setVisibility(false) keep the panel instead
                        // of closing it.
                        if (layout.mIsKeyboardShowing) {
                            layout.mIsHide = true
                            KeyboardUtils.hideKeyboard(panelLayout)
                        } else {
                            // Triggers are matched by view identity, so only the clicked trigger's
                            // own entry is checked.
                            val showKeyboard = subPanelAndTriggers.any { trigger ->
                                trigger.isShowKeyboard && view === trigger.triggerView
                            }
                            // Only this branch, where the panel is showing and the keyboard is
                            // hidden, reports false to the callback.
                            enableInterrupt = false
                            if (showKeyboard) {
                                KeyboardUtils.showKeyboard(focusView)
                            } else {
                                layout.mIsHide = true
                                KeyboardUtils.hideKeyboard(panelLayout)
                            }
                        }
                    } else {
                        // Another sub-panel is open. Hide the keyboard while keeping the layout,
                        // then swap to this trigger's panel.
                        layout.mIsHide = true
                        KeyboardUtils.hideKeyboard(panelLayout)
                        showBoundTriggerSubPanel(panelView, *subPanelAndTriggers)
                    }
                } else {
                    // The layout is hidden. Open it at the remembered height, then show only this
                    // panel.
                    layout.setVisibility(true)
                    showBoundTriggerSubPanel(panelView, *subPanelAndTriggers)
                }
                viewSwitchClickListener.invoke(view, enableInterrupt)
            }
        }


        /**
         * 显示绑定点击的子面板，并隐藏未绑定的子面板
         */
        private fun showBoundTriggerSubPanel(
            boundTriggerSubPanelView: View,
            vararg subPanelAndTriggers: JTPanelTriggerEntity
        ) {
            // Panels are compared by identity, so a panel shared by several triggers is not hidden
            // before being shown.
            subPanelAndTriggers.forEach { trigger ->
                if (trigger.panelView !== boundTriggerSubPanelView) {
                    trigger.panelView.visibility = View.GONE
                }
            }
            boundTriggerSubPanelView.visibility = View.VISIBLE
        }
    }
}
