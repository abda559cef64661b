package io.telnonor.lite.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.user.UserDataContentProvider
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.activity.AppWidgetSparkActivity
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

/** Job 88 (85-88's widget path): a new spark widget asks for a friend; the friend picked in its screen then shows on the widget with their days of chat in a row. */
@RunWith(RobolectricTestRunner::class)
class SparkWidgetTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun pickedFriendShowsOnTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000881", "Ben").id
        val ann = People.signUp("+86-13900000882", "Ann").id
        StubServer.im.befriend(ann, ben)
        // They chatted the day before yesterday, yesterday and today: three days in a row.
        listOf(2L, 1L, 0L).forEach { StubServer.sparks.chatted(ann, ben, java.time.LocalDate.now().minusDays(it)) }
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
        waitFor("the friends") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_check).performClick()
        screen.findViewById<View>(R.id.btn_add).performClick()

        waitFor("the friend and their days on the widget") { text(R.id.tv_name_interact) == "Ben" && text(R.id.tv_day) == "3" }
        assertEquals(asked + 1, StubServer.served("GET /app/im/web/friend/spark/widget-interaction-day"))
    }
}
