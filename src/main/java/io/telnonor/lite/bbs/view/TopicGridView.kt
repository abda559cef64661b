/*
 * A two-column grid of one topic group's entries. setData gives item.content to the adapter and
 * keeps the TopicData, so a tap reports that group's topicGroupId together with the tapped
 * position to the TopicListener.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import io.telnonor.lite.bbs.TopicData
import io.telnonor.lite.bbs.adapter.TopicGridAdapter
import io.telnonor.lite.bbs.listener.TopicListener
import io.telnonor.lite.modules.now.databinding.ViewTopicGridBinding

/**
 *
 * Desc: 兴趣部落Grid视图
 *
 */
class TopicGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private lateinit var binding: ViewTopicGridBinding

    private val adapter by lazy { TopicGridAdapter() }

    private var currData: TopicData? = null
    private var listener: TopicListener? = null

    init {
        binding = ViewTopicGridBinding.inflate(LayoutInflater.from(context),this)
        initUI()
    }

    private fun initUI(){
        adapter.setOnItemClickListener { _, view, position ->
            val currData = currData ?: return@setOnItemClickListener
            listener?.onTopicItemClick(view,currData.topicGroupId,position)
        }

        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(context, 2)
            setAdapter(this@TopicGridView.adapter)
            // Scrolling is left to an enclosing parent, so the grid lays out inside it.
            isNestedScrollingEnabled = false
        }
    }

    fun setListener(listener: TopicListener?){
        this.listener = listener
    }

    fun setData(item: TopicData){
        this.currData = item

        // Replaces the adapter's whole list on each call.
        adapter.setNewInstance(item.content)
    }
}
