/*
 * Serves as the app's single network repository. It builds one Retrofit proxy per service
 * interface from the retrofit instance inherited from MainRepository, and it maps the build
 * environment to web hosts. Callers reach the APIs through properties such as imApi or userApi
 * instead of creating services themselves.
 */
package io.cybezo.net

import io.telnonor.lite.share.base.ShareRepo
import io.cybezo.core.net.http.MainRepository
import io.cybezo.ui.mine.data.MineService

object TelnonorRepo : MainRepository() {
    /**
     * These are var, so they can be reassigned at runtime and do not follow APP_ENV.
     */
    var URL_HOME = "https://www.vendor-cn.example/"
    var URL_PRIVACY = "https://www.vendor-cn.example/privacy"
    var URL_SERVICE = "https://www.vendor-cn.example/service"
    /**
     * Evaluated once, when the object is first initialized.
     */
    val shareUrl = ShareRepo.getShareUrl()


    /**
     * lazy is synchronized by default, so each proxy is created once even under concurrent first
     * access.
     */
    val api by lazy { retrofit.create(TelnonorService::class.java) }

    val imApi by lazy { retrofit.create(IMService::class.java) }

    val userApi by lazy { retrofit.create(UserService::class.java) }

    val eventApi by lazy { retrofit.create(EventService::class.java) }

    val convenerGroup by lazy { retrofit.create(ConvenerGroupService::class.java) }

    val mineApi by lazy { retrofit.create(MineService::class.java) }

    val discoverApi by lazy { retrofit.create(DiscoverService::class.java) }

    /**
     * Any APP_ENV other than DEV, TEST or BETA, including an unexpected value, falls through to
     * the production host. The two functions below follow the same mapping.
     */
    fun getHtmlUrl() = when (BuildConfig.APP_ENV) {
        "DEV" -> "https://www.dev.vendor.example"
        "TEST" -> "https://www.test.vendor.example"
        "BETA" -> "https://www.beta.vendor.example"
        else -> "https://www.vendor.example"
    }

    fun getPopsUrl() = when (BuildConfig.APP_ENV) {
        "DEV" -> "https://pops.dev.vendor.example"
        "TEST" -> "https://pops.test.vendor.example"
        "BETA" -> "https://pops.beta.vendor.example"
        else -> "https://pops.vendor.example"
    }

    fun getMiniAppApiUrl() = when (BuildConfig.APP_ENV) {
        "DEV" -> "https://finclip.dev.vendor.example"
        "TEST" -> "https://finclip.test.vendor.example"
        "BETA" -> "https://finclip.beta.vendor.example"
        else -> "https://finclip.vendor.example"
    }

    val defaultInAppLinkPrefix = "https://www.vendor.example/appLite"

    /**
     * Returns a new list on each call. It holds eight entries, one per environment for each of two
     * host families. Every entry ends with a slash, while defaultInAppLinkPrefix does not.
     */
    fun getInAppLinkPrefix(): List<String> {
        return listOf(
            "https://www.dev.vendor.example/appLite/",
            "https://www.test.vendor.example/appLite/",
            "https://www.beta.vendor.example/appLite/",
            "https://www.vendor.example/appLite/",
            "https://www.dev.vendor-cn.example/app/",
            "https://www.test.vendor-cn.example/app/",
            "https://www.beta.vendor-cn.example/app/",
            "https://www.vendor-cn.example/app/",
        )
    }
}
