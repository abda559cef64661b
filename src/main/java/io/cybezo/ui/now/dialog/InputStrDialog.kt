/*
 * Shows a full-width text input dialog anchored to the bottom of the screen. It prefills the given
 * text, focuses the field and opens the soft keyboard. On the Next action or the Enter key, it
 * passes the typed text to onResult, hides the keyboard and dismisses. Every dismiss hides the
 * keyboard, then hands the input view to onDismiss.
 */
package io.cybezo.ui.now.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.dialog.BaseDialog
import io.cybezo.utwidget.utils.i18n

@SuppressLint("SetTextI18n")
class InputStrDialog (
    private val content: String,
    context: Context,
    private val onResult: (String)->Unit,
    private val onDismiss: (View?) -> Unit,
) : BaseDialog(context, null) {

    /**
     * Being lazy, the lookup runs on first use rather than during construction.
     */
    private val inputEd: AppCompatEditText? by lazy {
        findViewById(R.id.dialog_input_ed)
    }
    override fun onStart() {
        super.onStart()
        // The attributes are edited and then assigned back, so the window picks up the bottom
        // gravity and the full width.
        val attributes = window?.attributes
        attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Clearing the decor padding and background lets the layout reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.decorView?.background = null
        window?.attributes = attributes
    }

    override fun getLayout(): Any {
        return R.layout.dialog_input_str_layout
    }

    @SuppressLint("CheckResult")
    override fun initUI() {
        // Blank content leaves the field empty, so the hint stays visible.
        if(content.isNotBlank()) {
            inputEd?.setText(content)
        }
        inputEd?.apply {
            requestFocus()
            KeyboardUtils.showSoftInput(this)
            hint = i18n("pg_now_post_caption_info")
        }
        inputEd?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                onResult.invoke(inputEd?.text.toString())
                KeyboardUtils.hideSoftInput(v)
                dismiss()
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }

    override fun dismiss() {
        // The non-null assertion throws if the field was not found in the layout.
        io.cybezo.core.utils.KeyboardUtils.hideKeyboard(inputEd!!)
        super.dismiss()
        onDismiss.invoke(inputEd)
    }

}
