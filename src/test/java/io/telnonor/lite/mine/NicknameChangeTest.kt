package io.telnonor.lite.mine

import android.widget.EditText
import android.view.View
import android.widget.TextView
import io.telnonor.lite.map.main.MapMainFragment
import io.cybezo.MainScreen
import io.cybezo.ui.mine.user.NickModifyFragment
import io.cybezo.ui.mine.user.SexModifyFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import io.cybezo.utwidget.utils.i18n
import org.junit.After
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user renames themselves; the name goes to the server, and into the app, with its extra spaces taken out; a name of spaces only is refused. */
@RunWith(RobolectricTestRunner::class)
class NicknameChangeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun newNameIsSavedTidied() {
        val uid = People.signUp("+86-13901174001", "Ann").id
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun me() = fm.fragments.lastOrNull { it is MeFragment && it.isResumed }?.view
        tap("her avatar on the map") { fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(R.id.mapUser) }
        tap("her name on the Me page") { me()?.findViewById<TextView>(R.id.tvNickname)?.takeIf { it.text.toString() == "Ann" } }
        waitFor("the name page") { fm.fragments.any { it is NickModifyFragment && it.view != null } }
        val page = fm.fragments.single { it is NickModifyFragment }.requireView()
        assertEquals("Ann", page.findViewById<EditText>(R.id.edtName).text.toString())

        // A name of spaces only is refused with a note, and nothing is sent.
        page.findViewById<EditText>(R.id.edtName).setText("   ")
        tap("save") { page.findViewById(R.id.btnSave) }
        waitFor("the empty-name note") { ShadowToast.getLatestToast()?.view?.let(People::texts) == listOf(i18n("common_input_empty_note")) }
        assertEquals("Ann", StubServer.accounts.profile(uid)["nickname"].asString)
        Thread.sleep(850)
        page.findViewById<EditText>(R.id.edtName).setText("  Ada   Lovelace ")
        tap("save") { page.findViewById(R.id.btnSave) }

        waitFor("the new name on the server") { StubServer.accounts.profile(uid)["nickname"].asString == "Ada Lovelace" }
        waitFor("the new name in the app") { People.center.currUser!!.profile!!.nickname == "Ada Lovelace" }
        waitFor("the new name on her Me page") { me()?.findViewById<TextView>(R.id.tvNickname)?.text?.toString() == "Ada Lovelace" }
    }
    /** She picks her gender on its page from the Me page's gender mark; once saved, the same pick leaves save off. */
    @Test
    fun genderIsSavedOnce() {
        val uid = People.signUp("+86-13901216001", "Gia").id
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(R.id.mapUser) }
        // The mark answers once her profile is on the Me page.
        tap("her gender mark") { page(MeFragment::class.java)?.findViewById<View>(R.id.imgSex)?.takeIf { it.hasOnClickListeners() } }
        waitFor("the gender page, save off") { page(SexModifyFragment::class.java)?.findViewById<View>(R.id.btnSave)?.isEnabled == false }
        tap("female") { page(SexModifyFragment::class.java)?.findViewById(R.id.btnFemale) }
        tap("save") { page(SexModifyFragment::class.java)?.findViewById(R.id.btnSave) }
        waitFor("her gender on the server") { StubServer.accounts.profile(uid)["sex"].asString == "FEMALE" }
        waitFor("save off again") { page(SexModifyFragment::class.java)?.findViewById<View>(R.id.btnSave)?.isEnabled == false }
        Thread.sleep(850)
        tap("female again") { page(SexModifyFragment::class.java)?.findViewById(R.id.btnFemale) }
        assertFalse(page(SexModifyFragment::class.java)!!.findViewById<View>(R.id.btnSave).isEnabled)
    }
}
