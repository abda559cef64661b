/*
 * Threads entry, added to the panel only for Indonesia: it checks the Threads package and supplies
 * icon and label. On jump it logs a click tagged "threads", then opens one fixed profile page
 * whatever the country.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils

class ThreadsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbsThirdApp(context, attrs) {
    override fun isInstalled(context: Context): Boolean {
        return DeviceUtils.isAppInstalled(context, "com.instagram.barcelona")
    }

    override fun jump(context: Context) {
        Analyze.clickBtn(
            "setting_contact_us",
            "",
            hashMapOf("from" to "threads")
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Unlike the other entries there is no country switch here, since GMView lists this view
        // only for Indonesia.
        intent.data = Uri.parse("https://www.threads.net/@demoapp_id")
        context.startActivity(intent)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_gm_threads
    }

    override fun getName(): String {
        return "Threads"
    }
}
