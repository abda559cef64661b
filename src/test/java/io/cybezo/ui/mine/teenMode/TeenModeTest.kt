package io.cybezo.ui.mine.teenMode

import android.widget.EditText
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.installProviders
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 11: teen mode turned on with a password; the next start gives way to the teen screen, which turns it off only for the password. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun teenScreenReplacesTheAppUntilThePasswordIsGiven() {
        // Cai, signed in, opens the teen mode page from a link and turns it on with 2580, typed twice.
        installProviders()
        People.signUp("+86-13900000111", "Cai")
        val fm = People.host(BaseTelnonorActivity::class.java).requireActivity().supportFragmentManager
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/TEEN_MODE?from=push")
        waitFor("the teen mode page") { fm.fragments.any { it is TeenModeFragment && it.view != null } }
        fm.fragments.single { it is TeenModeFragment }.requireView().findViewById<android.view.View>(R.id.openTeenBnt).performClick()
        waitFor("the password page") { fm.fragments.any { it is TeenPasswordFragment && it.view != null } }
        val input = fm.fragments.single { it is TeenPasswordFragment }.requireView().findViewById<EditText>(R.id.edtCode)
        input.setText("2580")
        input.setText("2580")
        assertTrue(KVUser.isOpenTeen)

        // The next start gives way to the teen screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TeenActivity::class.java.name, next.component!!.className)
        assertTrue(launch.isFinishing)

        val teen = Robolectric.buildActivity(TeenActivity::class.java, next).setup().get()
        teen.findViewById<android.view.View>(R.id.openTeenBnt).performClick()
        ShadowLooper.idleMainLooper()
        val code = teen.findViewById<EditText>(R.id.edtCode)

        code.setText("1111")
        assertTrue(KVUser.isOpenTeen)
        assertEquals("", code.text.toString())

        code.setText("2580")
        assertFalse(KVUser.isOpenTeen)
        assertEquals("", KVUser.teenPassword)
    }
}
