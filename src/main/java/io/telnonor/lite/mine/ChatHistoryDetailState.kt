/*
 * Detail screen state: items grouped under string keys, checked and total counts, selected size,
 * and loading, cleaning and edit flags.
 */
package io.telnonor.lite.mine

/**
 * isEdit is the only mutable field, so it can change without copy().
 */
data class ChatHistoryDetailState(
    val items: Map<String, List<ChatHistoryDetailManageViewModel.Item>> = emptyMap(),
    val isLoading : Boolean = false,
    val checkedCount:Int = 0,
    val totalCount:Int  = 0,
    val selectedSize:Long = 0,
    val isCleaning:Boolean = false,
    var isEdit:Boolean = false
)
