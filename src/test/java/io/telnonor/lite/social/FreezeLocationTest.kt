package io.telnonor.lite.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.ghost.GhostFragment
import io.cybezo.ui.mine.ghost.PreciseFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user freezes a friend on the precise-location page, and that friend no longer gets the user's position. */
@RunWith(RobolectricTestRunner::class)
class FreezeLocationTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun bensPositionsSeenByAnn(ben: Long) = runBlocking {
        (TelnonorRepo.api.getUserLocation(mapOf("userIds" to arrayOf(ben.toString()))) as ApiResult.Success).data.count { it.userId == ben }
    }

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @After fun close() = MainScreen.close()

    @Test
    fun frozenFriendNoLongerGetsThePosition() {
        val ann = People.signUp("+86-13900000181", "Ann")
        val ben = People.signUp("+86-13900000182", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.positions.report(ben.id, ProtoBuf.encodeToByteArray(Report(latitude = 48.85, longitude = 2.35, dataTime = System.currentTimeMillis())))
        People.use(ann)
        assertEquals(1, bensPositionsSeenByAnn(ben.id))

        People.use(ben)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        host.navToFrag(GhostFragment())
        waitFor("the location-sharing page") { fm.fragments.any { it is GhostFragment && it.view != null } }
        val precise = fm.fragments.single { it is GhostFragment }.childFragmentManager
        waitFor("the precise page") { precise.fragments.any { it is PreciseFragment && it.view != null } }
        val list = precise.fragments.single { it is PreciseFragment }.requireView().findViewById<RecyclerView>(R.id.preciseRecyclerView)
        waitFor("Ann's row") { texts(list).contains("Ann") }
        list.getChildAt(0).findViewById<View>(R.id.ghostOperate).performClick()
        waitFor("Ann's row to move") { !texts(list).contains("Ann") }

        People.use(ann)
        assertEquals(0, bensPositionsSeenByAnn(ben.id))
        assertTrue(ben.id in StubServer.im.friendsOf(ann.id))
    }
}
