package io.cybezo.ui.planet

import io.telnonor.lite.nav.AppNavInterface
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.base.BaseFragment

/**
 * Router links of the planet pages opened from the planet list.
 */
object RouterPath {
    object Planet {
        const val PlanetFriends = "planet/friends"
        const val PlanetCampusJoinPage = AppNavInterface.LINK_CAMPUS_PLANET
    }
}

/**
 * Opens the page registered for path; a path no page is registered for opens nothing.
 */
fun BaseFragment.open(path: String) {
    RouterMap.getFragment(path)?.let { navToFrag(it) }
}
