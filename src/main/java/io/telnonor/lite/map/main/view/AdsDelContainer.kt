/*
 * Wraps an ad view together with a close icon pinned to the top-end corner, and lets the user
 * dismiss the whole container. addAdsWithDel adds the ad, then the icon in its hidden state. The
 * icon is shown once the holder reports the ad displayed, or at once if it already is. A click on
 * the icon runs the stored callback, logs a close event with the ad id, and removes this container
 * from its parent.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.ad.ADEventListener
import io.telnonor.lite.ad.ADHolder
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime

class AdsDelContainer : FrameLayout {
    private var imgDel: ImageView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    fun addAdsWithDel(
        adsView: View,
        adHolder: ADHolder,
        deleteCallback: (() -> Unit?)? = null
    ) {
        this.deleteCallback = deleteCallback
        addView(adsView)
        addDel(adHolder)

        // If the ad is not yet displayed, the icon stays gone until the display event arrives
        // through the listener.
        if (adHolder.isDisplay) {
            showDel()
        } else {
            adHolder.setADEventListener(object : ADEventListener {
                override fun onAdDisplayed(adType: ADType) {
                    super.onAdDisplayed(adType)
                    showDel()
                }
            })
        }
    }

    /**
     * Read at click time rather than when it is set, and cleared on detach, so a detached
     * container no longer invokes it.
     */
    internal var deleteCallback: (() -> Unit?)? = null
    private fun addDel(adHolder: ADHolder) {
        imgDel = ImageView(context).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        imgDel?.setImageResource(R.drawable.map_ic_ads_close)
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.TOP or Gravity.END
        addView(imgDel, lp)
        imgDel?.also { imgDel ->
            imgDel.forbidSimulateClick()
            imgDel.setOnClickListener {
                // Ignore repeated clicks within 800ms
                val currentTimeMillis = System.currentTimeMillis()
                // A second click within 800 ms of the last accepted one is dropped, so the
                // callback and the analytics event fire once per dismissal.
                if (currentTimeMillis - imgDel.lastClickTime > 800L || imgDel is Checkable) {
                    imgDel.lastClickTime = currentTimeMillis
                    deleteCallback?.invoke()
                    Analyze.event(
                        "banner_ads_close",
                        mapOf("ads_id" to adHolder.adId.toString())
                    )
                    (parent as? ViewGroup)?.removeView(this@AdsDelContainer)
                }
            }
        }
    }

    private fun showDel() {
        imgDel?.also { imgDel ->
            if (imgDel.visibility != View.VISIBLE)
                imgDel.visibility = View.VISIBLE
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        deleteCallback = null
    }
}
