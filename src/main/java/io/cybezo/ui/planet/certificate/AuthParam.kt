/*
 * Serializable set of values for a school authentication request, with proof images given as
 * strings.
 */
package io.cybezo.ui.planet.certificate

import io.telnonor.lite.school.data.School
import java.io.Serializable

class AuthParam : Serializable {
    var idType = 0
    var authType = "1"
    var school = School()
    var realName = ""
    var entryYear = ""
    var majorClass = ""
    var plantId = 0
    var email = ""
    var retry = false
    val proveImgs = mutableListOf<String>()
    var from = ""
}
