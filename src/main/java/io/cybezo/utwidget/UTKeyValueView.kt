/*
 * Shows one key/value row inflated from ut_view_key_value. Construction inflates the layout, then
 * initView binds every child view and applies the XML attributes, choosing by kv_type whether the
 * value appears as text, as an image or not at all. Afterwards callers switch the value between
 * text and image with setTextValue and setImageValue, and drive a numeric badge with setDotValue.
 * All lateinit views are assigned during init, so every public method can reach them once the
 * constructor returns.
 */
package io.cybezo.utwidget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.cybezo.utwidget.utils.toPX
import io.cybezo.widget.lib.R

class UTKeyValueView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var keyView: UTTextView
    private lateinit var dotView: TextView
    private lateinit var valueView: UTTextView
    private lateinit var subtitleView: UTTextView
    private lateinit var valueImageView: ImageView
    private lateinit var imvLabel: ImageView
    private lateinit var ivArrow: ImageView

    /**
     * Mode codes compared with the integer read from kv_type; a value matching none of them leaves
     * both value views with their layout visibility.
     */
    private val TYPE_TEXT = 1
    private val TYPE_IMAGE = 2
    private val TYPE_DOT = 3
    private var type = TYPE_TEXT

    private var key: String = ""
    private var hint: String = ""
    private var leftArrowVisible = true

    init {
        inflate(context, R.layout.ut_view_key_value, this)
        initView()
    }

    private fun initView() {
        keyView = findViewById(R.id.tv_key)
        dotView = findViewById(R.id.tv_dot)
        valueView = findViewById(R.id.tv_value)
        subtitleView = findViewById(R.id.tv_subtitle)
        valueImageView = findViewById(R.id.iv_value)
        imvLabel = findViewById(R.id.iv_label)
        ivArrow = findViewById(R.id.iv_arrow)

        // Without attributes, as when built from code, the mode stays TYPE_TEXT, key and hint stay
        // empty, and text colour, arrow, subtitle and label keep what the layout sets.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.UTKeyValueView)
            type = typedArray.getInt(R.styleable.UTKeyValueView_kv_type, TYPE_TEXT)
            key = typedArray.getString(R.styleable.UTKeyValueView_kv_key) ?: ""
            hint = typedArray.getString(R.styleable.UTKeyValueView_kv_hint) ?: ""
            leftArrowVisible =
                typedArray.getBoolean(R.styleable.UTKeyValueView_kv_left_arrow_visible, true)
            // The colour goes on the value view itself, so text later passed to setTextValue is
            // drawn in the hint colour too.
            valueView.setTextColor(
                typedArray.getColor(
                    R.styleable.UTKeyValueView_kv_hint_color,
                    context.getColor(R.color.dark_30)
                )
            )

            ivArrow.visibility = if (leftArrowVisible) VISIBLE else GONE
            subtitleView.text = typedArray.getString(R.styleable.UTKeyValueView_kv_subtitle)
            typedArray.getDrawable(R.styleable.UTKeyValueView_kv_label)?.let {
                imvLabel.setImageDrawable(it)
                imvLabel.visibility = VISIBLE
            } ?: imvLabel.apply {
                visibility = GONE
            }

            // Recycled only after the last attribute read; the array must not be used afterwards.
            typedArray.recycle()
        }

        if (type == TYPE_TEXT) {
            valueView.visibility = VISIBLE
            valueImageView.visibility = GONE
        } else if (type == TYPE_IMAGE) {
            valueView.visibility = GONE
            valueImageView.visibility = VISIBLE
        } else if (type == TYPE_DOT) {
            valueImageView.visibility = GONE
            valueView.visibility = GONE
        }
        // The subtitle is only ever made visible here, never hidden, so an empty subtitle keeps
        // the visibility given in the layout.
        if(subtitleView.text != null && subtitleView.text.isNotEmpty()){
            subtitleView.visibility= VISIBLE
        }

        if (!TextUtils.isEmpty(key)) {
            keyView.text = key
        }

        // The hint is written as real text, so getTextValue returns the hint until setTextValue
        // replaces it.
        if (!TextUtils.isEmpty(hint)) {
            valueView.text = hint
        }
    }

    fun setTextValue(value: String) {
        valueView.visibility = VISIBLE
        valueImageView.visibility = GONE
        valueView.text = value
    }

    fun setKeyText(key: String) {
        keyView.text = key
    }

    fun getTextValue(): String {
        return valueView.text.toString()
    }

    fun getIvArrow(): ImageView {
        return ivArrow
    }

    fun setImageValue() {
        valueView.visibility = GONE
        valueImageView.visibility = VISIBLE
    }

    /**
     * Besides the line count, the value view gets a fixed width of 160 passed through toPX,
     * replacing whatever width it had.
     */
    fun setValueViewLines(lines: Int) {
        valueView.setLines(lines)
        val params = valueView.layoutParams
        params.width = 160f.toPX
        valueView.layoutParams = params
    }

    /**
     * Zero or negative counts hide the badge; 7 shows "7" and 250 shows "+99".
     */
    fun setDotValue(num: Int) {
        if (num > 0) {
            dotView.visibility = VISIBLE
            var showNum: String = "" + num
            // Counts above 99 are capped in the badge
            if (num > 99) {
                showNum = "+99"
            }
            dotView.text = showNum
        } else {
            dotView.visibility = GONE
        }
    }

    fun getValueView(): UTTextView {
        return valueView
    }

    fun getValueImageView(): ImageView {
        return valueImageView
    }

}
