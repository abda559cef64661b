/*
 * Instagram entry for the contact panel: reports whether the Instagram package is installed and
 * supplies its icon and label. On jump it logs a contact-us click event and then opens a
 * country-specific profile page through an ACTION_VIEW intent.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils

class InsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbsThirdApp(context, attrs) {
    override fun isInstalled(context: Context): Boolean {
        return DeviceUtils.isAppInstalled(context, "com.instagram.android")
    }

    override fun jump(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK lets startActivity work when the given context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Taiwan, Japan and Indonesia get their own page; every other country, Vietnam included,
        // uses the default one.
        when (CountryUtils.matchCountry()) {
            CountryCode.Taiwan.code -> {
                intent.data = Uri.parse("https://instagram.com/demo_taiwan")
            }
            CountryCode.Japan.code -> {
                intent.data =
                    Uri.parse("https://instagram.com/demoapp_japan?igshid=NTc4MTIwNjQ2YQ==")
            }
            CountryCode.Indonesia.code -> {
                intent.data = Uri.parse("https://www.instagram.com/demoapp_id/")
            }
            else -> {
                intent.data = Uri.parse("https://www.instagram.com/demo_app")
            }
        }
        Analyze.clickBtn(
            "setting_contact_us",
            "",
            hashMapOf("from" to "instagram")
        )
        // The intent names no package, so Android hands the web link to whichever installed app or
        // browser handles it.
        context.startActivity(intent)
    }

    override fun getIcon(): Int {
        return R.drawable.ic_gm_instagram
    }

    override fun getName(): String {
        return "Instagram"
    }
}
