package io.telnonor.lite.utils.qrcode.option

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import io.telnonor.lite.utils.qrcode.option.color.Color

/** What [io.telnonor.lite.utils.qrcode.AwesomeQrRenderer] draws, and how. */
class RenderOption {
    /** The text the code holds. */
    var content: String = ""

    /** Width and height of the picture in pixels. */
    var size: Int = 800

    /** Width in pixels of the background-coloured border around the modules. */
    var borderWidth: Int = 20

    /** Share (0..1] of each module's cell that its dark dot fills. */
    var patternScale: Float = 0.4f

    var color: Color = Color()

    var ecl: ErrorCorrectionLevel = ErrorCorrectionLevel.M
}
