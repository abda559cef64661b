package io.cybezo.ui.invite.fragment

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.cybezo.MainScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.cybezo.ui.discover.DiscoverFriendsFr
import io.cybezo.ui.mine.social.tab.AddFriendsFragment
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.EditText
import io.telnonor.lite.utils.ConfigUtil
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the phone's contacts a user invites one by text message: the message goes to that number with the user's own invite link. */
@RunWith(RobolectricTestRunner::class)
class ContactSmsInviteTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    /** The phone's address book: by default one contact, Dora, with one number; each contact's id is its place in [book]. */
    class AddressBook(private val book: Map<String, String> = mapOf("Dora" to "13700000451")) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri == Phone.CONTENT_URI) {
                MatrixCursor(arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER)).apply { book.entries.forEachIndexed { i, (n, p) -> addRow(arrayOf("$i", n, p)) } }
            } else {
                MatrixCursor(arrayOf(Data.MIMETYPE, Data.DATA1, Data.DATA4)).apply {
                    book.values.elementAtOrNull(args?.firstOrNull()?.toIntOrNull() ?: -1)?.let { addRow(arrayOf(Phone.CONTENT_ITEM_TYPE, it, null)) }
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After fun close() { MainScreen.close(); io.cybezo.core.user.UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun contactGetsTheInviteLink() {
        val app = RuntimeEnvironment.getApplication()
        // Her phone book of two; the app keeps the first one it reads, in a store MMKV's stand-in carries over from earlier tests.
        ConfigUtil.saveContactCache("")
        ContentProviderController.of(AddressBook(mapOf("Dora" to "13700000451", "Eve" to "13701221002"))).create(ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val ann = People.signUp("+86-13900000451", "Ann").id
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        // From the map's friends button, the add-friends entry and its contacts item.
        waitFor("the friends button") { shown(MapMainFragment::class.java, R.id.btn_friends) != null }
        shown(MapMainFragment::class.java, R.id.btn_friends)!!.performClick()
        waitFor("the add-friends entry") { (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView?)?.getChildAt(0) != null }
        (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView).getChildAt(0).performClick()
        waitFor("the contacts item") { shown(AddFriendsFragment::class.java, R.id.itemContact) != null }
        shown(AddFriendsFragment::class.java, R.id.itemContact)!!.performClick()
        waitFor("the contacts page") { fm.fragments.any { it is ContactInviteFragment && it.view != null } }
        val list = fm.fragments.single { it is ContactInviteFragment }.requireView().findViewById<RecyclerView>(R.id.phoneContactList)
        fun dora() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Dora" in texts(it) }
        waitFor("Dora and Eve in the list") { dora() != null && (0 until list.childCount).any { "Eve" in texts(list.getChildAt(it)) } }
        // A name none of them has: the page says nothing is found; then she types Dora's.
        val search = fm.fragments.single { it is ContactInviteFragment }.requireView().findViewById<EditText>(R.id.searchEdit)
        search.setText("Zed")
        waitFor("nothing found") { fm.fragments.single { it is ContactInviteFragment }.requireView().findViewById<View>(R.id.noData).isShown }
        search.setText("Dor")
        waitFor("Dora alone") { dora() != null && (0 until list.childCount).none { "Eve" in texts(list.getChildAt(it)) } }
        dora()!!.findViewById<View>(R.id.btn_operate).performClick()

        waitFor("the text message") { shadowOf(app).peekNextStartedActivity() != null }
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:13700000451", sms.dataString)
        // The message ends with a link whose short path the server gave out for Ann's contact invite.
        val path = sms.getStringExtra("sms_body")!!.substringAfterLast("/u/")
        val share = StubServer.shares.resolve(path)!!
        assertEquals(ann, share.uid)
        assertEquals("contact_list", JsonParser.parseString(share.content).asJsonObject["utm_campaign"].asString)
    }

    /** Her phone book holds Mom under a name the list puts first: after a search she clears, a search finds Mom still. */
    @Test
    fun momIsFoundAfterAClearedSearch() {
        val app = RuntimeEnvironment.getApplication()
        ConfigUtil.saveContactCache("")
        ContentProviderController.of(AddressBook(mapOf("Dora" to "13700000452", "妈妈" to "13701221003"))).create(ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        People.signUp("+86-13900000452", "Ann")
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown(page: Class<*>, id: Int) = all(fm).lastOrNull { page.isInstance(it) && it.view != null }?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.isEnabled }
        waitFor("the friends button") { shown(MapMainFragment::class.java, R.id.btn_friends) != null }
        shown(MapMainFragment::class.java, R.id.btn_friends)!!.performClick()
        waitFor("the add-friends entry") { (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView?)?.getChildAt(0) != null }
        (shown(DiscoverFriendsFr::class.java, R.id.recentInteractionsRv) as RecyclerView).getChildAt(0).performClick()
        waitFor("the contacts item") { shown(AddFriendsFragment::class.java, R.id.itemContact) != null }
        shown(AddFriendsFragment::class.java, R.id.itemContact)!!.performClick()
        waitFor("the contacts page") { fm.fragments.any { it is ContactInviteFragment && it.view != null } }
        val page = fm.fragments.single { it is ContactInviteFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.phoneContactList)
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        waitFor("Dora and Mom in the list") { row("Dora") != null && row("妈妈") != null }
        val search = page.findViewById<EditText>(R.id.searchEdit)
        search.setText("Dor")
        waitFor("Dora alone") { row("Dora") != null && row("妈妈") == null }
        // She clears it with its clear icon, then types the first character of Mom's name.
        shown(ContactInviteFragment::class.java, R.id.searchingIm)!!.performClick()
        waitFor("both again") { row("Dora") != null && row("妈妈") != null }
        search.setText("妈")
        waitFor("Mom alone") { row("妈妈") != null && row("Dora") == null }
    }
}
