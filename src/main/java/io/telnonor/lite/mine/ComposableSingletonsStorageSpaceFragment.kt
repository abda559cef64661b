/*
 * Holds the storage space screen's fixed lazy-list items as singleton composable lambdas, so the
 * same instances are reused across recompositions. One is a localized white title, and the rest
 * are empty vertical spacers of set heights that the calling list places between its items.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.utwidget.utils.i18n

// Shared composable lambdas used by the storage space screen.
object ComposableSingletonsStorageSpaceFragment {
    /**
     * The title string comes from i18n with the key "cache_setting_word". Its bottom padding of
     * 24dp is wider than the 10dp top padding, which leaves more room below the title than above
     * it.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit =
        { UTText(text = i18n("cache_setting_word"),
          style = UTTextStyle.H2_Bold, modifier = Modifier.padding(start = 16.dp, top = 10.dp,
          end = 16.dp, bottom = 24.dp), color = Color.White) }
    /**
     * The lambda2, lambda3 and lambda4 fields draw the same 16dp gap, but each is its own lambda
     * instance.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(16.dp)) }
    internal val lambda3: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(16.dp)) }
    internal val lambda4: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(16.dp)) }
    /**
     * At 120dp this gap is much taller than the 16dp ones, and the caller decides where it sits in
     * the list.
     */
    internal val lambda5: @Composable LazyItemScope.() -> Unit =
        { Spacer(modifier = Modifier.height(120.dp)) }
}
