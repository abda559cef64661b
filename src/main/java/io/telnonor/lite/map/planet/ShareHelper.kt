package io.telnonor.lite.map.planet

import android.content.Context
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.nav.NavService

/**
 * Invitations from the planet member list.
 */
object ShareHelper {

    /**
     * Opens the planet's share card, from which the invitation is sent.
     */
    fun invitePlanet(context: Context?, planetInfo: MapStyleInfo) {
        NavService.mapNav.openPlanetShare(planetInfo, "member_list")
    }
}
