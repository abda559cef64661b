/*
 * Renders the temporary-cache row of the storage screen as a StorageSection and runs the clean
 * flow when its button is pressed. Each recomposition reads the shared StorageData state once for
 * the label text, and the click handler reads it again when clicked. Cleaning runs inside
 * fragment.launch in a fixed order: log the click, show a loading view, call the view model's
 * cleanCache, dismiss the loading view, then show a toast with the freed size.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * Cache item for displaying cleanable cache
 */
internal class StorageCacheItem(
    private val fragment: StorageSpaceFragment,
    private val storageData: State<StorageData>
) {
    
    @Composable
    fun LazyItemScope.Content() {
        val data = storageData.value
        
        val title = i18n("cache_loading_title1")
        val subtitle = i18n("cache_loading_word4")
        val detail = if (data.isLoading) {
            "..."
        } else {
            StorageSpaceChatDataHelper.formatFileSize(data.tempCacheSize)
        }
        val button = i18n("cache_loading_button")
        val onClick: () -> Unit = {
            fragment.launch {
                Analyze.clickBtn("clean", "storage_space", mapOf("status" to  "cache"))
                // Read from the state at click time rather than from data, and kept before
                // cleaning, so the toast reports the size that was removed even if the state
                // changes afterwards.
                val cacheSize = storageData.value.tempCacheSize
                ViewLoading.show(fragment.requireContext(), i18n("cache_clean_word1"))
                fragment.viewModel.cleanCache(fragment.requireContext(), cacheSize)
                ViewLoading.dismiss(fragment.requireContext())
                ToastUtils.showImageCenterToast(
                    fragment.requireContext(),
                    i18nArgs("cache_clean_word2", StorageSpaceChatDataHelper.formatFileSize(cacheSize)),
                    R.drawable.icon_clean_success,
                    true
                )
            }
        }
        
        // The button is enabled only after loading ends and when the cache is non-empty, so a size
        // of 0 leaves it disabled.
        fragment.StorageSection(
            title = title,
            subtitle = subtitle,
            value = detail,
            buttonText = button,
            onButtonClick = onClick,
            modifier = Modifier.padding(horizontal = 16.dp),
            loading = data.isLoading,
            enabled = !data.isLoading && data.tempCacheSize > 0
        )
    }
}
