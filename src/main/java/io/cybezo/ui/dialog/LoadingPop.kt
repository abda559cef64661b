/*
 * Shows a centered popup that plays a looping frame animation while work runs. The constructor
 * registers the popup as an observer of the given lifecycle owner, inflates the layout and starts
 * the animation at once. onDestroy removes that observer, so each registration is paired with a
 * removal.
 */
package io.cybezo.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.UTFrameAnimView
import razerdp.basepopup.BasePopupWindow

class LoadingPop(
    context: Context,
    val lifecycleOwner: LifecycleOwner
) : BasePopupWindow(context), LifecycleObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.layout_loading)
        setPopupGravity(Gravity.CENTER)
        setOutSideTouchable(true)
        // Outside touches are allowed, but they never dismiss the popup.
        setOutSideDismiss(false)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)

        initLoadingAnim()
    }

    /**
     * Returns this without calling super, so the owner passed here is not bound.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?): BasePopupWindow {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    fun initLoadingAnim() {
        findViewById<UTFrameAnimView>(R.id.anim_func_loading).apply {
            setAnimName("func_loading", true)
            fps = 15
            cacheMode = 0
            play(1)
        }
    }
}
