/*
 * A map marker view for a cluster of users: it draws a background, a member count, a cover count
 * and a frame animation, and rotates through the members every 5 seconds to show one name or
 * avatar with a footprint icon. updateUI and onResumeChanged both end in updateAnim, which posts
 * work that starts or stops the frame animation, starts or cancels the rotation coroutine and
 * plays or pauses the cheers animation by isResume. The rotation writes currAvatar and
 * currentUser, which visibleUI later reads to choose between the small icon and the full set of
 * views. onDestroy stops all of this and resets the rotation state.
 */
package io.telnonor.lite.map.marker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.viewmodel.CheersUserManager
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.map.databinding.MarkerClusterUserBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClusterUserMarker(
    context: Context,
    attr: AttributeSet? = null
) : BaseMarkerNew(context, attr, 0) {
    private val log = CTLog("Map_ClusterUserMarker：")


    private lateinit var binding: MarkerClusterUserBinding
    /**
     * The four views returned by getVisibleChangeViews; the small icon is not among them and is
     * returned by getSmallView instead.
     */
    private lateinit var views: Array<View>

    /**
     * Position in the user list of the member now shown; it is kept when the loop is cancelled and
     * reset only in onDestroy, so a resumed rotation continues where it stopped.
     */
    private var loopIndex = 0
    /**
     * The running rotation coroutine; while it is non-null, loopShowUser does not launch another.
     */
    private var loopJob: Job? = null

    /**
     * Written by the rotation and read by visibleUI, so a later visibility pass agrees with the
     * member shown last.
     */
    private var currAvatar: String? = null
    /**
     * True once the frame animation has been set up, so later calls only replay it.
     */
    private var isShowFrame = false
    private var currentUser: FriendLocationInfoResult? = null
    private var mineUser: User? = null


    override fun loadContentView() {
        binding = MarkerClusterUserBinding.inflate(LayoutInflater.from(context), this, true)
        views = arrayOf(
            binding.frameAnimView,
            binding.markerBg,
            binding.avatarIv,
            binding.countTv,
        )
        binding.markerBg.singleClick {
        }
        // Read once here and compared by id in the rotation to give the user's own entry the blue
        // name background.
        mineUser = UserCenter.getInstance(context).currUser
    }

    override fun updateUI(markerData: MarkerDataNew) {
        // updateAnim posts its work, so it runs after the texts below are set.
        updateAnim()
        binding.markerBg.setImageResource(if (markerData.mineData != null) R.drawable.bg_blue_r20 else R.drawable.bg_black_r20)
        val size = markerData.userDataList?.size ?: 0
        // A list of 150 users shows "99+"; a null list shows "0".
        binding.countTv.text = if (size > 99) "99+" else "$size"
        binding.coverCountTv.text =
            if (markerData.coverCount > 99) "99+" else markerData.coverCount.toString()
    }

    override fun visibleUI() {
        super.visibleUI()
        with(binding) {
            this.frameAnimView.changeVisible(!isSmall())
            this.markerSmallIv.changeVisible(isSmall())
            this.markerBg.changeVisible(!isSmall())
            this.nameTv.changeVisible(!isSmall() && currAvatar.isNullOrEmpty())
            this.avatarIv.changeVisible(!isSmall() && !currAvatar.isNullOrEmpty())
            this.countTv.changeVisible(!isSmall())
            this.markerFootprint.changeVisible(!isSmall() && currentUser?.placeInfo != null && currentUser?.placeInfo?.unknown != true && currentUser?.freeze != true)
            // A null currData counts as a cover count of 0, which hides the badge.
            this.coverCountTv.changeVisible(!isSmall() && (currData?.coverCount ?: 0) > 0)
            this.cheersAnimView.changeVisible(CheersUserManager.needPlayCheerAnim(currData?.userDataList) && !isSmall())
        }
    }

    // Cycles through the users of the cluster, showing the next one every 5 seconds.
    private fun loopShowUser(list: ArrayList<MarkerDataNew>) {
        // A loop already running keeps the list it was started with; a new list passed here is not
        // used until the job is restarted.
        if (loopJob == null && isResume) {
            loopJob = lifecycleScope.launch {
                // loopIndex wraps to 0 below, so this stays true for any non-empty list; an empty
                // list ends the loop at once.
                while (loopIndex < list.size) {

                    // The index advances before it is read: with 3 users and loopIndex 0 the order
                    // is 1, 2, 0, and so on.
                    loopIndex++
                    if (loopIndex >= list.size) {
                        loopIndex = 0
                    }

                    val mdn = list[loopIndex]
                    // An entry whose data is not a FriendLocationInfoResult changes nothing but
                    // still takes its 5 seconds.
                    val user = mdn.data as? FriendLocationInfoResult
                    user?.let {
                        currentUser = user
                        binding.nameTv.text =
                            BusinessUtils.getUserName(user.nickname, user.remark)
                        val mapType = mdn.mapType
                        val avatar = user.getAvatar(mapType)
                        currAvatar = avatar
                        // Visibility is set here as well because visibleUI does not run on each
                        // rotation step.
                        binding.nameTv.changeVisible(!isSmall() && avatar.isNullOrEmpty())
                        binding.nameTv.setBackgroundResource(
                            if (mineUser?.id == user.userId) {
                                R.drawable.bg_blue_r17
                            } else {
                                R.drawable.bg_black_r17
                            }
                        )
                        binding.avatarIv.changeVisible(!isSmall() && !avatar.isNullOrEmpty())
                        binding.avatarIv.url(avatar, radius = 17f, needStroke = true)
                        binding.markerFootprint.changeVisible(!isSmall() && user.placeInfo != null && user.placeInfo?.unknown != true && !user.freeze)
                        // The sleep icon takes precedence over any place icon.
                        if (user.isSleep) {
                            binding.markerFootprint.setImageResource(io.telnonor.lite.modules.map.R.drawable.icon_marker_sleep)
                        } else {
                            if (user.placeInfo?.getCurrAction() != null) {
                                binding.markerFootprint.url(
                                    user.placeInfo?.getCurrAction()?.actionIcon,
                                    needStroke = true
                                )
                            } else {
                                // With no current action, a non-blank actionIcon is used,
                                // otherwise the place icon.
                                val url = if (user.placeInfo?.actionIcon.isNullOrBlank()) {
                                    user.placeInfo?.icon
                                } else {
                                    user.placeInfo?.actionIcon
                                }
                                binding.markerFootprint.url(url, needStroke = true)
                            }
                        }

                        // Hotel when categoryType is above 0 or lodging is true; a null placeInfo
                        // gives false.
                        val isHotel =
                            user.placeInfo?.let { (it.categoryType ?: 0) > 0 || it.lodging == true }
                                ?: false

                        binding.markerFootprint.setBackgroundResource(
                            if (isHotel && !user.isSleep) {
                                R.drawable.bg_trans
                            } else {
                                R.drawable.bg_white_r6
                            }
                        )
                    }
                    // The delay is cancellable, so cancelling loopJob ends the loop here.
                    delay(5000)
                }
            }
        } else if (!isResume) {
            // The next call made while resumed relaunches the loop from the saved loopIndex.
            loopJob?.cancel()
            loopJob = null
        }
    }

    override fun getSmallView(): View {
        return binding.markerSmallIv
    }

    override fun getVisibleChangeViews(): Array<View> {
        return views
    }

    override fun onResumeChanged() {
        super.onResumeChanged()
        updateAnim()
    }

    private fun updateAnim() {
        // Runs on the view's UI thread after the current work.
        post {
            if (isResume) {
                if (!isShowFrame) {
                    with(binding.frameAnimView) {
                        cacheMode = 0
                        setAnimName("cluster")
                        fps = 15
                        play(1)
                    }
                    isShowFrame = true
                } else {
                    binding.frameAnimView.play(1)
                }
            } else {
                binding.frameAnimView.stop()
            }

            // With a null user list, neither the rotation nor the cheers animation is touched, so
            // a running loop is not cancelled here on pause.
            currData?.userDataList?.let {
                loopShowUser(it)
                binding.cheersAnimView.apply {
                    // isVisible, isAnimating and progress belong to cheersAnimView; a progress of
                    // 0 means it never started, otherwise it resumes from where it paused.
                    if (isVisible && isResume) {
                        if (!isAnimating) {
                            if (progress == 0f) {
                                playAnimation()
                            } else {
                                resumeAnimation()
                            }
                        }
                    } else {
                        pauseAnimation()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        binding.frameAnimView.stop()
        loopJob?.cancel()
        loopJob = null
        // Reset so a reused instance starts the rotation and frame setup afresh.
        loopIndex = 0
        isShowFrame = false
        binding.cheersAnimView.cancelAnimation()
        super.onDestroy()
    }
}

// Shows or hides the view, touching its visibility only when it actually changes.
private inline fun View.changeVisible(visible: Boolean) {
    // An INVISIBLE view counts as hidden here, so asking to hide it leaves it INVISIBLE rather
    // than GONE.
    if (visible != (visibility == View.VISIBLE)) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
