/*
 * Holds a uid and time string, a completelyReturn flag and optional min and max times.
 */
package io.telnonor.lite.map.db.entity

data class TrackSyncEntity(
    var id: Long = 0L,

    val uid: Long,

    val time: String,

    var completelyReturn: Boolean,

    var minTime: Long? = null,

    var maxTime: Long? = null
)
