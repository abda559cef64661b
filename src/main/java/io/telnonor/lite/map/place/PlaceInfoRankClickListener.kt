/*
 * Debounces taps on an entry in a place's ranking and, for an accepted tap, opens that entry's
 * user profile through NavService.
 */
package io.telnonor.lite.map.place

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceRankData
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.user.data.FriendRequestSource

class PlaceRankClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val data:PlaceRankData,
    private val type:String,
    private val placeInfo: PlaceInfo
) : View.OnClickListener
{
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - (thisSingleClick.getLastClickTime())) > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentTimeMillis)
            // Opens the profile of data.userId with "public_location" in both string slots and an
            // empty string between them, attaching a FriendRequestSource built from this
            // listener's type and the place id.
            NavService.userNav.openUserInfo(
                "public_location",
                data.userId,
                "",
                "public_location",
                FriendRequestSource(type, placeInfo.id)
            )
        }
    }
}
