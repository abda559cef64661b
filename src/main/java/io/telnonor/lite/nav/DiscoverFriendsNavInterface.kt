/*
 * Declares two discover entry points that share the same autoFrom and friendType parameters but
 * use different links; the companion holds the strings the annotations read.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param

interface DiscoverFriendsNavInterface {

    @NavFunc(link = LINK_DISCOVER_FR)
    fun openDiscoverFr(@Param(name = "autoFrom") autoFrom: String,
                       @Param(name = FRIEND_TYPE) friendType: String)

    @NavFunc(link = LINK_DISCOVER_FRINEDS)
    fun openDiscoverFriends(@Param(name = "autoFrom") autoFrom: String,
                            @Param(name = FRIEND_TYPE) friendType: String)

    companion object {
        const val LINK_DISCOVER_FR = "link_discover_fr"

        const val LINK_DISCOVER_FRINEDS = "link_discover_friends"
        const val FRIEND_TYPE = "friendType"


        const val VIDEO_URL = "video_url"
    }
}
