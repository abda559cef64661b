/*
 * Serializable authentication outcome; its setters are private, so outside code can only read it.
 */
package io.cybezo.ui.planet.certificate

import java.io.Serializable

class AuthResult : Serializable {
    var plantId = 0
        private set
    var emailStatus = 0
        private set
    var result = false
        private set
}
