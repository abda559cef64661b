package io.telnonor.lite.finapp

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A mini-program link opens the applet (one naming none opens nothing); the applet asks the app (its host) for app info, gets
 * the app's server, and opens a page of the app, closing itself.
 */
@RunWith(RobolectricTestRunner::class)
class MiniProgramAppInfoTest {
    @After fun close() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun linkOpensTheAppletWhichAsksTheAppAndOpensItsPage() {
        val server = StubServer.start()
        People.signUp("+86-13900000131", "Ann")
        // Ann has the app open on her home map.
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // A mini-program link that names no applet opens nothing.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/mini?path=/pages/index")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        Thread.sleep(300) // links 300 ms apart (the manager drops a second one sooner)
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/mini?appletId=fin-13&path=/pages/index")
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FinAppHomeActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(FinAppHomeActivity::class.java, opened).setup()
        val applet = screen.get()
        assertEquals("fin-13", FinAppClient.appletApiManager.currentAppletId)

        // The applet's calls reach the APIs the app registered at its start.
        val info = JSONObject(FinAppClient.extensionApiManager.callSyncApi("telnonorAppInfo", JSONObject()))
        assertEquals("telnonorAppInfo:ok", info.getString("errMsg"))
        assertEquals("ANDROID", info.getString("platform"))
        assertTrue(info.toString(), info.getString("apiServer").startsWith(server))
        assertTrue(info.getString("language").isNotEmpty())

        Thread.sleep(300) // the person looks at the applet before tapping in it (the link handler ignores taps 300 ms apart)
        var answered = false
        val cb = object : ICallback {
            override fun onSuccess(result: JSONObject) { answered = true }
            override fun onFail() {}
        }
        assertTrue(FinAppClient.extensionApiManager.callApi("telnonorOpenPage", JSONObject().put("path", "/drop-treasure-record"), cb))
        assertTrue(answered)
        assertTrue(applet.isFinishing)
        screen.pause().stop().destroy() // as the platform closes a finished activity
        waitFor("the app's page the applet opened") { fm.fragments.any { it is ReleaseGoldMainFragment && it.view != null } }
    }
}
