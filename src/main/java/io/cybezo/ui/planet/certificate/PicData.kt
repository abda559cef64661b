/*
 * Serializable holder pairing a url with a path, both starting empty.
 */
package io.cybezo.ui.planet.certificate

import java.io.Serializable

class PicData : Serializable {
    var url: String = ""
    var path: String = ""
}
