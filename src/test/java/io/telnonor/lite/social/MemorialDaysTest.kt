package io.telnonor.lite.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.net.TelnonorRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.ui.memorial.FriendMemorialDetailsFragment
import io.cybezo.ui.memorial.FriendMemorialEditFragment
import io.cybezo.ui.memorial.FriendMemorialFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.usercenter.DrawerFragmentV2
import io.telnonor.lite.sinkmodule.R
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
import org.robolectric.shadows.ShadowChoreographer

/** A couple's memorial page counts their days together, opens that day's page, lists the days they keep, adds, renames and deletes one. */
@RunWith(RobolectricTestRunner::class)
class MemorialDaysTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun daysTogetherAndKeptDaysAreShown() {
        val day = 24 * 60 * 60 * 1000L
        val ann = People.signUp("+86-13900000501", "Ann")
        val ben = People.signUp("+86-13900000502", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.intimacies.ask(ann.id, ben.id, 0)
        StubServer.intimacies.answer(ben.id, ann.id, true)
        val couple = StubServer.memorials.bindLovers(ann.id, ben.id, System.currentTimeMillis() - 99 * day)
        // Ben keeps a day of their own, from his phone.
        runBlocking {
            val added = TelnonorRepo.api.addNewMemorial(mapOf(
                "relateId" to couple, "userId" to 0L, "name" to "First trip",
                "commenorateTime" to System.currentTimeMillis() - 30 * day, "background" to "",
            ))
            assertTrue(added.toString(), added is ApiResult.Success)
        }
        People.use(ann)

        // Animations run frame by frame as the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun shown(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        // Map -> Me -> the drawer's couple card.
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The couple card answers a tap once the drawer has her relations from the server.
        waitFor("the couple card") { shown(DrawerFragmentV2::class.java, R.id.itemMemorial)?.hasOnClickListeners() == true }
        tap(DrawerFragmentV2::class.java, R.id.itemMemorial)
        waitFor("the memorial page") { all(fm).any { it is FriendMemorialFragment && it.view != null } }
        val page = all(fm).single { it is FriendMemorialFragment }.requireView()
        // The day they got together counts as day 1: today is their 100th.
        waitFor("the day count") { texts(page.findViewById(R.id.dayNumberRootView)).joinToString("") == "100" }
        val list = page.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor("Ben's day") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { texts(it).containsAll(listOf("First trip", "30")) } == true
        }

        // The day count opens the day's own page; the add button the page a new day is named on.
        val pageCount = all(fm).size
        listOf(R.id.dayRootView, R.id.dayRootView1).map { page.findViewById<View>(it) }.single { it.isShown }.performClick()
        waitFor("the day's page") { all(fm).any { it is FriendMemorialDetailsFragment && it.view != null } }
        assertEquals("100", all(fm).single { it is FriendMemorialDetailsFragment }.requireView().findViewById<TextView>(R.id.dayNumber2).text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("back on the memorial page") { all(fm).size == pageCount }
        tap(FriendMemorialFragment::class.java, R.id.addBtn)
        waitFor("the new day's page") { shown(FriendMemorialEditFragment::class.java, R.id.memorialTitleEdit) != null }
        (shown(FriendMemorialEditFragment::class.java, R.id.memorialTitleEdit) as EditText).setText("Graduation")
        tap(FriendMemorialEditFragment::class.java, R.id.selectBtn)
        waitFor("the day kept") { StubServer.memorials.home(ann.id, couple)["commenrationItems"].asJsonArray.any { it.asJsonObject["name"].asString == "Graduation" } }
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun keptDayIsRenamedAndDeleted() {
        val ben = People.signUp("+86-13900000504", "Ben").id
        val ann = People.signUp("+86-13900000503", "Ann").id
        StubServer.im.befriend(ann, ben)
        StubServer.intimacies.ask(ann, ben, 0)
        StubServer.intimacies.answer(ben, ann, true)
        val couple = StubServer.memorials.bindLovers(ann, ben, System.currentTimeMillis() - 99 * 86_400_000L)
        for ((name, ago) in listOf("First trip" to 30, "Concert" to 10)) {
            StubServer.memorials.add(ben, JsonObject().apply {
                addProperty("relateId", couple); addProperty("name", name); addProperty("commenorateTime", System.currentTimeMillis() - ago * 86_400_000L)
            })
        }
        fun kept() = StubServer.memorials.home(ann, couple)["commenrationItems"].asJsonArray.map { it.asJsonObject["name"].asString }.filter { it.isNotEmpty() }
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fun shown(page: Class<out Fragment>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }
        fun list() = shown(FriendMemorialFragment::class.java, R.id.mRecyclerView) as RecyclerView?
        fun row(name: String) = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }?.firstOrNull { name in texts(it) }?.findViewById<View>(R.id.root_view)
        // Map -> Me -> the drawer's couple card -> their memorial page -> "First trip" -> edit.
        tap(MapMainFragment::class.java, R.id.mapUser)
        // The couple card answers a tap once the drawer has her relations from the server.
        waitFor("the couple card") { shown(DrawerFragmentV2::class.java, R.id.itemMemorial)?.hasOnClickListeners() == true }
        tap(DrawerFragmentV2::class.java, R.id.itemMemorial)
        waitFor("First trip") { row("First trip") != null }
        row("First trip")!!.performClick()
        tap(FriendMemorialDetailsFragment::class.java, R.id.editBtn)
        waitFor("the edit page") { shown(FriendMemorialEditFragment::class.java, R.id.memorialTitleEdit) != null }
        val title = shown(FriendMemorialEditFragment::class.java, R.id.memorialTitleEdit) as EditText
        // A day with no name can't be saved.
        title.setText("")
        assertEquals(null, shown(FriendMemorialEditFragment::class.java, R.id.selectBtn))
        title.setText("Our first trip")
        tap(FriendMemorialEditFragment::class.java, R.id.selectBtn)
        waitFor("the new name kept and the day's page back") { kept() == listOf("Our first trip", "Concert") && all(fm).none { it is FriendMemorialEditFragment } }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the renamed row") { row("Our first trip") != null }

        // She scrolls down to "Concert"; a long press offers to delete it, and she confirms.
        waitFor("Concert") { list()!!.scrollToPosition(list()!!.adapter!!.itemCount - 1); row("Concert") != null }
        row("Concert")!!.performLongClick()
        fun menu() = (shown(io.cybezo.ui.dialog.UTMenuSelectorDialog::class.java, R.id.utMenuDialogRv) as RecyclerView?)?.getChildAt(0)
        waitFor("the menu") { menu() != null }
        menu()!!.performClick()
        fun question() = shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.tvRight)
        waitFor("the question") { question()?.isShown == true }
        question()!!.performClick()
        waitFor("Concert gone") { kept() == listOf("Our first trip") && row("Concert") == null }
    }

    /** A year ago today Ann and Ben got together: opening the app, the home map gives way to their anniversary's page. */
    @Test
    fun anniversaryGreetsHerAtStart() {
        val ann = People.signUp("+86-13901161004", "Ann")
        val ben = People.signUp("+86-13901161005", "Ben")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.memorials.bindLovers(ann.id, ben.id, java.time.ZonedDateTime.now().minusYears(1).toInstant().toEpochMilli())
        People.use(ann)
        // The page opens only over the bare map: a late answer would meet the location permission's page on top of it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.ACTIVITY_RECOGNITION)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("their anniversary's page") { fm.fragments.any { f -> f is io.telnonor.lite.im.couple.CoupleMemorialDayFragment &&
            f.view?.let { v -> texts(v).contains(io.cybezo.utwidget.utils.i18n("adv_anniversary_note")) } == true } }
    }
}
