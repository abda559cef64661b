package io.telnonor.lite.map.treasureHunt.video

import com.blankj.utilcode.util.PathUtils
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.treasureHunt.cash.CashInfoFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The link of a virtual coin she caught opens its cash page, which saves the three pictures the share video is
 * made of and starts the video's service; the encoding (MediaCodec, then FFmpeg) has no codec here, so the build fails
 * there and the page says so.
 */
@RunWith(RobolectricTestRunner::class)
class ShareVideoServiceTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun caughtCoinsLinkMakesItsPictures() {
        val id = StubServer.coins.hide("V-39001", "-", 8.0, group = 1, virtual = true, lat = 30.2590, lng = 120.1300)
        val ann = People.signUp("+86-13901239001", "Ann")
        runBlocking {
            assertTrue(TelnonorRepo.api.treasureHuntCheckIn(1) is ApiResult.Success)
            val caught = MapRepo.api.catchVirtualCoin(mapOf("coinNo" to "V-39001", "virtualItemId" to 1, "markLatitude" to 30.2590, "markLongitude" to 120.1300))
            assertEquals(200, (caught as ApiResult.Success).data.resultCode)
        }
        val app = RuntimeEnvironment.getApplication()
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The coin's link, as the catch's notice carries it.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/treasure-hunt-cash?coinId=$id")
        waitFor("the coin's cash page") {
            (fm.fragments.firstOrNull { it is CashInfoFragment } as CashInfoFragment?)?.takeIf { it.isResumed }?.binding?.contentLayout?.isShown == true
        }
        // The page saves its three pictures under the names the service reads, and starts the service.
        val pictures = (1..3).map { File(PathUtils.getInternalAppCachePath() + "/coin/image", "${ann.id}_${id}_$it.png") }
        waitFor("the video's service") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(listOf(true, true, true), pictures.map { it.isFile })
        val intent = shadowOf(app).nextStartedService
        assertEquals(GenerateVideoService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(GenerateVideoService::class.java, intent).create().startCommand(0, 1)
        waitFor("the page's note that no video was made") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18n("treasure_hunting_generate_video2")) }
        service.destroy()
    }
}
