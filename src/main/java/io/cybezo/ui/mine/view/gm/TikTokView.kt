/*
 * TikTok entry whose behaviour splits on the China country code. For China it checks a different
 * package, shows a different label and delegates the jump to JumpUtils.jumpDouyin; elsewhere it
 * opens a per-country profile page through ACTION_VIEW. Every call re-reads
 * CountryUtils.matchCountry(), so isInstalled, getName and jump agree only while that value stays
 * the same.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils

class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbsThirdApp(context, attrs) {
    override fun isInstalled(context: Context): Boolean {
        // GMView calls this on Dispatchers.IO, so this country lookup also runs off the main
        // thread.
        return if (CountryUtils.matchCountry() == CountryCode.China.code) {
            DeviceUtils.isAppInstalled(context, "com.ss.android.ugc.aweme")
        } else {
            DeviceUtils.isAppInstalled(context, "com.zhiliaoapp.musically")
        }
    }

    override fun jump(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            when (CountryUtils.matchCountry()) {
                CountryCode.China.code -> {
                    Analyze.clickBtn(
                        "setting_contact_us",
                        "",
                        hashMapOf("from" to "douyin")
                    )
                    JumpUtils.jumpDouyin(context)
                    // Returns early, so China logs only the "douyin" event and never reaches the
                    // generic startActivity below.
                    return
                }
                CountryCode.Taiwan.code -> {
                    intent.data = Uri.parse("https://www.tiktok.com/@demotaiwan")
                }
                CountryCode.Japan.code -> {
                    intent.data =
                        Uri.parse("https://www.tiktok.com/@demojapan?_t=8g25Lz2LnJC&_r=1")
                }
                CountryCode.Indonesia.code -> {
                    intent.data = Uri.parse("https://www.tiktok.com/@demoapp_id")
                }
                CountryCode.Vietnam.code -> {
                    intent.data = Uri.parse("https://www.tiktok.com/@demo_vn")
                }
                else -> {
                    intent.data = Uri.parse("https://www.tiktok.com/@demo_app")
                }
            }
            // Every non-China branch falls through to here and logs "tiktok".
            Analyze.clickBtn(
                "setting_contact_us",
                "",
                hashMapOf("from" to "tiktok")
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getIcon(): Int {
        return R.drawable.ic_gm_tiktok
    }

    override fun getName(): String {
        return if (CountryUtils.matchCountry() == CountryCode.China.code) "抖音" else "Tik Tok"
    }
}
