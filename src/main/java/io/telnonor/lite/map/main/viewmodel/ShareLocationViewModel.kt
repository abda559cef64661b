package io.telnonor.lite.map.main.viewmodel

import android.view.View
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.view.NoShareLocationView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * The page shown for a friend who does not share their location with me: their marker, and an
 * invite asking them to share, locked for a day after each invite.
 */
class ShareLocationViewModel : BaseViewModel() {

    /**
     * Shows [view] for [markerData]'s user; taps on its marker report their position code to
     * [onMarkerClick].
     */
    fun showNoShareLocationView(
        markerData: MarkerDataNew,
        view: NoShareLocationView,
        onMarkerClick: (Int) -> Unit
    ) {
        val userId = markerData.userData?.userId ?: markerData.markerId
        view.setData(markerData)
        view.onMarkerClick = onMarkerClick
        view.onInvite = { invite(userId, view) }
        view.changeStatus(markerData.userData?.shareLocationInviteTime ?: 0L)
        view.visibility = View.VISIBLE
    }

    private fun invite(userId: Long, view: NoShareLocationView) {
        launch {
            val ret = TelnonorRepo.api.inviteShareLocationByUid(userId)
            // On failure the button returns to its default state (an invite time of 0).
            view.changeStatus(if (ret is ApiResult.Success) ret.data.inviteTime else 0L)
        }
    }
}
