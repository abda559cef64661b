package io.telnonor.lite.mine

import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 80: turning on "hide my phone number" reaches the server and the app's own copy, and the switch stays on. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun hidePhoneSwitchIsSavedAndShown() {
        val uid = People.signUp("+86-13900000801", "Pia").id
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        fun switch() = fm.fragments.last { it is PrivacyFragment }.requireView().findViewById<UTSwitchView>(R.id.switchHiddenPhone)
        // As the settings page opens it.
        host.navToFrag(PrivacyFragment())
        waitFor("the privacy page") { fm.fragments.any { it is PrivacyFragment && it.view != null } }
        assertFalse(switch().getCurrentState())

        // The person taps the switch's track.
        (switch() as ViewGroup).getChildAt(0).performClick()
        waitFor("the setting on the server") {
            StubServer.accounts.profile(uid)["configData"].asJsonObject["privacyHidePhone"]?.asBoolean == true
        }

        // The switch stays on, and the app keeps the setting.
        waitFor("the setting in the app") { People.center.currUser?.profile?.configData?.privacyHidePhone == true }
        assertTrue(switch().getCurrentState())
    }
}
