/*
 * Provides a draggable caption item whose content is a centered AppCompatTextView. That view has
 * padding, a 279dp maximum width, at most 17 lines and a localized hint. setEditStyle switches
 * between a dark rounded background (style 1) and null_bg (style 2). Both styles keep the same
 * hint and text colors, and style can only be changed through setEditStyle.
 */
package io.cybezo.ui.takePicture.edit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.i18n

class EditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseEditGestureView<AppCompatTextView>(context, attrs, defStyle) {

    var style = 1
        private set

    fun setEditStyle(style: Int) {
        // Throws if the content view has not been created yet, before style is changed.
        if (mContentView == null) throw RuntimeException("mContentView is null")
        this.style = style
        // A value other than 1 or 2 is stored in style but changes nothing on screen.
        when (style) {
            1 -> {
                mContentView?.apply {
                    setBackgroundResource(R.drawable.dark70_r8)
                    setHintTextColor(getColor(R.color.light_60))
                    setTextColor(getColor(R.color.white))
                }
            }

            2 -> {
                mContentView?.apply {
                    setBackgroundResource(R.drawable.null_bg)
                    setHintTextColor(getColor(R.color.light_60))
                    setTextColor(getColor(R.color.white))
                }
            }
        }
    }

    override fun onCreateContentView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // These defaults match style 1, the initial value of style.
            setBackgroundResource(R.drawable.dark70_r8)
            setPadding(18.dp, 11.dp, 18.dp, 11.dp)
            maxWidth = 279.dp
            maxLines = 17
            // The hint text comes from the i18n lookup of this key.
            hint = "pg_now_post_caption_info".i18n()
            setHintTextColor(getColor(R.color.light_60))
            setTextColor(getColor(R.color.white))
            gravity = Gravity.CENTER
        }
    }

    override fun initUI() {

    }

    override fun onSingleClick() {
        super.onSingleClick()
    }


    /**
     * Does nothing while the content view is null.
     */
    fun setText(txt: String) {
        mContentView?.apply {
            this.text = txt
        }
    }

    /**
     * Returns null while there is no content view.
     */
    fun getText() = mContentView?.text
}
