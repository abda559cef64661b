/*
 * Shows the user's address and that address's weather in the map title, in a sub-layout that is
 * inflated from the title binding only the first time any method here needs it. setState reveals
 * the container, clears the address and hides the weather row, so old values are not shown until
 * the show methods run again. showUserAddress sets the text on a hidden auto-sizing view and,
 * after layout, copies its fitted size and text to the visible underlined view. hide does nothing
 * until the layout has been inflated.
 */
package io.telnonor.lite.map.main.view.maptitle

import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.core.widget.TextViewCompat
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutTitleInfoAddressWeatherBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView

/**
 *
 * 用户地址和天气显示状态
 */
internal class AddressWeatherStrategy(
    private val titleBinding: MapLayoutMapTitleInfoBinding,
    private val layoutMapTitle: MapTitleInfoLayout,
) : IMapTitleStrategy {

    private var binding: MapLayoutTitleInfoAddressWeatherBinding? = null
    private val isInitBinding: Boolean
        get() = binding != null

    /**
     * Inflates at most once, because binding is set right after the first inflate and later calls
     * skip it.
     */
    private fun checkAndInitBinding() {
        if (!isInitBinding) {
            val subBinding = MapLayoutTitleInfoAddressWeatherBinding
                .bind(titleBinding.vsAddressAndWeather.inflate())
            binding = subBinding
            val context = subBinding.root.context
            // Lets the hidden view fit the address between 12 and 36 sp in 1 sp steps;
            // showUserAddress reads the size it picks.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                subBinding.tvAddressBigFake,
                12,
                36,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
            val paint = subBinding.tvAddressBig.paint
            // Assigning flags replaces every other paint flag, so anti-aliasing is switched back
            // on in the next line.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            val tvAddressBig = subBinding.tvAddressBig
            // The click listener is only attached when isTouchView is false.
            if (!isTouchView) {
                tvAddressBig.forbidSimulateClick()
                // Ignores repeated clicks within 800 ms
                tvAddressBig.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime < 800) return
                        lastClickTime = now
                        layoutMapTitle.onAskZoneStatus(context)
                    }
                })
            }
        }
    }

    override fun hide() {
        if (!isInitBinding) return
        binding?.let {
            if (it.layoutAddressAndWeather.visibility == View.VISIBLE) {
                it.layoutAddressAndWeather.visibility = View.GONE
            }
        }
    }

    override fun setState() {
        checkAndInitBinding()
        binding?.let {
            if (it.layoutAddressAndWeather.visibility != View.VISIBLE) {
                it.layoutAddressAndWeather.visibility = View.VISIBLE
            }
            // Clears the previous address until showUserAddress sets a new one.
            it.tvAddressBig.text = ""
            if (it.layoutAddressWeather.visibility == View.VISIBLE) {
                it.layoutAddressWeather.visibility = View.GONE
            }
        }
    }


    /**
     * 用户地址变化,显示需要关注的地址
     */
    fun showUserAddress(address: String, tryCount: Int = 0) {
        checkAndInitBinding()
        binding?.let {
            it.tvAddressBigFake.text = address
            // Posted so that it runs after the view has been laid out, when the auto-sized text
            // size is known.
            it.tvAddressBigFake.post {
                val layout = it.tvAddressBigFake.layout
                if (layout == null) {
                    // Retries while layout is still null: calls with tryCount 0, 1 and 2 post
                    // again, and the call with 3 copies the text without the fitted size.
                    if (tryCount + 1 > 3) {
                        it.tvAddressBig.text = it.tvAddressBigFake.text//直接更新
                    } else {
                        showUserAddress(address, tryCount + 1)
                    }
                    return@post
                }
                val paint = layout.paint
                // Copies the size in pixels, the unit that the paint's textSize is given in.
                it.tvAddressBig.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.textSize)
                it.tvAddressBig.text = it.tvAddressBigFake.text
            }
        }
    }

    /**
     * 用户需要关注地址的天气变化
     */
    fun showAddressWeather(weather: WeatherBean, zoneId: String? = null) {
        checkAndInitBinding()
        binding?.let {
            if (it.layoutAddressWeather.visibility != View.VISIBLE) {
                it.layoutAddressWeather.visibility = View.VISIBLE
            }
            // The second argument is true only when zoneId is neither null nor empty.
            it.layoutAddressWeather.showWeather(weather, zoneId.isNullOrEmpty().not())
        }
    }

    /**
     * 该状态退出无需移除VIEW变化
     */
    override fun onCleared() {
    }
}
