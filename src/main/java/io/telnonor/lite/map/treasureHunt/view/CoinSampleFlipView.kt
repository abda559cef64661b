/*
 * A frame that hosts a flip view cycling through CoinSampleView pages, one page per mode enabled
 * in the treasure-hunt config. setData builds the pages and registers a listener that pushes a
 * page's FlipData into it when that page is selected. It then starts flipping. A gradient
 * background shows until a non-empty number list arrives.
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
import io.telnonor.lite.modules.map.databinding.ViewCoinSampleFlipBinding
import io.telnonor.lite.utils.ConfigUtil

class CoinSampleFlipView : FrameLayout {
    private lateinit var binding: ViewCoinSampleFlipBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ViewCoinSampleFlipBinding.inflate(LayoutInflater.from(context), this)

        initUI()
    }

    private fun initUI() {
        // This gradient is the background until setData receives numbers.
        setBackgroundResource(R.drawable.gradient_th_coin_sample)
    }

    /**
     * When the list is non-empty, the background is cleared first; resource 0 removes it. If the
     * config is null, the method returns after that step without starting the flipper. The coin
     * page and the points page each get a new CoinSampleView, and the points page carries true as
     * its flag. If neither mode is enabled, an empty list still reaches startFlipper.
     */
    fun setData(numberList: ArrayList<Int>? = null) {

        if (!numberList.isNullOrEmpty()) {
            setBackgroundResource(0)
        }

        val configDTO = ConfigUtil.getThConfig() ?: return
        val list = arrayListOf<FlipData>()
        if (configDTO.showCoin()) {
            val view = CoinSampleView(context)
            list.add(FlipData(view, configDTO, list = numberList))
        }
        if (configDTO.showIntegral()) {
            val view = CoinSampleView(context)
            list.add(FlipData(view, configDTO, true, numberList))
        }
        binding.sampleFlipView.setListener(object : FlipListener {
            // data is passed straight to CoinSampleView.setData. That method acts only when it is
            // a FlipData holding a THConfigData.
            override fun onSelected(view: View, data: Any?) {
                val sample = (view as? CoinSampleView) ?: return
                sample.setData(data)
            }

            override fun onItemClick(view: View, position: Int) {

            }

        })

        // The interval argument is 8 * 1000 = 8000.
        binding.sampleFlipView.startFlipper(list, 8 * 1000)
    }
}
