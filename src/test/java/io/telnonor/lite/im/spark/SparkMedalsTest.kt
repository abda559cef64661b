package io.telnonor.lite.im.spark

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 68: a friend's spark medals light for the runs of chat days they reached, with the days of the run going on; a lit
 * one opens its detail. A chat today that makes three days in a row brings, as the chat opens, the notice that offers
 * the spark widget.
 */
@RunWith(RobolectricTestRunner::class)
class SparkMedalsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() {
        MainScreen.close()
        io.cybezo.core.user.UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun ImageView.shows(icon: Int) = (drawable as BitmapDrawable).bitmap.sameAs((app.getDrawable(icon) as BitmapDrawable).bitmap)

    @Test
    fun medalsLightForTheRunsOfChatDays() {
        val ben = People.signUp("+86-13900000681", "Ben").id
        val ann = People.signUp("+86-13900000682", "Ann").id
        StubServer.im.befriend(ann, ben)
        // Three days in a row a month ago, then the four days up to today.
        val today = LocalDate.now()
        listOf(30L, 29L, 28L, 3L, 2L, 1L, 0L).forEach { StubServer.sparks.chatted(ann, ben, today.minusDays(it)) }
        IMMgr.init(app, false)
        val fm = People.host().requireActivity().supportFragmentManager

        // As the spark in Ann's chat with Ben opens it.
        NavService.imNav.openIMSparkAchievementListFragment(ben, "im_chat")
        waitFor("the medals") { fm.fragments.any { it is IMSparkAchievementListFragment && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(2) != null } }
        val page = fm.fragments.single { it is IMSparkAchievementListFragment }.requireView()
        val medals = page.findViewById<RecyclerView>(R.id.recyclerView)
        fun tile(i: Int) = medals.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("4", page.findViewById<TextView>(R.id.tvNumDays).text.toString())
        // The three-day medal, reached twice; not yet the fifteen-day one.
        assertTrue(tile(1).findViewById<ImageView>(R.id.img).shows(R.mipmap.ic_im_spark_fire2))
        assertEquals("2", tile(1).findViewById<TextView>(R.id.tvNum).text.toString())
        assertFalse(tile(2).findViewById<ImageView>(R.id.img).shows(R.mipmap.ic_im_spark_fire3))

        tile(1).performClick()
        waitFor("the medal's detail") { fm.fragments.any { it is IMSparkAchievementDetailFragment && it.view?.findViewById<TextView>(R.id.tv_num)?.text?.toString() == "2" } }
        val detail = fm.fragments.single { it is IMSparkAchievementDetailFragment }.requireView()
        assertEquals(i18n("spark_achievement3"), detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(detail.findViewById<ImageView>(R.id.img).shows(R.mipmap.ic_im_spark_fire2))
    }

    @Test
    fun thirdChatDayBringsTheSparkNotice() {
        val ben = People.signUp("+86-13900000683", "Ben").id
        val ann = People.signUp("+86-13900000684", "Ann").id
        StubServer.im.befriend(ann, ben)
        // They chatted the two days before and today, as the chat server noted.
        listOf(2L, 1L, 0L).forEach { StubServer.sparks.chatted(ann, ben, LocalDate.now().minusDays(it)) }
        val fm = MainScreen.open().supportFragmentManager
        // Ann's phone syncs the spark days with her friends; a push's link from Ben opens their chat.
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=$ben")
        waitFor("the spark notice") { fm.fragments.any { it is IMSparkWidgetsAddNoticeFragment && it.view != null } }
        // It offers the widget for the three days.
        assertEquals(3, (fm.fragments.single { it is IMSparkWidgetsAddNoticeFragment } as IMSparkWidgetsAddNoticeFragment).days)
    }
}
