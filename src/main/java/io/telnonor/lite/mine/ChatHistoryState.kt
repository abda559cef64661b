/*
 * List state for chat history entries with selection count, total size, and the chosen time and
 * size filters.
 */
package io.telnonor.lite.mine

import io.cybezo.utwidget.utils.i18n

/**
 * The filter texts call i18n each time an instance is built without them, and both sort times
 * default to null.
 */
data class ChatHistoryState(
    val items: List<ChatHistoryItem> = emptyList(),
    val isLoading : Boolean = false,
    val selectedCount:Int = 0,
    val totalSize:Long = 0,
    val timeFilterId:Int = 0,
    val sizeFilterId:Int = 0,
    val timeFilterText:String =  i18n("cache_record_choose1"),
    val sizeFilterText:String =  i18n("cache_record_choose5"),
    val sortStartTime:Long? = null,
    val sortEndTime:Long? = null
)
