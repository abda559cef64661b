/*
 * Shows a clue bar with a background image and a marquee of messages, and passes taps on the
 * background to the click callback. resetMarquee builds the message list and restarts the marquee.
 * changeStatus switches the bar to a darker look. setIsVirtualCoin should run before resetMarquee,
 * because the choice of warning message reads that flag.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.map.footstep.view.marquee.Announce
import io.telnonor.lite.map.footstep.view.marquee.MarqueeTextViewClickListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewClueBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.utils.i18n

class ClueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewClueBinding

    /**
     * While this is null, the marquee always shows the alert message.
     */
    private var isVirtualCoin: Boolean?=null

    var click: (() -> Unit) ?= null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewClueBinding.inflate(inflater, this)

        initUI()
    }

    fun setIsVirtualCoin(isVirtualCoin: Boolean){
        this.isVirtualCoin = isVirtualCoin
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUI() {
        binding.ivBg.singleClick {
            click?.invoke()
        }
        binding.tvClueMarquee.setListener(object : MarqueeTextViewClickListener{
            override fun onClick(view: View, position: Int) {
            }
        })
    }

    /**
     * The warning key is chosen only when the flag is set, a treasure-hunt config exists and
     * isShowCoinFence returns true. Any null along the way falls back to the alert key. When
     * hasClue is true, the clue hint becomes the second item.
     */
    private fun getMarqueeTextList(hasClue: Boolean = false): ArrayList<String> {
        val tempList = ArrayList<String>()
        val warningText = isVirtualCoin?.let {
            ConfigUtil.getThConfig()?.isShowCoinFence(it)?.let { isShow ->
                if(isShow) "treasure_hunting_map_warning" else "treasure_hunting_map_alert"
            } ?: "treasure_hunting_map_alert"
        } ?: "treasure_hunting_map_alert"

        tempList.add(warningText.i18n())
        if (hasClue) {
            tempList.add("treasure_hunting_clue_8".i18n())
        }
        return tempList
    }

    fun changeStatus() {
        // post defers the image and colour swap to the view's message queue.
        post {
            binding.ivBg.setImageResource(R.drawable.bg_dark20_r12)
            binding.ivClue.setImageResource(R.drawable.icon_clue_g)
            binding.tvClue.setTextColor(Color.parseColor("#99000000"))
        }
    }

    private fun initMarquee(textLIst: ArrayList<String>) {
        val list = ArrayList<Announce>()
        textLIst.forEach {
            list.add(Announce(it))
        }
        // The previous marquee is released before the new list starts, and 8000 is passed to
        // startFlipper unchanged.
        binding.tvClueMarquee.releaseResources()
        binding.tvClueMarquee.startFlipper(list, 8000)
    }

    fun resetMarquee(hasClue: Boolean = false) {
        val textList = getMarqueeTextList(hasClue)
        initMarquee(textList)
    }
}
