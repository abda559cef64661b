package io.cybezo.ui.mine.user

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 44: from a friend's card a user opens the friend's friends and asks one they don't know yet; the request reaches that user and the row shows it sent. */
@RunWith(RobolectricTestRunner::class)
class FriendOfFriendAddTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun friendsFriendIsAsked() {
        val cat = People.signUp("+86-13900000443", "Cat").id
        val ben = People.signUp("+86-13900000442", "Ben").id
        val ann = People.signUp("+86-13900000441", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ben, cat)
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.userNav.openUserInfo("upal_friend_list", ben, "", "upal_friend_list")
        waitFor("Ben's card") { fm.fragments.any { it is UserInfoFragment && it.view != null } }
        val contacts = fm.fragments.single { it is UserInfoFragment }.requireView().findViewById<View>(R.id.imgContact)
        waitFor("the friends button") { contacts.visibility == View.VISIBLE }
        contacts.performClick()

        waitFor("Ben's friends") { fm.fragments.any { it is ContactFragment && it.view != null } }
        val list = fm.fragments.single { it is ContactFragment }.requireView().findViewById<RecyclerView>(R.id.rvContacts)
        fun catRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Cat" in texts(it) }
        waitFor("Cat among them") { catRow()?.findViewById<View>(R.id.imgRightNotice)?.visibility == View.VISIBLE }
        catRow()!!.findViewById<View>(R.id.imgRightNotice).performClick()

        waitFor("Ann's request to Cat") {
            StubServer.social.requestsTo(cat)["unHandleList"].asJsonArray.any { it.asJsonObject["userId"].asLong == ann }
        }
        waitFor("the row showing it sent") {
            catRow()!!.let { it.findViewById<View>(R.id.imgRightNotice).visibility != View.VISIBLE && it.findViewById<View>(R.id.tvRightNotice).visibility == View.VISIBLE }
        }
    }
}
