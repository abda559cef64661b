package io.telnonor.lite.im

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import io.cybezo.MainScreen
import io.cybezo.manager.JumpPageManager
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMConversationFragment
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
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Kai types four lines to Lin on his chat page, each sent over the MQTT broker to the chat
 * server, whose answers mark them sent. Lin's app was closed: she opens it, its engine pulls what came while she was
 * away, and both chats show the lines in the order sent, her chat list's row Kai's last one. Each line shows
 * as sent (no notice or error icon under it) on both sides, also once she and then he open the app again.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A sandbox of its own (an instrumented-package list no other test has): OkHttp picks its TLS platform once per
// sandbox, and the tests with Conscrypt on would leave it Conscrypt's, which the Application's first client then fails.
@Config(instrumentedPackages = ["io.telnonor.sandbox.chatoverbroker"])
class ChatOverBrokerTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val lines = listOf("one: are you up?", "two: the lake at six", "three: bring the kite", "four: and the dog")

    @After fun signOut() {
        MainScreen.close()
        UserCenter.getInstance(app).logout()
        IMMgr.destroy()
    }

    /**
     * The lines the open chat shows, read from the top (the newest sits at the bottom, position 0), each followed by
     * the marks shown in its row: its sending progress, error icon or notice.
     */
    private fun shown(page: View): List<String> {
        val chat = page.findViewById<RecyclerView>(R.id.rv_message_list)
        fun line(at: Int): View {
            waitFor("the chat's row $at") { chat.scrollToPosition(at); chat.findViewHolderForAdapterPosition(at) != null }
            return chat.findViewHolderForAdapterPosition(at)!!.itemView
        }
        var shown = emptyList<String>()
        fun marks(row: View) = listOf(R.id.progress, R.id.img_error, R.id.tv_notice).filter { row.findViewById<View>(it)?.isShown == true }
            .map { row.resources.getResourceEntryName(it) }
        waitFor("all lines in the chat") {
            shown = (chat.adapter!!.itemCount - 1 downTo 0).map { line(it) }.flatMap { row -> texts(row).filter { it in lines }.flatMap { listOf(it) + marks(row) } }
            shown.count { it in lines } >= lines.size
        }
        return shown
    }

    @Test
    fun linesSentShowInOrderOnBothSides() {
        val lin = People.signUp("+86-13900000059", "Lin")
        val kai = People.signUp("+86-13900000061", "Kai")
        StubServer.im.befriend(lin.id, kai.id)

        // Kai opens the app; a push's link from Lin opens his chat with her. He types each line and taps send, a second
        // apart (the send button takes no tap within 800 ms of the last, on the real clock), each sent before the next.
        val asked = StubServer.served("POST /app/user/update-info")
        val fm = MainScreen.open().supportFragmentManager
        waitFor("Lin among Kai's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(lin.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${lin.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        waitFor("his connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        val page = fm.fragments.single { it is IMChatFragment }.requireView()
        val input = page.findViewById<EditText>(R.id.et_input)
        val send = page.findViewById<View>(R.id.iv_send)
        lines.forEachIndexed { n, text ->
            Thread.sleep(1000)
            input.performClick()
            input.setText(text)
            waitFor("the send button") { send.isShown && send.isEnabled }
            send.performClick()
            waitFor("line ${n + 1} sent") { StubBroker.relayed(kai.id) == lines.take(n + 1) }
        }
        // The chat takes each line's echo from the server after the relay has it.
        waitFor("Kai's chat in order") { shown(page) == lines }
        assertEquals("Kai's chat", lines, shown(page))
        // His start's profile calls answered before Lin opens the app (one answered after the switch would write him over her session).
        waitFor("his start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 2 }
        // He closes the app: its screens go, then the chat engine, once the writes the chat page hands to a background
        // thread as it closes are in (one cut off by the database's close kept its lock for his next start).
        fun closeApp() { MainScreen.close(); Thread.sleep(1000); IMMgr.destroy() }
        closeApp()

        // Lin opens the app and her chats from the map's bottom bar: Kai's row ends with his last line, her chat in order.
        fun opensChatWith(user: io.cybezo.core.user.data.User, name: String): View {
            People.use(user)
            val asked2 = StubServer.served("POST /app/user/update-info")
            val fm2 = MainScreen.open().supportFragmentManager
            waitFor("the home map") { fm2.fragments.any { it is MapMainFragment && it.isResumed } }
            fm2.fragments.single { it is MapMainFragment }.requireView()
                .findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
            waitFor("the chat list") { fm2.fragments.any { it is IMConversationFragment && it.view != null } }
            val list = fm2.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
            fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
            waitFor("$name's row with the last line") { row()?.let { lines.last() in texts(it) } == true }
            row()!!.findViewById<View>(R.id.item_conv_container).performClick()
            waitFor("the chat") { fm2.fragments.any { it is IMChatFragment && it.view != null } }
            waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked2 + 2 }
            return fm2.fragments.single { it is IMChatFragment }.requireView()
        }
        assertEquals("Lin's chat", lines, shown(opensChatWith(lin, "Kai")))
        // She opens the app again, then Kai does: the lines stay as they were.
        for ((user, name) in listOf(lin to "Kai", kai to "Lin")) {
            closeApp()
            assertEquals("the chat with $name opened again", lines, shown(opensChatWith(user, name)))
        }
    }

    /** Ben asks Lin (from his SOS pages, through the stand-in) to be one of his SOS contacts; she accepts his card in their chat. */
    @Test
    fun sheAcceptsAFriendsSosRequestInTheirChat() {
        val ben = People.signUp("+86-13900000062", "Ben")
        val lin = People.signUp("+86-13900000063", "Lin")
        StubServer.im.befriend(lin.id, ben.id)
        StubServer.social.askSos(ben.id, lin.id)
        val screen = MainScreen.open()
        val fm = screen.supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Lin's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        fun chat(): RecyclerView {
            JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
            waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
            return fm.fragments.single { it is IMChatFragment }.requireView().findViewById(R.id.rv_message_list)
        }
        val list = chat()
        fun agree() = list.findViewById<View>(R.id.btnAgree)?.takeIf { it.isShown && it.isEnabled }
        waitFor("Ben's SOS card") { agree() != null }
        agree()!!.performClick()
        waitFor("Lin among Ben's SOS contacts") { StubServer.social.sosContacts[ben.id] == setOf(lin.id) }
        // She leaves the chat and comes back to it: the card stays accepted, the two of them on it and no agree or refuse button shown.
        screen.onBackPressedDispatcher.onBackPressed()
        waitFor("the chat closed") { fm.fragments.none { it is IMChatFragment } }
        val again = chat()
        waitFor("the card accepted") { again.findViewById<View>(R.id.flAvatar)?.isShown == true &&
            listOf(R.id.btnAgree, R.id.btnReject).none { again.findViewById<View>(it)?.isShown == true } }
    }
    /** Staff ban Ann from private chats for an hour (risk control): her app learns it at its start; her line to Ben stays on her phone, the ban told under it. */
    @Test
    fun aLineFromAUserBannedFromChatsStaysUnsent() {
        val ben = People.signUp("+86-13900004601", "Ben")
        val ann = People.signUp("+86-13900004602", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        StubServer.accounts.ban(ann.id, "PRIVATE_IM", System.currentTimeMillis() + 3_600_000)
        // She opens her chats from the map's bottom bar and finds Ben by a word of his name.
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        val chat = typesToBen(fm, ben, "lunch at one?").findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor("the line with the ban's notice") { chat.children.any { texts(it).containsAll(listOf("lunch at one?", "rcp_im_upal_limit_toast")) } }
        assertEquals("relayed to Ben", emptyList<String>(), StubBroker.relayed(ann.id))
    }

    /** Ben's phone goes over to its mobile network: the status line sent in his name shows the network in Lin's chat with him. */
    @Test
    fun aFriendsMobileNetworkShowsInTheirChat() {
        val ben = People.signUp("+86-13900004611", "Ben")
        val lin = People.signUp("+86-13900004612", "Lin")
        StubServer.im.befriend(lin.id, ben.id)
        StubBroker.tell(ben.id, lin.id, 1052, JsonObject().apply {
            addProperty("eventType", "NET")
            add("netInfo", JsonObject().apply { addProperty("netType", 1); addProperty("netName", "4G") })
        })
        val fm = MainScreen.open().supportFragmentManager
        waitFor("Ben among Lin's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView().findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor("his status line") { chat.findViewById<View>(R.id.ivUserTypeIcon)?.isShown == true }
        assertEquals("4G", chat.findViewById<TextView>(R.id.tvUserType).text.toString())
    }

    /**
     * Her app as it is five minutes after its start, when the word-egg module first asks for the words (the wait cut
     * short), and at its five-minutely checks after (cut to a second: the first ask is skipped while her chat database
     * is not open yet).
     */
    private fun openWithWordEggs(): androidx.fragment.app.FragmentManager {
        IMMgr.init(app, false)
        for ((field, ms) in listOf("lazyInitTime" to 0L, "timerTaskTime" to 1000L)) io.telnonor.lite.im.module.WordEggModule::class.java
            .getDeclaredField(field).apply { isAccessible = true }.setLong(IMMgr.getModule<io.telnonor.lite.im.module.WordEggModule>(), ms)
        val asked = StubServer.served("POST /app/user/update-info")
        val fm = MainScreen.open().supportFragmentManager
        // Her start's profile calls (its fetch, the battery mode) answered while her app is open: one answered after the switch wrote her over his session.
        waitFor("the start's profile calls") { StubServer.served("POST /app/user/update-info") >= asked + 2 }
        waitFor("the words' animation kept") { runBlocking { IMMgr.db.wordEggCacheDao.getAll() }.isNotEmpty() }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_chat_msg).performClick()
        waitFor("the chat list") { fm.fragments.any { it is IMConversationFragment && it.view != null } }
        return fm
    }

    /**
     * The animations the word egg view shows over each chat opened from now on (each plays for its length, which one
     * step of the looper may pass, and goes).
     */
    private fun eggsShown(fm: androidx.fragment.app.FragmentManager): List<View> = ArrayList<View>().also { shown ->
        fm.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, state: android.os.Bundle?) {
                if (f is IMChatFragment) v.findViewById<View>(R.id.wordEggAnimationView).findViewById<android.view.ViewGroup>(R.id.root)
                    .setOnHierarchyChangeListener(object : android.view.ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) { if (child is com.airbnb.lottie.LottieAnimationView && child.isShown) shown += child }
                        override fun onChildViewRemoved(parent: View, child: View) {}
                    })
            }
        }, true)
    }

    /** Ann's app opened as [openWithWordEggs]; she finds Ben by his name in her chats and types [line]: the animations shown over her chat. */
    private fun annTypesToBen(ben: io.cybezo.core.user.data.User, line: String): List<View> {
        val fm = openWithWordEggs()
        return eggsShown(fm).also { typesToBen(fm, ben, line) }
    }

    /** From her chat list she finds [ben] by a word of his name, opens his chat and types [line]: the chat's page. */
    private fun typesToBen(fm: androidx.fragment.app.FragmentManager, ben: io.cybezo.core.user.data.User, line: String): View {
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        val search = fm.fragments.single { it is IMConversationFragment }.requireView()
        search.findViewById<View>(R.id.tvSearch).performClick()
        search.findViewById<EditText>(R.id.et_search).setText("Be")
        val found = search.findViewById<RecyclerView>(R.id.rv_contact)
        waitFor("Ben among the results") { found.children.any { "Ben" in texts(it) } }
        found.children.first { "Ben" in texts(it) }.findViewById<View>(R.id.tv_name).performClick()
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        waitFor("her connection") { IMMgr.msgHub.connectingState.value == MsgHub.CONN_STATE_CONNECTED }
        val page = fm.fragments.single { it is IMChatFragment }.requireView()
        page.findViewById<EditText>(R.id.et_input).apply { performClick(); setText(line) }
        val send = page.findViewById<View>(R.id.iv_send)
        waitFor("the send button") { send.isShown && send.isEnabled }
        send.performClick()
        return page
    }

    /**
     * Word eggs: staff put up "Good night" as a clock word for the hour round now. Ann types it to Ben: a
     * clock-in to him, day 1, and its animation plays in her chat. Ben opens his chats: Ann's row carries the clock
     * notice; he taps it, his chat with her says it back by itself, a clock-in to her, and the animation plays for him.
     */
    // NATIVE graphics: the screens' windows are shown, as on a phone (the legacy mode marks them not visible), and the
    // word egg view plays only in a shown window.
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aClockWordSentIsAClockInTheFriendSaysBack() {
        val now = System.currentTimeMillis()
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val lottie = app.assets.open("lottie/chat_eggshell_emoji_countdown_animation_0.json").readBytes()
        val word = StubServer.wordEggs.put(true, mapOf("en" to "Good night"), lottie, now - 3_600_000..now + 3_600_000,
            now - midnight - 3_600_000..now - midnight + 3_600_000, "im_clock_in_days")
        val ben = People.signUp("+86-13901167001", "Ben")
        val ann = People.signUp("+86-13901167002", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val today = java.time.LocalDate.now()

        // Ann finds Ben by his name in her chats and types the word.
        val eggs = annTypesToBen(ben, "Good night, Ben")
        waitFor("her clock-in's animation") { eggs.isNotEmpty() }
        assertEquals("her clock-in", setOf(today), StubServer.wordEggs.days(ann.id, ben.id, word))
        waitFor("her line relayed to Ben") { StubBroker.relayed(ann.id) == listOf("Good night, Ben") }
        MainScreen.close()
        IMMgr.destroy()

        // Ben opens his chats: the clock notice on Ann's row says it back for him.
        People.use(ben)
        val fm2 = openWithWordEggs()
        val list = fm2.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun notice() = list.children.firstOrNull { "Ann" in texts(it) }?.findViewById<View>(R.id.iv_clock_notice)?.takeIf { it.isShown }
        waitFor("the clock notice on Ann's row") { notice() != null }
        val eggs2 = eggsShown(fm2)
        notice()!!.performClick()
        waitFor("his chat with Ann") { fm2.fragments.any { it is IMChatFragment && it.view != null } }
        waitFor("his word sent back") { StubBroker.relayed(ben.id) == listOf("Good night") }
        // Her line he opens plays its animation too, before his clock-in's answer comes.
        waitFor("the clock word's animation") { eggs2.isNotEmpty() && StubServer.wordEggs.days(ben.id, ann.id, word).isNotEmpty() }
        assertEquals("his clock-in", setOf(today), StubServer.wordEggs.days(ben.id, ann.id, word))
    }

    /**
     * Word eggs: staff put up "Happy birthday" as a plain word egg for the hour round now. Ann types it to
     * Ben: its animation plays in her chat, and it is no clock-in. Ben opens his chat with her: the line she sent plays
     * it for him too, once: it does not play again when he opens the chat again.
     */
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aWordEggSentPlaysOnBothSides() {
        val now = System.currentTimeMillis()
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val lottie = app.assets.open("lottie/chat_eggshell_emoji_countdown_animation_1.json").readBytes()
        val word = StubServer.wordEggs.put(false, mapOf("en" to "Happy birthday"), lottie, now - 3_600_000..now + 3_600_000,
            now - midnight - 3_600_000..now - midnight + 3_600_000)
        val ben = People.signUp("+86-13901181005", "Ben")
        val ann = People.signUp("+86-13901181006", "Ann")
        StubServer.im.befriend(ann.id, ben.id)

        // Ann finds Ben by his name in her chats and types the word.
        val eggs = annTypesToBen(ben, "happy birthday, Ben!")
        waitFor("the word egg's animation") { eggs.isNotEmpty() }
        // The animation plays as she sends; the line reaches the relay a moment later.
        waitFor("her line relayed to Ben") { StubBroker.relayed(ann.id) == listOf("happy birthday, Ben!") }
        assertEquals("no clock-in", emptySet<java.time.LocalDate>(), StubServer.wordEggs.days(ann.id, ben.id, word))
        MainScreen.close()
        IMMgr.destroy()

        // Ben opens his chats and Ann's row: her line plays the word egg for him.
        People.use(ben)
        val fm2 = openWithWordEggs()
        val list = fm2.fragments.single { it is IMConversationFragment }.requireView().findViewById<RecyclerView>(R.id.clvList)
        fun row() = list.children.firstOrNull { "Ann" in texts(it) }
        // Her row's last line may be the spark notice of their first chat today, after her line.
        waitFor("Ann's row") { row()?.isShown == true }
        val eggs2 = eggsShown(fm2)
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        waitFor("his chat with Ann") { fm2.fragments.any { it is IMChatFragment && it.view != null } }
        waitFor("the word egg's animation for him") { eggs2.isNotEmpty() }
        // He goes back to his chats and opens hers again: her line played its word egg once, and plays it no more.
        val played = eggs2.size
        fm2.fragments.single { it is IMChatFragment }.requireActivity().onBackPressedDispatcher.onBackPressed()
        // His next tap comes more than a moment after the last (the taps share an 800 ms throttle).
        waitFor("his chats") { fm2.fragments.none { it is IMChatFragment } && row()?.isShown == true && System.currentTimeMillis() - io.cybezo.utils.ToolsUtils.lastClickTime > 800 }
        row()!!.findViewById<View>(R.id.item_conv_container).performClick()
        fun lines() = fm2.fragments.firstOrNull { it is IMChatFragment }?.view?.findViewById<RecyclerView>(R.id.rv_message_list)
        // He scrolls up to her line, above the spark notice of their first chat today.
        waitFor("his chat again") { (lines()?.adapter?.itemCount ?: 0) > 0 }
        lines()!!.scrollToPosition(0)
        waitFor("her line in his chat again") { lines()?.children?.any { "happy birthday, Ben!" in texts(it) } == true }
        val until = System.currentTimeMillis() + 2_000
        waitFor("two seconds") { System.currentTimeMillis() > until }
        assertEquals("her word egg played once", played, eggs2.size)
    }
}
