package io.telnonor.lite.social

import android.view.View
import android.widget.EditText
import io.cybezo.MainScreen
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.IMSearchContactFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 44: a user finds someone by their ID on the add-friends page and asks them to be friends, naming them. */
@RunWith(RobolectricTestRunner::class)
class AddFriendsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun searchByIdAndAsk() {
        val ben = People.signUp("+86-13900000444", "Ben").id
        val ann = People.signUp("+86-13900000445", "Ann").id
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.appNav.startAddFriends(1, "test")
        waitFor("the add-friends page") { fm.fragments.any { it is AddFriendsFragment && it.view?.findViewById<View>(R.id.friend_search_txt) != null } }
        assertTrue(fm.fragments.single { it is AddFriendsFragment }.requireView().findViewById<View>(R.id.friend_search_txt).performClick())
        waitFor("the search page") { fm.fragments.any { it is IMSearchContactFragment && it.view != null } }
        val search = fm.fragments.single { it is IMSearchContactFragment }.requireView()

        // An ID no one has: the page says so.
        search.findViewById<EditText>(R.id.friend_search_edit).setText("999999")
        assertTrue(search.findViewById<View>(R.id.searchBtn).performClick())
        waitFor("no one found") { search.findViewById<View>(R.id.errorTxt).visibility == View.VISIBLE }

        // A second tap counts once the first is 800 ms past, as a person types the ID anew.
        Thread.sleep(1_000)
        search.findViewById<EditText>(R.id.friend_search_edit).setText("$ben")
        assertTrue(search.findViewById<View>(R.id.searchBtn).performClick())
        waitFor("Ben's card") { fm.fragments.any { it is UserInfoFragment && it.view?.findViewById<View>(R.id.btnAdd)?.let { b -> b.isShown && b.hasOnClickListeners() } == true } }
        val card = fm.fragments.single { it is UserInfoFragment }.requireView()
        assertTrue(card.findViewById<View>(R.id.btnAdd).performClick())
        waitFor("the request page") { fm.fragments.any { it is RequestSettingFragment && it.view?.findViewById<View>(R.id.tvSend)?.hasOnClickListeners() == true } }
        val request = fm.fragments.single { it is RequestSettingFragment }.requireView()
        request.findViewById<EditText>(R.id.edtRemark).setText("Benny")
        assertTrue(request.findViewById<View>(R.id.tvSend).performClick())

        // The card now says Ann asked; Ben sees her request, found by ID.
        waitFor("the card to say requested") { card.findViewById<View>(R.id.btnRequested).isShown }
        val asked = StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.single().asJsonObject
        assertEquals(ann, asked["userId"].asLong)
        assertEquals("SEARCH_ID", asked["friendRequestSource"].asJsonObject["sourceType"].asString)
    }
}
