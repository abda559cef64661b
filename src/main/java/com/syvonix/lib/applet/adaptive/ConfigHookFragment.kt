/*
 * Gives each FragmentActivity at most one such fragment, found or added under a fixed tag. Callers
 * fetch it through obtain and then add or remove ConfigChangeCallback objects.
 * onConfigurationChanged hands the callback list and a call on each callback to j.a, and onDestroy
 * empties the list, so a recreated activity's fragment starts with no callbacks.
 */
package com.syvonix.lib.applet.adaptive

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.syvonix.lib.applet.modules.ext.j
import java.util.LinkedList

/**
 * Headless fragment that forwards configuration changes of its activity to registered callbacks.
 */
internal class ConfigHookFragment : Fragment() {
    interface ConfigChangeCallback {
        fun onConfigurationChanged(newConfig: Configuration)
    }

    companion object {
        // Reuses the fragment already attached to the activity, or attaches a new one
        fun obtain(activity: FragmentActivity): ConfigHookFragment {
            val fm: FragmentManager = activity.supportFragmentManager
            val hookFragment = fm.findFragmentByTag("com.syvonix.lib.applet.TAG_HOOKER") as? ConfigHookFragment
            if (hookFragment == null) {
                ConfigHookFragment().apply {
                    // commitNowAllowingStateLoss adds the fragment synchronously, so an immediate
                    // second obtain finds it by tag instead of adding another, and it does not
                    // throw when the activity state is already saved.
                    fm.beginTransaction().add(this, "com.syvonix.lib.applet.TAG_HOOKER").commitNowAllowingStateLoss()
                    return this
                }
            } else {
                return hookFragment
            }
        }

    }

    private val callbacks = LinkedList<ConfigChangeCallback>()

    /**
     * The contains check keeps one entry per callback, so adding the same callback twice still
     * leaves a single registration.
     */
    fun addCallback(callback: ConfigChangeCallback){
        if (callbacks.contains(callback)){
            return
        }
        callbacks.add(callback)
    }

    fun removeCallback(callback: ConfigChangeCallback){
        callbacks.remove(callback)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        j.a(callbacks) { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        super.onDestroy()
        callbacks.clear()
    }

    private var viewCache: HashMap<Any, Any?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
