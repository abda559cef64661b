package io.telnonor.lite.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.ui.AppScoreFragment
import io.cybezo.ui.common.AppScoreCheck
import io.telnonor.lite.base.activity.BaseTelnonorActivity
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

/** Job 10: the rating prompt sends the score picked to the server, and a user who rated is not asked again. */
@RunWith(RobolectricTestRunner::class)
class AppRatingTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun ratedUserIsNotAskedAgain() {
        val uid = People.signUp("+86-13900000101", "Ray").id
        val activity = People.host(BaseTelnonorActivity::class.java).requireActivity()
        val fm = activity.supportFragmentManager
        // Entering the personal world the first time asks for a rating.
        AppScoreCheck.checkMyWorld(activity)
        shadowOf(Looper.getMainLooper()).idle()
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
