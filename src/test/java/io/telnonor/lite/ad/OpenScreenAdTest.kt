package io.telnonor.lite.ad

import android.content.Intent
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.base.BaseModuleApp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.stub.server.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own open-screen ad is fetched on a cold start and shows, counting down, on the next one. */
@RunWith(RobolectricTestRunner::class)
class OpenScreenAdTest {
    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun adFetchedOnOneStartShowsOnTheNext() {
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start()
        val picture = StubServer.files.put("img", ByteArray(256) { it.toByte() })
        val id = StubServer.ads.putScreenAd(1, "$server/files/$picture", 0, 3)
        People.signUp("+86-13900000091", "Ola")

        // A cold start: the main screen fetches the ad and keeps its picture.
        BaseModuleApp.isColdStart = true
        MainScreen.open()
        waitFor("the ad kept") { ConfigUtil.getOpenAdConfig().contains("\"id\":$id") && File(app.filesDir, picture).exists() }
        // Ola closes the app.
        MainScreen.close()
        IMMgr.destroy()

        // The next cold start shows it.
        BaseModuleApp.isColdStart = true
        shadowOf(app).clearNextStartedActivities()
        MainScreen.open()
        var ad: Intent? = null
        waitFor("the ad screen") {
            ad = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ScreenAdActivity::class.java.name }
            ad != null
        }
        val screen = Robolectric.buildActivity(ScreenAdActivity::class.java, ad).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(i18nArgs("common_ads_countdown", 3L), screen.findViewById<android.widget.TextView>(R.id.adTimeTxt).text.toString())
    }
}
