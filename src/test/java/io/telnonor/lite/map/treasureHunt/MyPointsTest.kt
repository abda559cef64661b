package io.telnonor.lite.map.treasureHunt

import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 41: "my points" of a competition lists the user's coins found there, newest first, with points won or refused. */
@RunWith(RobolectricTestRunner::class)
class MyPointsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun pointsOfTheCompetitionAreListed() {
        val ann = People.signUp("+86-13900000411", "Ann")
        // Ann found three coins, two in competition 41; the reviewers passed one and refused one.
        StubServer.coins.verify(StubServer.coins.found(ann.id, 41, "C-1001", 1200), pass = true)
        StubServer.coins.found(ann.id, 99, "C-9999", 500)
        StubServer.coins.verify(StubServer.coins.found(ann.id, 41, "C-1002", 300), pass = false)

        val fm = People.host().requireActivity().supportFragmentManager
        NavService.mapNav.openMyPointsFragment(41)
        waitFor("my points") { fm.fragments.any { it is MyPointsFragment && it.view != null } }
        val page = fm.fragments.single { it is MyPointsFragment } as MyPointsFragment
        val list = page.mBinding.rvPoints
        waitFor("two rows") { list.adapter!!.itemCount == 2 }
        // The person scrolls down the list, row by row.
        val rows = (0..1).map { i ->
            var shown: List<String> = emptyList()
            waitFor("row ${i + 1}") {
                list.scrollToPosition(i)
                shown = list.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
                shown.isNotEmpty()
            }
            shown
        }
        assertTrue(rows.toString(), rows[0].containsAll(listOf("C-1002", "300", i18n("points_hunting_check_reject"))))
        assertTrue(rows.toString(), rows[1].containsAll(listOf("C-1001", "+1,200", i18n("points_hunting_check_done"))))
        assertEquals(0, rows.flatten().count { "C-9999" in it })
    }
}
