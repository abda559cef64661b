package io.cybezo.ui

import android.Manifest
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import io.cybezo.core.running.RunningService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The run test screen's buttons follow the run: start, then pause or stop; paused, resume or stop; stopped,
 * start again. While it runs, the screen shows the bound running service's time, steps and distance.
 */
@RunWith(RobolectricTestRunner::class)
class RunTestScreenTest {
    private fun <T : View> all(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun buttonsFollowTheRun() {
        // The phone's running service, its GPS and its step counter.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(RunningService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RunningService::class.java), service.onBind(null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val sensors = app.getSystemService(SensorManager::class.java)
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        shadowOf(sensors).addSensor(counter)
        fun walk(stepsSinceBoot: Float, latitude: Double) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(stepsSinceBoot)).build())
            shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 116.4; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }

        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val buttons = all(content, Button::class.java)
        val (start, pause, resume, stop) = buttons
        fun enabled() = buttons.filter { it.isEnabled }.map { it.text.toString() }
        fun shown() = all(content, TextView::class.java).filter { it !is Button }.map { it.text.toString() }
        assertEquals(listOf("开始"), enabled())
        start.performClick()
        assertEquals(listOf("暂停", "停止"), enabled())
        // Ten seconds, twelve steps and some 44 m north.
        walk(1000f, 39.9)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        walk(1012f, 39.9004)
        assertEquals(listOf("距离: 0.04 km", "时间: 00:10", "步数: 12"), shown().filter { it.startsWith("距离") || it.startsWith("时间") || it.startsWith("步数") })
        pause.performClick()
        assertEquals(listOf("恢复", "停止"), enabled())
        resume.performClick()
        assertEquals(listOf("暂停", "停止"), enabled())
        stop.performClick()
        assertEquals(listOf("开始"), enabled())
    }

    /** Starts a run on the screen, then a GPS fix north every [every] seconds, [step] degrees on from the last. */
    private fun runNorth(fixes: Int, step: Double, every: Long): View {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(RunningService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RunningService::class.java), service.onBind(null))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        all(content, Button::class.java).first { it.text == "开始" }.performClick()
        for (i in 0 until fixes) {
            shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9 + i * step; longitude = 116.4; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(every))
        }
        return content
    }

    /** A walk at an easy pace, a fix each second some 1.6 m on from the last, adds up on the screen. */
    @Test
    fun aSlowWalkCounts() {
        // Forty seconds north, about 64 m.
        val content = runNorth(41, 0.0000144, 1)
        assertEquals("距离: 0.06 km", all(content, TextView::class.java).map { it.text.toString() }.first { it.startsWith("距离") })
    }

    @Test
    fun lastKilometrePaceShowsItsUnitOnce() {
        // 1.15 km north, 50 m every 20 seconds.
        val content = runNorth(24, 0.00045, 20)
        val lastKm = all(content, TextView::class.java).single { it.text.startsWith("最近1公里配速") }.text.toString()
        assertTrue(lastKm, Regex("最近1公里配速: \\d+:\\d\\d min/km").matches(lastKm))
    }
}
