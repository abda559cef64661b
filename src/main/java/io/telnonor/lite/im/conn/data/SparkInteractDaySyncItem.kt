/*
 * Carries one session's daily interaction state; only recovery is allowed to be null.
 */
package io.telnonor.lite.im.conn.data

data class SparkInteractDaySyncItem (
    var  sessionId : String,
    var num: Int,
    var light : Boolean,
    var lightTime : Long  ,
    var  type : Int,
    var interrupted : Boolean,
    val recovery: Int?
    )
