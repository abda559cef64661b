package io.cybezo.ui.memorial

import io.telnonor.lite.nav.NavService

/**
 * Opens the love-track map of the couple, with the partner topId.
 */
fun openLoveTrackMap(fragment: FriendMemorialFragment, topId: Long) {
    NavService.mapNav.openLoveTrack(topId, fragment.autoFrom ?: "memorial_day")
}
