package io.telnonor.lite.map

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.map.dialog.CancelCollectTipsDialog
import io.telnonor.lite.map.place.SearchPlaceFragment
import io.telnonor.lite.modules.map.R
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.discover.FriendsLocSearchFr
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R as S
import kotlinx.coroutines.runBlocking
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Discover's search finds a friend by the start of her name; searching places by a word lists only the places whose name holds it; bookmarking one saves it on the server; un-bookmarking asks first: cancel keeps it, confirm removes it. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun searchFindsPlacesAndBookmarksOne() {
        val dora = People.signUp("+86-13901208011", "Dora").id
        val uid = People.signUp("+86-13900000211", "Pat").id
        StubServer.im.befriend(uid, dora)
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
            v!!.performClick()
        }
        waitFor("Dora among Pat's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(dora) } != null }
        // The map's friends button, Discover's friend and place search; "Do" finds Dora.
        tap("the friends button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(R.id.btn_friends) }
        tap("the search") { all(fm).lastOrNull { it is DiscoverFriendsFr }?.view?.findViewById(S.id.friendLocSearchTxt) }
        waitFor("the search page") { all(fm).any { it is FriendsLocSearchFr && it.isResumed } }
        val search = all(fm).single { it is FriendsLocSearchFr }.requireView()
        search.findViewById<EditText>(S.id.et_search).setText("Do")
        waitFor("Dora found") { search.findViewById<View>(S.id.rv_contact).let { it.isShown && "Dora" in texts(it) } }
        // She types "hill" instead and taps the row that searches places for it; the rows keep each name's own case.
        search.findViewById<EditText>(S.id.et_search).setText("hill")
        tap("the place search row") { search.findViewById(S.id.searchLocLay) }
        waitFor("the results page") { all(fm).any { it is SearchPlaceFragment && it.view != null } }
        val page = all(fm).single { it is SearchPlaceFragment } as SearchPlaceFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_place)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i.also { list.scrollToPosition(it) })?.itemView
        fun names() = (0..1).map { i -> row(i)?.let { texts(it) }.orEmpty().firstOrNull { it.contains("hill", ignoreCase = true) } }
        waitFor("the places found") { list.adapter!!.itemCount == 2 && names().all { it != null } }
        val names = names()
        assertEquals(setOf("Fragrant Hills Park", "Hillside Tea House"), names.toSet())

        val park = names.indexOf("Fragrant Hills Park")
        row(park)!!.findViewById<View>(R.id.img_place_operate).performClick()
        waitFor("the bookmark on the server") { StubServer.places.bookmarksOf(uid) == setOf(501L) }
        // Tapped again once the row shows it bookmarked (and a moment later: the list drops a second tap within 800 ms),
        // the bookmark goes only once the person confirms.
        fun bookmarked() = shadowOf(row(park)!!.findViewById<ImageView>(R.id.img_place_operate).drawable).createdFromResId == R.drawable.map_ic_place_collect_selected
        waitFor("the row bookmarked") { bookmarked() }
        fun ask(): View {
            Thread.sleep(900)
            row(park)!!.findViewById<View>(R.id.img_place_operate).performClick()
            waitFor("the question") { all(fm).any { it is CancelCollectTipsDialog && it.isResumed } }
            return all(fm).single { it is CancelCollectTipsDialog }.requireView()
        }
        // Her first answer is the cancel word: the question goes and the bookmark stays.
        People.tap(ask().findViewById(R.id.tvCancel))
        waitFor("the question gone") { all(fm).none { it is CancelCollectTipsDialog } }
        assertEquals(setOf(501L), StubServer.places.bookmarksOf(uid))
        assertTrue(bookmarked())
        ask().findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the bookmark gone from the server") { StubServer.places.bookmarksOf(uid).isEmpty() }
    }
}
