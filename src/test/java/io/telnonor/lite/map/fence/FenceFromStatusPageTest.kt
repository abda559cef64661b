package io.telnonor.lite.map.fence

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.mine.user.UserSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.userStatus.UserStatusOthersManageFragment
import io.telnonor.lite.map.data.place.FenceSubData
import io.telnonor.lite.map.fence.fragment.FenceListFragment
import io.telnonor.lite.map.fence.fragment.HomeFenceFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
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

/** A friend's status page opens the place reminders about him as the map's pop-out page, his reminder listed. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalSerializationApi::class)
class FenceFromStatusPageTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun tap(fm: FragmentManager, page: Class<out Fragment>, id: Int) {
        fun v() = all(fm).lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)
        waitFor("${page.simpleName}'s button") { v()?.let { it.isShown && it.isEnabled } == true }
        v()!!.performClick()
    }

    @Test
    fun statusPageOpensTheRemindersAboutHim() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000223", "Ben").id
        val ann = People.signUp("+86-13900000224", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.positions.report(ben, ProtoBuf.encodeToByteArray(Report(latitude = 39.99, longitude = 116.19, dataTime = System.currentTimeMillis())))
        runBlocking {
            MapRepo.api.createFence(mapOf("placeId" to 501L, "placeType" to 1, "distance" to 350,
                "users" to listOf(mapOf("userId" to ben, "switches" to arrayListOf(FenceSubData(0, true))))))
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.98; longitude = 116.18; accuracy = 20f; time = System.currentTimeMillis() })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map with Ben") { fm.fragments.any { it is MapMainFragment && it.isResumed } && UserLocationManager.get()?.getLocalCacheUserData(ben) != null }

        // A push's link opens Ben's card; its settings, then his status page, whose reminder button she taps.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/user-info?userId=$ben")
        tap(fm, UserInfoFragment::class.java, R.id.imgSetting)
        tap(fm, UserSettingFragment::class.java, R.id.itemNotification)
        tap(fm, UserStatusOthersManageFragment::class.java, io.telnonor.lite.modules.im.R.id.btnManageRail)
        waitFor("the reminder about Ben in the pop-out page") {
            all(fm).any { it is FenceListFragment && it.parentFragment?.parentFragment is HomeFenceFragment && it.view?.isShown == true &&
                "Fragrant Hills Park" in texts(it.requireView()) }
        }
    }
}
