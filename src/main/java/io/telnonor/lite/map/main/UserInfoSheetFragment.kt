package io.telnonor.lite.map.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.mine.event.EventUser
import io.telnonor.lite.nav.NavService

/**
 * A short card of an event's organiser over the map: their name and how far they are from me.
 * Tapping it opens their profile.
 */
class UserInfoSheetFragment : BottomSheetDialogFragment() {

    private val user by lazy { arguments?.getParcelable<EventUser>(KEY_USER) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val padding = 16f.toPX
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val user = user ?: return root
        root.addView(TextView(context).apply {
            text = user.showUserName
            textSize = 18f
        })
        val mine = UserLocationManager.get()?.getMineCacheData()
        if (mine != null && user.userId != UserCenter.currUid) {
            val distance = LocationTools.getGreatCircleDistance(
                mine.longitude, mine.latitude, user.lon, user.lat
            )
            root.addView(TextView(context).apply {
                text = MetersUnitUtils.getShowDistance(distance)
                textSize = 14f
            })
        }
        root.setOnClickListener {
            dismiss()
            NavService.userNav.openUserInfo(FROM, user.userId, "", FROM)
        }
        return root
    }

    companion object {
        private const val KEY_USER = "key_user"
        private const val FROM = "event_map_user"

        /** Shows the card of [user]; nothing when the event carries no user. */
        fun show(fm: FragmentManager, user: EventUser?) {
            user ?: return
            UserInfoSheetFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_USER, user) }
            }.show(fm, "UserInfoSheetFragment")
        }
    }
}
