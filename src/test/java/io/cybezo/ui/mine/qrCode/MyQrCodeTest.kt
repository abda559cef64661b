package io.cybezo.ui.mine.qrCode

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import io.cybezo.MainScreen
import io.telnonor.lite.nav.NavService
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

/** Job 46: the my-QR-code page shows the signed-in user's id and name; tapping the id card copies the id. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun showsAndCopiesTheUsersId() {
        val uid = People.signUp("+86-13900000461", "Quinn").id
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.appNav.openQrCode("mine")
        waitFor("the QR code page") { fm.fragments.any { it is QRCodeFragment && it.view != null } }
        val page = fm.fragments.single { it is QRCodeFragment }.requireView()
        assertEquals("ID: $uid", page.findViewById<TextView>(R.id.idTv).text.toString())
        assertEquals("Quinn", page.findViewById<TextView>(R.id.nameTv).text.toString())

        page.findViewById<View>(R.id.rootView2).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(uid.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
