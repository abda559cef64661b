package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * 自定义 View 的基类：自带主线程协程作用域，离开窗口时 onDestroy 取消其中的任务。
 */
open class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * Cancels the jobs launched so far; the scope stays usable if the view is attached again.
     */
    open fun onDestroy() {
        job.cancelChildren()
    }
}
