/*
 * Loads the beauty sticker list from config.json under a CDN path and keeps it in memory.
 * getConfig hands back the cached list at once when there is one; otherwise it fetches the file
 * over the shared HTTP client and parses it with Gson. A null result, from a failure or from a
 * parse that yields null, leaves the cache empty, so the next call fetches again.
 */
package io.cybezo.ui.camera

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.net.ConfigRepo
import io.telnonor.lite.utils.ex.loge
import io.cybezo.data.CameraSticker
import io.cybezo.net.TelnonorRepo
import java.io.IOException
import java.util.ArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object BeautyResourceManger {
    /**
     * This is a getter, so the CDN URL is read from ConfigRepo on every access.
     */
    val baseUrl: String get() = "${ConfigRepo.getCdnUrl()}/camera_effect/beauty/";
    var config: ArrayList<CameraSticker>? = null
        private set

    /**
     * On a cache hit the callback runs on the caller's thread; after a fetch it runs on OkHttp's
     * callback thread. Calls made while a fetch is still running each start their own request.
     */
    fun getConfig(onResponse: (ArrayList<CameraSticker>?) -> Unit) {
        if (config == null) {
            val request = Request.Builder()
                .url("${baseUrl}config.json")
                .build()
            TelnonorRepo
                .getHttpClient()
                .newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        onResponse(null)
                        "onFailure ${e.message}".loge("BeautyResourceManger")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val content = response.body?.string()
                        if (content != null) {
                            // delivered makes the callback fire once. A parse error sends null,
                            // but an exception thrown by the callback itself is not followed by a
                            // second call.
                            var delivered = false
                            try {
                                val data: ArrayList<CameraSticker>? =
                                    Gson().fromJson(content,
                                        object : TypeToken<ArrayList<CameraSticker>>(){})
                                delivered = true
                                try {
                                    onResponse(data)
                                } finally {
                                    // This is in finally so the list is cached even if the
                                    // callback throws.
                                    config = data
                                }
                               "onResponse 成功".loge("BeautyResourceManger")
                            } catch (e: Exception) {
                                if (!delivered) onResponse(null)
                                e.printStackTrace()
                                "onResponse ${e.message}".loge("BeautyResourceManger")
                            }
                        } else {
                            onResponse(null)
                            "onResponse content is null".loge("BeautyResourceManger")
                        }
                    }
                })
        } else {
            onResponse(config)
        }
    }
}
