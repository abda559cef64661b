/*
 * A text view that shows text and hint resolved from string keys, and sets its font size and
 * typeface from an integer style code. Keys come from the textId/hintId XML attributes or the
 * properties of the same names. Each key is resolved through i18n, so TextResMgr must already hold
 * its map when the view is created or the key is set; otherwise the raw key is shown. The style
 * code comes from the tv_style XML attribute during construction, or later from setStyle with a
 * UTStyle entry. Both paths end in one integer-matching routine.
 */
package io.cybezo.utwidget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.widget.lib.R

/**
 * JvmOverloads generates both the (Context) and the (Context, AttributeSet) constructors, so the
 * view can be created in code or inflated from XML.
 */
@Suppress("unused")
open class UTTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Setting a non-null key replaces the visible text with its resolved string, while setting
     * null only clears the stored key and leaves the current text as it is.
     */
    var textId: String? = null
        set(value) {
            value?.let {
                text = it.i18n()
            }
            field = value
        }
    /**
     * Same rules as textId, applied to the hint.
     */
    var hintId: String? = null
        set(value) {
            value?.let {
                hint = it.i18n()
            }
            field = value
        }

    /**
     * Each step here reads from the TypedArray, so recycle has to stay last; a recycled array must
     * not be read again.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UTTextView)
        textId = array.getString(R.styleable.UTTextView_textId)
        hintId = array.getString(R.styleable.UTTextView_hintId)
        textId?.let {
            text = it.i18n()
        }
        hintId?.let {
            hint = it.i18n()
        }


        // When tv_style is absent, -1 is used; it matches no style code, so only the regular
        // typeface is applied and the text size stays as set by XML.
        val st = array.getInt(R.styleable.UTTextView_tv_style, -1)

        // The XML value is compared with UTStyle.value numbers, so layouts must use those same
        // integers, for example 6 for H3_Medium.
        setStyle(st)

        array.recycle()
    }

    /**
     * Public entry point for code, which passes an enum entry; its value goes through the same
     * integer path as the XML attribute.
     */
    fun setStyle(style: UTStyle) {
        setStyle(style.value)
    }

    /**
     * The heading level sets the size in sp and the weight picks the typeface. Bold uses the bold
     * font, Medium uses semibold, and each has an italic form. For example, H2_Medium_Italic (54)
     * gives 28sp with semibold italic. Sizes are in SP, so they scale with the user's font-size
     * setting.
     */
    private fun setStyle(style: Int) {
        if (style == UTStyle.H1_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H1_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H1_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H1_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H2_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H2_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H2_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H2_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H3_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H3_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H3_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H3_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H4_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H4_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H4_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H4_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H5_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H5_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H5_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H5_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H6_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H6_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H6_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H6_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H7_Bold.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H7_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H7_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H7_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.H8_Bold.value) {
            // H8 is 14sp, which is larger than H6 and H7, so sizes do not shrink steadily with the
            // level number.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_bold)
        } else if (style == UTStyle.H8_Bold_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        } else if (style == UTStyle.H8_Medium.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.H8_Medium_Italic.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        } else if (style == UTStyle.B1.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_regular)
        } else if (style == UTStyle.B2.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_regular)
        } else if (style == UTStyle.B3.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_regular)
        } else if (style == UTStyle.B4.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_regular)
        } else if (style == UTStyle.Btn1.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.Btn2.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else if (style == UTStyle.Btn3.value) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_semibold)
        } else {
            typeface = resources.getFont(R.font.poppins_regular)
        }

    }

    /**
     * The order matters here. Assigning textId first makes the setter put the unformatted string
     * in place, and the next line then overwrites it with the formatted one; in reverse order, the
     * formatted text would be lost.
     */
    fun textIdWithFormat(id: String, vararg args: Any) {
        textId = id
        text = id.i18nArgs(*args)
    }

    /**
     * Same order rule as textIdWithFormat: the key is stored first, then the formatted hint
     * replaces the one the setter wrote.
     */
    fun hintIdWithFormat(id: String, vararg args: Any) {
        hintId = id
        hint = id.i18nArgs(*args)
    }

    /**
     * Italic codes are the plain code plus 50 (H1_Bold 1 becomes H1_Bold_Italic 51). Body codes
     * start at 101 and button codes at 201.
     */
    enum class UTStyle(val value: Int) {
        H1_Bold(1), H1_Medium(2),
        H2_Bold(3), H2_Medium(4),
        H3_Bold(5), H3_Medium(6),
        H4_Bold(7), H4_Medium(8),
        H5_Bold(9), H5_Medium(10),
        H6_Bold(11), H6_Medium(12),
        H7_Bold(13), H7_Medium(14),
        H8_Bold(15), H8_Medium(16),
        H1_Bold_Italic(51), H1_Medium_Italic(52),
        H2_Bold_Italic(53), H2_Medium_Italic(54),
        H3_Bold_Italic(55), H3_Medium_Italic(56),
        H4_Bold_Italic(57), H4_Medium_Italic(58),
        H5_Bold_Italic(59), H5_Medium_Italic(60),
        H6_Bold_Italic(61), H6_Medium_Italic(62),
        H7_Bold_Italic(63), H7_Medium_Italic(64),
        H8_Bold_Italic(65), H8_Medium_Italic(66),
        B1(101), B2(102),
        B3(103), B4(104),
        Btn1(201), Btn2(202),
        Btn3(203),

        H1_Large_Bold(0), H1_Large(0), H2_Medium_Bold(0),
        H3_Small_Bold(0), H3_Small(0), H4_Subtitle_Bold(0),
        H4_Subtitle(0), H5_ExtraSmall(0), H0_Extra_Large_Bold(0),
        H0_Extra_Large(0), Body_1_Large(0), Body_2_Medium(0),
        Body_3_Small(0), Body_4_ExtraSmall(0),
        T1_Large(0), T2_Medium(0), T3_Small(0)
    }

}
