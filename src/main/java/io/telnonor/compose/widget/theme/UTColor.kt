/*
 * Defines a fixed palette of Compose colors: a red primary, white and black, each repeated at
 * stepped opacity levels. Within each family the low six hex digits stay the same and only the
 * leading alpha byte changes, so the steps differ in transparency alone.
 */
package io.telnonor.compose.widget.theme

import androidx.compose.ui.graphics.Color

//Color palette
object UTColor {
    // Primary color 10-100
    val Primary100: Color = Color(0xFFE90E09)
    /**
     * The top byte is the alpha out of 255, so 0xE5 is 229/255, about 90%; each step below lowers
     * it by roughly 10%, for example 0x80 is 128/255, about 50%.
     */
    val Primary90: Color = Color(0xE5E90E09)
    val Primary80: Color = Color(0xCCE90E09)
    val Primary70: Color = Color(0xB2E90E09)
    val Primary60: Color = Color(0x99E90E09)
    val Primary50: Color = Color(0x80E90E09)
    val Primary40: Color = Color(0x66E90E09)
    val Primary30: Color = Color(0x4DE90E09)
    val Primary20: Color = Color(0x33E90E09)
    val Primary10: Color = Color(0x1AE90E09)

    //Light Color 5-100
    val Light100: Color = Color.White
    val Light90: Color = Color(0xE5FFFFFF)
    val Light80: Color = Color(0xCCFFFFFF)
    val Light70: Color = Color(0xB2FFFFFF)
    val Light60: Color = Color(0x99FFFFFF)
    val Light50: Color = Color(0x80FFFFFF)
    val Light40: Color = Color(0x66FFFFFF)
    val Light30: Color = Color(0x4DFFFFFF)
    val Light20: Color = Color(0x33FFFFFF)
    /**
     * The 15% step is 0x26, which is 38/255; both the light and dark families have it, but the
     * primary family does not.
     */
    val Light15: Color = Color(0x26FFFFFF)
    val Light10: Color = Color(0x1AFFFFFF)
    val Light5: Color = Color(0x0DFFFFFF)

    //Dark Color 5-100
    val Dark100: Color = Color.Black
    val Dark90: Color = Color(0xE5000000)
    val Dark80: Color = Color(0xCC000000)
    val Dark70: Color = Color(0xB2000000)
    val Dark60: Color = Color(0x99000000)
    val Dark50: Color = Color(0x80000000)
    val Dark40: Color = Color(0x66000000)
    val Dark30: Color = Color(0x4D000000)
    val Dark20: Color = Color(0x33000000)
    val Dark15: Color = Color(0x26000000)
    val Dark10: Color = Color(0x1A000000)
    val Dark5: Color = Color(0x0D000000)

}
