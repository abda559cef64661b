package io.telnonor.lite.utils.qrcode.option.color

/**
 * The colours of a rendered code: dark modules, light modules and the border around them.
 * With [isAuto] set, dark takes the darkest and light the lightest of the three.
 */
class Color {
    var light: Int = android.graphics.Color.WHITE
    var dark: Int = android.graphics.Color.BLACK
    var background: Int = android.graphics.Color.WHITE
    var isAuto: Boolean = false
}
