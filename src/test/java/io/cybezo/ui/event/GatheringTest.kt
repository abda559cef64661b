package io.cybezo.ui.event

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Gatherings: a gathering's push link opens its page, for its organiser to message its group or stop it, or for another to say hi to her
 * (the chat's gathering strip, `IMChatBottomActionView.showGroupConvener`, is left empty in the first commit). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.gathering"])
class GatheringTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    private lateinit var fm: FragmentManager
    private fun all(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun on(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) }?.view?.findViewById<View>(id)
    private fun page(id: Int) = on(ConvenerGroupDetailFragment::class.java, id)
    private fun tap(what: String, find: () -> View?) {
        var v: View? = null
        waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
        v!!.performClick()
    }

    /** Ann's "Board games" gathering, called into her new group "Game night"; [user]'s app opens it from its push link. */
    private fun boardGames(first: Int, user: Int): Pair<Long, Long> {
        val users = listOf("Ann", "Ben").mapIndexed { i, name -> People.signUp("+86-139011570%02d".format(first + i), name) }
        val id = StubServer.events.gather(users[0].id, JsonObject().apply {
            addProperty("title", "Board games"); addProperty("detail", "Bring snacks"); addProperty("groupName", "Game night")
            addProperty("endTime", System.currentTimeMillis() + 7_200_000)
        })["data"] as Long
        People.use(users[user])
        fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/convene-detail?conveneId=$id")
        waitFor("the gathering") { all(fm).lastOrNull { it is ConvenerGroupDetailFragment }?.view?.let { "Board games" in texts(it) && "Bring snacks" in texts(it) && "Game night" in texts(it) } == true }
        return id to users[0].id
    }

    @Test
    fun sheMessagesHerGatheringsGroup() {
        boardGames(1, 0)
        assertEquals("circle_message_button", (page(R.id.btn_join) as UTButton).textId)
        tap("message") { page(R.id.btn_join) }
        waitFor("the game night's group chat") { on(IMGroupChatFragment::class.java, R.id.group_tv_title_name)?.let { "Game night" in texts(it) } == true }
    }

    @Test
    fun sheStopsHerGathering() {
        val (id, ann) = boardGames(3, 0)
        tap("more") { page(R.id.icMore) }
        tap("stop the gathering") { (all(fm).lastOrNull { it is UTMenuSelectorDialog }?.view?.findViewById<RecyclerView>(R.id.utMenuDialogRv))
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("gather_set_stop") in texts(it) } } }
        tap("yes, stop it") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(io.telnonor.lite.modules.common.R.id.tvRight) }
        waitFor("the gathering cancelled") { (page(R.id.btn_join) as UTButton).textId == "gather_page_canceled" }
        assertEquals(false, page(R.id.btn_join)!!.isEnabled)
        assertEquals(2, StubServer.events.gathering(ann, id)["conveneStatus"])
    }

    @Test
    fun herTopBarsMoreOffersTheStop() {
        boardGames(7, 0)
        tap("the top bar's more") { page(R.id.icTopMore) }
        waitFor("the stop in its menu") { (all(fm).lastOrNull { it is UTMenuSelectorDialog }?.view?.findViewById<RecyclerView>(R.id.utMenuDialogRv))
            ?.let { i18n("gather_set_stop") in texts(it) } == true }
    }

    @Test
    fun anotherSaysHiToTheGatheringsOrganiser() {
        boardGames(5, 1)
        assertEquals("common_planet_button_join", (page(R.id.btn_join) as UTButton).textId)
        waitFor("Ann, the organiser") { page(R.id.clGroupUser)?.isShown == true && page(R.id.tv_user_name)?.let { "Ann" in texts(it) } == true }
        tap("say hi") { page(R.id.ivSayHi) }
        waitFor("the chat with Ann") { all(fm).any { it is IMChatFragment && it.isResumed && it.view?.let { v -> "Ann" in texts(v) } == true } }
    }
}
