package io.cybezo.ui.planet.certificate

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.ui.footsetp.widget.SearchLayout
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.social.People
import io.telnonor.lite.social.People.texts
import io.telnonor.lite.social.People.waitFor
import io.telnonor.stub.server.StubServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A student looks their school up by a word of its name, sees only the schools holding it, and the one picked fills in their school information. */
@RunWith(RobolectricTestRunner::class)
class SchoolPickTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() { MainScreen.close(); People.center.logout(); io.telnonor.lite.im.IMMgr.destroy() }

    @Test
    fun schoolFoundByNameIsPicked() {
        People.signUp("+86-13901179031", "Sue")
        val fm = MainScreen.open().supportFragmentManager
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun page(type: Class<*>) = all(fm).lastOrNull { type.isInstance(it) && it.isResumed }?.view
        fun tap(type: Class<*>, id: Int) {
            waitFor(fm.fragments.first().resources.getResourceEntryName(id)) { page(type)?.findViewById<View>(id)?.let { it.isShown && it.isEnabled } == true }
            page(type)!!.findViewById<View>(id).performClick()
        }
        // Me -> her identity -> verify -> her school.
        tap(MapMainFragment::class.java, R.id.mapUser)
        tap(MeFragment::class.java, R.id.tvSchool)
        tap(StudentIdentityFragment::class.java, R.id.btnCertify)
        tap(SchoolInformationFragment::class.java, R.id.tvSchool)
        val school = page(SchoolInformationFragment::class.java)!!.findViewById<TextView>(R.id.tvSchool)

        waitFor("the school search") { page(ChooseSchoolFragment::class.java) != null }
        val sheet = page(ChooseSchoolFragment::class.java)!!
        sheet.findViewById<SearchLayout>(R.id.edtSearch).editInput!!.setText("lake")
        val list = sheet.findViewById<RecyclerView>(R.id.rvSchool)
        // The rows as a person scrolls through them.
        fun row(position: Int): View? {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(position)?.itemView
        }
        fun names() = (0 until (list.adapter?.itemCount ?: 0)).map { row(it)?.let(::texts).orEmpty().filter { t -> t.isNotBlank() }.joinToString() }
            .filter { it.isNotEmpty() }
        waitFor("the schools named with lake") { names() == listOf("Lakeside University", "Lake Normal College") }
        row(1)!!.performClick()

        waitFor("the school filled in") { school.text.toString() == "Lake Normal College" }
    }
}
