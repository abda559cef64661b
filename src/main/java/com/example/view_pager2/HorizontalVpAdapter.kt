/*
 * Shows a list of strings in a RecyclerView, one item per entry: each view is inflated from
 * R.layout.test_pager and given the string at its position as text.
 */
package com.example.view_pager2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.sinkmodule.R

class HorizontalVpAdapter(private val viewpagerList:List<String>) : RecyclerView.Adapter<HorizontalVpAdapter.HorizontalVpViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalVpAdapter.HorizontalVpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.test_pager, parent, false)
        return HorizontalVpViewHolder(view)
    }

    /**
     * The cast requires the root of test_pager to be a TextView; any other root throws
     * ClassCastException when an item is bound.
     */
    override fun onBindViewHolder(holder: HorizontalVpAdapter.HorizontalVpViewHolder, position: Int) {
        val item = viewpagerList[position]
        (holder.itemView as TextView).text = item
    }

    override fun getItemCount(): Int = viewpagerList.size

    inner class HorizontalVpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
