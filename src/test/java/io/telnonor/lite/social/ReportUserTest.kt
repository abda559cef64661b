package io.telnonor.lite.social

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.ui.mine.user.ReportFragment
import io.cybezo.ui.mine.user.UserSettingFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Job 51: the report page of a user's card lists the reasons the server has; a report with no screenshot can't be sent. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (an instrumented-package list no other test has), as a new process: screens that earlier
// tests in this JVM left open take no part in this one.
@Config(instrumentedPackages = ["io.telnonor.sandbox.job51"])
class ReportUserTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun stop() = IMMgr.destroy()

    @Test
    fun reasonsComeFromTheServerAndAScreenshotIsNeeded() {
        val app = RuntimeEnvironment.getApplication()
        val ben = People.signUp("+86-13900000513", "Ben").id
        val ann = People.signUp("+86-13900000514", "Ann").id
        StubServer.im.befriend(ann, ben)
        IMMgr.init(app, false)
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.userNav.openUserInfo("upal_friend_list", ben, "", "upal_friend_list")
        waitFor("the card") { fm.fragments.any { it is UserInfoFragment && it.view?.findViewById<View>(R.id.imgSetting)?.isShown == true } }
        assertTrue(fm.fragments.single { it is UserInfoFragment }.requireView().findViewById<View>(R.id.imgSetting).performClick())
        waitFor("the settings") { fm.fragments.any { it is UserSettingFragment && it.view != null } }
        assertTrue(fm.fragments.single { it is UserSettingFragment }.requireView().findViewById<View>(R.id.lytReport).performClick())
        waitFor("the report page") { fm.fragments.any { it is ReportFragment && it.view != null } }
        val page = fm.fragments.single { it is ReportFragment }.requireView()

        val reasons = page.findViewById<RecyclerView>(R.id.rvReportType)
        // The second reason, as a person scrolls to it.
        waitFor("the reasons") { reasons.scrollToPosition(1); "Harassment" in texts(reasons) }
        (0 until reasons.childCount).map { reasons.getChildAt(it) }.single { "Harassment" in texts(it) }.performClick()
        // Without a screenshot, a note of any length leaves the report unsendable.
        val notes = page.findViewById<EditText>(R.id.edtNotes)
        notes.setText("Rude to me")
        assertFalse(page.findViewById<View>(R.id.btnReport).isEnabled)
        assertTrue(StubServer.social.reports.isEmpty())
    }
}
