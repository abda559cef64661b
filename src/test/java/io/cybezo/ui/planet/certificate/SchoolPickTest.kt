package io.cybezo.ui.planet.certificate

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.MainScreen
import io.cybezo.ui.footsetp.widget.SearchLayout
import io.telnonor.lite.map.data.StudentInfoEditParam
import io.telnonor.lite.map.planet.StudentInfoEditFragment
import io.telnonor.lite.nav.NavService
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
import io.telnonor.lite.modules.map.R as MapR

/** Job 33: a student looks their school up by a word of its name, sees only the schools holding it, and the one picked fills in their student info. */
@RunWith(RobolectricTestRunner::class)
class SchoolPickTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @After fun close() = MainScreen.close()

    @Test
    fun schoolFoundByNameIsPicked() {
        People.signUp("+86-13900000331", "Sue")
        val fm = People.host().requireActivity().supportFragmentManager
        NavService.mapNav.openStudentInfoEdit(StudentInfoEditParam(isAddMode = true), "register_stu_info")
        waitFor("the student info page") { fm.fragments.any { it is StudentInfoEditFragment && it.view != null } }
        val school = fm.fragments.single { it is StudentInfoEditFragment }.requireView().findViewById<TextView>(MapR.id.tvStudentInfoSchool)
        school.performClick()

        waitFor("the school search") { fm.fragments.any { it is ChooseSchoolFragment && it.view != null } }
        val sheet = fm.fragments.single { it is ChooseSchoolFragment }.requireView()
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
