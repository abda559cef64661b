package io.telnonor.lite.component.compose.loadMore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Observe list scroll to fetch data
 */
@Composable
fun ObserveListScroll(
    listState: LazyListState,
    hasMore: Boolean,
    fetchData: () -> Unit,
) {
    // A change to listState or hasMore restarts this effect, which calls fetchData once
    // immediately.
    LaunchedEffect(listState, hasMore) {
        fetchData()

        // With 20 items, this fires once when the last visible item reaches index 18 or beyond.
        snapshotFlow {
            val info = listState.layoutInfo
            val lastIndex = info.visibleItemsInfo.lastOrNull()?.index
            lastIndex != null && lastIndex >= info.totalItemsCount - 2
        }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                if (hasMore) {
                    fetchData()
                }
            }
    }
}
