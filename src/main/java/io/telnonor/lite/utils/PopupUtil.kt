/*
 * Shows a cancelable tips popup without a title that carries a localized device login error
 * message in styled text. It has a single localized button, and tapping that button only dismisses
 * the popup.
 */
package io.telnonor.lite.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

object PopupUtil {
    fun showKickOut(context: Context, lifecycleOwner: LifecycleOwner) {
        TipsPopup(context, lifecycleOwner)
            .setCancelable(true)
            .setType(1)
            .hideTitle()
            .setContent(i18n("common_login_device_errorMsg"))
            .setContentStyle(UTTextView.UTStyle.H3_Medium)
            .setContentColor(context.resources.getColor(R.color.light_100))
            .setOk(i18n("common_gotIt_button"))
            .setOkClick {
                // Dismissal is the only action; nothing else is triggered.
                it.dismiss()
            }
            .showPopupWindow()
    }
}
