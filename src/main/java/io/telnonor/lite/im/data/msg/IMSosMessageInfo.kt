/*
 * A data class that carries an SOS message's id, status and expiry time.
 */
package io.telnonor.lite.im.data.msg

data class IMSosMessageInfo (
    var id : Long,

    var status : Int,

    var expireTime : Long

) : BaseMessageInfo()
