package io.telnonor.lite.im.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import io.telnonor.lite.modules.map.R as MapR

/** Job 62: a group she is brought into while her app runs sends her its lines live, in her chats and in its open chat. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.job62"])
class GroupJoinedLaterTest {
    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun aGroupSheJoinsSendsItsLinesLive() {
        StubServer.start()
        StubBroker.start()
        val ben = People.signUp("+86-13900000932", "Ben")
        val cal = People.signUp("+86-13900000933", "Cal")
        val ann = People.signUp("+86-13900000931", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.im.befriend(ann.id, cal.id)
        fun ids(vararg id: Long) = JsonArray().apply { id.forEach { add(it) } }
        val hikers = StubServer.groups.create(ann.id, JsonObject().apply { addProperty("groupName", "Hikers"); add("userIds", ids(ben.id)) }).get("groupId").asLong
        People.use(cal)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        waitFor("his connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        // Ann adds Cal in Hikers' settings (her phone's add-user call); the server tells the members, Cal's phone among them.
        val added = StubServer.groups.addUsers(ann.id, JsonObject().apply { addProperty("groupId", hikers); add("userIds", ids(cal.id)) })
        check(added.getAsJsonArray("successUserIds").single().asLong == cal.id)
        // Her lines go out once his phone has taken the notice in (it follows the group's channel from then on).
        waitFor("the notice taken in on his phone") { runBlocking { IMMgr.db.groupDao().getGroupById(hikers) } != null }
        fun say(text: String) = StubBroker.tell(ann.id, hikers, 1001, JsonObject().apply { addProperty("text", text) }, sessionType = 1)
        say("welcome Cal")
        val rows = fm.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Hikers" in texts(it) }
        waitFor("Hikers among his chats") { row()?.isShown == true }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.isResumed } }
        val list = fm.fragments.single { it is IMGroupChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        say("the trail is clear")
        waitFor("Ann's line in his open chat") { "the trail is clear" in texts(list) }
    }
}
