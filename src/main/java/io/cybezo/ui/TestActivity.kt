/*
 * Builds a run-tracking test screen in code, binds to RunningService and mirrors each emission of
 * its runningState flow into five text views. onCreate builds the views first and then requests
 * the binding. The connection callback stores the service and starts collecting its state in
 * lifecycleScope. The four buttons call the service and then set their own enabled flags through
 * updateButtonState, which is driven by clicks and not by the collected state. onDestroy unbinds
 * only when isServiceBound is true.
 */
package io.cybezo.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.running.RunningService
import io.cybezo.core.running.state.RunningState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Test screen built entirely in code. The buttons start, pause, resume and stop the bound
 * RunningService's session and move through idle, running and paused states through
 * updateButtonState.
 */
class TestActivity : AppCompatActivity() {

    /**
     * These lateinit views are assigned in addStatusViews, so reading them before
     * createUIComponents has run throws.
     */
    private lateinit var distanceTextView: TextView
    private lateinit var durationTextView: TextView
    private lateinit var paceTextView: TextView
    private lateinit var lastKmPaceTextView: TextView
    private lateinit var stepsTextView: TextView
    private lateinit var startButton: Button
    private lateinit var pauseButton: Button
    private lateinit var resumeButton: Button
    private lateinit var stopButton: Button

    /**
     * Holds the result of bindService and is set again on connection; onDestroy checks it before
     * calling unbindService.
     */
    private var isServiceBound = false
    /**
     * Null until the connection arrives and after a disconnect; click handlers use safe calls, so
     * a click while it is null reaches no service but still changes the button states.
     */
    private var runningService: RunningService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // If the binder is not a RunningBinder, the function returns early: nothing is stored,
            // the flag is not set and no observation starts.
            runningService = (binder as? RunningService.RunningBinder)?.service ?: return
            isServiceBound = true
            observeRunningState()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            runningService = null
        }
    }

    /**
     * Adds the title, then the status rows, then the two button rows, and only then installs the
     * finished tree as the content view.
     */
    private fun createUIComponents() {
        val mainLayout = createMainLayout()

        addTitleView(mainLayout)
        addStatusViews(mainLayout)
        addButtonLayouts(mainLayout)

        setContentView(mainLayout)
    }

    private fun createMainLayout(): LinearLayout {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            gravity = android.view.Gravity.CENTER
            setPadding(16, 16, 16, 16)
            setBackgroundColor(Color.White.toArgb())
        }
    }

    private fun addTitleView(parent: LinearLayout) {
        TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "跑步测试"
            textSize = 24f
            gravity = android.view.Gravity.CENTER
            setPadding(0, 0, 0, 32)
        }.also { parent.addView(it) }
    }

    private fun createStatusTextView(context: TestActivity, initialText: String): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = initialText
            textSize = 18f
            gravity = android.view.Gravity.CENTER
            setPadding(0, 16, 0, 16)
        }
    }

    private fun addStatusViews(parent: LinearLayout) {
        // Each view is added to the parent as it is assigned, so the on-screen order matches the
        // order of these lines.
        distanceTextView = createStatusTextView(this, "距离: 0.00 km").also { parent.addView(it) }
        durationTextView = createStatusTextView(this, "时间: 00:00").also { parent.addView(it) }
        paceTextView = createStatusTextView(this, "配速: --:-- min/km").also { parent.addView(it) }
        lastKmPaceTextView =
            createStatusTextView(this, "最近1公里配速: --:-- min/km").also { parent.addView(it) }
        stepsTextView = createStatusTextView(this, "步数: 0").also { parent.addView(it) }
    }

    private fun createButton(
        context: TestActivity,
        text: String,
        weight: Float = 1f
    ): Button {
        // Width 0 with a weight lets the row share out its width: two buttons of weight 1 in a row
        // with weightSum 2 each get half.
        return Button(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight
            ).apply {
                setMargins(8, 8, 8, 8)
            }
            this.text = text
        }
    }

    private fun addButtonLayouts(parent: LinearLayout) {
        // 第一行按钮
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = android.view.Gravity.CENTER
            weightSum = 2f

            // Start enables pause and stop and disables start and resume, the running state.
            startButton = createButton(this@TestActivity, "开始").apply {
                setOnClickListener {
                    runningService?.start()
                    updateButtonState(isRunning = true, isPaused = false)
                }
            }
            pauseButton = createButton(this@TestActivity, "暂停").apply {
                // Only start is enabled at first, which matches updateButtonState(false, false),
                // the idle state.
                isEnabled = false
                setOnClickListener {
                    runningService?.pause()
                    updateButtonState(isRunning = true, isPaused = true)
                }
            }

            addView(startButton)
            addView(pauseButton)
        }.also { parent.addView(it) }

        // 第二行按钮
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = android.view.Gravity.CENTER
            weightSum = 2f

            resumeButton = createButton(this@TestActivity, "恢复").apply {
                isEnabled = false
                setOnClickListener {
                    runningService?.resume()
                    updateButtonState(isRunning = true, isPaused = false)
                }
            }
            stopButton = createButton(this@TestActivity, "停止").apply {
                isEnabled = false
                setOnClickListener {
                    runningService?.stop()
                    updateButtonState(isRunning = false, isPaused = false)
                }
            }

            addView(resumeButton)
            addView(stopButton)
        }.also { parent.addView(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must exist before binding, because the state collector writes to them as soon as
        // the service connects.
        createUIComponents()
        bindRunningService()
    }

    private fun bindRunningService() {
        // BIND_AUTO_CREATE creates the service if it is not already running; the return value only
        // says whether binding was requested.
        isServiceBound =
            bindService(Intent(this, RunningService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private fun observeRunningState() {
        val service = runningService ?: return
        // The collector lives in lifecycleScope and is cancelled when the activity is destroyed;
        // every emission rewrites all five views.
        lifecycleScope.launch { service.runningState.collect { updateUIWithState(it) } }
    }

    private fun updateUIWithState(state: RunningState) {
        // Two decimals with rounding, e.g. 3.456 shows as 3.46.
        distanceTextView.text = "距离: %.2f km".format(state.distance)
        durationTextView.text = "时间: ${formatDuration(state.duration)}"
        paceTextView.text = "配速: ${formatPace(state.pace)}"
        lastKmPaceTextView.text =
            "最近1公里配速: ${if (state.lastKmPace > 0) formatPace(state.lastKmPace) else "--:-- min/km"}"
        stepsTextView.text = "步数: ${state.steps}"
    }

    private fun formatDuration(durationMs: Long): String {
        // Minutes are not wrapped at 60: 3,725,000 ms gives 62 minutes and 3725 % 60 = 5 seconds,
        // shown as "62:05".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun formatPace(pace: Float): String {
        if (pace <= 0) return "--:--"
        // Pace is fractional minutes per km: 5.5 gives 5 minutes and 0.5 × 60 = 30 seconds, "5:30
        // min/km". Seconds are truncated, not rounded.
        val minutes = pace.toInt()
        val seconds = ((pace - minutes) * 60).toInt()
        return String.format("%d:%02d min/km", minutes, seconds)
    }

    private fun updateButtonState(isRunning: Boolean, isPaused: Boolean) {
        // Idle (false, false) enables only start. Running (true, false) enables pause and stop.
        // Paused (true, true) enables resume and stop.
        startButton.isEnabled = !isRunning
        pauseButton.isEnabled = isRunning && !isPaused
        resumeButton.isEnabled = isRunning && isPaused
        stopButton.isEnabled = isRunning
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindService is called only when the flag is true, and the flag is then cleared so it
        // is not called a second time.
        if (isServiceBound) {
            unbindService(connection)
            isServiceBound = false
        }
    }
}
