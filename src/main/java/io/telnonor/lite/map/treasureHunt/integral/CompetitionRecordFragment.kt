/*
 * Shows a paged list of competition records for the current treasure activity. initView attaches
 * the adapter, an empty-state view and automatic load-more. handleData fetches the first page, and
 * each load-more callback launches the same loadData. loadData asks for page `page` with 20 items,
 * appends the result and advances the page only on success. It turns load-more off once a page
 * comes back with fewer than 20 items. Each row shows title, date range, score, award and ranking,
 * and sets its button from awardState and withdrawState.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.CompetitionRecord
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapItemThIntegralCompetitionRecordLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapThIntegralCompetitionRecordLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch

@FragmentProvider(link = ["treasure-hunt-CompetitionRecordFragment"])
class CompetitionRecordFragment :
    BaseTelnonorFragment<MapThIntegralCompetitionRecordLayoutBinding>() {

    /**
     * Created on first use in initView with an empty list, and filled only through addData in
     * loadData.
     */
    private val adapter: BaseBindAdapter<CompetitionRecord, MapItemThIntegralCompetitionRecordLayoutBinding> by lazy {
        BaseBindAdapter<CompetitionRecord, MapItemThIntegralCompetitionRecordLayoutBinding>(
            R.layout.map_item_th_integral_competition_record_layout,
            ArrayList()
        ).apply {
            onBind { view, info ->
                view.titleView.text = info.creditsInfo?.title ?: ""
                // Gives "start-end" with both dates as yyyy.MM.dd. A missing time becomes 0, the
                // epoch, which shows as 1970.01.01 or 1969.12.31 depending on the device time
                // zone.
                view.timeView.text = "${
                    TimeUtils.date2String(
                        Date(info.creditsInfo?.matchStartTime ?: 0),
                        "yyyy.MM.dd"
                    )
                }-" +
                        "${
                            TimeUtils.date2String(
                                Date(info.creditsInfo?.matchEndTime ?: 0),
                                "yyyy.MM.dd"
                            )
                        }"
                view.integralTv.text = "${info.score}"
                // The award is shown as a double after the currency symbol. For example, symbol
                // "$" and award 12 give "$12.0", and a missing award gives 0.0.
                view.moneyTv.text = "${info.creditsInfo?.currentSymbol}${info.award?.toDouble() ?: 0.0}"
                // A null ranking sets null text, and the TextView shows it as empty.
                view.rankTv.text = info.ranking?.toString()

                val integralTv: View = view.integralTv
                integralTv.forbidSimulateClick()
                integralTv.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - integralTv.getLastClickTime() > 800L || integralTv is Checkable) {
                        integralTv.setLastClickTime(currentTime)

                    }
                }

                // If awardState is 0, the button is disabled with button_2. Otherwise a
                // withdrawState of 0 or 1 enables it with button3, and any other withdrawState
                // disables it with button_1. Rows are recycled, so each branch sets both the text
                // and isEnabled, and no state is left over from an earlier row.
                when (info.awardState) {
                    0 -> {

                        view.bntView.textView.text =
                            i18n("treasure_hunting_point_his_button_2")
                        view.bntView.isEnabled = false
                    }

                    else -> {
                        when (info.withdrawState) {
                            0, 1 -> {

                                view.bntView.textView.text =
                                    i18n("points_hunting_money_button3")
                                view.bntView.isEnabled = true
                                val bntView: View = view.bntView
                                bntView.forbidSimulateClick()
                                bntView.setOnClickListener {
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - bntView.getLastClickTime() > 800L || bntView is Checkable) {
                                        bntView.setLastClickTime(currentTime)

                                    }
                                }
                            }

                            else -> {
                                view.bntView.textView.text =
                                    i18n("treasure_hunting_point_his_button_1")
                                view.bntView.isEnabled = false
                            }
                        }
                    }
                }
                // Placed after the branches so that the rounded shape and button style apply to
                // every row, whatever its state.
                view.bntView.setRoundRect(8f.dp)

                view.bntView.textView.setStyle(UTTextView.UTStyle.Btn3)
            }
        }
    }
    /**
     * Zero-based index of the next page to request. loadData increments it only after a successful
     * response.
     */
    private var page = 0
    /**
     * Inflated once with no parent, and handed to the adapter as the view shown while the list has
     * no items.
     */
    private val defView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.map_th_integral_competition_record_def_layout, null)
    }

    override fun getLayout(): Int = R.layout.map_th_integral_competition_record_layout

    override fun initView() {
        super.initView()
        Analyze.event("coin_point_competition")
        mBinding.listView.adapter = adapter
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setEmptyView(defView)
        // Load-more fires automatically once the list is within 4 items of its end, and also when
        // the first page does not fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.preLoadNumber = 4
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - view.getLastClickTime() > 800L || view is Checkable) {
                        view.setLastClickTime(currentTime)


                        val v2 = view as AppCompatImageView
                        finish()
                    }
                }
            })
        }

        val moreBnt: View = mBinding.moreBnt
        moreBnt.forbidSimulateClick()
        moreBnt.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - moreBnt.getLastClickTime() > 800L || moreBnt is Checkable) {
                moreBnt.setLastClickTime(currentTime)

            }
        }
        // Each load-more trigger runs loadData in a new coroutine on the fragment. Because page
        // moves only on success, a failed page is requested again on the next trigger.
        adapter.loadMoreModule.setOnLoadMoreListener {
            launch {
                loadData()
            }
        }
    }

    /**
     * The first load after setup. page is still 0 here, so it fetches page 0.
     */
    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    /**
     * The first load and every load-more share the `page` counter, so each one fetches the page
     * after the last successful one.
     */
    private suspend fun loadData() {
        when (val result =
            TelnonorRepo.api.getCompetitionRecord(
                ConfigUtil.getTreasureActivityId(),
                page, 20
            )) {
            is ApiResult.Success -> {
                // Null content appends nothing, but page still advances, and the size check below
                // then turns load-more off.
                adapter.addData(result.data.content ?: arrayListOf())
                page++
                adapter.loadMoreModule.loadMoreComplete()
                // Parsed as (size ?: 0) < 20. For example, 20 items keep load-more on, and 7 items
                // or null content turn it off. If the last page holds exactly 20 items, one more
                // request returns fewer than 20 and stops paging.
                if (result.data.content?.size ?: 0 < 20) {
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }

            else -> {
                // Failure shows a toast and marks the load-more failed; page is left unchanged.
                ToastUtils.showNetWorkError()
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

}
