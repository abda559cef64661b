package io.telnonor.lite.mine

import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import androidx.fragment.app.Fragment
import io.cybezo.MainScreen
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.RemarkFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import android.widget.TextView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A friend's profile card shows the friend's name, ID and mood as the server has them, the drawer their
 * close relations; a remark saved from the card's settings takes the headline.
 */
@RunWith(RobolectricTestRunner::class)
class UserCardTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun friendsCardShowsNameAndId() {
        val ben = People.signUp("+86-13900000481", "Ben").id
        val ann = People.signUp("+86-13900000482", "Ann").id
        val kim = People.signUp("+86-13900000483", "Kim").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(kim, ben)
        StubServer.intimacies.ask(ben, kim, 1)
        StubServer.intimacies.answer(kim, ben, true)
        StubServer.moods.set(ben, JsonObject().apply { addProperty("emotionCode", 3) })
        val fm = MainScreen.open().supportFragmentManager
        People.openFriendsCard(fm, "Ben")
        waitFor("the card") { fm.fragments.any { it is UserInfoFragment && it.view != null } }
        val card = fm.fragments.single { it is UserInfoFragment }.requireView()
        waitFor("the friend's name") { card.findViewById<TextView>(R.id.tvNickname).text.toString() == "Ben" }
        assertEquals("ID: $ben", card.findViewById<TextView>(R.id.tvID).text.toString())
        // No remark: the second name line stays hidden.
        assertEquals(View.GONE, card.findViewById<View>(R.id.tvName).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.moodIm).visibility)
        // The drawer shows Ben's best friend.
        waitFor("the drawer's relations") { card.findViewById<View>(R.id.relationView)?.isShown == true }

        tapShown(card.findViewById(R.id.imgSetting))
        waitFor("the settings") { fm.fragments.any { it is UserSettingFragment && it.view != null } }
        tapShown(fm.fragments.single { it is UserSettingFragment }.requireView().findViewById(R.id.lytRemark))
        waitFor("the remark page") { fm.fragments.any { it is RemarkFragment && it.view != null } }
        val remark = fm.fragments.single { it is RemarkFragment }.requireView()
        // A remark of 36 characters is over the limit: the page says so and save is off.
        remark.findViewById<EditText>(R.id.edtRemark).setText("B".repeat(36))
        assertTrue(remark.findViewById<View>(R.id.tvErrorTips).isShown && !remark.findViewById<View>(R.id.btnSave).isEnabled)
        remark.findViewById<EditText>(R.id.edtRemark).setText("Benny")
        tapShown(remark.findViewById(R.id.btnSave))
        waitFor("the remark on the card") { card.findViewById<TextView>(R.id.tvNickname).text.toString() == "Benny" }
        assertTrue(card.findViewById<TextView>(R.id.tvName).text.endsWith("Ben"))
    }

    /** She taps [v] once it is shown and enabled. */
    private fun tapShown(v: View) { waitFor("${v.resources.getResourceEntryName(v.id)} shown") { v.isShown && v.isEnabled }; assertTrue(v.performClick()) }

    @Test
    fun friendIsStarredThenDeletedFromHerFriendsList() {
        val ben = People.signUp("+86-13900000484", "Ben").id
        val ann = People.signUp("+86-13900000485", "Ann").id
        StubServer.im.befriend(ann, ben)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        People.openFriendsCard(fm, "Ben")
        fun shown(page: Class<out Fragment>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(UserInfoFragment::class.java, R.id.imgSetting)
        // She stars Ben first (the switch's track takes the tap).
        waitFor("the star switch") { shown(UserSettingFragment::class.java, R.id.switchStar) != null }
        (shown(UserSettingFragment::class.java, R.id.switchStar) as android.view.ViewGroup).getChildAt(0).performClick()
        waitFor("Ben starred") { StubServer.im.setting(ann, ben, "star") == true }
        tap(UserSettingFragment::class.java, R.id.btnDelete)
        fun question() = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.rightTv)
        waitFor("the question") { question()?.isShown == true }
        question()!!.performClick()
        waitFor("Ben no longer her friend") { ben !in StubServer.im.friendsOf(ann) && shown(UserSettingFragment::class.java, R.id.btnDelete) == null }
        assertTrue(ann !in StubServer.im.friendsOf(ben))
    }

    /** Ben's world is still locked; from his card she reminds him to unlock it, and the card says she did. */
    @Test
    @Config(instrumentedPackages = ["io.telnonor.sandbox.worldreminder"])
    fun sheRemindsAFriendToUnlockHisWorld() {
        val ben = People.signUp("+86-13901163011", "Ben").id
        val ann = People.signUp("+86-13901163012", "Ann").id
        StubServer.im.befriend(ann, ben)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        People.openFriendsCard(fm, "Ben")
        fun shown(page: Class<out Fragment>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        // The card first shows the locked world's own state, whose button does nothing, until his card is loaded.
        // The card is drawn anew once his places come (a tap before that lands on a card then replaced).
        fun cards() = fm.fragments.lastOrNull { it is UserInfoFragment }?.view?.findViewById<android.view.ViewGroup>(R.id.worldViewContainer)?.getChildAt(0)?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitFor("the reminder button") { shown(UserInfoFragment::class.java, R.id.btnUnlock)?.let { io.cybezo.utwidget.utils.i18n("world_notify_txt") in People.texts(it) } == true
            && cards()?.let { !it.isLayoutRequested && ((it.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.singleOrNull() as? io.cybezo.ui.mine.view.WorldCardData)?.userPlace != null } == true }
        tap(UserInfoFragment::class.java, R.id.btnUnlock)
        waitFor("her reminder sent") { StubServer.social.worldReminders[ben].orEmpty().contains(ann) }
        waitFor("the card saying so") { shown(UserInfoFragment::class.java, R.id.btnUnlockDisabled) != null && shown(UserInfoFragment::class.java, R.id.btnUnlock) == null }
    }
}
