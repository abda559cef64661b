package io.cybezo.ui.planet

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.school.data.School
import io.cybezo.core.log.CTLog
import io.cybezo.ui.planet.certificate.AuthenticationFragment

/**
 * Student certification prompt for a campus planet, shown when the server refuses an action
 * because the user is not certified for the planet's school. Confirming opens the certification
 * flow for that school.
 */
object StudentSchoolCertificationPopup {

    private val log = CTLog("StudentSchoolCertificationPopup")

    fun showSchoolCertificationPopup(code: Int, schoolId: Long, schoolName: String, from: String, callback: () -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        log.d("school certification needed: code=$code schoolId=$schoolId from=$from")
        DialogUtils.showPlanetJoinAuthDialog(activity, activity) {
            val school = School().apply {
                this.schoolId = schoolId.toInt()
                this.schoolName = schoolName
            }
            AuthenticationFragment.open(activity.supportFragmentManager.getBaseFragment(), school, from)
            callback.invoke()
        }
    }
}
