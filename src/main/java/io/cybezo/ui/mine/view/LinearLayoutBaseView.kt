/*
 * Serves as a LinearLayout base that is also a coroutine scope and a lifecycle owner tied to
 * window attachment. Coroutines launched from it run on the main dispatcher under a SupervisorJob,
 * so one failing child does not cancel its siblings. Uncaught errors are logged. Detaching cancels
 * the job and marks the lifecycle DESTROYED; reattaching replaces a cancelled job and sets
 * CREATED.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.cybezo.core.log.CTLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class LinearLayoutBaseView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr), CoroutineScope, LifecycleOwner {

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        CTLog.e("BaseView", throwable.toString(), throwable)
    }
    /**
     * A var, because reattaching after a cancel swaps in a fresh job.
     */
    private var job: CompletableJob = SupervisorJob()
    /**
     * Rebuilt on each access, so coroutines launched after a reattach use the new job.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + job + exceptionHandler
        }

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled job cannot start new children, so the view would stop running coroutines
        // without this replacement.
        if (job.isCancelled) {
            job = SupervisorJob()
        }
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    open fun onDestroy() {
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
