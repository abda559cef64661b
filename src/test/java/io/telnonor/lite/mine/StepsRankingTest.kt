package io.telnonor.lite.mine

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.mine.step.StepsMainFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.usercenter.DrawerFragmentV2
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Today's step ranking, from the Me page's steps card, lists the user's friends by their steps, most first, with the user after them; others are left out. */
@RunWith(RobolectricTestRunner::class)
class StepsRankingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); People.center.logout(); IMMgr.destroy() }

    @Test
    fun friendsAreRankedByTodaysSteps() {
        val ben = People.signUp("+86-13901179041", "Ben")
        val cid = People.signUp("+86-13901179042", "Cid")
        val dee = People.signUp("+86-13901179043", "Dee")
        val ann = People.signUp("+86-13901179044", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cid.id)
        // As their phones report today's steps.
        StubServer.steps.report(cid.id, 3000, System.currentTimeMillis())
        StubServer.steps.report(ben.id, 9000, System.currentTimeMillis())
        StubServer.steps.report(dee.id, 12000, System.currentTimeMillis())
        // Her phone lets the app count her steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("Ann's friends synced") {
            runBlocking { listOf(ben.id, cid.id).all { IMMgr.db.contactDao().getUserContactByUserId(it) != null } }
        }
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(type: Class<*>, id: Int) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("her avatar on the map") { shown(MapMainFragment::class.java, io.telnonor.lite.sinkmodule.R.id.mapUser) != null }
        shown(MapMainFragment::class.java, io.telnonor.lite.sinkmodule.R.id.mapUser)!!.performClick()
        // The Me page's steps card names her friends' first today.
        waitFor("the steps card with Ben first") { shown(DrawerFragmentV2::class.java, R.id.stepView)?.let { "No.1 Ben" in texts(it) } == true }
        // The page's falling bodies animate every frame: frames follow the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        shown(DrawerFragmentV2::class.java, R.id.stepView)!!.performClick()
        waitFor("the ranking page") { fm.fragments.any { it is StepsMainFragment && it.view != null } }
        val list = fm.fragments.single { it is StepsMainFragment }.requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor("three rows") { list.adapter!!.itemCount >= 3 }
        // The person scrolls down the list, row by row.
        val rows = (0..2).map { i ->
            var shown: List<String> = emptyList()
            waitFor("row ${i + 1}") {
                list.scrollToPosition(i)
                shown = list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
                shown.isNotEmpty()
            }
            shown
        }
        assertTrue(rows.toString(), "Ben" in rows[0] && "9000" in rows[0] && "1" in rows[0])
        assertTrue(rows.toString(), "Cid" in rows[1] && "3000" in rows[1] && "2" in rows[1])
        // Ann herself, with no steps yet; Dee, no friend, is not listed.
        assertTrue(rows.toString(), "0" in rows[2] && "3" in rows[2] && rows.none { "Dee" in it })
    }
}
