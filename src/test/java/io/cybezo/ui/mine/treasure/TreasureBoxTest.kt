package io.cybezo.ui.mine.treasure

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.bonus.BonusMainFragment
import io.cybezo.ui.bonus.DailyBonusFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.sinkmodule.R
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
import org.robolectric.shadows.ShadowChoreographer

/** Opening the box a lasting task earned (three friends) shows its prize (here an emoji pack, for ever), a box opens once, and the task then shows done. */
@RunWith(RobolectricTestRunner::class)
class TreasureBoxTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun openedBoxShowsItsPrize() {
        val friends = (1..3).map { People.signUp("+86-1390117905$it", "F$it").id }
        val ann = People.signUp("+86-13901179054", "Ann")
        friends.forEach { StubServer.im.befriend(ann.id, it) }

        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(type: Class<*>, id: Int) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        fun tap(type: Class<*>, id: Int) { waitFor("${type.simpleName} $id") { shown(type, id) != null }; shown(type, id)!!.performClick() }
        // Her avatar, the Me page's daily card, the lasting tasks' tab, the three friends' task with its box to open.
        tap(MapMainFragment::class.java, R.id.mapUser)
        // Her daily card answers a tap once the Me page's drawer has her data from the server.
        waitFor("her daily card") { shown(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.dailyLottery)?.hasOnClickListeners() == true }
        tap(MeFragment::class.java, io.telnonor.lite.modules.user.R.id.dailyLottery)
        waitFor("the tabs") { all(fm).any { it is BonusMainFragment && it.view != null } }
        val tabs = (all(fm).single { it is BonusMainFragment }.requireView() as ViewGroup).getChildAt(0) as TabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.single { i18n("Bonus_2") in texts(it) && it.isShown }.performClick()
        fun task(button: Int) = (shown(DailyBonusFragment::class.java, R.id.mRecyclerView) as RecyclerView?)?.children
            ?.firstOrNull { i18n("Bonus_16") in texts(it) && it.findViewById<View>(button).isShown }
        waitFor("the three friends' box") { task(R.id.bnt2) != null }
        task(R.id.bnt2)!!.findViewById<View>(R.id.bgImage).performClick()

        waitFor("the box page") { all(fm).any { it is TreasureBoxFragment && it.isResumed } }
        val page = all(fm).single { it is TreasureBoxFragment } as TreasureBoxFragment
        // The prize's falling emojis animate every frame: frames follow the clock the test moves, as vsync follows time.
        ShadowChoreographer.setPaused(true)
        tap(TreasureBoxFragment::class.java, R.id.btnOpen)
        waitFor("the prize") { page.binding.tvPrizeSubTitle.text.isNotEmpty() }
        assertEquals(i18n("box_open_emojis_title") + i18n("decorate_act_time_forever"), page.binding.tvPrizeSubTitle.text.toString())
        assertEquals(View.VISIBLE, page.binding.viewEmoji.visibility)
        assertEquals(View.GONE, page.binding.viewIcon.visibility)

        val again = runBlocking { TelnonorRepo.mineApi.openTreasureBox(mapOf("acuqreBoxId" to page.treasureBoxId)) }
        assertTrue(again.toString(), again is ApiResult.ApiError)
        // Back on the list, the task shows its box opened and offers it no more.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the three friends' task done") { task(R.id.bnt3) != null }
    }
}
