/*
 * Keeps the ad slot configuration in memory, saves it as JSON in local storage, and refreshes it
 * from a backend endpoint. updateAdConfig first restores the last saved copy synchronously, so
 * adConfig is usable at once, then fetches on an IO coroutine. A successful reply replaces and
 * re-saves the config and reports a three-flag user property to Firebase Analytics. A failed reply
 * only logs and leaves the restored copy in place.
 */
package io.telnonor.lite.ad

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.utils.UTSPStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.http.Body
import retrofit2.http.POST

object ADRepo : MainRepository() {
    private const val AD_CONFIG_KEY = "AD_CONFIG_KEY"
    /**
     * Null until a saved copy is restored or the first fetch succeeds; it is written from the IO
     * coroutine.
     */
    var adConfig: ADData? = null

    /**
     * Created lazily on first access via retrofit.create.
     */
    val api: AdService by lazy {
        retrofit.create(AdService::class.java)
    }

    interface AdService {
        @POST("/app/cybezo-biz/aggregate/ads/query")
        suspend fun getAdConfig(
            @Body param: Map<String, String> = mapOf(
                "source" to "telnonor"
            )
        ): ApiResult<ADData>
    }

    fun updateAdConfig(context:Context) {
        val config = UTSPStore.getString(AD_CONFIG_KEY)
        if (config != null) {
            adConfig = Gson().fromJson(config, ADData::class.java)
        }
        log.d("start update ad config")
        // The coroutine is not tied to any lifecycle, so it is not cancelled when the caller goes
        // away.
        CoroutineScope(Dispatchers.IO).launch {
            val result = api.getAdConfig()
            if (result is ApiResult.Success) {
                log.d("Ad config updated successfully")
                adConfig = result.data
                UTSPStore.put(AD_CONFIG_KEY, Gson().toJson(adConfig))

                result.data.aggAdsData?.let { adsData ->
                    // A group is reported as 1 once any of its items is not operation-only
                    var isOpenRewardAD = 0
                    var isOpenInterstitialAD = 0
                    var isOpenOtherAD = 0
                    adsData.forEach {
                        when (it.category) {
                            1 -> {
                                if (it.showType != ADDataItem.SHOW_TYPE_ONLY_OPERATION) {
                                    isOpenRewardAD = 1
                                }
                            }

                            2, 5 -> {
                                if (it.showType != ADDataItem.SHOW_TYPE_ONLY_OPERATION) {
                                    isOpenInterstitialAD = 1
                                }
                            }

                            3,
                            ADDataItem.CATEGORY_COIN_DETAIL,
                            ADDataItem.CATEGORY_USER_INFO,
                            9,
                            ADDataItem.CATEGORY_TH_CARD,
                            ADDataItem.CATEGORY_TH_ACTIVITY -> {
                                if (it.showType != ADDataItem.SHOW_TYPE_ONLY_OPERATION) {
                                    isOpenOtherAD = 1
                                }
                            }
                        }
                    }
                    // The flags are written in the order reward, interstitial, other. For example,
                    // items (category 1, showType 1) and (category 5, showType 0) give "0,1,0".
                    // Categories 10, 100 and 101 match no branch and never set a flag.
                    FirebaseAnalytics.getInstance(context)
                        .setUserProperty("show_ads", "$isOpenRewardAD,$isOpenInterstitialAD,$isOpenOtherAD")

                }
            } else {
                log.e("Failed to update ad config: $result")
            }
        }
    }


}
