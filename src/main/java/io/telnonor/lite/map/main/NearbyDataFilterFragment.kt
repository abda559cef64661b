/*
 * Shows a modal panel of five map filter toggles and keeps the choice as a five-bit mask in type,
 * one bit per toggle. initType sets up the toggles from the incoming mask. initListener makes each
 * tap flip one bit and send the new mask back as a fragment result. The stranger toggle is also
 * tied to a share switch: turning sharing on or off, directly or through the confirm dialog, posts
 * the state on the event bus and sets or clears the stranger bit. The final mask is logged as a
 * binary string when the view is destroyed.
 */
package io.telnonor.lite.map.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.views.PersonalFilterView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentNearbyDataFilterBinding
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.utils.ext.toPX

/**
 * Filter data according map page
 */
@FragmentProvider(link = ["map/nearbyDataFilter"])
class NearbyDataFilterFragment : BaseBindModalFragment<MapFragmentNearbyDataFilterBinding>() {
    /**
     * Each flag is its own bit, from bit 4 for place down to bit 0 for group, so any mix of
     * filters fits in an Int from 0 to 31.
     */
    companion object {
        const val TYPE_PLACE = 1 shl 4
        const val TYPE_NOW = 1 shl 3
        const val TYPE_CHAT_BOARD = 1 shl 2
        const val TYPE_STRANGER = 1 shl 1
        const val TYPE_GROUP = 1 shl 0

        fun hasPlace(type: Int): Boolean {
            return hasType(type, TYPE_PLACE)
        }

        fun hasNow(type: Int): Boolean {
            return hasType(type, TYPE_NOW)
        }

        fun hasChatBoard(type: Int): Boolean {
            return hasType(type, TYPE_CHAT_BOARD)
        }

        fun hasStranger(type: Int): Boolean {
            return hasType(type, TYPE_STRANGER)
        }

        fun hasGroup(type: Int): Boolean {
            return hasType(type, TYPE_GROUP)
        }

        fun allChoose(): Int {
            return TYPE_PLACE or TYPE_NOW or TYPE_CHAT_BOARD or TYPE_STRANGER or TYPE_GROUP
        }

        /**
         * True only when every bit of currType is already in totalType. Example: with totalType 22
         * (10110), TYPE_STRANGER gives 2 or 22 = 22, so true, while TYPE_GROUP gives 23, so false.
         */
        fun hasType(totalType: Int, currType: Int): Boolean {
            return (currType or totalType) == totalType
        }
    }

    /**
     * Filled from the navigation parameter; -1 means none was given, and initType replaces it with
     * allChoose, which is 31.
     */
    @Param(name = "totalType")
    var type = -1

    @Param(name = "isShowNearbySwitch")
    var isShowNearbySwitch = false

    @Param(name = "isShareStranger")
    var isShareStranger = false

    override fun getLayout() = R.layout.map_fragment_nearby_data_filter

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        initType()
    }

    private fun initType() {
        if (type == -1) {
            type = allChoose()
        }
        // Each view keeps its own bit, which the click listener later reads to update the mask.
        binding.pfvPlace.type = TYPE_PLACE
        binding.pfvNow.type = TYPE_NOW
        binding.pfvChatBoard.type = TYPE_CHAT_BOARD
        binding.pfvStranger.type = TYPE_STRANGER
        binding.pfvGroup.type = TYPE_GROUP
        binding.pfvPlace.isSelected = hasPlace(type)
        binding.pfvNow.isSelected = hasNow(type)
        binding.pfvChatBoard.isSelected = hasChatBoard(type)
        binding.pfvStranger.isSelected = hasStranger(type)
        binding.pfvGroup.isSelected = hasGroup(type)

        binding.pfvStranger.visibleOrGone(isShowNearbySwitch)
        binding.layoutStranger.visibleOrGone(isShowNearbySwitch)
        binding.tvNearbyTips.visibleOrGone(isShowNearbySwitch)
        binding.layoutStrangerSwitch.visibleOrGone(isShowNearbySwitch)

        // Posted so it runs after layout, when the stranger view has a measured width to cap the
        // label against. The label shows only if the switch row is visible and the config flag is
        // on.
        binding.pfvStranger.post {
            val strangerLimitFreeSwitch = ConfigUtil.getStrangerLimitFreeSwitch()
            val showLimitSetting = isShowNearbySwitch && strangerLimitFreeSwitch
            binding.tvStrangerLimitFree.visibleOrGone(showLimitSetting)
            binding.tvStrangerLimitFree.maxWidth = binding.pfvStranger.width - 16f.toPX
        }

        // The switch starts open only when its row is visible and sharing is already on.
        if (isShowNearbySwitch && isShareStranger) {
            binding.switchNearbyStranger.open()
        } else {
            binding.switchNearbyStranger.close(false)
        }
    }

    override fun initListener() {
        super.initListener()
        setChooseListener(binding.pfvPlace)
        setChooseListener(binding.pfvNow)
        setChooseListener(binding.pfvChatBoard)
        setChooseListener(binding.pfvStranger)
        setChooseListener(binding.pfvGroup)
        // Every switch state change is broadcast on the IS_SHARE_STRANGER event and then mirrored
        // into the local mask.
        binding.switchNearbyStranger.addStateCallback {
            LiveEventBus.get<Boolean>("IS_SHARE_STRANGER").post(it)
            changeLocalInfo(it)
        }
    }

    /**
     * Keeps the stranger toggle and its bit in step with the switch, without sending a fragment
     * result. Example: a mask of 31 with sharing turned off gives 31 and not 2 = 29.
     */
    private fun changeLocalInfo(isOpen: Boolean) {
        isShareStranger = isOpen
        binding.pfvStranger.isSelected = isOpen
        type = if (binding.pfvStranger.isSelected) {
            type or binding.pfvStranger.type
        } else {
            type and binding.pfvStranger.type.inv()
        }
    }

    private fun setChooseListener(filter: PersonalFilterView) {
        filter.forbidSimulateClick()
        filter.setOnClickListener {
            //防抖动
            val currentTime = System.currentTimeMillis()
            // A click counts only if more than 800 ms have passed since the last one recorded on
            // this view, or if the view is Checkable.
            if (currentTime - filter.getLastClickTime() > 800 || filter is Checkable) {
                filter.setLastClickTime(currentTime)
            } else return@setOnClickListener
            requireContext().vibrate()
            // Selecting strangers while sharing is off asks for sharing first and leaves the
            // toggle and mask unchanged.
            if (filter.type == TYPE_STRANGER && !filter.isSelected && !isShareStranger) {
                showShareStrangerDialog()
                return@setOnClickListener
            }
            filter.isSelected = !filter.isSelected
            // Sets the bit on select and flips it on deselect. Example: deselecting TYPE_NOW from
            // 31 gives 31 xor 8 = 23.
            type = if (filter.isSelected) {
                type or filter.type
            } else {
                type xor filter.type
            }
            setFragmentResult(Bundle().apply {
                putInt("totalType", type)
                putInt("currType", filter.type)
            }, "result_nearby_filter")
        }
    }

    /**
     * The bit is set and the switch opened only in the confirm callback.
     */
    private fun showShareStrangerDialog() {
        DialogUtils.showShareStrangerDialog(context, this) {
            LiveEventBus.get<Boolean>("IS_SHARE_STRANGER").post(true)
            changeLocalInfo(true)
            binding.switchNearbyStranger.open()
        }
    }

    override val mBaseModalStyle: Int
        get() = 1

    override fun onDestroyView() {
        super.onDestroyView()
        // The mask is written in binary and left-padded with zeros to five digits, so digit 0 is
        // place and digit 4 is group.
        var typeStr = type.toString(2)
        val builder = StringBuilder(typeStr)

        if (typeStr.length < 5) {
            for (i in 0 until 5 - typeStr.length) {
                builder.insert(0, "0")
            }
        }
        // Digit 3 is the stranger bit; when the switch row was hidden it is logged as 2. Example:
        // a mask of 5 gives 00101, or 00121 when hidden.
        if(!isShowNearbySwitch){
            builder.setCharAt(3,'2')
        }
        typeStr = builder.toString()
        Analyze.event("map_filter_confirm", mapOf("type" to typeStr))
    }
}

// Only touches the visibility when it actually changes
private fun View.visibleOrGone(visible: Boolean) {
    if (visible != (visibility == View.VISIBLE)) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
