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
import io.telnonor.lite.nav.ex.navToFrag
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 45: from the phone's contacts a user invites one by text message: the message goes to that number with the user's own invite link. */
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

    @After fun close() = MainScreen.close()

    @Test
    fun contactGetsTheInviteLink() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val ann = People.signUp("+86-13900000451", "Ann").id
        val host = People.host()
        val fm = host.requireActivity().supportFragmentManager
        host.navToFrag(ContactInviteFragment()) { putString("utm_campaign", "contact_list") }
        waitFor("the contacts page") { fm.fragments.any { it is ContactInviteFragment && it.view != null } }
        val list = fm.fragments.single { it is ContactInviteFragment }.requireView().findViewById<RecyclerView>(R.id.phoneContactList)
        fun dora() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Dora" in texts(it) }
        waitFor("Dora in the list") { dora() != null }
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
}
