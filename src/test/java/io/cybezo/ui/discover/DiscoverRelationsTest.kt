package io.cybezo.ui.discover

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.cybezo.MainScreen
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Discover's friends tab shows the user's couple, best friend and family with a slot to add each, an unanswered ask marked pending, a refused one left out. */
@RunWith(RobolectricTestRunner::class)
class DiscoverRelationsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    @Test
    fun friendsTabShowsRelations() {
        val (ben, eve, dee, fay) = listOf("Ben", "Eve", "Dee", "Fay").mapIndexed { i, n -> People.signUp("+86-1390000031$i", n) }
        val gus = People.signUp("+86-13900000316", "Gus")
        val ann = People.signUp("+86-13900000315", "Ann")
        listOf(ben, eve, dee, fay, gus).forEach { StubServer.im.befriend(ann.id, it.id) }
        val rel = StubServer.intimacies
        rel.ask(ann.id, ben.id, 1); rel.answer(ben.id, ann.id, true)
        rel.ask(ann.id, eve.id, 2) // not answered yet
        rel.ask(dee.id, ann.id, 2); rel.answer(ann.id, dee.id, true)
        rel.ask(ann.id, fay.id, 2); rel.answer(fay.id, ann.id, false)
        rel.ask(gus.id, ann.id, 0); rel.answer(ann.id, gus.id, true)
        // She opens the app; once her friends synced, she taps the map's friends button.
        val fm = MainScreen.open().supportFragmentManager
        waitFor("Ann's friends synced") {
            runBlocking { listOf(ben, eve, dee, fay).all { IMMgr.db.contactDao().getUserContactByUserId(it.id) != null } }
        }
        var friends: View? = null
        waitFor("the friends button") {
            friends = fm.fragments.firstOrNull { it is MapMainFragment }?.view?.findViewById<View>(io.telnonor.lite.modules.map.R.id.btn_friends)?.takeIf { it.isShown && it.isEnabled }
            friends != null
        }
        friends!!.performClick()
        waitFor("the friends tab") {
            fm.fragments.filterIsInstance<DiscoverFr>().firstOrNull()?.childFragmentManager?.fragments.orEmpty()
                .any { it is DiscoverFriendsFr && it.view != null }
        }
        val tab = fm.fragments.filterIsInstance<DiscoverFr>().single().childFragmentManager.fragments.single { it is DiscoverFriendsFr }
        val lay = tab.requireView().findViewById<ViewGroup>(R.id.relationFriendLay)
        waitFor("the relations") { lay.childCount >= 5 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val items = (0 until lay.childCount).map { lay.getChildAt(it) }
        // Each person and each add slot once; only Eve's ask is pending.
        val shown = items.map { it.findViewById<TextView>(R.id.tv_name).text.toString() to (it.findViewById<View>(R.id.toBeConfirmedTxt).visibility == View.VISIBLE) }
        assertEquals(listOf("Ben" to false, "Dee" to false, "Eve" to true, i18n("user_relation_bff") to false, i18n("user_relation_family") to false).sortedBy { it.first },
            shown.sortedBy { it.first })
        // Her couple has the lover's place of the tab.
        val lover = tab.requireView().findViewById<ViewGroup>(R.id.relationLay)
        waitFor("the couple") { (0 until lover.childCount).any { "Gus" in People.texts(lover.getChildAt(it)) } }
    }
}
