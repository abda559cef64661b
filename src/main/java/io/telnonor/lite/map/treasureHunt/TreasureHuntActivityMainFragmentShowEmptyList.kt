/*
 * Clears the adapter's list and shows a footer reading "--" so the list has a visible end marker.
 */
package io.telnonor.lite.map.treasureHunt

import android.view.LayoutInflater
import io.telnonor.lite.modules.map.R
import io.cybezo.utwidget.UTTextView

fun TreasureHuntActivityMainFragment.showEmptyList() {
    val footView = LayoutInflater.from(requireContext()).inflate(R.layout.map_tham_foot_layout, null)
    val tvEnd = footView.findViewById<UTTextView>(R.id.textView)
    tvEnd.text = "--"
    adapter.setList(ArrayList())
    // Repeated calls add no second footer; the newly inflated view is then simply dropped.
    if (!adapter.hasFooterLayout()) {
        adapter.addFooterView(footView)
    }
}
