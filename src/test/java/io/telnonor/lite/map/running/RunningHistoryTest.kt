package io.telnonor.lite.map.running

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.data.StopRunningData
import io.telnonor.lite.data.Track
import io.telnonor.lite.data.UploadRunningData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.running.fragment.RunningHistoryFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 27: a finished run shows in the run history with the distance of its uploaded track, a resent batch counted once. */
@RunWith(RobolectricTestRunner::class)
class RunningHistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun finishedRunIsListedWithItsDistance() {
        People.signUp("+86-13900000271", "Ann")
        val t0 = System.currentTimeMillis() - 20 * 60_000
        // The run tracker starts the run, uploads its track in batches (the first sent twice, as after a lost answer) and ends it.
        runBlocking {
            val id = (MapRepo.api.startRunning() as ApiResult.Success).data.data!!
            val first = UploadRunningData(1, id, 900, arrayListOf(Track(t0, 31.00, 121.0), Track(t0 + 360_000, 31.01, 121.0)))
            assertTrue(MapRepo.api.uploadRunningData(first) is ApiResult.Success)
            assertTrue(MapRepo.api.uploadRunningData(first) is ApiResult.Success)
            assertTrue(MapRepo.api.uploadRunningData(UploadRunningData(2, id, 1800, arrayListOf(Track(t0 + 720_000, 31.02, 121.0)))) is ApiResult.Success)
            assertTrue(MapRepo.api.stopRunning(StopRunningData(id, 1800)) is ApiResult.Success)
        }

        val host = People.host()
        host.navToFrag(RunningHistoryFragment())
        val fm = host.requireActivity().supportFragmentManager
        waitFor("the history page") { fm.fragments.any { it is RunningHistoryFragment && it.view != null } }
        val page = fm.fragments.single { it is RunningHistoryFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // 0.02 degrees of latitude: 2.22 km.
        waitFor("the run's row") {
            (0 until (list.adapter?.itemCount ?: 0)).any { i ->
                list.scrollToPosition(i)
                list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.tv_distance)?.text?.startsWith("2.22") == true
            }
        }
        val total = page.findViewById<TextView>(io.cybezo.core.R.id.tvTotal).text.toString()
        assertTrue(total, total.startsWith("2.22"))
    }
}
