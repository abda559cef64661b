/*
 * Keeps the edit screen's composable lambdas in one singleton object, so a caller passes the same
 * instances on every recomposition instead of building new ones. Each field only re-exposes the
 * top-level lambda value with the matching number.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the personal health info edit screen.
object ComposableSingletonsPersonalHealthInfoEditFragment {
    /**
     * Typed with a RowScope receiver, so it fits only Row-style content slots; the LazyItemScope
     * fields suit lazy list items, and the plain ones suit any slot.
     */
    internal val lambda1: @Composable RowScope.() -> Unit =
        personalHealthInfoEditLambda1
    internal val lambda2: @Composable LazyItemScope.() -> Unit =
        personalHealthInfoEditLambda2
    internal val lambda3: @Composable LazyItemScope.() -> Unit =
        personalHealthInfoEditLambda3
    internal val lambda4: @Composable () -> Unit = personalHealthInfoEditLambda4
    internal val lambda5: @Composable () -> Unit = personalHealthInfoEditLambda5
    internal val lambda6: @Composable LazyItemScope.() -> Unit =
        personalHealthInfoEditLambda6
}
