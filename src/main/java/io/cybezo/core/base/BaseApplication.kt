package io.cybezo.core.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.PackageUtils
import io.telnonor.lite.common.EventKey
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.map.data.FriendLocationInfoResult

/**
 * Base of the app's Application. It publishes the application context and keeps track of whether
 * the app is in the background, that is whether none of its activities is started.
 */
open class BaseApplication : Application() {

    /**
     * True until the first activity starts, and again whenever the last started one stops.
     */
    @get:JvmName("isInBackground")
    var inBackground: Boolean = true
        private set

    fun getInBackground(): Boolean = inBackground

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        appContext = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                // Back in front: the walkie-talkie's floating window (InterPhoneService) hides.
                if (inBackground) floatingWindow(Pair(false, null))
                inBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                inBackground = startedActivities == 0
                // In the background with background talk on, the floating window shows a friend.
                if (inBackground && UserCenter.backstageSwitch) floatingWindow(Pair(true, Pair(null, null)))
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun floatingWindow(data: Pair<Boolean, Pair<Session?, FriendLocationInfoResult?>?>) =
        LiveEventBus.get<Pair<Boolean, Pair<Session?, FriendLocationInfoResult?>?>>(EventKey.KEY_FLOATING_DATA).post(data)

    companion object {
        /**
         * The application, set in onCreate.
         */
        @get:JvmName("appContext")
        lateinit var appContext: Context
            private set

        fun getAppContext(): Context = appContext

        /**
         * The installed version name, e.g. "1.2.3"; empty when the package has none.
         */
        val VERSION_NAME: String
            get() = PackageUtils.getPackageVersionName(appContext)
    }
}
