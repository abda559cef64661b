/*
 * Observes LiveData until a caller-supplied condition holds, then detaches. The Until variants
 * remove their observer once the callback returns true, while observeWithTimeout suspends for the
 * first value passing the predicate and returns null if none arrives in time.
 */
package io.cybezo.core.utils.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

fun <T> LiveData<T>.observeForeverUntil(onChanged: (T) -> Boolean) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (onChanged.invoke(value)) {
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeUntil(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Boolean) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (onChanged.invoke(value)) {
                removeObserver(this)
            }
        }
    })
}

/**
 * Must be called on the main thread, as observeForever requires; an already set value is delivered
 * at once and may end the wait immediately.
 */
suspend fun <T> LiveData<T>.observeWithTimeout(timeoutMillis: Long = 3000, predicate: (T) -> Boolean): T? {
    return withTimeoutOrNull(timeoutMillis) {
        suspendCancellableCoroutine { cont ->
            val observer = object : Observer<T> {
                override fun onChanged(value: T) {
                    if (predicate(value)) {
                        cont.resume(value) { }
                        removeObserver(this)
                    }
                }
            }
            observeForever(observer)
            // Runs on timeout or caller cancellation, so the observer does not outlive the wait.
            cont.invokeOnCancellation {
                removeObserver(observer)
            }
        }
    }
}
