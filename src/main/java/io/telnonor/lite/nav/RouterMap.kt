/*
 * Keeps a link-to-class table that every IRouteRoot found by ServiceLoader fills during init, and
 * builds BaseFragment instances from it; before init runs, lookups find nothing and return null.
 */
package io.telnonor.lite.nav

import android.os.Bundle
import io.telnonor.lite.router.IRouteRoot
import io.cybezo.core.base.BaseFragment
import java.util.ServiceLoader

object RouterMap {

    private val routeMap = HashMap<String, Class<*>>()

    fun init() {
        val root = ServiceLoader.load(IRouteRoot::class.java)
        val iterator: Iterator<IRouteRoot> = root.iterator()
        while (iterator.hasNext()) {
            val iRouteRoot = iterator.next()
            iRouteRoot.loadRoute(routeMap)
        }
    }

    fun getFragmentClz(link: String): Class<*>? {
        return routeMap[link]
    }

    fun getFragment(link: String, extras: Bundle.() -> Unit = {}): BaseFragment? {
        // Uses the no-arg constructor, and a class that is not a BaseFragment yields null rather
        // than an exception.
        return (getFragmentClz(link)?.getDeclaredConstructor()?.newInstance() as? BaseFragment)?.apply {
            val bundle = Bundle()
            extras.invoke(bundle)
            arguments = bundle
        }
    }
}
