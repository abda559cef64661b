/*
 * A banner that leads the user to the app's notification settings and hides itself while
 * notifications are on or after it was dismissed the same day. Tapping the banner opens the system
 * settings. Tapping the close icon hides it, logs an analytics event and stores the dismissal
 * time, which onWindowVisibilityChanged later checks. The view is also its own LifecycleOwner:
 * attaching and detaching set CREATED and DESTROYED, and window visibility drives start/resume and
 * pause/stop.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utils.NotificationUtils

class UTNoticeStatusView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), LifecycleOwner {

    /**
     * Inflating with this as root attaches the layout to this LinearLayout; only the close icon is
     * kept as a field.
     */
    private val mIvClose: ImageView = inflate(context, R.layout.view_notice_status, this)
        .findViewById(R.id.iv_notice_close)

    /**
     * Backs the lifecycle property; it stays INITIALIZED until the view is attached.
     */
    private val mRegistry = LifecycleRegistry(this)

    /**
     * The getter reads the stored value on each access, so a dismissal written by the close click
     * is seen on the next visibility change.
     */
    private inline val time get() = KVUser.showMessageNoticeTime

    init {
        initEvent()
    }

    private fun initEvent() {
        mIvClose.forbidSimulateClick()
        mIvClose.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: clicks at 1000 ms and 1500 ms are 500 ms apart, which is not over 800, so
            // the second is ignored.
            if (currentTimeMillis - mIvClose.lastClickTime > 800L || mIvClose is Checkable) {
                mIvClose.lastClickTime = currentTimeMillis
                visibility = GONE
                Analyze.event(
                    "notification_action",
                    mapOf(
                        "from" to "message",
                        "action" to "close",
                    )
                )

                KVUser.showMessageNoticeTime = System.currentTimeMillis()
            }
        }
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 800L) {
                lastClickTime = currentTimeMillis
                // If the notification-settings screen can't be started and a RuntimeException is
                // thrown, the app details settings page for this package opens instead.
                try {
                    val tent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                    context.startActivity(tent)
                } catch (e: RuntimeException) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val isO = NotificationUtils.isOpen(context)
        // Recomputed on every window visibility change: hidden if notifications are open or it was
        // dismissed today. The parameter shadows the property, hence the qualified this.
        this@UTNoticeStatusView.visibility = if (TimeUtils.isToday(time) || isO) GONE else VISIBLE
        // Lifecycle events follow the window visibility parameter, not the view visibility set
        // just above, so a hidden banner still reaches RESUMED while its window is shown.
        when (visibility) {
            VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            INVISIBLE, GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = mRegistry

}
