/*
 * Shows a centered placeholder screen: an icon, a white title, a dimmer subtitle and an optional
 * button stacked in one column. Every piece comes from parameters that have defaults, so a caller
 * can override only what differs. The button is always laid out; its opacity depends on whether it
 * has text.
 */
package io.telnonor.lite.component.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.utils.i18n

/**
 * The default title and subtitle come from i18n keys. The default empty buttonText makes the
 * button invisible unless a caller supplies a label.
 */
@Composable
fun EmptyView(
    @DrawableRes iconRes: Int = R.drawable.empty_app_widget_2,
    title: String = i18n("common_nodata"),
    subtitle: String = i18n("common_map_nearby_nodata"),
    buttonText: String = "",
    onClick: () -> Unit = {},
) {
    // fillMaxSize with Arrangement.Center places the whole stack in the middle of the available
    // space. Padding comes after the fill, so the content sits 16dp inside the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon is forced to 160dp square, whatever the drawable's own size.
        Image(
            painter = painterResource(id = iconRes), contentDescription = "null",
            modifier = Modifier.size(160.dp)
        )
        UTText(
            text = title,
            style = UTTextStyle.H5_SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp),
            color = Color.White
        )
        // The subtitle uses 60% white, which sets it below the title visually.
        UTText(
            text = subtitle,
            style = UTTextStyle.B2,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White.copy(0.6f)
        )
        Spacer(Modifier.height(32.dp))
        // The button keeps its space but is hidden when there is no text
        val textVisibleAlpha = if (buttonText.isBlank()) 0f else 1f
        // widthIn sets only a minimum, so a long label can widen the button past 150dp. A
        // whitespace-only label such as " " counts as blank and gives alpha 0.
        val bgModifier = Modifier
            .widthIn(min = 150.dp)
            .height(48.dp)
            .alpha(textVisibleAlpha)
        // enabled is always true, and onClick is passed the same way whatever the alpha.
        UTButton(
            text = buttonText,
            onClick = onClick,
            modifier = bgModifier,
            txtStyle = UTTextStyle.Btn1,
            enabled = true,
            shape = RoundedCornerShape(16.dp)
        )
    }
}
