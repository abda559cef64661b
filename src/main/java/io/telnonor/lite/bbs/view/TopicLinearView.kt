/*
 * Shows a topic group's items in a horizontal RecyclerView with a spacer before the first and
 * after the last item, forwarding item clicks and on-screen items to a TopicListener. The view is
 * its own LifecycleOwner: attaching to a window moves it to CREATED and detaching moves it to
 * DESTROYED. This gives setData a coroutine scope that is cancelled when the view leaves the
 * window. The on-screen check runs after every scroll state change, and once more 200 ms after new
 * data is set.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.bbs.TopicData
import io.telnonor.lite.bbs.adapter.TopicLinearAdapter
import io.telnonor.lite.bbs.listener.TopicListener
import io.telnonor.lite.modules.now.databinding.ViewTopicLinearBinding
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  Topic linear view
 */
class TopicLinearView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleOwner {

    private lateinit var lifecycleRegistry: LifecycleRegistry
    private val binding = ViewTopicLinearBinding.inflate(LayoutInflater.from(context), this)
    private val adapter by lazy { TopicLinearAdapter() }
    private var listener: TopicListener? = null
    private var currData: TopicData? = null
    private val log = CTLog("TopicLinearView->")

    init {
        initLifecycle()
        initUI()
    }

    private fun initUI() {
        adapter.setOnItemClickListener { _, view, position ->
            val data = currData ?: return@setOnItemClickListener
            listener?.onTopicItemClick(view, data.topicGroupId, position)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            adapter = this@TopicLinearView.adapter
            this.isNestedScrollingEnabled = false
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This runs on every state change, so a single fling reports at the drag,
                    // settle and idle steps; items already flagged isSendAnalyze are skipped.
                    scrollAnalyze()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
        adapter.addHeaderView(getSpaceView(), orientation = LinearLayout.HORIZONTAL)
        adapter.addFooterView(getSpaceView(), orientation = LinearLayout.HORIZONTAL)
    }

    private fun scrollAnalyze() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val last = ItemVisibleUtils.linearOutRange(layoutManager)
        // The two returned positions count the header, so they are shifted by headerLayoutCount
        // and clamped to the data range. For example, with one header, 4 items and positions 0..5,
        // start goes from -1 to 0 and end goes from 4 to 3.
        var start = last[0] - adapter.headerLayoutCount
        if (start < 0) start = 0
        var end = last[1] - adapter.headerLayoutCount
        if (end > adapter.data.size - 1) {
            end = adapter.data.size - 1
        }
        log.d(" scrollAnalyze $start - $end")
        // With empty data, end is -1, so no item is reported.
        adapter.data.forEachIndexed { i, item ->
            if (start <= i && i <= end && !item.isSendAnalyze) {
                listener?.onAnalyzeItem(item)
            }
        }
    }

    /**
     * Space View for divide item
     */
    private fun getSpaceView(): View {
        val v = View(context)
        // The spacer is 8f.toPX wide and serves as both header and footer, which is why
        // scrollAnalyze subtracts headerLayoutCount.
        v.layoutParams = RecyclerView.LayoutParams(8f.toPX, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
    }

    fun setListener(listener: TopicListener?) {
        this.listener = listener
    }

    fun setData(data: TopicData) {
        currData = data
        adapter.setNewInstance(data.content)
        lifecycleScope.launch {
            // The check waits 200 ms, by which time the new items can have been laid out; the job
            // is cancelled if the view is detached first.
            delay(200)
            scrollAnalyze()
        }
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A destroyed lifecycle's lifecycleScope stays cancelled, so a re-attached view needs a
        // new registry for setData's coroutine to run.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            initLifecycle()
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
