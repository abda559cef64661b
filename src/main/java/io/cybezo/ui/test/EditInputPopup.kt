/*
 * Bottom-anchored popup that holds an edit field, opens the soft keyboard on show and adapts its
 * position to the keyboard.
 */
package io.cybezo.ui.test

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import io.telnonor.lite.sinkmodule.R
import razerdp.basepopup.BasePopupWindow

class EditInputPopup(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.edit_input_test_layout)
        popupGravity = Gravity.BOTTOM
        setBackground(0)
         val text =    findViewById<AppCompatEditText>(R.id.editView)
        // These keyboard options are set in init so they are already in place when the popup is
        // first shown.
        setKeyboardAdaptive(true)
        setAutoShowKeyboard(true)
        // Combined keyboard adaption flags of BasePopup
        setKeyboardAdaptionMode(655360)
    }
}
