package io.telnonor.lite.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.net.TelnonorRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.memorial.FriendMemorialDetailsFragment
import io.cybezo.ui.memorial.FriendMemorialEditFragment
import io.cybezo.ui.memorial.FriendMemorialFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** Job 50: a couple's memorial page counts their days together, opens that day's page, lists the days they keep and adds one. */
@RunWith(RobolectricTestRunner::class)
class MemorialDaysTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun daysTogetherAndKeptDaysAreShown() {
        val day = 24 * 60 * 60 * 1000L
        val ann = People.signUp("+86-13900000501", "Ann")
        val ben = People.signUp("+86-13900000502", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        val couple = StubServer.memorials.bindLovers(ann.id, ben.id, System.currentTimeMillis() - 99 * day)
        // Ben keeps a day of their own, from his phone.
        runBlocking {
            val added = TelnonorRepo.api.addNewMemorial(mapOf(
                "relateId" to couple, "userId" to 0L, "name" to "First trip",
                "commenorateTime" to System.currentTimeMillis() - 30 * day, "background" to "",
            ))
            assertTrue(added.toString(), added is ApiResult.Success)
        }
        People.use(ann)
        IMMgr.init(RuntimeEnvironment.getApplication(), false)

        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        NavService.commonNav.openFriendMemorial(couple, "relation")
        waitFor("the memorial page") { fm.fragments.any { it is FriendMemorialFragment && it.view != null } }
        val page = fm.fragments.single { it is FriendMemorialFragment }.requireView()
        // The day they got together counts as day 1: today is their 100th.
        waitFor("the day count") { texts(page.findViewById(R.id.dayNumberRootView)).joinToString("") == "100" }
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("Ben's day") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it).containsAll(listOf("First trip", "30")) } == true
        }

        // The day count opens the day's own page; the add button the page a new day is named on.
        val pageCount = fm.fragments.size
        listOf(R.id.dayRootView, R.id.dayRootView1).map { page.findViewById<View>(it) }.single { it.isShown }.performClick()
        waitFor("the day's page") { fm.fragments.any { it is FriendMemorialDetailsFragment && it.view != null } }
        assertEquals("100", fm.fragments.single { it is FriendMemorialDetailsFragment }.requireView().findViewById<TextView>(R.id.dayNumber2).text.toString())
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("back on the memorial page") { fm.fragments.size == pageCount }
        page.findViewById<View>(R.id.addBtn).performClick()
        waitFor("the new day's page") { fm.fragments.any { it is FriendMemorialEditFragment && it.view != null } }
        val edit = fm.fragments.single { it is FriendMemorialEditFragment }.requireView()
        edit.findViewById<EditText>(R.id.memorialTitleEdit).setText("Graduation")
        edit.findViewById<View>(R.id.selectBtn).performClick()
        waitFor("the day kept") { StubServer.memorials.home(ann.id, couple)["commenrationItems"].asJsonArray.any { it.asJsonObject["name"].asString == "Graduation" } }
    }
}
