package io.cybezo.ui.mine.teenMode

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Teen mode turned on with a password; the next start gives way to the teen screen, which turns it off only for the password. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    /** The app started from its icon: the launcher screen, and the screen it hands on to. */
    private fun start(): Class<*> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        assertTrue(Robolectric.buildActivity(LaunchActivity::class.java).also { MainScreen.opened += it }.setup().get().isFinishing)
        val next = shadowOf(app).nextStartedActivity
        return Class.forName(next.component?.className ?: app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    @Test
    fun teenScreenReplacesTheAppUntilThePasswordIsGiven() {
        // Cai, on the home map, opens the teen mode page from a push's link and turns it on with 2580, typed twice.
        People.signUp("+86-13900000111", "Cai")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/TEEN_MODE?from=push")
        fun shown(page: Class<out Fragment>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("the teen mode page's button") { shown(TeenModeFragment::class.java, R.id.openTeenBnt) != null }
        shown(TeenModeFragment::class.java, R.id.openTeenBnt)!!.performClick()
        waitFor("the password page") { shown(TeenPasswordFragment::class.java, R.id.edtCode) != null }
        val input = shown(TeenPasswordFragment::class.java, R.id.edtCode) as EditText
        input.setText("2580")
        input.setText("2580")
        assertTrue(KVUser.isOpenTeen)

        // She leaves the app; its next start shows the teen screen instead of the map.
        MainScreen.close()
        assertEquals(TeenActivity::class.java, start())
        val teen = Robolectric.buildActivity(TeenActivity::class.java).also { MainScreen.opened += it }.setup().get()
        teen.findViewById<View>(R.id.openTeenBnt).also { assertTrue(it.isShown) }.performClick()
        waitFor("the password on the teen screen") { teen.findViewById<View>(R.id.edtCode)?.isShown == true }
        val code = teen.findViewById<EditText>(R.id.edtCode)
        code.setText("1111")
        assertTrue(KVUser.isOpenTeen)
        assertEquals("", code.text.toString())
        code.setText("2580")
        assertFalse(KVUser.isOpenTeen)

        // With the password given, the app starts to the map again.
        MainScreen.close()
        assertEquals(MainActivity::class.java, start())
    }
}
