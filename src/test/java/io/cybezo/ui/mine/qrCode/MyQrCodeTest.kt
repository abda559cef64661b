package io.cybezo.ui.mine.qrCode

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.telnonor.lite.map.main.MapMainFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The my-QR-code page, from the home map's menu, shows the signed-in user's id and name; tapping the id card copies the id. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun showsAndCopiesTheUsersId() {
        val uid = People.signUp("+86-13901179011", "Quinn").id
        val app = RuntimeEnvironment.getApplication()
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("the menu on the map") { fm.fragments.lastOrNull { it is MapMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.common.R.id.iv_menu) }
        tap("my QR code in the menu") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(io.telnonor.lite.modules.common.R.id.rl_qr_code) }
        waitFor("the QR code page") { fm.fragments.any { it is QRCodeFragment && it.isResumed } }
        val page = fm.fragments.single { it is QRCodeFragment }.requireView()
        assertEquals("ID: $uid", page.findViewById<TextView>(R.id.idTv).text.toString())
        assertEquals("Quinn", page.findViewById<TextView>(R.id.nameTv).text.toString())

        tap("the id card") { page.findViewById(R.id.rootView2) }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(uid.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
