package io.telnonor.lite.im

import android.view.View
import android.widget.EditText
import io.telnonor.lite.im.group.IMGroupCreateFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 62: a user creates a public group at a place once name, intro and entry condition are long enough; it is theirs on the server and in their chats. */
@RunWith(RobolectricTestRunner::class)
class GroupCreateTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() = IMMgr.destroy()

    @Test
    fun publicGroupIsCreatedAtThePlace() {
        val ann = People.signUp("+86-13900000621", "Ann")
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As the chat list's "create group" opens it, for a place of Ann's.
        NavService.imNav.openGroupCreateFragment("im_conversation", PlaceInfo(userPathName = "Fragrant Hills", longitude = 116.19, latitude = 39.99))
        waitFor("the group form") { fm.fragments.any { it is IMGroupCreateFragment && it.view != null } }
        val form = fm.fragments.single { it is IMGroupCreateFragment }.requireView()
        val create = form.findViewById<View>(R.id.btn)
        // The page turns the public switch on a moment after it opens.
        waitFor("the public switch on") { form.findViewById<io.cybezo.utwidget.UTSwitchView>(R.id.switchPublicGroup).getCurrentState() }

        form.findViewById<EditText>(R.id.edtName).setText("Hill walkers")
        form.findViewById<EditText>(R.id.editRequire).setText("Good shoes")
        form.findViewById<EditText>(R.id.edtDetails).setText("Short")
        // An intro under ten characters keeps the group from being made.
        assertFalse(create.isEnabled)
        form.findViewById<EditText>(R.id.edtDetails).setText("We walk the hills each weekend")
        assertTrue(create.isEnabled)
        create.performClick()

        waitFor("the group on the server") { StubServer.groups.ownedBy(ann.id).isNotEmpty() }
        val group = StubServer.groups.ownedBy(ann.id).single()
        assertEquals("Hill walkers", group.name)
        assertEquals("Good shoes", group.entryCondition)
        assertTrue(group.public)
        assertEquals(39.99, group.latitude!!, 1e-9)
        waitFor("the group among Ann's chats") {
            runBlocking { IMMgr.db.sessionDao().getSessionBySessionId("1_${group.id}") }?.name == "Hill walkers"
        }
    }
}
