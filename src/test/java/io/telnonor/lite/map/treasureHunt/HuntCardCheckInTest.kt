package io.telnonor.lite.map.treasureHunt

import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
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

/** Job 42: the daily check-in earns one hunt card a day, and the card records list it. */
@RunWith(RobolectricTestRunner::class)
class HuntCardCheckInTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() = IMMgr.destroy()

    @Test
    fun checkInEarnsOneCardADay() {
        People.signUp("+86-13900000421", "Ann")
        // The card page's check-in button, pressed twice on one day.
        runBlocking {
            val first = TelnonorRepo.api.treasureHuntCheckIn(42)
            assertTrue(first.toString(), first is ApiResult.Success && first.data.success)
            val again = TelnonorRepo.api.treasureHuntCheckIn(42)
            assertTrue(again.toString(), again is ApiResult.Success && !again.data.success)
        }
        IMMgr.init(RuntimeEnvironment.getApplication(), false)

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.mapNav.openTreasureHuntCardRecord()
        waitFor("the card records") { fm.fragments.any { it is TreasureHuntCardRecordFragment && it.view != null } }
        val page = fm.fragments.single { it is TreasureHuntCardRecordFragment } as TreasureHuntCardRecordFragment
        val list = page.binding.listView
        waitFor("the check-in's card") { list.findViewHolderForAdapterPosition(0)?.itemView?.let { "+1" in texts(it) } == true }
        assertEquals(2, list.adapter!!.itemCount) // the one card, and the list's footer
    }
}
