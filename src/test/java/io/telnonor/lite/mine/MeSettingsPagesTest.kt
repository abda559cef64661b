package io.telnonor.lite.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.mine.user.NotificationManagerFragment
import io.cybezo.utwidget.UTSwitchView
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * From the home map, the map's avatar opens the Me page, its settings button the settings, where the
 * notification page keeps the earthquake and new-city switches she turns off, and the privacy page's "who can message
 * me" opens its sheet of choices.
 */
@RunWith(RobolectricTestRunner::class)
class MeSettingsPagesTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun settingsPagesOpenFromTheMap() {
        val uid = People.signUp("+86-13900000771", "Mia").id
        val asked = StubServer.served("POST /app/user/update-info")
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        /** Taps the view [id] on the page of type [T] once the person sees it. */
        fun <T : Fragment> tap(page: Class<T>, id: Int) {
            var v: View? = null
            waitFor("${main.resources.getResourceEntryName(id)} on ${page.simpleName}") {
                v = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById(id)
                v?.isShown == true && v!!.isEnabled
            }
            v!!.performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.imgSetting)
        tap(MineFragment::class.java, R.id.itemSettings)
        tap(SettingsFragment::class.java, R.id.itemNotification)
        fun notifications() = waitFor("the notification switches") {
            all(fm).any { it is NotificationManagerFragment && it.view?.findViewById<View>(R.id.switchAlbum)?.isShown == true }
        }
        notifications()
        /** The person presses back and sees the page of type [page] go. */
        fun back(page: Class<out Fragment>) {
            main.onBackPressedDispatcher.onBackPressed()
            waitFor("${page.simpleName} gone after back") { all(fm).none { page.isInstance(it) } }
        }
        // She turns off the earthquake warning and the new-city notice (each switch's track takes the tap); her profile on
        // the server keeps both, and the page opened again shows them off.
        // She taps a moment after the page opened, once the start's profile calls (its fetch, the battery mode) are answered.
        val opened = System.currentTimeMillis()
        waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 2 && System.currentTimeMillis() > opened + 2000 }
        val quakeAndCity = listOf(R.id.switchEarthquake, R.id.switchNewLocation)
        fun switch(id: Int) = all(fm).last { it is NotificationManagerFragment }.requireView().findViewById<View>(id).findViewById<UTSwitchView>(R.id.switchView)
        for (id in quakeAndCity) {
            assertTrue(switch(id).getCurrentState())
            val track = switch(id).getChildAt(0)
            waitFor("the switch's track") { track.isShown && track.isEnabled }
            val sent = StubServer.served("POST /app/user/update-info")
            track.performClick()
            // The page's loading dialog covers it until her profile comes back; she taps the next once it is gone.
            waitFor("the switch off") { !switch(id).getCurrentState() && StubServer.served("POST /app/user/update-info") > sent && ShadowDialog.getLatestDialog()?.isShowing != true }
        }
        waitFor("both off in her profile's configData") {
            StubServer.accounts.profile(uid)["configData"].asJsonObject.let { it["earthquakeWarning"]?.asBoolean == false && it["comeNewCity"]?.asBoolean == false }
        }
        back(NotificationManagerFragment::class.java)
        tap(SettingsFragment::class.java, R.id.itemNotification)
        notifications()
        assertTrue(quakeAndCity.none { switch(it).getCurrentState() })
        back(NotificationManagerFragment::class.java)
        tap(SettingsFragment::class.java, R.id.itemPrivacy)
        tap(PrivacyFragment::class.java, R.id.mLlReceiveMessage)
        waitFor("the choices of who can message me") {
            val rows = all(fm).lastOrNull { it is UTMenuSelectorDialog }?.view?.findViewById<RecyclerView>(R.id.utMenuDialogRv)
            rows != null && rows.childCount > 0 && rows.getChildAt(0).height > 0
        }
        assertTrue(all(fm).any { it is UTMenuSelectorDialog && it.isResumed })
        listOf(UTMenuSelectorDialog::class.java, PrivacyFragment::class.java, SettingsFragment::class.java, MineFragment::class.java, MeFragment::class.java).forEach(::back)
        assertTrue(all(fm).any { it is MapMainFragment && it.isResumed })
    }
}
