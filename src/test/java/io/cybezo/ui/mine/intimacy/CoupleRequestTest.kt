package io.cybezo.ui.mine.intimacy

import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.ui.im.selectFriend.CommonSelectFriendFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.share.ShareFragmentPopup
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user with no couple picks a friend on the relation page; the friend is asked, the card shows the ask waiting, and recalling it empties the card. */
@RunWith(RobolectricTestRunner::class)
class CoupleRequestTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    /** She taps [v] once it is shown and enabled. */
    private fun tapShown(v: View) { waitFor("${v.resources.getResourceEntryName(v.id)} shown") { v.isShown && v.isEnabled }; assertTrue(v.performClick()) }

    @Test
    fun pickedFriendIsAskedToBeTheCouple() {
        // Her friend Cal is already Dan's couple.
        val cal = People.signUp("+86-13901221007", "Cal").id
        val dan = People.signUp("+86-13901221008", "Dan").id
        StubServer.im.befriend(cal, dan)
        StubServer.intimacies.ask(cal, dan, 0)
        StubServer.intimacies.answer(dan, cal, true)
        val ben = People.signUp("+86-13900000492", "Ben").id
        val ann = People.signUp("+86-13900000491", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ann, cal)
        val activity = MainScreen.open()
        val fm = activity.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        // The chat engine the main screen starts syncs Ann's friends.
        waitFor("Ann's friends synced") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) != null } }
        fun <T : Fragment> shown(page: Class<T>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(activity.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The relations entry takes a tap once her drawer's details have come.
        waitFor("the relations entry") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)
        waitFor("the relation page") { all(fm).any { it is RelationFragment && it.view != null } }
        val page = all(fm).single { it is RelationFragment }.requireView()
        waitFor("Ann's relations") { StubServer.served("GET /app/im/web/friend/intimacy/list") > 0 }
        // The card takes a tap once her relations have come and it is drawn empty.
        waitFor("the empty couple card") { page.findViewById<View>(R.id.imgAddLover).visibility == View.VISIBLE && page.findViewById<View>(R.id.lytLoverBg).hasOnClickListeners() }
        /** She taps the empty couple card, picks [name] and sends. */
        fun pick(name: String) {
            tapShown(page.findViewById(R.id.lytLoverBg))
            waitFor("the friend picker") { all(fm).any { it is CommonSelectFriendFragment && it.view != null } }
            val rows = all(fm).last { it is CommonSelectFriendFragment }.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyclerView)
            fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { name in texts(it) }
            waitFor("$name in the picker") { row() != null }
            row()!!.performClick()
            tapShown(activity.window.decorView.findViewById(R.id.addBtn))
        }
        // Cal is taken: she is told he may have one couple only, and nothing is asked.
        pick("Cal")
        waitFor("the note") { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18n("user_re_only1_cp")) }
        assertTrue(StubServer.intimacies.asked(ann, 0).isEmpty())
        waitFor("the picker closed") { all(fm).none { it is CommonSelectFriendFragment } }
        // The app's taps count 800 ms apart.
        Thread.sleep(850)
        pick("Ben")

        waitFor("the ask on the server") { StubServer.intimacies.asked(ann, 0).isNotEmpty() }
        assertEquals(listOf(ben to 0), StubServer.intimacies.asked(ann, 0))
        // The card shows Ben behind the waiting cover.
        waitFor("the waiting couple card") {
            page.findViewById<View>(R.id.lytLoverCover).visibility == View.VISIBLE &&
                page.findViewById<View>(R.id.imgAddLover).visibility == View.GONE
        }

        // Ann recalls the ask: the card is empty again and Ben has nothing to answer.
        tapShown(page.findViewById(R.id.unBindBnt))
        fun confirmBox() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the question") { confirmBox() != null }
        tapShown(confirmBox()!!.findViewById(io.telnonor.lite.modules.common.R.id.tvRight))
        waitFor("the ask gone") { StubServer.intimacies.asked(ann, 0).isEmpty() }
        waitFor("the empty couple card again") { page.findViewById<View>(R.id.imgAddLover).visibility == View.VISIBLE }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test fun familyAddSlotAsksAFriend() = addSlotAsks(R.id.rvFamily, 2, "+86-13900000494", "+86-13900000493")

    @Test fun bestFriendAddSlotAsksAFriend() = addSlotAsks(R.id.rvBrother, 1, "+86-13900000496", "+86-13900000495")

    /** Ann's best friend Ben: his tile opens their relation's page, and his card's settings name the relation. */
    @Test
    fun bestFriendsPageAndCardShowTheRelation() {
        val ben = People.signUp("+86-13900000498", "Ben").id
        val ann = People.signUp("+86-13900000497", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.intimacies.ask(ann, ben, 1)
        StubServer.intimacies.answer(ben, ann, true)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun <T : Fragment> shown(page: Class<T>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The relations entry takes a tap once her drawer's details have come.
        waitFor("the relations entry") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)
        fun benTile() = (shown(RelationFragment::class.java, R.id.rvBrother) as ViewGroup?)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }?.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben's tile") { benTile() != null }
        // She hides her relations from others with the page's switch: Ben sees none of hers, her page keeps his tile.
        val open = shown(RelationFragment::class.java, R.id.switchOpen) as io.cybezo.utwidget.UTSwitchView
        waitFor("the switch on") { open.getCurrentState() }
        val lists = StubServer.served("GET /app/im/web/friend/intimacy/list")
        (open as ViewGroup).getChildAt(0).performClick()
        waitFor("her relations hidden on the server") { !StubServer.intimacies.of(ben, ann)["enabled"].asBoolean }
        assertTrue(StubServer.intimacies.of(ben, ann)["girlFriends"].asJsonArray.isEmpty && !open.getCurrentState())
        waitFor("Ben's tile after the page's reload") { StubServer.served("GET /app/im/web/friend/intimacy/list") > lists && benTile() != null }
        benTile()!!.performClick()
        fun text(page: Class<out Fragment>, id: Int) = (shown(page, id) as android.widget.TextView?)?.text?.toString()
        waitFor("their page") { text(RelationDetailFragment::class.java, R.id.userName2) == "Ben" }
        assertEquals(i18n("user_relation_bff"), text(RelationDetailFragment::class.java, R.id.titleTv))
        tap(RelationDetailFragment::class.java, R.id.avatar2)
        tap(io.telnonor.lite.mine.UserInfoFragment::class.java, R.id.imgSetting)
        waitFor("the relation on his card") { text(io.cybezo.ui.mine.user.UserSettingFragment::class.java, R.id.tvRelation) == i18n("user_relation_bff") }
    }

    /** From their relation's page Ann removes Ben as her best friend: the relation ends on the server and the page closes. */
    @Test
    fun bestFriendIsRemovedFromTheirPage() {
        val ben = People.signUp("+86-13901221004", "Ben").id
        val ann = People.signUp("+86-13901221005", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.intimacies.ask(ann, ben, 1)
        StubServer.intimacies.answer(ben, ann, true)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun <T : Fragment> shown(page: Class<T>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        waitFor("the relations entry") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)
        fun benTile() = (shown(RelationFragment::class.java, R.id.rvBrother) as ViewGroup?)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }?.firstOrNull { "Ben" in texts(it) }
        waitFor("Ben's tile") { benTile() != null }
        benTile()!!.performClick()
        waitFor("their page") { (shown(RelationDetailFragment::class.java, R.id.userName2) as android.widget.TextView?)?.text?.toString() == "Ben" }
        tap(RelationDetailFragment::class.java, R.id.titleMoreBtn)
        fun entry() = (all(fm).lastOrNull { it is io.cybezo.ui.dialog.UTMenuSelectorDialog }?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.utMenuDialogRv))
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("user_re_remove") in texts(it) } }
        waitFor("the menu's remove") { entry()?.isShown == true }
        entry()!!.performClick()
        fun confirmBox() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        // She answers once the menu has slid away.
        waitFor("the question") { confirmBox()?.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft)?.isShown == true && all(fm).none { it is io.cybezo.ui.dialog.UTMenuSelectorDialog } }
        confirmBox()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft).performClick()
        waitFor("the relation gone") { StubServer.intimacies.between(ann, ben) == null }
        waitFor("their page closed") { all(fm).none { it is RelationDetailFragment } }
    }

    /** Ann opens her relations from the Me page, taps the add slot of the list [list] (relation [type]), picks Ben in the share sheet and sends. */
    private fun addSlotAsks(list: Int, type: Int, benPhone: String, annPhone: String) {
        val ben = People.signUp(benPhone, "Ben").id
        val ann = People.signUp(annPhone, "Ann").id
        StubServer.im.befriend(ann, ben)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun <T : Fragment> shown(page: Class<T>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun <T : Fragment> tap(page: Class<T>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The relations entry takes a tap once her drawer's details have come.
        waitFor("the relations entry") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.relationView)
        fun rows(page: Class<out Fragment>, id: Int) = (shown(page, id) as ViewGroup?)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
        fun tiles() = rows(RelationFragment::class.java, list)
        waitFor("the add slot") { tiles().any { it.findViewById<View>(R.id.imgAdd).isShown } }
        tiles().single { it.findViewById<View>(R.id.imgAdd).isShown }.performClick()

        fun benTile() = rows(ShareFragmentPopup::class.java, R.id.shareToFriendSc).singleOrNull { "Ben" in texts(it) }
        waitFor("Ben in the share sheet's friend row and its ways") { benTile()?.isShown == true && rows(ShareFragmentPopup::class.java, R.id.shareToWay).isNotEmpty() }
        benTile()!!.performClick()
        tap(ShareFragmentPopup::class.java, R.id.shareBtn)
        fun question() = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.tvRight)
        waitFor("the question") { question()?.isShown == true }
        question()!!.performClick()
        waitFor("the ask on the server") { StubServer.intimacies.asked(ann, type).isNotEmpty() }
        assertEquals(listOf(ben to 0), StubServer.intimacies.asked(ann, type))
        waitFor("Ben's tile waiting") { tiles().any { "Ben" in texts(it) && it.findViewById<View>(R.id.tvWait).isShown } }
    }
}
