package io.telnonor.lite.map.planet.vm

import android.view.View
import android.widget.ImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.mmkv.MMKVStore
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.modules.map.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The bottom button of the planet map and its clock-in notice. While my own marker is zoomed in
 * the button clocks in on the planet (showing whether I already did today); otherwise it centres
 * the map on me. The notice invites me to clock in, once a day per planet, while I have not.
 */
class MapPlanetBottomViewModel : BaseViewModel() {

    var isMineMarkerZoomIn = false
        private set

    private var isClockIn = false

    fun changeMineMarkerState(button: ImageView, zoomIn: Boolean) {
        isMineMarkerZoomIn = zoomIn
        changeButtonImage(button)
    }

    fun setClockInState(planetInfo: MapStyleInfo) {
        isClockIn = planetInfo.isClock
    }

    fun changeButtonImage(button: ImageView) {
        val res = when {
            !isMineMarkerZoomIn -> R.drawable.icon_map_planet_reset
            isClockIn -> R.drawable.icon_map_planet_clock_done
            else -> R.drawable.icon_map_planet_clock
        }
        button.setImageResource(res)
    }

    fun hideSignTips(noticeView: View) {
        if (noticeView.visibility != View.GONE) {
            noticeView.visibility = View.GONE
        }
    }

    /**
     * Shows the notice above the button unless I clocked in already or it was shown today for
     * this planet.
     */
    fun checkAndShowClockNoticePop(planetId: Long, noticeView: View, noticeImage: ImageView, buttonLayout: View) {
        if (isClockIn) {
            hideSignTips(noticeView)
            return
        }
        val key = NOTICE_KEY + planetId + "_" + UserCenter.currUid
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        if (MMKVStore.get(key, "") == today) {
            return
        }
        MMKVStore.put(key, today)
        noticeImage.setImageResource(R.drawable.icon_map_planet_clock_notice)
        // The notice stands centred over the button.
        noticeView.post {
            noticeView.translationX = buttonLayout.x + (buttonLayout.width - noticeView.width) / 2f - noticeView.left
        }
        noticeView.visibility = View.VISIBLE
    }

    companion object {
        private const val NOTICE_KEY = "planet_clock_notice_"
    }
}
