/*
 * Queues post-release tasks, hands each one to a VariableTaskManager, and relays each task's
 * start, progress, error and success events to listeners keyed by lifecycle owner. After each add,
 * retry, failed-task delete or success, the task list is saved as JSON drafts in
 * MMKVUser.postDraft. init() reads those drafts back and releases them again. A listener is
 * dropped when its owner reaches ON_DESTROY. Failed tasks are resubmitted when the network is
 * available and autoRetry() allows it, both right after an error and when the connection returns.
 */
package io.telnonor.lite.bbs.release

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.cybezo.core.task.core.ITask
import io.cybezo.core.task.core.TaskResult
import io.cybezo.core.task.core.VariableTaskManager
import io.cybezo.core.utils.mmkv.MMKVUser
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BbsReleaseTaskManager : VariableTaskManager.ITaskCompleteCallback, BbsTaskListener,
    LifecycleEventObserver,
    NetworkUtils.OnNetworkStatusChangedListener {

    private const val TAG = "BbsReleaseTaskManager"
    private val mVariableTaskManager: VariableTaskManager
    /**
     * Holds one listener per lifecycle owner, so a second addListener for the same owner is
     * refused until removeListener or ON_DESTROY clears the entry.
     */
    private val bbsReleasedListeners = mutableMapOf<LifecycleOwner, BbsReleasedListener>()
    /**
     * Keeps tasks in insertion order; this list is the source that gets serialized into
     * MMKVUser.postDraft.
     */
    private val bbsTasks = arrayListOf<BbsTask>()

    /**
     * Makes init() restore drafts only once for the life of this object; logout() does not reset
     * it.
     */
    private var isInit = false

    fun init() {
        if (!isInit) {
            isInit = true
            // The TypeToken keeps the generic element type, so Gson builds TaskBbsDraft objects.
            val type: Type = object : TypeToken<ArrayList<TaskBbsDraft>>() {}.type
            try {
                val drafts: ArrayList<TaskBbsDraft>? =
                    Gson().fromJson(MMKVUser.postDraft, type)
                // The result is nullable, so when Gson yields null the loop is skipped.
                drafts?.forEach {
                    val taskBbsModel = it.toModel()
                    // Each draft goes through releasePost, which rewrites the stored JSON; drafts
                    // past the fifth are refused there and so drop out of storage.
                    releasePost(taskBbsModel)
                }
            } catch (e: Exception) {
                // Parse or conversion failures are only printed, and the stored JSON is not
                // cleared here.
                e.printStackTrace()
            }

        }
    }

    fun logout() {
        // Cancels submitted work and empties the list; MMKVUser.postDraft is not rewritten here.
        mVariableTaskManager.cancelAllTask()
        bbsTasks.clear()
    }

    /**
     * Runs on first access to the object and registers it both as the completion callback and as a
     * network status listener.
     */
    init {
        mVariableTaskManager = VariableTaskManager()
        mVariableTaskManager.registerTaskCompleteCallback(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    fun getBbsTaskList(): ArrayList<BbsTask> {
        // Returns the live list, not a copy.
        return bbsTasks
    }

    fun addListener(
        listener: BbsReleasedListener,
        mLifecycleOwner: LifecycleOwner
    ): Boolean {
        // Registers only when the owner has no listener yet; observing its lifecycle lets
        // onStateChanged remove the entry on destroy.
        if (bbsReleasedListeners[mLifecycleOwner] == null) {
            bbsReleasedListeners[mLifecycleOwner] = listener
            mLifecycleOwner.lifecycle.addObserver(this)
            return true
        }
        return false
    }

    fun removeListener(
        listener: BbsReleasedListener,
        mLifecycleOwner: LifecycleOwner
    ): Boolean {
        // Removes the entry only if the owner maps to this exact listener; the lifecycle observer
        // stays attached.
        return bbsReleasedListeners.remove(mLifecycleOwner, listener)
    }

    fun releasePost(model: TaskBbsModel): Boolean {
        val taskList = bbsTasks.map { it.taskModel }
        // Matching uses TaskBbsModel equality, so a model equal to one already held counts as a
        // retry of that task. Indexes here match indexes in bbsTasks.
        val indexOf = taskList.indexOf(model)
        if (indexOf != -1) {
            val myTask = bbsTasks[indexOf]
            Log.i(TAG, "重新尝试发布旧任务 = ${myTask.taskModel}")
            // The same BbsTask instance is reset and resubmitted, so listeners see the object they
            // got in onAdd.
            myTask.retry()
            bbsReleasedListeners.forEach {
                it.value.onRetry(myTask)
            }
            mVariableTaskManager.submit(myTask)
            val taskBbsDraft = bbsTasks.map { it.taskModel.toDraft() }
            MMKVUser.postDraft = Gson().toJson(taskBbsDraft)
            return true
        } else {
            // With five tasks held, a sixth new model returns false, while retrying any of the
            // five still works.
            if (bbsTasks.size >= 5) {
                return false
            }
            Log.i(TAG, "添加新任务 = $model")
            val bbsTask = createBbsTask(model)
            bbsTasks.add(bbsTask)
            bbsReleasedListeners.forEach {
                it.value.onAdd(bbsTask)
            }
            mVariableTaskManager.submit(bbsTask)
            val taskBbsDraft = bbsTasks.map { it.taskModel.toDraft() }
            MMKVUser.postDraft = Gson().toJson(taskBbsDraft)
            return true
        }
    }

    fun delErrorTask(bbsTask: BbsTask) {
        // Only ERROR-state tasks are removed; for other states the call does nothing.
        if (bbsTask.state == BbsTask.State.ERROR) {
            bbsTasks.remove(bbsTask)
            val taskBbsDraft = bbsTasks.map { it.taskModel.toDraft() }
            MMKVUser.postDraft = Gson().toJson(taskBbsDraft)
        }
    }

    private fun createBbsTask(model: TaskBbsModel): BbsTask {
        // Passing this manager as the task's listener routes the task's events to the overrides
        // below.
        return BbsTask(model.toChatBoardData(), model, this)
    }

    override fun onTaskCompleteCallback(task: ITask<*>, taskResult: TaskResult<*>) {

    }

    override fun onStart(bbsTask: BbsTask) {
        Log.i(TAG, "onStart bbsTask = $bbsTask")
        bbsReleasedListeners.forEach {
            it.value.onStart(bbsTask)
        }
    }

    override fun onProgress(bbsTask: BbsTask, progress: Float) {
        Log.i(TAG, "onProgress progress = $progress")
        bbsReleasedListeners.forEach {
            it.value.onProgress(bbsTask, progress)
        }
    }

    override fun onError(bbsTask: BbsTask, error: Exception) {
        Log.i(TAG, "onError bbsTask = $bbsTask error = ${error.message}")
        bbsReleasedListeners.forEach {
            it.value.onError(bbsTask, error)
        }
        // 失败自动重试
        MainScope().launch(Dispatchers.IO) {
            if (NetworkUtils.isAvailable() && bbsTask.autoRetry()) {
                withContext(Dispatchers.Main) {
                    bbsReleasedListeners.forEach {
                        it.value.onRetry(bbsTask)
                    }
                }
                mVariableTaskManager.submit(bbsTask)
            }
        }

    }

    override fun onSucceed(bbsTask: BbsTask) {
        val model = bbsTask.model
        Log.i(TAG, "onSucceed bbsTask = $bbsTask data = $model")
        bbsReleasedListeners.forEach {
            it.value.onSucceed(bbsTask)
        }
        // Detaches this manager from the finished task before dropping it from the list and from
        // storage.
        bbsTask.bbsTaskListener = null
        bbsTasks.remove(bbsTask)
        val taskBbsDraft = bbsTasks.map { it.taskModel.toDraft() }
        MMKVUser.postDraft = Gson().toJson(taskBbsDraft)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            bbsReleasedListeners.remove(source)
        }
    }

    /**
     * 网络恢复后重试列表中的任务
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Iterates a copy, so changes to bbsTasks during the loop do not affect it.
        val tasks = bbsTasks.toList()
        MainScope().launch(Dispatchers.IO) {
            if (!NetworkUtils.isAvailable())
                return@launch
            tasks.forEach {
                // autoRetry() decides for each task; only tasks still in the list are considered.
                if (it.autoRetry()) {
                    withContext(Dispatchers.Main) {
                        bbsReleasedListeners.forEach { (_, listener) ->
                            listener.onRetry(
                                it
                            )
                        }
                    }
                    mVariableTaskManager.submit(it)
                }
            }
        }

    }

    /**
     * Nothing happens on disconnect; pending tasks wait in the list for onConnected.
     */
    override fun onDisconnected() {

    }
}
