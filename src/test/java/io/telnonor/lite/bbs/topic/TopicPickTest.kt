package io.telnonor.lite.bbs.topic

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.manager.UserLocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Writing a board post from the discover page, the person picks a topic from the recommended ones, changes it, is stopped at 2000 characters, and the post goes out in the topic. */
@RunWith(RobolectricTestRunner::class)
class TopicPickTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun pickedTopicShowsOnThePost() {
        val ty = People.signUp("+86-13900000751", "Ty").id
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2300; longitude = 121.4700; accuracy = 20f; time = System.currentTimeMillis() })
        val main = MainScreen.open()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(id: Int) = all(main.supportFragmentManager).filter { it.isResumed }.reversed().firstNotNullOfOrNull { it.view?.findViewById<View>(id)?.takeIf { v -> v.isShown && v.isEnabled } }
        fun tap(id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(id) != null }; shown(id)!!.performClick() }
        waitFor("the home map where he is") { UserLocationManager.get()?.currentLocation != null }
        // The map's nearby tab, its discover button, and the discover page's publish menu's board post.
        listOf(io.telnonor.lite.modules.map.R.id.tv_normal_tab_1, io.telnonor.lite.modules.map.R.id.img_discover, io.telnonor.lite.modules.map.R.id.viewMore).forEach(::tap)
        fun bbs() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(io.telnonor.lite.modules.map.R.id.rl_publish_bbs)
        waitFor("the publish menu") { bbs()?.isShown == true }
        bbs()!!.performClick()
        waitFor("the post page") { shown(io.telnonor.lite.sinkmodule.R.id.topicRootView) != null }
        // He picks the weekend topic, then thinks better of it and picks campus: the post page shows each.
        for (name in listOf("weekend", "campus")) {
            Thread.sleep(850)
            tap(io.telnonor.lite.sinkmodule.R.id.topicRootView)
            fun list() = shown(io.telnonor.lite.modules.now.R.id.recyclerView) as RecyclerView?
            fun row() = list()?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { name in texts(it) } }
            waitFor("the $name topic") { row() != null }
            row()!!.findViewById<View>(io.telnonor.lite.modules.now.R.id.btn).performClick()
            waitFor("$name on the post page") { (shown(io.telnonor.lite.sinkmodule.R.id.topicTv) as TextView?)?.text.toString() == name }
        }
        // Over 2000 characters he is told so and the text is cut there.
        val text = shown(io.telnonor.lite.sinkmodule.R.id.editView) as EditText
        text.setText("Who is in for the library tonight? " + "x".repeat(2000))
        waitFor("the length notice") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf(i18n("bbs_edit_wordlimit_toast")) }
        assertEquals(2000, text.text.length)
        text.setText("Who is in for the library tonight?")
        tap(io.telnonor.lite.sinkmodule.R.id.sendBnt)
        waitFor("his post in the campus topic") { StubServer.boards.topicPosts(ty, 1, null, "").any { it["content"] == "Who is in for the library tonight?" } }
    }
}
