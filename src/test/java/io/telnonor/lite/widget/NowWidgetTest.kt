package io.telnonor.lite.widget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import io.cybezo.core.net.http.ApiResult
import com.blankj.utilcode.util.SPStaticUtils
import io.cybezo.core.user.UserDataContentProvider
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.activity.AppWidgetNowActivity
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Now widget set to one friend (Add waits for the pick) shows that friend's latest Now, not another's later one. */
@RunWith(RobolectricTestRunner::class)
class NowWidgetTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun friendsLatestNowIsShown() {
        val app = RuntimeEnvironment.getApplication()
        // A phone with no widget settings yet: widget ids start at 1 again in each test, and the app's
        // settings store (kept by utilcode across tests) may still hold an earlier test's widget 1.
        SPStaticUtils.clear()
        val ann = People.signUp("+86-13900000861", "Ann").id
        // Ann posts a Now with a photo, as the camera page sends it; then Cid posts one.
        val photo = File(app.cacheDir, "sunset.jpg")
        photo.outputStream().use { Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fun post() = runBlocking {
            val image = UploadRepo.uploadImg(photo.absolutePath) as ApiResult.Success
            val posted = TelnonorRepo.imApi.releaseDynamic(mapOf("text" to "", "bgImgId" to image.data.img!!.imgId!!, "visibleType" to 1))
            assertTrue(posted.toString(), posted is ApiResult.Success)
        }
        post()
        val cid = People.signUp("+86-13901214011", "Cid").id
        post()
        val ben = People.signUp("+86-13900000862", "Ben").id
        StubServer.im.befriend(ann, ben)
        StubServer.im.befriend(cid, ben)
        // A fresh widget process: no token yet; it asks the app's provider, as the platform starts it.
        WidgetRepo.token = ""
        Robolectric.buildContentProvider(UserDataContentProvider::class.java).create(UserDataContentProvider.PROVIDER_AUTHORITY)

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(NowWidgetSmall::class.java, R.layout.app_widget_now_small_init)
        fun shown(v: Int) = widgets.getViewFor(id).findViewById<View>(v).visibility == View.VISIBLE
        fun text(v: Int) = widgets.getViewFor(id).findViewById<TextView>(v).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        waitFor("the empty widget") { text(R.id.tv_name_small) == i18n("widget_default_name") }

        widgets.getViewFor(id).findViewById<View>(R.id.root_layout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetNowActivity::class.java.name, opened.component!!.className)
        // "All friends" is chosen from the start; Ben takes "only" one friend, and Add waits for him to pick one.
        val settings = Robolectric.buildActivity(AppWidgetNowActivity::class.java, opened).setup().get()
        settings.findViewById<View>(R.id.rl_only).performClick()
        settings.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(false, settings.isFinishing)
        settings.findViewById<View>(R.id.rl_select).performClick()
        val friends = Robolectric.buildActivity(io.telnonor.lite.activity.AppWidgetConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = friends.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> name in People.texts(v) } }
        waitFor("both friends") { row("Ann") != null && row("Cid") != null }
        row("Ann")!!.findViewById<View>(R.id.rl_check).performClick()
        friends.findViewById<View>(R.id.btn_add).performClick()
        waitFor("Ann picked") { settings.findViewById<TextView>(R.id.tv_select).text.toString() == "Ann" }
        Thread.sleep(850)
        settings.findViewById<View>(R.id.btn_add).performClick()

        // Ann's Now, though Cid posted later.
        waitFor("Ann's Now on the widget") { text(R.id.tv_name_small) == "Ann" }
        assertTrue(shown(R.id.iv_content))
        assertEquals(false, shown(R.id.iv_content_bg))
    }
}
