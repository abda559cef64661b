package io.telnonor.lite.mine

import android.view.View
import android.widget.TextView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 48: a friend's profile card shows the friend's name and ID as the server has them. */
@RunWith(RobolectricTestRunner::class)
class UserCardTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() = IMMgr.destroy()

    @Test
    fun friendsCardShowsNameAndId() {
        val ben = People.signUp("+86-13900000481", "Ben").id
        val ann = People.signUp("+86-13900000482", "Ann").id
        StubServer.im.befriend(ann, ben)
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.userNav.openUserInfo("upal_friend_list", ben, "", "upal_friend_list")
        waitFor("the card") { fm.fragments.any { it is UserInfoFragment && it.view != null } }
        val card = fm.fragments.single { it is UserInfoFragment }.requireView()
        waitFor("the friend's name") { card.findViewById<TextView>(R.id.tvNickname).text.toString() == "Ben" }
        assertEquals("ID: $ben", card.findViewById<TextView>(R.id.tvID).text.toString())
        // No remark: the second name line stays hidden.
        assertEquals(View.GONE, card.findViewById<View>(R.id.tvName).visibility)
    }
}
