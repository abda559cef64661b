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
import io.telnonor.lite.mine.step.StepsMainFragment
import io.telnonor.lite.mine.step.StepsShareFragment
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.usercenter.DrawerFragmentV2
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The share sheet of the user's QR code copies a link that the server resolves to the user's friend invitation. */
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
        val fm = main.supportFragmentManager
        fun shown(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        // Map -> friends -> add friends -> her QR code.
        tap(MapMainFragment::class.java, R.id.btn_friends)
        waitFor("the add-friends entry") { (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as ViewGroup?)?.getChildAt(0) != null }
        (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as ViewGroup).getChildAt(0).performClick()
        tap(AddFriendsFragment::class.java, R.id.qrCodeItem)
        tap(QRCodeFragment::class.java, R.id.shareBnt)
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

    /** Ann taps the friends page's family slot, picks Cid and takes him back, picks Ben in the share sheet's friend row and sends: only Ben is asked to be her family. */
    @Test
    fun friendPickedInTheShareRowIsAskedToBeFamily() {
        val ben = People.signUp("+86-13900000903", "Ben")
        val cid = People.signUp("+86-13901214031", "Cid")
        val ann = People.signUp("+86-13900000902", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cid.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        val friends = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(R.id.btn_friends)
        waitFor("the friends button") { friends.isShown && friends.isEnabled }
        friends.performClick()
        fun items(id: Int, page: Class<*>) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<ViewGroup>(id)
            ?.let { row -> (0 until row.childCount).map { row.getChildAt(it) } }.orEmpty()
        fun family() = items(R.id.relationFriendLay, DiscoverFriendsFr::class.java)
        waitFor("the family slot") { family().any { it.isShown && i18n("user_relation_family") in texts(it) } }
        family().single { i18n("user_relation_family") in texts(it) }.performClick()

        fun ben() = items(R.id.shareToFriendSc, ShareFragmentPopup::class.java).singleOrNull { "Ben" in texts(it) }
        fun cid() = items(R.id.shareToFriendSc, ShareFragmentPopup::class.java).singleOrNull { "Cid" in texts(it) }
        waitFor("Ben and Cid in the share sheet's friend row") { ben()?.isShown == true && cid()?.isShown == true }
        val sheet = all(fm).single { it is ShareFragmentPopup }.requireView()
        val send = sheet.findViewById<View>(R.id.shareBtn)
        // She picks Cid by mistake and takes it back: nobody chosen, no send button.
        cid()!!.performClick()
        waitFor("Cid chosen") { cid()!!.findViewById<View>(R.id.choiceHint).isShown && send.isShown }
        Thread.sleep(350)
        cid()!!.performClick()
        waitFor("Cid taken back") { !cid()!!.findViewById<View>(R.id.choiceHint).isShown && !send.isShown }
        ben()!!.performClick()
        // The person sends once the sheet shows its ways too (the send goes through the friends' way).
        waitFor("Ben chosen") { ben()!!.findViewById<View>(R.id.choiceHint).isShown && send.isShown && sheet.findViewById<ViewGroup>(R.id.shareToWay).childCount > 0 }
        send.performClick()
        fun question() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.tvRight)
        waitFor("the question") { question()?.isShown == true }
        question()!!.performClick()
        waitFor("the ask on the server") { StubServer.intimacies.asked(ann.id, 2).isNotEmpty() }
        assertEquals(listOf(ben.id to 0), StubServer.intimacies.asked(ann.id, 2))
        waitFor("Ben's family card waiting") { family().any { it.findViewById<View>(R.id.toBeConfirmedTxt)?.isShown == true } }
    }

    /** From her steps page Ann opens the steps share card and copies its link: it leads to her friend invitation. */
    @Test
    fun stepsCardLinkLeadsToHerInvitation() {
        val ann = People.signUp("+86-13900000904", "Ann")
        shadowOf(app).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION)
        // The steps page's falling bodies animate every frame: frames follow the clock the test moves.
        ShadowChoreographer.setPaused(true)
        val fm = MainScreen.open().supportFragmentManager
        fun tap(page: Class<*>, id: Int) {
            fun v() = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
            waitFor(app.resources.getResourceEntryName(id)) { v() != null }
            v()!!.performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The steps card takes a tap once her drawer's details have come.
        waitFor("the steps card") { all(fm).lastOrNull { it is DrawerFragmentV2 && it.view != null }?.view?.findViewById<View>(R.id.stepView)?.hasOnClickListeners() == true }
        tap(DrawerFragmentV2::class.java, R.id.stepView)
        tap(StepsMainFragment::class.java, R.id.btnMore)
        // The person taps once the card is drawn and shows its ways (the copy takes its picture: before its first layout it has no size).
        waitFor("the card and its ways") { all(fm).any { it is StepsShareFragment && it.view?.findViewById<View>(R.id.shareV)?.isLaidOut == true && it.view?.findViewById<ViewGroup>(R.id.shareToWay)?.childCount ?: 0 > 0 } }
        tap(StepsShareFragment::class.java, R.id.copyLinkShare)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        waitFor("the link copied") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("/u/") == true }
        val share = StubServer.shares.resolve(Uri.parse(clipboard.primaryClip!!.getItemAt(0).text.toString()).lastPathSegment!!)!!
        val page = JsonParser.parseString(share.content).asJsonObject
        assertEquals(listOf(ann.id, "share/qrFriend", "stepCount"), listOf(share.uid, page["page_url"].asString, page["shareType"].asString))
    }
}
