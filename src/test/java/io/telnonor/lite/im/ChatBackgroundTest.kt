package io.telnonor.lite.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.im.background.IMBackgroundPreviewFragment
import io.telnonor.lite.im.background.IMBackgroundSettingFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 64: a user picks a featured background for the chat with a friend; the server keeps it for that chat. */
@RunWith(RobolectricTestRunner::class)
class ChatBackgroundTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun featuredBackgroundIsSavedForTheChat() {
        val ben = People.signUp("+86-13900000642", "Ben")
        val ann = People.signUp("+86-13900000641", "Ann")
        StubServer.im.befriend(ann.id, ben.id)

        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As the chat's background button opens it.
        NavService.imNav.openBackgroundSettingFragment(ben.id, from = "chat")
        waitFor("the backgrounds") { fm.fragments.any { it is IMBackgroundSettingFragment && it.view != null } }
        val grid = fm.fragments.single { it is IMBackgroundSettingFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The plain default first, then the featured pictures: the person taps the second picture.
        waitFor("the featured pictures") { grid.adapter!!.itemCount == 4 }
        fun tile() = grid.findViewHolderForAdapterPosition(2.also { grid.scrollToPosition(it) })?.itemView
        waitFor("the tile") { tile() != null }
        tile()!!.performClick()

        waitFor("the preview") { fm.fragments.any { it is IMBackgroundPreviewFragment && it.view != null } }
        fm.fragments.single { it is IMBackgroundPreviewFragment }.requireView().findViewById<View>(R.id.btnSave).performClick()

        waitFor("the choice on the server") { StubServer.backgrounds.of(ann.id, ben.id) != null }
        assertEquals(StubServer.start() + "/files/background-beach", StubServer.backgrounds.of(ann.id, ben.id))
    }
}
