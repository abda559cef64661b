package io.cybezo.ui.mine.ghost

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** On the Me page's ghost mode she picks a friend among the precise ones and blurs him. */
@RunWith(RobolectricTestRunner::class)
class GhostModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); IMMgr.destroy() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun friendPickedIsBlurred() {
        val ben = People.signUp("+86-13900000187", "Ben")
        val ann = People.signUp("+86-13900000188", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun view(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)
        fun tap(page: Class<out Fragment>, id: Int) {
            waitFor("${page.simpleName}'s button") { view(page, id)?.let { it.isShown && it.isEnabled } == true }
            view(page, id)!!.performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.imgSetting)
        tap(MineFragment::class.java, R.id.itemGhost)
        fun list(id: Int) = view(GhostModeFragment::class.java, id)?.findViewById<RecyclerView>(R.id.rvGhost)
        waitFor("Ben among the precise") { list(R.id.preciseView)?.let { "Ben" in texts(it) } == true }
        list(R.id.preciseView)!!.getChildAt(0).performClick()
        tap(GhostModeFragment::class.java, R.id.imgLeft)
        waitFor("Ben among the blurred") { "Ben" in texts(list(R.id.blurredView)!!) && "Ben" !in texts(list(R.id.preciseView)!!) }
        assertEquals(listOf(ben.id), StubServer.locationPerms.lists(ann.id)["fuzzy"])
    }

    @Test
    fun friendPickedAgainRightAfterClearingIsBlurred() {
        val ben = People.signUp("+86-13900000189", "Ben")
        val ann = People.signUp("+86-13900000190", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun view(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)
        fun tap(page: Class<out Fragment>, id: Int) {
            waitFor("${page.simpleName}'s button") { view(page, id)?.let { it.isShown && it.isEnabled } == true }
            view(page, id)!!.performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.imgSetting)
        tap(MineFragment::class.java, R.id.itemGhost)
        fun list(id: Int) = view(GhostModeFragment::class.java, id)?.findViewById<RecyclerView>(R.id.rvGhost)
        waitFor("Ben among the precise") { list(R.id.preciseView)?.let { "Ben" in texts(it) } == true }
        list(R.id.preciseView)!!.getChildAt(0).performClick()
        waitFor("the move buttons") { view(GhostModeFragment::class.java, R.id.imgLeft)?.isShown == true }
        // She unpicks Ben and, a tenth of a second later, picks him again; the buttons stay.
        list(R.id.preciseView)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list(R.id.preciseView)!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap(GhostModeFragment::class.java, R.id.imgLeft)
        waitFor("Ben among the blurred") { "Ben" in texts(list(R.id.blurredView)!!) && "Ben" !in texts(list(R.id.preciseView)!!) }
        assertEquals(listOf(ben.id), StubServer.locationPerms.lists(ann.id)["fuzzy"])
    }
}
