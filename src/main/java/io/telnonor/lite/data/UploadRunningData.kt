package io.telnonor.lite.data

/**
 * tracks is a mutable ArrayList, so appending points later changes equals and hashCode.
 */
data class UploadRunningData(
    //serial	流水号
    val serial: Int,
    //runningId	跑步唯一ID
    val runningId: Long,
    //totalStep	总步数
    val totalStep: Int,
    //tracks	轨迹，移动点序列
    val tracks: ArrayList<Track>,
)
