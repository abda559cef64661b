package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The empty "now" tile of the owner's album: taken at most once per 800 ms (always for a Checkable
 * view); opens the post page on the album's planet.
 */
class SingleClickListener(private val target: View) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.getLastClickTime() > 800L || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            var parent = target.parent
            while (parent != null && parent !is PlanetAlbumHeaderView) {
                parent = parent.parent
            }
            val planetId = (parent as? PlanetAlbumHeaderView)?.planetId?.toLong()
            NavService.appNav.startCommonPost("planet_album", 1, planetId)
        }
    }
}
