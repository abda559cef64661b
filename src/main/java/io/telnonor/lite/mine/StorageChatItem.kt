/*
 * Renders the chat history row of the storage screen, showing the chat history size from the
 * shared StorageData state, or an ellipsis while loading. Its button passes the click to the view
 * model's manageChatHistory and is enabled only once loading ends and the size is above zero.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.cybezo.utwidget.utils.i18n

/**
 * Chat history item for displaying chat message data
 */
internal class StorageChatItem(
    private val fragment: StorageSpaceFragment,
    private val storageData: State<StorageData>
) {
    
    @Composable
    fun LazyItemScope.Content() {
        val data = storageData.value
        
        val title = i18n("cache_loading_title2")
        val subtitle = i18n("cache_loading_word5")
        val detail = if (data.isLoading) {
            "..."
        } else {
            StorageSpaceChatDataHelper.formatFileSize(data.chatHistorySize)
        }
        val button = i18n("circle_more_manage")
        // Unlike the cache row, this click uses no coroutine or loading view and goes straight to
        // the view model.
        val onClick = {
            fragment.viewModel.manageChatHistory()
        }
        
        fragment.StorageSection(
            title = title,
            subtitle = subtitle,
            value = detail,
            buttonText = button,
            onButtonClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp),
            loading = data.isLoading,
            enabled = !data.isLoading && data.chatHistorySize > 0
        )
    }
}
