package io.cybezo.webview

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.AboutFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.webloader.UTWebView
import io.telnonor.stub.server.StubServer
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

/** A page of the app (About's terms) asks the app for the signed-in user, its server and version over the T2N bridge, and closes itself with "exit". */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    companion object {
        lateinit var server: String
        @JvmStatic @BeforeClass fun server() { server = StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /** The page's side of the bridge: posts a command, reads the answer the app hands to window.N2T. */
    private fun UTWebView.call(cmd: String): JsonObject {
        postMessage("""{"cmd":"$cmd","cid":"c-$cmd"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val answer = JsonParser.parseString(shadowOf(this).lastEvaluatedJavascript.substringAfter("window.N2T(").removeSuffix(")")).asJsonObject
        assertEquals("c-$cmd", answer.get("cmd").asString)
        return answer.getAsJsonObject("params")
    }

    @Test
    fun pageGetsTheUserAndClosesItself() {
        // Ann, on the home map, opens the Me page from her avatar, the settings hub, About, then the terms: a page of the app's web view.
        val uid = People.signUp("+86-13900000012", "Ann").id
        val main = MainScreen.open()
        fun shown(page: Class<out Fragment>, id: Int) = main.supportFragmentManager.fragments.lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("her avatar on the map") { shown(MapMainFragment::class.java, R.id.mapUser) != null }
        shown(MapMainFragment::class.java, R.id.mapUser)!!.performClick()
        waitFor("settings on the Me page") { shown(MeFragment::class.java, R.id.imgSetting) != null }
        shown(MeFragment::class.java, R.id.imgSetting)!!.performClick()
        waitFor("the settings hub") { shown(MineFragment::class.java, R.id.itemAbout) != null }
        shown(MineFragment::class.java, R.id.itemAbout)!!.performClick()
        waitFor("the about page") { shown(AboutFragment::class.java, R.id.tvAgreement) != null }
        shown(AboutFragment::class.java, R.id.tvAgreement)!!.performClick()
        waitFor("the terms page") { shown(WebViewFragment::class.java, R.id.ut_webview) != null }
        val web = shown(WebViewFragment::class.java, R.id.ut_webview) as UTWebView
        assertEquals(TelnonorRepo.getHtmlUrl() + "/terms", shadowOf(web).lastLoadedUrl)

        val user = web.call("getUserInfo")
        assertTrue(user.get("success").asBoolean)
        assertEquals(uid, user.getAsJsonObject("data").getAsJsonObject("userInfo").get("userId").asLong)
        assertFalse(web.call("noSuchCommand").get("success").asBoolean)
        // The page learns the app's server and version (the manifest's versionName).
        assertEquals(server, web.call("getApiHost").getAsJsonObject("data").get("apiHost").asString)
        assertEquals("1.0.0", web.call("getAppVer").getAsJsonObject("data").get("ver").asString)
        // A save to the album with no picture in it gets its answer too: it failed.
        web.postMessage("""{"cmd":"saveImageToAlbum","cid":"c-saveImageToAlbum"}""")
        waitFor("the save's answer") { "c-saveImageToAlbum" in shadowOf(web).lastEvaluatedJavascript }
        assertTrue("\"success\":false" in shadowOf(web).lastEvaluatedJavascript)

        // A page of another site, which a link led to, gets no answer at all.
        web.loadUrl("https://elsewhere.example/")
        web.postMessage("""{"cmd":"getUserInfo","cid":"c-elsewhere"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("c-elsewhere" in shadowOf(web).lastEvaluatedJavascript)
        web.loadUrl(TelnonorRepo.getHtmlUrl() + "/terms")

        // "exit" closes the page: About is shown again.
        assertTrue(web.call("exit").get("success").asBoolean)
        waitFor("the about page again") { shown(AboutFragment::class.java, R.id.tvAgreement) != null }
    }
}
