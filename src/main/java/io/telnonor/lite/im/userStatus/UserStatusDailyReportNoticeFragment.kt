/*
 * Shows a modal with a horizontally scrolling image list and a row of page dots beneath it.
 * initView attaches the centring layout manager and the adapter, then builds five dots with the
 * first one marked. handleData adds nothing beyond the base class, and the base modal's close
 * control is turned off.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.adapter.IMDailyReportNoticeAdapter
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDailyReportNoticeBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.CenterLayoutManager
import io.cybezo.utwidget.utils.toPX

@FragmentProvider(link = ["im/user-status-daily_report-notice"])
class UserStatusDailyReportNoticeFragment :
    BaseBindModalFragment<FragmentUserStatusDailyReportNoticeBinding>() {
    override fun getLayout(): Int = R.layout.fragment_user_status_daily_report_notice
    override var isShowRainbowView: Boolean = true
    override val mBaseModalStyle: Int
        get() = 4

    override var isShowClose: Boolean = false
    /**
     * Created along with the fragment and attached to the list in initView.
     */
    private val imgAdapter = IMDailyReportNoticeAdapter()

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager =
            CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = imgAdapter
        setIndicator(0, 5)
    }

    override suspend fun handleData() {
        super.handleData()
    }

    /**
     * Rebuilds the dot row from scratch by removing all views, then adding count dots, with index
     * cur getting the wide highlighted dot. For example, cur = 0 and count = 5 gives one 20x8 dot
     * followed by four 8x8 dots; a cur outside 0 until count leaves every dot plain.
     */
    private fun setIndicator(cur: Int, count: Int) {
        binding.llIndicator.removeAllViews()
        for (i in 0 until count) {
            if (cur == i) {
                binding.llIndicator.addView(createIndicator1())
            } else {
                binding.llIndicator.addView(createIndicator2())
            }
        }
    }

    /**
     * Highlighted dot is 20 wide by 8 high in the light_40 colour, and its side margins of 3 match
     * createIndicator2 so the spacing stays even.
     */
    private fun createIndicator1(): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(20f.toPX, 8f.toPX).apply {
            leftMargin = 3f.toPX
            rightMargin = 3f.toPX
        }
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), io.cybezo.core.R.color.light_40)
        )
        // A 4 radius on an 8-high view rounds both ends into a pill.
        view.setRoundRect(4f.toPX)
        return view
    }

    /**
     * Plain dot is an 8 by 8 square in the light_80 colour, which the 4 radius turns into a
     * circle.
     */
    private fun createIndicator2(): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(8f.toPX, 8f.toPX).apply {
            leftMargin = 3f.toPX
            rightMargin = 3f.toPX
        }
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), io.cybezo.core.R.color.light_80)
        )
        view.setRoundRect(4f.toPX)
        return view
    }
}
