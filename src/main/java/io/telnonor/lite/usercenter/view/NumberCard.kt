/*
 * Renders a non-negative-or-not integer as a horizontal row of tiles, one per character of its
 * decimal text. setData removes earlier tiles first, so repeated calls replace the row rather than
 * append to it.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R

class NumberCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setData(
        day: Int
    ) {
        removeAllViews()
        // For example, 123 produces three tiles "1", "2" and "3"; a negative number also gets a
        // "-" tile.
        day.toString().forEach {
            // Inflated without a parent, so the layout params set below are the only ones the tile
            // gets.
            val cardView = LayoutInflater.from(context).inflate(R.layout.view_user_center_day_card, null)
            cardView.findViewById<TextView>(R.id.tvWord).text = it.toString()
            cardView.layoutParams = LayoutParams(
                30.dp, 38.dp
            ).apply {
                // Each tile, including the last, gets a 3 dp right margin.
                setMargins(0, 0, 3f.dp.toInt(), 0)
            }
            addView(cardView)
        }
    }
}
