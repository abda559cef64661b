/*
 * Fills a lazy list item with a 150dp gap followed by EmptyView, which pushes that view down from
 * the top of the item.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.telnonor.lite.component.compose.EmptyView

@Composable
internal fun LazyItemScope.THMineCouponFragmentLambda2() {
    Spacer(modifier = Modifier.height(150.dp))
    EmptyView()
}
