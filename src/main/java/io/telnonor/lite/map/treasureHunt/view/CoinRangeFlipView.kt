/*
 * Rotates a flipper through up to two entries, a coin range and an integral range, that come from
 * the treasure-hunt config. Each entry has its own inflated view_coin_range view. The listener
 * fills the selected view's text and leading icon according to the entry's flag. Nothing happens
 * when the config is null.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.component.flip.FlipData
import io.telnonor.lite.component.flip.FlipListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinRangeFlipBinding
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.utwidget.UTTextView

class CoinRangeFlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private lateinit var binding: ViewCoinRangeFlipBinding

    init {
        binding =
            ViewCoinRangeFlipBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {

    }

    fun setData() {
        // The label lets the nested listener reach the config, because inside the FlipData apply
        // block this refers to the FlipData.
        ConfigUtil.getThConfig()?.apply config@{
            val dataList = arrayListOf<FlipData>()
            // Each entry inflates a separate view, so the two labels never share one instance.
            if (showCoin()) {
                dataList.add(FlipData(LayoutInflater.from(context).inflate(R.layout.view_coin_range, null), this))
            }
            if (showIntegral()) {
                // The only difference from the coin entry is the extra true argument. onSelected
                // takes the integral branch when an entry's flag is true.
                dataList.add(
                    FlipData(
                        LayoutInflater.from(context).inflate(R.layout.view_coin_range, null),
                        this,
                        true
                    )
                )
            }
            binding.rangeFlipView.setListener(object : FlipListener {
                override fun onSelected(view: View, data: Any?) {
                    (view as? UTTextView)?.apply {
                        (data as? FlipData)?.apply {
                            if (flag) {
                                this@config.getIntegralRangeStr().apply {
                                    text = this
                                }
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_integral_gold, 0, 0, 0)
                            } else {
                                this@config.getCoinRangeStr().apply {
                                    text = this
                                }
                                setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_th_coin, 0, 0, 0)
                            }
                        }
                        invalidate()
                    }
                }

                override fun onItemClick(view: View, position: Int) {

                }
            })
            // The list is empty when both showCoin and showIntegral return false. Entries rotate
            // with an interval of 8000.
            binding.rangeFlipView.startFlipper(dataList, 8000)
        }
    }
}
