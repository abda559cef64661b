package io.telnonor.lite.mine

import android.widget.EditText
import android.view.View
import io.cybezo.MainScreen
import io.cybezo.ui.mine.user.NickModifyFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 78: a user renames themselves; the name goes to the server, and into the app, with its extra spaces taken out. */
@RunWith(RobolectricTestRunner::class)
class NicknameChangeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun newNameIsSavedTidied() {
        val uid = People.signUp("+86-13900000781", "Ann").id
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        // As the name on the "me" page opens it.
        host.navToFrag(NickModifyFragment())
        waitFor("the name page") { fm.fragments.any { it is NickModifyFragment && it.view != null } }
        val page = fm.fragments.single { it is NickModifyFragment }.requireView()
        assertEquals("Ann", page.findViewById<EditText>(R.id.edtName).text.toString())

        page.findViewById<EditText>(R.id.edtName).setText("  Ada   Lovelace ")
        page.findViewById<View>(R.id.btnSave).performClick()

        waitFor("the new name on the server") { StubServer.accounts.profile(uid)["nickname"].asString == "Ada Lovelace" }
        waitFor("the new name in the app") { People.center.currUser!!.profile!!.nickname == "Ada Lovelace" }
    }
}
