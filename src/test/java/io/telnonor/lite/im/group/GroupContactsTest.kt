package io.telnonor.lite.im.group

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMConversationFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import io.telnonor.lite.modules.map.R as MapR

/** Job 62: the groups a user saved to her contacts are listed behind her chats' groups entry; a tap opens one's chat. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: no main screen an earlier test left takes part.
@Config(instrumentedPackages = ["io.telnonor.sandbox.job62"])
class GroupContactsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun savedGroupsAreListedAndOpen() {
        val ben = People.signUp("+86-13900000624", "Ben")
        val ann = People.signUp("+86-13900000623", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        // Ben has Ann in two groups; she saved Hikers to her contacts (on the group's about page), not Cooks.
        fun group(name: String) = StubServer.groups.create(ben.id, JsonObject().apply {
            addProperty("groupName", name); add("userIds", JsonArray().apply { add(ann.id) })
        }).get("groupId").asLong
        val hikers = group("Hikers")
        group("Cooks")
        StubServer.groups.saveContract(ann.id, JsonObject().apply { addProperty("groupId", hikers); addProperty("contract", true) })
        People.use(ann)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(MapR.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val chats = fm.fragments.single { it is IMConversationFragment }.requireView()
        waitFor("Cooks among the chats") { "Cooks" in texts(chats) }
        chats.findViewById<View>(R.id.imLlGroupChat).let { waitFor("the groups entry") { it.isShown }; it.performClick() }
        waitFor("her saved groups") { fm.fragments.any { it is IMGroupContractFragment && it.view != null } }
        val saved = fm.fragments.single { it is IMGroupContractFragment }.requireView()
        waitFor("Hikers with its 2 members") { "Hikers" in texts(saved) && i18nArgs("circle_member", 2) in texts(saved) }
        check("Cooks" !in texts(saved)) { "Cooks was not saved" }
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(saved)!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.single { "Hikers" in texts(it) } }.performClick()
        waitFor("the group chat") { fm.fragments.any { it is IMGroupChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMGroupChatFragment }.requireView()
        waitFor("Hikers in its title") { "Hikers" in texts(chat.findViewById(R.id.group_tv_title_name)) }
    }
}
