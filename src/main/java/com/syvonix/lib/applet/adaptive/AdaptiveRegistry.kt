/*
 * Keeps one adaptive helper per FinAppHomeActivity and ties it to that activity's lifecycle.
 * registerLifecycle installs application-wide callbacks: creating a FinAppHomeActivity gets or
 * builds its MainAdaptive and calls its onCreate, and destroying it removes the entry and calls
 * onDestroy. Other activity types are ignored. The map holds activities weakly, so an entry also
 * disappears once its activity is garbage collected.
 */
package com.syvonix.lib.applet.adaptive

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.syvonix.lib.applet.main.FinAppHomeActivity
import java.util.WeakHashMap

internal object AdaptiveRegistry {

    private val adaptiveMap = WeakHashMap<Activity, BaseAdaptive>()

    /**
     * Activities created before this call get no onCreate forwarding; calling it twice adds a
     * second set of callbacks, so onCreate would run twice on the same cached helper.
     */
    fun registerLifecycle(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                applyToMainAdaptive(activity) { it.onCreate(savedInstanceState) }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                removeAdaptive(activity)
            }
        })
    }

    /**
     * Returns the cached helper or builds one with initializer and caches it; the cast is
     * unchecked, so a cached helper of another type fails with ClassCastException at the caller.
     */
    private inline fun <A : BaseAdaptive> getOrCreate(
        activity: Activity,
        initializer: (Activity) -> A
    ): A {
        @Suppress("UNCHECKED_CAST")
        return adaptiveMap[activity] as A? ?: initializer(activity).also {
            adaptiveMap[activity] = it
        }
    }



    fun getMainAdaptive(activity: FinAppHomeActivity): MainAdaptive {
        return getOrCreate(activity) { MainAdaptive(activity) }
    }

    private inline fun applyToMainAdaptive(
        activity: Activity,
        applier: (BaseAdaptive) -> Unit
    ) {
        when (activity) {
            is FinAppHomeActivity -> getMainAdaptive(activity)
            else -> null
        }?.let {
            applier(it)
        }
    }

    private fun removeAdaptive(activity: Activity) {
        when (activity) {
            is FinAppHomeActivity -> adaptiveMap.remove(activity)?.onDestroy()
            else -> null
        }
    }

}
