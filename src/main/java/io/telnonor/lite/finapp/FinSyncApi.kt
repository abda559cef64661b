/*
 * Answers synchronous calls from the applet host. apis() advertises the single AppInfo event name.
 * The two-argument invoke returns a JSON reply describing the app for that event, or a failure
 * reply for any other event. The callback variant of invoke does nothing.
 */
package io.telnonor.lite.finapp

import android.content.Context
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import io.telnonor.lite.net.ConfigRepo
import io.cybezo.core.BuildConfig
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.utils.UTSPStore
import org.json.JSONObject

class FinSyncApi(context: Context) : SyncApi(context) {
    private val log = CTLog(this::class.java.simpleName)

    override fun apis(): Array<out String> {
        return arrayOf(SyncApiName.AppInfo.apiName)
    }

    private val repo by lazy { FinSyncRepo() }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {

    }

    override fun invoke(event: String?, param: JSONObject?): String {
        log.d("invoke event=$event, param:$param")
        // Only the AppInfo name is handled here; any other event, including null, falls through to
        // a failure reply with an empty message.
        if (event == SyncApiName.AppInfo.apiName) {
            // UTSPStore is initialised with the context before any reply fields are read.
            UTSPStore.init(context)
            val res = getSuccessRes(event)
            res.put("env", "PROD")
            res.put("platform", "ANDROID")
            // appScope is GLOBAL when BuildConfig.isNotCN is true, otherwise CN.
            res.put("appScope", if (BuildConfig.isNotCN) "GLOBAL" else "CN")
            res.put("appVersion", MainRepository.appVer)
            // The first AppInfo call creates the lazy FinSyncRepo.
            res.put("apiServer", repo.getUrl())
            res.put("cdnServer", ConfigRepo.getCdnUrl())
            res.put("language", LanguageMgr.currLang)
            return res.toString()
        }
        return getFailureRes(event, "").toString()
    }

}
