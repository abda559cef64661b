package io.telnonor.lite.map.treasureHunt.video

import com.jeremyliao.liveeventbus.LiveEventBus
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.social.People
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.shadows.ShadowToast
import io.telnonor.lite.social.People.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 39: after a catch the share-video service is started; without the catch's saved pictures it reports a failed build. */
@RunWith(RobolectricTestRunner::class)
class ShareVideoServiceTest {
    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun buildWithoutThePicturesReportsFailure() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<String>()
        LiveEventBus.get<String>("th_virtual_catch_build_video").observeForever { results += it }
        // The catch page asks for the coin's video; none is made yet, so the build starts in the service.
        THVirtualUtils.initKey(39L)
        var started = false
        THVirtualUtils.checkBuild(app, 39L, start = { started = true }, exist = { fail("no video was made") })
        assertTrue(started)
        val intent = shadowOf(app).nextStartedService
        assertEquals(GenerateVideoService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(GenerateVideoService::class.java, intent).create().startCommand(0, 1)
        waitFor("the build's end") { results.isNotEmpty() }
        // An empty path tells the page the build failed.
        assertEquals(listOf(""), results)
        service.destroy()
    }

    /** Job 39: the page of the virtual coin she caught (its link) starts its video; it can't be encoded here, and she is told. */
    @Test
    fun caughtCoinsPageStartsItsVideo() {
        StubServer.start()
        val id = StubServer.coins.hide("V-39002", "-", 9.0, group = 1, virtual = true, lat = 48.8584, lng = 2.2945)
        People.signUp("+86-13901219001", "Ann")
        // She caught it with the prop her check-in's card paid for.
        runBlocking {
            assertTrue(TelnonorRepo.api.treasureHuntCheckIn(1) is ApiResult.Success)
            assertTrue(MapRepo.api.catchVirtualCoin(mapOf("coinNo" to "V-39002", "virtualItemId" to 1, "markLatitude" to 48.8584, "markLongitude" to 2.2945)) is ApiResult.Success)
        }
        val app = RuntimeEnvironment.getApplication()
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-cash?coinId=$id")
        waitFor("her video started") { shadowOf(app).peekNextStartedService()?.component?.className == GenerateVideoService::class.java.name }
        val service = Robolectric.buildService(GenerateVideoService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor("told it could not be made") {
            ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(io.telnonor.lite.modules.common.R.id.accountToastTx)?.text?.toString() == i18n("treasure_hunting_generate_video2")
        }
        service.destroy()
    }
}
