package io.telnonor.lite

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.syvonix.lib.applet.adaptive.AdaptiveRegistry
import com.syvonix.lib.applet.client.FinAppClient
import dagger.hilt.android.HiltAndroidApp
import io.cybezo.MainActivity
import io.cybezo.base.BaseUTApp
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import io.cybezo.manager.FinLinkApi
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.ad.ScreenAdFetch
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.finapp.FinSyncApi
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.steps.StepsUploadRepo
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
        CTLog.init(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else packageName)
        // Events go to analytics from any screen: the analytics client and the event keys first.
        Analyze.init(this)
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
        // Today's steps are uploaded while the user is signed in.
        StepsUploadRepo.init(this)
        // The mini-program SDK: its screens' adaptive hooks, and the APIs that applets call on the app.
        AdaptiveRegistry.registerLifecycle(this)
        FinAppClient.extensionApiManager.registerApi(FinLinkApi(this))
        FinAppClient.extensionApiManager.registerApi(FinSyncApi(this))
        // A sign-out the app makes by itself (a refused token, a ban, her session taken over on another phone) brings up
        // the sign-in page in a fresh task, which tells why (CnLaunch.checkKickOut); the manual ones start it themselves.
        UserCenter.getInstance(this).onLogout = { manual ->
            if (!manual) startActivity(Intent(this, LaunchActivity::class.java).putExtra("fromLogout", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        // On a cold start the main screen checks for the app's own open-screen ad.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity && isColdStart) {
                    isColdStart = false
                    ScreenAdFetch(activity).checkScreenAd()
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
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
