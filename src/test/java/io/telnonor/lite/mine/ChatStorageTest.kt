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
import io.telnonor.lite.fragment.BottomOptionsFragment
import io.telnonor.lite.map.fragments.ChooseDateFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * On the storage page (Me, settings) a user manages her chat history: the chats list with their sizes, and the
 * chat she picks is cleared from the phone once she confirms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.telnonor.sandbox.chatstorage"]) // its own app state: after the classes before it in CI's one JVM its Compose page stayed empty
class ChatStorageTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    /** The pages are Compose: work left queued at the close would stop Compose for the next test (see HuntPrizesTest). */
    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: io.cybezo.MainActivity
    private val fm get() = main.supportFragmentManager
    private fun <T : Fragment> page(type: Class<T>): View? = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
    private fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::root)
    private fun names(type: Class<out Fragment>) = root(page(type))?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(type: Class<out Fragment>, id: Int) {
        waitFor("${app.resources.getResourceEntryName(id)} on ${type.simpleName}") { page(type)?.findViewById<View>(id)?.isShown == true }
        page(type)!!.findViewById<View>(id).performClick()
    }

    /** The shown node on the page of [type] that holds [text], or its toggle, once it can be tapped. */
    private fun node(type: Class<out Fragment>, text: String, toggle: Boolean = false): SemanticsNode {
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

    private fun tapNode(type: Class<out Fragment>, text: String) = node(type, text).config[SemanticsActions.OnClick].action!!.invoke()

    /** Ann, signed up as [annPhone], sends Ben a line and goes map avatar, Me settings, settings, storage, its chat history's manage; their chat's session. */
    private fun chatThenManage(annPhone: String, benPhone: String): String {
        val ben = People.signUp(benPhone, "Ben")
        val ann = People.signUp(annPhone, "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        main = MainScreen.open()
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

        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.imgSetting)
        tap(MineFragment::class.java, R.id.itemSettings)
        tap(SettingsFragment::class.java, io.telnonor.lite.modules.user.R.id.itemStorageSpace)
        tapNode(StorageSpaceFragment::class.java, i18n("circle_more_manage"))
        return session
    }

    @Test
    fun aChatsHistoryIsCleared() {
        val session = chatThenManage("+86-13900000653", "+86-13900000654")
        node(ChatHistoryManageFragment::class.java, "Ben", toggle = true).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Ben's chat picked") { node(ChatHistoryManageFragment::class.java, "Ben", toggle = true).config[SemanticsProperties.ToggleableState].name == "On" }
        node(ChatHistoryManageFragment::class.java, i18n("common_delete_title")).config[SemanticsActions.OnClick].action!!.invoke()
        fun popup() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView
        waitFor("the confirmation") { popup()?.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight)?.isShown == true }
        popup()!!.findViewById<View>(io.telnonor.lite.modules.common.R.id.tvRight).performClick()
        waitFor("the chat's history gone from the phone") { runBlocking { IMMgr.db.messageDao().countMsgInSession(session) } == 0 }
        waitFor("and from the list") { "Ben" !in names(ChatHistoryManageFragment::class.java) }
    }

    /**
     * The time filter over the chats opens its options' sheet: "3 months" keeps the chats older than that (Ann's line
     * of today leaves the list, not the phone); "custom" opens the range page, where today to today brings it back.
     */
    @Test
    fun aTimeFilterPickedInItsSheetNarrowsTheChats() {
        val session = chatThenManage("+86-13901191001", "+86-13901191002")
        val manage = ChatHistoryManageFragment::class.java
        waitFor("Ben's chat listed") { "Ben" in names(manage) }
        tapNode(manage, i18n("cache_record_choose1"))
        tapNode(BottomOptionsFragment::class.java, i18n("cache_record_choose2"))
        waitFor("the filter named and Ben's chat of today left out") { i18n("cache_record_choose2") in names(manage) && "Ben" !in names(manage) }
        tapNode(BottomOptionsFragment::class.java, i18n("common_popup_cancel_button"))
        waitFor("the sheet closed") { fm.fragments.none { it is BottomOptionsFragment } }
        assertTrue(runBlocking { IMMgr.db.messageDao().countMsgInSession(session) } > 0)

        tapNode(manage, i18n("cache_record_choose2"))
        tapNode(BottomOptionsFragment::class.java, i18n("cache_record_choose4"))
        for (end in listOf("cache_time_title1", "cache_time_title2")) {
            tapNode(ChatHistoryCustomTimeFragment::class.java, i18n(end))
            tap(ChooseDateFragment::class.java, io.telnonor.lite.modules.map.R.id.tvSure)
            waitFor("the day picked") { fm.fragments.none { it is ChooseDateFragment } }
        }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        waitFor("today to today") { names(ChatHistoryCustomTimeFragment::class.java).count { it == today } == 2 }
        tapNode(ChatHistoryCustomTimeFragment::class.java, i18n("common_done_button"))
        waitFor("Ben's chat back under the custom range") { i18n("cache_record_choose4") in names(manage) && "Ben" in names(manage) }
    }
}
