package io.telnonor.lite.map.treasureHunt

import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.webview.WebViewFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 36: a friend's invitation link earns the friend a hunt card; the treasure-hunt page shows the user's hunt cards,
 * ranks the hunt's finders by the amount they redeemed, most first, and its rules button opens the hunt's rules.
 */
@RunWith(RobolectricTestRunner::class)
class TreasureHuntHomeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun redeem(no: String, code: String) = runBlocking {
        assertTrue(MapRepo.api.cashCoin(mapOf("coinNo" to no, "redeemCode" to code)) is ApiResult.Success)
    }

    @Test
    fun findersAreRankedAndCardsCounted() {
        StubServer.coins.hide("C-36001", "3601", 50.0, group = 36)
        StubServer.coins.hide("C-36002", "3602", 30.0, group = 36)
        StubServer.coins.hide("C-36003", "3603", 40.0, group = 36)
        StubServer.coins.hide("C-36009", "3609", 99.0, group = 99)
        StubServer.coins.publish(36, "https://main-host.example/hunt/36/rules", "${StubServer.start()}/files/hunt-36-cover")
        val ben = People.signUp("+86-13900000361", "Ben")
        redeem("C-36001", "3601")
        People.signUp("+86-13900000362", "Cid")
        redeem("C-36002", "3602")
        redeem("C-36003", "3603")
        // Dee found a coin of another hunt.
        People.signUp("+86-13900000363", "Dee")
        redeem("C-36009", "3609")
        People.signUp("+86-13900000364", "Ann")
        // Ann's daily check-in earns her a hunt card.
        runBlocking { assertTrue(TelnonorRepo.api.treasureHuntCheckIn(36) is ApiResult.Success) }

        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // Ann opens Ben's invitation to the hunt: her help earns Ben a card.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-invite?userId=${ben.id}&activityId=36")
        waitFor("Ben's card") { StubServer.coins.cardHistory(ben.id).map { it.asJsonObject.get("way").asInt } == listOf(3) }
        waitFor("the thanks") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.dismiss()
        NavService.mapNav.openTreasureHuntActivityNaim(36)
        waitFor("the hunt page") { fm.fragments.any { it is TreasureHuntActivityMainFragment && it.view != null } }
        val page = fm.fragments.single { it is TreasureHuntActivityMainFragment } as TreasureHuntActivityMainFragment
        waitFor("Ann's card count") { page.mBinding.numberTv.text.toString() == "1" }
        // The ranking is the pager's first page; the person scrolls down it, row by row.
        val pages = page.mBinding.viewPager.getChildAt(0) as RecyclerView
        lateinit var list: RecyclerView
        waitFor("the ranking page") {
            pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.also { list = it } != null
        }
        waitFor("two finders") { list.adapter!!.itemCount == 2 }
        val rows = (0..1).map { i ->
            var shown: List<String> = emptyList()
            waitFor("row ${i + 1}") {
                list.scrollToPosition(i)
                shown = list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
                shown.any { it == "Cid" || it == "Ben" }
            }
            shown
        }
        assertTrue(rows.toString(), rows[0].containsAll(listOf("1", "Cid", "¥70")) && rows[0].any { it.endsWith("x2") })
        assertTrue(rows.toString(), rows[1].containsAll(listOf("2", "Ben", "¥50")) && rows[1].any { it.endsWith("x1") })
        assertEquals(0, rows.flatten().count { "Dee" in it })
        // The rules button opens the hunt's rules.
        waitFor("the rules") { page.mBinding.moreBnt.isShown }
        // It opens nothing until the hunt's award list has brought the rules' link: she taps again.
        waitFor("the rules page") {
            if (fm.fragments.none { it is WebViewFragment }) page.mBinding.moreBnt.performClick()
            fm.fragments.any { it is WebViewFragment && it.arguments?.getString("url") == "https://main-host.example/hunt/36/rules" }
        }
    }
}
