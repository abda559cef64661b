package io.telnonor.lite.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.cybezo.utwidget.utils.i18n

/**
 * Other data item for displaying other stored data
 */
internal class StorageOtherItem(
    private val fragment: StorageSpaceFragment,
    private val storageData: State<StorageData>
) {
    
    @Composable
    fun LazyItemScope.Content() {
        val data = storageData.value
        
        val title = i18n("cache_loading_title3")
        val subtitle = i18n("cache_loading_word6")
        val detail = if (data.isLoading) {
            "..."
        } else {
            StorageSpaceChatDataHelper.formatFileSize(data.otherDataSize)
        }
        // This row has no action, so the click handler does nothing.
        val onClick = {}
        
        // With buttonText null, enabled depends only on loading and not on the size, unlike the
        // cache and chat rows.
        fragment.StorageSection(
            title = title,
            subtitle = subtitle,
            value = detail,
            buttonText = null,
            onButtonClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp),
            loading = data.isLoading,
            enabled = !data.isLoading
        )
    }
}
