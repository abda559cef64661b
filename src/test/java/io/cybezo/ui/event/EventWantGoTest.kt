package io.cybezo.ui.event

import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.active.ActiveData
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A guest opens someone's event from its push link and asks to go; the server lists them and the button turns to "asked". */
@RunWith(RobolectricTestRunner::class)
class EventWantGoTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun guestAsksToGo() {
        People.signUp("+86-13901157007", "Ben")
        val hour = 3_600_000L
        val start = System.currentTimeMillis() + 24 * hour
        // Ben posts a picnic as the event form sends it.
        val posted = runBlocking {
            TelnonorRepo.eventApi.postEvent(mapOf("title" to "Picnic", "startTime" to start, "endTime" to start + 3 * hour,
                "lon" to 116.19, "lat" to 39.99, "address" to "Fragrant Hills", "visibleType" to 1, "eventsImgId" to null))
        }
        val eventId = ((posted as ApiResult.Success<ActiveData>).data).eventsId
        val ann = People.signUp("+86-13901157008", "Ann").id

        // Ann's app opens the picnic from its push link.
        val activity = MainScreen.open()
        waitFor("the home map") { activity.supportFragmentManager.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/event-detail?eventsId=$eventId")
        waitFor("the event") { activity.supportFragmentManager.fragments.any { it is EventDetailFragment && it.view?.let { v -> "Picnic" in texts(v) } == true } }
        val wantGo = activity.findViewById<UTButton>(R.id.btnWantGo)
        assertTrue(wantGo.isEnabled)
        assertEquals(i18n("event_want_button"), wantGo.textId)

        assertTrue(wantGo.isShown)
        wantGo.performClick()
        waitFor("Ann among the guests") { StubServer.events.applicants(eventId) == setOf(ann) }
        waitFor("the button turned") { !wantGo.isEnabled && wantGo.textId == i18n("event_want_button2") }
    }
}
