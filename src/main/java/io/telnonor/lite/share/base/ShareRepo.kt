/*
 * A singleton repository that exposes a ShareService, created lazily from the inherited retrofit
 * instance, and a share base URL chosen from build config.
 */
package io.telnonor.lite.share.base

import androidx.annotation.Keep
import io.cybezo.core.BuildConfig
import io.cybezo.core.net.http.MainRepository

@Keep
object ShareRepo : MainRepository() {

    val api: ShareService by lazy {
        retrofit.create(ShareService::class.java)
    }

    fun getShareUrl(): String {
        // An ENV_LEVEL other than DEV, TEST or BETA gets the production hosts; BETA and production
        // each pick one of two hosts by isNotCN.
        return when (BuildConfig.ENV_LEVEL) {
            "DEV" -> "https://share.dev.service.example"
            "TEST" -> "https://share.test.service.example"
            "BETA" -> if (BuildConfig.isNotCN) "https://share.beta.service.example" else "https://share.beta.product-cn.example"
            else -> if (BuildConfig.isNotCN) "https://share.product.example" else "https://share.product-cn.example"
        }
    }
}
