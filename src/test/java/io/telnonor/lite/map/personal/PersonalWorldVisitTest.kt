package io.telnonor.lite.map.personal

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.modules.map.R
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.view.WorldCardBanner
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.sinkmodule.R as SinkR
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Opening a friend's personal world from their card counts as a visit to their world, once, in the friend's visitor records, and shows their footsteps and groups. */
@RunWith(RobolectricTestRunner::class)
// The main screen's client connects to the broker (Conscrypt off), in a sandbox of its own as GroupMemberOnMapTest's.
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.worldvisit"])
class PersonalWorldVisitTest {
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
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun openingAFriendsWorldIsAVisit() {
        val ann = People.signUp("+86-13900000261", "Ann")
        val ben = People.signUp("+86-13900000262", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        // Ann checked in at a café two hours ago.
        val start = System.currentTimeMillis() - 7_200_000L
        val stay = StubServer.footsteps.stay(ann.id, start, start + 1_800_000L, 31.2304, 121.4737)
        StubServer.footsteps.checkIn(ann.id, JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Lakeside Cafe") })
        // Her group of readers, set by the river.
        StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Readers"); addProperty("latitude", 31.2450); addProperty("longitude", 121.4850) })

        // Ann's phone reported where she is; Ben opens the app, his phone with a fix of its own.
        StubServer.positions.report(ann.id, ProtoBuf.encodeToByteArray(Report(latitude = 31.2304, longitude = 121.4737, dataTime = System.currentTimeMillis())))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2200; longitude = 121.4700; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        // Ann among the people the map's marker layer holds (see FriendsOnMapTest).
        waitFor("Ann on Ben's map") {
            (fm.fragments.firstOrNull { it is MapMainFragment && it.isResumed } as MapMainFragment?)?.mBinding?.markerWindowLayer?.getAdapter()?.items?.values
                ?.flatMap { it.userDataList ?: listOf(it) }?.any { it.userData?.nickname == "Ann" } == true
        }
        // Ben taps his avatar on the map, his contacts on the Me page, Ann's row, and her world's card on her card.
        fun shown(page: Class<*>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<*>, id: Int) { waitFor(app.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, SinkR.id.mapUser)
        tap(MeFragment::class.java, SinkR.id.imgContact)
        fun annRow() = (shown(ContactFragment::class.java, SinkR.id.rvContacts) as ViewGroup?)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }?.firstOrNull { "Ann" in texts(it) }
        waitFor("Ann's row") { annRow() != null }
        annRow()!!.findViewById<View>(SinkR.id.root_view).performClick()
        fun banner(v: View?): WorldCardBanner? = v as? WorldCardBanner ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { banner(g.getChildAt(it)) } }
        fun worldCard() = banner(fm.fragments.lastOrNull { it is UserInfoFragment && it.isResumed }?.view)?.findViewById<RecyclerView>(SinkR.id.recyclerView)?.getChildAt(0)?.takeIf { it.isShown }
        waitFor("her world's card") { worldCard() != null }
        worldCard()!!.performClick()
        waitFor("Ann's world") { fm.fragments.any { it is PersonalWorldFragment && it.view != null } }

        // Her card, then her world: one visit each, newest first.
        waitFor("the visit recorded") { StubServer.visits.list(ann.id, 20, null).get("totalVisitNum").asLong == 2L }
        val visits = StubServer.visits.list(ann.id, 20, null).getAsJsonArray("recentAccessed").map { it.asJsonObject }
        assertEquals(listOf(ben.id, ben.id), visits.map { it.get("visitUserId").asLong })
        // 1: the personal world (0 is the profile page).
        assertEquals(listOf(1, 0), visits.map { it.get("visitType").asInt })
        // Her world lists her footstep at the time she came.
        val steps = fm.fragments.single { it is PersonalWorldFragment }.requireView().findViewById<RecyclerView>(R.id.list_foot_step)
        waitFor("Ann's footstep") { steps.isShown && SimpleDateFormat("HH:mm").format(Date(start)) in texts(steps) }
        // Her world's map shows her group (the map stand-in keeps what is drawn on it).
        val map = generateSequence(fm.fragments.single { it is PersonalWorldFragment }.requireView().findViewById<View>(R.id.mapView)) { (it as? ViewGroup)?.getChildAt(0) }
            .filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        waitFor("her group on her world's map") { overlays.filterIsInstance<Marker>().any { it.isVisible && Math.abs(it.position.latitude - 31.245) < 0.01 } }
    }
}
