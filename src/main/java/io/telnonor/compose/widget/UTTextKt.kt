/*
 * Draws text in the Poppins family, with size, weight and slant picked from a UTTextStyle. Two
 * UTText composables do this, one for a String and one for an AnnotatedString, which also passes
 * on inline content. Both look up the style through getFontSize, getFontWeight and getFontStyle
 * and then hand everything to Material3 Text. With autoSize on, each keeps a remembered font size
 * in state; its layout callback lowers that size by 1sp whenever the laid-out text overflows,
 * which recomposes and lays out again until the text fits or reaches minFontSize.
 */
package io.telnonor.compose.widget

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

import io.telnonor.compose.widget.R
import io.telnonor.compose.widget.theme.TelnonorComposeWidgetTheme

/**
 * Bundles six font files into one family, so Text can pick a face by weight and style. Italic
 * faces exist only for SemiBold and Bold, and every italic UTTextStyle uses one of those two
 * weights.
 */
val poppinsFamily = FontFamily(
    Font(R.font.poppins_regular,FontWeight.Normal),
    Font(R.font.poppins_medium,FontWeight.Medium),
    Font(R.font.poppins_semibold,FontWeight.SemiBold),
    Font(R.font.poppins_bold,FontWeight.Bold),
    Font(R.font.poppins_semibold_italic,FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.poppins_bold_italic,FontWeight.Bold, FontStyle.Italic)
)


/**
 * Shows a plain String in the style's size, weight and slant. With autoSize set, the font starts
 * at maxFontSize, or at the style's size if that is unspecified, and shrinks on overflow. For
 * example, B1 starts at 16sp with minFontSize 10sp, then goes 15, 14 and so on, reaching 10sp
 * after at most six shrinking passes.
 */
@Composable
fun UTText(
    text: String,
    style: UTTextStyle = UTTextStyle.B1,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = TextStyle.Default,
    autoSize: Boolean = false,
    minFontSize: TextUnit = 10.sp,
    maxFontSize: TextUnit = TextUnit.Unspecified
) {
    // Keyed on text only, so new text restarts shrinking from the largest size; changing style
    // or maxFontSize alone keeps the current size.
    val scaledFontSize = remember(text) {
        // Held as state so that the write inside onTextLayout recomposes Text at the smaller size,
        // which starts another layout pass.
        mutableStateOf(
            if (maxFontSize.isUnspecified) getFontSize(style) else maxFontSize
        )
    }
    // When autoSize is false, the remembered size is ignored, so maxFontSize and minFontSize have
    // no effect.
    val fontSize = if (autoSize) scaledFontSize.value else getFontSize(style)
    // Weight and slant always come from style, so a fontWeight or fontStyle set in textStyle is
    // overridden.
    val fontWeight = getFontWeight(style)
    val fontStyle = getFontStyle(style)

    // The explicit size, weight and family passed here take precedence over the matching fields of
    // textStyle.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = poppinsFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = {
            // On overflow, shrink the font by 1sp per layout pass, never below minFontSize
            if (autoSize && it.hasVisualOverflow && scaledFontSize.value > minFontSize) {
                // Subtracts from the raw float and rebuilds the result as sp, so the step is
                // always 1sp whatever the current value.
                scaledFontSize.value = (scaledFontSize.value.value - 1).sp
                // Clamps a step that overshoots; with minFontSize 10.5sp, a size of 11sp drops to
                // 10sp and is raised back to 10.5sp.
                if (scaledFontSize.value < minFontSize) {
                    scaledFontSize.value = minFontSize
                }
            } else {
                // The caller's callback gets a layout only when no shrink was made: autoSize is
                // off, nothing overflows, or the size is already at minFontSize. Layouts that
                // overflow and trigger a shrink are never passed on.
                onTextLayout(it)
            }
        },
        style = textStyle,
    )
}


/**
 * The AnnotatedString form of UTText, with the same style lookup and auto-shrink loop. It also
 * forwards inlineContent, so placeholders in the annotated text get their composables.
 */
@Composable
fun UTText(
    text: AnnotatedString,
    style: UTTextStyle = UTTextStyle.B1,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = TextStyle.Default,
    autoSize: Boolean = false,
    minFontSize: TextUnit = 10.sp,
    maxFontSize: TextUnit = TextUnit.Unspecified
) {
    // Keyed on the AnnotatedString, whose equality covers its spans as well as its characters, so
    // a change to the styling alone also resets the size to its starting value.
    val scaledFontSize = remember(text) {
        mutableStateOf(
            if (maxFontSize.isUnspecified) getFontSize(style) else maxFontSize
        )
    }
    val fontSize = if (autoSize) scaledFontSize.value else getFontSize(style)
    val fontWeight = getFontWeight(style)
    val fontStyle = getFontStyle(style)

    // As with the String form, the explicit size, weight and family override the matching fields
    // of textStyle.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = poppinsFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = {
            // On overflow, shrink the font by 1sp per layout pass, never below minFontSize
            if (autoSize && it.hasVisualOverflow && scaledFontSize.value > minFontSize) {
                // Same 1sp step on the raw value as in the String form, clamped just below to
                // minFontSize.
                scaledFontSize.value = (scaledFontSize.value.value - 1).sp
                if (scaledFontSize.value < minFontSize) {
                    scaledFontSize.value = minFontSize
                }
            } else {
                onTextLayout(it)
            }
        },
        style = textStyle,
    )
}

/**
 * Maps each style to a size in sp. The when has no else, so a new UTTextStyle entry fails to
 * compile until it gets a branch here. Bold and SemiBold at the same level share a size, and each
 * italic entry matches its upright counterpart, so only the level decides the size.
 */
fun getFontSize(style: UTTextStyle): TextUnit {
    return when (style) {
        UTTextStyle.H1_Bold -> 36.sp
        UTTextStyle.H1_SemiBold -> 36.sp
        UTTextStyle.H2_Bold -> 28.sp
        UTTextStyle.H2_SemiBold -> 28.sp
        UTTextStyle.H3_Bold -> 20.sp
        UTTextStyle.H3_SemiBold -> 20.sp
        UTTextStyle.H4_Bold -> 18.sp
        UTTextStyle.H4_SemiBold -> 18.sp
        UTTextStyle.H5_Bold -> 16.sp
        UTTextStyle.H5_SemiBold -> 16.sp
        UTTextStyle.H6_Bold -> 12.sp
        UTTextStyle.H6_SemiBold -> 12.sp
        UTTextStyle.H7_Bold -> 10.sp
        UTTextStyle.H7_SemiBold -> 10.sp

        // Italic headings repeat the upright sizes: H1 36, H2 28, H3 20, H4 18, H5 16, H6 12, H7
        // 10.
        UTTextStyle.H1_Bold_Italic -> 36.sp
        UTTextStyle.H1_SemiBold_Italic -> 36.sp
        UTTextStyle.H2_Bold_Italic -> 28.sp
        UTTextStyle.H2_SemiBold_Italic -> 28.sp
        UTTextStyle.H3_Bold_Italic -> 20.sp
        UTTextStyle.H3_SemiBold_Italic -> 20.sp
        UTTextStyle.H4_Bold_Italic -> 18.sp
        UTTextStyle.H4_SemiBold_Italic -> 18.sp
        UTTextStyle.H5_Bold_Italic -> 16.sp
        UTTextStyle.H5_SemiBold_Italic -> 16.sp
        UTTextStyle.H6_Bold_Italic -> 12.sp
        UTTextStyle.H6_SemiBold_Italic -> 12.sp
        UTTextStyle.H7_Bold_Italic -> 10.sp
        UTTextStyle.H7_SemiBold_Italic -> 10.sp

        // Body sizes step down by 2sp, from B1 at 16sp to B4 at 10sp.
        UTTextStyle.B1 -> 16.sp
        UTTextStyle.B2 -> 14.sp
        UTTextStyle.B3 -> 12.sp
        UTTextStyle.B4 -> 10.sp

        // Button sizes run from 18sp to 14sp, the same as H4, B1 and B2.
        UTTextStyle.Btn1 -> 18.sp
        UTTextStyle.Btn2 -> 16.sp
        UTTextStyle.Btn3 -> 14.sp

        // Title1 at 24sp lies between H2 and H3, and Title4 matches B2 at 14sp.
        UTTextStyle.Title1 -> 24.sp
        UTTextStyle.Title4 -> 14.sp
    }
}

/**
 * Picks the weight from the style's name suffix for headings: Bold gives FontWeight.Bold, SemiBold
 * gives FontWeight.SemiBold. Body styles and Title4 are Normal, buttons are SemiBold, and Title1
 * is Bold. As in getFontSize, the when must cover every entry.
 */
fun getFontWeight(style: UTTextStyle): FontWeight {
    return when (style) {
        UTTextStyle.H1_Bold -> FontWeight.Bold
        UTTextStyle.H1_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H2_Bold -> FontWeight.Bold
        UTTextStyle.H2_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H3_Bold -> FontWeight.Bold
        UTTextStyle.H3_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H4_Bold -> FontWeight.Bold
        UTTextStyle.H4_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H5_Bold -> FontWeight.Bold
        UTTextStyle.H5_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H6_Bold -> FontWeight.Bold
        UTTextStyle.H6_SemiBold -> FontWeight.SemiBold
        UTTextStyle.H7_Bold -> FontWeight.Bold
        UTTextStyle.H7_SemiBold -> FontWeight.SemiBold

        UTTextStyle.H1_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H1_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H2_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H2_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H3_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H3_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H4_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H4_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H5_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H5_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H6_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H6_SemiBold_Italic -> FontWeight.SemiBold
        UTTextStyle.H7_Bold_Italic -> FontWeight.Bold
        UTTextStyle.H7_SemiBold_Italic -> FontWeight.SemiBold

        UTTextStyle.B1 -> FontWeight.Normal
        UTTextStyle.B2 -> FontWeight.Normal
        UTTextStyle.B3 -> FontWeight.Normal
        UTTextStyle.B4 -> FontWeight.Normal

        UTTextStyle.Btn1 -> FontWeight.SemiBold
        UTTextStyle.Btn2 -> FontWeight.SemiBold
        UTTextStyle.Btn3 -> FontWeight.SemiBold

        UTTextStyle.Title1 -> FontWeight.Bold
        UTTextStyle.Title4 -> FontWeight.Normal
    }
}

/**
 * Returns Italic only for the entries whose names end in _Italic and Normal for all others.
 * Together with poppinsFamily this selects the matching italic face.
 */
fun getFontStyle(style: UTTextStyle): FontStyle {
    return when (style) {
        UTTextStyle.H1_Bold -> FontStyle.Normal
        UTTextStyle.H1_SemiBold -> FontStyle.Normal
        UTTextStyle.H2_Bold -> FontStyle.Normal
        UTTextStyle.H2_SemiBold -> FontStyle.Normal
        UTTextStyle.H3_Bold -> FontStyle.Normal
        UTTextStyle.H3_SemiBold -> FontStyle.Normal
        UTTextStyle.H4_Bold -> FontStyle.Normal
        UTTextStyle.H4_SemiBold -> FontStyle.Normal
        UTTextStyle.H5_Bold -> FontStyle.Normal
        UTTextStyle.H5_SemiBold -> FontStyle.Normal
        UTTextStyle.H6_Bold -> FontStyle.Normal
        UTTextStyle.H6_SemiBold -> FontStyle.Normal
        UTTextStyle.H7_Bold -> FontStyle.Normal
        UTTextStyle.H7_SemiBold -> FontStyle.Normal

        UTTextStyle.H1_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H1_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H2_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H2_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H3_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H3_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H4_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H4_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H5_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H5_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H6_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H6_SemiBold_Italic -> FontStyle.Italic
        UTTextStyle.H7_Bold_Italic -> FontStyle.Italic
        UTTextStyle.H7_SemiBold_Italic -> FontStyle.Italic

        UTTextStyle.B1 -> FontStyle.Normal
        UTTextStyle.B2 -> FontStyle.Normal
        UTTextStyle.B3 -> FontStyle.Normal
        UTTextStyle.B4 -> FontStyle.Normal

        UTTextStyle.Btn1 -> FontStyle.Normal
        UTTextStyle.Btn2 -> FontStyle.Normal
        UTTextStyle.Btn3 -> FontStyle.Normal

        UTTextStyle.Title1 -> FontStyle.Normal
        UTTextStyle.Title4 -> FontStyle.Normal
    }
}

/**
 * Renders the theme with empty content, so the preview shows only the background.
 */
@Preview(showBackground = true)
@Composable
fun UTTextPreview() {
    TelnonorComposeWidgetTheme {

    }
}
