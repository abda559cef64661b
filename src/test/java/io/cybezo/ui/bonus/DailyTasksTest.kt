package io.cybezo.ui.bonus

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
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

/** Job 57: a couple's daily tasks, reached from the Me page's daily card; a task done in the app shows marked. */
@RunWith(RobolectricTestRunner::class)
class DailyTasksTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun coupleFinishesADailyTask() {
        val ben = People.signUp("+86-13900000571", "Ben").id
        val ann = People.signUp("+86-13900000572", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.intimacies.ask(ann, ben, 0)
        StubServer.intimacies.answer(ben, ann, true)
        // Ann opens the app, which learns of her couple, and opens it again later that day.
        MainScreen.open()
        waitFor("Ann's couple synced") { runBlocking { IMMgr.getModule<ContactModule>().getCoupleRelation() } != null }
        MainScreen.close()
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun <T : Fragment> shown(page: Class<T>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.dailyLottery)
        // What the page's rows show as a person scrolls down through them: each row's texts, and whether its title shows done.
        fun rows(): List<Pair<List<String>, Boolean>> {
            val list = shown(CouplesBonusFragment::class.java, R.id.listView) as RecyclerView? ?: return emptyList()
            list.scrollBy(0, -list.computeVerticalScrollRange())
            val seen = LinkedHashMap<Int, Pair<List<String>, Boolean>>()
            while (true) {
                list.children.filter { it.isShown }.forEach {
                    seen[list.getChildAdapterPosition(it)] = texts(it) to (it.findViewById<TextView>(R.id.titleView)?.currentTextColor == main.getColor(R.color.light_60))
                }
                if (!list.canScrollVertically(1)) return seen.values.toList()
                list.scrollBy(0, list.height)
            }
        }
        fun task(n: Int) = rows().singleOrNull { i18n("Bonus_$n") in it.first }
        waitFor("Ben and the five tasks") { "Ben" in rows().firstOrNull()?.first.orEmpty() && (10..14).all { task(it) != null } }
        // Opening the app today was the first task: it shows done, the others (his position, What's up, a Now, a check-in) not yet.
        assertEquals(listOf(true, false, false, false, false), (10..14).map { task(it)!!.second })
    }
}
