package io.telnonor.compose.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.theme.UTColor

/**
 * A speech bubble: the text on a white rounded body with a small tail pointing down from its
 * middle.
 */
@Composable
fun BubbleButton(
    modifier: Modifier = Modifier,
    text: String,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(UTColor.Light100, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            UTText(text = text, style = UTTextStyle.Btn2, color = UTColor.Dark100, textAlign = TextAlign.Center)
        }
        Canvas(modifier = Modifier.size(width = 16.dp, height = 8.dp)) {
            val tail = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2, size.height)
                close()
            }
            drawPath(tail, UTColor.Light100)
        }
    }
}
