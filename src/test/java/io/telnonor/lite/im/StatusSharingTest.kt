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
import io.telnonor.lite.im.userStatus.UserStatusDailyReportFragment
import io.telnonor.lite.map.movetrack.MoveTrackMapFragment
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

/** Turning status sharing off asks first; cancelling keeps it on, confirming hides the status on the server. */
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

    /** A member's day report: her status card on the map, her history's daily report, her day's places and phone uses; its track opens her whole day's track. */
    @Test
    fun herDailyReportCountsHerDayAndOpensItsTrack() {
        val app = RuntimeEnvironment.getApplication()
        val uid = People.signUp("+86-13901193001", "Sue").id
        StubServer.purchases.pay(StubServer.purchases.create(uid, com.google.gson.JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        // Today she stayed at two places, and unlocked her phone twice, for 5 and 2 minutes.
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        listOf(1L, 3L).forEach { StubServer.footsteps.stay(uid, midnight + it * 3_600_000L, midnight + (it + 1) * 3_600_000L, 39.99, 116.24 + it / 100.0) }
        val events = listOf(0, 5, 10, 12).mapIndexed { i, m -> """{"reportType":1,"eventTime":${midnight + 90 * 60_000L + m * 60_000L},"data":"{\"type\":${i % 2}}"}""" }
        StubServer.accounts.reportEvents(uid, com.google.gson.JsonParser.parseString("""{"userId":$uid,"events":[${events.joinToString(",")}]}""").asJsonObject)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9999; longitude = 116.2405; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        // The report reads her membership once, as it opens: the start's fetch of her profile brings it.
        waitFor("her membership") { io.cybezo.core.user.UserCenter.getInstance(app).currUser?.profile?.member?.isMember() == true }
        tap("her status card on the map") { page(MapMainFragment::class.java)?.findViewById(io.telnonor.lite.modules.map.R.id.layout_mine_status_history) }
        tap("her history's daily report") { page(UserStatusHistoryFragment::class.java)?.findViewById(R.id.frameDailyReport) }
        fun report(id: Int) = page(UserStatusDailyReportFragment::class.java)?.findViewById<android.widget.TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        waitFor("her day's places and unlocks") { report(R.id.tvPlaceToday) == "2" && report(R.id.tvUnlockTimes) == "2" }
        val days = StubServer.served("GET /app/lbs/footstep/server/place/footsteps/range")
        tap("the report's track") { page(UserStatusDailyReportFragment::class.java)?.findViewById(R.id.flMovingTrack) }
        waitFor("her whole day's track") { fm.fragments.any { it is MoveTrackMapFragment && it.isResumed } && StubServer.served("GET /app/lbs/footstep/server/place/footsteps/range") > days }
    }
}
