/*
 * Holds a sender's name, id and time, and only the avatar can be reassigned after construction.
 */
package io.cybezo.data.im

data class SendWhatsUpMessageEvent (
    val name : String,
    var avatar : String,
    val userId : Long,
    val time : Long
)
