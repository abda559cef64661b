package io.cybezo.ui.planet.certificate

import io.telnonor.lite.school.data.School
import io.cybezo.core.base.BaseFragment

/**
 * Entry of the student school authentication: the school (when known), the page it starts from
 * and the planet it is for go into a new AuthParam, and the school information form opens.
 */
object AuthenticationFragment {

    fun open(fragment: BaseFragment, school: School?, from: String, plantId: Int = 0) {
        val authParam = AuthParam().apply {
            school?.let { this.school = it }
            this.from = from
            this.plantId = plantId
        }
        SchoolInformationFragment.open(fragment, authParam, school?.schoolId ?: 0)
    }
}
