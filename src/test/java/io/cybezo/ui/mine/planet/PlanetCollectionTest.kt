package io.cybezo.ui.mine.planet

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.now.NowPosts
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 35: a user's planet collection lists the planets they joined, in the order joined, and offers to sort them once there
 * are two, on a page that lists them all; a planet's album shows the Nows they posted there.
 */
@RunWith(RobolectricTestRunner::class)
class PlanetCollectionTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun joinedPlanetsAreListed() {
        val ben = People.signUp("+86-13900000352", "Ben").id
        val ann = People.signUp("+86-13900000351", "Ann").id
        StubServer.planets.join(ann, 303)
        StubServer.planets.join(ann, 301)
        StubServer.planets.join(ben, 302)
        NowPosts.post("jazz night", 1, 303)
        NowPosts.post("hill top", 1, 301)
        NowPosts.post("at home", 1)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        PlanetCollectionFragment.open(host, FriendInfo().apply { userId = ann })
        waitFor("the collection") { fm.fragments.any { it is PlanetCollectionFragment && it.view != null } }
        val page = fm.fragments.single { it is PlanetCollectionFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvPlanets)
        // The planet names as a person scrolls through the rows.
        fun names() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.widget.TextView>(R.id.tvPlanetName)?.text?.toString()
        }
        waitFor("Ann's planets") { names() == listOf("Jazz Corner", "Hill Walkers") }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.imgTransfer).visibility)
        // Her sort page lists all the planets she joined, in the order joined.
        page.findViewById<View>(R.id.imgTransfer).performClick()
        waitFor("the sort page") { fm.fragments.any { it is PlanetSortFragment && it.view != null } }
        val sort = (fm.fragments.single { it is PlanetSortFragment } as PlanetSortFragment).binding.rvPlanet
        fun sorted() = (0 until (sort.adapter?.itemCount ?: 0)).mapNotNull { position ->
            sort.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            sort.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<android.widget.TextView>(R.id.tvName)?.text?.toString()
        }
        waitFor("her planets to sort") { sorted() == listOf("Jazz Corner", "Hill Walkers") }
        // Back on her collection, she opens Jazz Corner's album (its add tile, her album being empty): her Now posted there.
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        waitFor("the collection again") { fm.fragments.none { it is PlanetSortFragment } }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0).performClick()
        waitFor("the album") { fm.fragments.any { it is PlanetAlbumFragment && it.view != null } }
        val album = (fm.fragments.single { it is PlanetAlbumFragment } as PlanetAlbumFragment).getNowListView()
        fun shown() = (0 until (album.adapter?.itemCount ?: 0)).flatMap { position ->
            album.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            album.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) }.orEmpty()
        }
        waitFor("her Now in Jazz Corner") { "jazz night" in shown() }
        assertEquals(listOf("jazz night"), shown().filter { it in listOf("jazz night", "hill top", "at home") })
    }
}
