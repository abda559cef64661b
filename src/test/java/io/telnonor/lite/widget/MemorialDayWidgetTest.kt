package io.telnonor.lite.widget

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import io.cybezo.core.user.UserDataContentProvider
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A memorial-day widget counts the couple's days together and names both; an important-day widget shows the day picked of two (Add waits for a pick), a lovers widget the days together. */
@RunWith(RobolectricTestRunner::class)
class MemorialDayWidgetTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun daysTogetherAreCounted() {
        val day = 24 * 60 * 60 * 1000L
        val app = RuntimeEnvironment.getApplication()
        // A phone with no widget settings yet: widget ids start at 1 again in each test, and the app's
        // settings store (kept by utilcode across tests) may still hold an earlier test's widget 1.
        SPStaticUtils.clear()
        val ann = People.signUp("+86-13900000871", "Ann").id
        val ben = People.signUp("+86-13900000872", "Ben").id
        StubServer.im.befriend(ann, ben)
        StubServer.memorials.bindLovers(ann, ben, System.currentTimeMillis() - 99 * day)
        // A fresh widget process: no token yet; it asks the app's provider, as the platform starts it.
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(MemorialDayWidget::class.java, R.layout.app_widget_memorial_day_init)
        fun text(v: Int) = widgets.getViewFor(id).findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        // The day they got together counts as day 1: today is their 100th.
        waitFor("the days together") { text(R.id.tv_day) == "100" }
        // Ben's widget: he on the left, Ann beside him (no avatars, so their names).
        assertEquals("Ben", text(R.id.tv_nickname))
        assertEquals("Ann", text(R.id.tv_nickname_s))
    }

    @Test
    fun importantDayPickedShowsOnItsWidget() {
        val app = RuntimeEnvironment.getApplication()
        SPStaticUtils.clear()
        val ann = People.signUp("+86-13900000873", "Ann").id
        val ben = People.signUp("+86-13900000874", "Ben").id
        StubServer.im.befriend(ann, ben)
        val relation = StubServer.memorials.bindLovers(ann, ben, System.currentTimeMillis())
        StubServer.memorials.add(ann, com.google.gson.JsonParser.parseString(
            """{"relateId":$relation,"name":"Ski trip","commenorateTime":${System.currentTimeMillis() + 86_400_000L * 10}}""").asJsonObject)
        StubServer.memorials.add(ann, com.google.gson.JsonParser.parseString(
            """{"relateId":$relation,"name":"Concert","commenorateTime":${System.currentTimeMillis() + 86_400_000L * 20}}""").asJsonObject)
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        // Ben adds an important-day widget and picks the day Ann keeps in its screen.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(ImportantDayWidget::class.java, R.layout.app_widget_important_day_init)
        fun text(v: Int) = widgets.getViewFor(id).findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        waitFor("the couple's widget asking for a day") { text(R.id.tv_day) == "--" }
        widgets.getViewFor(id).findViewById<View>(R.id.root_layout).performClick()
        val screen = Robolectric.buildActivity(io.telnonor.lite.activity.AppWidgetDayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> name in People.texts(v) } }
        waitFor("Ann's days") { row("Ski trip") != null && row("Concert") != null }
        // She searches "Ski": the trip alone; a backspace leaves "Sk": still the trip alone.
        val search = screen.findViewById<android.widget.EditText>(R.id.et_search)
        search.performClick()
        search.setText("Ski")
        waitFor("the trip alone") { row("Ski trip") != null && row("Concert") == null }
        search.text.delete(2, 3)
        waitFor("the list after the backspace") { row("Ski trip") != null }
        assertEquals(null, row("Concert"))
        // Add with no day checked does nothing: the screen stays.
        screen.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(false, screen.isFinishing)
        Thread.sleep(850)
        row("Ski trip")!!.findViewById<View>(R.id.rl_check).performClick()
        screen.findViewById<View>(R.id.btn_add).performClick()
        // Ten days before the trip.
        waitFor("the day on the widget") { text(R.id.tv_title) == io.cybezo.utwidget.utils.i18nArgs("widget_event_before", "Ski trip") && text(R.id.tv_day) == "10" }
    }

    @Test
    fun loversWidgetCountsTheDaysTogether() {
        val app = RuntimeEnvironment.getApplication()
        SPStaticUtils.clear()
        val ann = People.signUp("+86-13900000875", "Ann").id
        val ben = People.signUp("+86-13900000876", "Ben").id
        StubServer.im.befriend(ann, ben)
        StubServer.memorials.bindLovers(ann, ben, System.currentTimeMillis() - 9 * 86_400_000L)
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        // Ben adds a lovers widget and picks Ann in its screen.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(LoversWidget::class.java, R.layout.app_widget_lovers_init)
        fun text(v: Int) = widgets.getViewFor(id).findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        waitFor("the empty widget of a signed-in phone") { io.telnonor.lite.utils.SPUtils.getUserId() > 0 && text(R.id.tv_name_s).isNotEmpty() }
        widgets.getViewFor(id).findViewById<View>(R.id.root_layout).performClick()
        val settings = Robolectric.buildActivity(io.telnonor.lite.activity.AppWidgetFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.rl_select).performClick()
        val friends = Robolectric.buildActivity(io.telnonor.lite.activity.AppWidgetConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = friends.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        waitFor("the friends") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_check).performClick()
        friends.findViewById<View>(R.id.btn_add).performClick()
        waitFor("Ann picked") { settings.findViewById<TextView>(R.id.tv_select).text.toString() == "Ann" }
        settings.findViewById<View>(R.id.btn_add).performClick()
        // Apart (no positions shared), the widget counts their tenth day.
        waitFor("their days on the widget") { text(R.id.tv_lovers_day) == "10" }
    }
}
