package io.telnonor.lite.im.group

import io.telnonor.lite.nav.NavService

/**
 * Opens a user's profile through the user nav; the source is passed as both "from" and
 * "autoFrom".
 */
object UserInfoNavService {

    fun showUserInfo(args: UserInfoNavArgs) {
        NavService.userNav.openUserInfo(
            args.source, args.uid, "", args.source, args.friendRequestSource
        )
    }
}
