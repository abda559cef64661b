package io.telnonor.compose.theme

import androidx.compose.ui.graphics.Color

/** Secondary text on dark pages (descriptions under titles). */
val ColorSecondaryD2: Color = Color(0xFFAAAAAA)
