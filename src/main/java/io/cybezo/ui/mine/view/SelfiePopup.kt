/*
 * Builds a popup that prompts the user to upload a selfie to a planet album. All wiring happens in
 * the init block from the constructor arguments. The upload button logs an analytics event, opens
 * PlanetAlbumFragment for the friend's user id with the planet's id and name, and dismisses the
 * popup. The close button only dismisses. Both buttons drop rapid repeat taps.
 */
package io.cybezo.ui.mine.view

import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.PlanetName
import io.telnonor.lite.data.Plant
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.mine.planet.PlanetAlbumFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

class SelfiePopup(fragment: BaseFragment, planet: Plant, friendInfo: FriendInfo) : BasePopupWindow(fragment) {

    init {
        setBackground(0)
        setOverlayNavigationBarMode(805306368)
        setContentView(R.layout.view_selfie)

        // These lookups are nullable. Container and btnUpload are forced with !!, so the layout
        // must contain those ids.
        val container = findViewById<FrameLayout>(R.id.container)
        val tvSelfie = findViewById<AppCompatTextView>(R.id.tvSelfie)
        val tvContent = findViewById<UTTextView>(R.id.tvContent)
        val btnUpload = findViewById<UTTextView>(R.id.btnUpload)
        val imgClose = findViewById<AppCompatImageView>(R.id.imgClose)

        tvSelfie.text = i18n("planet_adv_title")
        container!!.setRoundRect(16f.dp)
        btnUpload!!.setRoundRect(16f.dp)
        btnUpload.forbidSimulateClick()
        btnUpload.setOnClickListener {
            // Uses the same throttle as the close button: a tap is handled when more than 800 ms
            // have passed since the last handled tap, or when the view is Checkable.
            val now = System.currentTimeMillis()
            // ignore repeated taps within 800 ms
            if (now - btnUpload.lastClickTime > 800L || btnUpload is Checkable) {
                btnUpload.lastClickTime = now
                val map = HashMap<String, Any>()
                map["action"] = "upload"
                Analyze.event("ablum_popup_action", map)
                // A new PlanetName is filled from the Plant, so only its id and name are carried
                // into the album screen. The popup is dismissed right after opening it.
                PlanetAlbumFragment.open(
                    fragment,
                    friendInfo.userId,
                    PlanetName().apply {
                        plantId = planet.plantId
                        plantName = planet.plantName
                    }
                )
                dismiss()
            }
        }

        imgClose.forbidSimulateClick()
        imgClose.setOnClickListener {
            // Unlike upload, closing records no analytics event.
            val now = System.currentTimeMillis()
            // ignore repeated taps within 800 ms
            if (now - imgClose.lastClickTime > 800L || imgClose is Checkable) {
                imgClose.lastClickTime = now
                dismiss()
            }
        }
    }
}
