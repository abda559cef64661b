/*
 * Connects a mini-program host to native features: it opens in-app deep links, launches a share
 * screen, and loads, shows and checks reward and interstitial ads. The host calls invoke with one
 * of the names returned by apis(), and each branch answers through the given ICallback. createAd
 * keeps the latest reward holder and the latest interstitial holder in two fields, which ShowAD
 * and ADUsable read, so LoadAD must come first. Every ad lifecycle callback is forwarded to the
 * current applet as a JSON custom event, and a hidden ad is recreated at once.
 */
package io.cybezo.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.ad.ADError
import io.telnonor.lite.ad.ADEventListener
import io.telnonor.lite.ad.ADHolder
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.finapp.ApiName
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.webloader.N2T_CMD
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toJson
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class FinLinkApi(context: Context) : BaseApi(context) {

    /**
     * Reward holder from the latest createAd call with type REWARD. It is null until LoadAD has
     * requested that type, and each new REWARD creation replaces it.
     */
    private var currentRewardAd: ADHolder? = null

    /**
     * Interstitial holder, kept the same way as currentRewardAd but for INTERS.
     */
    private var currentInterstitialsAd: ADHolder? = null

    private val log = CTLog("FinLinkApi")

    private val actionPath = arrayListOf<String>("/user-marker")

    //Applet Api接口白名单
    override fun apis(): Array<String> {
        // Each of these five names has a matching branch in invoke.
        return arrayOf(
            ApiName.OpenPage.apiName,
            ApiName.OpenShare.apiName,
            ApiName.LoadAD.apiName,
            ApiName.ShowAD.apiName,
            ApiName.ADUsable.apiName,
        )
    }

    /**
     * type must be the exact name of an ADType constant, because valueOf throws
     * IllegalArgumentException otherwise; LoadAD catches that for each entry. from is stored on
     * the holder and is reused when the ad is recreated.
     */
    private fun createAd(type: String, from: String) {
        val adType = ADType.valueOf(type)
        val ad = ServiceLoader.adService.createAd(context, 0, adType)
        ad.from = from
        ad.setADEventListener(object : ADEventListener {
            override fun onAdLoaded(adType: ADType) {
                // An event is sent only while an applet is current; when getCurrentAppletId
                // returns null, the event is dropped.
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    // Example payload for a loaded reward ad: name is the ONADLOAD command string
                    // and data is {"type":"REWARD"}.
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADLOAD.cmd,
                        "data" to
                                mapOf<String, String>(
                                    "type" to adType.name,
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
            }

            override fun onAdLoadFailed(adType: ADType, error: ADError) {
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    // Failure events add the ADError code and message to data, next to the type.
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADLOADFAIL.cmd,
                        "data" to
                                mapOf<String, Any>(
                                    "type" to adType.name,
                                    "code" to error.code,
                                    "message" to error.msg
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
            }

            override fun onAdDisplayed(adType: ADType) {
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADSHOW.cmd,
                        "data" to
                                mapOf<String, String>(
                                    "type" to adType.name,
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
            }

            override fun onAdDisplayFailed(adType: ADType, error: ADError) {
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADSHOWFAIL.cmd,
                        "data" to
                                mapOf<String, Any>(
                                    "type" to adType.name,
                                    "code" to error.code,
                                    "message" to error.msg
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
            }

            override fun onAdClick(adType: ADType) {
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADCLICK.cmd,
                        "data" to
                                mapOf<String, String>(
                                    "type" to adType.name,
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
            }

            override fun onAdHidden(
                adType: ADType,
                duration: Long,
                clicked: Boolean,
                rewarded: Boolean,
                revenue: Double
            ) {
                FinAppClient.appletApiManager.getCurrentAppletId()?.also {
                    // duration, clicked and rewarded are forwarded; revenue is received but left
                    // out of the payload.
                    val param = mapOf<String, Any>(
                        "name" to N2T_CMD.ONADHIDE.cmd,
                        "data" to
                                mapOf<String, Any>(
                                    "type" to adType.name,
                                    "duration" to duration,
                                    "clicked" to clicked,
                                    "rewarded" to rewarded
                                )
                    )
                    val eventParam = param.toJson()
                    log.d("send Custom Event appid:${it}, param:${eventParam}")
                    FinAppClient.appletApiManager.sendCustomEvent(it, eventParam)
                }
                // Recreates an ad with the type string and from of the original load. For REWARD
                // or INTERS, the new holder replaces the field, so after each ad is closed the
                // field points to a fresh ad and not the closed one.
                createAd(type, from)
            }

        })


        // Only REWARD and INTERS holders are kept. Any other type is created with its listener
        // attached, but ShowAD and ADUsable cannot reach it.
        when (adType) {
            ADType.REWARD -> {
                currentRewardAd = ad
            }

            ADType.INTERS -> {
                currentInterstitialsAd = ad
            }

            else -> {}
        }
    }

    /**
     * 小程序调用原生接口实现
     * @param event 调用的api名
     * @param param 具体参数
     * @param cb 回调
     */
    override fun invoke(event: String?, param: JSONObject?, cb: ICallback?) {
        log.d("invoke event=${event}, param:${param}")
        if (event == ApiName.OpenPage.apiName) {
            param?.also {
                // Example: path "/detail" with query {"id":"a b","k":"1"} gives the in-app prefix
                // followed by "/detail?id=a%20b&k=1". A missing path gives "", so the link is just
                // the prefix.
                val path = it.optString("path")
                val query = it.optJSONObject("query")
                var deeplink = "${TelnonorRepo.defaultInAppLinkPrefix}$path"
                // Each pair is added with a trailing "&", and the last character is then cut off.
                // With an empty query object, only "?" is added and then removed, so the link has
                // no query part.
                query?.keys()?.also { keys ->
                    deeplink = "${deeplink}?"
                    while (keys.hasNext()) {
                        val key = keys.next()
                        deeplink = "$deeplink$key=${Uri.encode(query.optString(key))}&"
                    }
                    deeplink = deeplink.substring(0, deeplink.length - 1)
                }
                // Open applets are asked to close first. The deep link is then handled on the main
                // dispatcher 300 ms later, after invoke has already returned.
                FinAppMgr.closeAllApp()
                MainScope().launch {
                    delay(300)
                    JumpPageManager.handleJumpPageData(deeplink)
                }
            }
            // Success is reported right away, even when param is null and no jump is scheduled.
            cb?.onSuccess(JSONObject())
        } else if (event == ApiName.OpenShare.apiName) {
            param?.also {
                // The share parameters reach the activity through the static
                // MiniAppCoverActivity.param as a string, not as an intent extra, so a second
                // share before the first ends overwrites them.
                val intent = Intent(context, MiniAppCoverActivity::class.java)
                intent.putExtra("action", "action_open_share")
                MiniAppCoverActivity.param = it.toString()
                // The observer removes itself on the first value, so each share answers its
                // callback once. It is registered before the activity starts, so a result posted
                // under key_share_result by that screen is caught. When param is null, the
                // callback is never called.
                val observer = object : Observer<Boolean> {
                    override fun onChanged(value: Boolean) {
                        LiveEventBus.get<Boolean>("key_share_result")
                            .removeObserver(this)
                        if (value) {
                            cb?.onSuccess(JSONObject())
                        } else {
                            cb?.onFail()
                        }
                    }
                }
                LiveEventBus.get<Boolean>("key_share_result")
                    .observeForever(observer)
                context.startActivity(intent)
            }
        } else if (event == ApiName.LoadAD.apiName) {
            // optJSONArray gives null when "types" is missing or is not an array, so types is null
            // then as well as when param is null.
            val types = param?.optJSONArray("types")
            // Success depends only on a "types" array being present, so it is reported even when
            // every entry fails. Failure is reported only when param or types is missing.
            param?.takeIf {
                types != null
            }?.also {
                val adFrom = it.optString("from", "")
                // Each entry is created on its own; an unknown name is logged and skipped without
                // stopping the rest.
                for (i in 0 until types!!.length()) {
                    try {
                        val type = types!!.optString(i)
                        createAd(type, adFrom)
                    } catch (e: Exception) {
                        log.e("load ad type error:${types!!.optString(i)}")
                    }
                }
            }?.also {
                // also returns its receiver, so the chain is non-null here and the elvis branch
                // runs only when takeIf returned null.
                cb?.onSuccess(JSONObject())
            } ?: let {
                cb?.onFail()
            }
        } else if (event == ApiName.ShowAD.apiName) {
            val type = param?.optString("type")
            // optString returns "" rather than null for a missing key, so the name is matched
            // against the ADType constants; an empty or unknown type is reported as a failure.
            param?.takeIf { ADType.values().any { t -> t.name == type } }
                ?.also {
                    val adFrom = it.optString("from", "")
                    // type!! cannot fail here, because takeIf already matched it to a constant.
                    // context must be an Activity for showAd. A null holder shows nothing, yet
                    // success is still reported.
                    when (ADType.valueOf(type!!)) {
                        ADType.REWARD -> {
                            // Overwrites the from stored at load time, so the show events use the
                            // caller's value. A hidden ad is still recreated with the from given
                            // at load time.
                            currentRewardAd?.from = adFrom
                            currentRewardAd?.showAd(context as Activity)
                        }

                        ADType.INTERS -> {
                            currentInterstitialsAd?.from = adFrom
                            currentInterstitialsAd?.showAd(context as Activity)
                        }

                        else -> {}
                    }
                }?.also {
                    cb?.onSuccess(JSONObject())
                } ?: let {
                cb?.onFail()
            }
        } else if (event == ApiName.ADUsable.apiName) {
            // Uses the same type check as ShowAD: a null param, or an empty or unknown type, leads
            // to onFail.
            val type = param?.optString("type")
            param?.takeIf { ADType.values().any { t -> t.name == type } }
                ?.also {
                    val t = ADType.valueOf(type!!)
                    val ad = when (t) {
                        ADType.REWARD -> currentRewardAd
                        ADType.INTERS -> currentInterstitialsAd
                        else -> null
                    }
                    cb?.onSuccess(JSONObject().apply {
                        // usable is true only when the holder exists and its isReady value is
                        // exactly true. A missing holder, a null value or a type other than REWARD
                        // and INTERS gives false.
                        put("usable", ad?.isReady?.value == true)
                    })
                } ?: let {
                cb?.onFail()
            }
        }
    }

}
