package io.cybezo.ui.discover

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** The friends page offers the people the user may know, her friends' friends, and she takes one out; with more than six friends, a tap on their row shows them all. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.peopleyoumayknow"])
class PeopleYouMayKnowTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun friendsOfFriendsAreOffered() {
        // Ben and Cy are Ann's friends; Dee is a friend of both, Eve of Ben's only; Fay knows none of them.
        val (ben, cy, dee, eve) = listOf("Ben", "Cy", "Dee", "Eve").mapIndexed { i, n -> People.signUp("+86-1390000031${i + 7}", n) }
        People.signUp("+86-13900000321", "Fay")
        val ann = People.signUp("+86-13900000322", "Ann")
        listOf(ann to ben, ann to cy, ben to dee, cy to dee, ben to eve).forEach { (a, b) -> StubServer.im.befriend(a.id, b.id) }

        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val friends = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(R.id.btn_friends)
        waitFor("the friends button") { friends.isShown && friends.isEnabled }
        friends.performClick()
        fun list() = all(fm).lastOrNull { it is DiscoverFriendsFr && it.view != null }?.view?.findViewById<RecyclerView>(R.id.mayFriendRv)
        fun rows() = list()?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.blockIm) != null } }.orEmpty()
        fun names() = rows().map { texts(it.findViewById(R.id.peopleName)).joinToString() }
        // Dee first (two friends in common), then Eve; not Fay, nor her friends.
        waitFor("Dee and Eve offered") { names() == listOf("Dee", "Eve") }

        // She takes Eve out and confirms.
        rows()[1].findViewById<View>(R.id.blockIm).performClick()
        fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { popup()?.findViewById<View>(R.id.confirmBnt)?.isShown == true }
        popup()!!.findViewById<View>(R.id.confirmBnt).performClick()
        waitFor("Eve gone") { names() == listOf("Dee") }
        assertEquals(listOf(dee.id), StubServer.friendLists.recommend(ann.id, 0).map { it.asJsonObject.get("userId").asLong })
    }

    @Test
    fun herFriendsRowOpensAfterItIsDrawnAgain() {
        val pals = (1..7).map { People.signUp("+86-1390176000$it", "Pal$it") }
        val ann = People.signUp("+86-13901760000", "Ann")
        pals.forEach { StubServer.im.befriend(ann.id, it.id) }

        val fm = MainScreen.open().supportFragmentManager
        waitFor("Ann's friends synced") { runBlocking { pals.all { IMMgr.db.contactDao().getUserContactByUserId(it.id) != null } } }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val friends = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(R.id.btn_friends)
        waitFor("the friends button") { friends.isShown && friends.isEnabled }
        // Her network is slow: the people she may know arrive after her friends are read (the answer waits while 1.5 s pass).
        synchronized(StubServer.friendLists) { friends.performClick(); repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
        fun list() = all(fm).lastOrNull { it is DiscoverFriendsFr && it.view != null }?.view?.findViewById<RecyclerView>(R.id.mayFriendRv)
        fun row() = list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.allFriendLay)?.takeIf { it.isShown }
        waitFor("the row of her friends") { row() != null }
        // The list redraws the row before she taps it.
        list()!!.adapter!!.notifyItemChanged(0)
        waitFor("the row drawn again") { !list()!!.hasPendingAdapterUpdates() && !list()!!.isAnimating && row() != null }
        row()!!.performClick()
        // Her seven friends in two rows below it.
        waitFor("her friends' rows") { (1..2).all { list()?.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.lineLay)?.isShown == true } }
    }
}
