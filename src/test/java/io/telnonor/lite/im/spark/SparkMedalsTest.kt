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
import io.telnonor.stub.server.StubBroker
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import android.text.Spanned
import android.text.style.ClickableSpan
import io.telnonor.lite.sinkmodule.R as SinkR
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
 * A friend's spark medals light for the runs of chat days they reached, with the days of the run going on; a lit
 * one opens its detail. A chat today that makes three days in a row brings, as the chat opens, the notice that offers
 * the spark widget; its add opens the widget guide.
 */
@RunWith(RobolectricTestRunner::class)
// Her phone's chat client connects to the broker (Conscrypt off), in a sandbox of its own (see ChatOverBrokerTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.sparkmedals"])
class SparkMedalsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start(); StubBroker.start() }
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
        val ben = People.signUp("+86-13901177051", "Ben").id
        val ann = People.signUp("+86-13901177052", "Ann").id
        StubServer.im.befriend(ann, ben)
        // Three days in a row twice some weeks ago, then yesterday; today Ann writes to Ben, and the chat server's
        // spark notice (two days now) comes into their chat.
        val today = LocalDate.now()
        listOf(40L, 39L, 38L, 30L, 29L, 28L, 1L).forEach { StubServer.sparks.chatted(ann, ben, today.minusDays(it)) }
        val fm = MainScreen.open().supportFragmentManager
        val chat = People.openChat(fm, ben, "Ben")
        waitFor("her connection") { IMMgr.msgHub.connectingState.value == io.telnonor.lite.im.msghub.MsgHub.CONN_STATE_CONNECTED }
        chat.findViewById<android.widget.EditText>(SinkR.id.et_input).apply { performClick(); setText("morning!") }
        chat.findViewById<android.view.View>(SinkR.id.iv_send).let { waitFor("the send button") { it.isShown && it.isEnabled }; it.performClick() }
        // In her chat with Ben, the spark notice's button (a highlighted word at its end; a non-member's first line also
        // brings the membership notice) opens their medals.
        val lines = chat.findViewById<RecyclerView>(SinkR.id.rv_message_list)
        fun button() = (0 until lines.childCount).map(lines::getChildAt).mapNotNull { it.findViewById<TextView>(SinkR.id.tv_notice)?.takeIf { n -> n.isShown && n.text.endsWith(i18n("spark_message_button")) } }
            .firstNotNullOfOrNull { n -> (n.text as? Spanned)?.let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).lastOrNull()?.let { n to it } } }
        waitFor("the spark notice") { button() != null }
        button()!!.let { (view, span) -> span.onClick(view) }
        waitFor("the medals") { fm.fragments.any { it is IMSparkAchievementListFragment && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(2) != null } }
        val page = fm.fragments.single { it is IMSparkAchievementListFragment }.requireView()
        val medals = page.findViewById<RecyclerView>(R.id.recyclerView)
        fun tile(i: Int) = medals.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("2", page.findViewById<TextView>(R.id.tvNumDays).text.toString())
        // The three-day medal, reached twice; not yet the fifteen-day one.
        assertTrue(tile(1).findViewById<ImageView>(R.id.img).shows(R.mipmap.ic_im_spark_fire2))
        assertEquals("2", tile(1).findViewById<TextView>(R.id.tvNum).text.toString())
        assertFalse(tile(2).findViewById<ImageView>(R.id.img).shows(R.mipmap.ic_im_spark_fire3))
        // The unlit one opens nothing: a note says so.
        tile(2).performClick()
        waitFor("the note on the unlit medal") { ShadowToast.getLatestToast()?.view?.let(People::texts) == listOf(i18n("design_telnonor_note2")) }
        assertTrue(fm.fragments.none { it is IMSparkAchievementDetailFragment })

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
        // She taps add: the notice closes and the widget guide stays up.
        val add = fm.fragments.single { it is IMSparkWidgetsAddNoticeFragment }.requireView()
            .findViewById<android.view.ViewGroup>(io.telnonor.lite.modules.common.R.id.modalFlBottomView).getChildAt(0)
        assertTrue(add.isShown && add.isEnabled && add.performClick())
        waitFor("the guide, with the notice gone") {
            fm.fragments.none { it is IMSparkWidgetsAddNoticeFragment } && fm.fragments.any { it is WidgetsGuideDialogFragment && it.dialog?.isShowing == true }
        }
    }
}
