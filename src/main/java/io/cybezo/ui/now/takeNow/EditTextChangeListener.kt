/*
 * Puts the given text into the fragment's edit view, and when the text is blank also restores the
 * localized input hint first.
 */
package io.cybezo.ui.now.takeNow

import io.cybezo.utwidget.utils.i18n

internal class EditTextChangeListener(private val fragment: NowEditFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isBlank()) {
            fragment.mBinding.editView.hint = i18n("now_edit_input")
            fragment.mBinding.editView.setText(text)
        } else {
            fragment.mBinding.editView.setText(text)
        }
    }
}
