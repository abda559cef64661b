package io.telnonor.lite.mine

/**
 * isEdit is a var, so it can change without a copy; every other field changes only through copy().
 */
data class ChatHistoryDetailState(
    val items: Map<String, List<ChatHistoryDetailManageViewModel.Item>> = emptyMap(),
    val isLoading : Boolean = false,
    val selectedCount:Int = 0,
    val totalCount:Int  = 0,
    val totalSize:Long = 0,
    val deleteting:Boolean = false,
    var isEdit:Boolean = false
)
