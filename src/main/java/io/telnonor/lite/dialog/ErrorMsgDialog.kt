/*
 * Wraps a TipsPopup as a titleless popup with one confirm button. Its text comes from the
 * constructor, from setMsg, or, when the constructor gets null, from a default message built once
 * in init.
 */
package io.telnonor.lite.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class ErrorMsgDialog(context: Context, lifecycleOwner: LifecycleOwner, private var msg: String? = null) {

    lateinit var commonHintPopup: TipsPopup
    var confirmCallback: (() -> Unit)? = null

    init {
        commonHintPopup = TipsPopup(context, lifecycleOwner).apply {
            if (msg == null) {
                // Only null triggers the default; an empty string passed in is kept as is. The
                // distance argument is 200 when metric, otherwise 200.0 converted through
                // MetersUnitUtils.getMetersValue, with a matching unit label.
                msg = i18nArgs(
                    "foot_creat_toast1",
                    if (MetersUnitUtils.isMetric()) 200 else MetersUnitUtils.getMetersValue(200.0, 0),
                    if (MetersUnitUtils.isMetric()) i18n("common_unit_meters") else i18n("common_unit_feet")
                )
            }

            hideTitle()
                .setContent(msg?:"")
                .setOk(i18n("common_confirm_title"))
                .setOkClick {
                    // confirmCallback is read at click time, so it may be assigned after
                    // construction.
                    confirmCallback?.invoke()
                    it.dismiss()
                }
        }

    }

    fun setMsg(msg: String) {
        this.msg = msg
        commonHintPopup.setContent(msg)
    }

    fun show() = commonHintPopup.showPopupWindow()


}
