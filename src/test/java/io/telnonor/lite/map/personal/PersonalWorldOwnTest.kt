package io.telnonor.lite.map.personal

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Polyline
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.share.PersonalShareFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Her own world from the Me page's world card lists her footstep; its share button shows her life footprint's card, its filter button its filter page.
 * In a sandbox of its own: the phone's location client (LocationManage) is started once per sandbox, with the first test's application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.worldown"])
class PersonalWorldOwnTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun herOwnWorldFromTheMePage() {
        val cai = People.signUp("+86-13900000263", "Cai")
        val start = System.currentTimeMillis() - 7_200_000L
        val stay = StubServer.footsteps.stay(cai.id, start, start + 1_800_000L, 39.9999, 116.2755)
        StubServer.footsteps.checkIn(cai.id, JsonObject().apply { addProperty("unknownId", stay); addProperty("name", "Summer Palace") })
        // Her life footprint: two photos taken in Beijing.
        StubServer.loveTracks.save(cai.id, JsonParser.parseString("""{"list": [{"dataTime": $start, "latitude": 39.9999, "longitude": 116.2755},
            {"dataTime": $start, "latitude": 39.8822, "longitude": 116.4066}]}""").asJsonObject)
        // Her run north of the Summer Palace, 1.1 km in 10 minutes.
        val run = StubServer.runs.start(cai.id)["data"] as Long
        StubServer.runs.upload(cai.id, JsonParser.parseString("""{"runningId": $run, "serial": 1, "totalStep": 900, "tracks": [{"locTime": $start,
            "latitude": 40.0001, "longitude": 116.2755}, {"locTime": ${start + 600_000}, "latitude": 40.0101, "longitude": 116.2755}]}""").asJsonObject)
        StubServer.runs.stop(cai.id, JsonParser.parseString("""{"runningId": $run, "totalStep": 900}""").asJsonObject)
        // Her phone with a fix by the Summer Palace.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9990; longitude = 116.2750; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        tap("the Me button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(R.id.mapUser) }
        tap("her world card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) }
        waitFor("her world") { fm.fragments.any { it is PersonalWorldFragment && it.isResumed } }
        val world = fm.fragments.single { it is PersonalWorldFragment }.requireView()
        waitFor("her footstep") { SimpleDateFormat("HH:mm").format(Date(start)) in texts(world.findViewById(R.id.list_foot_step)) }
        // Her world's map draws the run's track.
        val map = generateSequence(world.findViewById<View>(R.id.mapView)) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<MapView>().first().map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map) as List<*>
        waitFor("her run's track") { overlays.filterIsInstance<Polyline>().any { l -> l.points.any { it.latitude > 40.01 } } }
        tap("the share button") { world.findViewById(R.id.map_share) }
        waitFor("her life footprint's card: 2 photos, 1 city") {
            all(fm).lastOrNull { it is PersonalShareFragment }?.view?.let { texts(it.findViewById(R.id.tv_add)) == listOf("2") && texts(it.findViewById(R.id.tv_city)) == listOf("01") } == true
        }
        // The card closed, her world's place button opens her places.
        world.findFragment<Fragment>().requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("the card closed") { all(fm).none { it is PersonalShareFragment && it.isResumed } }
        // Her filter button opens her world's filter page.
        tap("the filter button") { world.findViewById<View>(R.id.layout_ui).findViewById(R.id.img_filter) }
        waitFor("the filter page") { all(fm).any { it is PersonalWorldFilterFragment && it.view?.isShown == true } }
        world.findFragment<Fragment>().requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("the filter page closed") { all(fm).none { it is PersonalWorldFilterFragment && it.isResumed } }
        tap("the place button") { world.findViewById(R.id.img_self_place) }
        waitFor("her places: the Summer Palace") { all(fm).lastOrNull { it is io.telnonor.lite.map.place.PersonalPlaceManagerFragment }?.view?.takeIf { it.isShown }?.let { "Summer Palace" in texts(it) } == true }
    }
}
