/*
 * Runs step-by-step tutorial overlays for the treasure hunt points race and its ranking page. It
 * lays a full-screen GuideLayout over a caller's root view and gives it one list of GuideInfo per
 * step. Each show method stores its listener, adds the overlay, then for each step logs an
 * analytics event and passes showGuide a list built by a private getter. The getters ask the
 * stored listener for the live views to highlight and turn each one into a bitmap plus screen
 * position. Steps run in sequence: each starts only after the previous showGuide call returns. At
 * the end the overlay is removed and the listener cleared; the points flows then open the race
 * main page, while the rank flows save a shown flag and finish the fragment.
 */
package io.telnonor.lite.map.treasureHunt.integral.utils

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.treasureHunt.integral.guide.GuideInfo
import io.telnonor.lite.map.treasureHunt.integral.guide.GuideLayout
import io.telnonor.lite.map.treasureHunt.integral.guide.PointsResultBitmapListener
import io.telnonor.lite.map.treasureHunt.integral.guide.RankBitmapListener
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapLayoutThGuideTabBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutThIntegralGuideBtnBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutThIntegralGuideInfoDownBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutThIntegralGuideInfoTopBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.removeSelf
import io.telnonor.lite.utils.ex.view2Bitmap
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ext.toPX
import kotlinx.coroutines.delay

class THIntegralRankGuideUtil {

    /**
     * Set at the start of the points flows and read by the points getters to fetch target views;
     * while it is null those getters add no highlight entries, only the tip card.
     */
    var pointsGuideBitmap: PointsResultBitmapListener? = null
    /**
     * Same role for the rank flows; showAllRankGuide also calls switchToTotalRankTab on it between
     * steps.
     */
    var rankGuideBitmap: RankBitmapListener? = null
    /**
     * Created anew by every show call and attached to rootView; onDestroy detaches it and drops
     * the reference.
     */
    private var guideLayout: GuideLayout? = null

    /**
     * 展示完整的积分赛引导
     */
    suspend fun showAllPointsGuide(
        rootView: ViewGroup,
        guideListener: PointsResultBitmapListener
    ) {
        // Must be stored before the getters run, because getAllPointsGuideSecond reads this field
        // rather than taking the listener as a parameter.
        this.pointsGuideBitmap = guideListener
        val context = rootView.context
        // step1: 展示队伍排名弹窗
        guideLayout = GuideLayout(context)
        rootView.addView(
            guideLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        guideLayout?.init()

        // The group_ranking_guide_show event uses statuses 1 and 2 for this points flow and 3, 4
        // and 5 for showAllRankGuide, so each status marks a single step.
        Analyze.event("group_ranking_guide_show", mapOf("status" to 1))
        guideLayout?.showGuide(getPointsGuideFirst(context))

        // step2: 展示全部排名入口弹窗
        Analyze.event("group_ranking_guide_show", mapOf("status" to 2))
        // Built only after step 1 returns, so the team rank and all-rank views are captured where
        // they sit at that moment.
        guideLayout?.showGuide(getAllPointsGuideSecond(context))
        // 全部排名跳转
        val competitionInfo = ConfigUtil.getThCompetitionInfo()
        // Navigation happens only when both the competition info and its id are non-null;
        // otherwise the method goes straight on to removing the overlay.
        competitionInfo?.id?.let {
            NavService.mapNav.openTreasureHuntIntegralMain(it, "", true)
        }
        // The overlay stays on top for 200 ms after the navigation call and is removed afterwards.
        delay(200)
        guideLayout?.removeSelf()
        pointsGuideBitmap = null
    }


    /**
     * 展示完整的积分赛排行榜引导
     */
    suspend fun showAllRankGuide(
        fragment: BaseFragment,
        rootView: ViewGroup,
        guideListener: RankBitmapListener
    ) {
        // Stored first because the rank getters read rankGuideBitmap instead of taking a
        // parameter.
        this.rankGuideBitmap = guideListener
        val context = rootView.context
        // step1: 展示团队排名奖池、团队排名入口弹窗
        guideLayout = GuideLayout(context)
        rootView.addView(
            guideLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        guideLayout?.init()

        Analyze.event("group_ranking_guide_show", mapOf("status" to 3))
        // Step 1 captures the team pool and team rank before the tab switch below; steps 2 and 3
        // then capture the tab and total award pool after switchToTotalRankTab has run.
        guideLayout?.showGuide(getAllRankGuideFirst(context))
        // 切换tab
        rankGuideBitmap?.switchToTotalRankTab()

        // step2: 展示tab
        Analyze.event("group_ranking_guide_show", mapOf("status" to 4))
        guideLayout?.showGuide(getAllRankGuideSecond(context))

        // step3: 展示全部排名奖池
        Analyze.event("group_ranking_guide_show", mapOf("status" to 5))
        guideLayout?.showGuide(getAllRankGuideThird(context))

        // Teardown order: detach the overlay, clear the listener, record the flag, then finish the
        // fragment; if an earlier step throws, the flag stays false.
        guideLayout?.removeSelf()
        rankGuideBitmap = null
        // 记录已展示过
        KVUser.isShowTHAllRankGuide = true
        fragment.finish()
    }

    /**
     * 展示积分赛引导
     */
    suspend fun showPointsGuide(
        rootView: ViewGroup,
        guideListener: PointsResultBitmapListener
    ) {
        this.pointsGuideBitmap = guideListener
        val context = rootView.context
        // step1: 展示队伍排名弹窗
        guideLayout = GuideLayout(context)
        rootView.addView(
            guideLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        guideLayout?.init()

        // The total_ranking_guide_show event numbers this flow's steps 1 and 2 and showRankGuide's
        // single step 3.
        Analyze.event("total_ranking_guide_show", mapOf("status" to 1))
        guideLayout?.showGuide(getPointsGuideFirst(context))

        // step2: 展示总排名弹窗
        Analyze.event("total_ranking_guide_show", mapOf("status" to 2))
        // This step highlights the total rank view from getTotalRankInfo, where the all-points
        // flow instead pairs team rank with the clickable all-rank entry.
        guideLayout?.showGuide(getPointsGuideSecond(context))
        guideLayout?.removeSelf()
        pointsGuideBitmap = null

        // 全部排名跳转
        val competitionInfo = ConfigUtil.getThCompetitionInfo()
        // Same navigation rule as showAllPointsGuide: skipped when the competition info or its id
        // is null.
        competitionInfo?.id?.let {
            NavService.mapNav.openTreasureHuntIntegralMain(it, "", true)
        }
        delay(200)
        guideLayout?.removeSelf()
        pointsGuideBitmap = null
    }

    /**
     * 展示积分赛排行榜引导
     */
    suspend fun showRankGuide(
        fragment: BaseFragment,
        rootView: ViewGroup,
        guideListener: RankBitmapListener
    ) {
        this.rankGuideBitmap = guideListener
        val context = rootView.context
        // step1: 展示奖池&tab
        guideLayout = GuideLayout(context)
        rootView.addView(
            guideLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        guideLayout?.init()

        Analyze.event("total_ranking_guide_show", mapOf("status" to 3))
        // The whole rank tutorial is this one step: tab, total award pool and the bottom button in
        // a single list.
        guideLayout?.showGuide(getRankGuideFirst(context))
        guideLayout?.removeSelf()
        rankGuideBitmap = null
        // 记录已展示过
        KVUser.isShowTHRankGuide = true
        fragment.finish()
    }

    /**
     * 页面OnDestroy
     */
    fun onDestroy() {
        // With both listeners cleared, any getter that still runs sees null and adds no highlight
        // entries.
        pointsGuideBitmap = null
        rankGuideBitmap = null
        // Detaches the overlay via removeSelf and then drops the reference.
        guideLayout?.removeSelf()
        guideLayout = null
    }

    //-------------------------------下方为Guide页面内容------------------------------------------

    /**
     * 【队伍排名】队伍排名 引导
     */
    private fun getPointsGuideFirst(context: Context): List<GuideInfo> {
        // Uses the down info layout pinned to the bottom; there is no listener lookup, so this
        // step shows only the tip card.
        val guideBinding =
            MapLayoutThIntegralGuideInfoDownBinding.inflate(LayoutInflater.from(context))
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_group_text_1"
        guideBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        // A one-element list holding the tip card, with position Point() at (0, 0) and hasNextTips
        // set.
        val guideList = arrayListOf(
            GuideInfo(
                view = guideBinding.root,
                position = Point(),
                hasNextTips = true
            )
        )
        return guideList
    }

    /**
     * 【队伍排名】第二个引导组（全部排名入口）
     */
    private suspend fun getAllPointsGuideSecond(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoTopBinding.inflate(LayoutInflater.from(context))
        // 隐藏掉‘下滑查看’提示
        if (guideBinding.imgGuideNext.isVisible) {
            guideBinding.imgGuideNext.visibility = View.GONE
        }
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_group_text_2"
        // The tip card always comes first, and highlight entries follow in fetch order. Each entry
        // is skipped when the listener or its returned view is null, so the list holds one to
        // three items.
        val guideList = arrayListOf(
            GuideInfo(view = guideBinding.root)
        )
        // 团队排名
        val teamRankInfo = pointsGuideBitmap?.getTeamRankInfo()
        if (teamRankInfo != null) {
            guideList.add(getGuideInfo(teamRankInfo))
        }

        // 全部排名
        val allRankInfo = pointsGuideBitmap?.getAllRankTextInfo()
        if (allRankInfo != null) {
            // Only the all-rank entry is made clickable with a click tip; the team rank highlight
            // stays plain.
            guideList.add(
                getGuideInfo(allRankInfo).apply {
                    isClickable = true
                    hasClickTips = true
                }
            )
        }
        return guideList
    }

    /**
     * 【积分赛】总排名引导
     */
    private suspend fun getPointsGuideSecond(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoDownBinding.inflate(LayoutInflater.from(context))
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_group_text_2"
        guideBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        // The result is the tip card plus at most one entry for the total rank view.
        val guideList = arrayListOf(
            GuideInfo(
                view = guideBinding.root,
                hasNextTips = true
            )
        )
        // 总排名
        val totalRankInfo = pointsGuideBitmap?.getTotalRankInfo()
        if (totalRankInfo != null) {
            guideList.add(getGuideInfo(totalRankInfo))
        }
        return guideList
    }

    /**
     * 【活动排行榜】团队排名 引导组
     */
    private suspend fun getAllRankGuideFirst(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoTopBinding.inflate(LayoutInflater.from(context))
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_group_text_3"
        // Unlike the other tip cards with layout params, this one sets no gravity.
        guideBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The order is tip card, team award pool, then team rank; either target is dropped if
        // null, so the list has one to three items.
        val guideList = arrayListOf(
            GuideInfo(view = guideBinding.root, hasNextTips = true)
        )
        // 团队排名奖池
        val teamAwardPoolInfo = rankGuideBitmap?.getTeamRankAwardPoolInfo()
        if (teamAwardPoolInfo != null) {
            guideList.add(getGuideInfo(teamAwardPoolInfo))
        }
        // 团队排名案例
        val teamRankInfo = rankGuideBitmap?.getTeamRankInfo()
        if (teamRankInfo != null) {
            guideList.add(getGuideInfo(teamRankInfo))
        }
        return guideList
    }

    /**
     * 【活动排行榜】tab 引导组
     */
    private suspend fun getAllRankGuideSecond(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoTopBinding.inflate(LayoutInflater.from(context))
        // 隐藏掉‘下滑查看’提示
        if (guideBinding.imgGuideNext.isVisible) {
            guideBinding.imgGuideNext.visibility = View.GONE
        }
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_group_text_4"
        val guideList = arrayListOf(
            GuideInfo(view = guideBinding.root)
        )
        // tab
        val totalRankTabInfo = rankGuideBitmap?.getTotalRankTabInfo()
        if (totalRankTabInfo != null) {
            // The tab is rebuilt by getTabGuideInfo rather than shown as a bare bitmap. It is
            // marked clickable with a click tip, and clickTipsDecoration is set to 0.
            guideList.add(
                getTabGuideInfo(totalRankTabInfo).apply {
                    isClickable = true
                    clickTipsDecoration = 0
                    hasClickTips = true
                }
            )
        }
        return guideList
    }

    /**
     * 【活动排行榜】全部排名 奖池
     */
    private suspend fun getAllRankGuideThird(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoTopBinding.inflate(LayoutInflater.from(context))
        // 隐藏掉‘下滑查看’提示
        if (guideBinding.imgGuideNext.isVisible) {
            guideBinding.imgGuideNext.visibility = View.GONE
        }
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_text_end"
        val guideList = arrayListOf(
            GuideInfo(view = guideBinding.root)
        )
        // 总排名奖池
        val totalAwardPoolInfo = rankGuideBitmap?.getTotalRankAwardPoolInfo()
        if (totalAwardPoolInfo != null) {
            guideList.add(getGuideInfo(totalAwardPoolInfo))
        }
        // A button layout is appended last. It is bottom-aligned, with 16f.toPX side margins (left
        // copies right) and 40f.toPX from the bottom, and it carries hasNextTips.
        val bottomGuideBinding =
            MapLayoutThIntegralGuideBtnBinding.inflate(LayoutInflater.from(context))
        bottomGuideBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = 16f.toPX
            leftMargin = rightMargin
            bottomMargin = 40f.toPX
            gravity = Gravity.BOTTOM
        }
        guideList.add(
            GuideInfo(
                view = bottomGuideBinding.root,
                hasNextTips = true
            )
        )
        return guideList
    }

    /**
     * 【积分赛排行榜】tab & 奖池 引导
     */
    private suspend fun getRankGuideFirst(context: Context): List<GuideInfo> {
        val guideBinding =
            MapLayoutThIntegralGuideInfoTopBinding.inflate(LayoutInflater.from(context))
        // 隐藏掉‘下滑查看’提示
        if (guideBinding.imgGuideNext.isVisible) {
            guideBinding.imgGuideNext.visibility = View.GONE
        }
        guideBinding.tvGuideTips.textId = "points_teaching_ranking_text_end"
        // Combines the tab (not clickable here) and the total award pool with the same bottom
        // button as getAllRankGuideThird.
        val guideList = arrayListOf(
            GuideInfo(view = guideBinding.root)
        )
        // tab
        val totalRankTabInfo = rankGuideBitmap?.getTotalRankTabInfo()
        if (totalRankTabInfo != null) {
            guideList.add(getTabGuideInfo(totalRankTabInfo))
        }
        // 总排名奖池
        val rankAwardPoolInfo = rankGuideBitmap?.getTotalRankAwardPoolInfo()
        if (rankAwardPoolInfo != null) {
            guideList.add(getGuideInfo(rankAwardPoolInfo))
        }
        val bottomGuideBinding =
            MapLayoutThIntegralGuideBtnBinding.inflate(LayoutInflater.from(context))
        bottomGuideBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = 16f.toPX
            leftMargin = rightMargin
            bottomMargin = 40f.toPX
            gravity = Gravity.BOTTOM
        }
        guideList.add(
            GuideInfo(
                view = bottomGuideBinding.root,
                hasNextTips = true
            )
        )
        return guideList
    }

    //-------------------------------工具方法------------------------------------------

    /**
     * 获取引导Bean
     */
    private fun getGuideInfo(view: View): GuideInfo {
        // getLocationOnScreen fills [x, y] in screen pixels; a view whose top-left is at x=48,
        // y=300 yields Point(48, 300), paired with its bitmap.
        val viewLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(viewLocation)
        // Position and bitmap are read at call time, so the getters must run after the target view
        // reaches the state being highlighted.
        val bitmap = view.view2Bitmap()
        return GuideInfo(
            bitmap = bitmap,
            position = Point(viewLocation[0], viewLocation[1])
        )
    }

    /**
     * 获取tab的引导（特殊处理）
     */
    private fun getTabGuideInfo(view: View): GuideInfo {
        // Captures the screen position the same way as getGuideInfo, but the result is a view
        // entry rather than a bitmap entry.
        val viewLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(viewLocation)
        val bitmap = view.view2Bitmap()
        val tabBinding = MapLayoutThGuideTabBinding.inflate(LayoutInflater.from(view.context))
        // The captured tab bitmap fills imgTabText, and the fixed ic_line_th_tab drawable goes
        // into imgTabIndicator.
        tabBinding.imgTabText.setImageBitmap(bitmap)
        tabBinding.imgTabIndicator.setImageResource(R.drawable.ic_line_th_tab)
        tabBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Screen x and y are used directly as left and top margins; for example, a tab at
            // (120, 260) on screen gets margins of 120 and 260 inside the overlay.
            leftMargin = viewLocation[0]
            topMargin = viewLocation[1]
        }
        return GuideInfo(
            view = tabBinding.root
        )
    }
}
