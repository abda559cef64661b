/*
 * Shows the network type and name using two overlapping text views, of which only one is visible
 * at a time. setNetMode picks the icons and the visible view: mobile mode uses mTVWifiName alone,
 * while any other mode puts the name in both views and starts with tvWifiNamePwd showing.
 * togglePasswordVisibility swaps between the two, and isShowWifiName reports which one is up.
 * Clicks on either view go to onEyeViewClick at most once per second, leaving the host to decide
 * whether to toggle.
 */
package io.telnonor.lite.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

/**
 * display net mode and wifi name
 */
class NetModeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attributeSet) {

    val mTVWifiName: MarqueeTextView
    val tvWifiNamePwd: UTTextView
    /**
     * Invoked by a click on either text view once it passes the throttle; while null, clicks do
     * nothing.
     */
    var onEyeViewClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.wifi_view, this)
        mTVWifiName = findViewById(R.id.tvWifiName)
        tvWifiNamePwd = findViewById(R.id.tvWifiNamePwd)
        // TextView marquee scrolling runs only on a selected view.
        mTVWifiName.isSelected = true
        // clicks within 1000 ms of the last handled one are ignored
        var lastNameClick = 0L
        mTVWifiName.forbidSimulateClick()
        mTVWifiName.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastNameClick >= 1000L) {
                lastNameClick = now
                onEyeViewClick?.invoke()
            }
        }
        // Each view keeps its own timestamp, so clicks at 0 ms and 600 ms on the same view fire
        // once, while a click on the other view at 600 ms still fires.
        var lastPwdClick = 0L
        tvWifiNamePwd.forbidSimulateClick()
        tvWifiNamePwd.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastPwdClick >= 1000L) {
                lastPwdClick = now
                onEyeViewClick?.invoke()
            }
        }
    }


    /**
     * Mode 1 shows only mTVWifiName with the mobile icon. Any other value is treated as Wi-Fi: an
     * empty name becomes the localized unknown-name text and is set on both views.
     */
    fun setNetMode(mode: Int, name: String) {
        if (mode == 1) {
            mTVWifiName.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.mipmap.ic_net_mobile, null
                ), null, null, null
            )
            mTVWifiName.visibility = VISIBLE
            tvWifiNamePwd.visibility = INVISIBLE
            mTVWifiName.text = name
        } else {
            var wifiName = name
            if (wifiName.isEmpty()) {
                wifiName = i18n("status_wifi_name_unknown")
            }
            // Each view gets a different end icon (close on tvWifiNamePwd, open on mTVWifiName),
            // so toggling swaps which icon is visible.
            tvWifiNamePwd.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.mipmap.ic_net_wifi,
                    null
                ),
                null,
                resources.getDrawable(R.mipmap.ic_wifi_name_close),
                null
            )
            mTVWifiName.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.ic_net_wifi, null), null, resources.getDrawable(
                    R.mipmap.ic_wifi_name_open, null
                ), null
            )
            mTVWifiName.visibility = INVISIBLE
            tvWifiNamePwd.visibility = VISIBLE
            tvWifiNamePwd.text = wifiName
            mTVWifiName.text = wifiName
        }
    }

    /**
     * Has the same effect as togglePasswordVisibility.
     */
    fun setEyeStatus() {
        togglePasswordVisibility()
    }


    /**
     * Checks only tvWifiNamePwd: if it is visible, mTVWifiName is shown instead; in every other
     * case tvWifiNamePwd is shown.
     */
    fun togglePasswordVisibility() {
        if (tvWifiNamePwd.visibility == VISIBLE) {
            mTVWifiName.visibility = VISIBLE
            tvWifiNamePwd.visibility = INVISIBLE
            mTVWifiName.postDelayed({

            }, 100)
        } else {
            mTVWifiName.visibility = INVISIBLE
            tvWifiNamePwd.visibility = VISIBLE
        }
    }


    /**
     * True after mobile mode, or after a toggle away from tvWifiNamePwd.
     */
    fun isShowWifiName(): Boolean {
        return mTVWifiName.visibility == VISIBLE
    }

}
