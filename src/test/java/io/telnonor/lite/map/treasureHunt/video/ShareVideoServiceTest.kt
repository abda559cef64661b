package io.telnonor.lite.map.treasureHunt.video

import com.jeremyliao.liveeventbus.LiveEventBus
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
}
