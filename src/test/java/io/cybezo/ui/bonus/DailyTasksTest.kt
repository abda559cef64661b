package io.cybezo.ui.bonus

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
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

/** A couple's daily tasks and the lasting tasks, reached from the Me page's daily card; a task done shows marked. */
@RunWith(RobolectricTestRunner::class)
class DailyTasksTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private lateinit var main: MainActivity
    private fun <T : Fragment> shown(page: Class<T>, id: Int) = all(main.supportFragmentManager).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
    private fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }

    /** From the home map to the bonus page: her avatar, then the Me page's daily card. */
    private fun openBonus() {
        main = MainScreen.open()
        waitFor("the home map") { main.supportFragmentManager.fragments.any { it is MapMainFragment && it.isResumed } }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The tasks entry takes a tap once her drawer's details have come.
        waitFor("the tasks entry") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.dailyLottery)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.dailyLottery)
    }

    /** What a page's list shows as a person scrolls down through it: each row's texts, and what [mark] reads on it. */
    private fun <M> rows(list: RecyclerView?, mark: (View) -> M): List<Pair<List<String>, M>> {
        list ?: return emptyList()
        list.scrollBy(0, -list.computeVerticalScrollRange())
        val seen = LinkedHashMap<Int, Pair<List<String>, M>>()
        while (true) {
            list.children.filter { it.isShown }.forEach { seen[list.getChildAdapterPosition(it)] = texts(it) to mark(it) }
            if (!list.canScrollVertically(1)) return seen.values.toList()
            list.scrollBy(0, list.height)
        }
    }

    @Test
    fun coupleFinishesADailyTask() {
        val ben = People.signUp("+86-13900000571", "Ben").id
        val ann = People.signUp("+86-13900000572", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.intimacies.ask(ann, ben, 0)
        StubServer.intimacies.answer(ben, ann, true)
        // Ann opens the app, which learns of her couple, and opens it again later that day, which reports the day's opening.
        MainScreen.open()
        // Her friends' sync ends by storing where it got to; opened again before that, the app syncs them from the start,
        // and its bonus check may ask for her couple while that sync has cleared them.
        waitFor("Ann's friends synced") {
            runBlocking { IMMgr.getModule<ContactModule>().getCoupleRelation() } != null && UTSPStore.contains("io.telnonor.contact.sync.time.v280_$ann")
        }
        MainScreen.close()
        MainScreen.open()
        waitFor("her opening reported") { (StubServer.tasks.daily(ann)["dailyTask"] as Map<*, *>)["login"] == true }
        MainScreen.close()
        openBonus()
        // Each row's texts, and whether its title shows done.
        fun rows() = rows(shown(CouplesBonusFragment::class.java, R.id.listView) as RecyclerView?) {
            it.findViewById<TextView>(R.id.titleView)?.currentTextColor == main.getColor(R.color.light_60)
        }
        fun task(n: Int) = rows().singleOrNull { i18n("Bonus_$n") in it.first }
        waitFor("Ben and the five tasks") { "Ben" in rows().firstOrNull()?.first.orEmpty() && (10..14).all { task(it) != null } }
        // Opening the app today was the first task: it shows done, the others (his position, What's up, a Now, a check-in) not yet.
        assertEquals(listOf(true, false, false, false, false), (10..14).map { task(it)!!.second })
    }

    @Test
    fun lastingTasksShowWhatSheHasDone() {
        val cy = People.signUp("+86-13900000573", "Cy").id
        val dan = People.signUp("+86-13900000574", "Dan").id
        val eve = People.signUp("+86-13900000575", "Eve").id
        val fay = People.signUp("+86-13900000576", "Fay").id
        listOf(cy, dan, eve).forEach { StubServer.im.befriend(fay, it) }
        openBonus()
        // The page's second tab holds the lasting tasks.
        waitFor("the tabs") { all(main.supportFragmentManager).any { it is BonusMainFragment && it.view != null } }
        val tabs = (all(main.supportFragmentManager).single { it is BonusMainFragment }.requireView() as ViewGroup).getChildAt(0) as TabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.single { i18n("Bonus_2") in texts(it) && it.isShown }.performClick()
        // Each task's row shows which of its buttons: start it (0), open its box (1) or done (2).
        fun task(n: Int) = rows(shown(DailyBonusFragment::class.java, R.id.mRecyclerView) as RecyclerView?) { row ->
            listOf(R.id.bnt1, R.id.bnt2, R.id.bnt3).indexOfFirst { row.findViewById<View>(it)?.isShown == true }
        }.singleOrNull { i18n("Bonus_$n") in it.first }?.second
        waitFor("the four lasting tasks") { (16..19).all { task(it) != null } }
        // Three friends earned her a box to open; a group of her own, a widget and a life footprint are still to start.
        assertEquals(listOf(1, 0, 0, 0), (16..19).map { task(it) })
    }
}
