package io.telnonor.compose.widget.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * The kit's widgets are drawn on dark screens: the primary colour on black.
 */
private val WidgetColorScheme = darkColorScheme(
    primary = UTColor.Primary100,
    onPrimary = UTColor.Light100,
    background = UTColor.Dark100,
    onBackground = UTColor.Light100,
    surface = UTColor.Dark100,
    onSurface = UTColor.Light100
)

@Composable
fun TelnonorComposeWidgetTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = WidgetColorScheme,
        content = content
    )
}
