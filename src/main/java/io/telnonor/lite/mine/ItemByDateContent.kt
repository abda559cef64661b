/*
 * Draws one date group of a lazy list by passing the group's item list and the current edit flag
 * to the fragment's ItemViewByDate.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemByDateContent(
    private val fragment: ChatHistoryDetailManageFragment,
    private val item: Pair<String, List<ChatHistoryDetailManageViewModel.Item>>,
    private val state: ChatHistoryDetailState
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        fragment.ItemViewByDate(item.second, state.isEdit)
    }
}
