/*
 * Customizes the ranking list for team standings. The reward text joins the competition's currency
 * symbol with the team pool amount. Rankings are fetched from the team ranking endpoint using the
 * current rankIndex, the competition id and competitionInfo's team id. Each row shows either a
 * card icon with an "x" count or a currency amount, depending on its award type, and the
 * view-loaded message is left empty.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.View
import io.telnonor.lite.data.CompetitionRanking
import io.telnonor.lite.data.CompetitionRankingReq
import io.telnonor.lite.data.RankUser
import io.telnonor.lite.data.toValue
import io.telnonor.lite.modules.map.databinding.MapItemThIntegralLayoutBinding
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18nArgs

class TeamRankingListFragment : RankingListFragment() {

    override fun getReward(): String {
        return (competitionInfo?.currentSymbol ?: "") + competitionInfo?.teamShowPoolAmount.toString()
    }

    override suspend fun getCompetitionRanking(id: Long): ApiResult<CompetitionRanking> {
        return TelnonorRepo.api.getCompetitionTeamRanking(CompetitionRankingReq(rankIndex, id, competitionInfo?.teamId))
    }

    override fun getRewardTipsStr(competitionRanking: CompetitionRanking): String {
        // A missing nextRank puts 0 points into the tip text.
        val integral = competitionRanking.nextRank?.score ?: 0
        return "treasure_hunting_point_tip_txt".i18nArgs(integral) //小组收益排行积分差异
    }

    override fun setRankMoneyInfo(itemBinding: MapItemThIntegralLayoutBinding, data: RankUser) {
        // Any awardType other than 0, including null, is shown as a card count such as "x3"; only
        // 0 shows a currency amount. Visibility is written only when it actually changes.
        if (data.awardType == null || data.awardType != 0) {
            itemBinding.imgThCard.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            itemBinding.moneyTv.text = "x" + data.award.toValue()
        } else {
            itemBinding.imgThCard.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            itemBinding.moneyTv.text = "${competitionInfo?.currentSymbol ?: ""}${data.award.toValue()}"
        }
    }

    override fun sendViewLoadedMsg() {
    }

}
