package io.telnonor.lite.map.treasureHunt

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.treasureHunt.coupon.THMineCouponFragment
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardBuyFragment
import io.telnonor.lite.map.treasureHunt.treasureHuntCard.TreasureHuntCardV1Fragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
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
 * The hunt page's prizes entrance, shown while the hunt has prizes, lists the prizes she won; a tap copies its code.
 * The card page lists the packs of hunt cards on sale; a pack she taps is ordered, and stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class HuntPrizesTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    /**
     * The prizes page's going leaves Compose's work queued on the main thread; run it, as the platform would: Robolectric
     * drops it at the next test's start and Compose's dispatcher, still marked as waiting for it, never runs again.
     */
    @After fun close() { MainScreen.close(); IMMgr.destroy(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun herPrizeIsListed() {
        // Hunt 1, the one running now, hides a coin carrying a prize; Ann found and redeemed it.
        val coin = StubServer.coins.hide("P-42001", "4201", 5.0, group = 1, prize = "Free coffee")
        val ann = People.signUp("+86-13900000425", "Ann")
        runBlocking { assertTrue(MapRepo.api.cashCoin(mapOf("coinNo" to "P-42001", "redeemCode" to "4201")) is ApiResult.Success) }
        // Her phone knows where she is: the home map goes on to fetch what lies round her, and the hunt's settings.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.145; accuracy = 20f; time = System.currentTimeMillis() })

        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        // She waits for the map to finish loading: the hunt page reads the hunt's settings the map fetched.
        waitFor("the home map with the hunt's settings") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getThConfig() != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-detail")
        fun page() = fm.fragments.filterIsInstance<TreasureHuntActivityMainFragment>().firstOrNull()?.takeIf { it.isResumed }
        waitFor("the prizes entrance") { page()?.mBinding?.btnReward?.let { it.isShown && it.isEnabled && it.width > 0 } == true }
        page()!!.mBinding.btnReward.performClick()
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        var prize: SemanticsNode? = null
        waitFor("her prize") {
            prize = root(fm.fragments.lastOrNull { it is THMineCouponFragment }?.view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Free coffee" } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
            prize != null
        }
        prize!!.config[SemanticsActions.OnClick].action!!.invoke()
        val clip = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("P$coin-${ann.id}", clip.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun aCardPackSheOrdersStaysUnpaid() {
        // Staff put two packs of hunt cards on sale in hunt 1, the one running now.
        StubServer.coins.sell(1, 3, "6.00")
        StubServer.coins.sell(1, 10, "18.00")
        val ann = People.signUp("+86-13901162009", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        // The link names no hunt: its page reads the one running now from the config the start fetches.
        waitFor("the home map and the hunt running now") { fm.fragments.any { it is MapMainFragment && it.isResumed } && ConfigUtil.getTreasureActivityId() == 1L }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-card")
        fun page() = fm.fragments.filterIsInstance<TreasureHuntCardV1Fragment>().firstOrNull()?.takeIf { it.isResumed }
        fun rows() = page()?.childFragmentManager?.fragments?.filterIsInstance<TreasureHuntCardBuyFragment>()?.firstOrNull()?.takeIf { it.isResumed }
            ?.mBinding?.listView?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
        fun pack(price: String) = rows().firstOrNull { price in texts(it) }
        waitFor("the packs on sale") { pack("¥6.00")?.let { "3" in texts(it) } == true && pack("¥18.00")?.let { "10" in texts(it) } == true }
        pack("¥18.00")!!.performClick()
        waitFor("her order") { StubServer.purchases.ordersOf(ann.id).isNotEmpty() }
        assertEquals(listOf(false), StubServer.purchases.ordersOf(ann.id).values.toList())
        assertEquals(0, StubServer.coins.cardHistory(ann.id).size())
        assertEquals("0 >", page()!!.binding.maxCardNumber.text.toString())
    }
}
