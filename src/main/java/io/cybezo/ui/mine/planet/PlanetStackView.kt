/*
 * Shows a stacked preview of joined planets with a count label. Three rounded image layers are set
 * up once in init with shrinking corner radii (16, 14 and 12 dp) and lower brightness (1.0, 0.8
 * and 0.5) from top to bottom, and setPlanetCount fills the label and the layer icons.
 */
package io.cybezo.ui.mine.planet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.data.JoinPlants
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.databinding.LayoutPlanetStackBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView

class PlanetStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {
    private val binding =
        LayoutPlanetStackBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.imgTop.setRoundRect(16f.dp)
        BrightnessUtils.updateBrightness(binding.imgTop, 1.0f)
        binding.imgMiddle.setRoundRect(14f.dp)
        BrightnessUtils.updateBrightness(binding.imgMiddle, 0.8f)
        binding.imgBottom.setRoundRect(12f.dp)
        BrightnessUtils.updateBrightness(binding.imgBottom, 0.5f)
    }

    fun setPlanetCount(joinPlants: JoinPlants) {
        binding.tvPlanetCount.text = joinPlants.count.toString()
        val list = joinPlants.list
        // Icons are taken from list index 2 onward, so fewer than three entries leave every image
        // untouched while the count still updates; three entries fill only the top image, four
        // fill top and middle, and five or more fill all three, ignoring items past index 4.
        if (list.size < 3) return
        if (list.size == 3) {
            binding.imgTop.url(list[2].icon)
        } else if (list.size == 4) {
            binding.imgTop.url(list[2].icon)
            binding.imgMiddle.url(list[3].icon)
        } else {
            binding.imgTop.url(list[2].icon)
            binding.imgMiddle.url(list[3].icon)
            binding.imgBottom.url(list[4].icon)
        }
    }

}
