package io.cybezo.ui.mine.dress

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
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

/** The move-effect page lists the server's effects, the one in use marked; a free one is saved, one that wants more friends stays locked. */
@RunWith(RobolectricTestRunner::class)
class MoveEffectTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun freeEffectIsSavedAndLockedOneIsNot() {
        val bo = People.signUp("+86-13900000302", "Bo").id
        val ann = People.signUp("+86-13900000301", "Ann").id
        StubServer.im.befriend(ann, bo)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/marker-move-effect?from=push")
        waitFor("the effect page") { fm.fragments.any { it is DressFragment && it.view != null } }
        val tab = fm.fragments.single { it is DressFragment }.childFragmentManager.fragments.single { it is EffectTab }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rvTrailing)
        // The list shows a row of two at a time: the person scrolls to the card.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i.also { list.scrollToPosition(it) })?.itemView
        fun inUse(i: Int) = row(i)!!.findViewById<View>(R.id.tvUse).visibility == View.VISIBLE
        waitFor("three effects") { list.adapter!!.itemCount == 4 && row(2) != null }
        assertEquals(listOf(true, false, false), (0..2).map { inUse(it) })
        // The third wants three friends; Ann has one.
        assertEquals(i18n("setting_personality_unlock"), texts(row(2)!!.findViewById(R.id.tvUnUse)).single())

        row(1)!!.findViewById<View>(R.id.lytState).performClick()
        waitFor("the second effect in use") { row(1)?.let { inUse(1) && !inUse(0) } == true }
        assertEquals(mapOf("moveEffectId" to 2), StubServer.effects.of(ann))
    }
}
