package io.cybezo.ui.mine.treasure

import android.view.View
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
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

/** Job 57: opening an earned treasure box shows its prize (here an app icon for 7 days), and a box opens once. */
@RunWith(RobolectricTestRunner::class)
class TreasureBoxTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun openedBoxShowsItsPrize() {
        val ann = People.signUp("+86-13900000571", "Ann")
        // A couple task gave Ann a box holding app icon 3, kept for 7 days.
        val box = StubServer.boxes.give(ann.id, awardType = 4, awardId = 3, timeDurable = 7, timeUnit = 3)

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.commonNav.openTreasureBox(box, "bonus")
        waitFor("the box page") { fm.fragments.any { it is TreasureBoxFragment && it.view != null } }
        val page = fm.fragments.single { it is TreasureBoxFragment } as TreasureBoxFragment
        page.binding.btnOpen.performClick()
        waitFor("the prize") { page.binding.tvPrizeSubTitle.text.isNotEmpty() }
        assertEquals(i18n("box_open_appicon_title") + i18nArgs("decorate_act_time_day", 7), page.binding.tvPrizeSubTitle.text.toString())
        assertEquals(View.VISIBLE, page.binding.viewIcon.visibility)
        assertEquals(View.GONE, page.binding.viewSuper.visibility)

        val again = runBlocking { TelnonorRepo.mineApi.openTreasureBox(mapOf("acuqreBoxId" to box)) }
        assertTrue(again.toString(), again is ApiResult.ApiError)
    }
}
