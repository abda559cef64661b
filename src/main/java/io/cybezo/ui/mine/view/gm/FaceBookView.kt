/*
 * Facebook entry in the third-party app list. It is enabled only when the com.facebook.katana
 * package is installed. A click opens a Facebook page chosen by the resolved country code. It logs
 * a contact-us analytics event tagged "facebook" and then starts the view intent.
 */
package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.DeviceUtils
import java.util.HashMap

class FaceBookView(context: Context, attrs: AttributeSet? = null) :
    AbsThirdApp(context, attrs) {

    override fun getIcon(): Int {
        return R.drawable.ic_gm_facebook
    }

    override fun getName(): String {
        return "Facebook"
    }

    override fun isInstalled(context: Context): Boolean {
        return DeviceUtils.isAppInstalled(context, "com.facebook.katana")
    }

    override fun jump(context: Context) {
        // NEW_TASK is needed because the context passed in is the view's own, which need not be an
        // Activity.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val country = CountryUtils.matchCountry()
        // Only Indonesia and Vietnam get their own pages. China, Taiwan and Japan use the same
        // address as the fallback.
        if (country == CountryCode.China.code) {
            intent.data =
                Uri.parse("https://www.facebook.com/profile.php?id=100000000000001")
        } else if (country == CountryCode.Taiwan.code) {
            intent.data =
                Uri.parse("https://www.facebook.com/profile.php?id=100000000000001")
        } else if (country == CountryCode.Japan.code) {
            intent.data =
                Uri.parse("https://www.facebook.com/profile.php?id=100000000000001")
        } else if (country == CountryCode.Indonesia.code) {
            intent.data =
                Uri.parse("https://www.facebook.com/profile.php?id=100000000000002")
        } else if (country == CountryCode.Vietnam.code) {
            intent.data =
                Uri.parse("https://www.facebook.com/examplepage")
        } else {
            intent.data =
                Uri.parse("https://www.facebook.com/profile.php?id=100000000000001")
        }

        // The map carries only the source tag for the click event.
        val map = HashMap<String, String>()
        map["from"] = "facebook"
        Analyze.clickBtn("setting_contact_us", "", map)
        context.startActivity(intent)
    }
}
