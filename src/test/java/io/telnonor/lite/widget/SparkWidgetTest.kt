package io.telnonor.lite.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserDataContentProvider
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.activity.AppWidgetSparkActivity
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new spark widget asks for a friend; Add waits for a pick; the friend picked of two then shows on the
 * widget with their days of chat in a row, and a tap on it opens the app at their chat, the server noting the widget.
 */
@RunWith(RobolectricTestRunner::class)
class SparkWidgetTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
        UserLocationManager.onDestroy()
    }

    @Test
    fun pickedFriendShowsOnTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000881", "Ben").id
        val cid = People.signUp("+86-13901214021", "Cid").id
        val ann = People.signUp("+86-13900000882", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(ann, cid)
        // She and Cid chatted today only.
        StubServer.sparks.chatted(ann, cid, java.time.LocalDate.now())
        // They chatted the day before yesterday, yesterday and today: three days in a row.
        listOf(2L, 1L, 0L).forEach { StubServer.sparks.chatted(ann, ben, java.time.LocalDate.now().minusDays(it)) }
        // Ann has used the app since Ben became her friend: he is among her contacts. Her phone has a fix and the app its location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() })
        MainScreen.open()
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }
        MainScreen.close()
        shadowOf(app).clearNextStartedActivities()
        // A fresh widget process: no token yet; it asks the app's provider, as the platform starts it.
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SparkWidget::class.java, R.layout.app_widget_spark_init)
        fun widget() = widgets.getViewFor(id)
        fun text(v: Int) = widget().findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        waitFor("the empty widget") { text(R.id.tv_title) == i18n("spark_widget3") }

        val asked = StubServer.served("GET /app/im/web/friend/spark/widget-interaction-day")
        widget().findViewById<View>(R.id.root_layout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetSparkActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(AppWidgetSparkActivity::class.java, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> name in texts(v) } }
        waitFor("the friends") { row("Ben") != null && row("Cid") != null }
        // Add with no friend checked does nothing: the screen stays.
        screen.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(false, screen.isFinishing)
        Thread.sleep(850)
        row("Ben")!!.findViewById<View>(R.id.rl_check).performClick()
        screen.findViewById<View>(R.id.btn_add).performClick()

        waitFor("the friend and their days on the widget") { text(R.id.tv_name_interact) == "Ben" && text(R.id.tv_day) == "3" }
        assertEquals(asked + 1, StubServer.served("GET /app/im/web/friend/spark/widget-interaction-day"))

        // Her tap on the widget opens the app at her chat with Ben.
        widget().findViewById<View>(R.id.root_layout).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        val fm = MainScreen.open(tap).supportFragmentManager
        waitFor("the chat with Ben") { fm.fragments.any { it is IMChatFragment && it.view != null && "Ben" in texts(it.requireView()) } }
        waitFor("the open from the spark widget on the server") { StubServer.widgets.opensOf(ann) == listOf(7) }
    }
}
