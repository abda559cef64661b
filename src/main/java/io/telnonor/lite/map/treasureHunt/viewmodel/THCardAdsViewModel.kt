/*
 * Fills a frame with either operation image banners for a treasure-hunt group, requested with
 * position 1, or aggregation ads, and ties the one banner view it owns to the screen lifecycle.
 * init picks the path, showAds fetches the list, and initAdsBanner adds or refreshes the view,
 * whose clicks open the banner's jump page and log a treasure card click event.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.TreasureHuntBanner
import io.telnonor.lite.map.main.viewmodel.MapAdCase
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.widget.ThImageBannerView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.toPX
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo

class THCardAdsViewModel : BaseViewModel() {

    private var imageBannerView: ThImageBannerView? = null

    private val mapAdCase by lazy { MapAdCase() }

    /**
     * Aggregation-only mode returns null at once; otherwise the first fetched banner id is
     * returned, unless the frame is still empty after the fetch, which then gets aggregation ads
     * and null. Example: a success with an empty list in mixed mode adds nothing, so childCount is
     * 0 and null is returned.
     */
    suspend fun init(layout: FrameLayout, groupId: Long?, owner: LifecycleOwner): Long? {
        mapAdCase.init(8, owner)
        if (mapAdCase.isOnlyShowAggregation()) {
            mapAdCase.showAggregationAds(layout)
            return null
        }
        val id = showAds(layout, groupId)
        if (mapAdCase.isOnlyShowOperation()) {
            return id
        }
        if (layout.childCount == 0) {
            mapAdCase.showAggregationAds(layout)
            return null
        }
        return id
    }

    private suspend fun showAds(layout: FrameLayout, groupId: Long?): Long {
        var id = 0L
        val params = mutableMapOf<String, Any>()
        // A null groupId is replaced by the configured treasure activity id.
        params["groupId"] = groupId ?: ConfigUtil.getTreasureActivityId()
        params["position"] = 1
        val result = TelnonorRepo.api.getTreasureHuntImageBanner(params)
        if (result is ApiResult.Success) {
            val banners = result.data
            if (banners.isNotEmpty()) {
                id = banners.first().id
                initAdsBanner(layout, banners)
            }
        }
        return id
    }

    private fun initAdsBanner(layout: FrameLayout, banners: ArrayList<TreasureHuntBanner>) {
        val context = layout.context
        // The banner view is added once per layout and reused; later calls only reload its banners.
        if (imageBannerView == null || imageBannerView?.parent !== layout) {
            // Destroying the previous view first matters because the field is overwritten next,
            // and onResume, onPause and onCleared reach only the new view.
            imageBannerView?.destroy()
            val bannerView = ThImageBannerView(context).let {
                it.onclick = {
                    JumpPageManager.handleJumpPageData(it.jumpPage, it.jumpType)
                    Analyze.event("coin_treasure_card_banner_click", mapOf("id" to "${it.id}"))
                }
                it
            }
            imageBannerView = bannerView
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100f.toPX)
            layout.addView(bannerView, params)
        }
        imageBannerView?.initBanner(banners)
    }

    fun onResume() {
        imageBannerView?.resume()
    }

    fun onPause() {
        imageBannerView?.pause()
    }

    override fun onCleared() {
        super.onCleared()
        imageBannerView?.destroy()
    }
}
