package io.telnonor.lite

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import io.telnonor.stub.server.StubBroker
import io.telnonor.stub.server.StubServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The program's start (README): Robolectric, its host, creates the Application that the manifest names, then
 * launches the launcher activity and writes a picture of what it shows to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    companion object {
        /** The server stand-in runs before the Application is created, so every base URL points at it. */
        @JvmStatic @BeforeClass fun server() {
            StubServer.start()
            StubBroker.start()
        }

        /** Writes a picture of what [activity] shows to target/screens, named after it. */
        fun shoot(activity: Activity): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absoluteFile
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Started ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest has no launcher activity yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        // The launcher entry may be an icon alias: the class is the alias's target activity.
        val target = app.packageManager.resolveActivity(launch, 0)?.activityInfo?.targetActivity ?: launch.component!!.className
        val type = runCatching { Class.forName(target) as Class<Activity> }.getOrElse {
            println("The launcher activity ${launch.component!!.className} is not in the build yet")
            return
        }
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        ShadowLooper.idleMainLooper()
        println("Showing ${activity.javaClass.name}: ${shoot(activity)}")
        // The screen the launcher hands on to (sign-in or the main screen), when it starts one.
        val next = Shadows.shadowOf(activity).nextStartedActivity ?: return println("${activity.javaClass.simpleName} started no other screen")
        @Suppress("UNCHECKED_CAST")
        val nextType = Class.forName(next.component!!.className) as Class<Activity>
        val shown = Robolectric.buildActivity(nextType, next).setup().get()
        ShadowLooper.idleMainLooper()
        println("Showing ${shown.javaClass.name}: ${shoot(shown)}")
    }
}
