/*
 * A PIN-style input that wraps one EditText. Each edit passes the full text to onPasswordChange
 * and shows imageRootView only while the field is blank. After creation it focuses the field and
 * opens the soft keyboard.
 */
package io.telnonor.lite.teenMode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.modules.usercenter.R

/**
 * 短密码输入框
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view1 by lazy { findViewById<View>(R.id.view1) }
    private val view2 by lazy { findViewById<View>(R.id.view2) }
    private val view3 by lazy { findViewById<View>(R.id.view3) }
    private val view4 by lazy { findViewById<View>(R.id.view4) }
    private val imageRootView by lazy { findViewById<View>(R.id.imageRootView) }
    private val edtCode: EditText

    var onPasswordChange: ((String) -> Unit)? = null
    val password: String get() = edtCode.text.toString()

    init {
        // Passing true attaches the inflated children to this LinearLayout, so edtCode can only be
        // looked up after this call.
        LayoutInflater.from(context).inflate(R.layout.password_input_view, this, true)
        edtCode = findViewById(R.id.edtCode)
        setupEditTexts()
        // Focus and the keyboard are posted 300 ms later on this view's handler instead of being
        // requested during construction.
        postDelayed({
            edtCode.requestFocus()
            KeyboardUtils.showSoftInput(edtCode)
        }, 300)
    }

    fun clearPassword() {
        // This goes through the text watcher, so onPasswordChange receives an empty string and the
        // placeholder image reappears.
        edtCode.setText("")
    }


    private fun setupEditTexts() {
        edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This runs for typing and for setText alike and always reports the whole current
            // text, not just the changed range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onPasswordChange?.invoke(edtCode.text.toString())
                updateUI()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


    private fun updateUI() {
        // Visibility is written only when it disagrees with the text. For example, blank text with
        // the image hidden makes it VISIBLE, and "1" with the image showing makes it GONE.
        if (imageRootView.isVisible != edtCode.text.isNullOrBlank()) {
            imageRootView.visibility = if (edtCode.text.isNullOrBlank()) VISIBLE else GONE
        }
    }


}
