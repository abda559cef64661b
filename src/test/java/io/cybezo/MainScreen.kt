package io.cybezo

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.work.WorkManager
import io.telnonor.lite.im.IMMgr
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
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        if (!screen.get().isFinishing) screen.start().postCreate(null).resume().visible().also { opened += it }
        return screen.get()
    }

    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** The person leaves the app: the main screens opened go, as the platform destroys them. */
    fun close() {
        opened.forEach { it.apply { get().finish(); pause().stop().destroy() } }
        opened.clear()
    }
}
