/*
 * Mutable status holder using Java serialization; expireTime is nullable but starts at zero.
 */
package io.telnonor.lite.im.module.model

import java.io.Serializable

class WhatsUpMessage :Serializable{

    var status : Int = 0
    var expireTime : Long? = 0L
}
