package io.telnonor.lite.mine

import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 77: from the Me settings hub, each distance unit chosen on the settings page goes to the server and is shown chosen. */
@RunWith(RobolectricTestRunner::class)
class DistanceUnitTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun unit(uid: Long) = StubServer.accounts.profile(uid)["configData"]?.asJsonObject?.get("distanceUnit")?.asInt

    @After fun close() = MainScreen.close()

    @Test
    fun imperialUnitIsSavedAndShown() {
        val uid = People.signUp("+86-13900000771", "Mo").id
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.userNav.openMineFr("me")
        waitFor("the settings hub") { fm.fragments.any { it is MineFragment && it.view != null } }
        fm.fragments.single { it is MineFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.sinkmodule.R.id.itemSettings).performClick()
        waitFor("the settings page") { fm.fragments.any { it is SettingsFragment && it.view != null } }
        val page = fm.fragments.single { it is SettingsFragment }.requireView()
        val metric = page.findViewById<View>(R.id.tvMetric)
        val imperial = page.findViewById<View>(R.id.tvBritish)
        imperial.performClick()
        waitFor("imperial on the server") { unit(uid) == 1 }
        // A new user's page shows imperial already (the unit follows the locale, en-US); a choice is saved under the
        // loading dialog, and the person taps on once it is gone (a tap before it lets the saved profile come back late).
        waitFor("the choice saved") { ShadowDialog.getLatestDialog()?.isShowing != true }
        waitFor("imperial shown chosen") { imperial.background != null && metric.background == null }
        metric.performClick()
        waitFor("metric on the server") { unit(uid) == 0 }
        waitFor("metric shown chosen") { metric.background != null && imperial.background == null }
    }
}
