package io.telnonor.lite.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.ui.AppScoreFragment
import io.cybezo.ui.common.AppScoreCheck
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.personal.PersonalWorldFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.map.R as MapR
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating prompt, as she leaves her personal world the first time, sends the score picked to the server, and a user who rated is not asked again. */
@RunWith(RobolectricTestRunner::class)
class AppRatingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        People.center.logout()
        IMMgr.destroy()
    }

    @Test
    fun ratedUserIsNotAskedAgain() {
        val uid = People.signUp("+86-13900000101", "Ray").id
        val activity = MainScreen.open()
        val fm = activity.supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun tap(what: String, find: () -> View?) {
            var v: View? = null
            waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled && it.width > 0 }; v != null }
            v!!.performClick()
        }
        // Map -> Me -> her world card; leaving her personal world the first time asks for a rating.
        tap("the Me button") { all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(MapR.id.mapUser) }
        tap("her world card") { all(fm).lastOrNull { it is MeFragment }?.view?.findViewById<ViewGroup>(MapR.id.worldViewContainer)?.getChildAt(0)
            ?.findViewById<RecyclerView>(MapR.id.recyclerView)?.getChildAt(0) }
        waitFor("her world") { fm.fragments.any { it is PersonalWorldFragment && it.isResumed } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the rating prompt") { fm.fragments.any { it is AppScoreFragment && it.view != null } }
        val page = fm.fragments.single { it is AppScoreFragment }.requireView()
        val emojis = page.findViewById<ViewGroup>(R.id.scoreEmojiLay)
        val submit = page.findViewById<View>(R.id.submitBtn)
        waitFor("the emojis") { emojis.getChildAt(4).hasOnClickListeners() }
        assertFalse("nothing picked yet", submit.isEnabled)

        emojis.getChildAt(4).performClick()
        assertTrue(submit.performClick())
        // The highest scores lead to the store page.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        waitFor("the rating") { StubServer.content.userConfig(uid)["appRating"] == false }
        waitFor("the prompt to close") { fm.fragments.none { it is AppScoreFragment } }
        waitFor("the rating kept on the user") { People.center.currUser!!.profile.configData?.appRating == true }

        // Three invitations would ask for a rating; this user has rated.
        AppScoreCheck.checkInvite(3, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is AppScoreFragment })
    }
}
