package io.telnonor.lite.map.planet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.utwidget.utils.i18n

/**
 * Tells the user that a feature is not open while the account is in global mode.
 */
object GlobalModeDialog {
    fun showCommonGlobalModePop(context: Context, lifecycleOwner: LifecycleOwner) {
        TipsPopup(context, lifecycleOwner).apply {
            setTitle(i18n("common_global_mode_title"))
            setContent(i18n("common_global_mode_content"))
            setOk(i18n("common_button_ok"))
            showPopupWindow()
        }
    }
}
