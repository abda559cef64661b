package io.cybezo.ui.mine.intimacy

import android.view.View
import io.cybezo.MainScreen
import io.cybezo.ui.im.selectFriend.CommonSelectFriendFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 49: a user with no couple picks a friend on the relation page; the friend is asked, the card shows the ask waiting, and recalling it empties the card. */
@RunWith(RobolectricTestRunner::class)
class CoupleRequestTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun pickedFriendIsAskedToBeTheCouple() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000492", "Ben").id
        val ann = People.signUp("+86-13900000491", "Ann").id
        StubServer.im.befriend(ann, ben)
        // The chat engine starts as the main screen starts it, and syncs Ann's friends.
        IMMgr.init(app, false)
        IMMgr.startModules(app, false, false)
        waitFor("Ann's friends synced") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) != null } }

        val activity = People.host().requireActivity()
        val fm = activity.supportFragmentManager
        NavService.commonNav.openIntimacyRelation(ann, "me")
        waitFor("the relation page") { fm.fragments.any { it is RelationFragment && it.view != null } }
        val page = fm.fragments.single { it is RelationFragment }.requireView()
        waitFor("Ann's relations") { StubServer.served("GET /app/im/web/friend/intimacy/list") > 0 }
        waitFor("the empty couple card") { page.findViewById<View>(R.id.imgAddLover).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.lytLoverBg).performClick()

        waitFor("the friend picker") { fm.fragments.any { it is CommonSelectFriendFragment && it.view != null } }
        val picker = fm.fragments.single { it is CommonSelectFriendFragment }.requireView()
        val rows = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyclerView)
        fun benRow() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben in the picker") { benRow() != null }
        benRow()!!.performClick()
        activity.window.decorView.findViewById<View>(R.id.addBtn).performClick()

        waitFor("the ask on the server") { StubServer.intimacies.asked(ann, 0).isNotEmpty() }
        assertEquals(listOf(ben to 0), StubServer.intimacies.asked(ann, 0))
        // The card shows Ben behind the waiting cover.
        waitFor("the waiting couple card") {
            page.findViewById<View>(R.id.lytLoverCover).visibility == View.VISIBLE &&
                page.findViewById<View>(R.id.imgAddLover).visibility == View.GONE
        }

        // Ann recalls the ask: the card is empty again and Ben has nothing to answer.
        assertTrue(page.findViewById<View>(R.id.unBindBnt).performClick())
        fun confirmBox() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { confirmBox() != null }
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("the ask gone") { StubServer.intimacies.asked(ann, 0).isEmpty() }
        waitFor("the empty couple card again") { page.findViewById<View>(R.id.imgAddLover).visibility == View.VISIBLE }
    }
}
