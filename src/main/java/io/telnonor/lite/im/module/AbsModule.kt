package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Base of the IM modules that IMMgr registers. Each module is its own LifecycleOwner: IMMgr moves it
 * to CREATED on registration, to STARTED in startModules and to DESTROYED in destroy, so the
 * coroutines a module starts in lifecycleScope end with it.
 */
abstract class AbsModule() : LifecycleOwner {

    lateinit var context: Context

    constructor(context: Context) : this() {
        this.context = context
    }

    // Modules are started and stopped from IMMgr on whatever thread calls it.
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    open fun onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    open fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
