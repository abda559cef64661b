/*
 * Renders a compact progress strip for a planet album inside a clickable view. Each setData call
 * decides the view's visibility, writes the "completed/total" text, rebuilds the segmented bar in
 * lytContainer and hands clicks to the caller's callback.
 */
package io.cybezo.ui.mine.planet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.LinearLayoutCompat

import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewPlanetBadgeBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView

class PlanetBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseView(context, attrs) {
    private val binding = ViewPlanetBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Visibility is set twice. A zero total hides the view and returns before anything is drawn;
     * otherwise the completeTask check sets the final state, so a finished album stays hidden even
     * though its text and bar are still built.
     */
    fun setData(planetAlbum: PlanetAlbum, callback: () -> Unit) {
        if (planetAlbum.total == 0) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        if (planetAlbum.completeTask) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        binding.tvProgress.text = "${planetAlbum.completedCount}/${planetAlbum.total}"
        binding.lytContainer.setRoundRect(8f.dp)
        // Clearing the container first keeps repeated setData calls from stacking extra segments.
        binding.lytContainer.removeAllViews()
        // For example, completedCount 1 and total 3 give one dark_100 segment followed by two
        // dark_50 segments, each after the first set 4dp from its neighbour.
        for (i in 1..planetAlbum.total) {
            val item = FrameLayout(context)
            val params =
                LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    if (i != 1) {
                        leftMargin = 4f.dp.toInt()
                    }
                }
            item.layoutParams = params
            item.setRoundRect(2f.dp)
            if (i <= planetAlbum.completedCount) {
                item.setBackgroundColor(resources.getColor(R.color.dark_100))
            } else {
                item.setBackgroundColor(resources.getColor(R.color.dark_50))
            }
            binding.lytContainer.addView(item)
        }
        // The click handler is attached to the whole view, not to an inner child.
        singleClick {
            callback()
        }
    }
}
