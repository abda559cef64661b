/*
 * Runs video generation in a started Android service so the work continues outside the screen that
 * asked for it. Each start command and each restart broadcast launches
 * THVirtualUtils.startGenerate on an IO coroutine, with the service itself as the completion
 * callback. The outcome comes back through buildSucceed or buildFail and is republished on a
 * LiveEventBus channel for subscribers. The receiver registered in onStartCommand and the
 * coroutine scope are both released in onDestroy.
 */
package io.telnonor.lite.map.treasureHunt.video

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GenerateVideoService : Service(), BuildCompletedCallback {

    private val log = CTLog("BuildVideo GenerateVideoService -> ")

    /**
     * SupervisorJob keeps one failed generation job from cancelling the whole scope, so later
     * restarts can still launch.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 注册广播接收器，接收重新开始任务的指令
        val intentFilter = IntentFilter(THVirtualUtils.ACTION_RESTART_TASK)
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from inside the app, which
        // is where THVirtualUtils.sendRestartBroadcast sends from.
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)

        performLongRunningTask()
        // START_STICKY lets the system recreate the service after it is killed; onStartCommand
        // then runs again and starts a new generation.
        return START_STICKY
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == THVirtualUtils.ACTION_RESTART_TASK) {
                performLongRunningTask()
            }
        }
    }

    private fun performLongRunningTask() {
        // 在此执行耗时任务
        serviceScope.launch {
            THVirtualUtils.startGenerate(this@GenerateVideoService, this@GenerateVideoService)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
        // Cancelling the scope stops any generation coroutine still running once the service is
        // gone.
        serviceScope.cancel()
    }


    override fun buildFail(buildCode: Int) {
        log.d(".buildFail code: $buildCode ")
        // Success and failure share this channel; a failure carries no path, and its code is only
        // logged.
        LiveEventBus.get<String>("th_virtual_catch_build_video").post("")
    }

    override fun buildSucceed(path: String) {
        LiveEventBus.get<String>("th_virtual_catch_build_video").post(path)
    }


}
