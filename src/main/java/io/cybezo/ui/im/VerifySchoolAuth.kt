/*
 * Checks a school's authentication status through the API and routes the user from the notice
 * fragment. Status 1 opens the planet map page for plantId. Status 2 opens the authentication
 * state screen for the school. Status 4 opens the school information screen with from set to
 * message_notice.
 */
package io.cybezo.ui.im

import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.certificate.AuthParam
import io.cybezo.ui.planet.certificate.AuthenticationStateFragment
import io.cybezo.ui.planet.certificate.SchoolInformationFragment

suspend fun verifySchoolAuth(schoolId: Int, plantId: Long, fragment: IMNoticeFragment) {
    val result = TelnonorRepo.api.checkSchoolAuth(schoolId.toLong())
    // A failed result, a null status or any other status value does nothing.
    if (result is ApiResult.Success) {
        result.data.status?.let {
            if (it == 1) {
                JumpPageManager.handleJumpPageData(
                    "https://www.app.example/planet-map?planetId=${plantId}&from=message_notice"
                )
            } else if (it == 2) {
                AuthenticationStateFragment.Companion.open(fragment, schoolId)
            } else if (it == 4) {
                val authParam = AuthParam()
                authParam.from = "message_notice"
                SchoolInformationFragment.Companion.open(fragment, authParam, schoolId)
            }
        }
    }
}
