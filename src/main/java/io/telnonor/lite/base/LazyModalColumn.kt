package io.telnonor.lite.base

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/**
 * A lazy column for the content of a view-based modal: its nested scrolling is passed to the
 * modal's host, so the sheet and the list scroll as one.
 */
@Composable
fun LazyModalColumn(
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit
) {
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    LazyColumn(
        modifier = modifier.nestedScroll(nestedScrollInterop),
        content = content
    )
}
