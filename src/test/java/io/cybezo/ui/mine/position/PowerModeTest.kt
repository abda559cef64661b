package io.cybezo.ui.mine.position

import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The power-saving mode picked on the power page, from the home map, goes to the user's profile and is shown when the page opens again. */
@RunWith(RobolectricTestRunner::class)
class PowerModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun pickedModeIsKept() {
        val ann = People.signUp("+86-13901179021", "Ann")
        val asked = StubServer.served("POST /app/user/update-info")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun open(): PowerModeFragment {
            tap("the location setting on the map") { fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.img_location_setting) }
            waitFor("the power page") { fm.fragments.any { it is PowerModeFragment && it.isResumed } }
            return fm.fragments.single { it is PowerModeFragment } as PowerModeFragment
        }

        // The start's profile calls (its fetch, the battery mode) are answered before she leaves the page, which saves hers.
        waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 2 }
        val page = open()
        tap("power saving") { page.binding.btnPowerSaving }
        assertEquals(View.VISIBLE, page.binding.itemPowerSaving.visibility)
        // The person leaves the page.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the map again") { fm.fragments.none { it is PowerModeFragment } }
        waitFor("the mode on the profile") {
            StubServer.accounts.profile(ann.id).getAsJsonObject("configData")?.get("locMode")?.asInt == 2
        }

        Thread.sleep(1_000) // a second look (the map's button takes one tap in 800 ms)
        val again = open()
        assertEquals(View.VISIBLE, again.binding.itemPowerSaving.visibility)
        assertEquals(View.INVISIBLE, again.binding.itemStandard.visibility)
        // She picks high accuracy this time and leaves: the profile changes with it.
        tap("high accuracy") { again.binding.btnPrecision }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("high accuracy on the profile") {
            StubServer.accounts.profile(ann.id).getAsJsonObject("configData")?.get("locMode")?.asInt == 1
        }
    }
}
