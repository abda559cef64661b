/*
 * Serializable holder for a school authentication draft, including its proof images.
 */
package io.cybezo.ui.planet.certificate

import java.io.Serializable

class AuthDraft : Serializable {
    var schoolId = 0
    var authType = "0"
    var schoolName = ""
    var majorClass = ""
    var realName = ""
    var entryYear = ""
    val proveImgs = mutableListOf<PicData>()
}
