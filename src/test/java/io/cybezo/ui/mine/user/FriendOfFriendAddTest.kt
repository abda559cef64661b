package io.cybezo.ui.mine.user

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From a friend's card a user opens the friend's friends and asks one they don't know yet; the request reaches that user and the row shows it sent. */
@RunWith(RobolectricTestRunner::class)
class FriendOfFriendAddTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun friendsFriendIsAsked() {
        val cat = People.signUp("+86-13900000443", "Cat").id
        val ben = People.signUp("+86-13900000442", "Ben").id
        val ann = People.signUp("+86-13900000441", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ben, cat)
        val fm = MainScreen.open().supportFragmentManager
        openBensFriends(fm)
        val list = fm.fragments.last { it is ContactFragment }.requireView().findViewById<RecyclerView>(R.id.rvContacts)
        fun catRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Cat" in texts(it) }
        waitFor("Cat among them") { catRow()?.findViewById<View>(R.id.imgRightNotice)?.visibility == View.VISIBLE }
        catRow()!!.findViewById<View>(R.id.imgRightNotice).performClick()

        waitFor("Ann's request to Cat") {
            StubServer.social.requestsTo(cat)["unHandleList"].asJsonArray.any { it.asJsonObject["userId"].asLong == ann }
        }
        waitFor("the row showing it sent") {
            catRow()!!.let { it.findViewById<View>(R.id.imgRightNotice).visibility != View.VISIBLE && it.findViewById<View>(R.id.tvRightNotice).visibility == View.VISIBLE }
        }
    }

    /** From the map she opens the Me page, her friends, Ben's row and on his card his friends. */
    private fun openBensFriends(fm: FragmentManager) {
        People.openFriendsCard(fm, "Ben")
        fun shown(page: Class<out Fragment>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(fm.fragments[0].resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(UserInfoFragment::class.java, R.id.imgContact)
        waitFor("Ben's friends") { fm.fragments.count { it is ContactFragment && it.view != null } == 2 }
    }

    /** Among a friend's friends, one she knows too shows how far from her they last were. */
    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun mutualFriendShowsHowFar() {
        val cat = People.signUp("+86-13900000447", "Cat").id
        val ben = People.signUp("+86-13900000448", "Ben").id
        val ann = People.signUp("+86-13900000449", "Ann").id
        listOf(ann to ben, ann to cat, ben to cat).forEach { (a, b) -> StubServer.im.befriend(a, b) }
        // Cat last reported 0.01 degrees (1.11 km) north of Ann's phone.
        StubServer.positions.report(cat, ProtoBuf.encodeToByteArray(Report(latitude = 31.01, longitude = 121.0, dataTime = System.currentTimeMillis())))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.0; longitude = 121.0; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("her phone's fix") { UserLocationManager.get()?.currentLocation?.latitude == 31.0 }
        openBensFriends(fm)
        val list = fm.fragments.last { it is ContactFragment }.requireView().findViewById<RecyclerView>(R.id.rvContacts)
        // In the US locale, 0.69 miles shown to one decimal.
        waitFor("Cat 0.7mi away") { (0 until list.childCount).map { list.getChildAt(it) }.any { "Cat" in texts(it) && "0.7mi" in texts(it) } }
    }
}
