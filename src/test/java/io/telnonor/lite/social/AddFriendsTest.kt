package io.telnonor.lite.social

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainActivity
import io.cybezo.MainScreen
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.im.GroupExpansionAnimateFra
import io.cybezo.ui.im.IMConversationFragment
import androidx.core.view.children
import io.telnonor.lite.im.contact.IMUserRequestListFragment
import org.robolectric.shadows.ShadowToast
import io.cybezo.ui.invite.fragment.ContactSmsInviteTest
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.IMSearchContactFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.purchase.fragment.VipIntroductionFra
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ConfigUtil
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
import org.robolectric.android.controller.ContentProviderController

/** A user finds someone by their ID on the add-friends page and asks them to be friends, naming them. */
@RunWith(RobolectricTestRunner::class)
class AddFriendsTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() { MainScreen.close(); IMMgr.destroy() }

    private lateinit var main: MainActivity
    private fun all(fm: FragmentManager = main.supportFragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private fun shown(page: Class<out Fragment>, id: Int) = all().lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
    private fun tap(page: Class<out Fragment>, id: Int) { waitFor(main.resources.getResourceEntryName(id)) { shown(page, id) != null }; shown(page, id)!!.performClick() }

    /** From the map's friends button, the add-friends entry and its search, she finds [id] and taps his card's add button. */
    private fun addFromHisCard(id: Long) {
        tap(MapMainFragment::class.java, R.id.btn_friends)
        waitFor("the add-friends entry") { (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView?)?.getChildAt(0) != null }
        (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView).getChildAt(0).performClick()
        tap(AddFriendsFragment::class.java, R.id.friend_search_txt)
        waitFor("the search page") { shown(IMSearchContactFragment::class.java, R.id.friend_search_edit) != null }
        (shown(IMSearchContactFragment::class.java, R.id.friend_search_edit) as EditText).setText("$id")
        tap(IMSearchContactFragment::class.java, R.id.searchBtn)
        waitFor("his card") { shown(UserInfoFragment::class.java, R.id.btnAdd)?.hasOnClickListeners() == true }
        shown(UserInfoFragment::class.java, R.id.btnAdd)!!.performClick()
    }

    @Test
    fun searchByIdAndAsk() {
        val ben = People.signUp("+86-13900000444", "Ben").id
        val ann = People.signUp("+86-13900000445", "Ann").id
        main = MainScreen.open()
        val fm = main.supportFragmentManager
        // From the map's friends button, the add-friends entry and its search.
        tap(MapMainFragment::class.java, R.id.btn_friends)
        waitFor("the add-friends entry") { (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView?)?.getChildAt(0) != null }
        (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView).getChildAt(0).performClick()
        tap(AddFriendsFragment::class.java, R.id.friend_search_txt)
        waitFor("the search page") { shown(IMSearchContactFragment::class.java, R.id.friend_search_edit) != null }
        val search = all().single { it is IMSearchContactFragment }.requireView()

        // An ID no one has: the page says so.
        search.findViewById<EditText>(R.id.friend_search_edit).setText("999999")
        assertTrue(search.findViewById<View>(R.id.searchBtn).performClick())
        waitFor("no one found") { search.findViewById<View>(R.id.errorTxt).visibility == View.VISIBLE }

        // A second tap counts once the first is 800 ms past, as a person types the ID anew.
        Thread.sleep(1_000)
        search.findViewById<EditText>(R.id.friend_search_edit).setText("$ben")
        assertTrue(search.findViewById<View>(R.id.searchBtn).performClick())
        waitFor("Ben's card") { fm.fragments.any { it is UserInfoFragment && it.view?.findViewById<View>(R.id.btnAdd)?.let { b -> b.isShown && b.hasOnClickListeners() } == true } }
        val card = fm.fragments.single { it is UserInfoFragment }.requireView()
        assertTrue(card.findViewById<View>(R.id.btnAdd).performClick())
        waitFor("the request page") { fm.fragments.any { it is RequestSettingFragment && it.view?.findViewById<View>(R.id.tvSend)?.hasOnClickListeners() == true } }
        val request = fm.fragments.single { it is RequestSettingFragment }.requireView()
        request.findViewById<EditText>(R.id.edtRemark).setText("Benny")
        assertTrue(request.findViewById<View>(R.id.tvSend).performClick())

        // The card now says Ann asked; Ben sees her request, found by ID.
        waitFor("the card to say requested") { card.findViewById<View>(R.id.btnRequested).isShown }
        val asked = StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.single().asJsonObject
        assertEquals(ann, asked["userId"].asLong)
        assertEquals("SEARCH_ID", asked["friendRequestSource"].asJsonObject["sourceType"].asString)
    }

    /**
     * Her phone book goes up as the add-friends page lists it; Ben, in it and signed up, is then among the people she
     * may know, not Dora, who never signed up, nor her own number; she asks Ben.
     */
    @Test
    fun contactWhoSignedUpIsOffered() {
        val ben = People.signUp("+86-13900000466", "Ben").id
        val ann = People.signUp("+86-13900000467", "Ann").id
        // Her phone has read no phone book yet: the app keeps the first one it reads (ContactUtils), in a store that
        // MMKV's stand-in carries over from earlier tests in the JVM.
        ConfigUtil.saveContactCache("")
        ContentProviderController.of(ContactSmsInviteTest.AddressBook(mapOf("Ben" to "13900000466", "Dora" to "13700000468", "Me" to "13900000467")))
            .create(ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val main = MainScreen.open()
        val fm = main.supportFragmentManager
        fun rows(page: Class<*>, list: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<RecyclerView>(list)
            ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()
        fun friendsPage() {
            val friends = fm.fragments.single { it is MapMainFragment }.requireView().findViewById<View>(R.id.btn_friends)
            waitFor("the friends button") { friends.isShown && friends.isEnabled }
            friends.performClick()
        }
        waitFor("the home map") { fm.fragments.any { it is MapMainFragment && it.isResumed } }
        friendsPage()
        waitFor("the add-friends entry") { rows(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv).isNotEmpty() }
        rows(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv)[0].performClick()
        waitFor("her contacts listed") { rows(AddFriendsFragment::class.java, R.id.contactRv).any { "Ben" in texts(it) } }
        waitFor("her phone book sent") { StubServer.served("POST /app/user/contacts") > 0 }
        for (page in listOf(AddFriendsFragment::class.java, DiscoverFriendsFr::class.java)) {
            main.onBackPressedDispatcher.onBackPressed()
            waitFor("${page.simpleName} closed") { all(fm).none { page.isInstance(it) } }
        }

        // The friends button drops a second tap within 800 ms of the first.
        Thread.sleep(850)
        friendsPage()
        fun offered() = rows(DiscoverFriendsFr::class.java, R.id.mayFriendRv).filter { it.findViewById<View>(R.id.addPeople)?.isShown == true }
        waitFor("Ben offered") { offered().map { texts(it.findViewById(R.id.peopleName)).joinToString() } == listOf("Ben") }
        offered()[0].findViewById<View>(R.id.addPeople).performClick()
        waitFor("the request page") { fm.fragments.any { it is RequestSettingFragment && it.view?.findViewById<View>(R.id.tvSend)?.hasOnClickListeners() == true } }
        assertTrue(fm.fragments.single { it is RequestSettingFragment }.requireView().findViewById<View>(R.id.tvSend).performClick())
        waitFor("Ann's request to Ben") { StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.any { it.asJsonObject["userId"].asLong == ann } }
    }

    /** A robot staff run, found by its ID, becomes her friend at once from its card's add button, with no request. */
    @Test
    fun robotFoundByIdIsAddedFromItsCard() {
        val bot = People.signUp("+86-13901163013", "Bot").id
        StubServer.social.robot(bot)
        val ann = People.signUp("+86-13901163014", "Ann").id
        main = MainScreen.open()
        addFromHisCard(bot)
        waitFor("the robot her friend") { bot in StubServer.im.friendsOf(ann) }
        assertTrue(StubServer.social.requestsTo(bot)["unHandleList"].asJsonArray.isEmpty && all().none { it is RequestSettingFragment })
    }

    /** Asking at her limit: Ann, with 200 friends and no membership, asks Ben; the server refuses, the expansion page shows her 200 of 200 and offers membership; a member, she asks again. */
    @Test
    fun atHerFriendLimitSheIsOfferedMore() {
        val ben = People.signUp("+86-13901172001", "Ben").id
        val ann = People.signUp("+86-13901172002", "Ann").id
        (1..200L).forEach { StubServer.im.befriend(ann, 91_720_000L + it) }
        main = MainScreen.open()
        // Her phone takes in her 200 friends one by one; the expansion page counts them there.
        waitFor("her friends on the phone") { runBlocking { IMMgr.db.contactDao().getFriendsCount() } == 200 }
        addFromHisCard(ben)
        waitFor("the request page") { shown(RequestSettingFragment::class.java, R.id.tvSend)?.hasOnClickListeners() == true }
        shown(RequestSettingFragment::class.java, R.id.tvSend)!!.performClick()
        waitFor("her 200 of 200") { listOf(R.id.currentCount, R.id.limitCount).map { shown(GroupExpansionAnimateFra::class.java, it)?.let(::texts) } == listOf(listOf("200"), listOf("200")) }
        tap(GroupExpansionAnimateFra::class.java, R.id.nextLevel)
        waitFor("the membership offer") { all().any { it is VipIntroductionFra && it.view != null } }
        assertTrue(StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.isEmpty)
        // Her membership order, as the payment provider confirms it: her limit is 500 now, and her ask goes through.
        StubServer.purchases.pay(StubServer.purchases.create(ann, JsonObject().apply { addProperty("productId", "101"); addProperty("channel", 4) }).get("orderNo").asString)
        for (page in listOf(VipIntroductionFra::class.java, GroupExpansionAnimateFra::class.java)) {
            main.onBackPressedDispatcher.onBackPressed()
            waitFor("${page.simpleName} closed") { all().none { page.isInstance(it) } }
        }
        // The send button drops a second tap within 800 ms of the first.
        Thread.sleep(850)
        tap(RequestSettingFragment::class.java, R.id.tvSend)
        waitFor("Ann's request to Ben") { StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.any { it.asJsonObject["userId"].asLong == ann } }
    }

    /** Accepting at her limit: Ben asked Ann before she had 200 friends; she accepts it from her requests, the server refuses, the expansion page shows her 200 of 200, and his request still waits. */
    @Test
    fun acceptingAtHerFriendLimitSheIsOfferedMore() {
        val ben = People.signUp("+86-13901181001", "Ben").id
        val ann = People.signUp("+86-13901181002", "Ann").id
        StubServer.social.addFriend(ben, JsonObject().apply { addProperty("userId", ann) })
        (1..200L).forEach { StubServer.im.befriend(ann, 91_810_000L + it) }
        main = MainScreen.open()
        waitFor("her friends on the phone") { runBlocking { IMMgr.db.contactDao().getFriendsCount() } == 200 }
        tap(MapMainFragment::class.java, R.id.btn_chat_msg)
        tap(IMConversationFragment::class.java, R.id.imLlRequests)
        fun row() = (shown(IMUserRequestListFragment::class.java, R.id.rv_list) as RecyclerView?)?.also { it.scrollBy(0, it.height) }?.children?.firstOrNull { it.isShown && it.height > 0 && "Ben" in texts(it).joinToString() }
        waitFor("Ben's request as a row") { row() != null }
        row()!!.findViewById<View>(R.id.item_friend_list_agree).performClick()
        // The page sets its send button's tap only once it has read his contact.
        waitFor("the request page") { shown(RequestSettingFragment::class.java, R.id.tvSend)?.hasOnClickListeners() == true }
        tap(RequestSettingFragment::class.java, R.id.tvSend)
        waitFor("her 200 of 200") { listOf(R.id.currentCount, R.id.limitCount).map { shown(GroupExpansionAnimateFra::class.java, it)?.let(::texts) } == listOf(listOf("200"), listOf("200")) }
        assertTrue(ben !in StubServer.im.friendsOf(ann) && StubServer.social.requestsTo(ann)["unHandleList"].asJsonArray.single().asJsonObject["userId"].asLong == ben)
    }

    /** Asking one at his limit: Ben has 200 friends; Ann asks him from his card, the server refuses, she is told he can take no more, and no request waits for him. */
    @Test
    fun askingOneAtHisFriendLimitSheIsTold() {
        val ben = People.signUp("+86-13901181003", "Ben").id
        People.signUp("+86-13901181004", "Ann")
        (1..200L).forEach { StubServer.im.befriend(ben, 91_811_000L + it) }
        main = MainScreen.open()
        addFromHisCard(ben)
        waitFor("the request page") { shown(RequestSettingFragment::class.java, R.id.tvSend)?.hasOnClickListeners() == true }
        shown(RequestSettingFragment::class.java, R.id.tvSend)!!.performClick()
        waitFor("the note that he is at his limit") { ShadowToast.getLatestToast()?.view?.let(::texts) == listOf("upal_add_reach_limit_toast") }
        assertTrue(StubServer.social.requestsTo(ben)["unHandleList"].asJsonArray.isEmpty && shown(RequestSettingFragment::class.java, R.id.tvSend) != null)
    }
}
