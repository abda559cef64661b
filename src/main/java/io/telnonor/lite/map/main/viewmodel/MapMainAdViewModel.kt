/*
 * Loads two map-screen ads into FrameLayouts supplied by the caller: a top slot and a bottom
 * banner. The top path initializes its MapAdCase and may show aggregation ads right away.
 * Otherwise it fetches a top ad list in a coroutine, stores a coin ad config, shows a map ad
 * limited by a frequency record kept in KVUser.showTopAd, and falls back to aggregation ads if
 * nothing was added. The bottom path creates a banner holder through the ad service, adds it once
 * it reports ready, and publishes visibility through bottomAdsShowLiveData. The bottom holder is
 * destroyed on the owner's ON_DESTROY.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.ad.TopAdData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.view.AdsDelContainer
import io.telnonor.lite.map.main.view.TopAdView
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.getStatusBarHeight
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.getToPX

class MapMainAdViewModel : BaseViewModel() {

    /**
     * Separate instances let the top and bottom slots hold their own init arguments, owner and
     * config.
     */
    private val topMapAdCase: MapAdCase by lazy { MapAdCase() }
    private val bottomMapAdCase: MapAdCase by lazy { MapAdCase() }

    /**
     * Set to true when the bottom banner view is added and to false when its delete callback
     * fires; nothing else writes it.
     */
    val bottomAdsShowLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun getMapAds(
        topLayout: FrameLayout,
        bottomLayout: FrameLayout,
        owner: LifecycleOwner
    ) {
        getTopAdList(topLayout, owner)
        getBottomAds(bottomLayout, owner)
    }

    private fun getTopAdList(container: FrameLayout, owner: LifecycleOwner) {
        // Init runs before the isOnlyShow queries below, so those queries see this slot's setup.
        topMapAdCase.init(3, owner)
        if (topMapAdCase.isOnlyShowAggregation()) {
            // The offset is the status bar height plus 8 converted through getToPX.
            val top = container.context.getStatusBarHeight() + 8f.getToPX()
            topMapAdCase.showAggregationAds(container, top, true, false)
            return
        }

        launch {
            val resp = MapRepo.api.getTopAdList()
            // A non-success result skips checkShow, so the stored ad config is left as it was and
            // only the fallback below can run.
            if (resp is ApiResult.Success) {
                checkShow(resp.data, container)
            }
            if (topMapAdCase.isOnlyShowOperation()) return@launch
            // The fallback runs only when operation-only mode is off and the container is still
            // empty, meaning checkShow added no top ad.
            if (container.childCount != 0) return@launch
            val top = container.context.getStatusBarHeight() + 8f.getToPX()
            topMapAdCase.showAggregationAds(container, top, true, false)
        }
    }

    private fun getBottomAds(container: FrameLayout, owner: LifecycleOwner) {
        bottomMapAdCase.init(10, owner)
        // In operation-only mode no bottom banner is requested at all.
        if (bottomMapAdCase.isOnlyShowOperation()) return
        showBottomAds(bottomMapAdCase, container)
    }

    fun showBottomAds(mapCase: MapAdCase?, layout: FrameLayout) {
        // If mapCase or its adConfig is null, nothing is created.
        mapCase?.adConfig?.let { adConfig ->
            val w = if (MapConstVal.isNotCN()) {
                320f
            } else {
                //中国区
                300f
            }.getToPX()
            val h = if (MapConstVal.isNotCN()) {
                50f
            } else {
                75f
            }.getToPX()
            val context = layout.context
            val adsHolder = ServiceLoader.adService.createAd(
                context,
                adConfig.category,
                ADType.BANNER, w, h
            )

            // Without an owner, the holder is created but never observed or destroyed here.
            mapCase.owner?.let {
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            adsHolder.destroy()
                        }

                        else -> {

                        }
                    }
                }
                it.lifecycle.addObserver(observer)

                // Declared before the observer so the observer can remove itself; it is assigned
                // at the observe call below.
                var ready: LiveData<Boolean>? = null
                // Observes readiness until the ad has become ready once
                val observer1 = object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        value.let { isReady ->
                            if (isReady) {
                                (adsHolder.adView)?.let { view ->
                                    bottomAdsShowLiveData.value = true
                                    val params =
                                        FrameLayout.LayoutParams(
                                            w,
                                            h
                                        ).apply {
                                            gravity = Gravity.CENTER_HORIZONTAL
                                        }
                                    val delContainer = AdsDelContainer(context)
                                    delContainer.addAdsWithDel(
                                        view,
                                        adsHolder
                                    ) {
                                        //del
                                        bottomAdsShowLiveData.value = false
                                    }

                                    layout.addView(delContainer, params)
                                }
                            }

                            // Only a true value ends observation, so false emissions keep waiting.
                            // If the holder is ready but adView is null, observation still ends
                            // and nothing is shown.
                            if (isReady) ready?.removeObserver(this)
                        }

                    }
                }
                ready = adsHolder.isReady
                ready.observe(it, observer1)
            }

        }

    }

    private fun checkShow(list: ArrayList<TopAdData>, container: FrameLayout) {
        // The coin flag is cleared on every successful response, before any entry is checked.
        CoinAdViewModel.isShowCoinAd = false
        if (list.isEmpty()) {
            ConfigUtil.setAdConfig(TopAdData())
            return
        }
        // The map entry and the coin entry are each the first match, chosen independently, so one
        // item can fill both roles.
        val localFirst = list.find {
            it.hasMap()
        }
        val coinFirstData = list.find {
            it.hasCoin()
        }
        if (coinFirstData != null) {
            ConfigUtil.setAdConfig(coinFirstData)
        } else {
            ConfigUtil.setAdConfig(TopAdData())
        }

        if (localFirst == null) {
            return
        }

        //是否显示
        val showTopAd = KVUser.showTopAd
        // The record has the form "frequency-millis", for example "2-<millis>". A blank record
        // means no prior show, so one is written and the ad is shown.
        if (showTopAd.isBlank()) {
            KVUser.showTopAd = "${localFirst.triggerFrequencyValue}-${System.currentTimeMillis()}"
            showTopAd(localFirst, container)
        } else {
            val split = showTopAd.split("-")
            // A first part that is not numeric makes toInt throw. A record without "-" keeps time
            // at 0.
            val type = split[0].toInt()
            var time = 0L
            if (split.size > 1) {
                time = split[1].toLong()
            }
            // The same frequency defers to the timing rules. A changed frequency rewrites the
            // record and shows the ad at once.
            if (type == localFirst.triggerFrequencyValue) {
                showAdJudge(localFirst, time, container)
            } else {
                KVUser.showTopAd = "${localFirst.triggerFrequencyValue}-${System.currentTimeMillis()}"
                showTopAd(localFirst, container)
            }
        }


    }

    /**
     * Values 0 and 4 show the ad every time without updating the timestamp. Value 2 shows once per
     * calendar day as judged by TimeUtils.isSameDay. Value 3 shows after seven days. Any other
     * value shows nothing.
     */
    private fun showAdJudge(adData: TopAdData, lastShowTime: Long, container: FrameLayout) {
        val triggerValue = adData.triggerFrequencyValue
        when {
            triggerValue == 0 -> {//每次
                showTopAd(adData, container)
            }

            triggerValue == 2 -> {//每天一次
                if (!TimeUtils.isSameDay(System.currentTimeMillis(), lastShowTime)) {
                    KVUser.showTopAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
                    showTopAd(adData, container)
                }
            }

            triggerValue == 4 -> {
                showTopAd(adData, container)
            }

            triggerValue == 3 -> {//一周一次
                // 7*24*3600*1000 is 604,800,000 ms. The ad shows only when the current time is
                // strictly past lastShowTime plus that span.
                val nextTime = lastShowTime + 7 * 24 * 3600 * 1000L
                if (System.currentTimeMillis() - nextTime > 0) {
                    KVUser.showTopAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
                    showTopAd(adData, container)
                }
            }
        }
    }

    private fun showTopAd(adData: TopAdData, container: FrameLayout) {
        val view = TopAdView(container.context)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 44f.getToPX()
        view.layoutParams = params
        // Posting defers setData until the view is attached by addView below.
        view.post {
            view.setData(adData)
        }
        container.addView(view)

    }

}
