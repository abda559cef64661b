package io.telnonor.lite.map.running

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.PersonalHealthInfoEditFragment
import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.data.StopRunningData
import io.telnonor.lite.data.Track
import io.telnonor.lite.data.UploadRunningData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.map.running.fragment.RunningHistoryFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A finished run shows in the run history with the distance and time of its uploaded stretches (not the way walked while paused), a resent batch counted once. */
@RunWith(RobolectricTestRunner::class)
class RunningHistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    /** The health page is Compose: its work left queued at the close would stop Compose for the next test (see HuntPrizesTest). */
    @After fun close() { MainScreen.close(); shadowOf(Looper.getMainLooper()).idle() }

    private fun tap(what: String, find: () -> View?) {
        var v: View? = null
        waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
        v!!.performClick()
    }

    /** From the home map she taps running (which the app's settings show, once), skips the health page and taps go. */
    private fun startRun(fm: androidx.fragment.app.FragmentManager) {
        tap("the running button") { fm.fragments.firstOrNull { it is MapMainFragment }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.img_running) }
        StubServer.content.appConfig.remove("runningSwitch")
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
        var skip: androidx.compose.ui.semantics.SemanticsNode? = null
        waitFor("the skip button") {
            skip = root(fm.fragments.lastOrNull { it is PersonalHealthInfoEditFragment && it.isResumed }?.view)?.semanticsOwner?.getAllSemanticsNodes(true)
                ?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == i18n("common_skip_title") } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
            skip != null
        }
        skip!!.config[SemanticsActions.OnClick].action!!.invoke()
        tap("the go button") { fm.fragments.lastOrNull { it is RunningMainFragment && it.isResumed }?.view?.findViewById(io.telnonor.lite.modules.map.R.id.runningGoBnt) }
    }

    @Test
    fun finishedRunIsListedWithItsDistance() {
        People.signUp("+86-13900000271", "Ann")
        val t0 = System.currentTimeMillis() - 20 * 60_000
        // The run tracker starts the run and uploads its track in batches, each numbered by its stretch between pauses
        // (the second batch sent twice, as after a lost answer); Ann pauses 4 minutes, walks on 1.11 km (not tracked),
        // resumes, runs 1.11 km more and ends the run.
        runBlocking {
            val id = (MapRepo.api.startRunning() as ApiResult.Success).data.data!!
            val second = UploadRunningData(1, id, 900, arrayListOf(Track(t0 + 360_000, 31.01, 121.0)))
            listOf(UploadRunningData(1, id, 100, arrayListOf(Track(t0, 31.00, 121.0))), second, second,
                UploadRunningData(2, id, 1800, arrayListOf(Track(t0 + 600_000, 31.02, 121.0), Track(t0 + 960_000, 31.03, 121.0))))
                .forEach { assertTrue(MapRepo.api.uploadRunningData(it) is ApiResult.Success) }
            assertTrue(MapRepo.api.stopRunning(StopRunningData(id, 1800)) is ApiResult.Success)
        }

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.mapNav.openRunningHistory()
        waitFor("the history page") { fm.fragments.any { it is RunningHistoryFragment && it.view != null } }
        val page = fm.fragments.single { it is RunningHistoryFragment } as RunningHistoryFragment
        val list = page.binding.recyclerView
        // Twice 0.01 degrees of latitude: 2.22 km, in 12 minutes of running; with the unit on automatic, the US locale shows miles.
        var row: List<String> = emptyList()
        waitFor("the run's row") {
            row = list.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it) }.orEmpty()
            row.isNotEmpty()
        }
        assertTrue(row.toString(), row.containsAll(listOf("1.38mi", "12:00")))
        assertEquals("1.38", page.binding.tvTotal.text.toString())

        // The run's page, from a tap on its row, shows its distance from the run's own answer.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the run's page") { fm.fragments.any { it is RunningDetailMapFragment && it.view != null } }
        val distance = fm.fragments.single { it is RunningDetailMapFragment }.requireView().findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_distance)
        waitFor("the run's distance") { distance.text.toString() == "1.38" }
    }

    /** Her first tap on the map's running button asks her height and weight; saved, the running page opens, the server keeping them. */
    @Test
    fun herHeightAndWeightAreKeptBeforeHerFirstRun() {
        val eve = People.signUp("+86-13900000272", "Eve")
        // Staff switch the running entry on (the app config's runningSwitch).
        StubServer.content.appConfig.addProperty("runningSwitch", 1)
        val fm = MainScreen.open().supportFragmentManager
        var button: View? = null
        waitFor("the running button") {
            button = fm.fragments.firstOrNull { it is MapMainFragment }?.view?.findViewById<View>(io.telnonor.lite.modules.map.R.id.img_running)
            button?.isShown == true
        }
        StubServer.content.appConfig.remove("runningSwitch")
        button!!.performClick()
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
        fun nodes() = root(fm.fragments.lastOrNull { it is PersonalHealthInfoEditFragment && it.isResumed }?.view)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
        waitFor("her height and weight fields") { nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 2 }
        // The US locale asks her height in inches.
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.zip(listOf("66", "130"))
            .forEach { (field, value) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        fun save() = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == i18n("common_save_button") } == true &&
            n.config.getOrNull(SemanticsProperties.Disabled) == null && n.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the save button enabled") { save() != null }
        // A lone decimal point is no height: the button goes off until she types her height again.
        fun height() = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
        height().invoke(AnnotatedString("."))
        waitFor("the save button off") { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == i18n("common_save_button") } == true &&
            n.config.getOrNull(SemanticsProperties.Disabled) != null } }
        height().invoke(AnnotatedString("66"))
        waitFor("the save button enabled") { save() != null }
        save()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the running page") { fm.fragments.any { it is RunningMainFragment && it.isResumed } }
        // 66 in are 167.64 cm.
        val kept = StubServer.runs.healthInfo(eve.id)["data"] as JsonObject
        assertEquals(167.64, kept["height"].asDouble, 0.01)
        assertEquals(130.0, kept["weight"].asDouble, 0.0)
        // Her position is not known yet; she starts her run and the page counts its time.
        val page = fm.fragments.last { it is RunningMainFragment }.requireView()
        page.findViewById<View>(io.telnonor.lite.modules.map.R.id.runningGoBnt).performClick()
        val time = page.findViewById<View>(io.telnonor.lite.modules.map.R.id.runningView).findViewById<TextView>(io.telnonor.lite.modules.map.R.id.tv_time)
        waitFor("her run's time counting") { Regex("\\d\\d:\\d\\d").matches(time.text) && time.text.toString() != "00:00" }
    }

    /** A run left going when the app closed is offered again at the next start, as the server still has it going; she gives it up. */
    @Test
    fun aRunLeftGoingIsOfferedAtTheNextStart() {
        val fay = People.signUp("+86-13900000273", "Fay").id
        StubServer.content.appConfig.addProperty("runningSwitch", 1)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.0; longitude = 121.0; accuracy = 20f; time = System.currentTimeMillis() })
        var fm = MainScreen.open().supportFragmentManager
        startRun(fm)
        waitFor("her run going") { fm.fragments.lastOrNull { it is RunningMainFragment }?.view?.findViewById<View>(io.telnonor.lite.modules.map.R.id.runningGoBnt)?.isShown == false }
        // The app closes mid-run and she opens it again.
        MainScreen.close()
        fm = MainScreen.open().supportFragmentManager
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the offer to go on") { popup()?.let { i18n("run_map_break_title") in texts(it) } == true }
        popup()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvLeft).performClick()
        waitFor("her run ended at the server") { (StubServer.runs.ids(fay)["data"] as List<*>).isNotEmpty() }
    }

    /** A short run stopped by a 3-second hold asks before ending; she confirms and the run ends at the server. */
    @Test
    fun confirmingTheShortRunDialogEndsTheRun() {
        val gil = People.signUp("+86-13900000274", "Gil").id
        StubServer.content.appConfig.addProperty("runningSwitch", 1)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION)
        val fm = MainScreen.open().supportFragmentManager
        startRun(fm)
        fun state() = fm.fragments.lastOrNull { it is RunningMainFragment && it.isResumed }?.view?.findViewById<View>(io.telnonor.lite.modules.map.R.id.stateView)
        tap("the pause button") { state()?.findViewById(io.telnonor.lite.modules.map.R.id.runningPauseBnt) }
        // She holds the stop button 3 seconds, having run no way at all.
        var stop: View? = null
        waitFor("the stop button") { stop = state()?.findViewById<View>(io.telnonor.lite.modules.map.R.id.runningStopBnt)?.takeIf { it.isShown }; stop != null }
        stop!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500))
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the end-run question") { popup()?.let { i18n("run_map_alert1_title") in texts(it) } == true }
        popup()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("her run ended at the server") { (StubServer.runs.ids(gil)["data"] as List<*>).isNotEmpty() }
    }
}
