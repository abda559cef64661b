/*
 * Exposes one process-wide NavService object that gives access to each navigation interface. Each
 * property is a lazy delegate, so its service is created on first access and reused after that. By
 * default Kotlin's lazy is synchronized, so each initializer runs at most once. All but one
 * property obtain their service from the inherited navManager.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.nav.manager.BaseNavService
import io.telnonor.lite.service.ServiceLoader

object NavService : BaseNavService() {
    val appNav: AppNavInterface by lazy {
        navManager.createService(AppNavInterface::class.java)
    }

    val nowNav: NowNavInterface by lazy {
        navManager.createService(NowNavInterface::class.java)
    }

    val discoverNav: DiscoverNavInterface by lazy {
        navManager.createService(DiscoverNavInterface::class.java)
    }

    /**
     * Unlike the others, this service comes from the project's ServiceLoader, and the cast throws
     * if the loaded value is not a ShareNavInterface.
     */
    val shareNav: ShareNavInterface by lazy {
        ServiceLoader.loadService(ShareNavInterface::class.java) as ShareNavInterface
    }

    val mapNav: MapNavInterface by lazy {
        navManager.createService(MapNavInterface::class.java)
    }

    val commonNav: CommonNavInterface by lazy {
        navManager.createService(CommonNavInterface::class.java)
    }

    val imNav: IMNavInterface by lazy {
        navManager.createService(IMNavInterface::class.java)
    }

    val vipNav: VipNavInterface by lazy {
        navManager.createService(VipNavInterface::class.java)
    }

    val userNav: UserNavInterface by lazy {
        navManager.createService(UserNavInterface::class.java)
    }

    val discoverFriendsNav: DiscoverFriendsNavInterface by lazy {
        navManager.createService(DiscoverFriendsNavInterface::class.java)
    }
}
