package io.telnonor.lite.map.fence

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.map.data.place.FenceSubData
import io.telnonor.lite.map.fence.fragment.FenceListFragment
import io.telnonor.lite.map.fence.fragment.FencePlaceListFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import io.cybezo.ui.discover.DiscoverFr
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.place.PlaceManagerFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A place reminder is listed by its place; deleting it asks first, cancel keeps it, confirm deletes it on the server and, the list empty, places are offered. */
@RunWith(RobolectricTestRunner::class)
class FenceDeleteTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun firstList(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun deletingAReminderIsConfirmedFirst() {
        val ben = People.signUp("+86-13900000221", "Ben").id
        val ann = People.signUp("+86-13900000222", "Ann").id
        StubServer.im.befriend(ann, ben)
        // Ann's reminder for Ben at the park, as the fence page sends it.
        runBlocking {
            MapRepo.api.createFence(mapOf("placeId" to 501L, "placeType" to 1, "distance" to 350,
                "users" to listOf(mapOf("userId" to ben, "switches" to arrayListOf(FenceSubData(0, true), FenceSubData(1, true))))))
        }
        assertEquals(1, StubServer.fences.of(ann).size)

        // The map's friends button, the places tab, then the place manager's reminders tab.
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
            v!!.performClick()
        }
        tap("the friends button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(R.id.btn_friends) }
        tap("the places tab") { all(fm).lastOrNull { it is DiscoverFr }?.view?.findViewById<ViewGroup>(R.id.tabLay)?.getChildAt(1) }
        tap("the reminders tab") { all(fm).lastOrNull { it is PlaceManagerFragment }?.view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(1)?.view }
        fun list() = all(fm).firstOrNull { it is FenceListFragment }?.view?.let(::firstList)
        fun row() = list()?.findViewHolderForAdapterPosition(0)?.itemView
        waitFor("the reminder listed") { row()?.let { "Fragrant Hills Park" in texts(it) } == true }
        fun confirmBox() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView

        row()!!.findViewById<View>(R.id.iv_delete).performClick()
        waitFor("the question") { confirmBox() != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft).performClick()
        waitFor("the question closed") { confirmBox() == null }
        assertEquals(1, StubServer.fences.of(ann).size)

        row()!!.findViewById<View>(R.id.iv_delete).performClick()
        waitFor("the question again") { confirmBox() != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("the reminder gone on the server") { StubServer.fences.of(ann).isEmpty() }
        // With no reminder left, the page offers places to watch instead of the list.
        waitFor("the places offered") {
            all(fm).any { it is FencePlaceListFragment && it.view != null } && list() == null
        }
    }
}
