package io.telnonor.lite.im

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.user.UserCenter
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.WhatExpireFragment
import io.cybezo.ui.im.IMChatFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * What's up: in her chat with a friend a user asks what he is up to (more -> What's up); the ask shows in her
 * chat and reaches him; asking again the same day shows how long until she may.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = ["io.telnonor.sandbox.whatsup"])
class WhatsUpAskTest {
    companion object {
        @JvmStatic @BeforeClass fun servers() {
            StubServer.start()
            StubBroker.start()
        }
    }

    @After fun signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout()
        IMMgr.destroy()
    }

    @Test
    fun askingWhatsUpReachesTheFriendOnceADay() {
        val ben = People.signUp("+86-13900000552", "Ben")
        val ann = People.signUp("+86-13900000551", "Ann")
        StubServer.im.befriend(ann.id, ben.id)
        val fm = MainScreen.open().supportFragmentManager
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        waitFor("Ben among Ann's contacts") { runBlocking { IMMgr.db.contactDao().getUserContactByUserId(ben.id) } != null }
        JumpPageManager.handleJumpPageData("https://main-host.example/appLite/private-chat?senderId=${ben.id}")
        waitFor("the chat") { fm.fragments.any { it is IMChatFragment && it.view != null } }
        val chat = fm.fragments.single { it is IMChatFragment }.requireView()
        fun ask() {
            val more = chat.findViewById<View>(R.id.iv_chat_more)
            // What's up needs his profile from the server; the title's more button shows once it is in.
            waitFor("the more button") { more.isShown && more.isEnabled && chat.findViewById<View>(R.id.iv_chat_user_more).isShown }
            more.performClick()
            val whatsUp = chat.findViewById<View>(R.id.tv_imc_chat_select_whats_up)
            waitFor("What's up among the more items") { whatsUp.isShown && whatsUp.translationX == 0f }
            whatsUp.performClick()
        }
        ask()
        val list = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        waitFor("the ask in her chat") { list.findViewById<View>(R.id.v_whatsup)?.isShown == true }
        assertEquals(1007, StubBroker.offlineMessages(ben.id, JsonObject()).last().get("contentType").asInt)

        Thread.sleep(1000)
        ask()
        waitFor("the time until the next ask") { fm.fragments.any { it is WhatExpireFragment && it.view != null } }
        val left = fm.fragments.single { it is WhatExpireFragment }.requireView().findViewById<TextView>(R.id.timeTxt)
        assertTrue(left.text.toString(), left.text.startsWith("23:59:"))
        assertEquals(1, StubServer.served("POST /app/im/web/msg/whats-up"))
    }
}
