package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * 自定义 View 的基类：自带主线程协程作用域，离开窗口时 onDestroy 取消其中的任务。
 * It is also the lifecycle owner for what it observes: resumed while attached to a window,
 * stopped when it leaves it.
 */
open class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope, LifecycleOwner {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
        // CREATED, not DESTROYED: a destroyed lifecycle can't resume, and a view can be attached again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Cancels the jobs launched so far; the scope stays usable if the view is attached again.
     */
    open fun onDestroy() {
        job.cancelChildren()
    }
}
