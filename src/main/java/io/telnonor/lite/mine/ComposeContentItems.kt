package io.telnonor.lite.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

/*
 * The section rows of the storage space page, in page order: the usage chart, then the cache,
 * chat history and other data sections, each drawn from the page's current storage data.
 */

@Composable
internal fun LazyItemScope.StorageChartSection(fragment: StorageSpaceFragment, storageData: StorageData) {
    val state = rememberUpdatedState(storageData)
    with(StorageChartItem(fragment, state)) { Content() }
}

@Composable
internal fun LazyItemScope.StorageCacheSection(fragment: StorageSpaceFragment, storageData: StorageData) {
    val state = rememberUpdatedState(storageData)
    with(StorageCacheItem(fragment, state)) { Content() }
}

@Composable
internal fun LazyItemScope.StorageChatSection(fragment: StorageSpaceFragment, storageData: StorageData) {
    val state = rememberUpdatedState(storageData)
    with(StorageChatItem(fragment, state)) { Content() }
}

@Composable
internal fun LazyItemScope.StorageOtherSection(fragment: StorageSpaceFragment, storageData: StorageData) {
    val state = rememberUpdatedState(storageData)
    with(StorageOtherItem(fragment, state)) { Content() }
}
