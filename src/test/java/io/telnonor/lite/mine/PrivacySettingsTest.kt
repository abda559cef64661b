package io.telnonor.lite.mine

import android.view.View
import android.view.ViewGroup
import io.cybezo.MainScreen
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.map.main.MapMainFragment
import io.cybezo.core.user.UserCenter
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

/** The person taps this view once it is shown and enabled. */
private fun View.tapShown() { waitFor("${runCatching { resources.getResourceEntryName(id) }.getOrDefault("the view")} shown") { isShown && isEnabled }; performClick() }

/** Turning on "hide my phone number" reaches the server and the app's own copy, and the switch stays on; so does turning off being shown to strangers. */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout(); IMMgr.destroy() }

    /** She taps seconds later, once the profile calls of the start (its fetch, the battery mode) and of the page are answered. */
    private fun settled(asked: Int) {
        waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 3 }
        val shown = System.currentTimeMillis()
        waitFor("a moment") { System.currentTimeMillis() > shown + 2000 }
    }

    @Test
    fun hidePhoneSwitchIsSavedAndShown() {
        val uid = People.signUp("+86-13901174004", "Pia").id
        val asked = StubServer.served("POST /app/user/update-info")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun switch(id: Int = R.id.switchHiddenPhone) = fm.fragments.last { it is PrivacyFragment }.requireView().findViewById<UTSwitchView>(id)
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(R.id.imgSetting) }
        tap("settings") { page(MineFragment::class.java)?.findViewById(R.id.itemSettings) }
        tap("privacy") { page(SettingsFragment::class.java)?.findViewById(R.id.itemPrivacy) }
        waitFor("the privacy page") { page(PrivacyFragment::class.java)?.findViewById<View>(R.id.switchHiddenPhone)?.isShown == true }
        assertFalse(switch().getCurrentState())
        settled(asked)

        // The person taps the switch's track.
        tap("the switch's track") { (switch() as ViewGroup).getChildAt(0) }
        waitFor("the setting on the server") {
            StubServer.accounts.profile(uid)["configData"].asJsonObject["privacyHidePhone"]?.asBoolean == true
        }

        // The switch stays on, and the app keeps the setting.
        waitFor("the setting in the app") { People.center.currUser?.profile?.configData?.privacyHidePhone == true }
        assertTrue(switch().getCurrentState())

        // She turns off being shown to strangers: her profile on the server opts out, and the page shows it off when she comes back.
        tap("the strangers switch's track") { (switch(R.id.switchRecommend) as ViewGroup).getChildAt(0) }
        waitFor("the opt-out on the server") { StubServer.accounts.profile(uid)["outFeed"]?.asBoolean == true }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the privacy page gone") { fm.fragments.none { it is PrivacyFragment } }
        tap("privacy") { page(SettingsFragment::class.java)?.findViewById(R.id.itemPrivacy) }
        waitFor("the privacy page again") { page(PrivacyFragment::class.java)?.findViewById<View>(R.id.switchRecommend)?.isShown == true }
        settled(asked)
        assertFalse(switch(R.id.switchRecommend).getCurrentState())
    }

    /** She hides her friend list on the privacy page; a friend who opens her card from his friends and taps its friends button is told so, and her list stays shut. */
    @Test
    fun hiddenFriendListStaysShut() {
        val ben = People.signUp("+86-13900000802", "Ben")
        val pia = People.signUp("+86-13900000803", "Pia").id
        StubServer.im.befriend(pia, ben.id)
        val asked = StubServer.served("POST /app/user/update-info")
        var fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) { waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }; find()!!.performClick() }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(R.id.imgSetting) }
        tap("settings") { page(MineFragment::class.java)?.findViewById(R.id.itemSettings) }
        tap("privacy") { page(SettingsFragment::class.java)?.findViewById(R.id.itemPrivacy) }
        waitFor("the privacy page") { fm.fragments.any { it is PrivacyFragment && it.view != null } }
        settled(asked)
        (fm.fragments.last { it is PrivacyFragment }.requireView().findViewById<ViewGroup>(R.id.switchHiddenContact)).getChildAt(0).tapShown()
        waitFor("the setting on the server and in the app") { People.center.currUser?.profile?.hideContact == true }
        assertTrue(StubServer.accounts.profile(pia)["hideContact"].asBoolean)
        MainScreen.close()
        IMMgr.destroy()

        // Ben, on his phone, opens her card and taps its friends button.
        People.use(ben)
        fm = MainScreen.open().supportFragmentManager
        People.openFriendsCard(fm, "Pia")
        waitFor("Pia's card") { fm.fragments.any { it is UserInfoFragment && it.view?.findViewById<View>(R.id.imgContact)?.isShown == true } }
        fm.fragments.single { it is UserInfoFragment }.requireView().findViewById<View>(R.id.imgContact).tapShown()
        val tip = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        waitFor("the tip that her list is hidden") { tip()?.let { i18n("general_contact_hidden") in texts(it) } == true }
        // Only his own friend list, which he came by, is open: hers never opened.
        assertEquals(1, fm.fragments.count { it is ContactFragment })
    }
}
