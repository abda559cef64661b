/*
 * Shows a paged leaderboard for one competition. handleData and the adapter's load-more listener
 * both call loadData, which requests the page named by rankIndex, appends its users to the list
 * and moves rankIndex to the page the response names. Only the first page also fills the header
 * card with the current user's rank and reward, then may broadcast a loaded event after a short
 * delay. Subclasses can change the request, the reward texts and each row's money text through the
 * open methods. competitionInfo must be set before data loads, or nothing is requested.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.data.CompetitionRanking
import io.telnonor.lite.data.CompetitionRankingReq
import io.telnonor.lite.data.RankUser
import io.telnonor.lite.data.toValue
import io.telnonor.lite.map.treasureHunt.TreasureHuntTools
import io.telnonor.lite.nav.MapNavInterface
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentRankingListLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemThIntegralLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.setTextColors
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.ApiResult.Success
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

open class RankingListFragment : BaseTelnonorFragment<MapFragmentRankingListLayoutBinding>() {

    /**
     * Index of the page the next request asks for. The value 1 marks the first page, and only that
     * page fills the current-user header.
     */
    protected var rankIndex = 1
    var competitionInfo: CompetitionInfo? = null

    /**
     * Inflated once per fragment instance without a parent, then handed to
     * TreasureHuntTools.initActivityTime before it becomes the list footer.
     */
    private val footView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.map_tham_foot_layout, null)
            .apply {
                TreasureHuntTools.initActivityTime(this)
            }
    }

    private val handler = Handler(android.os.Looper.getMainLooper())

    /**
     * Posts only while KVUser.isShowTHAllRankGuide is false. The 100 ms delay goes through handler
     * so that onDestroyView can cancel a post still pending.
     */
    protected open fun sendViewLoadedMsg() {
        if (!KVUser.isShowTHAllRankGuide) {
            handler.postDelayed({
                LiveEventBus.get<Boolean>("key_rank_info_loaded")
                    .post(true)
            }, 100L)
        }
    }

    override fun getLayout(): Int {
        return R.layout.map_fragment_ranking_list_layout
    }

    /**
     * Currency symbol followed by the pool amount. The symbol part falls back to an empty prefix
     * when competitionInfo or its symbol is null.
     */
    protected open fun getReward(): String{
        return (competitionInfo?.currentSymbol ?: "") + competitionInfo?.showPoolAmount
    }

    private fun initHeader() {
        SpanUtils.with(mBinding.tvSelfIntegralDetails)
            .append(i18n("points_hunting_home_button2"))
            .setUnderline()
            .create()
        mBinding.tvRewardPool.text = i18nArgs("points_hunting_home_money", getReward())
        // Colours the pool text with four colours at stop positions 0, 0.25, 0.5 and 0.75. The
        // top-three rows use the same values.
        mBinding.tvRewardPool.setTextColors(
            intArrayOf(
                "#FF19BA".toColorInt(),
                "#FF5035".toColorInt(),
                "#E3FF12".toColorInt(),
                "#66FF00".toColorInt()
            ),
            floatArrayOf(
                0.0f,
                0.25f,
                0.5f,
                0.75f
            )
        )
    }

    private val adapter by lazy {
        BaseBindAdapter<RankUser, MapItemThIntegralLayoutBinding>(
            R.layout.map_item_th_integral_layout,
            arrayListOf()
        ).apply {
            onBind { viewBinding, rankUser ->
                initAdapterViewData(viewBinding, rankUser)
            }
        }
    }

    private fun initListView() {
        mBinding.listView.adapter = adapter
        adapter.addFooterView(footView)
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        // Loading starts by itself once the list scrolls within 4 items of its end. It also starts
        // when the first page does not fill the screen.
        adapter.loadMoreModule.run {
            isAutoLoadMore = true
            isEnableLoadMore = true
            preLoadNumber = 4
            isEnableLoadMoreIfNotFullPage = true
        }
    }

    override fun initView() {
        super.initView()
        initHeader()
        initListView()
    }

    override fun initListener() {
        super.initListener()
        // Each load-more event runs loadData in a coroutine. loadData then reports back to the
        // module with loadMoreComplete or loadMoreFail.
        adapter.loadMoreModule.setOnLoadMoreListener {
            launch { loadData() }
        }
        mBinding.tvSelfIntegralDetails.singleClick {
            // Passes the competition id, or 0 when there is no competition.
            startActivity(Intent(requireActivity(), THPointsActivity::class.java)
                .putExtra(MapNavInterface.KEY_GROUP_CREDITS_ID, competitionInfo?.id ?: 0L))
        }
    }

    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    private suspend fun loadData() {
        // Without a competition id no request is made, and the load-more state is left as it was.
        val id = competitionInfo?.id ?: return
        val result = getCompetitionRanking(id)
        if (result is Success) {
            val data = result.data
            // The header is filled from the first response only. For example, if that response has
            // hasNext true and nextIndex 2, the next call requests page 2 and skips the header.
            if (rankIndex == 1) {
                initCurrRankInfo(data)
            }
            // A null rankUsers list appends nothing but still completes the load.
            adapter.addData(data.rankUsers ?: listOf())
            adapter.loadMoreModule.loadMoreComplete()
            if (data.hasNext == true) {
                // Relies on nextIndex being present whenever hasNext is true, because !! throws on
                // null.
                rankIndex = data.nextIndex!!
            } else {
                // Turns off paging so that no further page is requested once the server reports no
                // next page.
                adapter.loadMoreModule.isEnableLoadMore = false
            }
        } else {
            // rankIndex is left unchanged, so a retry requests the same page again.
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun initCurrRankInfo(competitionRanking: CompetitionRanking) {
        // Returns early once detached from a context, and then the loaded message is not sent
        // either.
        val ctx = context ?: return
        val data = competitionRanking.currentUserRank
        // A user with no rank gets placeholder values: "999+", a zero score and zero money. The
        // button is given an empty click action.
        if (data == null) {
            mBinding.numberTv.text = "999+"
            mBinding.avatarView.setData(KVUser.getAvatar(), KVUser.getNikeName())
            mBinding.nickNameTv.text = KVUser.getNikeName()
            mBinding.subtitleView.text =  "0"
            mBinding.moneyTv.text = (competitionInfo?.currentSymbol ?: "") + "0"
            mBinding.bntView.text = i18n("points_hunting_home_txt1")
            mBinding.bntView.singleClick {
            }
        } else {
            mBinding.numberTv.text = "${data.ranking}"
            mBinding.avatarView.setData(KVUser.getAvatar(), KVUser.getNikeName())
            mBinding.nickNameTv.text = KVUser.getNikeName()
            mBinding.subtitleView.text =  "${data.score}"
            // awardType 1 shows a card icon and "x" followed by the award value. Every other type
            // clears the icon, which a previous call may have set.
            mBinding.moneyTv.text = when (data.awardType) {
                1 -> {
                    mBinding.moneyTv.setCompoundDrawablesWithIntrinsicBounds(
                        AppCompatResources.getDrawable(ctx,R.drawable.map_ic_th_card),
                        null,
                        null,
                        null
                    )
                    "x" + data.award.toValue()
                }

                else -> {
                    mBinding.moneyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    (competitionInfo?.currentSymbol ?: "") + data.award.toValue()
                }
            }
            // With no next rank a fixed text is shown; otherwise getRewardTipsStr builds the
            // target text.
            if (competitionRanking.nextRank == null) {
                mBinding.bntView.text = i18n("points_hunting_home_txt3")
            } else {
                mBinding.bntView.text = getRewardTipsStr(competitionRanking)
            }
        }
        sendViewLoadedMsg()
    }

    /**
     * The request carries the current rankIndex, which loadData replaces only after this call
     * returns.
     */
    protected open suspend fun getCompetitionRanking(id: Long): ApiResult<CompetitionRanking> =
        TelnonorRepo.api.getCompetitionRanking(
            CompetitionRankingReq(rankIndex, id)
        )

    /**
     * Passes the next rank's score (0 when missing) and the symbol plus its award into the
     * localized template.
     */
    protected open fun getRewardTipsStr(competitionRanking: CompetitionRanking) =
        with(competitionRanking.nextRank) {
            val money = (competitionInfo?.currentSymbol ?: "") + this?.award.toValue()
            val rank = this?.score ?: 0
            i18nArgs("points_hunting_home_txt2", rank, money)
        }


    private fun initAdapterViewData(
        viewBinding: MapItemThIntegralLayoutBinding,
        rankUser: RankUser
    ) = with(viewBinding) {
        // A null ranking counts as 0, which falls into the top-three styling.
        val nRanking = rankUser.ranking ?: 0
        // Rank 3 or better gets the gradient. Other rows clear the shader and go back to white,
        // because a recycled row view would otherwise keep the gradient.
        if (nRanking <= 3) {
            moneyTv.setTextColors(
                intArrayOf(
                    "#FF19BA".toColorInt(),
                    "#FF5035".toColorInt(),
                    "#E3FF12".toColorInt(),
                    "#66FF00".toColorInt()
                ),
                floatArrayOf(
                    0.0f,
                    0.25f,
                    0.5f,
                    0.75f
                )
            )
        } else {
            moneyTv.paint.setShader(null)
            moneyTv.setTextColor(Color.WHITE)
        }
        // Only first place gets the gold name colour; every other row is reset to white.
        if (nRanking == 1) {
            titleViewItemthIntegral.setTextColor("#FBE865".toColorInt())
        } else {
            titleViewItemthIntegral.setTextColor(Color.WHITE)
        }
        // Highlight the row of the current user
        if (UserCenter.currUid == rankUser.userId) {
            // Visibility is changed only when it differs, so rebinding leaves the view untouched.
            if (!viewBgMy.isVisible) {
                viewBgMy.visibility = View.VISIBLE
            }
        } else {
            if (viewBgMy.isVisible) {
                viewBgMy.visibility = View.GONE
            }
        }
        avatarImage.setData(rankUser.avatar, rankUser.nickname)
        titleViewItemthIntegral.text = rankUser.nickname
        subtitleView.text = "${rankUser.score}"
        numberTv.text = "${rankUser.ranking}"
        // Money text is set last through an open method, so subclasses can replace it without
        // touching the rest of the row.
        setRankMoneyInfo(this@with, rankUser)
    }

    protected open fun setRankMoneyInfo(itemViewBinding: MapItemThIntegralLayoutBinding, rankUser: RankUser)= with(itemViewBinding){
        moneyTv.text = (competitionInfo?.currentSymbol ?: "") + rankUser.award.toValue()
    }

    /**
     * Returns the pool and header views to callers outside the fragment.
     */
    fun getRankAwardPoolInfo(): View = mBinding.tvRewardPool

    fun getRankInfo(): View = mBinding.headView

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any pending delayed post, so the loaded event is not sent after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

}
