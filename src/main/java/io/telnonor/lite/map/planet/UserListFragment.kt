package io.telnonor.lite.map.planet

import io.telnonor.lite.nav.NavService

/**
 * The user list of the planet map: the user button opens the list of the planet's members
 * (PlanetMemberFragment) for the planet on show.
 */
object UserListFragment {

    fun open(fragment: MapPlanetFragment) {
        NavService.mapNav.openPlanetMember(fragment.planetInfo, "planet_map_user")
    }
}
