package io.cybezo.ui.planet

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 34: the clock-in history calendar marks this month's days the user clocked in at this planet, and no others. */
@RunWith(RobolectricTestRunner::class)
class PlanetClockHistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private fun millis(d: LocalDate) = d.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun historyMarksTheMonthsClockInDays() {
        val ann = People.signUp("+86-13900000341", "Ann")
        val today = LocalDate.now()
        // Earlier clock-ins: the 1st of this month here, last month here, today on another planet.
        StubServer.planets.clock(ann.id, 34L, millis(today.withDayOfMonth(1)))
        StubServer.planets.clock(ann.id, 34L, millis(today.minusMonths(1)))
        StubServer.planets.clock(ann.id, 35L, millis(today))
        // Today's clock-in, as the planet card posts it.
        assertTrue(runBlocking { TelnonorRepo.api.plantClock(mapOf("plantId" to 34L)) } is ApiResult.Success)

        val host = People.host()
        PlantLockHistoryFragment.start(host, 34L, "Moon", "")
        val fm = host.requireActivity().supportFragmentManager
        waitFor("the history page") { fm.fragments.any { it is PlantLockHistoryFragment && it.view != null } }
        val page = fm.fragments.single { it is PlantLockHistoryFragment }.requireView()
        val calendar = page.findViewById<ViewGroup>(R.id.calendar)
        val months = (0 until calendar.childCount).map { calendar.getChildAt(it) }.filterIsInstance<RecyclerView>().first()
        // This month is the last page; its days are read cell by cell, as the person scrolls.
        lateinit var days: RecyclerView
        waitFor("this month's page") {
            months.findViewHolderForAdapterPosition(months.adapter!!.itemCount - 1)?.itemView
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.also { days = it }?.adapter != null
        }
        val expected = setOf(1, today.dayOfMonth)
        var marked = emptySet<Int>()
        waitFor("the marked days") {
            marked = (0 until days.adapter!!.itemCount).mapNotNull { i ->
                days.scrollToPosition(i)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val cell = days.findViewHolderForAdapterPosition(i)?.itemView ?: return@mapNotNull null
                val day = cell.findViewById<TextView>(R.id.tvDay).text.toString().toInt()
                day.takeIf { shadowOf(cell.findViewById<ImageView>(R.id.img).drawable).createdFromResId == R.mipmap.icon_telnonor_color }
            }.toSet()
            marked == expected
        }
        assertEquals(expected, marked)
    }
}
