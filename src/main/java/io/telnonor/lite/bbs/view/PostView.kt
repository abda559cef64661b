/*
 * Shows a host screen's post-upload status: a list of BbsTask rows that is collapsed to one chosen
 * task or expanded to every task the release manager holds. At construction it reads the manager's
 * task list, picks the row to show and registers a BbsReleasedListener whose add, start, progress,
 * error and succeed callbacks update adapter rows by postId. Each change that can alter the list's
 * size calls postHeight, which publishes the view's total height through viewHeight. The view is
 * its own LifecycleOwner: ON_CREATE on attach and ON_DESTROY on detach, and that lifecycle is
 * passed with the listener registration.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.bbs.adapter.UploadUIAdapter
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.ViewPostBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.toPX

class PostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleOwner {
    private lateinit var lifecycleRegistry: LifecycleRegistry
    lateinit var binding: ViewPostBinding
    private val adapter: UploadUIAdapter by lazy { UploadUIAdapter() }
    private val otherHeight = 20f.toPX
    private val log = CTLog("PostView->")
    /**
     * Receives defaultHeight plus, when the upload area is visible, otherHeight and the list's
     * measured height.
     */
    val viewHeight = MutableLiveData<Int>()

    /**
     * False shows a single row chosen by getShowTask; true shows every task from the manager.
     */
    var isExpand: Boolean = false

    init {
        binding = ViewPostBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initLifecycle()
        initUI()
        initListener()
    }

    private fun initUI() {
        // Tapping a row opens the chat board for that task's model; tapping the cover retries the
        // task and tapping the remove control drops it.
        adapter.setOnItemClickListener { _, _, position ->
            val task = adapter.getItem(position)
            NavService.nowNav.startReleaseChatBoard(task.model)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val task = adapter.getItem(position)
            when (view.id) {
                R.id.rl_cover -> {
                    retryTask(task)
                }

                R.id.rl_remove -> {
                    removeTask(task)
                }
            }
        }
        binding.recyclerView.apply {
            // With no item animator, rows redrawn by frequent progress updates change without an
            // animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@PostView.adapter
            isNestedScrollingEnabled = false
        }
        val data = BbsReleaseTaskManager.getBbsTaskList()
        // With no uploading, waiting or failed task, setup stops here and leaves the list empty.
        val task = getShowTask(data) ?: return
        if (binding.rlUpload.visibility != View.VISIBLE) binding.rlUpload.visibility =
            View.VISIBLE
        val expandVisible = binding.rlExpand.visibility == VISIBLE
        val taskSize = data.size > 1
        // The expand control is shown only when the manager holds more than one task, since with
        // one task there is nothing to expand.
        if (taskSize != expandVisible) {
            binding.rlExpand.visibility = if (taskSize) VISIBLE else GONE
        }
        adapter.setNewInstance(arrayListOf(task))
        postHeight()
    }

    private fun retryTask(task: BbsTask) {
        BbsReleaseTaskManager.releasePost(task.taskModel)
    }

    private fun removeTask(task: BbsTask) {
        // Reuses the success path to drop the row and pick the next one before the manager deletes
        // the failed task.
        uploadSucceed(task)
        BbsReleaseTaskManager.delErrorTask(task)
    }

    /**
     * Picks by state priority: the first UPLOADING task, else the first AWAIT task, else the first
     * ERROR task, else null. For example, [ERROR, AWAIT, UPLOADING] returns the UPLOADING task.
     */
    fun getShowTask(data: ArrayList<BbsTask>): BbsTask? {
        var task = data.firstOrNull { it.state == BbsTask.State.UPLOADING }
        if (task == null) {
            task = data.firstOrNull { it.state == BbsTask.State.AWAIT }
        }
        if (task == null) {
            return data.firstOrNull { it.state == BbsTask.State.ERROR }
        }
        return task
    }

    fun postHeight() {
        // Runs after the next layout pass, so recyclerView.height reflects the rows just set. With
        // the upload area hidden, the result is defaultHeight + 0 = 0.
        binding.recyclerView.post {
            val normalHeight = defaultHeight
            val uploadHeight = if (binding.rlUpload.visibility == View.VISIBLE) {
                val itemHeight = binding.recyclerView.height
                otherHeight + itemHeight
            } else 0
            viewHeight.postValue(normalHeight + uploadHeight)
        }
    }

    private fun initListener() {
        binding.publish.forbidSimulateClick()
        binding.publish.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val curTime = System.currentTimeMillis()
            val duration = curTime - binding.publish.lastClickTime
            // Taps are accepted when more than 800 ms have passed since the last one. For example,
            // a last tap at 1000 and a new one at 1500 give 500, so the new tap is ignored.
            // Checkable views skip this check.
            if (duration > 800 || binding.publish is Checkable) {
                binding.publish.lastClickTime = curTime
            }
        }
        binding.rlExpand.forbidSimulateClick()
        binding.rlExpand.setOnClickListener {
            // Ignore repeated taps within 800 ms
            val curTime = System.currentTimeMillis()
            val duration = curTime - binding.rlExpand.lastClickTime
            if (duration > 800 || binding.rlExpand is Checkable) {
                binding.rlExpand.lastClickTime = curTime
                val data = BbsReleaseTaskManager.getBbsTaskList()
                // Collapsing reduces the list back to the single task from getShowTask; expanding
                // loads the manager's whole list.
                if (isExpand) {
                    binding.ivArrow.rotation = 0f
                    val showTask = getShowTask(data)
                    if (showTask != null) {
                        adapter.setNewInstance(arrayListOf(showTask))
                    }
                } else {
                    binding.ivArrow.rotation = 180f
                    adapter.setNewInstance(data)
                }
                isExpand = !isExpand
                postHeight()
            }
        }
        val listener = object : BbsReleasedListener {
            override fun onAdd(bbsTask: BbsTask) {
                log.d(" onAdd ")
                uploadAdd(bbsTask)
            }

            override fun onStart(bbsTask: BbsTask) {
                log.d(" onStart ")
                uploadStart(bbsTask)
            }

            override fun onRetry(bbsTask: BbsTask) {
                log.d(" onRetry ")
                // Clears the row's error flag so it leaves the failed look while the retry runs.
                findUploadItem(bbsTask.model.postId) { item, position ->
                    item.model.isError = false
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onProgress(bbsTask: BbsTask, progress: Float) {
                findUploadItem(bbsTask.model.postId) { item, position ->
                    if (progress < 1f) {
                        item.model.progress = (progress * 100).toInt()
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            override fun onError(bbsTask: BbsTask, error: Exception) {
                log.d(" onError $error")
                findUploadItem(bbsTask.model.postId) { item, position ->
                    item.model.isError = true
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onSucceed(bbsTask: BbsTask) {
                log.d(" onSucceed ")
                uploadSucceed(bbsTask)
            }
        }
        BbsReleaseTaskManager.addListener(listener, this)
    }

    fun closeUploadList() {
        // This goes through the same click handler, so it does nothing if the expand control was
        // tapped within the last 800 ms.
        if (isExpand) {
            binding.rlExpand.performClick()
        }
    }

    private fun uploadAdd(bbsTask: BbsTask) {
        // When the list is empty or expanded, the task is appended unless a row with the same
        // postId already exists. When collapsed, it replaces the single shown row only if that row
        // has failed, so a running or waiting task stays visible.
        if (adapter.data.isEmpty() || isExpand) {
            val exist = adapter.data.firstOrNull { it.model.postId == bbsTask.model.postId }
            if (exist == null) adapter.addData(bbsTask)
        } else {
            val first = adapter.getItem(0)
            if (first.state == BbsTask.State.ERROR) {
                adapter.setNewInstance(arrayListOf(bbsTask))
            }
        }
        if (binding.rlUpload.visibility != View.VISIBLE) {
            binding.rlUpload.visibility = View.VISIBLE
        }
        val data = BbsReleaseTaskManager.getBbsTaskList()
        val expandVisible = binding.rlExpand.visibility == VISIBLE
        val taskSize = data.size > 1
        if (taskSize != expandVisible) {
            binding.rlExpand.visibility = if (taskSize) VISIBLE else GONE
        }
        postHeight()
    }

    private fun uploadStart(bbsTask: BbsTask) {
        // When collapsed, a newly started task takes the single slot unless the shown task is
        // itself uploading.
        if (!isExpand && adapter.data.size == 1) {
            val first = adapter.getItem(0)
            if (bbsTask.model.postId != first.model.postId) {
                if (first.state != BbsTask.State.UPLOADING) {
                    adapter.setNewInstance(arrayListOf(bbsTask))
                }
            }
        }
    }

    private fun uploadSucceed(bbsTask: BbsTask) {
        // Does nothing if no adapter row has this postId.
        findUploadItem(bbsTask.model.postId) { _, position ->
            val allList = BbsReleaseTaskManager
                .getBbsTaskList()
            // Remaining tasks are the manager's tasks not in SUCCEED, minus this task by postId,
            // because the manager may still list it in another state, as when removeTask calls
            // this before delErrorTask.
            val data = ArrayList(allList.filter {
                it.state != BbsTask.State.SUCCEED
            })
            val dataIds = data.map { it.model.postId }
            val taskIndex = dataIds.indexOf(bbsTask.model.postId)
            if (taskIndex != -1) data.removeAt(taskIndex)
            if (isExpand) {
                adapter.removeAt(position)
            } else {
                val showTask = getShowTask(data)
                if (showTask != null) {
                    // The old row is dropped from the backing list without a notify, because
                    // setNewInstance replaces and refreshes the whole list right after.
                    adapter.data.removeAt(position)
                    adapter.setNewInstance(arrayListOf(showTask))
                } else {
                    adapter.removeAt(position)
                }
            }
            val adaptEmpty = adapter.data.isEmpty()
            // Syncs the upload area with the adapter: hidden when no rows remain, shown otherwise.
            if (adaptEmpty != (binding.rlUpload.visibility != View.VISIBLE)) {
                binding.rlUpload.visibility = if (adaptEmpty) GONE else VISIBLE
            }

            val expandVisible = binding.rlExpand.visibility == VISIBLE
            val taskSize = data.size > 1
            if (taskSize != expandVisible) {
                binding.rlExpand.visibility = if (taskSize) VISIBLE else GONE
            }
            // With fewer than two remaining tasks, the expanded state is reset and the arrow
            // turned back, so the next task arrives collapsed. For example, three tasks with one
            // succeeded leaves two, so the expanded state stays.
            if (data.size < 2) {
                if (isExpand) {
                    binding.ivArrow.rotation = 0f
                    isExpand = false
                }
            }
            postHeight()
        }
    }

    /**
     * Searches the adapter's current rows, not the manager's list, so the index passed to the
     * callback is a valid adapter position.
     */
    private fun findUploadItem(postId: Long, result: (BbsTask, Int) -> Unit) {
        val data = adapter.data
        val dataIds = data.map { it.model.postId }
        val taskIndex = dataIds.indexOf(postId)

        if (taskIndex != -1) result(adapter.getItem(taskIndex), taskIndex)
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ON_CREATE is reached only on attach, although the listener was registered with this
        // owner during construction.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    companion object {
        val defaultHeight = 0
    }
}
