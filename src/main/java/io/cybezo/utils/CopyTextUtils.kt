/*
 * Copies a string to the clipboard through the shared ClipboardHelper and then shows the localized
 * "copied" toast.
 */
package io.cybezo.utils

import android.content.Context
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.utils.ClipboardHelper
import io.cybezo.utwidget.utils.i18n

class CopyTextUtils {
    companion object {
        fun copySpaceAddress(context: Context, address: String?) {
            // Uses the same TABLE_PREFS key as copyText; only this method accepts a null address.
            ClipboardHelper.getInstance(context)
                .copyText(ClipboardHelper.TABLE_PREFS, address)
            ToastUtils.showAppToast(i18n("common_copied_notice"))
        }

        fun copyText(context: Context, text: String) {
            ClipboardHelper.getInstance(context).copyText(ClipboardHelper.TABLE_PREFS, text)
            ToastUtils.showAppToast(i18n("common_copied_notice"))
        }

    }
}
