package io.telnonor.lite.map.treasureHunt

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.coin.CoinLoadFragment
import io.telnonor.lite.map.treasureHunt.guide.THGuideFragment
import io.telnonor.lite.map.treasureHunt.guide.THIntimacyFragment
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.share.ShareFragmentPopup
import io.telnonor.lite.sinkmodule.R as SinkR
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.widget.ThImageBannerView
import io.telnonor.lite.modules.common.R as ViewR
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
 * A friend's invitation link earns the friend a hunt card; the treasure-hunt page shows the user's hunt cards,
 * ranks the hunt's finders by the amount they redeemed, most first, and its rules button opens the hunt's rules; the banner
 * staff put on the hunt's page shows there and opens its page. Where staff ask for it, the hunt's guide asks a new hunter
 * to bind a close friend, whom she picks in the share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TreasureHuntHomeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        running(1)
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /** Staff run hunt [group] now (the app config's hunt). */
    private fun running(group: Long) = StubServer.content.appConfig.getAsJsonObject("coinActivityConfig").addProperty("activityId", group)

    /** Her tap on the treasure icon over her home map opens the hunt running now, [group]. */
    private fun openHunt(fm: FragmentManager, group: Long): TreasureHuntActivityMainFragment {
        fun icon() = fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById<View>(R.id.img_treasure_icon)?.takeIf { it.isShown && it.isEnabled }
        waitFor("the treasure icon") { ConfigUtil.getTreasureActivityId() == group && icon() != null }
        icon()!!.performClick()
        waitFor("the hunt page") { fm.fragments.any { it is TreasureHuntActivityMainFragment && it.isResumed } }
        return fm.fragments.single { it is TreasureHuntActivityMainFragment } as TreasureHuntActivityMainFragment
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
        running(36)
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
        // A moment later she opens it again by mistake (links open one in 300 ms of the clock): she is told she helped him
        // already, and he keeps his one card.
        Thread.sleep(500)
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-invite?userId=${ben.id}&activityId=36")
        fun told() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("told she helped already") { told()?.findViewById<android.widget.TextView>(SinkR.id.contentTv)?.text?.toString() == i18n("treasure_hunting_share_10") }
        told()!!.findViewById<View>(SinkR.id.bntView).performClick()
        assertEquals(1, StubServer.coins.cardHistory(ben.id).size())
        val page = openHunt(fm, 36)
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
        waitFor("the rules") { page.mBinding.moreBnt.let { it.isShown && it.width > 0 && it.height > 0 } }
        // It opens nothing until the hunt's award list has brought the rules' link: she taps again.
        waitFor("the rules page") {
            if (fm.fragments.none { it is WebViewFragment }) page.mBinding.moreBnt.performClick()
            fm.fragments.any { it is WebViewFragment && it.arguments?.getString("url") == "https://main-host.example/hunt/36/rules" }
        }
    }

    @Test
    fun staffBannerOnTheHuntPageOpensItsPage() {
        // Staff put a banner on hunt 37's page and one on its card page.
        StubServer.coins.banner(37, 0, "Autumn hunt", "${StubServer.start()}/files/hunt-37-banner", "https://main-host.example/hunt/37/autumn")
        StubServer.coins.banner(37, 1, "More cards", "${StubServer.start()}/files/hunt-37-cards", "https://main-host.example/hunt/37/cards")
        running(37)
        People.signUp("+86-13900000369", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val page = openHunt(fm, 37)
        // The hunt page shows its banner, one page of it; her tap opens the page it names.
        lateinit var banner: View
        waitFor("the banner") {
            (page.mBinding.layoutActivityAds.getChildAt(0) as? ThImageBannerView)?.findViewById<ViewPager2>(ViewR.id.viewPage)
                ?.let { (it.getChildAt(0) as RecyclerView) }?.takeIf { it.adapter?.itemCount == 1 }
                ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown && it.isEnabled }?.also { banner = it } != null
        }
        banner.performClick()
        waitFor("the banner's page") { fm.fragments.any { it is WebViewFragment && it.arguments?.getString("url") == "https://main-host.example/hunt/37/autumn" } }
    }

    @Test
    fun theHuntsFoundCoinsAreAnnounced() {
        // Hunt 1, the one running now: Ben found a gold coin, then Cid a silver one, then Dee one carrying a prize.
        StubServer.coins.hide("A-36101", "3611", 20.0, group = 1)
        StubServer.coins.hide("A-36102", "3612", 6.0, type = "silver", group = 1)
        StubServer.coins.hide("A-36103", "3613", 1.0, group = 1, prize = "Free tea")
        listOf("Ben", "Cid", "Dee").forEachIndexed { i, name ->
            People.signUp("+86-1390000036${5 + i}", name)
            redeem("A-3610${i + 1}", "361${i + 1}")
        }
        People.signUp("+86-13900000368", "Ann")
        KVUser.showThGuideVideo = true // she has been through the hunt's guides before
        KVUser.showThGuide = true
        // Her phone knows where she is: the home map goes on to fetch the hunt's settings.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })

        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map with the hunt's settings") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getThConfig() != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-detail")
        fun page() = fm.fragments.filterIsInstance<TreasureHuntActivityMainFragment>().firstOrNull()?.takeIf { it.isResumed }
        lateinit var list: RecyclerView
        // She taps a tab and scrolls down its list, row by row, latest found first.
        fun rows(tab: Int, n: Int): List<List<String>> {
            val button = { page()?.view?.findViewById<View>(if (tab == 2) R.id.viewPagerChangBnt2 else R.id.viewPagerChangBnt3) }
            waitFor("tab $tab") { button()?.let { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 } == true }
            button()!!.performClick()
            val pages = page()!!.mBinding.viewPager.getChildAt(0) as RecyclerView
            waitFor("tab $tab's list") {
                pages.findViewHolderForAdapterPosition(tab - 1)?.itemView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.also { list = it }?.adapter?.itemCount?.let { it >= n } == true
            }
            return (0 until n).map { i ->
                var shown: List<String> = emptyList()
                waitFor("row ${i + 1}") {
                    list.scrollToPosition(i)
                    shown = list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
                    shown.any { "#" in it } // a coin's row, not the list's footer while the coins are on their way
                }
                shown
            }
        }
        // The coin with a prize is on the prizes' tab, the others on the found coins' tab.
        assertTrue(rows(3, 1)[0].any { it.endsWith("#A-36103") })
        val found = rows(2, 2)
        assertTrue(found.toString(), found[0].any { it.endsWith("#A-36102") } && "¥6" in found[0])
        assertTrue(found.toString(), found[1].any { it.endsWith("#A-36101") } && "¥20" in found[1])
        // Her tap on Cid's coin shows it on her map, its page open: found by Cid, worth ¥6.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the coin's page") {
            fm.fragments.any { it is CoinLoadFragment && it.isResumed && texts(it.requireView()).containsAll(listOf("Cid", "¥6")) } && page() == null
        }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theHuntsGuideAsksHerToBindACloseFriend() {
        val ben = People.signUp("+86-13901162005", "Ben").id
        val ann = People.signUp("+86-13901162006", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.coins.askIntimacy(1, true)
        try {
            val id = StubServer.coins.hide("N-162", "c162", 5.0, group = 1, lat = 30.2710, lng = 120.1460)
            // She has seen the hunt's video, not its guide; her phone knows where she is: the map fetches the hunt's settings.
            KVUser.showThGuideVideo = true
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })
            val main = MainScreen.open()
            val fm = main.supportFragmentManager
            waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
            waitFor("the hunt's settings") { ConfigUtil.getThConfig()?.isNeedBindIntimacy() == true }
            // She taps a coin's marker: the guide comes first, then its step to bind a close friend.
            THRouteUtils.routeTreasureHunt(CoinData(id), "map_main")
            fun <T : Fragment> page(type: Class<T>) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.let(type::cast)
            waitFor("the guide") { page(THGuideFragment::class.java)?.binding?.btn?.isShown == true }
            page(THGuideFragment::class.java)!!.binding.btn.performClick()
            waitFor("the close friend step") { page(THIntimacyFragment::class.java)?.binding?.ll1?.isShown == true }
            page(THIntimacyFragment::class.java)!!.binding.ll1.performClick()
            fun rows(id: Int) = (page(ShareFragmentPopup::class.java)?.view?.findViewById<View>(id) as ViewGroup?)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
            fun benTile() = rows(SinkR.id.shareToFriendSc).singleOrNull { "Ben" in texts(it) }
            waitFor("Ben in the share sheet") { benTile()?.isShown == true && rows(SinkR.id.shareToWay).isNotEmpty() }
            benTile()!!.performClick()
            fun shareBtn() = page(ShareFragmentPopup::class.java)?.view?.findViewById<View>(SinkR.id.shareBtn)?.takeIf { it.isShown && it.isEnabled }
            waitFor("the send button") { shareBtn() != null }
            shareBtn()!!.performClick()
            fun send() = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing && i18n("common_send_button") in texts(it.contentView) }
                ?.contentView?.findViewById<View>(SinkR.id.tvRight)
            waitFor("the question") { send()?.isShown == true }
            send()!!.performClick()
            waitFor("Ben asked to be her couple") { StubServer.intimacies.asked(ann, 0) == listOf(ben to 0) }
            waitFor("the step closed") { page(THIntimacyFragment::class.java) == null }
        } finally {
            StubServer.coins.askIntimacy(1, false)
        }
    }
}
