package io.telnonor.lite.social

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.net.IMErrorCode
import io.cybezo.ui.mine.blacklist.BlacklistFragment
import io.cybezo.ui.mine.user.ContactFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.mine.PrivacyFragment
import io.telnonor.lite.mine.SettingsFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A friend blocked from his card is no longer a friend; the blacklist page lists the users one blocked, and unblocking one removes the row and lets them ask again. */
@RunWith(RobolectricTestRunner::class)
class BlacklistTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private fun requestTo(uid: Long) = runBlocking { UserRepo.api.addFriendByUserId(mapOf("userId" to uid)) }

    @Test
    fun unblockingRemovesTheRow() {
        val tom = People.signUp("+86-13900000511", "Tom")
        val lou = People.signUp("+86-13901221001", "Lou")
        val kim = People.signUp("+86-13900000512", "Kim")
        IMMgr.init(RuntimeEnvironment.getApplication(), false)
        runBlocking { assertTrue(IMMgr.getModule<ContactModule>().blockUser(lou.id) is ApiResult.Success) }
        // Lou's requests no longer reach Kim.
        People.use(lou)
        assertEquals(IMErrorCode.BLOCK_BY_OTHER.code, (requestTo(kim.id) as ApiResult.ApiError).code)

        // Tom is Kim's friend: she blocks him from his card's settings, which ends their friendship on both sides.
        StubServer.im.befriend(kim.id, tom.id)
        People.use(kim)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun tap(what: String, find: () -> View?) { waitFor(what) { find()?.let { it.isShown && it.isEnabled } == true }; find()!!.performClick() }
        fun page(type: Class<*>) = fm.fragments.lastOrNull { type.isInstance(it) && it.isResumed }?.view
        People.openFriendsCard(fm, "Tom")
        tap("his card's settings") { page(UserInfoFragment::class.java)?.findViewById(R.id.imgSetting) }
        tap("the block switch's track") { page(UserSettingFragment::class.java)?.findViewById<ViewGroup>(R.id.switchBlock)?.getChildAt(0) }
        tap("block, in the question") { shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(R.id.rightTv) }
        fun blocked() = StubServer.social.blockList(kim.id, com.google.gson.JsonObject())["content"].asJsonArray.map { it.asJsonObject["userId"].asLong }
        waitFor("Tom blocked") { tom.id in blocked() }
        assertTrue(tom.id !in StubServer.im.friendsOf(kim.id) && kim.id !in StubServer.im.friendsOf(tom.id))
        listOf(UserSettingFragment::class.java, UserInfoFragment::class.java, ContactFragment::class.java).forEach { p ->
            main.onBackPressedDispatcher.onBackPressed()
            waitFor("${p.simpleName} gone") { fm.fragments.none { p.isInstance(it) } }
        }

        // From the Me page's settings, settings, privacy and its blacklist item.
        tap("settings on the Me page") { page(MeFragment::class.java)?.findViewById(R.id.imgSetting) }
        tap("settings") { page(MineFragment::class.java)?.findViewById(R.id.itemSettings) }
        tap("privacy") { page(SettingsFragment::class.java)?.findViewById(R.id.itemPrivacy) }
        tap("the blacklist item") { page(PrivacyFragment::class.java)?.findViewById(R.id.itemBlack) }
        waitFor("the page") { fm.fragments.any { it is BlacklistFragment && it.view != null } }
        val list = fm.fragments.single { it is BlacklistFragment }.requireView().findViewById<RecyclerView>(R.id.blacklist_rv)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        waitFor("Tom's and Lou's rows") { row("Tom") != null && row("Lou") != null }

        row("Tom")!!.findViewById<View>(R.id.blacklist_icon).performClick()
        waitFor("Tom's row to go") { row("Tom") == null }
        assertTrue(row("Lou") != null)
        assertEquals(listOf(lou.id), blocked())
        // Tom's new ask waits for Kim's answer.
        People.use(tom)
        assertTrue(requestTo(kim.id) is ApiResult.Success)
        assertEquals(listOf(tom.id), StubServer.social.requestsTo(kim.id)["unHandleList"].asJsonArray.map { it.asJsonObject["userId"].asLong })
    }
}
