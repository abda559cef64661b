package io.cybezo.webview

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.webloader.UTWebView
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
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

/** Job 12: an in-app page asks the app for the signed-in user, its server and version over the T2N bridge, and closes itself with "exit". */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    companion object {
        lateinit var server: String
        @JvmStatic @BeforeClass fun server() { server = StubServer.start() }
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
        val app = RuntimeEnvironment.getApplication()
        val phone = "+86-13900000012"
        val uid = runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            val signIn = UserCenter.getInstance(app).authorizeLoginByPhone("PHONE", phone, code, "", "", "")
            (signIn as ApiResult.Success).data.id
        }
        val url = "https://pages.example/rules"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = activity.findViewById<UTWebView>(R.id.ut_webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        val user = web.call("getUserInfo")
        assertTrue(user.get("success").asBoolean)
        assertEquals(uid, user.getAsJsonObject("data").getAsJsonObject("userInfo").get("userId").asLong)
        assertFalse(web.call("noSuchCommand").get("success").asBoolean)
        // The page learns the app's server and version (the manifest's versionName).
        assertEquals(server, web.call("getApiHost").getAsJsonObject("data").get("apiHost").asString)
        assertEquals("1.0.0", web.call("getAppVer").getAsJsonObject("data").get("ver").asString)

        assertTrue(web.call("exit").get("success").asBoolean)
        assertTrue(activity.isFinishing)
    }
}
