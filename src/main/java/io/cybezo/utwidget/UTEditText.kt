/*
 * Builds a text input widget: a RelativeLayout that inflates an edit field and a trailing icon,
 * then applies XML attributes for text, hint, length limit, single-line mode, corner radius and
 * padding style. Text and hint can be given as literal strings or as ids resolved through i18n,
 * and the id wins when both are set. The radius field sets the outline clip made in init and
 * decides which background setErrorCornerBg picks. The textId and hintId setters and the
 * WithFormat methods update the edit field straight away.
 */
package io.cybezo.utwidget

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import io.cybezo.widget.lib.R

class UTEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * A non-null id pushes its translated string into the hint. Null keeps the current hint but
     * still stores null.
     */
    var hintId: String? = ""
        set(value) {
            value?.let {
                editText.hint = i18n(it)
            }
            field = value
        }

    var textId: String? = ""
        set(value) {
            value?.let {
                editText.setText(i18n(it))
            }
            field = value
        }

    /**
     * This lazy lookup only works after inflate in init has run, so nothing may touch it before
     * that line.
     */
    val editText: AppCompatEditText by lazy {
        findViewById(R.id.widget_edit_input)
    }

    val iconView: AppCompatImageView by lazy {
        findViewById(R.id.widget_edit_img)
    }

    /**
     * Holds the raw attribute value, which is converted through getToPX only inside the outline
     * provider. setErrorCornerBg only recognizes 16 and 12.
     */
    var radius: Int = 16

    companion object EditStyle {
        const val STYLE_PRIMARY = 0
        const val STYLE_SECONDARY = 1
    }

    init {
        isClickable = true
        // Must come before any use of editText or iconView, whose lazy lookups find views that
        // this call adds.
        inflate(context, R.layout.content_edit, this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.shape_edit_cursor)
        }
        editText.setTextColor(ContextCompat.getColor(context, R.color.dark_100))
        setBackgroundColor(ContextCompat.getColor(context, R.color.dark_5))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UTEditText)
        textId = typedArray.getString(R.styleable.UTEditText_textId)
        // With textId "x" and text "y", text becomes i18n("x"), so the id wins.
        var text = typedArray.getString(R.styleable.UTEditText_text)
        textId?.let {
            text = i18n(it)
        }
        val isSingleLine = typedArray.getBoolean(R.styleable.UTEditText_singleLine, false)
        // The default of -1 means no filter. A value of 0 also leaves the length unlimited because
        // the check below is > 0.
        val maxLength = typedArray.getInt(R.styleable.UTEditText_maxLength, -1)
        val hint = typedArray.getString(R.styleable.UTEditText_hint)
        radius = typedArray.getInt(R.styleable.UTEditText_radius, 16)
        if (isSingleLine) {
            editText.isSingleLine = true
        }
        if (maxLength > 0) {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        editText.hint = hint
        hintId = typedArray.getString(R.styleable.UTEditText_hintId)
        hintId?.let {
            editText.hint = i18n(it)
        }
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_20))
        editText.setText(text)
        textId?.let {
            editText.setText(i18n(it))
        }
        val right = typedArray.getDrawable(R.styleable.UTEditText_right_icon)
        if (right != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(right)
        }

        // Rounded corners clipped to the current radius
        rootView.outlineProvider = object : ViewOutlineProvider() {
            // Each query uses the view's current width and height, so the clip follows layout size
            // changes.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, getToPX(radius.toFloat()).toFloat())
            }
        }
        rootView.clipToOutline = true

        //Padding 这里考虑使用style
        when (typedArray.getInt(R.styleable.UTEditText_edit_style, STYLE_PRIMARY)) {
            STYLE_PRIMARY -> {
                setPadding(12, 0, 12, 0)
            }
            STYLE_SECONDARY -> {
                val paddingHorizontal = typedArray.getInt(R.styleable.UTEditText_paddingHorizontal, 12)
                val paddingVertical = typedArray.getInt(R.styleable.UTEditText_paddingVertical, 8)
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            }
        }

        // Must stay after the last typedArray read above.
        typedArray.recycle()
        val poppins = resources.getFont(R.font.poppins)
        editText.typeface = poppins
    }

    /**
     * Any radius other than 16 or 12 leaves the background unchanged. setNormalBg replaces the
     * drawable with the plain color from init.
     */
    fun setErrorCornerBg() {
        if (radius == 16) {
            setBackgroundResource(R.drawable.shape_edit_error_conors_16_bg)
        }
        if (radius == 12) {
            setBackgroundResource(R.drawable.shape_edit_error_conors_12_bg)
        }
    }

    fun setNormalBg() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.dark_5))
    }

    override fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            // dark_15 marks the disabled state, and dark_20 matches the hint color set in init.
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_15))
            rootView.isEnabled = false
            editText.isEnabled = false
            iconView.isEnabled = false
        } else {
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.dark_20))
            rootView.isEnabled = true
            editText.isEnabled = true
            iconView.isEnabled = true
        }
        super.setEnabled(enabled)
    }

    /**
     * Leaves iconView visibility alone, so the icon stays hidden unless right_icon was set in XML.
     */
    fun setRightIcon(@DrawableRes resourceId: Int){
        iconView.setImageDrawable(ContextCompat.getDrawable(context, resourceId))
    }

    fun textIdWithFormat(id: String, vararg args: Any) {
        // The textId setter first shows the unformatted i18n(id). The next line overwrites it with
        // the formatted text.
        this.textId = id
        editText.setText(i18nArgs(id, args))
    }

    fun hintIdWithFormat(id: String, vararg args: Any) {
        this.hintId = id
        editText.hint = i18nArgs(id, args)
    }
}
