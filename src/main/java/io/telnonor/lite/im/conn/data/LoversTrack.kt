/*
 * Pairs a nullable user ID with a nullable nickname.
 */
package io.telnonor.lite.im.conn.data

data class LoversTrack(
    var userId:Long?,
    var nickname:String?
)
