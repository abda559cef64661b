package io.cybezo.ui.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 53: a user picks a mood and saves it: the server keeps that mood for them. */
@RunWith(RobolectricTestRunner::class)
class MoodSaveTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun pickedMoodIsSaved() {
        val uid = People.signUp("+86-13900000531", "Ann").id
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        NavService.appNav.openMyMood("me")
        waitFor("the mood sheet") { fm.fragments.any { it is MyMoodFr && it.view != null } }
        val page = fm.fragments.single { it is MyMoodFr }.requireView()
        val moods = page.findViewById<RecyclerView>(R.id.moodRr)
        // The third of the eight moods, then save.
        waitFor("the moods") { moods.findViewHolderForAdapterPosition(2) != null }
        waitFor("the mood animation") { page.findViewById<LottieAnimationView>(R.id.lottieIm).composition != null }
        moods.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        page.findViewById<View>(R.id.saveBtn).performClick()

        waitFor("the mood on the server") { StubServer.moods.of(uid) != null }
        assertEquals(3, StubServer.moods.of(uid)!!["emotionCode"].asInt)
    }
}
