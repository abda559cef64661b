package io.cybezo.ui.event

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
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

/** On the host's side, she opens her event from its push link, takes a guest into its group chat, or cancels it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.event"])
class EventHostTest {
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
    private fun tap(what: String, find: () -> View?) {
        var v: View? = null
        waitFor(what) { v = find()?.takeIf { it.isShown && it.isEnabled }; v != null }
        v!!.performClick()
    }
    private fun popupButton(id: Int) = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(id)

    /** Ann's picnic tomorrow, that Ben and Cal asked to go to on their phones; [user]'s app opens it from its push link. */
    private fun picnic(phones: Int, user: Int): Triple<Long, Long, Long> {
        val users = listOf("Ann", "Ben", "Cal").mapIndexed { i, name -> People.signUp("+86-139000$phones$i", name) }
        val people = users.map { it.id }
        val start = System.currentTimeMillis() + 86_400_000
        val id = StubServer.events.add(people[0], JsonObject().apply {
            addProperty("title", "Picnic"); addProperty("startTime", start); addProperty("endTime", start + 10_800_000)
        })["eventsId"] as Long
        people.drop(1).forEach { StubServer.events.wantGo(it, JsonObject().apply { addProperty("eventsId", id) }) }
        // Ann took Ben in on her phone.
        if (user == 1) StubServer.events.confirm(people[0], JsonObject().apply { addProperty("eventsId", id); add("userIds", JsonArray().apply { add(people[1]) }) })
        People.use(users[user])
        fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        if (user == 1) waitFor("the picnic's group on Ben's phone") { runBlocking { IMMgr.db.groupDao().getGroupById(StubServer.groups.ownedBy(people[0]).single().id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/event-detail?eventsId=$id")
        // The page's buttons act once it has the event's details, its title among them.
        waitFor("the picnic's page") { on(EventDetailFragment::class.java, R.id.tv_title)?.let { "Picnic" in texts(it) } == true }
        return Triple(id, people[0], people[1])
    }

    @Test
    fun sheTakesAGuestIntoTheEventsGroupChat() {
        val (_, ann, ben) = picnic(596, 0)
        tap("who wants to go") { on(EventDetailFragment::class.java, R.id.btnWantList) }
        val list = { on(EventUserFragment::class.java, R.id.rv_event) as RecyclerView? }
        fun row(name: String) = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { name in texts(it) } }
        waitFor("Ben and Cal") { row("Ben") != null && row("Cal") != null }
        // Nobody picked yet: confirm stays off.
        assertEquals(false, on(EventUserFragment::class.java, R.id.btn_confirm)!!.isEnabled)
        tap("Ben") { row("Ben") }
        tap("confirm") { on(EventUserFragment::class.java, R.id.btn_confirm) }
        tap("yes") { popupButton(io.telnonor.lite.modules.common.R.id.tvRight) }
        waitFor("the picnic's group chat") { on(IMGroupChatFragment::class.java, R.id.group_tv_title_name)?.let { "Picnic" in texts(it) } == true }
        assertEquals(setOf(ann, ben), StubServer.groups.ownedBy(ann).single().members)
    }

    @Test
    fun sheCancelsHerEvent() {
        val (picnic, ann) = picnic(597, 0)
        tap("more") { on(EventDetailFragment::class.java, R.id.ivMore) }
        tap("cancel the event") { (all(fm).lastOrNull { it is UTMenuSelectorDialog }?.view?.findViewById<RecyclerView>(R.id.utMenuDialogRv))
            ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { i18n("event_set_stop") in texts(it) } } }
        tap("yes") { popupButton(io.telnonor.lite.modules.common.R.id.tvRight) }
        waitFor("the group's entry gone") { on(EventDetailFragment::class.java, R.id.layoutGroup)?.isShown == false }
        assertEquals(3, StubServer.events.detail(ann, picnic)["eventsStatus"])
    }

    @Test
    fun aGuestSheTookInOpensTheGroupChatFromTheEvent() {
        picnic(598, 1)
        tap("the event's group") { on(EventDetailFragment::class.java, R.id.layoutGroup) }
        waitFor("the picnic's group chat") { on(IMGroupChatFragment::class.java, R.id.group_tv_title_name)?.let { "Picnic" in texts(it) } == true }
    }
}
