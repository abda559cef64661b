package io.cybezo.ui.mine.pops

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.MainScreen
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.usercenter.DrawerFragmentV2
import org.junit.Assert.assertEquals
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The pops page shows how many gave the user pops; the ranking lists the user and their friends by the pops they got, most first; equal pops share a rank; others are left out. */
@RunWith(RobolectricTestRunner::class)
class PopsRankingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun friendsRankedByPops() {
        val dee = People.signUp("+86-13900000564", "Dee").id
        val cat = People.signUp("+86-13900000563", "Cat").id
        val ben = People.signUp("+86-13900000562", "Ben").id
        val ann = People.signUp("+86-13900000561", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ann, cat)
        listOf(dee, cat, ann).forEach { StubServer.pops.pop(it, ben) }
        StubServer.pops.pop(ben, cat)
        StubServer.pops.pop(ben, ann)
        repeat(5) { StubServer.pops.pop(ben, dee) }

        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val main = MainScreen.open()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<out Fragment>, id: Int) = all(main.supportFragmentManager).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        // From her avatar on the map, the Me page's pops card, once the drawer has her data.
        waitFor("her avatar on the map") { shown(MapMainFragment::class.java, R.id.mapUser) != null }
        shown(MapMainFragment::class.java, R.id.mapUser)!!.performClick()
        waitFor("her pops card") { shown(DrawerFragmentV2::class.java, R.id.itemPops)?.hasOnClickListeners() == true }
        shown(DrawerFragmentV2::class.java, R.id.itemPops)!!.performClick()
        waitFor("the pops page") { all(main.supportFragmentManager).any { it is PopsFragment && it.view != null } }
        val pops = all(main.supportFragmentManager).single { it is PopsFragment }
        // Her first visit opens with who first gave her pops; her tap goes on to the page.
        waitFor("her first giver") { pops.requireView().findViewById<View>(R.id.lytFirst).isShown }
        pops.requireView().findViewById<View>(R.id.btnClick).performClick()
        // Ann's own count: one user gave her pops, and her pops list is not empty.
        waitFor("Ann's pops") { pops.requireView().findViewById<TextView>(R.id.tvTitle).text.toString() == "1 pops" }
        waitFor("the givers") { StubServer.served("GET /app/im/web/pops/list") > 0 && !pops.requireView().findViewById<View>(R.id.lytEmptyPops).isShown }
        pops.requireView().findViewById<View>(R.id.tabSort).performClick()
        val pager = pops.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        waitFor("the ranking tab") { pager.currentItem == 1 && pops.childFragmentManager.fragments.any { it is PopsSortFragment && it.view != null } }
        val list = pops.childFragmentManager.fragments.single { it is PopsSortFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each row as a person scrolls to it: rank, name, pops.
        fun rows() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            // The next frame lays the row out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<View>(R.id.tvSort) != null }?.let { row ->
                listOf(R.id.tvSort, R.id.tvName, R.id.tvScore).joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
            }
        }
        waitFor("the ranking") { rows().toSet() == setOf("1 Ben 3", "2 Ann 1", "2 Cat 1") }
    }

    /** Her first visit to her pops shows who first gave her pops; her tap ends the intro, which the server keeps as seen. */
    @Test
    fun firstVisitShowsHerFirstGiver() {
        val ben = People.signUp("+86-13900000566", "Ben").id
        val cat = People.signUp("+86-13900000567", "Cat").id
        val ann = People.signUp("+86-13900000565", "Ann").id
        StubServer.pops.pop(cat, ann)
        StubServer.pops.pop(ben, ann)
        ShadowChoreographer.setPaused(true)
        val main = MainScreen.open()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<out Fragment>, id: Int) = all(main.supportFragmentManager).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // Her pops card answers a tap once the drawer has her data from the server.
        waitFor("her pops card") { shown(DrawerFragmentV2::class.java, R.id.itemPops)?.hasOnClickListeners() == true }
        tap(DrawerFragmentV2::class.java, R.id.itemPops)
        waitFor("her first giver") { shown(PopsFragment::class.java, R.id.lytFirst) != null }
        assertEquals(listOf("Cat"), texts(shown(PopsFragment::class.java, R.id.btnAvatar)!!))
        tap(PopsFragment::class.java, R.id.btnClick)
        waitFor("her pops page") { shown(PopsFragment::class.java, R.id.lytFirst) == null && shown(PopsFragment::class.java, R.id.stickyNestedScrollView) != null }
        waitFor("the intro kept as seen") { !StubServer.pops.first(ann).get("first").asBoolean }
    }
}
