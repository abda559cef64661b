package io.telnonor.lite.map.main

import android.os.Looper
import android.view.View
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The nearby tab's filter button opens the filter; unticking a type hands the map the types left; ticking strangers while not shared with them asks to share first. */
@RunWith(RobolectricTestRunner::class)
class NearbyFilterTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun filterHandsTheMapTheTypesLeft() {
        People.signUp("+86-13900000151", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        fun tap(id: Int) {
            var v: View? = null
            waitFor(map.resources.getResourceEntryName(id)) { v = map.requireView().findViewById(id); v?.isShown == true && v!!.isEnabled }
            v!!.performClick()
        }
        // She switches the map to the nearby tab and taps its filter, which shows every type.
        tap(R.id.tv_normal_tab_1)
        tap(R.id.img_filter)
        waitFor("the filter") { fm.fragments.any { it is NearbyDataFilterFragment && it.view?.isShown == true } }
        val page = fm.fragments.single { it is NearbyDataFilterFragment } as NearbyDataFilterFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.binding.pfvNow.isShown && page.binding.pfvNow.isSelected)

        // The map takes the filter's answer: the types left.
        fun mapTypes() = map.mapMainViewModel.chooseType
        page.binding.pfvNow.performClick()
        waitFor("the map without Nows") { mapTypes() == NearbyDataFilterFragment.allChoose() - NearbyDataFilterFragment.TYPE_NOW }
        assertFalse(page.binding.pfvNow.isSelected)

        // Strangers are shown; unticking them hides them.
        page.binding.pfvStranger.performClick()
        val left = NearbyDataFilterFragment.allChoose() - NearbyDataFilterFragment.TYPE_NOW - NearbyDataFilterFragment.TYPE_STRANGER
        waitFor("the map without strangers") { mapTypes() == left }
        assertFalse(page.binding.pfvStranger.isSelected)

        // Ticking them again while the user is not shared with strangers asks first and changes nothing yet.
        // The person waits a moment first (the filter drops a second tap within 800 ms).
        Thread.sleep(900)
        page.binding.pfvStranger.performClick()
        fun question() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { question() != null }
        assertFalse(page.binding.pfvStranger.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        question()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("strangers shown") { page.binding.pfvStranger.isSelected }
        waitFor("the sharing switch on") { page.binding.switchNearbyStranger.getCurrentState() }
        assertEquals(left, mapTypes())
    }
}
