package io.telnonor.lite.map.treasureHunt.cash

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.TreasureHuntActivityMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Cashing out a found coin is refused without a bound withdrawal account, and with a wrong redeem code; a
 * redeemed coin's link (treasure-hunt-cash) shows its payment's review.
 */
@RunWith(RobolectricTestRunner::class)
class CashOutRefusedTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun noLocation() {
        MainScreen.close()
        UserLocationManager.onDestroy()
        IMMgr.destroy()
    }

    /** The finder, standing where the coin lay, opens the hunt from her map, taps its redeem entry and types the coin's number and code. */
    private fun tryRedeem(no: String, code: String): CashMainFragment {
        val asked = StubServer.served("GET /app/cybezo-biz/activity/user-withdrawal-account/list")
        KVUser.showThGuideVideo = true // she has been through the hunt's guides before
        KVUser.showThGuide = true
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled && it.width > 0 && it.height > 0 } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("the hunt's icon on the map") { page(MapMainFragment::class.java)?.findViewById<View>(R.id.img_treasure_icon)?.takeIf { ConfigUtil.getTreasureActivityId() == 1L } }
        tap("the hunt's redeem entry") { page(TreasureHuntActivityMainFragment::class.java)?.findViewById(R.id.conversionBnt) }
        waitFor("the cash-out page") { fm.fragments.any { it is CashMainFragment && it.isResumed } }
        val page = fm.fragments.single { it is CashMainFragment } as CashMainFragment
        val view = page.requireView()
        view.findViewById<EditText>(R.id.etNumber).setText(no)
        view.findViewById<EditText>(R.id.etCode).setText(code)
        assertTrue(view.findViewById<android.view.View>(R.id.btn).isEnabled)
        // The page asks for the user's withdrawal accounts as it shows; the answer is in before the tap.
        waitFor("the accounts") { StubServer.served("GET /app/cybezo-biz/activity/user-withdrawal-account/list") > asked }
        var settled = 0
        waitFor("the answer taken in") { ++settled > 10 }
        assertTrue(view.findViewById<android.view.View>(R.id.btn).performClick())
        return page
    }

    @Test
    fun withoutAWithdrawalAccountNothingIsRedeemed() {
        StubServer.coins.hide("C-40001", "7788", 5.0)
        People.signUp("+86-13900000401", "Ann")
        val sent = StubServer.served("POST /app/coin/manage/verify")
        val page = tryRedeem("C-40001", "7788")
        waitFor("the bind prompt") {
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
                ?.let { i18n("treasure_hunting_create_account_title") in texts(it) } == true
        }
        assertEquals(sent, StubServer.served("POST /app/coin/manage/verify"))
        assertFalse(page.isRemoving)
    }

    @Test
    fun wrongRedeemCodeIsRefused() {
        StubServer.coins.hide("C-40002", "1234", 8.0)
        val ben = People.signUp("+86-13900000402", "Ben")
        StubServer.coins.bindAccount(ben.id, "ben@pay")
        val page = tryRedeem("C-40002", "9999")
        waitFor("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)
                ?.text?.toString() == i18n("treasure_hunting_redeem_11")
        }
        assertFalse(page.isRemoving)
        assertTrue(StubServer.coins.records(ben.id).isEmpty())
    }

    @Test
    fun redeemedCoinsLinkShowsItsReview() {
        val id = StubServer.coins.hide("C-40003", "4321", 12.0)
        val cy = People.signUp("+86-13900000403", "Cy")
        StubServer.coins.bindAccount(cy.id, "cy@pay")
        runBlocking { assertTrue(MapRepo.api.cashCoin(mapOf("coinNo" to "C-40003", "redeemCode" to "4321")) is ApiResult.Success) }
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The coin's link, as a notice of the payment's review carries it.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-cash?coinId=$id")
        waitFor("the coin's review") {
            (fm.fragments.firstOrNull { it is CashInfoFragment } as CashInfoFragment?)?.takeIf { it.isResumed }?.binding
                ?.let { it.contentLayout.isShown && "C-40003" in it.tvCoin.text.toString() } == true
        }
    }
}
