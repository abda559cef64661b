/*
 * Card that shows an album cover and name for a profile. Tapping it opens PlanetCollectionFragment
 * and logs an analytics event. setData picks one of four layouts: whether the profile is the
 * current user, crossed with whether drawerData.album has a positive id.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.databinding.ViewUserPlanetBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.mine.planet.PlanetCollectionFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import io.telnonor.lite.ext.dp

class PlanetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewUserPlanetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rounding is applied once here, before any data arrives, instead of in each setData call.
     */
    init {
        setRoundRect(this, 16f.dp)
    }

    fun setData(fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo) {
        forbidSimulateClick(this)
        // The collection screen opens first, and the friend-type lookup and event run inside
        // launch, so opening does not wait on analytics.
        singleClick {
            PlanetCollectionFragment.open(fragment, friendInfo = friendInfo)
            launch {
                val event =
                    Analyze.getAnalyzeFriendType(friendInfo.userId)
                // The value may be null and is sent under friend_type with the event
                // album_list_enter.
                val map = hashMapOf<String, String?>(Pair("friend_type", event))
                Analyze.event("album_list_enter", map)
            }
        }
        // For example, the current user with album id 0 gets the add-album prompt, while another
        // user with album id 0 gets the default text.
        if (UserCenter.getInstance(context)
                .isSelf(friendInfo.userId)
        ) {
            // The !! throws NullPointerException if drawerData has no album; an id of 0 or below
            // counts as having no album.
            if (drawerData.album!!.getId() > 0) {
                binding.imBk.visibility = View.GONE
                binding.imgPlanets.url(drawerData.album!!.getBgImg())
                binding.tvAlbum.text = drawerData.album!!.getName()
            } else {
                binding.imBk.visibility = View.VISIBLE
                // INVISIBLE hides the cover background but keeps its space in the layout, unlike
                // GONE.
                binding.imgPlanetsBk.visibility = View.INVISIBLE
                binding.addPlanet.visibility = View.VISIBLE
                binding.tvAlbum.visibility = View.GONE
            }
        } else {
            if (drawerData.album!!.getId() > 0) {
                binding.imBk.visibility = View.GONE
                binding.imgPlanets.url(drawerData.album!!.getBgImg())
                binding.tvAlbum.text = drawerData.album!!.getName()

            } else {
                binding.tvAlbum.text = i18n("common_default_text")
                binding.imBk.visibility = View.GONE
                binding.imgPlanetsBk.visibility = View.VISIBLE
                forbidSimulateClick(this)
                // Replaces the album click: another user without an album has nothing to open
                singleClick {
                }
            }
        }
    }
}
