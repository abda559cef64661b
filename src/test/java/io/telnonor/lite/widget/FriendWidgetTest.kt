package io.telnonor.lite.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import io.cybezo.core.user.UserDataContentProvider
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.activity.AppWidgetConfigActivity
import io.telnonor.lite.activity.AppWidgetFriendsActivity
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.Report
import io.telnonor.stub.server.StubServer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new friend widget opens its settings; Add waits for a pick; the friend picked of two shows with battery and place. */
@RunWith(RobolectricTestRunner::class)
class FriendWidgetTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun pickedFriendShowsWithBatteryAndPlace() {
        val app = RuntimeEnvironment.getApplication()
        // A phone with no widget settings yet: widget ids start at 1 again in each test, and the app's
        // settings store (kept by utilcode across tests) may still hold an earlier test's widget 1.
        SPStaticUtils.clear()
        val ann = People.signUp("+86-13900000851", "Ann").id
        // Ann's phone reports her at the Summer Palace, battery at 57%.
        StubServer.positions.report(ann, ProtoBuf.encodeToByteArray(Report(userId = ann, latitude = 39.9998, longitude = 116.2754, battery = 57)))
        val cid = People.signUp("+86-13901214001", "Cid").id
        val ben = People.signUp("+86-13900000852", "Ben").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(cid, ben)
        // A fresh widget process: no token yet; it asks the app's provider, as the platform starts it.
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FriendWidgetSmall::class.java, R.layout.app_widget_friend_small_init)
        fun text(v: Int) = widgets.getViewFor(id).findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        waitFor("the empty widget") { text(R.id.tv_name) == i18n("widget_default_name") }

        widgets.getViewFor(id).findViewById<View>(R.id.root_layout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetFriendsActivity::class.java.name, opened.component!!.className)
        val settings = Robolectric.buildActivity(AppWidgetFriendsActivity::class.java, opened).setup().get()
        // Add before a friend is picked does nothing: the settings stay open.
        settings.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(false, settings.isFinishing)
        settings.findViewById<View>(R.id.rl_select).performClick()
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetConfigActivity::class.java.name, picker.component!!.className)
        val friends = Robolectric.buildActivity(AppWidgetConfigActivity::class.java, picker).setup().get()
        val list = friends.findViewById<RecyclerView>(R.id.recycler_view)
        // Both his friends are listed; Add with none checked keeps the list open.
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> name in People.texts(v) } }
        waitFor("the friends") { row("Ann") != null && row("Cid") != null }
        friends.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(false, friends.isFinishing)
        Thread.sleep(850)
        row("Ann")!!.findViewById<View>(R.id.rl_check).performClick()
        friends.findViewById<View>(R.id.btn_add).performClick()
        waitFor("Ann picked") { settings.findViewById<TextView>(R.id.tv_select).text.toString() == "Ann" }
        Thread.sleep(850)
        settings.findViewById<View>(R.id.btn_add).performClick()

        waitFor("Ann on the widget") { text(R.id.tv_name) == "Ann" }
        assertEquals("57%", text(R.id.tv_battery))
        assertEquals("Summer Palace", text(R.id.tv_title))
    }

    @Test
    fun signedOutPhoneStillOpensThePicker() {
        val app = RuntimeEnvironment.getApplication()
        SPStaticUtils.clear()
        io.cybezo.core.user.UserCenter.getInstance(app).logout()
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FriendWidgetSmall::class.java, R.layout.app_widget_friend_small_init)
        widgets.getViewFor(id).findViewById<View>(R.id.root_layout).performClick()
        val settings = Robolectric.buildActivity(AppWidgetFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.rl_select).performClick()
        // The picker asks the app's provider for a token on the main thread; with nobody signed in it gets none and goes on.
        val friends = Robolectric.buildActivity(AppWidgetConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, friends.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0))
        assertEquals("", WidgetRepo.token ?: "")
    }
}
