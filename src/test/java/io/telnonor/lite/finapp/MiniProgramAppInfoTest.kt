package io.telnonor.lite.finapp

import io.telnonor.stub.server.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 13: a mini-program asking the app (its host) for app info gets the app's server and platform; other asks fail. */
@RunWith(RobolectricTestRunner::class)
class MiniProgramAppInfoTest {
    @Test
    fun appletGetsTheAppsServerAndOtherAsksFail() {
        val server = StubServer.start()
        // The applet runtime (a stand-in here) routes the events the app registers to its API.
        val api = FinSyncApi(RuntimeEnvironment.getApplication())
        assertEquals(listOf("telnonorAppInfo"), api.apis().toList())
        val info = JSONObject(api.invoke("telnonorAppInfo", JSONObject()))
        assertEquals("telnonorAppInfo:ok", info.getString("errMsg"))
        assertEquals("ANDROID", info.getString("platform"))
        assertEquals("PROD", info.getString("env"))
        assertTrue(info.toString(), info.getString("apiServer").startsWith(server))
        assertTrue(info.getString("language").isNotEmpty())
        assertEquals("telnonorUserToken:fail ", JSONObject(api.invoke("telnonorUserToken", JSONObject())).getString("errMsg"))
    }
}
