package io.telnonor.lite.mine

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import org.junit.After
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import io.telnonor.lite.app.IconSwitcher
import io.telnonor.lite.common.Constant
import io.telnonor.lite.sinkmodule.R
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher icon is switched by its activity alias; a members' icon is taken back from a non-member as she opens the app. */
@RunWith(RobolectricTestRunner::class)
class ChangeIconTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun enabledIcons() = (1..12).filter {
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "io.cybezo.ui.login.LaunchActivityIcon$it")) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    /** Work left queued on the main thread at the close would stop Compose for the next class (see HuntPrizesTest): run it. */
    @After fun signOut() { MainScreen.close(); UserCenter.getInstance(app).logout(); IMMgr.destroy(); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun everyonesIconIsSwitchedInFromItsCard() {
        People.signUp("+86-13901174003", "Ico")
        val fm = MainScreen.open().supportFragmentManager
        fun tap(what: String, find: () -> View?) {
            waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }
            find()!!.performClick()
        }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        tap("her avatar on the map") { page(MapMainFragment::class.java)?.findViewById(R.id.mapUser) }
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(R.id.imgSetting) }
        // The icon row offers the server's twelve; she swipes it along to the sixth, everyone's.
        fun row() = page(MineFragment::class.java)?.findViewById<RecyclerView>(R.id.rvIcon)
        waitFor("the icons") { row()?.adapter?.itemCount == 12 }
        row()!!.scrollToPosition(5)
        tap("the sixth icon") { row()?.findViewHolderForAdapterPosition(5)?.itemView }
        waitFor("its card") { (page(ChangeIconFragment::class.java)?.findViewById<TextView>(R.id.tv_icon_id))?.text?.toString() == "icon 6" }
        tap("use it") { page(ChangeIconFragment::class.java)?.findViewById(R.id.btn_icon_use) }
        assertEquals(listOf(6), enabledIcons())
        assertEquals(6, UTSPStore.getInt(Constant.iconKey, 0))
    }

    @Test
    fun membersIconGoesBackToTheFirstForANonMember() {
        People.signUp("+86-13900000081", "Mia")
        // Her phone shows a members' icon (3), chosen while she was a member; she opens the app.
        assertTrue(IconSwitcher.switchIcon(app, 3))
        UTSPStore.put(Constant.iconKey, 3)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("the first icon back") { enabledIcons() == listOf(1) }
        assertEquals(listOf(1), enabledIcons())
        assertEquals(1, UTSPStore.getInt(Constant.iconKey, 0))
    }
}
