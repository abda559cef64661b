/*
 * Shows a paged list of past ranking entries for the current treasure activity. Each entry appears
 * as a row with a title, a date range, a currency symbol with a pool amount, and a strip of ranked
 * users' avatars. initView wires the adapter, a footer and automatic load-more. handleData fetches
 * the first page, and the load-more listener fetches each later page through the same loadData.
 * Both paths share the page counter, which only advances on success.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.ThcHistoryRanking
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.treasureHunt.TreasureHuntTools
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentRankingHistoryLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThHistoryRankingLayoutBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import java.util.Date
import kotlinx.coroutines.launch

/**
 *   desc   : 积分赛历史排行榜fragment
 */
class RankingHistoryFragment : BaseTelnonorFragment<MapFragmentRankingHistoryLayoutBinding>() {
    override fun getLayout(): Int {
        return R.layout.map_fragment_ranking_history_layout
    }

    /**
     * Zero-based index of the next page to request. A failed request leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    private var page = 0
    private val adapter: BaseBindAdapter<ThcHistoryRanking, MapItemThHistoryRankingLayoutBinding> by lazy {
        BaseBindAdapter<ThcHistoryRanking, MapItemThHistoryRankingLayoutBinding>(
            R.layout.map_item_th_history_ranking_layout,
            ArrayList()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.bntView.forbidSimulateClick()
                itemBinding.bntView.singleClick {


                }
                itemBinding.bntView.setRoundRect(8f.dp)
                itemBinding.bntView.textView.setStyle(UTTextView.UTStyle.Btn3)
                itemBinding.titleView.text=data.creditsInfo.title
                // A missing start or end time falls back to 0, so Date(0), the epoch start, is
                // formatted instead. Both ends use the pattern yyyy.MM.dd and are joined by a
                // hyphen.
                itemBinding.timeView.text="${TimeUtils.date2String(Date(data.creditsInfo?.matchStartTime?:0),"yyyy.MM.dd")}-${
                    TimeUtils.date2String(
                        Date(data.creditsInfo?.matchEndTime?:0),
                        "yyyy.MM.dd"
                    )
                }"
                itemBinding.integralTv.text="${data.creditsInfo.currentSymbol}${data.creditsInfo.showPoolAmount}"
                // Rows are recycled, so avatars added on an earlier bind would otherwise pile up
                // next to the new ones.
                itemBinding.avatarRootView.removeAllViews()
                data.rankUsers?.forEach {
                    // Each ranked user becomes a 40dp square avatar with a 12dp start margin,
                    // added in list order. A null rankUsers list leaves the strip empty.
                    itemBinding.avatarRootView.addView(
                        AvatarOnlineImageView(requireContext()).apply {
                            setData(it.avatar, it.nickname)
                        },
                        LinearLayout.LayoutParams(40.dp, 40.dp).apply {
                            marginStart=12.dp
                        }
                    )
                }
            }
        }
    }

    /**
     * The footer is inflated once without a parent and is filled by
     * TreasureHuntTools.initActivityTime before it is attached.
     */
    private val footView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.map_tham_foot_layout, null).apply {
            TreasureHuntTools.initActivityTime(this)
        }
    }

    override fun initView() {
        super.initView()
        mBinding.thHistoryRankingList.adapter = adapter
        mBinding.thHistoryRankingList.layoutManager = LinearLayoutManager(requireContext())
        adapter.addFooterView(footView)
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.preLoadNumber = 4
        // This lets load-more fire even when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    override fun initListener() {
        super.initListener()
        // Each load-more request runs loadData in a coroutine launched from this fragment.
        adapter.loadMoreModule.setOnLoadMoreListener {
            launch {
                loadData()
            }
        }

        mBinding.tvHistory.forbidSimulateClick()
            .singleClick {

            }
    }

    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    private suspend fun loadData() {
        // Requests page `page` with a fixed size of 20 items for the configured treasure activity.
        when (val result = TelnonorRepo.api.loadThcHistoryRanking(ConfigUtil.getTreasureActivityId(), page, 20)) {
            is ApiResult.Success -> {
                if (page == 0) {
                    result.data.content?.isEmpty()
                }
                // Null content is treated as an empty page, so nothing is added and the size check
                // below sees 0.
                adapter.addData(result.data.content ?: mutableListOf())
                page++
                adapter.loadMoreModule.loadMoreComplete()
                // fewer than a full page means there is nothing more to load
                if (result.data.content?.size ?: 0 < 20) {
                    // For example, a page of 13 items stops further loading. A full page of 20
                    // keeps it on, and if the next page comes back empty, that stops it.
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }

            else -> {
                // On any non-success result the user sees a network error toast, and the load-more
                // footer is marked as failed.
                ToastUtils.showNetWorkError()
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
