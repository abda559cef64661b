package io.cybezo

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import io.cybezo.core.utils.SingletonHolder
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.utils.ex.setTouchView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The main screen as a signed-in user opens the app to it. */
object MainScreen {
    /**
     * As the platform does at process start: the manifest's content providers, androidx.startup's
     * (which starts WorkManager) once in the process.
     */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // Work runs in the application WorkManager started with: one an earlier test's application started is made anew.
        if (WorkManager.isInitialized() && WorkManagerImpl.getInstance()!!.applicationContext !== app) {
            listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty()
            .filter { it.name != "androidx.startup.InitializationProvider" || !WorkManager.isInitialized() }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
    }

    /** Opens the main screen; one that finishes as it is created goes no further, as on the platform. */
    fun open(intent: Intent? = null): MainActivity {
        installProviders()
        // The chat engine as a new process has it: one an earlier screen stopped (at sign-out) is set up again.
        if (IMMgr.isInit() && IMMgr.getModuleMap().isEmpty()) IMMgr.init(RuntimeEnvironment.getApplication(), false)
        freshLocation()
        // The map's touch flag as a new process has it: a gesture an earlier test left unfinished keeps the map's bottom buttons from taking their listeners.
        setTouchView(false)
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        if (!screen.get().isFinishing) screen.start().postCreate(null).resume().visible()
        opened += screen
        return screen.get()
    }

    /**
     * The location singletons as a new process has them: an earlier test's main screen, never destroyed, left its
     * position data, and the locating made on that test's application (its permissions, its device fixes).
     */
    private fun freshLocation() {
        UserLocationManager.onDestroy()
        val app = RuntimeEnvironment.getApplication()
        if (LocationManage.getInstance(app).context.applicationContext === app) return
        val fresh = LocationManage::class.java.getDeclaredConstructor(android.content.Context::class.java).apply { isAccessible = true }.newInstance(app)
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(LocationManage, fresh)
    }

    /** The screens opened here and by People.host since the last [close]. */
    val opened = mutableListOf<ActivityController<out ComponentActivity>>()

    /**
     * The person leaves the app: this test's screens opened since the last close go, as the platform destroys them. Each
     * test closes what it opened: a screen left open keeps its pages' keyboard listeners on a window that lays out again
     * at the next test's start, before that test's application is made.
     */
    fun close() {
        opened.filter { !it.get().isDestroyed && it.get().application === RuntimeEnvironment.getApplication() }.forEach {
            val state = it.get().lifecycle.currentState
            it.get().finish()
            if (state.isAtLeast(Lifecycle.State.RESUMED)) it.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) it.stop()
            it.destroy()
        }
        opened.clear()
        // The work her process ran (the location worker) ends with it: left going, its time-out would cancel the next test's worker by name.
        if (WorkManager.isInitialized()) WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().result.get()
        // The taps' shared throttles as a new process has them: System.currentTimeMillis() is the wall clock here, and a
        // list-row or chat-row tap the last test made under 800 ms before would drop the next test's first tap.
        io.telnonor.lite.utils.ex.lastClickTime = 0L
        io.cybezo.utils.ToolsUtils.lastClickTime = 0L
    }
}
