package io.telnonor.lite.data

//津贴排名内容
data class ThcHistoryRankingContent(
    val content: ArrayList<ThcHistoryRanking>? = arrayListOf()
)
