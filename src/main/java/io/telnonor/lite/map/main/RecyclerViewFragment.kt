package io.telnonor.lite.map.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.utils.ext.toPX

/**
 * One page of the sticky-tab pager: a plain scrolling list whose rows are labelled with the page
 * index (KEY_INDEX) and the row position, so the nested scroll can be seen page by page.
 */
class RecyclerViewFragment : Fragment() {

    private val index by lazy { arguments?.getInt("KEY_INDEX") ?: 0 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemAdapter(index)
        }
    }

    private class ItemAdapter(private val index: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context).apply {
                val padding = 16f.toPX
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "item$index-$position"
        }

        override fun getItemCount(): Int = ITEM_COUNT
    }

    companion object {
        private const val ITEM_COUNT = 30
    }
}
