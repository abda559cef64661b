package io.telnonor.lite.map.treasureHunt

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.cash.IntegralCashWithdrawalFragment
import io.telnonor.lite.map.treasureHunt.cash.IntegralCashReviewFragment
import io.telnonor.lite.map.treasureHunt.integral.CompetitionRecordFragment
import io.telnonor.lite.map.treasureHunt.integral.RankingListFragment
import io.telnonor.lite.map.treasureHunt.integral.THPointsActivity
import io.telnonor.lite.map.treasureHunt.integral.TeamRankingListFragment
import io.telnonor.lite.map.treasureHunt.integral.TreasureHuntIntegralMainFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * From the hunt's page, its points game opens the competition's ranking, whose "my points" lists the user's
 * coins found in that competition, newest first, with points won or refused. Its link opens her record of the competitions
 * she played, with her points and place. The money she won in an ended one shows with its withdrawal's progress.
 */
@RunWith(RobolectricTestRunner::class)
class MyPointsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    /** Her home map, then a hunt page's [link], which names no hunt: the page reads the one running now from the config the start fetches. */
    private fun openHunt(link: String): FragmentManager {
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map and the hunt running now") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getTreasureActivityId() == 1L }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/$link")
        return fm
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun tap(fm: FragmentManager, page: Class<out Fragment>, id: Int) {
        fun v() = all(fm).lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)
        waitFor("${page.simpleName}'s button") { v()?.let { it.isShown && it.isEnabled } == true }
        v()!!.performClick()
    }

    @Test
    fun pointsOfTheCompetitionAreListed() {
        val ann = People.signUp("+86-13900000411", "Ann")
        val now = System.currentTimeMillis()
        // Hunt 1, the one running now, holds a points competition; Ann found three coins, two in it, and another
        // competition's; the reviewers passed one and refused one.
        val spring = StubServer.coins.compete(1, "Spring points", now - 3_600_000, now + 7 * 86_400_000)
        StubServer.coins.verify(StubServer.coins.found(ann.id, spring, "C-1001", 1200), pass = true)
        StubServer.coins.found(ann.id, spring + 1, "C-9999", 500)
        StubServer.coins.verify(StubServer.coins.found(ann.id, spring, "C-1002", 300), pass = false)
        KVUser.isFirstCompetition = false // she has seen the points guide before
        // Animations (the ranking's falling coins) run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)

        val fm = openHunt("treasure-hunt-detail")
        waitFor("the points game") { all(fm).any { it is TreasureHuntActivityMainFragment && "Spring points" in texts(it.requireView()) } }
        tap(fm, TreasureHuntActivityMainFragment::class.java, R.id.btn)
        tap(fm, RankingListFragment::class.java, R.id.tv_self_integral_details)
        val points = Robolectric.buildActivity(THPointsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().also { MainScreen.opened += it }.get()
        val list = (points.supportFragmentManager.fragments.single() as MyPointsFragment).mBinding.rvPoints
        waitFor("two rows") { list.adapter!!.itemCount == 2 }
        // The person scrolls down the list, row by row.
        val rows = (0..1).map { i ->
            var shown: List<String> = emptyList()
            waitFor("row ${i + 1}") {
                list.scrollToPosition(i)
                shown = list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
                shown.isNotEmpty()
            }
            shown
        }
        assertTrue(rows.toString(), rows[0].containsAll(listOf("C-1002", "300", i18n("points_hunting_check_reject"))))
        assertTrue(rows.toString(), rows[1].containsAll(listOf("C-1001", "+1,200", i18n("points_hunting_check_done"))))
        assertEquals(0, rows.flatten().count { "C-9999" in it })
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun herTeamIsRankedOnItsOwnTab() {
        val ben = People.signUp("+86-13900000413", "Ben")
        val kim = People.signUp("+86-13900000414", "Kim")
        val ann = People.signUp("+86-13900000412", "Ann")
        val now = System.currentTimeMillis()
        // Hunt 1's running competition is played in teams: Ann and Ben in one, Kim in another; the reviewers passed their coins.
        val summer = StubServer.coins.compete(1, "Summer teams", now - 3_600_000, now + 7 * 86_400_000)
        StubServer.coins.team(summer, 7, ann.id, ben.id)
        StubServer.coins.team(summer, 8, kim.id)
        listOf(ann to 400, ben to 900, kim to 2000).forEach { (u, p) -> StubServer.coins.verify(StubServer.coins.found(u.id, summer, "C-$p", p), pass = true) }
        KVUser.isFirstCompetition = false
        ShadowChoreographer.setPaused(true)

        val fm = openHunt("treasure-hunt-detail")
        waitFor("the points game") { all(fm).any { it is TreasureHuntActivityMainFragment && "Summer teams" in texts(it.requireView()) } }
        tap(fm, TreasureHuntActivityMainFragment::class.java, R.id.btn)
        // The ranking opens on her team's tab, whose rows she sees on a phone's screen: she is second there, after Ben; Kim,
        // who scored most, plays in another team.
        fun rows() = all(fm).filterIsInstance<TeamRankingListFragment>().lastOrNull { it.isResumed }?.mBinding?.listView?.run {
            (0 until childCount).map { getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }.map { texts(it) }.filter { it.isNotEmpty() } }
        waitFor("her team's rows") { (rows()?.size ?: 0) >= 2 }
        assertTrue(rows().toString(), rows()!![0].containsAll(listOf("1", "Ben", "900")) && rows()!![1].containsAll(listOf("2", "Ann", "400")) && rows()!!.none { "Kim" in it })
    }

    @Test
    fun herTeamsCardsAreClaimed() {
        val ann = People.signUp("+86-13900000415", "Ann")
        val now = System.currentTimeMillis()
        // Hunt 1's latest competition ended an hour ago; Ann's team met its task: each member earns two hunt cards.
        val autumn = StubServer.coins.compete(1, "Autumn teams", now - 7_200_000, now - 3_600_000)
        StubServer.coins.team(autumn, 9, ann.id)
        StubServer.coins.teamAward(autumn, 9, 2)
        KVUser.isFirstCompetition = false
        ShadowChoreographer.setPaused(true)

        val fm = openHunt("treasure-hunt-detail")
        waitFor("the points game") { all(fm).any { it is TreasureHuntActivityMainFragment && "Autumn teams" in texts(it.requireView()) } }
        tap(fm, TreasureHuntActivityMainFragment::class.java, R.id.btn)
        // The ended competition's page shows her team's two cards; she claims them.
        fun page() = all(fm).filterIsInstance<TreasureHuntIntegralMainFragment>().lastOrNull { it.isResumed }?.mBinding
        waitFor("her team's cards") { page()?.tvRewardCard?.text?.toString() == "x2" }
        tap(fm, TreasureHuntIntegralMainFragment::class.java, R.id.btn_competition)
        waitFor("claimed") { page()?.tvCompetitionStatus?.text?.toString() == i18n("treasure_hunting_point_money_txt7") }
        assertEquals(listOf(16 to 2), StubServer.coins.cardHistory(ann.id).map { it.asJsonObject.run { get("way").asInt to get("cardNum").asInt } })
    }

    @Test
    fun herCompetitionsAreRecorded() {
        val ben = People.signUp("+86-13900000416", "Ben")
        val ann = People.signUp("+86-13900000417", "Ann")
        val now = System.currentTimeMillis()
        // Hunt 1 held a winter competition, where Ben scored more than Ann, and holds a spring one; she found no coin in a third.
        val winter = StubServer.coins.compete(1, "Winter points", now - 30 * 86_400_000L, now - 86_400_000L)
        val spring = StubServer.coins.compete(1, "Spring points", now - 3_600_000, now + 7 * 86_400_000)
        StubServer.coins.compete(1, "Dune points", now - 3_600_000, now + 86_400_000)
        listOf(Triple(ben, winter, 900), Triple(ann, winter, 300), Triple(ann, spring, 1200)).forEach { (u, c, p) ->
            StubServer.coins.verify(StubServer.coins.found(u.id, c, "C-$p", p), pass = true) }

        val fm = openHunt("treasure-hunt-CompetitionRecordFragment")
        // Her record: the competitions she played, latest first, with her points and place.
        fun list() = all(fm).filterIsInstance<CompetitionRecordFragment>().lastOrNull { it.isResumed }?.mBinding?.listView
        fun row(i: Int) = list()?.let { it.scrollToPosition(i); it.findViewHolderForAdapterPosition(i)?.itemView?.let(::texts) }
        waitFor("the spring row") { row(0)?.containsAll(listOf("Spring points", "1200", "1")) == true }
        waitFor("the winter row") { row(1)?.containsAll(listOf("Winter points", "300", "2")) == true }
        assertEquals(2, list()!!.adapter!!.itemCount)
    }

    @Test
    fun herPrizeMoneysWithdrawalShowsItsProgress() {
        val ann = People.signUp("+86-13901162007", "Ann")
        val now = System.currentTimeMillis()
        // Hunt 1's latest competition ended an hour ago; Ann won 20, and the platform refused to pay it out as she asked.
        val dusk = StubServer.coins.compete(1, "Dusk points", now - 7_200_000, now - 3_600_000)
        StubServer.coins.moneyAward(dusk, ann.id, 20.0)
        StubServer.coins.reviewWithdrawal(dusk, ann.id, 2, "Name does not match")
        KVUser.isFirstCompetition = false
        ShadowChoreographer.setPaused(true)

        val fm = openHunt("treasure-hunt-detail")
        waitFor("the points game") { all(fm).any { it is TreasureHuntActivityMainFragment && "Dusk points" in texts(it.requireView()) } }
        tap(fm, TreasureHuntActivityMainFragment::class.java, R.id.btn)
        tap(fm, TreasureHuntIntegralMainFragment::class.java, R.id.btn_competition)
        fun page() = all(fm).filterIsInstance<IntegralCashWithdrawalFragment>().lastOrNull { it.isResumed }?.binding
        waitFor("her withdrawal's progress") { page()?.let { texts(it.cashAmountView).any { t -> t.startsWith("¥20") } && "Name does not match" in texts(it.cashPlatformView) } == true }
    }

    @Test
    fun aRefusedCoinOpensItsReviewToSendAgain() {
        val ann = People.signUp("+86-13901162011", "Ann")
        val now = System.currentTimeMillis()
        // In hunt 1's running competition the reviewers refused the proof of the coin Ann found.
        val noon = StubServer.coins.compete(1, "Noon points", now - 3_600_000, now + 7 * 86_400_000)
        StubServer.coins.verify(StubServer.coins.found(ann.id, noon, "C-1162", 300), pass = false)
        KVUser.isFirstCompetition = false
        KVUser.showIntegralGuide = true
        ShadowChoreographer.setPaused(true)

        val fm = openHunt("treasure-hunt-detail")
        waitFor("the points game") { all(fm).any { it is TreasureHuntActivityMainFragment && "Noon points" in texts(it.requireView()) } }
        tap(fm, TreasureHuntActivityMainFragment::class.java, R.id.btn)
        tap(fm, RankingListFragment::class.java, R.id.tv_self_integral_details)
        val points = Robolectric.buildActivity(THPointsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().also { MainScreen.opened += it }.get()
        val list = (points.supportFragmentManager.fragments.single() as MyPointsFragment).mBinding.rvPoints
        waitFor("her coin") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "C-1162" in texts(it) } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Its page opens on the proof's review, refused, to be sent again.
        waitFor("the review") { (all(points.supportFragmentManager) + all(fm)).any { it is IntegralCashReviewFragment && it.isResumed } }
        // She sends it again as it is; the answer shows on the page, which stays open.
        val review = (all(points.supportFragmentManager) + all(fm)).single { it is IntegralCashReviewFragment }
        val again = review.requireView().findViewById<View>(R.id.cash_media_view).findViewById<View>(R.id.btn)
        waitFor("the send-again button") { again.isShown && again.isEnabled }
        val toasts = ShadowToast.shownToastCount()
        again.performClick()
        waitFor("the answer") { ShadowToast.shownToastCount() > toasts }
        assertTrue(review.isResumed)
    }
}
