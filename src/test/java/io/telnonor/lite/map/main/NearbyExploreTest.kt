package io.telnonor.lite.map.main

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.gson.JsonObject
import androidx.core.view.children
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.now.NowPosts
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.marker.GroupMarker
import io.telnonor.lite.map.marker.NowMarker
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The nearby tab shows the public Nows and board posts posted round the user. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.nearbyexplore"])
class NearbyExploreTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun nearbyTabShowsWhatIsPostedRoundTheUser() {
        // Ben posted two public Nows: one by the lake where Ann is, one in another city.
        val ben = People.signUp("+86-13900000152", "Ben")
        val near = NowPosts.post("lake view", 1, at = 30.2710 to 120.1460)
        val far = NowPosts.post("far away", 1, at = 39.9 to 116.4)
        // And two board posts, by the lake and in the other city.
        val (nearPost, farPost) = listOf(30.2710 to 120.1460, 39.9 to 116.4).map { (lat, lon) ->
            StubServer.boards.publish(ben.id, JsonObject().apply { addProperty("content", "Who's around?"); addProperty("lat", lat); addProperty("lon", lon) })["postId"] as Long
        }
        People.signUp("+86-13900000153", "Ann")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val tab = map.requireView().findViewById<View>(R.id.tv_normal_tab_1)
        waitFor("the nearby tab") { tab.isShown && tab.isEnabled }
        tab.performClick()
        // The map's marker layer holds the Now by the lake, not the far one.
        fun nows() = map.mBinding.markerWindowLayer.getAdapter()!!.items.values.filter { it.markerType == MarkerDataNew.TYPE_NOW }.map { it.nowData?.emotionDataId }
        waitFor("the Now by the lake") { near in nows() }
        assertFalse(far in nows())
        fun posts() = map.mBinding.markerWindowLayer.getAdapter()!!.items.values.filter { it.markerType == MarkerDataNew.TYPE_CHAT_BOARD }.map { it.markerId }
        waitFor("the post by the lake") { nearPost in posts() }
        assertFalse(farPost in posts())
    }

    /** Cal, a stranger, last reported by the lake: once Ann shows herself to strangers (the filter's switch), the nearby tab she is on shows him. */
    @Test
    fun aStrangerByTheLakeShowsOnceSheSharesWithStrangers() {
        val cal = People.signUp("+86-13901208001", "Cal")
        StubServer.positions.report(cal.id, ProtoBuf.encodeToByteArray(Report(latitude = 30.2705, longitude = 120.1455, dataTime = System.currentTimeMillis())))
        val ann = People.signUp("+86-13901208002", "Ann")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        fun tap(v: () -> View?) { waitFor("a view to tap") { v()?.let { it.isShown && it.isEnabled } == true }; v()!!.performClick() }
        fun strangers() = map.mBinding.markerWindowLayer.getAdapter()!!.items.values.filter { it.markerType == MarkerDataNew.TYPE_STRANGER }.map { it.markerId }
        tap { map.requireView().findViewById(R.id.tv_normal_tab_1) }
        tap { map.requireView().findViewById(R.id.img_filter) }
        waitFor("the filter") { fm.fragments.any { it is NearbyDataFilterFragment && it.view?.isShown == true } }
        val filter = fm.fragments.single { it is NearbyDataFilterFragment } as NearbyDataFilterFragment
        // Her switch "show me to strangers", off for a new user: she turns it on and closes the filter.
        tap { (filter.binding.switchNearbyStranger as android.view.ViewGroup).getChildAt(0) }
        waitFor("the map sharing with strangers") { map.mapMainViewModel.isShareStranger }
        waitFor("her profile on the server sharing with strangers") { StubServer.accounts.profile(ann.id)["outFeed"]?.asBoolean == false }
        main.onBackPressedDispatcher.onBackPressed()
        // Back on the map she sees Cal at once, with no refresh of the tab.
        waitFor("Cal by the lake") { cal.id in strangers() }
    }

    /** Ben set two public groups a few steps apart: the one partly under the other shrinks to its small icon, which Ann sees. */
    @Test
    fun aGroupPartlyCoveredShowsItsSmallIcon() {
        val ben = People.signUp("+86-13901164006", "Ben")
        listOf(120.1750, 120.1990).forEach { lng ->
            StubServer.groups.create(ben.id, JsonObject().apply { addProperty("groupName", "Hikers"); addProperty("recommend", 1); addProperty("latitude", 30.2700); addProperty("longitude", lng) })
        }
        People.signUp("+86-13901164007", "Ann")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val tab = map.requireView().findViewById<View>(R.id.tv_normal_tab_1)
        waitFor("the nearby tab") { tab.isShown && tab.isEnabled }
        tab.performClick()
        fun small() = map.mBinding.markerWindowLayer.children.filterIsInstance<GroupMarker>().firstOrNull { it.currData?.currState == 4 }
        waitFor("a group's marker in its small state") { small() != null }
        waitFor("its small icon shown") { small()!!.getSmallView().isShown }
    }

    /** Ben posted two Nows a few steps apart: the one partly under the other shrinks to its small icon, which Ann sees. */
    @Test
    fun aNowPartlyCoveredShowsItsSmallIcon() {
        People.signUp("+86-13901164001", "Ben")
        listOf(120.1750, 120.1877).forEach { NowPosts.post("by the lake", 1, at = 30.2700 to it) }
        People.signUp("+86-13901164002", "Ann")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2700; longitude = 120.1450; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val map = fm.fragments.single { it is MapMainFragment } as MapMainFragment
        val tab = map.requireView().findViewById<View>(R.id.tv_normal_tab_1)
        waitFor("the nearby tab") { tab.isShown && tab.isEnabled }
        tab.performClick()
        fun small() = map.mBinding.markerWindowLayer.children.filterIsInstance<NowMarker>().firstOrNull { it.currData?.currState == 4 }
        waitFor("a Now's marker in its small state") { small() != null }
        waitFor("its small icon shown") { small()!!.getSmallView().isShown }
    }
}
