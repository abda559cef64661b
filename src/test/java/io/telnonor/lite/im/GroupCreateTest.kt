package io.telnonor.lite.im

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.selectFriend.CommonSelectFriendFragment
import io.telnonor.lite.im.group.IMGroupCreateFragment
import io.telnonor.lite.im.group.IMGroupEditNicknameFragment
import io.telnonor.lite.im.group.IMGroupSettingFragment
import io.telnonor.lite.im.group.IMSelectPlaceFragment
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.modules.im.R as ImR
import io.telnonor.lite.modules.map.R as MapR

/**
 * From her chats a user creates a public group at a place near where she stands, with two friends she picks, once
 * name, intro and entry condition are long enough; the group's chat opens, and she renames the group on its page.
 */
@RunWith(RobolectricTestRunner::class)
class GroupCreateTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun groupIsMadeAtThePlaceAndRenamed() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000622", "Ben")
        val cat = People.signUp("+86-13901215003", "Cat")
        val ann = People.signUp("+86-13900000621", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cat.id)
        // Ann's phone stands in Fragrant Hills Park.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9905; longitude = 116.1882; accuracy = 20f; time = System.currentTimeMillis() })
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("Ann's position") { UserLocationManager.get()?.currentLocation != null }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<View>(R.id.imgNewGroup).performClick()

        waitFor("the group form") { fm.fragments.any { it is IMGroupCreateFragment && it.view != null } }
        val form = fm.fragments.single { it is IMGroupCreateFragment }.requireView()
        val create = form.findViewById<View>(ImR.id.btn)
        // The form finds the place where she stands; the page turns the public switch on a moment after it opens.
        waitFor("the place") { "Fragrant Hills Park" in texts(form.findViewById(ImR.id.locationText)) }
        waitFor("the public switch on") { form.findViewById<io.cybezo.utwidget.UTSwitchView>(ImR.id.switchPublicGroup).getCurrentState() }
        // She sets it at another place near her instead: the picker lists them nearest first.
        form.findViewById<View>(ImR.id.locatonRootView).let { waitFor("the location row") { it.isShown && it.isEnabled }; it.performClick() }
        waitFor("the place picker") { fm.fragments.any { it is IMSelectPlaceFragment && it.view != null } }
        val places = fm.fragments.single { it is IMSelectPlaceFragment }.requireView().findViewById<RecyclerView>(ImR.id.rvSelectPlace)
        fun palace() = places.findViewHolderForAdapterPosition(1.also { places.scrollToPosition(it) })?.itemView?.takeIf { "Summer Palace" in texts(it) && it.isShown }
        waitFor("the Summer Palace second") { palace() != null }
        palace()!!.performClick()
        waitFor("the Summer Palace on the form") { fm.fragments.none { it is IMSelectPlaceFragment } && "Summer Palace" in texts(form.findViewById(ImR.id.locationText)) }
        form.findViewById<EditText>(ImR.id.edtName).setText("Hill walkers")
        form.findViewById<EditText>(ImR.id.editRequire).setText("Good shoes")
        form.findViewById<EditText>(ImR.id.edtDetails).setText("Short")
        // An intro under ten characters keeps the group from being made.
        assertFalse(create.isEnabled)
        form.findViewById<EditText>(ImR.id.edtDetails).setText("We walk the hills each weekend")
        assertTrue(create.isEnabled)

        // She picks Ben and Cat (who have no photo) among her friends.
        form.findViewById<View>(ImR.id.shareFriendRootView).performClick()
        waitFor("the friend picker") { fm.fragments.any { it is CommonSelectFriendFragment && it.view != null } }
        val list = fm.fragments.single { it is CommonSelectFriendFragment }.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list.scrollToPosition(i)
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { name in texts(it) }
        }
        for (name in listOf("Ben", "Cat")) {
            // A row takes no tap within 800 ms of its last (its view may be one Ben's row had, reused as the list scrolls).
            waitFor("$name in the picker") { row(name)?.let { System.currentTimeMillis() - it.lastClickTime > 800 } == true }
            row(name)!!.performClick()
        }
        screen.window.decorView.findViewById<View>(R.id.addBtn).performClick()
        waitFor("Ben on the form") { fm.fragments.none { it is CommonSelectFriendFragment } && "Ben" in texts(form) }
        // She scrolls the form's friends along to Cat.
        val strip = form.findViewById<RecyclerView>(ImR.id.shareFriendList)
        waitFor("Cat on the form") { "Cat" in texts(form) || false.also { strip.scrollBy(strip.width / 2, 0) } }
        create.performClick()

        waitFor("the group on the server") { StubServer.groups.ownedBy(ann.id).isNotEmpty() }
        val group = StubServer.groups.ownedBy(ann.id).single()
        assertEquals(setOf(ann.id, ben.id, cat.id), group.members)
        assertEquals("Good shoes", group.entryCondition)
        assertEquals(39.9999, group.latitude!!, 1e-9)
        // A public group is made known first; her OK opens its chat.
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the note") { popup()?.findViewById<View>(CommonR.id.tvOk)?.isShown == true }
        popup()!!.findViewById<View>(CommonR.id.tvOk).performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMGroupChatFragment }.requireView()
        waitFor("the group's name in the title") { "Hill walkers" in texts(chat.findViewById(R.id.group_tv_title_name)) }

        // On the group's page she renames it: the server keeps the name and the page shows it.
        chat.findViewById<View>(R.id.iv_chat_group_info_setting).performClick()
        waitFor("the group's page") { fm.fragments.any { it is IMGroupSettingFragment && it.view != null } }
        val page = fm.fragments.single { it is IMGroupSettingFragment } as IMGroupSettingFragment
        waitFor("the rename button") { page.headerBinding.editNameBnt.isShown }
        page.headerBinding.editNameBnt.performClick()
        waitFor("the name editor") { fm.fragments.any { it is IMGroupEditNicknameFragment && it.view != null } }
        val editor = fm.fragments.single { it is IMGroupEditNicknameFragment }
        editor.requireView().findViewById<EditText>(ImR.id.editView).setText("Hill walkers club")
        screen.window.decorView.findViewById<View>(ImR.id.affirmBnt).performClick()
        waitFor("the new name on the server") { group.name == "Hill walkers club" }
        waitFor("the editor closed") { fm.fragments.none { it is IMGroupEditNicknameFragment } }
        assertTrue("Hill walkers club" in texts(page.headerBinding.groupNameTv))
    }
}
