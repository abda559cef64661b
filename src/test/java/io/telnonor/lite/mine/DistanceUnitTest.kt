package io.telnonor.lite.mine

import android.view.View
import io.cybezo.MainScreen
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the Me settings hub, each distance unit chosen on the settings page goes to the server and is shown chosen. */
@RunWith(RobolectricTestRunner::class)
class DistanceUnitTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun unit(uid: Long) = StubServer.accounts.profile(uid)["configData"]?.asJsonObject?.get("distanceUnit")?.asInt

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun imperialUnitIsSavedAndShown() {
        val uid = People.signUp("+86-13901179001", "Mo").id
        val asked = StubServer.served("POST /app/user/update-info")
        val fm = MainScreen.open().supportFragmentManager
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("settings") { page(MineFragment::class.java)?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemSettings) }
        waitFor("the settings page") { page(SettingsFragment::class.java)?.findViewById<View>(R.id.tvBritish)?.isShown == true }
        val page = page(SettingsFragment::class.java)!!
        val metric = page.findViewById<View>(R.id.tvMetric)
        val imperial = page.findViewById<View>(R.id.tvBritish)
        // She taps once the start's profile calls (its fetch, the battery mode) are answered: a later answer would replace her choice in the app.
        waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 2 }
        tap("imperial") { imperial }
        waitFor("imperial on the server") { unit(uid) == 1 }
        // A new user's page shows imperial already (the unit follows the locale, en-US); a choice is saved under the
        // loading dialog, and the person taps on once it is gone (a tap before it lets the saved profile come back late).
        waitFor("the choice saved") { ShadowDialog.getLatestDialog()?.isShowing != true }
        waitFor("imperial shown chosen") { imperial.background != null && metric.background == null }
        tap("metric") { metric }
        waitFor("metric on the server") { unit(uid) == 0 }
        waitFor("metric shown chosen") { metric.background != null && imperial.background == null }
    }
}
