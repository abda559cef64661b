package io.telnonor.lite.im

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.service.InterPhoneService
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 67: finishing the walkie-talkie's guide turns it on (its service's notice says so) and the server keeps the guide as done. */
@RunWith(RobolectricTestRunner::class)
class WalkieTalkieGuideTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun finishedGuideTurnsTheWalkieTalkieOn() {
        val app = RuntimeEnvironment.getApplication()
        val ann = People.signUp("+86-13900000671", "Ann").id
        // The walkie-talkie's service, as the main screen starts it, and as the platform then creates it.
        InterPhoneService.startService(app)
        val started = shadowOf(app).nextStartedService
        assertEquals(InterPhoneService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(InterPhoneService::class.java, started).create().startCommand(0, 1)
        try {
            fun notice() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)
                ?.contentView?.apply(app, null)?.findViewById<TextView>(R.id.tvNoticeMessage)?.text?.toString()
            assertEquals(i18n("im_talkie_activity_off"), notice())

            // As the map opens it the first time Ann taps a friend.
            val fm = People.host().requireActivity().supportFragmentManager
            NavService.imNav.openInterPhoneGuide("")
            waitFor("the guide") { fm.fragments.any { it is IMInterPhoneGuideFragment && it.view != null } }
            val next = fm.fragments.single { it is IMInterPhoneGuideFragment }.requireView().findViewById<View>(R.id.tvSubmit)
            next.performClick()
            waitFor("the second page") { next.let { it as TextView }.text.toString() == i18n("im_talkie_trail_button") }
            // A second tap within a second is taken for the same one: Ann watches the page first.
            Thread.sleep(1100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            next.performClick()

            waitFor("the walkie-talkie on") { notice() == i18n("im_talkie_activity_on") }
            assertTrue(UserCenter.autoPlayVoice())
            waitFor("the guide kept as done") { StubServer.guides.complete(ann, 1)["result"] == true }
            waitFor("the guide closed") { fm.fragments.none { it is IMInterPhoneGuideFragment } }
        } finally {
            service.destroy()
        }
    }
}
