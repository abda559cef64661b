/*
 * Places a banner ad in this layout when the view is attached. showAds looks up the user-info ad
 * config, creates a banner holder sized by region, and ties it to the nearest lifecycle owner. On
 * ON_DESTROY it destroys the holder and clears adRequested. The holder's ad view is added the
 * first time its readiness LiveData turns true. adRequested keeps repeated attaches from creating
 * a second holder while one is alive.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import io.telnonor.lite.ad.ADDataItem
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.ext.lifecycleOwner
import io.cybezo.core.utils.ext.toPX

class UserAdsBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr){

    /**
     * Set only once a lifecycle owner is found, and reset on ON_DESTROY.
     */
    private var adRequested = false

    /**
     * The first attach that finds an ad config calls showAds and creates the ad holder; after the
     * owner's ON_DESTROY the next attach does so again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!adRequested) showAds()
    }

    fun showAds() {
        // Uses the last matching config item; with no config or no match it returns early, leaving
        // adRequested false so a later attach tries again.
        val adItem = ADRepo.adConfig?.aggAdsData?.findLast { it.category == ADDataItem.CATEGORY_USER_INFO } ?: return
        if (adItem.isOnlyShowOperation) return
        val width : Int
        val height : Int
        // Outside CN the banner is 320x50 dp, otherwise 300x75 dp, converted to pixels and reused
        // as the layout params below.
        if (MapConstVal.isNotCN) {
            width = 320f.toPX
            height = 50f.toPX
        } else {
            width = 300f.toPX
            height = 75f.toPX
        }
        val adHolder = ServiceLoader.adService.createAd(
            context, adItem.category, ADType.BANNER, width, height
        )
        // With no lifecycle owner the holder is still created, but nothing observes it and
        // adRequested stays false.
        lifecycleOwner?.run {
            adRequested = true
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        adHolder.destroy()
                        adRequested = false
                    }

                    else -> {}
                }
            }
            lifecycle.addObserver(observer)
            val adReady =adHolder.isReady
            adReady.observe(this, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        adHolder.adView?.run {
                            (parent as? ViewGroup)?.removeView(this)
                            val params = LinearLayout.LayoutParams(width, height)
                            params.gravity = Gravity.CENTER_HORIZONTAL
                            addView(this, params)
                        }
                        // The observer removes itself after the first true value, so the ad view
                        // is added at most once per holder.
                        adReady.removeObserver(this)
                    }
                }

            })
        }
    }
}
