package io.telnonor.compose.widget

/**
 * Button looks of UTButton: primary draws the shared background image, secondary a dark fill,
 * wireframe a grey outline on black, white a white fill.
 */
enum class UTBtnStyle {
    STYLE_PRIMARY,
    STYLE_SECONDARY,
    STYLE_WIREFRAME,
    STYLE_WHITE
}
