package io.telnonor.lite.map.movetrack

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polyline
import android.widget.TextView
import com.google.gson.JsonObject
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.sinkmodule.R as SinkR
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.view.DateSelectView
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The movement track shows the day the user picks (its more button on a way's track): yesterday's way to a stay shows as a line; today, without stays, says there is none. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.movetrack"])
class MoveTrackDayTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
        LocDB.destroy()
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun pickedDayShowsItsTrack() {
        val ben = People.signUp("+86-13901176001", "Ben")
        val ann = People.signUp("+86-13901176002", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ann.id, ben.id, LocalDate.now().minusDays(it)) }
        StubServer.social.statusPerms[ben.id] = linkedSetOf(ann.id)
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        // Yesterday Ben left a cafe at 9:00, his phone reported his way every 20 minutes, and he stayed at a library from 10:00; today he has been nowhere yet.
        val yesterday = LocalDate.now().minusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        fun stay(from: Long, lat: Double, lng: Double, name: String) = StubServer.footsteps.stay(ben.id, from, from + 3_600_000L, lat, lng).also {
            StubServer.footsteps.checkIn(ben.id, JsonObject().apply { addProperty("unknownId", it); addProperty("name", name) })
        }
        stay(yesterday - 7_200_000L, 31.2154, 121.4587, "Lakeside Cafe")
        for (i in 0..3) StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(
            Report(latitude = 31.2154 + i * 0.005, longitude = 121.4587 + i * 0.005, dataTime = yesterday - (3 - i) * 1_200_000L)))
        stay(yesterday, 31.2304, 121.4737, "Riverside Library")
        // His way on his timeline (his chat's status button) opens its track; its more button shows his day's track.
        val fm = MainScreen.open().supportFragmentManager
        val track = timelineTrack(fm, ben.id)
        waitFor("his way's more button") { track.findViewById<View>(R.id.tv_more_track)?.let { it.isShown && it.isEnabled } == true }
        track.findViewById<View>(R.id.tv_more_track).performClick()
        val page = fm.fragments.last { it is MoveTrackMapFragment } as MoveTrackMapFragment
        // The map draws his way as a line through the four positions.
        val map = generateSequence<View>(page.mBinding.mapView) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        waitFor("yesterday's track") { overlays.any { it is Polyline && it.points.size == 4 } }
        assertFalse(page.mBinding.layoutNoData.isVisible)

        // She picks today in the day row (its last day): he has no track there.
        val days = page.requireView().findViewById<DateSelectView>(R.id.layout_day_selector).getChildAt(0) as RecyclerView
        val t = days.adapter!!.itemCount - 1
        val asked = "GET /app/lbs/footstep/server/place/footsteps/range"
        val before = StubServer.served(asked)
        waitFor("today in the row") {
            days.scrollToPosition(t)
            days.findViewHolderForAdapterPosition(t)?.itemView?.takeIf { it.isShown }?.performClick() == true
        }
        waitFor("today's empty track") { StubServer.served(asked) > before && page.mBinding.layoutNoData.isVisible }
        assertEquals(i18n("track_history_empty"), page.mBinding.tvNoData.text.toString())
    }

    /** Dragging the day's time line several points on, the track goes to the time she let go at, not a point short of it. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun draggedTimeLineReachesItsTime() {
        val ben = People.signUp("+86-13901176003", "Ben")
        val ann = People.signUp("+86-13901176004", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ann.id, ben.id, LocalDate.now().minusDays(it)) }
        StubServer.social.statusPerms[ben.id] = linkedSetOf(ann.id)
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        val yesterday = LocalDate.now().minusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        StubServer.footsteps.stay(ben.id, yesterday - 7_200_000L, yesterday - 3_600_000L, 31.2154, 121.4587)
        for (i in 0..3) StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(
            Report(latitude = 31.2154 + i * 0.005, longitude = 121.4587 + i * 0.005, dataTime = yesterday - (3 - i) * 1_200_000L)))
        StubServer.footsteps.stay(ben.id, yesterday, yesterday + 3_600_000L, 31.2304, 121.4737)
        val fm = MainScreen.open().supportFragmentManager
        val track = timelineTrack(fm, ben.id)
        waitFor("his way's more button") { track.findViewById<View>(R.id.tv_more_track)?.let { it.isShown && it.isEnabled } == true }
        track.findViewById<View>(R.id.tv_more_track).performClick()
        val page = fm.fragments.last { it is MoveTrackMapFragment } as MoveTrackMapFragment
        val ui = androidx.lifecycle.ViewModelProvider(page)[io.telnonor.lite.map.movetrack.viewmodel.AllTrackUIViewModel::class.java]
        val line = page.requireView().findViewById<io.telnonor.lite.map.movetrack.view.LongLineView>(R.id.view_long_line)
        fun shownTime() = ui.syncFootstepLiveData.value == (line.offset * ui.secInPerPx).toInt()
        waitFor("yesterday's track at its time") { line.offset != 0 && shownTime() }
        // She drags the time line ten points on.
        page.requireView().findViewById<RecyclerView>(R.id.list_time).scrollBy(10, 0)
        waitFor("the time she let go at") { shownTime() }
    }

    /** [friend]'s timeline from her chat with him (his status button), and the track page of the first way on it. */
    private fun timelineTrack(fm: androidx.fragment.app.FragmentManager, friend: Long): View {
        // The chat reads their spark (its title's status button) once, as it opens: the start's spark sync comes first.
        waitFor("him among her contacts, with their spark") { runBlocking { IMMgr.getModule<ContactModule>().getContactById(friend) != null && (IMMgr.db.contactDao().getContactExtension(friend)?.sparkNum ?: 0) > 0 } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=$friend")
        fun chat() = fm.fragments.lastOrNull { it is IMChatFragment }?.view
        waitFor("his status under the input") { chat()?.findViewById<View>(SinkR.id.view_input_user_status)?.let { it.isShown && texts(it).any(String::isNotEmpty) } == true }
        waitFor("the title's status button") { chat()!!.findViewById<View>(SinkR.id.vSparkView).let { it.isShown && it.isEnabled } }
        chat()!!.findViewById<View>(SinkR.id.vSparkView).performClick()
        var track: View? = null
        waitFor("his way's track on his timeline") {
            val list = fm.fragments.lastOrNull { it is UserStatusHistoryFragment }?.view?.findViewById<RecyclerView>(io.telnonor.lite.modules.im.R.id.recyclerView)
            track = list?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<View>(io.telnonor.lite.modules.im.R.id.flMovingTrack) }.firstOrNull { it.isShown } }
            // She scrolls down the timeline to it.
            if (track == null) list?.scrollBy(0, list.height / 3)
            track != null
        }
        track!!.performClick()
        waitFor("the track page") { fm.fragments.any { it is MoveTrackMapFragment && it.isResumed } }
        return fm.fragments.last { it is MoveTrackMapFragment }.requireView()
    }

    /** A member whom Ben lets see his status opens his way between two stays from his timeline (his chat's status button): its track page names both ends. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @Test
    fun aMemberOpensAFriendsWayFromHisTimeline() {
        val ben = People.signUp("+86-13901160003", "Ben")
        val ann = People.signUp("+86-13901160004", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        listOf(1L, 0L).forEach { StubServer.sparks.chatted(ann.id, ben.id, LocalDate.now().minusDays(it)) }
        StubServer.social.statusPerms[ben.id] = linkedSetOf(ann.id)
        StubServer.purchases.pay(StubServer.purchases.create(ann.id, JsonObject().apply { addProperty("productId", "101") }).get("orderNo").asString)
        val start = System.currentTimeMillis() - 7_200_000L
        fun stay(from: Long, lat: Double, lng: Double, name: String) = StubServer.footsteps.stay(ben.id, from, from + 1_800_000L, lat, lng).also {
            StubServer.footsteps.checkIn(ben.id, JsonObject().apply { addProperty("unknownId", it); addProperty("name", name) })
        }
        stay(start, 31.2304, 121.4737, "Lakeside Cafe")
        for (i in 1..3) StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(
            Report(latitude = 31.2304 + i * 0.004, longitude = 121.4737 + i * 0.004, dataTime = start + 1_800_000L + i * 400_000L)))
        stay(start + 3_600_000L, 31.2464, 121.4897, "Riverside Library")
        val fm = MainScreen.open().supportFragmentManager
        timelineTrack(fm, ben.id)
        waitFor("where his way began and ended") {
            fm.fragments.lastOrNull { it is MoveTrackMapFragment }?.view?.let { v ->
                listOf(R.id.tv_start_place_name, R.id.tv_end_place_name).map { v.findViewById<TextView>(it)?.takeIf { t -> t.isShown }?.text?.toString() }
            } == listOf("Lakeside Cafe", "Riverside Library")
        }
    }
}
