/*
 * Finds the aggregation-ad config for one category and shows its banner inside a given
 * FrameLayout. init must run first, storing the lifecycle owner and matching config;
 * showAggregationAds returns early without either. The banner is attached only when its readiness
 * LiveData emits true, and the holder is destroyed at the owner's ON_DESTROY.
 */
package io.telnonor.lite.map.main.viewmodel

import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.telnonor.lite.ad.ADDataItem
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.view.AdsDelContainer
import io.telnonor.lite.service.ServiceLoader
import io.cybezo.core.utils.ext.toPX

class MapAdCase {

    var adConfig: ADDataItem? = null
        private set

    var owner: LifecycleOwner? = null
        private set

    fun init(category: Int, owner: LifecycleOwner) {
        this.owner = owner
        // First entry with a matching category wins; adConfig stays null when none matches.
        adConfig = ADRepo.adConfig?.aggAdsData?.firstOrNull {
            it.category == category
        }
    }

    /**
     * Both flags read false when no config was found.
     */
    fun isOnlyShowAggregation(): Boolean {
        return adConfig?.isOnlyShowAggregation == true
    }

    fun isOnlyShowOperation(): Boolean {
        return adConfig?.isOnlyShowOperation == true
    }

    fun showAggregationAds(
        layout: FrameLayout,
        margin: Int = 0,
        hasDel: Boolean = false,
        isInCenter: Boolean = true,
    ) {
        val adDataItem = adConfig ?: return

        // show ads
        val (width, height) = if (MapConstVal.isNotCN) {
            320f.toPX to 50f.toPX
        } else {
            300f.toPX to 75f.toPX
        }
        val context = layout.context
        val holder =
            ServiceLoader.adService
                .createAd(context, category = adDataItem.category, ADType.BANNER, width, height)

        val owner = this.owner ?: return
        val ready = holder.isReady
        // once the ad is ready, attach it and stop observing
        val observer = object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    holder.adView?.let { adView ->
                        val params =
                            FrameLayout.LayoutParams(width, height).also { params ->
                                params.gravity = if (!isInCenter) Gravity.START else Gravity.CENTER_HORIZONTAL
                                params.topMargin = margin
                            }
                        if (hasDel) {
                            val adsDelContainer = AdsDelContainer(context)
                            adsDelContainer.addAdsWithDel(adView, holder)
                            layout.addView(adsDelContainer, params)
                        } else {
                            layout.addView(adView, params)
                        }
                    }
                    ready.removeObserver(this)
                }
            }
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    holder.destroy()
                }

                else -> {
                    // ignore
                }
            }
        })
        // Observing through owner delivers emissions only while it is active and ends at its
        // destruction.
        ready.observe(owner, observer)
    }
}
