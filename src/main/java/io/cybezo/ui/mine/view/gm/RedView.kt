/*
 * Contact-panel entry that GMView lists only for China: it checks its package is installed and
 * supplies icon and label. On jump it logs a click tagged "redbook", then hands navigation to
 * JumpUtils.jumpXHS.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils

class RedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbsThirdApp(context, attrs) {
    override fun isInstalled(context: Context): Boolean {
        return DeviceUtils.isAppInstalled(context, "com.xingin.xhs")
    }

    override fun jump(context: Context) {
        // Logged first, so the event is recorded even if the jump fails.
        Analyze.clickBtn(
            "setting_contact_us",
            "",
            hashMapOf("from" to "redbook")
        )
        JumpUtils.jumpXHS(context)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_gm_xhs
    }

    override fun getName(): String {
        return "小红书"
    }
}
