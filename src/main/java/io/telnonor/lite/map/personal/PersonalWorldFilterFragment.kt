/*
 * Shows a modal sheet of eight map filter toggles and keeps their combined choice as one bitmask
 * in `type`, where each toggle owns a distinct power-of-two bit. `initType` seeds the mask from
 * the passed parameter or from `PersonalWorldFilterType.defaultChoose`, hides toggles not offered
 * to strangers or other users, and selects each toggle whose bit is set. Each click flips one
 * toggle, updates the mask and posts both the whole mask and the clicked bit as a fragment result.
 * When the view is destroyed, the final mask is logged as an analytics event.
 */
package io.telnonor.lite.map.personal

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.personal.viewmodel.PersonalWorldFilterType
import io.telnonor.lite.map.views.PersonalFilterView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldFilterBinding
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate

@FragmentProvider(link = ["map/personalWorldFilter"])
class PersonalWorldFilterFragment() :
    BaseBindModalFragment<MapFragmentPersonalWorldFilterBinding>() {
    @Param(name = "param_is_stranger")
    private var isStranger = false

    @Param(name = "type")
    var type: Int = -1

    @Param(name = "self")
    private var isSelf = true

    override val mBaseModalStyle: Int
        get() = 2

    override fun getLayout(): Int =
        R.layout.map_fragment_personal_world_filter

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(0)
        initType()
    }

    private fun initType() {
        // A value of -1 means no mask was passed, so the default for the current stranger or self
        // case is used.
        if (type == -1){
            type = PersonalWorldFilterType.defaultChoose(isStranger, isSelf)
        }
        // The eight bits are all distinct, so one Int can hold every combination: footstep 128,
        // now 64, event 32, place 16, chat board 8, footstep point 4, avatar 2, running 1.
        binding.pfvFootstep.type = 128
        binding.pfvNow.type = 64
        binding.pfvAvatar.type = 2
        binding.pfvPlace.type = 16
        binding.pfvFootstepPoint.type = 4
        binding.pfvEvent.type = 32
        binding.pfvChatBoard.type = 8
        binding.pfvRunning.type = 1
        binding.pfvRunning.makeGone(isStranger)
        binding.pfvAvatar.makeGone(isStranger)
        binding.pfvFootstepPoint.makeGone(isStranger)
        binding.pfvChatBoard.makeGone(!isSelf)
        binding.pfvFootstep.isSelected = PersonalWorldFilterType.hasFootstep(type)
        binding.pfvNow.isSelected = PersonalWorldFilterType.hasNow(type)
        binding.pfvAvatar.isSelected = PersonalWorldFilterType.hasAvatar(type)
        binding.pfvPlace.isSelected = PersonalWorldFilterType.hasPlace(type)
        binding.pfvFootstepPoint.isSelected = PersonalWorldFilterType.hasFootstepPoint(type)
        binding.pfvEvent.isSelected = PersonalWorldFilterType.hasGather(type)
        binding.pfvChatBoard.isSelected = PersonalWorldFilterType.hasChatBoard(type)
        binding.pfvRunning.isSelected = PersonalWorldFilterType.hasRunning(type)
    }

    // Switches between GONE and VISIBLE, touching the view only when the state changes.
    private fun View.makeGone(gone: Boolean) {
        // The state changes when a visible view must hide or a hidden view must show, so an
        // INVISIBLE view with gone=false becomes VISIBLE.
        if (gone == (visibility == View.VISIBLE)) {
            visibility = if (gone) View.GONE else View.VISIBLE
        }
    }

    override fun initListener() {
        super.initListener()
        binding.pfvFootstep.setChooseListener()
        binding.pfvNow.setChooseListener()
        binding.pfvAvatar.setChooseListener()
        binding.pfvPlace.setChooseListener()
        binding.pfvFootstepPoint.setChooseListener()
        binding.pfvEvent.setChooseListener()
        binding.pfvChatBoard.setChooseListener()
        binding.pfvRunning.setChooseListener()
    }

    private val View.canClick: Boolean
        inline get() {
            val now = System.currentTimeMillis()
            // Clicks closer than 800 ms apart are dropped, except on Checkable views, and each
            // accepted click restarts the window.
            return if (
                (now - lastClickTime > 800)
                || this is Checkable
            ) {
                this.lastClickTime = now
                true
            } else {
                false
            }
        }

    private fun View.setChooseListener() {
        forbidSimulateClick()
        setOnClickListener {
            if (!canClick) {
                return@setOnClickListener
            }
            // The listener is only attached to the filter views bound above, so this cast matches
            // them.
            val fil = this as PersonalFilterView
            requireContext().vibrate()
            fil.isSelected = !fil.isSelected
            // Selecting ORs in the toggle's bit, and deselecting XORs it out, which clears the bit
            // set while it was selected.
            type = if (fil.isSelected) type or fil.type else type xor fil.type
            val bundle = Bundle().apply {
                putInt("totalType", type)
                putInt("currType", fil.type)
            }
            setFragmentResult(bundle, "result_personal_world_filter")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports the filter bits as an 8-digit binary string; '2' marks options not offered.
        val res = type.toString(2).let { r0 ->
            StringBuilder(r0).apply {
                if (r0.length < 8) {
                    while (this.length < 8) {
                        this.insert(0, "0")
                    }
                }
            }
        }
        if (!isSelf) {
            // Index 4 holds bit 8, the chat board, which is hidden when the user is not viewing
            // their own map.
            res[4] = '2'
        }
        if (isStranger) {
            // Indices 5 and 6 hold bits 4 and 2, footstep point and avatar, which are hidden for
            // strangers.
            res[5] = '2'
            res[6] = '2'
        }
        Analyze.event("myworld_setting_close", mapOf("last_setting" to res.toString()))
    }
}
