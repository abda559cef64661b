package io.telnonor.lite.map.fence

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.map.data.place.FenceSubData
import io.telnonor.lite.map.fence.fragment.FenceListFragment
import io.telnonor.lite.map.fence.fragment.FencePlaceListFragment
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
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

/** Job 22: a place reminder is listed by its place; deleting it asks first, cancel keeps it, confirm deletes it on the server and, the list empty, places are offered. */
@RunWith(RobolectricTestRunner::class)
class FenceDeleteTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun firstList(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    @After fun close() = MainScreen.close()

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

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.navFragment(RouterMap.getFragment("map/fence")!!)
        fun list() = fm.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is FenceListFragment }?.view?.let(::firstList)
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
            fm.fragments.flatMap { it.childFragmentManager.fragments }.any { it is FencePlaceListFragment && it.view != null } && list() == null
        }
    }
}
