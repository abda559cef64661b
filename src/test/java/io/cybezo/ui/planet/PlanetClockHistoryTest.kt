package io.cybezo.ui.planet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.planet.MapPlanetFragment
import io.telnonor.lite.modules.map.R as MapR
import io.telnonor.lite.modules.common.R as CommonR
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On a planet's map a member clocks in and gets her clock-in card; clocked in, the same button opens her history,
 * whose calendar marks this month's days she clocked in at this planet, and no others;
 * the planet's ranking, opened from its map, lists its members by their clock-ins there.
 */
@RunWith(RobolectricTestRunner::class)
class PlanetClockHistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun millis(d: LocalDate) = d.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun historyMarksTheMonthsClockInDays() {
        val ann = People.signUp("+86-13901212001", "Ann")
        val today = LocalDate.now()
        // Earlier clock-ins (she has left Jazz Corner since): the 1st of this month here (unless that is today), last month here, today on another planet.
        val first = today.withDayOfMonth(1).takeIf { it != today }
        first?.let { StubServer.planets.clock(ann.id, 303L, millis(it)) }
        StubServer.planets.clock(ann.id, 303L, millis(today.minusMonths(1)))
        StubServer.planets.clock(ann.id, 302L, millis(today))

        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=303")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view
        fun clock() = planet()?.findViewById<View>(MapR.id.img_map_reset)?.takeIf { it.isShown && it.isEnabled }
        waitFor("the planet") { planet()?.findViewById<TextView>(MapR.id.tv_planet_name)?.takeIf { it.isShown }?.text == "Jazz Corner" && clock() != null }
        // Not a member, she taps clock-in: she is told to join first, and joins from there.
        clock()!!.performClick()
        fun tips() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("told to join first") { tips()?.findViewById<TextView>(CommonR.id.tvContent)?.text?.toString() == i18n("planet_clock_need_join") }
        tips()!!.findViewById<View>(CommonR.id.tvRight).performClick()
        waitFor("the planet, joined") { StubServer.planets.status(ann.id, 303).get("joined").asBoolean && planet()!!.findViewById<View>(MapR.id.img_planet_join)?.isShown != true }
        Thread.sleep(1000) // the button takes one tap in 800 ms of the clock
        // She clocks in on the planet's map, the planet's status asked after her join maybe not yet read: her clock-in card shows, first of the day there.
        clock()!!.performClick()
        fun card() = fm.fragments.filterIsInstance<PlantClockShareFragment>().firstOrNull()?.takeIf { it.isResumed }?.binding
        waitFor("her clock-in card") { card()?.tvRank?.text == "No.1" }
        val start = millis(today) - 43_200_000
        assertEquals(1, (StubServer.planets.records(ann.id, 303L, start, start + 86_399_999)["list"] as List<*>).size)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the card closed") { card() == null && clock() != null }
        // Clocked in today, the same button opens her history (the button takes one tap in 800 ms of the clock).
        Thread.sleep(1000)
        clock()!!.performClick()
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
        val expected = setOfNotNull(first?.dayOfMonth, today.dayOfMonth)
        var marked = emptySet<Int>()
        waitFor("the marked days") {
            // The month's page is drawn again once her records come: its days are read from the page shown now.
            months.findViewHolderForAdapterPosition(months.adapter!!.itemCount - 1)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.let { days = it }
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

    @Test
    fun rankingListsMembersByClockIns() {
        val ben = People.signUp("+86-13900000343", "Ben")
        val ann = People.signUp("+86-13900000342", "Ann")
        for (who in listOf(ann, ben)) StubServer.planets.join(who.id, 301)
        StubServer.planets.clock(ben.id, 301, millis(LocalDate.now().minusDays(1)))
        StubServer.planets.clock(ben.id, 301, millis(LocalDate.now()))
        StubServer.planets.clock(ann.id, 301, millis(LocalDate.now()))
        StubServer.planets.clock(ann.id, 302, millis(LocalDate.now().minusDays(1)))

        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/planet-map?planetId=301")
        fun planet() = fm.fragments.filterIsInstance<MapPlanetFragment>().firstOrNull()?.view
        // Ann is second in the planet's ranking; she taps her place.
        waitFor("Ann's place") { planet()?.findViewById<TextView>(MapR.id.tv_planet_rank_info)?.takeIf { it.isShown }?.text == "No.2" }
        planet()!!.findViewById<View>(MapR.id.tv_planet_rank_info).performClick()
        waitFor("the ranking") {
            val list = fm.fragments.filterIsInstance<PlantRankFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<PlantRankItemFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // The first rows as Ann scrolls through them (members earlier tests left, with no clock-ins here, come after).
            list != null && (list.adapter?.itemCount ?: 0) >= 2 && (0..1).map { i ->
                list.scrollToPosition(i)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(i)?.itemView?.let(People::texts).orEmpty()
            }.let { (first, second) -> first.containsAll(listOf("Ben", "2")) && second.containsAll(listOf("Ann", "1")) }
        }
    }
}
