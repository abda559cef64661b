package io.telnonor.lite.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.cybezo.MainScreen
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.User
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Users made through the app's sign-in, and the screen a page is opened from, for the social jobs' tests. */
object People {
    val center get() = UserCenter.getInstance(RuntimeEnvironment.getApplication())

    /** A new user signs up by phone with the code sent to it and names themselves; they stay signed in. */
    fun signUp(phone: String, name: String): User = runBlocking {
        UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
        val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
        assertTrue(center.authorizeLoginByPhone("PHONE", phone, code, "", "", "") is ApiResult.Success)
        assertTrue(TelnonorRepo.userApi.registerUserInfo(hashMapOf("nickname" to name)) is ApiResult.Success)
        assertTrue(center.fetchProfile() is ApiResult.Success)
        // The session keeps one User object and overwrites it at the next sign-in: a copy is this user's.
        center.currUser!!.copy()
    }

    /** The app's saved session of [user] becomes the current one again. */
    fun use(user: User) { center.saveUser(user.copy()) }

    /** From the opened main screen's map ([fm]) she opens the Me page, her friends and [name]'s row: his card. */
    fun openFriendsCard(fm: androidx.fragment.app.FragmentManager, name: String) {
        waitFor("the home map") { fm.fragments.any { it is io.telnonor.lite.map.main.MapMainFragment && it.isResumed } }
        fun shown(page: Class<*>, id: Int) = fm.fragments.lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<*>, id: Int) { waitFor(fm.fragments[0].resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        tap(io.telnonor.lite.map.main.MapMainFragment::class.java, io.telnonor.lite.sinkmodule.R.id.mapUser)
        tap(io.telnonor.lite.mine.MeFragment::class.java, io.telnonor.lite.sinkmodule.R.id.imgContact)
        fun row() = (shown(io.cybezo.ui.mine.user.ContactFragment::class.java, io.telnonor.lite.sinkmodule.R.id.rvContacts) as ViewGroup?)
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }?.firstOrNull { name in texts(it) }
        waitFor("$name among her friends") { row() != null }
        row()!!.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.root_view).performClick()
    }

    /** She taps the middle of [marker]'s icon on [mapView] with a finger on [screen] (the map's points lie a little off the marker's own). */
    fun tapMarker(screen: android.app.Activity, mapView: com.baidu.mapapi.map.MapView, marker: com.baidu.mapapi.map.Marker) {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val p = mapView.map.projection.toScreenLocation(marker.position)
        val icon = marker.icon.field("bitmap") as android.graphics.Bitmap
        val (x, y) = IntArray(2).also { mapView.getLocationInWindow(it) }.let { it[0] + p.x to it[1] + p.y - marker.field("yOffset") as Int - icon.height / 2 }
        val down = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, it, x.toFloat(), y.toFloat(), 0))
        }
    }

    /** Whether the screen shows [view] whole: no part of it cut off by its parents or the screen's edge. */
    fun shownWhole(view: View) = android.graphics.Rect().let { view.isShown && view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }

    /** She taps the middle of [view] with a finger, once the screen shows it whole. */
    fun tap(view: View) {
        waitFor("${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("the view")} shown whole") { shownWhole(view) }
        val r = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val down = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, it, r.exactCenterX(), r.exactCenterY(), 0))
        }
    }

    fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** A screen of the app with the navigation set up on it, and the page pages are opened from. */
    fun host(type: Class<out FragmentActivity> = FragmentActivity::class.java): BaseFragment = host(Robolectric.buildActivity(type).setup())

    /** As [host], on a screen the test takes on through its lifecycle (the person leaving the app). */
    fun host(screen: ActivityController<out FragmentActivity>): BaseFragment {
        val activity = screen.get()
        MainScreen.opened += screen
        NavService.init(activity.supportFragmentManager, android.R.id.content)
        return BaseFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /**
     * On the main screen, she opens her chats from the map's bottom bar, finds [name] by the first two letters of it and
     * opens their chat, once he is among her contacts ([uid]); returns the chat's page.
     */
    fun openChat(fm: androidx.fragment.app.FragmentManager, uid: Long, name: String): View {
        waitFor("the home map") { fm.fragments.any { it is io.telnonor.lite.map.main.MapMainFragment && it.isResumed } }
        waitFor("$name among her contacts") { runBlocking { io.telnonor.lite.im.IMMgr.db.contactDao().getUserContactByUserId(uid) } != null }
        fm.fragments.single { it is io.telnonor.lite.map.main.MapMainFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is io.cybezo.ui.im.IMConversationFragment && it.view != null } }
        val search = fm.fragments.single { it is io.cybezo.ui.im.IMConversationFragment }.requireView()
        search.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.tvSearch).performClick()
        search.findViewById<TextView>(io.telnonor.lite.sinkmodule.R.id.et_search).text = name.take(2)
        val found = search.findViewById<ViewGroup>(io.telnonor.lite.sinkmodule.R.id.rv_contact)
        fun row() = (0 until found.childCount).map(found::getChildAt).firstOrNull { name in texts(it) }
        waitFor("$name among the results") { row() != null }
        row()!!.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.tv_name).performClick()
        waitFor("the chat") { fm.fragments.any { it is io.cybezo.ui.im.IMChatFragment && it.view != null } }
        return fm.fragments.single { it is io.cybezo.ui.im.IMChatFragment }.requireView()
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
