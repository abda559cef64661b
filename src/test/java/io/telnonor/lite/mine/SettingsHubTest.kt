package io.telnonor.lite.mine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import io.cybezo.core.common.LanguageMgr
import io.cybezo.webview.WebViewFragment
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.MessageSettingFragment
import io.telnonor.lite.AccountFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.treasureHunt.release.ReleaseGoldMainFragment
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings hub, opened from the Me page, shows the app's version, opens the message settings, shows
 * the treasure record only once staff give the user that right (the config's auth 4), and signs out; from the Me page,
 * it lists the entrances staff put up, each opening its web page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): View? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isResumed }?.view

    @Test
    fun anEntranceStaffPutUpOpensItsPage() {
        People.signUp("+86-13900000774", "Noa")
        StubServer.content.addEntrance(mapOf(LanguageMgr.currLang to "Help centre"), "https://help.example/faq", 1)
        val main = MainScreen.open()
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("her avatar on the map") { main.page<MapMainFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { main.page<MeFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("the help centre entrance") {
            main.page<MineFragment>()?.findViewById<ViewGroup>(io.telnonor.lite.sinkmodule.R.id.itemContainer)?.children?.firstOrNull { "Help centre" in People.texts(it) }
        }
        waitFor("its web page") { main.page<WebViewFragment>()?.isShown == true }
        assertEquals("https://help.example/faq", main.supportFragmentManager.fragments.last { it is WebViewFragment }.requireArguments().getString("url"))
    }

    @Test
    fun versionMessageSettingsTreasureRecordAndSignOut() {
        val mo = People.signUp("+86-13900000773", "Mo")
        val main = MainScreen.open()
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("her avatar on the map") { main.page<MapMainFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { main.page<MeFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }

        tap("about") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemAbout) }
        waitFor("the about page") { main.page<AboutFragment>() != null }
        assertEquals("Version 1.0.0", main.page<AboutFragment>()!!.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.tvVersion).text.toString())
        main.onBackPressedDispatcher.onBackPressed()

        waitFor("the settings hub again") { main.page<MineFragment>() != null }
        val config = ConfigUtil.config
        tap("settings") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemSettings) }
        waitFor("the settings page and its config") { main.page<SettingsFragment>() != null && ConfigUtil.config !== config }
        assertNotEquals(View.VISIBLE, main.page<SettingsFragment>()!!.findViewById<View>(io.telnonor.lite.modules.user.R.id.releaseGold).visibility)
        tap("message settings") { main.page<SettingsFragment>()?.findViewById(io.telnonor.lite.modules.user.R.id.rlMessageSetting) }
        waitFor("the message settings") { main.page<MessageSettingFragment>() != null }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the settings page again") { main.page<SettingsFragment>() != null }
        main.onBackPressedDispatcher.onBackPressed()

        waitFor("the settings hub, a third time") { main.page<MineFragment>() != null }
        StubServer.content.grant(mo.id, 4)
        // He taps settings again a moment later (the item takes one tap in 800 ms of the clock).
        Thread.sleep(1_000)
        tap("settings again") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemSettings) }
        tap("the treasure record item") { main.page<SettingsFragment>()?.findViewById(io.telnonor.lite.modules.user.R.id.releaseGold) }
        waitFor("the treasure record") { main.page<ReleaseGoldMainFragment>() != null }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the settings page, a second time") { main.page<SettingsFragment>() != null }
        main.onBackPressedDispatcher.onBackPressed()

        waitFor("the settings hub, a fourth time") { main.page<MineFragment>() != null }
        tap("account") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemAccount) }
        waitFor("the account page") { main.page<AccountFragment>() != null }
        val logout = main.page<AccountFragment>()!!.findViewById<View>(io.telnonor.lite.modules.usercenter.R.id.btn_logout)
        assertEquals(View.VISIBLE, logout.visibility)
        tap("sign out") { logout }
        waitFor("the sign-in screen") { shadowOf(main).nextStartedActivity?.component?.className == LaunchActivity::class.java.name }
        assertFalse(UserCenter.getInstance(main).isLogin())
    }

    /** About's update item asks the server for the package published for her install's channel and opens it. */
    @Test
    fun updateOpensThePackagePublishedForHerChannel() {
        People.signUp("+86-13901163001", "Ute")
        StubServer.content.publish("com.android.vending", "https://store.example/telnonor")
        StubServer.content.publish("", "https://dl.example/telnonor-1.1.0.apk")
        val main = MainScreen.open()
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        tap("her avatar on the map") { main.page<MapMainFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.mapUser) }
        tap("settings on the Me page") { main.page<MeFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.imgSetting) }
        tap("about") { main.page<MineFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemAbout) }
        tap("version update") { main.page<AboutFragment>()?.findViewById(io.telnonor.lite.sinkmodule.R.id.itemUpdate) }
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
        fun update() = root(main.page<VersionFragment>())?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the update button") { update() != null }
        update()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the package opened") { shadowOf(main.application).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://dl.example/telnonor-1.1.0.apk", shadowOf(main.application).nextStartedActivity.dataString)
    }
}
