/*
 * Report screen for one post. The user picks at most one of six preset reasons or types their own
 * text, and Submit is enabled when either is present. On submit the view model is sent the post id
 * with the typed text, or the chosen reason if no text was typed. When the view model publishes a
 * result, the screen shows a toast, posts the id on the "NOW_REPORT" bus and closes.
 */
package io.cybezo.ui.now

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentReportNowLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemDynamicReportLayoutBinding
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.viewmodel.NowViewModel
import io.cybezo.utwidget.utils.i18n

class ReportNowFragment : BaseBindModalFragment<FragmentReportNowLayoutBinding>() {

    /**
     * The id arrives as a string argument and defaults to "0". A non-numeric value makes `toLong`
     * throw when the id is first used.
     */
    private val dynamicId: Long by lazy {
        requireArguments().getString(REPORT_NOW_ID, "0").toLong()
    }
    private val adapter: BaseBindAdapter<ReportBean, ItemDynamicReportLayoutBinding> by lazy {
        BaseBindAdapter(R.layout.item_dynamic_report_layout, arrayListOf())
    }
    private val viewModel by lazy { ViewModelProvider(this).get(NowViewModel::class.java) }
    /**
     * These are the same bean objects the adapter holds, so toggling a row also changes these
     * entries.
     */
    private val listData = arrayListOf(
        ReportBean(title = i18n("rcp_violation_r1")),
        ReportBean(title = i18n("rcp_violation_r2")),
        ReportBean(title = i18n("rcp_violation_r3")),
        ReportBean(title = i18n("rcp_violation_r4")),
        ReportBean(title = i18n("rcp_violation_r5")),
        ReportBean(title = i18n("rcp_violation_r6"))
    )

    override fun getLayout(): Int = R.layout.fragment_report_now_layout


    override fun initView() {
        super.initView()
        binding.mStatusBar.initStatusBarHeight()
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.addData(listData)
        // Submit starts disabled because there is no text and no reason selected yet.
        binding.submitBnt.isEnabled = false
        binding.inputEd.hint = i18n("common_pleaseEnter_placeholder")
    }

    override fun initListener() {
        super.initListener()
        binding.icBack.singleClick {
            finish()
        }
        binding.inputEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter only displays the length against 150 and does not cut the input
                // itself.
                binding.inputNumberTv.text = "${s.toString().length}/150"
                updateBntUI()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        adapter.onBind { dataBinding, data ->
            dataBinding.imageView.setBackgroundResource(
                if (data.isSelect) R.drawable.radio_button_select
                else R.drawable.radio_button_un_select
            )
            dataBinding.tvView.text = data.title
            dataBinding.root.singleClick {
                // Tapping a row toggles it, and selecting it clears every other row. So at most
                // one reason is selected, and tapping the selected row again leaves none.
                data.isSelect = !data.isSelect
                if (data.isSelect) {
                    adapter.data.forEach {
                        if (it !== data) it.isSelect = false
                    }
                }
                // The whole list is refreshed because other rows' radio icons may have changed
                // too.
                adapter.notifyDataSetChanged()
                updateBntUI()
            }
        }
        binding.submitBnt.singleClick { reportNow() }
        // Every emission is treated as success; the value itself is not inspected.
        viewModel.reportResult.observe(this) {
            i18n("common_report_success_toast").toast()
            LiveEventBus.get<Long>("NOW_REPORT").post(dynamicId)
            finish()
        }
    }


    private fun reportNow() {
        // Typed text takes priority. Blank text falls back to the first selected reason, and if
        // neither exists an empty string is sent.
        val result = if (binding.inputEd.text.isNullOrBlank()) {
            adapter.data.firstOrNull { it.isSelect }?.title
        } else binding.inputEd.text.toString()
        viewModel.reportNow(
            dynamicId, result.orEmpty()
        )
    }

    private fun updateBntUI() {
        // Starts from whether the text is non-blank, then turns on if any reason is selected. For
        // example, blank text plus one selected row gives enabled.
        binding.submitBnt.isEnabled = !binding.inputEd.text.isNullOrBlank()
        adapter.data.forEach {
            if (it.isSelect) binding.submitBnt.isEnabled = true
        }
    }

    override val mBaseModalStyle: Int = 5


    companion object {
        const val REPORT_NOW_ID = "REPORT_NOW_ID"
    }
}
