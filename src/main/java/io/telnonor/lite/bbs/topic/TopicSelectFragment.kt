/*
 * Shows a list of recommended topics and sends the one the user picks, or null for "no topic",
 * back to the caller as a fragment result, then closes. initView sizes the status-bar spacer,
 * wires up the list and starts observing the view model. onResume only asks for data while the
 * loading layout is still visible. Each time data arrives, the loading layout is hidden and a
 * fixed "no topic" header is added once. Then either an empty view is set or the sorted list
 * replaces the adapter data. Exposure events are sent for the rows on screen after the list
 * settles or scrolling stops.
 */
package io.telnonor.lite.bbs.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.adapter.TopicSelectAdapter
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.TopicViewModel
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FragmentTopicSelectBinding
import io.telnonor.lite.modules.now.databinding.HeaderTopicSelectBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["bbs/topic_select"])
class TopicSelectFragment : BaseBindFragment<FragmentTopicSelectBinding>() {
    override fun getLayout(): Int = R.layout.fragment_topic_select

    private val binding by lazy { mBinding as FragmentTopicSelectBinding }

    private val barHeight by lazy {
        BarUtils.getStatusBarHeight()
    }

    private val adapter: TopicSelectAdapter by lazy {
        TopicSelectAdapter()
    }

    private val viewModel by lazy {
        TopicViewModel()
    }

    override fun initView() {
        super.initView()

        // autoFrom is set before the list is wired because startTopic and every exposure event
        // pass it along.
        autoFrom = "topic_list"

        initStatusBar()

        initList()

        initData()

        BBSAnalyzeUtils.topicSelectList()
    }

    private fun initStatusBar() {
        val layoutParams: RelativeLayout.LayoutParams =
            binding.viewBar.layoutParams as RelativeLayout.LayoutParams
        // The spacer gets the status bar height so the content starts below the bar. The cast
        // requires the spacer's parent to be a RelativeLayout.
        layoutParams.height = barHeight
        binding.viewBar.layoutParams = layoutParams
    }

    private fun initList() {
        // Tapping a row opens that topic's page. A child click inside the row returns the topic as
        // the selection instead.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            NavService.nowNav.startTopic(item.topicId, item, autoFrom)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            setResult(adapter.getItem(position))
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@TopicSelectFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onAnalyzeExposure()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        // This keeps the "no topic" header on screen together with the empty view when there is no
        // data.
        adapter.headerWithEmptyEnable = true
    }

    private fun onAnalyzeExposure() {
        val mlm = binding.recyclerView.layoutManager as LinearLayoutManager
        val arr = ItemVisibleUtils.linearOutRange(mlm)
        var index = 0
        // The visible range counts header rows, so subtracting headerLayoutCount maps it to data
        // indices. For example, with one header and rows 0..5 visible, start is -1 and is clamped
        // to 0, and end is 4, so data items 0..4 are reported.
        var visibleStart = arr[0] - adapter.headerLayoutCount
        if (visibleStart < 0) {
            visibleStart = 0
        }
        var visibleEnd = arr[1] - adapter.headerLayoutCount
        // If the data is empty, end becomes -1 and the range holds nothing, so no event is sent.
        if (visibleEnd > adapter.data.size - 1) {
            visibleEnd = adapter.data.size - 1
        }
        adapter.data.forEach {
            if (index in visibleStart..visibleEnd) {
                BBSAnalyzeUtils.bbsListTopicExposure(it, autoFrom)
            }
            index++
        }
    }

    private fun getHeaderView(): View {
        val binding = HeaderTopicSelectBinding.inflate(LayoutInflater.from(context))
        val headerItemBinding = binding.headerItem
        headerItemBinding.ivCover.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_no_topic)
        headerItemBinding.tvName.text = i18n("bbs_post_topic_empty")
        headerItemBinding.tvName.setStyle(UTTextView.UTStyle.H8_Medium)
        headerItemBinding.btn.setRoundRect(getDp(8f))
        // The header reuses the row layout but shows only the icon, the title and the button.
        if (headerItemBinding.tvDescription.isVisible) {
            headerItemBinding.tvDescription.visibility = View.GONE
        }
        if (headerItemBinding.viewLine.isVisible) {
            headerItemBinding.viewLine.visibility = View.GONE
        }
        val btn: View = headerItemBinding.btn
        btn.forbidSimulateClick()
        btn.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view passes this check on every tap, whatever the time since the last
            // one.
            if (currentTimeMillis - btn.lastClickTime > 800L || btn is Checkable) {
                btn.lastClickTime = currentTimeMillis
                // A null result tells the caller that no topic was chosen.
                setResult(null)
            }
        }
        return binding.root
    }

    private fun initData() {
        viewModel.recommendTopicListData.observe(this) { topicListData ->
            hideLoading()
            // The observer runs on every emission, and this check keeps the header from being
            // added twice.
            if (adapter.headerLayoutCount == 0) {
                adapter.addHeaderView(getHeaderView())
            }

            if (topicListData.isNullOrEmpty()) {
                // The early return skips setNewInstance, so on empty data the adapter keeps
                // whatever list it already had.
                if (!adapter.hasEmptyView()) {
                    adapter.setEmptyView(getEmptyView())
                }
                return@observe
            }

            val list = viewModel.sortSelectTopicList(topicListData)

            list.forEach {
                CTLog.d(" topicListData ${it.type} ${it.weightValue}")
            }
            adapter.setNewInstance(list)

            // The one-second wait gives the new rows time to lay out before they are measured.
            // Without it, the first exposure would only be sent once scrolling stops.
            launch {
                delay(1000)
                onAnalyzeExposure()
            }
        }
    }

    private fun getEmptyView(): View {
        val emptyView = EmptyView(requireContext())
        emptyView.setTitle(i18n("bbs_topic_recommend_empty"))
        emptyView.goneContent()
        return emptyView
    }

    private fun loadData() {
        viewModel.getRecommendTopicList()
    }

    override fun onResume() {
        super.onResume()
        // The loading layout stays visible only until the first emission hides it. Each resume
        // refetches until then, and later resumes do not reload.
        if (binding.loadingLayout.isVisible) {
            loadData()
        }
    }

    private fun hideLoading() {
        if (binding.loadingLayout.isVisible) {
            binding.loadingLayout.visibility = View.GONE
            // The visibility check makes sure the spinner is stopped only once.
            binding.loadingView.stop()
        }
    }

    private fun setResult(data: TopicContentData?) {
        setFragmentResult(Bundle().apply {
            // The caller reads the topic under "data" for the request key "code_topic_result", and
            // the value may be null.
            putParcelable("data", data)
        }, "code_topic_result")
        finish()
    }

    override fun initListener() {
        super.initListener()

        val rlBack: View = binding.rlBack
        rlBack.forbidSimulateClick()
        rlBack.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Closing from here sets no fragment result.
            if (currentTimeMillis - rlBack.lastClickTime > 800L || rlBack is Checkable) {
                rlBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }
}
