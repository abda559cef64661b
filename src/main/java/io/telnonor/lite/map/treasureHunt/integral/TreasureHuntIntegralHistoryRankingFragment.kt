/*
 * Reuses the integral main screen to show past rankings. After the parent builds the view it hides
 * the bottom operation bar and fills the tabs with rank tabs only. The page-open event, bottom
 * operation setup and tab selection hooks are all left empty.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.View
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["LINK_TREASURE_TREASURE_INTEGRAL_HISTORY_RANKING"])
class TreasureHuntIntegralHistoryRankingFragment : TreasureHuntIntegralMainFragment() {

    override fun initView() {
        super.initView()
        mBinding.layoutBottomOperate.apply {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
    }

    override fun openPageEvent() {

    }

    override fun initTabData(competitionInfo: CompetitionInfo) {
        addRankTabs(competitionInfo)
    }

    override fun initBottomOperate(competitionInfo: CompetitionInfo) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {

    }

}
