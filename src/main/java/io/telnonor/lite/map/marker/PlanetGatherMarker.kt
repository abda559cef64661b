/*
 * Shows a user's gathering marker. loadContentView inflates the layout and collects the views the
 * base class toggles. updateUI picks the background and gather images according to whether the
 * event belongs to the logged-in user and has an atlas title, loads the avatar and nickname, and
 * may start a fireworks frame animation. visibleUI switches between the small icon and the full
 * marker. onDestroy hides and stops the animation and removes its finish callback.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.mine.event.PlanetGatherInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MarkerPlanetGatherBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import kotlinx.coroutines.launch

class PlanetGatherMarker : BaseMarkerNew {
    private val TAG = "PlanetGatherMarker"

    private lateinit var binding: MarkerPlanetGatherBinding

    private lateinit var views: Array<View>

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    override fun loadContentView() {
        binding = MarkerPlanetGatherBinding.inflate(LayoutInflater.from(context), this, true)
        // These five views are handed to the base class through getVisibleChangeViews.
        // frameAnimView and markerSmallIv are not in the array and are handled directly in this
        // class.
        views = arrayOf(
            binding.markerBg,
            binding.markerFootIv,
            binding.nicknameTv,
            binding.avatarIv,
            binding.imgGather
        )
        binding.markerBg.singleClick { SL.e(TAG, "markerBg SingleClick!") }
        binding.imgGather.singleClick { SL.e(TAG, "imgGather SingleClick!") }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // Without gather info, the images and texts keep whatever they showed before, but the
        // fireworks check below still runs.
        markerData.planetGatherInfo?.let {
            setMarkerBg(it)
            setImageGather(it)
            val avatarUrl = it.avatar.getSizeUrl()
            binding.avatarIv.url(url = avatarUrl, radius = 17F, isLogo = true)
            binding.nicknameTv.text = it.nickname
        }
        showFireWorksAnim(markerData)
    }

    private fun setMarkerBg(eventInfo: PlanetGatherInfo) {
        val hasAtlasTitle = eventInfo.hasAtlasTitle()
        // There are four cases: own marker with a title uses mine_title, own without a title uses
        // mine, another user's with a title uses user_title, and without a title uses user.
        val resId = if (eventInfo.userId == KVUser.getUserId()) {
            if (hasAtlasTitle) R.drawable.icon_marker_mine_title else R.drawable.icon_marker_mine
        } else {
            if (hasAtlasTitle) R.drawable.icon_marker_user_title else R.drawable.icon_marker_user
        }
        binding.markerBg.setImageResource(resId)
    }

    private fun setImageGather(eventInfo: PlanetGatherInfo) {
        val resId = if (eventInfo.hasAtlasTitle()) {
            R.drawable.img_gather_atlas_title
        } else {
            R.drawable.img_gather
        }
        binding.imgGather.setImageResource(resId)
    }

    // Plays the fireworks animation once when the marker enters state 1
    private fun showFireWorksAnim(markerData: MarkerDataNew) {
        val lastState = markerData.lastState
        val currState = markerData.currState
        val frameAnimView = binding.frameAnimView
        // The animation starts only on the update where the state moves into 1 from something
        // else, so later updates that stay in state 1 do not restart it. A view that is already
        // visible is also skipped, so a running animation is not replayed.
        if (currState == 1 && currState != lastState) {
            if (!frameAnimView.isVisible) {
                frameAnimView.fps = 15
                frameAnimView.setAnimName("event_fireworks", true)
                // When the animation finishes, the view is hidden again from inside a launched
                // coroutine rather than directly in the callback.
                frameAnimView.setFinishCallback {
                    launch {
                        if (frameAnimView.isVisible) {
                            frameAnimView.visibility = View.GONE
                        }
                    }
                }
                if (!frameAnimView.isVisible) {
                    frameAnimView.visibility = View.VISIBLE
                }
                // Playback starts at frame 0 at the 15 fps set above.
                frameAnimView.play(0)
            }
        }
    }

    override fun visibleUI() {
        super.visibleUI()

        val smallState = isSmall()
        if (binding.markerSmallIv.isVisible != smallState) {
            binding.markerSmallIv.isVisible = smallState
        }
        val nonSmallState = !isSmall()
        if (binding.markerBg.isVisible != nonSmallState) {
            binding.markerBg.isVisible = nonSmallState
        }
        if (binding.markerFootIv.isVisible != nonSmallState) {
            binding.markerFootIv.isVisible = nonSmallState
        }
        if (binding.avatarIv.isVisible != nonSmallState) {
            binding.avatarIv.isVisible = nonSmallState
        }
        // The nickname is only shown when there is no avatar
        val nicknameState = run {
            if (isSmall()) {
                return@run false
            }
            // For example, a null or empty avatar shows the nickname, while any non-empty avatar
            // url hides it.
            val avatar = this.currData?.planetGatherInfo?.avatar
            return@run avatar.isNullOrEmpty()
        }
        if (binding.nicknameTv.isVisible != nicknameState) {
            binding.nicknameTv.isVisible = nicknameState
        }

        val gatherState = isSmall()
        // The test is true exactly when imgGather's visibility differs from the wanted value,
        // !isSmall(). Assigning !gatherState then shows it on the full marker and hides it on the
        // small one.
        if (binding.imgGather.isVisible == gatherState) {
            binding.imgGather.isVisible = !gatherState
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun onDestroy() {
        super.onDestroy()

        val frameAnimView = binding.frameAnimView
        // The animation view is hidden here as well, in case destruction happens before the finish
        // callback has hidden it.
        if (frameAnimView.visibility == View.VISIBLE) {
            frameAnimView.visibility = View.GONE
        }
        // The callback is cleared before stop, so no later finish can launch the hide coroutine
        // for a destroyed marker.
        frameAnimView.setFinishCallback(null)
        frameAnimView.stop()
    }
}
