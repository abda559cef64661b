/*
 * Runs a modal screen that sorts friends into four location-sharing columns (precise, blurred,
 * frozen, unshared) and moves selected friends between them. updateData loads the four id lists
 * from the server and hands each list to its column. When a column reports a non-empty selection,
 * the other three columns are locked and updateAreaMode slides in a bar of three buttons for the
 * modes that column is not in. Pressing a button calls setMode, which sends the selected user ids
 * and the new mode, posts on the event bus which users changed, and reloads everything through
 * updateData. areaMode and bntAnimator are the shared state that keep the bar's content and its
 * slide in step with the selection.
 */
package io.cybezo.ui.mine.ghost

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.mine.setting.GhostChange
import io.telnonor.lite.mine.setting.GhostUserInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentGhostModeBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class GhostModeFragment : BaseBindModalFragment<FragmentGhostModeBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_ghost_mode
    }

    override fun initView() {
        super.initView()
        updateAreaMode(AREA_DEFAULT)

        initAll()
    }

    // Shows the buttons for moving the selected friends into one of the other three modes
    private fun updateAreaMode(areaMode: Int) {
        // The flag keeps repeat calls for the same area from resetting icons and replaying the
        // slide; e.g. picking a second precise friend keeps AREA_PRECISE, so only the click
        // bindings below run again.
        val areaChanged = this.areaMode != areaMode
        this.areaMode = areaMode

        when (areaMode) {
            AREA_DEFAULT -> {
                if (areaChanged) {
                    // The bar is hidden only after the slide-out finishes, so the buttons stay
                    // visible while they animate away. Android also calls onAnimationEnd after a
                    // cancel, so the hide is skipped if a selection has started since.
                    bntAnimation(false) {
                        if (this.areaMode == AREA_DEFAULT) {
                            binding.lytSelect.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // Each active area offers the other three modes in the fixed left-to-right order
            // precise, blurred, frozen, unshared, skipping its own; here that leaves blurred,
            // frozen and unshared.
            AREA_PRECISE -> {
                if (areaChanged) {
                    binding.lytSelect.visibility = View.VISIBLE

                    binding.imgLeft.setImageResource(R.drawable.ic_ghost_blurred)
                    binding.imgMiddle.setImageResource(R.drawable.ic_ghost_frozen)
                    binding.imgRight.setImageResource(R.drawable.ic_ghost_unshared)

                    binding.tvLeft.text = i18n("lbs_ghost_blurred1")
                    binding.tvMiddle.text = i18n("lbs_ghost_frozen1")
                    binding.tvRight.text = i18n("not_share")

                    // The slide-in needs no end action because the bar was made visible before it
                    // starts.
                    bntAnimation(true) {}
                }

                // These handlers are bound on every call, not only when the area changes, and each
                // reads the column's selection when pressed, so the request carries the friends
                // selected at that moment.
                binding.imgLeft.singleClick {
                    setMode(binding.preciseView.selectedList(), ghost_mode_blurred)
                }

                binding.imgMiddle.singleClick {
                    setMode(binding.preciseView.selectedList(), ghost_mode_frozen)
                }

                binding.imgRight.singleClick {
                    setMode(binding.preciseView.selectedList(), ghost_mode_unshared)
                }
            }

            AREA_BLURRED -> {
                if (areaChanged) {
                    binding.lytSelect.visibility = View.VISIBLE

                    binding.imgLeft.setImageResource(R.drawable.ic_ghost_precise)
                    binding.imgMiddle.setImageResource(R.drawable.ic_ghost_frozen)
                    binding.imgRight.setImageResource(R.drawable.ic_ghost_unshared)

                    binding.tvLeft.text = i18n("lbs_ghost_precise1")
                    binding.tvMiddle.text = i18n("lbs_ghost_frozen1")
                    binding.tvRight.text = i18n("not_share")

                    bntAnimation(true) {}
                }

                binding.imgLeft.singleClick {
                    setMode(binding.blurredView.selectedList(), ghost_mode_precise)
                }

                binding.imgMiddle.singleClick {
                    setMode(binding.blurredView.selectedList(), ghost_mode_frozen)
                }

                binding.imgRight.singleClick {
                    setMode(binding.blurredView.selectedList(), ghost_mode_unshared)
                }
            }

            AREA_FROZEN -> {
                if (areaChanged) {
                    binding.lytSelect.visibility = View.VISIBLE

                    binding.imgLeft.setImageResource(R.drawable.ic_ghost_precise)
                    binding.imgMiddle.setImageResource(R.drawable.ic_ghost_blurred)
                    binding.imgRight.setImageResource(R.drawable.ic_ghost_unshared)

                    binding.tvLeft.text = i18n("lbs_ghost_precise1")
                    binding.tvMiddle.text = i18n("lbs_ghost_blurred1")
                    binding.tvRight.text = i18n("not_share")

                    bntAnimation(true) {}
                }

                binding.imgLeft.singleClick {
                    setMode(binding.frozenView.selectedList(), ghost_mode_precise)
                }

                binding.imgMiddle.singleClick {
                    setMode(binding.frozenView.selectedList(), ghost_mode_blurred)
                }

                binding.imgRight.singleClick {
                    setMode(binding.frozenView.selectedList(), ghost_mode_unshared)
                }
            }

            AREA_UNSHARED -> {
                if (areaChanged) {
                    binding.lytSelect.visibility = View.VISIBLE

                    binding.imgLeft.setImageResource(R.drawable.ic_ghost_precise)
                    binding.imgMiddle.setImageResource(R.drawable.ic_ghost_blurred)
                    binding.imgRight.setImageResource(R.drawable.ic_ghost_frozen)

                    binding.tvLeft.text = i18n("lbs_ghost_precise1")
                    binding.tvMiddle.text = i18n("lbs_ghost_blurred1")
                    binding.tvRight.text = i18n("lbs_ghost_frozen1")

                    bntAnimation(true) {}
                }

                binding.imgLeft.singleClick {
                    setMode(binding.unsharedView.selectedList(), ghost_mode_precise)
                }

                binding.imgMiddle.singleClick {
                    setMode(binding.unsharedView.selectedList(), ghost_mode_blurred)
                }

                binding.imgRight.singleClick {
                    setMode(binding.unsharedView.selectedList(), ghost_mode_frozen)
                }
            }
        }
    }

    private fun bntAnimation(visible: Boolean, animationEnd: () -> Unit) {
        // Stopping the running slide lets a quick reverse start cleanly; on Android the cancelled
        // set still runs its end action, which the area check in the slide-out callback relies on.
        bntAnimator?.cancel()
        // Slide distance that moves the side buttons fully out of view
        val width = binding.lytLeft.left + binding.lytLeft.width

        // Worked example: with lytLeft.left = 24 and lytLeft.width = 80 the distance is 104, so
        // the left box starts at x = -80 and its right edge sits at the left edge of its parent;
        // the right box moves the same distance the other way.
        val set = AnimatorSet()
        if (visible) {
            set.playTogether(
                ObjectAnimator.ofFloat(binding.lytLeft, "translationX", -width.toFloat(), 0F),
                ObjectAnimator.ofFloat(binding.lytRight, "translationX", width.toFloat(), 0F)
            )
        } else {
            set.playTogether(
                ObjectAnimator.ofFloat(binding.lytLeft, "translationX", 0F, -width.toFloat()),
                ObjectAnimator.ofFloat(binding.lytRight, "translationX", 0F, width.toFloat())
            )
        }
        // Both directions take 200 ms.
        set.duration = 200
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Runs after a normal finish and after a cancel alike.
                animationEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // Kept so the next call can cancel this set before starting its own.
        bntAnimator = set
        set.start()
    }


    private fun initAll() {
        // Each column gets its number and a callback with its current selection; while that list
        // is non-empty the other three columns are made unclickable, so a selection never spans
        // two columns and the bar serves one area at a time. Emptying the list unlocks them and
        // returns the bar to AREA_DEFAULT.
        binding.preciseView.initView(1) {
            binding.blurredView.canClick(it.isEmpty())
            binding.frozenView.canClick(it.isEmpty())
            binding.unsharedView.canClick(it.isEmpty())
            updateAreaMode(
                if (it.isNotEmpty()) {
                    AREA_PRECISE
                } else {
                    AREA_DEFAULT
                }
            )
        }
        binding.blurredView.initView(2) {
            binding.preciseView.canClick(it.isEmpty())
            binding.frozenView.canClick(it.isEmpty())
            binding.unsharedView.canClick(it.isEmpty())
            updateAreaMode(
                if (it.isNotEmpty()) {
                    AREA_BLURRED
                } else {
                    AREA_DEFAULT
                }
            )
        }
        binding.frozenView.initView(3) {
            binding.preciseView.canClick(it.isEmpty())
            binding.blurredView.canClick(it.isEmpty())
            binding.unsharedView.canClick(it.isEmpty())
            updateAreaMode(
                if (it.isNotEmpty()) {
                    AREA_FROZEN
                } else {
                    AREA_DEFAULT
                }
            )
        }
        binding.unsharedView.initView(4) {
            binding.preciseView.canClick(it.isEmpty())
            binding.blurredView.canClick(it.isEmpty())
            binding.frozenView.canClick(it.isEmpty())
            updateAreaMode(
                if (it.isNotEmpty()) {
                    AREA_UNSHARED
                } else {
                    AREA_DEFAULT
                }
            )
        }

        // The first load passes init as true, which each update helper forwards to its column
        // function; later reloads pass false.
        updateData(true)
    }

    private fun updateData(init: Boolean = false) {
        launch {
            // The request body is an empty map; on failure nothing here changes, so columns and
            // bar keep their current state.
            when (val e = TelnonorRepo.userApi.locationMode(mutableMapOf())) {
                is ApiResult.Success -> {
                    // A successful reload unlocks all four columns and hides the bar before the
                    // new lists are handed over, so the lock from an earlier selection is lifted.
                    binding.preciseView.canClick( true)
                    binding.blurredView.canClick( true)
                    binding.frozenView.canClick( true)
                    binding.unsharedView.canClick( true)
                    updateAreaMode(AREA_DEFAULT)
                    // Server field names differ from the column names: freeze feeds frozen, fuzzy
                    // feeds blurred and notShared feeds unshared.
                    updatePrecise(e.data.precise, init)
                    updateFrozen(e.data.freeze, init)
                    updateBlurred(e.data.fuzzy, init)
                    updateUnshared(e.data.notShared, init)
                }

                is ApiResult.Failure -> {}
            }

        }
    }

    fun setMode(friends: List<GhostUser>, mode: Int) {
        // Logged before the request, so the count and mode are recorded whether or not the call
        // succeeds.
        GhostModeLog.logEvent(friends.size, "ghost_mode", mode)
        launch {
            // The loading view stays up until the request returns with either result.
            ViewLoading.show(requireContext())
            when (val e = TelnonorRepo.userApi.setFriendLocationMode(mutableMapOf<String, Any>().apply {
                // Ids go as a LongArray under userIds with the target mode under locationAuthType;
                // an empty selection still sends a request with an empty array.
                put("userIds", friends.map { it.userInfo.userId }.toLongArray())
                put("locationAuthType", mode)
            })) {
                is ApiResult.Success -> {
                    Analyze.event(
                        "location_setting_change",
                        mutableMapOf<String, Any>().apply {
                            put("from", "setting")
                        }
                    )

                    // Users the server lists in failVersionUsers are left out of the event; e.g.
                    // sending ids 5, 7 and 9 with 7 in that list posts only 5 and 9.
                    val successFriends = friends.filter { !e.data.failVersionUsers.contains(it.userInfo.userId) }

                    // Posted under the key update_ghost_user for any observer of that key.
                    LiveEventBus.get<GhostChange>("update_ghost_user")
                        .post(GhostChange(mode, successFriends.map { it.userInfo.userId }))

                    // The reload redraws all four columns from the server and resets the bar.
                    updateData()
                }

                is ApiResult.Failure -> {}
            }
            // Reached after both success and failure, so the loading view shown above is closed
            // once the request returns.
            ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * Each of the four helpers starts its own coroutine, so the column functions called from
     * updateData do not wait on one another.
     */
    private fun updatePrecise(precise: List<Long>, init: Boolean = false) {
        launch {
            this@GhostModeFragment.precise(precise, init)
        }
    }

    private fun updateFrozen(frozen: List<Long>, init: Boolean = false) {
        launch {
            this@GhostModeFragment.frozen(frozen, init)
        }
    }

    private fun updateBlurred(blurred: List<Long>, init: Boolean = false) {
        launch {
            this@GhostModeFragment.blurred(blurred, init)
        }
    }

    private fun updateUnshared(unshared: List<Long>, init: Boolean = false) {
        launch {
            this@GhostModeFragment.unshared(unshared, init)
        }
    }

    override val mBaseModalStyle: Int = 4
    /**
     * Area the button bar currently serves; it starts at AREA_DEFAULT, matching a hidden bar
     * before any selection.
     */
    private var areaMode : Int = AREA_DEFAULT

    /**
     * Last started slide, or null before the first one.
     */
    private var bntAnimator: AnimatorSet? = null

    companion object {
        /**
         * Values 1 to 4 equal the numbers passed to the four columns in initAll, in the same
         * order.
         */
        private const val AREA_DEFAULT = 0
        private const val AREA_PRECISE = 1
        private const val AREA_BLURRED = 2
        private const val AREA_FROZEN = 3
        private const val AREA_UNSHARED = 4
    }

    /**
     * Only userInfo.userId is read in this file, to build the request and the change event; the
     * two flags are not read here.
     */
    class GhostUser(val userInfo: GhostUserInfo) {
        var isSelected: Boolean = false
        var isNew: Boolean = false
    }
}
