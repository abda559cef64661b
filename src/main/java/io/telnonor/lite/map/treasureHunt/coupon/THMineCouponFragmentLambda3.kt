/*
 * Fills a lazy list item with a fixed 150dp blank spacer and nothing else.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.THMineCouponFragmentLambda3() {
    Spacer(modifier = Modifier.height(150.dp))
}
