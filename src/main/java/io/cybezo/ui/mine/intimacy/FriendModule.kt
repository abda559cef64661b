package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.nav.NavService

/**
 * Profile entry of the relation screens.
 */
object FriendModule {

    /**
     * Opens the profile page of userId; from is both its source and its autoFrom. firstFId is the
     * friend the relation page was opened through (the page itself takes no such key).
     */
    fun startFriendProfile(userId: Long, from: String, firstFId: Long = 0L) {
        NavService.userNav.openUserInfo(from, userId, "", from)
    }
}
