/*
 * X entry: it checks the X package and supplies icon and label. On jump it opens a profile page
 * chosen by country, logging a click tagged "twitter" just before starting the activity.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils

class XView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbsThirdApp(context, attrs) {
    override fun isInstalled(context: Context): Boolean {
        return DeviceUtils.isAppInstalled(context, "com.twitter.android")
    }

    override fun jump(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Only Japan and Indonesia have their own page; Taiwan, Vietnam and all others fall to the
        // default.
        when (CountryUtils.matchCountry()) {
            CountryCode.Japan.code -> {
                intent.data =
                    Uri.parse("https://twitter.com/demoapp_jpn")
            }
            CountryCode.Indonesia.code -> {
                intent.data = Uri.parse("https://twitter.com/demoapp_id?s=11")
            }
            else -> {
                intent.data = Uri.parse("https://twitter.com/demo_app")
            }
        }
        Analyze.clickBtn(
            "setting_contact_us",
            "",
            hashMapOf("from" to "twitter")
        )
        // Uses the same NEW_TASK, package-less ACTION_VIEW setup as InsView, so the link opens in
        // whatever app handles it.
        context.startActivity(intent)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_gm_x
    }

    override fun getName(): String {
        return "X"
    }
}
