package io.cybezo

import io.cybezo.core.user.UserCenter
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.util.TimeZone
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

/** The main screen sends a signed-out user to the start, and for a signed-in one hosts the home map and reports the phone. */
@RunWith(RobolectricTestRunner::class)
class MainScreenStartTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val center get() = UserCenter.getInstance(RuntimeEnvironment.getApplication())

    @After fun signOut() {
        MainScreen.close()
        center.logout()
        IMMgr.destroy()
    }

    @Test
    fun signedInUserGetsTheMapAndThePhoneIsReported() {
        center.logout()
        val out = MainScreen.open()
        assertTrue(out.isFinishing)
        assertEquals(LaunchActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)

        val ann = People.signUp("+86-13900000041", "Ann")
        val main = MainScreen.open()
        waitFor("the home map") { main.supportFragmentManager.fragments.any { it is MapMainFragment && it.isResumed && it.requireView().isShown } }
        waitFor("the phone's report") { StubServer.accounts.deviceOf(ann.id)?.get("timezone") != null }
        val phone = StubServer.accounts.deviceOf(ann.id)!!
        assertEquals("android", phone.get("osType").asString)
        assertEquals(TimeZone.getDefault().id, phone.get("timezone").asString)
    }

    /** Staff ban her account: at her next start the app signs her out by itself and brings up the sign-in page. */
    @Test
    fun aBannedUserLandsOnTheSignInPage() {
        val ann = People.signUp("+86-13900000042", "Ann")
        StubServer.accounts.ban(ann.id, "INTERDICTION", System.currentTimeMillis() + 3_600_000)
        MainScreen.open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A start-up profile answer handled after the ban's sign-out takes her in again (processUserResult) until her next call is refused.
        waitFor("the sign-in page, signed out") { app.peekNextStartedActivity()?.component?.className == LaunchActivity::class.java.name && !center.isLogin() }
        assertFalse(center.isLogin())
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, app.nextStartedActivity).also { MainScreen.opened += it }.setup().get()
        waitFor("sign in by phone") { launch.findViewById<android.view.View>(io.telnonor.lite.modules.usercenter.R.id.lytPhone)?.isShown == true }
    }
}
