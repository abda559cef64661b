/*
 * Shows a planet-album badge screen for one user. open() packs the user id, album and planet id
 * into the arguments, and initView reads them back. initView then logs an analytics event with the
 * album's completion and how the viewer relates to that user, and fills in the album's join time
 * from the network when it is zero. Finally it picks one of three layouts: the owner sees a lit
 * badge with a share button when the task is complete, or a dark badge with a segmented progress
 * bar otherwise, and anyone else sees the guest layout. Each on* helper shows exactly one of the
 * three layouts and hides the other two.
 */
package io.cybezo.ui.mine.planet

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.LinearLayoutCompat

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetBadgeBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo

import kotlinx.coroutines.launch

class PlanetBadgeFragment : BaseBindFragment<FragmentPlanetBadgeBinding>() {
    companion object {
        private val KEY_USERID = "key_userid"
        private val KEY_PLANET_ALBUM = "key_planet_album"
        private val KEY_PLANET_ID = "key_planet_id"
        /**
         * The argument keys written here must match the ones initView reads, and the album travels
         * as a Serializable.
         */
        fun open(
            fragment: BaseFragment,
            userId: Long,
            planetAlbum: PlanetAlbum,
            planetId: Int
        ) {
            fragment.navToFrag(PlanetBadgeFragment()) {
                putLong(KEY_USERID, userId)
                putSerializable(KEY_PLANET_ALBUM, planetAlbum)
                putInt(KEY_PLANET_ID, planetId)
            }
        }
    }

    override fun getLayout() = R.layout.fragment_planet_badge

    /**
     * Kept as a field so the coroutine launched in initView reads the value taken from the
     * arguments; 0 stands for no planet, and then planet_id is left out of the event.
     */
    var planetId = 0
    override fun initView() {
        super.initView()
        mBinding.btnClose.singleClick {
            finish()
        }
        val userId = arguments?.getLong(KEY_USERID, 0L) ?: 0L
        // The cast is to a non-null type, so a missing album argument throws here, before any
        // layout is chosen.
        val planetAlbum = arguments?.getSerializable(KEY_PLANET_ALBUM) as PlanetAlbum
        planetId = arguments?.getInt(KEY_PLANET_ID, 0) ?: 0
        launch {
            val params = hashMapOf<String, Any>()
            // Look up the registered contact module
            val moduleClass = ContactModule::class
            // Throwing here ends this launched block, so no analytics event is sent when
            // ContactModule is not registered in IMMgr.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val hasContact = contactModule.getContactById(userId)
            // The branches are checked in order: self wins over star, and star wins over relation
            // 2. For example, a contact with star 1 and relation 2 is reported as "star_friend",
            // and a null contact falls through to "stranger".
            val ret = if (UserCenter.getInstance(requireContext()).isSelf(userId)) {
                "self"
            } else if (hasContact?.star == 1) {
                "star_friend"
            } else if (hasContact?.relation == 2) {
                "friend"
            } else {
                "stranger"
            }
            // For example, completedCount 3 and total 5 give "3/5".
            params["status"] = "${planetAlbum.completedCount}/${planetAlbum.total}"
            params["friend_type"] = ret
            if (planetId > 0) {
                params["planet_id"] = planetId
            }
            Analyze.event("album_achivement", params)
        }

        // A zero join time counts as unknown and is filled from listTagAlbum; any non-Success
        // result leaves it at 0. The layout chosen below does not wait for this request.
        if (planetAlbum.joinPlantTime == 0L) {
            launch {
                val ret =
                    TelnonorRepo.discoverApi.listTagAlbum(userId, planetId)
                if (ret is ApiResult.Success) {
                    planetAlbum.joinPlantTime = ret.data.joinPlantTime
                }
            }
        }

        // Only the album's owner gets the light or dark badge, whatever the album's state.
        if (UserCenter.getInstance(requireContext()).isSelf(userId)) {
            if (planetAlbum.completeTask) {
                // light
                mBinding.imgBadge.setImageResource(R.drawable.ic_planet_badge_light)
                onLight(planetAlbum)
            } else {
                // dark
                mBinding.imgBadge.setImageResource(R.drawable.ic_planet_badge_dark)
                onDark(planetAlbum.completedCount, planetAlbum.total)
            }
        } else {
            // Guest
            onGuest()
        }
    }


    private fun onGuest() {
        mBinding.lytLight.visibility = View.GONE
        mBinding.lytDark.visibility = View.GONE
        mBinding.lytGuest.visibility = View.VISIBLE
        mBinding.tvShare.visibility = View.GONE

    }

    private fun onLight(planetAlbum: PlanetAlbum) {
        mBinding.lytGuest.visibility = View.GONE
        mBinding.lytLight.visibility = View.VISIBLE
        mBinding.lytDark.visibility = View.GONE
        mBinding.tvShare.visibility = View.VISIBLE

        // On the lit badge, the share button only closes this screen.
        mBinding.tvShare.singleClick {
            finish()
        }
    }

    /**
     * present is the number of segments drawn as completed.
     */
    private fun onDark(present: Int, total: Int) {
        mBinding.lytGuest.visibility = View.GONE
        mBinding.lytLight.visibility = View.GONE
        mBinding.lytDark.visibility = View.VISIBLE
        mBinding.tvShare.visibility = View.GONE
        setProgress(present, total)
    }

    private fun setProgress(present: Int, total: Int) {
        mBinding.progress.setRoundRect(8f.dp)
        // Adds one equal-weight segment per album item, with a 4dp gap before every segment except
        // the first. With present 2 and total 4, the first two segments get light_100 and the last
        // two get light_30. A total of 0 adds no segments.
        for (i in 1..total) {
            val item = FrameLayout(requireContext())
            val params =
                LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    if (i != 1) {
                        leftMargin = 4f.dp.toInt()
                    }
                }
            item.layoutParams = params
            item.setRoundRect(2f.dp)
            if (i <= present) {
                item.setBackgroundColor(resources.getColor(R.color.light_100))
            } else {
                item.setBackgroundColor(resources.getColor(R.color.light_30))
            }
            mBinding.progress.addView(item)
        }
    }
}
