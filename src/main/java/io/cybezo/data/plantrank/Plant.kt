package io.cybezo.data.plantrank

// 植物排行
data class Plant(
        val contributeScore: Long,
        val idx: Int,
        val plantIcon: String,
        val plantId: Long,
        val plantName: String,
        val score: Long,
        val userCnt: Long,
        val skeleton: Boolean = false
)
