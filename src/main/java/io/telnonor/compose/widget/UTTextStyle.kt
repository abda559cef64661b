package io.telnonor.compose.widget

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text styles of the kit: headings H1-H7 (Bold or SemiBold, upright or italic), body B1-B4 and
 * button Btn1-Btn3, page titles Title1 and Title4. Size, weight and slant of each come from UTTextKt.
 */
enum class UTTextStyle {
    H1_Bold,
    H1_SemiBold,
    H2_Bold,
    H2_SemiBold,
    H3_Bold,
    H3_SemiBold,
    H4_Bold,
    H4_SemiBold,
    H5_Bold,
    H5_SemiBold,
    H6_Bold,
    H6_SemiBold,
    H7_Bold,
    H7_SemiBold,
    H1_Bold_Italic,
    H1_SemiBold_Italic,
    H2_Bold_Italic,
    H2_SemiBold_Italic,
    H3_Bold_Italic,
    H3_SemiBold_Italic,
    H4_Bold_Italic,
    H4_SemiBold_Italic,
    H5_Bold_Italic,
    H5_SemiBold_Italic,
    H6_Bold_Italic,
    H6_SemiBold_Italic,
    H7_Bold_Italic,
    H7_SemiBold_Italic,
    B1,
    B2,
    B3,
    B4,
    Btn1,
    Btn2,
    Btn3,
    Title1,
    Title4;

    fun getFontSize(): TextUnit = io.telnonor.compose.widget.getFontSize(this)

    fun getFontWeight(): FontWeight = io.telnonor.compose.widget.getFontWeight(this)
}
