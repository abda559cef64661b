/*
 * Shows two banners on the map: a ghost status message in ghostLayout and a fence message in
 * fenceLayout, each with a tap action supplied by the caller. setText picks the ghost text and
 * icon from its flags and then starts GhostAnim, whose callback schedules an auto-hide through the
 * main-thread handler. showStrangerTips and hideStrangerTips reuse the ghost layout for a fixed
 * hint with no tap action. setFence and hideFenceView drive the fence layout on its own. Pending
 * hides are cleared before each new ghost message and again on detach.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapViewGhostBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class GhostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs the delayed hides posted by hideViewTimer. Because removeCallbacksAndMessages(null) is
     * used, each clear drops every pending hide at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var ghostAnim: GhostAnim? = null
    private var fenceAnim: GhostAnim? = null
    private val binding: MapViewGhostBinding = MapViewGhostBinding.inflate(
        LayoutInflater.from(
            context
        ),
        this
    )
    /**
     * Held in fields so setText, setFence and showStrangerTips can swap or null the action without
     * re-registering listeners. A null value makes the tap do nothing.
     */
    private var onGhostClick: (() -> Unit)? = null
    private var onFenceClick: (() -> Unit)? = null
    init {
        initUI()
    }

    private fun initUI() {
        binding.ghostLayout.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable layout skips the throttle. A dropped click does not update
                // lastClickTime, so the 800 ms window counts from the last accepted click.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    onGhostClick?.invoke()
                }
            }
        }

        binding.fenceLayout.apply {
            forbidSimulateClick()
            // ignore repeated clicks within 800 ms
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    onFenceClick?.invoke()
                }
            }
        }
    }

    /**
     * Stores click as the tap action, chooses the message and icon from the flags, then restarts
     * the ghost animation.
     */
    fun setText(
        nickname: String,
        isFuzzy: Boolean = false,
        isFrozen: Boolean = false,
        isShareLocation: Boolean = true,
        needShowLocMode: Boolean = false,
        click: () -> Unit
    ) {
        onGhostClick = click

        var name = nickname
        // Names longer than 10 characters are cut to 10 plus "...", so a 12-character name shows
        // its first 10 characters followed by the dots.
        if (name.length > 10) {
            name = name.substring(0, 10) + "..."
        }

        var show = R.drawable.icon_ghost
        // Later checks override earlier ones: frozen wins over fuzzy, and fuzzy wins over the
        // invite text, which appears only when location is not shared.
        var text = if (isShareLocation) "" else i18nArgs("lbs_planet_invite_title", name)
        if (isFuzzy) {
            text = i18nArgs("lbs_visiable_blurred", name)
        }
        if (isFrozen) {
            text = i18nArgs("lbs_visiable_frozen", name)
        }

        // Only when text is still empty (sharing on, not fuzzy, not frozen) does the location-mode
        // hint replace it, with the power icon and no tap action.
        if (text.isEmpty() && needShowLocMode) {
            text = i18n("powersave_set_save_txt4")
            show = R.drawable.ic_loc_mode_power
            onGhostClick = null
        }

        binding.imgGhost.setImageResource(show)
        binding.contentTv.text = text

        // Created once and reused. Its callback hides ghostLayout after hideViewTimer's default
        // 3000 ms.
        if (ghostAnim == null) {
            ghostAnim = GhostAnim(binding.ghostLayout) {
                hideViewTimer(binding.ghostLayout)
            }
        }
        // Cancels hides left over from an earlier call, so an old timer cannot remove the new
        // message early.
        handler.removeCallbacksAndMessages(null)
        ghostAnim?.startAnim()
    }


    /**
     * Clears the tap action so taps on the hint do nothing. The animation is not restarted.
     */
    fun showStrangerTips() {
        onGhostClick = null
        binding.contentTv.text = i18n("nearby_location")
        if (binding.ghostLayout.visibility != VISIBLE) {
            binding.ghostLayout.visibility = VISIBLE
        }
    }

    fun hideStrangerTips() {
        if (binding.ghostLayout.visibility == VISIBLE) {
            binding.ghostLayout.visibility = GONE
        }
    }

    fun setFence(type:Int,click: () -> Unit) {
        onFenceClick = click
        if (binding.fenceLayout.visibility != VISIBLE) {
            binding.fenceLayout.visibility = VISIBLE
        }

        // Types 0 and 2 have their own text, and only type 2 shows the cancel label. Any other
        // value shows the success text, so type 1 gets the success text, the bell_14 icon and no
        // cancel label.
        when(type){
            0->{
                if (binding.tvFenceCancel.visibility == VISIBLE) {
                    binding.tvFenceCancel.visibility = GONE
                }
                binding.tvFence.text = i18n("map_rail_leave_here")
                binding.ivFenceMsg.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_place_small_bell_11)
            }
            2 -> {
                if (binding.tvFenceCancel.visibility != VISIBLE) {
                    binding.tvFenceCancel.visibility = VISIBLE
                }
                binding.tvFence.text = i18n("map_rail_leave_here_set")
                binding.ivFenceMsg.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_place_small_bell_14)

            }

            else -> {
                if (binding.tvFenceCancel.visibility == VISIBLE) {
                    binding.tvFenceCancel.visibility = GONE
                }
                binding.tvFence.text = i18n("map_rail_leave_here_succes")
                binding.ivFenceMsg.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_place_small_bell_14)
            }
        }
    }

    fun hideFenceView() {
        if (binding.fenceLayout.visibility == VISIBLE) {
            binding.fenceLayout.visibility = GONE
        }
    }

    /**
     * The visibility check makes a late timer harmless if other code has already hidden the view.
     */
    private fun hideViewTimer(view: View, time: Long = 3000) {
        handler.postDelayed({
            if (view.visibility == VISIBLE) {
                view.visibility = GONE
            }
        }, time)
    }

    /**
     * Clearing the handler stops posted hides from touching views after detach, and both
     * animations are then cancelled.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        ghostAnim?.cancel()
        fenceAnim?.cancel()
    }
}
