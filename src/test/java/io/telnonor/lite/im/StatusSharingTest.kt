package io.telnonor.lite.im

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.im.userStatus.UserStatusManageFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 54: turning status sharing off asks first; cancelling keeps it on, confirming hides the status on the server. */
@RunWith(RobolectricTestRunner::class)
class StatusSharingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun turningSharingOffIsConfirmedFirst() {
        val app = RuntimeEnvironment.getApplication()
        val uid = People.signUp("+86-13901177011", "Sue").id
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9999; longitude = 116.2405; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        // Her status card on the map opens her status history, whose settings button opens the status page.
        tap("her status card on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.modules.map.R.id.layout_mine_status_history) }
        tap("the history's settings") { page(UserStatusHistoryFragment::class.java)?.findViewById(R.id.imgSetting) }
        waitFor("the status page") { fm.fragments.any { it is UserStatusManageFragment && it.view != null } }
        val page = fm.fragments.single { it is UserStatusManageFragment }.requireView()
        val sharing = page.findViewById<UTSwitchView>(R.id.switchBtn)
        waitFor("sharing shown on") { sharing.getCurrentState() }
        val updates = StubServer.served("POST /app/user/update-info")
        fun confirmBox() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView

        (sharing as ViewGroup).getChildAt(0).performClick()
        waitFor("the question") { confirmBox() != null }
        // The person reads the question (the switch's slide ends meanwhile).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft).performClick()
        waitFor("sharing back on") { sharing.getCurrentState() }
        assertEquals(updates, StubServer.served("POST /app/user/update-info"))

        (sharing as ViewGroup).getChildAt(0).performClick()
        waitFor("the question again") { confirmBox() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("the status hidden on the server") { StubServer.accounts.profile(uid)["hideTimelineStatus"]?.asBoolean == true }
        waitFor("the list of viewers hidden") { page.findViewById<View>(R.id.recyclerView).visibility != View.VISIBLE }
        assertFalse(sharing.getCurrentState())
    }
}
