/*
 * Draws the heading of a lazy list item: an 8dp gap, the my_gift text in bold white, a 4dp gap,
 * then the my_gift_note text in white at 60% opacity. The LazyItemScope receiver means it can only
 * be called inside a lazy list item.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.utwidget.utils.i18n

@Composable
internal fun LazyItemScope.THMineCouponFragmentLambda1() {
    Spacer(modifier = Modifier.height(8.dp))
    UTText(
        text = i18n("my_gift"),
        style = UTTextStyle.H2_Bold,
        color = Color.White,
    )
    Spacer(modifier = Modifier.height(4.dp))
    UTText(
        text = i18n("my_gift_note"),
        style = UTTextStyle.H6_SemiBold,
        color = Color.White.copy(alpha = 0.6f),
    )
}
