/*
 * Fills a top ad FrameLayout either with aggregation ads alone or with a coin ad first and then,
 * if needed, aggregation ads. checkShowCoinAd is the entry point and initialises MapAdCase before
 * anything else. Whether the coin ad shows depends on the ad config and a stored
 * "frequency-timestamp" string in KVUser. A shown coin ad is both published through showCoinAd and
 * added to the layout as a view tagged "coin".
 */
package io.telnonor.lite.map.main.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import android.widget.FrameLayout
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.ad.TopAdData
import io.telnonor.lite.map.main.view.TopAdView
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.utils.TimeUtils

class CoinAdViewModel : BaseViewModel() {
    private val mapAdCase by lazy { MapAdCase() }
    val showCoinAd = MutableLiveData<TopAdData>()
    companion object {
        /**
         * 是否已展示过coin广告
         */
        var isShowCoinAd = false
    }
    fun checkShowCoinAd(layout: FrameLayout, owner: LifecycleOwner){
        mapAdCase.init(6,owner)
        if (mapAdCase.isOnlyShowAggregation()) {
            mapAdCase.showAggregationAds(layout)
            return
        }

        // Any coin ad view is added here, so the childCount check below treats it as filling the
        // layout.
        showCoinAds(layout)

        // 有优先展示运营
        if (mapAdCase.isOnlyShowOperation()) return

        // 判断现在layout中的数量
        if (layout.childCount!=0) return

        // 添加聚合广告
        mapAdCase.showAggregationAds(layout)


    }



    /**
     * 展示coin广告
     */
    private fun showCoinAds(flTopAd:FrameLayout){
        val adData = ConfigUtil.getAdConfig()?:return
        if (adData.pageTarget == null) return
        if (!adData.hasCoin()) return
        val showCoinStr = KVUser.showCoinAd
        // 第一次展示
        if (showCoinStr.isBlank()) {
            KVUser.showCoinAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
            // 创建并且展示数据
            showCoinAd(flTopAd, adData)
            isShowCoinAd = true
        }else{
            // 之前展示过
            val strs = showCoinStr.split("-")
            // The stored record splits into frequency and last show time; a record without a time
            // yields 0L.
            val oldFre = strs[0].toInt()
            val lastShowTime = if ( strs.size>1) strs[1].toLong() else 0L

            // If the configured frequency changed, the record is rewritten and the ad is shown at
            // once, whatever the new value.
            if (oldFre == adData.triggerFrequencyValue) {
                showCoinAdJudge(flTopAd, adData, lastShowTime)

            }else{
                // 说明 新旧不一样，需要替换
                KVUser.showCoinAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
                showCoinAd(flTopAd, adData)
            }
        }
    }

    /** 按展示频率判断是否展示 */
    private fun showCoinAdJudge(flTopAd:FrameLayout,adData: TopAdData,lastTime:Long){
        // For 3, a gap of more than 7 × 86,400,000 = 604,800,000 ms is needed; a last time of 0
        // always passes, and each show stores a new timestamp. Value 4 shows every time without
        // updating the record.
        val fre = adData.triggerFrequencyValue
        // 1 不再展示
        if (fre == 1) return
        // 4 每次都展示
        if (fre == 4) showCoinAd(flTopAd,adData)
        // 0 首次展示之后，不再展示了
        if (fre == 0 && !isShowCoinAd) {
            showCoinAd(flTopAd,adData)
            isShowCoinAd = true
        }
        // 展示2 ，活动期间每天展示 是否是同一天
        if (fre == 2 && !TimeUtils.isSameDay(System.currentTimeMillis(),lastTime)){
            KVUser.showCoinAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
            showCoinAd(flTopAd,adData)
        }
        // 展示3，活动期间每七天展示
        if (fre == 3 &&  System.currentTimeMillis() - (lastTime+ 24*60*60*1000*7) >0 ){
            KVUser.showCoinAd = "${adData.triggerFrequencyValue}-${System.currentTimeMillis()}"
            showCoinAd(flTopAd,adData)
        }

    }
    /**
     * 创建一个单独的coin ad
     */
    private fun showCoinAd(flTopAd:FrameLayout,coinAd:TopAdData){
        // Published before the view is built; setting LiveData value this way must happen on the
        // main thread.
        showCoinAd.value = coinAd
        val coinAdView = TopAdView(flTopAd.context).apply {
            tag = "coin"
        }
        coinAdView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The data is applied on a later pass through the view's message queue rather than inside
        // this call.
        coinAdView.post {
            coinAdView.setData(coinAd)
        }
        flTopAd.addView(coinAdView)
    }
}
