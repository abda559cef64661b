package io.telnonor.lite.component.compose.loadMore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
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

        // With 20 items, this fires when index 18 is the last visible item.
        snapshotFlow { listState.layoutInfo }
            .filter { it.visibleItemsInfo.lastOrNull()?.index == it.totalItemsCount - 2 }
            .collect {
                if (hasMore) {
                    fetchData()
                }
            }
    }
}
