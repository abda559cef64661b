package io.telnonor.lite

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.os.Build
import android.os.PersistableBundle
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import dagger.hilt.android.HiltAndroidApp
import io.cybezo.base.BaseUTApp
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.UTSPStore
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.push.TelnonorNotificationManager

/**
 * The Application named in the manifest. Hilt's components are set up before onCreate's own
 * start-up, which opens the key-value store and the log.
 */
@HiltAndroidApp(BaseUTApp::class)
class TelnonorApp : Hilt_TelnonorApp() {

    override fun onCreate() {
        super.onCreate()
        app = this
        UTSPStore.init(this)
        Analyze.init(this)
        CTLog.init(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else packageName)
        // Every module's route table (IRouteRoot in META-INF/services) goes into the link map.
        RouterMap.init()
        // The push provider (META-INF/services) gets the context it posts notifications with.
        TelnonorNotificationManager.init(this)
        // The ad SDK starts, and fetches the ad config, once the privacy policy is agreed to: now if it already is.
        PrivacyReady.ready {
            ServiceLoader.adService.init(this)
            ServiceLoader.adService.start(this) {}
        }
        // BigImageView (group header photo, chat photo preview) needs its image loader set before any is inflated.
        BigImageViewer.initialize(GlideImageLoader.with(this))
    }

    /**
     * Puts text on the clipboard marked as sensitive, so the system does not show it in its copy
     * preview.
     */
    fun privateCmSet(text: String?) {
        val clip = ClipData.newPlainText("", text)
        clip.description.extras = PersistableBundle().apply {
            putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
        }
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
    }

    companion object {
        lateinit var app: TelnonorApp
            private set
    }
}
