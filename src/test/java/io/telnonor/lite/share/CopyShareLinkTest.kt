package io.telnonor.lite.share

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.mine.qrCode.QRCodeFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.nav.NavService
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
import org.robolectric.Shadows.shadowOf

/** Job 90: the share sheet of the user's QR code copies a link that the server resolves to the user's friend invitation. */
@RunWith(RobolectricTestRunner::class)
class CopyShareLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun copiedLinkLeadsToTheUsersInvitation() {
        val ann = People.signUp("+86-13900000901", "Ann")
        val main = MainScreen.open()
        NavService.appNav.openQrCode("mine")
        var qr: View? = null
        waitFor("the QR code page") { qr = all(main.supportFragmentManager).firstOrNull { it is QRCodeFragment }?.view; qr != null }
        qr!!.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.shareBnt).performClick()
        var sheet: View? = null
        waitFor("the share sheet") { sheet = all(main.supportFragmentManager).firstOrNull { it is ShareFragmentPopup }?.view; sheet != null }
        // The person taps once the sheet shows its ways.
        waitFor("the share ways") { sheet!!.findViewById<ViewGroup>(io.telnonor.lite.modules.share.R.id.shareToWay).childCount > 0 }

        sheet!!.findViewById<View>(io.telnonor.lite.modules.share.R.id.copyLinkShare).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the link copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("/u/") == true }
        val link = Uri.parse(clipboard.primaryClip!!.getItemAt(0).text.toString().substringAfterLast(' '))
        val share = StubServer.shares.resolve(link.lastPathSegment!!)!!
        assertEquals(ann.id, share.uid)
        val page = JsonParser.parseString(share.content).asJsonObject
        assertEquals("share/qrFriend", page["page_url"].asString)
        assertEquals(ann.id.toString(), page["userId"].asString)
    }

    /** The friends page's family slot opens the share sheet; Ann picks Ben in its friend row and sends: Ben is asked to be her family. */
    @Test
    fun friendPickedInTheShareRowIsAskedToBeFamily() {
        val ben = People.signUp("+86-13900000903", "Ben")
        val ann = People.signUp("+86-13900000902", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        fun shown(v: View?) = v?.takeIf { it.isShown && it.isEnabled }
        var v: View? = null
        waitFor("the friends button") { v = shown(all(fm).firstOrNull { it is MapMainFragment }?.view?.findViewById(io.telnonor.lite.sinkmodule.R.id.btn_friends)); v != null }
        v!!.performClick()
        // The family slot of her relations on the friends page.
        waitFor("the family slot") {
            val lay = all(fm).lastOrNull { it is DiscoverFriendsFr }?.view?.findViewById<ViewGroup>(io.telnonor.lite.sinkmodule.R.id.relationFriendLay)
            v = lay?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("user_relation_family") in texts(it) } }?.let(::shown); v != null
        }
        v!!.performClick()
        waitFor("Ben in the share sheet's friend row") {
            val row = all(fm).lastOrNull { it is ShareFragmentPopup }?.view?.findViewById<ViewGroup>(io.telnonor.lite.modules.share.R.id.shareToFriendSc)
            v = row?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { "Ben" in texts(it) } }?.let(::shown); v != null
        }
        v!!.performClick()
        waitFor("the share button") { v = shown(all(fm).last { it is ShareFragmentPopup }.view?.findViewById(io.telnonor.lite.modules.share.R.id.shareBtn)); v != null }
        v!!.performClick()
        fun confirmBox() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { confirmBox() != null }
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("Ben asked") { StubServer.intimacies.asked(ann.id, 2).isNotEmpty() }
        assertEquals(listOf(ben.id to 0), StubServer.intimacies.asked(ann.id, 2))
    }
}
