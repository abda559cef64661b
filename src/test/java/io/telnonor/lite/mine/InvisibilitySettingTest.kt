package io.telnonor.lite.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.net.DomainRepo
import io.telnonor.lite.sinkmodule.R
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

/** On the invisibility setting she hides her visits from a friend, who then no longer sees them. */
@RunWith(RobolectricTestRunner::class)
class InvisibilitySettingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun friendPickedIsHiddenFromHerVisits() {
        val ben = People.signUp("+86-13900000185", "Ben")
        val ann = People.signUp("+86-13900000186", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }

        // A push's link opens the setting; she picks Ben among those who see her visits and moves him.
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/invisibility_setting_link")
        fun page() = fm.fragments.lastOrNull { it is InvisibilitySettingFragment }?.view
        fun list(id: Int) = page()?.findViewById<View>(id)?.findViewById<RecyclerView>(R.id.rvGhost)
        waitFor("Ben among those who see her visits") { list(R.id.visibleView)?.let { "Ben" in texts(it) } == true }
        list(R.id.visibleView)!!.getChildAt(0).performClick()
        val move = page()!!.findViewById<View>(R.id.btnMove)
        waitFor("the move button") { move.isShown && move.isEnabled }
        move.performClick()
        waitFor("Ben among those her visits are hidden from") { "Ben" in texts(list(R.id.hideView)!!) && "Ben" !in texts(list(R.id.visibleView)!!) }

        assertEquals(listOf(ben.id), StubServer.visits.config(ann.id)["invisibleUserIds"])
        // Her visit to Ben's profile, as opening it reports it, is not among his visitors.
        runBlocking { DomainRepo.api.uploadVisitor(mapOf("userId" to ben.id, "type" to 0)) as ApiResult.Success }
        assertEquals(0, StubServer.visits.list(ben.id, 20, null).getAsJsonArray("recentAccessed").size())
    }
}
