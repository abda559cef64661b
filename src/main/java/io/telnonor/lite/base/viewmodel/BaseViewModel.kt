package io.telnonor.lite.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel 基类：协程跟随 viewModelScope，在 onCleared 时取消。
 */
open class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Runs block on the main thread; an exception thrown in it goes to error, also on the main
     * thread.
     */
    fun launchOnUiTryCatch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit
    ): Job = launchTryCatch(Dispatchers.Main, block, error)

    fun launchOnUiTryCatch(block: suspend CoroutineScope.() -> Unit): Job =
        launchTryCatch(Dispatchers.Main, block) {}

    /**
     * Runs block on the IO dispatcher; error runs there too, so it switches to the main thread
     * itself when it touches views.
     */
    fun launchOnIoTryCatch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit
    ): Job = launchTryCatch(Dispatchers.IO, block, error)

    fun launchOnIoTryCatch(block: suspend CoroutineScope.() -> Unit): Job =
        launchTryCatch(Dispatchers.IO, block) {}

    /**
     * Starts block on the main thread without waiting for it.
     */
    fun switchMainThread(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) { block() }

    private fun launchTryCatch(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit
    ): Job = viewModelScope.launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e)
        }
    }
}
