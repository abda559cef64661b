package io.cybezo.ui.mine.blacklist

/**
 * 黑名单列表数据类
 */
data class BlackListInfo(
    var total: Int,
    var size: Int,
    var number: Int,
    var totalPages: Int,
    var content: List<BlackListUser>
)
