/*
 * A rounded, padded card that holds a coin countdown and a pair of subscribe buttons. The owner
 * sets the three callback properties, and the buttons and the countdown's end invoke them. setData
 * updates which button is visible and restarts the nested countdown, so the card stays in step
 * with the given CoinData.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinPreBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX

class CoinPreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private lateinit var binding: ViewCoinPreBinding
    /**
     * Read at click time, so any of these callbacks can be assigned or replaced after
     * construction.
     */
    var clickSubscribe: (() -> Unit)? = null
    var clickSubscribed: (() -> Unit)? = null
    var countDownEnd: (() -> Unit)? = null

    init {
        binding =
            ViewCoinPreBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {
        // Consume clicks so they don't reach views underneath
        singleClick {

        }
        setBackgroundResource(R.drawable.bg_coin_pre)
        setRoundRect(16f.dp)

        // The same 12 dp-to-px value pads all four sides.
        12f.toPX.apply {
            setPadding(this, this, this, this)
        }
        binding.btnSubscribe.singleClick {
            clickSubscribe?.invoke()
        }
        binding.btnSubscribed.singleClick {
            clickSubscribed?.invoke()
        }
    }

    /**
     * Sets the buttons first; the countdown may return early and leave its old digits if no time
     * is left.
     */
    fun setData(item: CoinData) {
        changeBtnStatue(item)
        binding.countDownView.setData(item) {
            countDownEnd?.invoke()
        }
    }

    /**
     * Keeps exactly one of the two buttons visible: subscribed shows btnSubscribed and hides
     * btnSubscribe, otherwise the reverse. Visibility is written only when it actually differs.
     */
    fun changeBtnStatue(item: CoinData) {
        if (!item.isSubscribed() != (binding.btnSubscribe.isVisible)) {
            binding.btnSubscribe.isVisible = !item.isSubscribed()
        }
        if (item.isSubscribed() != (binding.btnSubscribed.isVisible)) {
            binding.btnSubscribed.isVisible = item.isSubscribed()
        }
    }

}
