/*
 * Draws the sticky header for one date group by passing the group's string key, the Pair's first
 * part, to the fragment's StickyHeader.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class StickyHeaderItemContent(
    private val fragment: ChatHistoryDetailManageFragment,
    private val item: Pair<String, List<ChatHistoryDetailManageViewModel.Item>>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        fragment.StickyHeader(item.first)
    }
}
