package io.cybezo.ui.planet

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 32: the planet list has a tab per category from the server; each tab lists that category's planets only. */
@RunWith(RobolectricTestRunner::class)
class PlanetBrowseTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun eachCategoryListsItsPlanets() {
        People.signUp("+86-13900000321", "Pia")
        val host = People.host()
        PlanetListFragment.open(host)
        val fm = host.requireActivity().supportFragmentManager
        fun page() = fm.fragments.firstOrNull { it is PlanetListFragment }?.view
        waitFor("the category tabs") {
            page()?.findViewById<TabLayout>(R.id.tabLayout)?.let { tabs ->
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView?.let(::texts).orEmpty().joinToString() }
            } == listOf("Outdoors", "Music")
        }
        val pager = page()!!.findViewById<ViewPager2>(R.id.viewPager)
        fun shown(): Set<String> {
            val list = (fm.fragments.single { it is PlanetListFragment }.childFragmentManager.fragments
                .filterIsInstance<PlanetTypeListFragment>().firstOrNull { it.isResumed && it.arguments?.getLong("key_category_id") == pager.currentItem + 1L }
                ?.view?.findViewById<RecyclerView>(R.id.recyclerView)) ?: return emptySet()
            // The rows as a person scrolls through them.
            return (0 until (list.adapter?.itemCount ?: 0)).flatMap { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let(::texts).orEmpty()
            }.toSet()
        }
        waitFor("the outdoor planets") { shown().containsAll(setOf("Hill Walkers", "Night Cyclists")) && "Jazz Corner" !in shown() }
        pager.currentItem = 1
        waitFor("the music planets") { "Jazz Corner" in shown() && "Hill Walkers" !in shown() }
    }
}
