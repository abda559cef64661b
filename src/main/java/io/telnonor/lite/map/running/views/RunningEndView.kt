/*
 * Overlay that plays a frame animation when a run ends. It starts GONE; show makes it visible and
 * starts the anim_running_end frames. The close button, dismiss and detaching from the window all
 * stop the animation, and the button and dismiss also hide the overlay.
 */
package io.telnonor.lite.map.running.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.UTFrameAnimView

class RunningEndView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    private lateinit var root: View
    private lateinit var closeRunningEndBnt: View
    internal lateinit var animRunningEndView: UTFrameAnimView

    init {
        // With a parent given, inflate attaches the layout and returns the parent, so root is this
        // view itself.
        root = LayoutInflater.from(context).inflate(R.layout.map_running_end_layout, this)
        this.visibility = GONE

        // animRunningEndView is assigned in initView, which show(), dismiss() and detaching use.
        initView()
    }


    private fun initView() {

        // Consumes clicks so they don't reach the views underneath
        root.forbidSimulateClick()
        root.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Only the timestamp is recorded; the listener exists to take the tap.
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
            }
        }

        animRunningEndView = root.findViewById<UTFrameAnimView>(R.id.animRunningEndView)

        closeRunningEndBnt = root.findViewById<View>(R.id.closeRunningEndBnt)
        closeRunningEndBnt.forbidSimulateClick()
        closeRunningEndBnt.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(currentTime)
                // The animation is stopped before hiding so frames don't keep playing while the
                // overlay is GONE.
                animRunningEndView.stop()
                this.visibility = GONE
            }
        }
    }

    fun show() {
        // A call while already visible returns early, so a running animation is not restarted.
        if (this.visibility == View.VISIBLE) return
        if (this.visibility != View.VISIBLE) {
            this.visibility = VISIBLE
        }
        // Playback runs at 15 frames per second for the frames named anim_running_end.
        animRunningEndView.fps = 15
        animRunningEndView.setAnimName("anim_running_end")
        animRunningEndView.play(1)
    }

    fun dismiss() {
        // Stopped even if the view is already hidden, so dismiss is harmless to call repeatedly.
        animRunningEndView.stop()
        if (this.visibility == View.VISIBLE) {
            this.visibility = GONE

        }
    }


    /**
     * Stops the animation before detaching completes, so it does not keep running after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        animRunningEndView.stop()
        super.onDetachedFromWindow()
    }

}
