package io.telnonor.lite.map.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 15: on the nearby filter, unticking a type hands the map the types left; ticking strangers while not shared with them asks to share first. */
@RunWith(RobolectricTestRunner::class)
class NearbyFilterTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun filterHandsTheMapTheTypesLeft() {
        People.signUp("+86-13900000151", "Ann")
        val activity = People.host().requireActivity()
        val fm = activity.supportFragmentManager
        var result: Bundle? = null
        // The map listens for the filter's answer and opens it with what it shows: every type, nearby switch shown, not shared.
        fm.setFragmentResultListener("result_nearby_filter", activity) { _, b -> result = b }
        NavService.mapNav.openNearbyDataFilter(NearbyDataFilterFragment.allChoose(), true, false)
        waitFor("the filter") { fm.fragments.any { it is NearbyDataFilterFragment && it.view != null } }
        val page = fm.fragments.single { it is NearbyDataFilterFragment } as NearbyDataFilterFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        page.binding.pfvNow.performClick()
        waitFor("the answer") { result != null }
        assertEquals(NearbyDataFilterFragment.allChoose() - NearbyDataFilterFragment.TYPE_NOW, result!!.getInt("totalType"))
        assertEquals(NearbyDataFilterFragment.TYPE_NOW, result!!.getInt("currType"))
        assertFalse(page.binding.pfvNow.isSelected)

        // Strangers are shown; unticking them hides them.
        result = null
        page.binding.pfvStranger.performClick()
        waitFor("the answer") { result != null }
        assertEquals(NearbyDataFilterFragment.allChoose() - NearbyDataFilterFragment.TYPE_NOW - NearbyDataFilterFragment.TYPE_STRANGER, result!!.getInt("totalType"))
        assertFalse(page.binding.pfvStranger.isSelected)

        // Ticking them again while the user is not shared with strangers asks first and changes nothing yet.
        // The person waits a moment first (the filter drops a second tap within 800 ms).
        result = null
        Thread.sleep(900)
        page.binding.pfvStranger.performClick()
        fun question() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question() != null }
        assertFalse(page.binding.pfvStranger.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        question()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("strangers shown") { page.binding.pfvStranger.isSelected }
        waitFor("the sharing switch on") { page.binding.switchNearbyStranger.getCurrentState() }
        assertNull(result)
    }
}
