package io.telnonor.lite.mine

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.common.LanguageMgr
import io.cybezo.utwidget.utils.TextResMgr
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import android.os.Looper
import java.security.Permission
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's language: the texts staff set for each language come from the config files at the app's start;
 * she sees them in English, picks German on the language page, the app starts again and shows them in German.
 */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        // As a new process has them: no texts set, the language read again.
        listOf("en", "de").forEach { StubServer.content.setTexts(it, emptyMap()) }
        TextResMgr.init(emptyMap())
        LanguageMgr.isInit = false
    }

    /** She taps the app's icon (or the app starts again): the launch screen hands her on to the main screen. */
    private fun start(intent: android.content.Intent? = null): MainActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).also { MainScreen.opened += it }.setup().get()
        return MainScreen.open(shadowOf(launch).nextStartedActivity)
    }

    private fun settingsTexts(main: MainActivity): List<String> {
        fun page(type: Class<out Fragment>) = main.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun tap(type: Class<out Fragment>, id: Int) {
            waitFor("${main.resources.getResourceEntryName(id)} on ${type.simpleName}") { page(type)?.findViewById<View>(id)?.isShown == true }
            page(type)!!.findViewById<View>(id).performClick()
        }
        waitFor("the home map") { page(MapMainFragment::class.java)?.isShown == true }
        tap(MapMainFragment::class.java, io.telnonor.lite.sinkmodule.R.id.mapUser)
        tap(MeFragment::class.java, io.telnonor.lite.sinkmodule.R.id.imgSetting)
        tap(MineFragment::class.java, io.telnonor.lite.sinkmodule.R.id.itemSettings)
        waitFor("the settings page") { page(SettingsFragment::class.java) != null }
        return People.texts(page(SettingsFragment::class.java)!!.findViewById(io.telnonor.lite.modules.user.R.id.itemLanguage))
    }

    @Test
    fun herTextsComeInTheLanguageShePicks() {
        StubServer.content.setTexts("en", mapOf("common_setting_system_title" to "Language", "common_german_title" to "German", "common_english_title" to "English"))
        StubServer.content.setTexts("de", mapOf("common_setting_system_title" to "Sprache", "common_german_title" to "Deutsch"))
        People.signUp("+86-13900000776", "Lea")
        val main = start()
        assertEquals(listOf("English", "Language"), settingsTexts(main))

        main.supportFragmentManager.fragments.last { it is SettingsFragment }.requireView()
            .findViewById<View>(io.telnonor.lite.modules.user.R.id.itemLanguage).apply { assertTrue(isShown && isEnabled) }.performClick()
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
        fun german() = root(main.supportFragmentManager.fragments.lastOrNull { it is LanguageFragment }?.view)?.semanticsOwner
            ?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "German" } == true }
        waitFor("German on the language page") { german()?.config?.getOrNull(SemanticsActions.OnClick) != null }
        // The app starts again in the language picked (MainActivity's receiver): its process's exit can't be had in
        // the test's JVM, so it is stopped there, and the restart goes on as the new process does.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        var exits = 0
        try {
            german()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Each main screen still in the JVM (earlier tests' too) hears the change and restarts the app.
            while (true) try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); break } catch (e: SecurityException) { exits++ }
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue("the app's restart", exits > 0)
        val restart = shadowOf(main).nextStartedActivity
        MainScreen.close()
        assertEquals(listOf("Deutsch", "Sprache"), settingsTexts(start(restart)))
    }
}
