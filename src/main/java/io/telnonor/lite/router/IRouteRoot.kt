/*
 * Contract for filling a caller-owned map from string keys to classes.
 */
package io.telnonor.lite.router

interface IRouteRoot {
    fun loadRoute(routes: MutableMap<String, Class<*>>)
}
