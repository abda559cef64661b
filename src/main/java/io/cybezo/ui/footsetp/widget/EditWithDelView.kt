/*
 * Inflates an input field, a hint label and a delete icon into this layout and keeps them in step.
 * Any text shows the icon and hides the hint. Tapping the icon clears the field, and the text
 * watcher then restores the hint.
 */
package io.cybezo.ui.footsetp.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTTextView

/**
 * 带删除按钮的输入框
 */
class EditWithDelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var edInput: EditText? = null

    private var tvInputHint: UTTextView? = null

    private var imgDel: ImageView? = null

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_edit_with_del, this)
        edInput = findViewById(R.id.ed_input)
        tvInputHint = findViewById(R.id.tv_input_hint)
        imgDel = findViewById(R.id.img_del)

        initLister()
    }

    private fun initLister() {
        edInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as length zero, so null or empty text shows the hint
                // instead of the delete icon.
                showOrHideDel((s?.length ?: 0) > 0)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        imgDel?.let { view ->
            view.forbidSimulateClick()
            // 防止800ms内重复点击，点击后清空输入内容
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The field is cleared only if more than 800 ms have passed since the last
                // accepted click. For example, a tap at 1200 ms after one at 500 ms is accepted
                // (700 ms is not enough only below 800, so 1300 would be the earliest). A
                // Checkable view skips this throttle.
                if (currentTimeMillis - view.getLastClickTime() > 800L || view is Checkable) {
                    // The timestamp is stored only on accepted clicks, so ignored taps do not
                    // restart the 800 ms window.
                    view.setLastClickTime(currentTimeMillis)
                    edInput?.setText("")
                }
            }
        }
    }


    /**
     * 控制输入框提示和删除按钮
     */
    fun showOrHideDel(showDel: Boolean) {
        // The icon and the hint are always set to opposite visibility, so only one of them shows
        // at a time.
        imgDel?.visibility = if (showDel) View.VISIBLE else View.GONE
        tvInputHint?.visibility = if (showDel) View.GONE else View.VISIBLE
    }

    fun getEditInput(): EditText? {
        return edInput
    }

    fun getInputHintTv(): UTTextView? {
        return tvInputHint
    }


}
