package io.telnonor.lite.mine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 65: on the storage page (Me, settings) a user manages her chat history: the chats list with their sizes, and the
 * chat she picks is cleared from the phone once she confirms.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStorageTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun aChatsHistoryIsCleared() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000654", "Ben")
        val ann = People.signUp("+86-13900000653", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun <T : Fragment> page(type: Class<T>): View? = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        waitFor("the home map") { page(MapMainFragment::class.java) != null }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { page(IMChatFragment::class.java) != null }
        page(IMChatFragment::class.java)!!.findViewById<EditText>(R.id.et_input).apply { performClick(); setText("see you at six") }
        val send = page(IMChatFragment::class.java)!!.findViewById<View>(R.id.iv_send)
        waitFor("the send button") { send.isShown && send.isEnabled }
        send.performClick()
        val session = "0_${minOf(ann.id, ben.id)}_${maxOf(ann.id, ben.id)}"
        waitFor("the line kept") { runBlocking { IMMgr.db.messageDao().countMsgInSession(session) } > 0 }
        main.onBackPressedDispatcher.onBackPressed()

        fun tap(type: Class<out Fragment>, id: Int) {
            waitFor("${app.resources.getResourceEntryName(id)} on ${type.simpleName}") { page(type)?.findViewById<View>(id)?.isShown == true }
            page(type)!!.findViewById<View>(id).performClick()
        }
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.imgSetting)
        tap(MineFragment::class.java, R.id.itemSettings)
        tap(SettingsFragment::class.java, io.telnonor.lite.modules.user.R.id.itemStorageSpace)
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
        /** The shown node on the page of [type] that holds [text], or its toggle, once it can be tapped. */
        fun node(type: Class<out Fragment>, text: String, toggle: Boolean = false): SemanticsNode {
            var found: SemanticsNode? = null
            waitFor("$text on ${type.simpleName}") {
                val nodes = root(page(type))?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()
                val row = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(text) } == true }
                // Not in sight yet: the person scrolls the page down a little.
                if (row == null) nodes.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f)
                found = if (!toggle) row else nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && row != null &&
                    it.boundsInRoot.top < row.boundsInRoot.bottom && it.boundsInRoot.bottom > row.boundsInRoot.top }
                found?.config?.getOrNull(SemanticsProperties.Disabled) == null && found?.config?.getOrNull(SemanticsActions.OnClick) != null
            }
            return found!!
        }
        node(StorageSpaceFragment::class.java, i18n("circle_more_manage")).config[SemanticsActions.OnClick].action!!.invoke()
        node(ChatHistoryManageFragment::class.java, "Ben", toggle = true).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Ben's chat picked") { node(ChatHistoryManageFragment::class.java, "Ben", toggle = true).config[SemanticsProperties.ToggleableState].name == "On" }
        node(ChatHistoryManageFragment::class.java, i18n("common_delete_title")).config[SemanticsActions.OnClick].action!!.invoke()
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the confirmation") { popup()?.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight)?.isShown == true }
        popup()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("the chat's history gone from the phone") { runBlocking { IMMgr.db.messageDao().countMsgInSession(session) } == 0 }
        waitFor("and from the list") {
            root(page(ChatHistoryManageFragment::class.java))?.semanticsOwner?.getAllSemanticsNodes(true)
                ?.none { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Ben" } == true } == true
        }
    }
}
