package io.cybezo.ui.mine.position

import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.installProviders
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 19: the power-saving mode picked on the power page goes to the user's profile and is shown when the page opens again. */
@RunWith(RobolectricTestRunner::class)
class PowerModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun pickedModeIsKept() {
        // As at process start: the manifest's providers (androidx.startup starts WorkManager, which the page uses).
        installProviders()
        val ann = People.signUp("+86-13900000191", "Ann")
        val fm = People.host().requireActivity().supportFragmentManager
        fun open(): PowerModeFragment {
            NavService.commonNav.openPowerMode("setting")
            waitFor("the power page") { fm.fragments.any { it is PowerModeFragment && it.view != null } }
            return fm.fragments.single { it is PowerModeFragment } as PowerModeFragment
        }

        val page = open()
        page.binding.btnPowerSaving.performClick()
        assertEquals(View.VISIBLE, page.binding.itemPowerSaving.visibility)
        // The person leaves the page.
        fm.beginTransaction().remove(page).commitNow()
        waitFor("the mode on the profile") {
            StubServer.accounts.profile(ann.id).getAsJsonObject("configData")?.get("locMode")?.asInt == 2
        }

        val again = open()
        assertEquals(View.VISIBLE, again.binding.itemPowerSaving.visibility)
        assertEquals(View.INVISIBLE, again.binding.itemStandard.visibility)
    }
}
