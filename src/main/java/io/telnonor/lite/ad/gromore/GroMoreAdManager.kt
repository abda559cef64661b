/*
 * Wraps the GroMore mediation SDK behind AdService. init configures the SDK, and start pushes the
 * ad config and starts the SDK. createAd hands out GroMoreAdHolder objects that load reward,
 * interstitial, app-open or banner ads. Reward, interstitial and banner holders are kept per
 * category in lastAdHolder and handed out again while they are fresh and not yet shown. Each load
 * callback writes the holder's state and isReady LiveData, calls its ADEventListener and sends an
 * Analyze event, while showAd observes isReady so it may be called before loading finishes.
 */
package io.telnonor.lite.ad.gromore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import io.telnonor.lite.ad.ADDataItem
import io.telnonor.lite.ad.ADError
import io.telnonor.lite.ad.ADEventListener
import io.telnonor.lite.ad.ADHolder
import io.telnonor.lite.ad.ADHolderCache
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADState
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.ad.AdService
import io.telnonor.lite.analyze.Analyze
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.UTSPStore
import org.json.JSONArray
import org.json.JSONObject

/**
 * Description: GroMore广告管理器实现
 */
class GroMoreAdManager : AdService {
    /**
     * Shared by the manager and its inner holders, whose callbacks log through it.
     */
    private val log = CTLog("GroMoreAdManager")
    /**
     * Public and mutable; start reads it as a guard and sets it back to false only when the SDK
     * reports a start failure.
     */
    var hasSDKInit = false

    // 默认广告位ID
    private val DEFAULT_REWARD_AD_ID = "YOUR_REWARD_AD_ID" // 默认激励视频广告位ID
    /**
     * Used both as the splash slot code and as the holder's adId for app-open analytics.
     */
    private val STARTUP_AD_ID = "YOUR_SPLASH_AD_ID" // 默认开屏广告位ID


    // Banner广告位ID映射
    private val BANNER_AD_IDS = mapOf(
        3 to "YOUR_BANNER_AD_ID_1",
        4 to "YOUR_BANNER_AD_ID_2",
        6 to "YOUR_BANNER_AD_ID_3",
        7 to "YOUR_BANNER_AD_ID_4",
        8 to "YOUR_BANNER_AD_ID_5",
        10 to "YOUR_BANNER_AD_ID_1",
    )

    // 插屏广告位ID映射
    private val INTERS_AD_IDS = mapOf(
        2 to "YOUR_INTERSTITIAL_AD_ID",
        5 to "YOUR_INTERSTITIAL_AD_ID",
    )

    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000); a cached holder of any type other
     * than APPOPEN that is older than this is not reused.
     */
    private val NORMAL_TIME_OUT = 60 * 60 * 1000
    /**
     * Three hours (10,800,000 ms), chosen when the cached holder's adType is APPOPEN.
     */
    private val SPLASH_TIME_OUT = 3 * 60 * 60 * 1000

    /**
     * Keyed by category, so there is at most one cached holder per category, and a newer load for
     * the same category replaces the entry.
     */
    private val lastAdHolder = mutableMapOf<Int, ADHolderCache>()

    // LiveData for initialization status
    private var _isInit = MutableLiveData(false)
    /**
     * The setter swaps the backing LiveData, and start posts to whatever _isInit holds at that
     * moment, so observers of a replaced instance stop receiving updates.
     */
    override var isInit: MutableLiveData<Boolean>
        get() = _isInit
        set(value) {
            _isInit = value
        }

    /**
     * Only builds the SDK configuration (app id, mediation on) and initializes the SDK; isInit is
     * not touched here and becomes true only through start.
     */
    override fun init(context: Context) {
        log.d("ad init")
        val config = TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useMediation(true)
            .build()
        TTAdSdk.init(context, config)
    }

    override fun start(context: Context, cb: () -> Unit) {
        log.d("ad start")
        // hasSDKInit is set before the SDK reports success and is reset only on failure. A second
        // start call is therefore ignored while the first is still pending, and the second call's
        // cb is never invoked.
        if (!hasSDKInit) {
            hasSDKInit = true

            // 先拉取广告配置
            ADRepo.updateAdConfig(context)

            // The personalization setting is pushed to the SDK before the SDK start is requested.
            updateConfig(context)
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    // postValue may be called off the main thread; observers receive true later,
                    // on the main thread.
                    _isInit.postValue(true)
                    // cb runs directly inside the SDK callback, possibly before isInit observers
                    // have received true, since postValue delivers later.
                    cb()
                    log.d("ad start success")
                }

                override fun fail(code: Int, message: String?) {
                    // Clearing the flag lets a later start call try again; isInit stays false and
                    // this call's cb is never run.
                    hasSDKInit = false
                    log.d("ad start fail, code:${code} msg:${message}")
                }
            })
        }
    }

    /**
     * Reads the current user's personalized-ads switch, which defaults to on, and sends it as a
     * one-entry JSON array. Example: with the switch off, the data string is
     * [{"name":"personal_ads_type","value":0}].
     */
    override fun updateConfig(context: Context) {
        // 从 UTSPStore 读取广告开关状态
        val isPersonalEnabled = UTSPStore.getBoolean( "personal_ads_switch_" + UserCenter.currUid, true )
        // A fresh builder carrying only the data field is used, not the config built in init.
        var mConfigBuilder = TTAdConfig.Builder()

        TTAdSdk.updateAdConfig(mConfigBuilder.data( JSONArray().apply {
            put( JSONObject().apply {
                put( "name", "personal_ads_type" )
                put( "value", if( isPersonalEnabled ) 1 else 0  )
            } )
        }.toString() ).build()
        )
    }

    /**
     * Returns a holder at once; loading is asynchronous and is reported through the holder's
     * state, isReady and listener. A cached holder for the category is returned instead when it is
     * within its timeout, compares below DISPLAY and is not marked shown, and, for banners, when
     * its view has no parent.
     */
    override fun createAd(
        context: Context,
        category: Int,
        type: ADType,
        width: Int,
        height: Int
    ): ADHolder {
        log.d("Creating ad - type: $type, category: $category")

        // 检查缓存
        val adHolderCache = lastAdHolder[category]

        if (adHolderCache != null) {
            val adHolder = adHolderCache.adHolder
            val now = System.currentTimeMillis()
            // The timeout is picked from the cached holder's own adType, not from the type
            // requested in this call.
            val timeout = when (adHolder.adType) {
                ADType.APPOPEN -> SPLASH_TIME_OUT
                else -> NORMAL_TIME_OUT
            }

            // Example: a holder cached 30 minutes ago gives now - cacheTime = 1,800,000 <=
            // 3,600,000, so it is checked for reuse. After 61 minutes it skips this block, and the
            // stale entry stays until a new holder for the category overwrites it below.
            if (now - adHolderCache.cacheTime <= timeout) {
                // The !! relies on state never being set to null; holders start with LOADING.
                // Reuse needs a state below DISPLAY and isShow false; otherwise the entry is
                // removed below and a new ad is loaded.
                val state = adHolder.state.value!!

                // 检查是否可以重用
                if (state < ADState.DISPLAY && !adHolder.isShow) {
                    // Banner广告需要额外检查视图状态
                    if (type == ADType.BANNER) {
                        val adView = adHolder.adView
                        log.d("Banner view parent check - view:${adView}, parent:${adView?.parent}")
                        // 如果view已经有parent，说明在其他地方使用，不能重用
                        if (adView?.parent != null) {
                            log.d("Banner view already has parent, cannot reuse")
                            // Control then falls through to the removal below, which is now a
                            // no-op, and on to loading a new banner.
                            lastAdHolder.remove(category)
                            // 继续执行下面的代码创建新的广告
                        } else {
                            log.d("category:$category has cache ad, reuse it.")
                            // Reuse returns the same holder object, so a listener set on it
                            // earlier stays attached.
                            return adHolder
                        }
                    } else {
                        log.d("category:$category has cache ad, reuse it.")
                        return adHolder
                    }
                }

                // 移除无效的缓存
                lastAdHolder.remove(category)
            }
        }

        // 创建新的广告
        val newAdHolder = GroMoreAdHolder(category, type)

        // 设置广告加载开始时间
        newAdHolder.startLoadTime = System.currentTimeMillis()

        // New holders start in LOADING with isReady false. App-open holders are never placed in
        // the cache. An interstitial or banner category missing from its id map returns a holder
        // that never loads and stays LOADING.
        when (type) {
            ADType.APPOPEN -> {
                loadAppOpenAd(context, newAdHolder)
            }

            ADType.REWARD -> {
                // Every reward category uses the same slot id; the category only decides the cache
                // key.
                loadRewardAd(context, DEFAULT_REWARD_AD_ID, newAdHolder)
                // Cached as soon as the request is issued, before any callback reports success.
                lastAdHolder[category] = ADHolderCache(newAdHolder)
            }

            ADType.INTERS -> {
                // Example: category 2 or 5 maps to an interstitial id, while category 3 requested
                // as INTERS finds none and only logs a warning.
                val adID = INTERS_AD_IDS[category]
                if (adID != null) {
                    loadInterstitialsAd(context, adID, newAdHolder)
                    lastAdHolder[category] = ADHolderCache(newAdHolder)
                } else {
                    log.w("No interstitial ad ID found for category: $category")
                }
            }

            ADType.BANNER -> {
                // Categories 3, 4, 6, 7, 8 and 10 have banner ids, and 3 and 10 share one slot.
                val adID = BANNER_AD_IDS[category]
                if (adID != null) {
                    loadBannerAd(context, adID, newAdHolder, width, height)
                    lastAdHolder[category] = ADHolderCache(newAdHolder)
                } else {
                    log.w("No banner ad ID found for category: $category")
                }
            }
        }

        // Returned whether or not a load was started.
        return newAdHolder
    }

    /**
     * Requests a full-screen video with muting and bid notification on. Readiness is signalled
     * from onFullScreenVideoCached, not from the load callback.
     */
    private fun loadInterstitialsAd(context: Context, adID: String, adHolder: GroMoreAdHolder) {
        log.d("Loading interstitial ad - adID: $adID")
        adHolder.adId = adID
        // A new TTAdNative is created from the given context for each request.
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(adID)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setBidNotify(true)
                    .build()
            )
            .build()

        adNative.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    log.e("Interstitial ad load failed - code: $code, msg: $message")
                    // State is set to FAILED before isReady is touched, because showAd's observers
                    // read state when they decide whether to unregister.
                    adHolder.state.value = ADState.FAILED

                    // isReady still false means the ad never became ready, so this is a load
                    // failure. If it is already true, the error came after caching and is reported
                    // as a display failure, tagged with the holder's from value.
                    if (adHolder.isReady.value == false) {
                        // Assigning false again is not redundant: LiveData.setValue dispatches
                        // even when the value is unchanged, so a waiting showAd observer runs,
                        // sees FAILED and removes itself.
                        adHolder.isReady.value = false
                        adHolder.adListener?.onAdLoadFailed(
                            ADType.INTERS,
                            ADError(code, message ?: "")
                        )
                        // time_spent is in seconds as a float; 2,500 ms since startLoadTime gives
                        // 2.5.
                        Analyze.event(
                            "interstitial_ads_load_failed",
                            map = mapOf(
                                "ads_id" to adHolder.adId,
                                "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f,
                                "choice" to "code:$code msg:$message"
                            )
                        )
                    } else {
                        adHolder.adListener?.onAdDisplayFailed(
                            ADType.INTERS,
                            ADError(code, message ?: "")
                        )
                        Analyze.event(
                            "interstitial_ads_show_failed",
                            map = mapOf(
                                "status" to 0,
                                "from" to adHolder.from,
                                "choice" to "code:$code msg:$message"
                            )
                        )
                    }
                }

                // Only logged; adObj and readiness wait for the cached callback, so showAd gets
                // the ad only once it is cached.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    log.d("Interstitial ad loaded successfully")
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    log.d("Interstitial ad cached successfully")
                    // adObj must be set before isReady turns true, because a waiting showAd
                    // observer reads adObj as soon as it receives true.
                    adHolder.adObj = ad
                    adHolder.isReady.value = true
                    adHolder.state.value = ADState.LOADED
                    adHolder.adListener?.onAdLoaded(ADType.INTERS)
                    Analyze.event(
                        "interstitial_ads_loaded",
                        map = mapOf(
                            "ads_id" to adHolder.adId,
                            "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f
                        )
                    )
                }

                // The no-argument overload is left empty; readiness only comes through the
                // overload that carries the ad.
                override fun onFullScreenVideoCached() {

                }
            }
        )

        // Logged once the request is handed to the SDK, whatever its outcome.
        Analyze.event("interstitial_ads_request", map = mapOf("ads_id" to adID))
    }

    /**
     * Same flow as interstitials, but the mediation slot carries per-network extra objects for
     * "pangle", "gdt" and "baidu" instead of mute and bid settings.
     */
    private fun loadRewardAd(context: Context, adID: String, adHolder: GroMoreAdHolder) {
        log.d("Loading reward ad - adID: $adID")
        adHolder.adId = adID

        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(adID)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle", "pangleRewardCustomData")
                    .setExtraObject("gdt", "gdtRewardCustomData")
                    .setExtraObject("baidu", "baiduRewardCustomData")
                    .build()
            )
            .build()

        adNative.loadRewardVideoAd(
            adSlot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    log.e("Reward ad load failed - code: $code, msg: $message")
                    adHolder.state.value = ADState.FAILED

                    // Same load-versus-display split as interstitials, decided by whether isReady
                    // had already become true.
                    if (adHolder.isReady.value == false) {
                        // Re-set so that any pending showAd observer fires, sees FAILED and
                        // unregisters.
                        adHolder.isReady.value = false
                        adHolder.adListener?.onAdLoadFailed(
                            ADType.REWARD,
                            ADError(code, message ?: "")
                        )
                        Analyze.event(
                            "rewarded_ads_load_failed",
                            map = mapOf(
                                "ads_id" to adHolder.adId,
                                "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f,
                                "choice" to "code:$code msg:$message"
                            )
                        )
                    } else {
                        adHolder.adListener?.onAdDisplayFailed(
                            ADType.REWARD,
                            ADError(code, message ?: "")
                        )
                        Analyze.event(
                            "rewarded_ads_show_failed",
                            map = mapOf(
                                "status" to 0,
                                "from" to adHolder.from,
                                "choice" to "code:$code msg:$message"
                            )
                        )
                    }
                }

                // Only logged; the cached callback below does the work.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    log.d("Reward ad loaded successfully")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    log.d("Reward ad cached successfully")
                    // adObj is set first, then isReady becomes true, which at once triggers a
                    // waiting reward observer in showAd.
                    adHolder.adObj = ad
                    adHolder.isReady.value = true
                    adHolder.state.value = ADState.LOADED
                    adHolder.adListener?.onAdLoaded(ADType.REWARD)
                    Analyze.event(
                        "rewarded_ads_loaded",
                        map = mapOf(
                            "ads_id" to adHolder.adId,
                            "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f
                        )
                    )

                }

                override fun onRewardVideoCached() {

                }
            }
        )

        Analyze.event("rewarded_ads_request", map = mapOf("ads_id" to adID))
    }

    /**
     * Loads the splash slot sized to the full app screen. Readiness comes from
     * onSplashRenderSuccess, so a splash that loaded but did not render is never handed to showAd.
     */
    private fun loadAppOpenAd(context: Context, adHolder: GroMoreAdHolder) {
        log.d("Loading app open ad - adID: $STARTUP_AD_ID")
        adHolder.adId = STARTUP_AD_ID

        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(STARTUP_AD_ID)
            .setImageAcceptedSize(
                ScreenUtils.getAppScreenWidth(),
                ScreenUtils.getAppScreenHeight()
            )
            .build()

        adNative.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    // Only logged; the render callbacks decide success or failure.
                    log.d("App open ad loaded successfully")
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    log.e("App open ad load failed - code: ${error?.code}, msg: ${error?.msg}")
                    // Unlike reward and interstitial errors, this always reports a load failure; a
                    // null error is reported as code 0 with an empty message.
                    adHolder.state.value = ADState.FAILED
                    adHolder.isReady.value = false
                    adHolder.adListener?.onAdLoadFailed(
                        ADType.APPOPEN,
                        ADError(error?.code ?: 0, error?.msg ?: "")
                    )
                    Analyze.event(
                        "open_ads_load_failed",
                        map = mapOf(
                            "ads_id" to adHolder.adId,
                            "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f,
                            "choice" to "code:${error?.code} msg:${error?.msg}"
                        )
                    )
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    log.d("App open ad render success")
                    // adObj is set before isReady so the showAd observer can cast it to
                    // CSJSplashAd.
                    adHolder.adObj = ad
                    adHolder.isReady.value = true
                    adHolder.state.value = ADState.LOADED
                    adHolder.adListener?.onAdLoaded(ADType.APPOPEN)
                    Analyze.event(
                        "open_ads_loaded",
                        map = mapOf(
                            "ads_id" to adHolder.adId,
                            "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f,
                        )
                    )

                }

                // A render failure after a successful load is reported as a display failure.
                // isReady stays false and is set again, so any waiting showAd observer is removed.
                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    adHolder.state.value = ADState.FAILED
                    adHolder.isReady.value = false
                    adHolder.adListener?.onAdDisplayFailed(
                        ADType.APPOPEN,
                        ADError(error?.code ?: 0, error?.msg ?: "")
                    )
                    Analyze.event(
                        "open_ads_show_failed",
                        map = mapOf(
                            "status" to 0,
                            "choice" to "code:${error?.code} msg:${error?.msg}"
                        )
                    )
                    log.e("App open ad render failed - code: ${error?.code}, msg: ${error?.msg}")

                }
            },
            3500  // 设置开屏超时时间为3500ms
        )

        // Uses adHolder.adId, which equals STARTUP_AD_ID as set above.
        Analyze.event("open_ads_request", map = mapOf("ads_id" to adHolder.adId))
    }

    /**
     * Requests an express banner with images sized width x height. State becomes LOADED when the
     * ad loads, but isReady turns true only after the express view renders.
     */
    private fun loadBannerAd(
        context: Context,
        adID: String,
        adHolder: GroMoreAdHolder,
        width: Int,
        height: Int
    ) {
        log.d("Loading banner ad - adID: $adID, size: ${width}x$height")
        adHolder.adId = adID

        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = AdSlot.Builder()
            .setCodeId(adID)
            .setImageAcceptedSize(width, height)
            .setExpressViewAcceptedSize(0f, 0f)  // 自适应尺寸
            .build()

        adNative.loadBannerExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {
                // isReady is left unchanged, and no analytics event is sent for a banner load
                // error.
                override fun onError(code: Int, message: String?) {
                    log.e("Banner ad load failed - code: $code, msg: $message")
                    adHolder.state.value = ADState.FAILED
                    adHolder.adListener?.onAdLoadFailed(
                        ADType.BANNER,
                        ADError(code, message ?: "")
                    )
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    log.d("Banner ad loaded successfully - count: ${ads?.size}")
                    adHolder.state.value = ADState.LOADED
                    // Only the first returned ad is kept and wired. A null or empty list leaves
                    // adObj null while state still says LOADED.
                    adHolder.adObj = ads?.firstOrNull()

                    // The listener is attached before render() below, so the render callbacks
                    // reach it.
                    ads?.firstOrNull()?.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            adHolder.adListener?.onAdClick(ADType.BANNER)
                            Analyze.event(
                                "banner_ads_click",
                                map = mapOf(
                                    "ads_id" to adHolder.adId,
                                    "from" to adHolder.from

                                )
                            )
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            // State DISPLAY makes createAd's reuse check reject this holder from
                            // now on; among the ad types, isDisplay is set only here.
                            adHolder.isDisplay = true
                            adHolder.state.value = ADState.DISPLAY
                            adHolder.adListener?.onAdDisplayed(ADType.BANNER)
                            // The null-safe chain makes earning null when the ad or its ecpm data
                            // is missing.
                            Analyze.event(
                                "banner_ads_showed",
                                map = mapOf(
                                    "ads_id" to adHolder.adId,
                                    "from" to adHolder.from,
                                    "earning" to ads?.firstOrNull()?.mediationManager?.showEcpm?.ecpm?.toDouble()
                                )
                            )
                        }

                        override fun onRenderFail(view: View?, message: String?, code: Int) {
                            // A render failure is reported as a display failure, and isReady stays
                            // false.
                            adHolder.state.value = ADState.FAILED
                            adHolder.adListener?.onAdDisplayFailed(
                                ADType.BANNER,
                                ADError(code, message ?: "")
                            )
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            // Banner readiness is set here, after rendering, not in
                            // onNativeExpressAdLoad.
                            adHolder.isReady.value = true
                            adHolder.adListener?.onAdLoaded(ADType.BANNER)
                        }
                    })

                    // banner_ads_loaded below is sent right away, without waiting for the render
                    // result.
                    ads?.firstOrNull()?.render()

                    Analyze.event(
                        "banner_ads_loaded",
                        map = mapOf(
                            "ads_id" to adHolder.adId,
                            "time_spent" to (System.currentTimeMillis() - adHolder.startLoadTime) / 1000f
                        )
                    )

                }
            }
        )

        // Request event sent after loadBannerExpressAd returns.
        Analyze.event("banner_ads_request", map = mapOf("ads_id" to adHolder.adId))
    }

    // GroMore AdHolder implementation
    inner class GroMoreAdHolder(
        override val category: Int,
        override val adType: ADType,
        override var adObj: Any? = null,
        override var from: String? = null,
    ) : ADHolder {
        /**
         * adId is set by the load method. isShow is set by showAd and by reading adView, and
         * isDisplay only by a banner's onAdShow.
         */
        override var adId: String? = null
        override var isDisplay: Boolean = false
        override var isShow: Boolean = false
        override var startLoadTime: Long = 0
        /**
         * isReady and state are written with setValue in the load callbacks, and LiveData.setValue
         * must run on the main thread.
         */
        override var isReady = MutableLiveData(false)
        override var state = MutableLiveData(ADState.LOADING)
        /**
         * Set through setADEventListener; an event fires it only if it was set before that event.
         */
        var adListener: ADEventListener? = null

        /**
         * When no from is passed, it is derived from the category.
         */
        init {
            if (from == null) {
                from = ADDataItem.getFromByCategory(category)
            }
        }

        /**
         * For reward, interstitial and app-open ads, registers an observer on isReady, and it
         * marks the holder shown at once, before the ad has appeared. Banners are not shown here;
         * their view comes from adView.
         */
        override fun showAd(activity: Activity, view: ViewGroup?) {
            when (adType) {
                ADType.REWARD -> {
                    // observeForever delivers the current value at once, so an ad that is already
                    // cached shows immediately; otherwise it waits for isReady to turn true. The
                    // observer stays registered while isReady is false, until a load or render
                    // failure. It is removed after the first true value, so the ad is shown only
                    // once.
                    isReady.observeForever(object : Observer<Boolean> {
                        // If adObj is not a TTRewardVideoAd, a true value is consumed and the
                        // observer removed without showing anything.
                        override fun onChanged(value: Boolean) {
                            if (value) {
                                (adObj as? TTRewardVideoAd)?.let { ad ->
                                    var isAdClick = false
                                    var isAdShow = false
                                    var isReward = false
                                    var adShowTime = 0L
                                    // The listener is set before showRewardVideoAd so that
                                    // onAdShow and later events are captured; its closure
                                    // variables hold click, reward and timing data for this show.
                                    ad.setRewardAdInteractionListener(object :
                                        TTRewardVideoAd.RewardAdInteractionListener {
                                        override fun onAdShow() {
                                            log.d("Reward ad started showing")
                                            // Marks the start of the show window that onAdClose
                                            // uses to compute the duration.
                                            adShowTime = System.currentTimeMillis()
                                            isAdShow = true
                                            state.value = ADState.DISPLAY
                                            Analyze.event(
                                                "rewarded_ads_showed",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                    "earning" to ad.mediationManager.showEcpm.ecpm.toDouble()
                                                )
                                            )
                                        }

                                        override fun onAdVideoBarClick() {
                                            isAdClick = true
                                            Analyze.event(
                                                "rewarded_ads_click",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                )
                                            )
                                        }

                                        override fun onAdClose() {
                                            // Example: shown at 10,000 ms and closed at 40,000 ms
                                            // gives 30,000 ms; if onAdShow never fired, adShowTime
                                            // stays 0 and 0 is reported.
                                            val showDuration = if (adShowTime != 0L) {
                                                System.currentTimeMillis() - adShowTime
                                            } else {
                                                0L
                                            }
                                            log.d("Reward ad closed - duration: ${showDuration}ms, clicked: $isAdClick, rewarded: $isReward")
                                            state.value = ADState.HIDDEN
                                            // isReward comes only from onRewardArrived; the empty
                                            // onRewardVerify does not affect it.
                                            adListener?.onAdHidden(
                                                ADType.REWARD,
                                                showDuration,
                                                isAdClick,
                                                isReward,
                                                ad.mediationManager.showEcpm.ecpm.toDouble()
                                            )
                                            // The ecpm is read for onAdHidden before this destroy
                                            // call.
                                            ad.mediationManager.destroy()
                                        }

                                        override fun onVideoComplete() {}

                                        override fun onVideoError() {}

                                        override fun onRewardVerify(
                                            rewardVerify: Boolean,
                                            rewardAmount: Int,
                                            rewardName: String?,
                                            errorCode: Int,
                                            error: String?
                                        ) {

                                        }

                                        override fun onSkippedVideo() {}

                                        override fun onRewardArrived(
                                            isRewardValid: Boolean,
                                            rewardType: Int,
                                            extraInfo: Bundle?
                                        ) {
                                            // The last reported value wins, and it stays false if
                                            // the callback never arrives.
                                            isReward = isRewardValid
                                        }

                                    })
                                    ad.showRewardVideoAd(activity)
                                }
                            }
                            // The load error handlers set state before isReady, so the FAILED
                            // check here already sees the new state.
                            if (value || state.value == ADState.FAILED){
                                isReady.removeObserver(this)
                            }
                        }
                    })
                }

                ADType.INTERS -> {
                    // Same observer pattern as the reward branch, for TTFullScreenVideoAd.
                    isReady.observeForever(object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            if (value) {
                                (adObj as? TTFullScreenVideoAd)?.let { ad ->
                                    var isAdClick = false
                                    var isAdShow = false
                                    // For interstitials isReward means the video played to the
                                    // end, as set by onVideoComplete below.
                                    var isReward = false
                                    var adShowTime = 0L
                                    ad.setFullScreenVideoAdInteractionListener(object :
                                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                        override fun onAdShow() {
                                            log.d("Interstitial ad started showing")
                                            adShowTime = System.currentTimeMillis()
                                            isAdShow = true
                                            state.value = ADState.DISPLAY
                                            Analyze.event(
                                                "interstitial_ads_showed",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                    "earning" to ad.mediationManager.showEcpm.ecpm.toDouble()
                                                )
                                            )
                                        }

                                        override fun onAdVideoBarClick() {
                                            isAdClick = true
                                            Analyze.event(
                                                "interstitial_ads_click",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                )
                                            )
                                        }

                                        override fun onAdClose() {
                                            val showDuration = if (adShowTime != 0L) {
                                                System.currentTimeMillis() - adShowTime
                                            } else {
                                                0L
                                            }
                                            log.d("Interstitial ad show duration: ${showDuration}ms, clicked: $isAdClick")
                                            state.value = ADState.HIDDEN
                                            adListener?.onAdHidden(
                                                ADType.INTERS,
                                                showDuration,
                                                isAdClick,
                                                isReward,
                                                ad.mediationManager.showEcpm.ecpm.toDouble()
                                            )
                                            ad.mediationManager.destroy()
                                        }

                                        override fun onVideoComplete() {
                                            // An interstitial watched to the end is reported to
                                            // onAdHidden as rewarded.
                                            isReward = true
                                        }

                                        override fun onSkippedVideo() {}
                                    })
                                    ad.showFullScreenVideoAd(activity)
                                }
                            }
                            if (value || state.value == ADState.FAILED) {
                                isReady.removeObserver(this)
                            }
                        }
                    })
                }

                ADType.APPOPEN -> {
                    // Same observer pattern for CSJSplashAd, with the ad drawn into the given
                    // container.
                    isReady.observeForever(object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            if (value) {
                                (adObj as? CSJSplashAd)?.let { ad ->
                                    var isAdClick = false
                                    var isAdShow = false
                                    var adShowTime = 0L

                                    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                                        override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                                            log.d("App open ad started showing")
                                            adShowTime = System.currentTimeMillis()
                                            isAdShow = true
                                            state.value = ADState.DISPLAY
                                            Analyze.event(
                                                "open_ads_showed",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                    "earning" to ad.mediationManager.showEcpm.ecpm.toDouble()
                                                )
                                            )
                                        }

                                        override fun onSplashAdClick(p0: CSJSplashAd?) {
                                            isAdClick = true
                                            Analyze.event(
                                                "open_ads_click",
                                                map = mapOf(
                                                    "ads_id" to adId,
                                                    "from" to from,
                                                )
                                            )
                                        }

                                        override fun onSplashAdClose(
                                            p0: CSJSplashAd?,
                                            closeType: Int
                                        ) {
                                            // Only closeType 1, 2 or 3 reports the ad as hidden and
                                            // destroys it. Any other close type leaves the state
                                            // and listener untouched.
                                            if (closeType == 1 || closeType == 2 || closeType == 3) {
                                                val showDuration = if (adShowTime != 0L) {
                                                    System.currentTimeMillis() - adShowTime
                                                } else {
                                                    0L
                                                }
                                                log.d("App open ad closed - duration: ${showDuration}ms, clicked: $isAdClick")
                                                state.value = ADState.HIDDEN
                                                adListener?.onAdHidden(
                                                    ADType.APPOPEN,
                                                    showDuration,
                                                    isAdClick,
                                                    true,  // 开屏广告默认设为已奖励
                                                    ad.mediationManager.showEcpm.ecpm.toDouble()
                                                )
                                                ad.mediationManager.destroy()
                                            }
                                        }
                                    })

                                    // With a null view nothing is shown, yet the true value still
                                    // removes the observer; a later showAd call with a container
                                    // adds a new observer that sees true at once.
                                    view?.let { container ->
                                        ad.showSplashView(container)
                                    }
                                }
                            }
                            if (value || state.value == ADState.FAILED) {
                                isReady.removeObserver(this)
                            }
                        }
                    })
                }

                // isShow is still set to true below, even for banners.
                ADType.BANNER -> {
                    log.d("Banner ad doesn't need showAd call - category: $category")
                }
            }

            // Set for every type, including ads still loading, and this stops createAd from
            // reusing the holder.
            isShow = true
        }

        /**
         * Any read marks the holder shown, so createAd will not reuse it afterwards.
         */
        override val adView: View? get() {
            isShow = true
            return when (adType) {
                ADType.APPOPEN -> {
                    (adObj as? CSJSplashAd)?.splashView
                }

                ADType.BANNER -> {
                    (adObj as? TTNativeExpressAd)?.expressAdView
                }

                else -> null
            }
        }

        /**
         * Replaces any previous listener; passing null stops further callbacks.
         */
        override fun setADEventListener(listener: ADEventListener?) {
            this.adListener = listener
        }

        /**
         * Only banners release their ad here; reward, interstitial and app-open ads destroy their
         * mediation manager in their close callbacks instead.
         */
        override fun destroy() {
            when (adType) {
                ADType.BANNER -> {
                    (adObj as? TTNativeExpressAd)?.destroy()
                }

                else -> {
                }
            }
        }
    }
}
