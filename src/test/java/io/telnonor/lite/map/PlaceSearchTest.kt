package io.telnonor.lite.map

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.map.dialog.CancelCollectTipsDialog
import io.telnonor.lite.map.place.SearchPlaceFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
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

/** Job 21: searching places by a word lists only the places whose name holds it; bookmarking one saves it on the server, un-bookmarking removes it. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun searchFindsPlacesAndBookmarksOne() {
        val uid = People.signUp("+86-13900000211", "Pat").id
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // The search page's place results: all places until a word is typed.
        NavService.navFragment(RouterMap.getFragment("map/placeSearch")!!)
        waitFor("the results page") { fm.fragments.any { it is SearchPlaceFragment && it.view != null } }
        val page = fm.fragments.single { it is SearchPlaceFragment } as SearchPlaceFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_place)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i.also { list.scrollToPosition(it) })?.itemView
        waitFor("all places") { list.adapter!!.itemCount == 4 }
        // The person types "hill" in the search box, which hands the word to the page; the rows draw the
        // matched part in the typed word's case.
        page.searchPlace("hill")
        fun names() = (0..1).map { i -> row(i)?.let { texts(it) }.orEmpty().firstOrNull { it.contains("hill", ignoreCase = true) }?.lowercase() }
        waitFor("the places found") { list.adapter!!.itemCount == 2 && names().all { it != null } }
        val names = names()
        assertEquals(setOf("fragrant hills park", "hillside tea house"), names.toSet())

        val park = names.indexOf("fragrant hills park")
        row(park)!!.findViewById<View>(R.id.img_place_operate).performClick()
        waitFor("the bookmark on the server") { StubServer.places.bookmarksOf(uid) == setOf(501L) }
        // Tapped again once the row shows it bookmarked (and a moment later: the list drops a second tap within 800 ms),
        // the bookmark goes once the person confirms.
        waitFor("the row bookmarked") {
            shadowOf(row(park)!!.findViewById<ImageView>(R.id.img_place_operate).drawable).createdFromResId == R.drawable.map_ic_place_collect_selected
        }
        Thread.sleep(900)
        row(park)!!.findViewById<View>(R.id.img_place_operate).performClick()
        waitFor("the question") { fm.fragments.any { it is CancelCollectTipsDialog && it.view != null } }
        fm.fragments.single { it is CancelCollectTipsDialog }.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the bookmark gone from the server") { StubServer.places.bookmarksOf(uid).isEmpty() }
    }
}
